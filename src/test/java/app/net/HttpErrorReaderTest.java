package app.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpErrorReaderTest {
    /** A redirect, or an error with an empty body, has no error stream: the message is the status line alone. */
    @Test
    public void anErrorWithoutABodyGivesTheStatusLine() throws Exception {
        HttpURLConnection redirect = new HttpURLConnection(new URL("http://localhost/api.php")) {
            @Override public int getResponseCode() { return 302; }
            @Override public InputStream getErrorStream() { return null; }
            @Override public void connect() {}
            @Override public void disconnect() {}
            @Override public boolean usingProxy() { return false; }
        };
        assertEquals("Unable to fetch http://localhost/api.php. Failed with 302\n", new HttpErrorReader(redirect).readErrorBody());
    }
}
