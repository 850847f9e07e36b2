/*
 * Opens an HTTP connection to the URL, reads the whole body into memory, decodes it as UTF-8 and
 * parses it with org.json.
 */
package app.ixrolin.weatherId.detector;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a URL with a GET and parses the body as a JSON object.
 */
public class JSONParser {

	/**
	 * Returns an empty object when the request or the parse fails, so the caller's JSONException
	 * path handles it.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// For an error status such as 404 this throws, which lands in the catch and gives
				// the empty object.
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = is.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			// Network errors, error statuses and malformed JSON all end here alike; the log is the
			// only record of which it was.
			Log.e("JSONParser", "Error fetching " + url + ": " + e);
			return new JSONObject();
		}
	}
}
