/*
 * Fetches a URL with one GET and turns the whole response body into a JSONObject, closing the
 * reader and then the connection on every path out.
 */
package app.net.json.client;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a JSON object over HTTP.
 */
public class JsonParser {

    /**
     * GETs the URL and parses the body. A failed connection gives null; a body that is not a
     * JSON object throws JSONException.
     */
    public static JSONObject getJsonFromUrl(String url) throws JSONException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body as one token. An empty body
                // becomes "", which the JSONObject constructor rejects with JSONException rather
                // than giving null.
                return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A malformed URL, a failed connection or an error status all arrive here as
            // IOException, so callers must check for null.
            return null;
        }
    }
}
