/*
 * Performs a blocking GET and returns the whole response body as text. It never retries.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the app's server requests. Call it off the main thread.
 */
public class HttpUtil {

    /** The body of a successful answer as UTF-8 text; any error status throws an IOException. */
    public static String get(String url) throws IOException {
        // No timeouts are set, so the connection's defaults apply.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream sends the request, and throws for an error status before any bytes are
        // read.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decodes only after every byte is collected, so a multibyte character split across
            // two chunks stays intact.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            connection.disconnect();
        }
    }
}
