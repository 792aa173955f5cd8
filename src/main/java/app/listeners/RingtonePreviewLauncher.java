/*
 * After an ad closes, opens RingtonePreviewActivity for the ringtone maker's outputFile, passing
 * its absolute path as the "audioPath" extra. outputFile is read at that moment, so it must
 * already be set; a null value throws when getAbsolutePath is called.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;

import java.io.File;

public final class RingtonePreviewLauncher implements AdManager.AdClosedCallback {
    public final RingtoneMakerActivity activity;

    public RingtonePreviewLauncher(RingtoneMakerActivity ringtoneMakerActivity) {
        this.activity = ringtoneMakerActivity;
    }

    @Override
    public final void onAdClosed() {
        RingtoneMakerActivity ringtoneMakerActivity = this.activity;
        Intent intent = new Intent(ringtoneMakerActivity, RingtonePreviewActivity.class);
        File audioFile = ringtoneMakerActivity.outputFile;
        ringtoneMakerActivity.startActivity(intent.putExtra("audioPath", audioFile.getAbsolutePath()));
    }
}
