/*
 * Turns a failed HttpURLConnection response into a readable message. For any status outside 2xx,
 * readErrorBody builds text from the URL, the status code and every line of the error stream.
 * close disconnects the connection, so it belongs after reading, for example in
 * try-with-resources.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    // Returns null for a 2xx response, else a message with the error body.
    public final String readErrorBody() {
        boolean successful;
        try {
            // Integer division by 100 gives the status class, e.g. 404/100 = 4 and 204/100 = 2. An
            // IOException while reading the code counts as a failure.
            successful = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException error) {
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            return getBodyFromError();
        } catch (IOException error) {
            Logger.error("get error failed ", error);
            // If building the message fails, the exception's own message is returned instead, and
            // that may be null.
            return error.getMessage();
        }
    }

    private String getBodyFromError() throws IOException {
        StringBuilder result = new StringBuilder()
            .append("Unable to fetch ")
            .append(this.connection.getURL())
            .append(". Failed with ")
            .append(this.connection.getResponseCode())
            .append("\n");
        // A redirect, or an error with an empty body, has no error stream: the header is all.
        InputStream errorStream = this.connection.getErrorStream();
        if (errorStream == null) {
            return result.toString();
        }
        BufferedReader reader = new BufferedReader(
            new InputStreamReader(errorStream));
        StringBuilder builder = new StringBuilder();
        try {    
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                // readLine strips line terminators, so each line gets its newline back.
                builder.append('\n');
                line = reader.readLine();
            }
        } finally {
            // A failure to close is ignored, so it cannot replace the body already read or an
            // exception thrown by the loop.
            try {
                reader.close();
            } catch (Exception eParam) {
            }
        }
        return result.append(builder.toString()).toString();
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
