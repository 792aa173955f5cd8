/*
 * Has the system media scanner index one file: the constructor connects, the connected callback
 * scans the file's absolute path with no MIME type, and the completion callback disconnects, so
 * constructing it is enough.
 */
package app.audio;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final File file;

    public MediaScanner(Context context, File file) {
        this.file = file;
        this.connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String path, android.net.Uri uri) {
        connection.disconnect();
    }
}
