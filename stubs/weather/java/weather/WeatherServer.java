// A small working replacement for the OpenWeatherMap current-weather server, which can't be had
// here. GET /data/2.5/weather?lat=..&lon=.. answers, in OpenWeatherMap's shape, the observation of
// stubs/weather/observations.csv nearest that point; a missing or non-numeric lat or lon gets 400.
// The tests start it on the port that the build's http.proxyPort names, so the app's plain-http
// requests reach it in proxy form.
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WeatherServer {

	/** Starts the server on http.proxyPort, unless one is already listening there. */
	public static void start() throws IOException {
		// Each line not starting with # is split on commas into lat, lon, name, temp, description
		// and icon, the order answer reads them in, so no field may contain a comma.
		final List<String[]> observations = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/weather/observations.csv"))) {
			if (!line.startsWith("#")) {
				observations.add(line.split(","));
			}
		}
		// Integer.parseInt throws NumberFormatException if http.proxyPort is unset.
		int port = Integer.parseInt(System.getProperty("http.proxyPort"));
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/data/2.5/weather", exchange -> answer(exchange, observations));
		server.start();
	}

	private static void answer(HttpExchange exchange, List<String[]> observations) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getQuery();
		// With no query, params stays empty, so lat is null and the request gets 400; values
		// aren't URL-decoded, and a repeated key keeps its last value.
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length == 2 ? kv[1] : "");
		}
		double lat, lon;
		try {
			lat = Double.parseDouble(params.get("lat"));
			lon = Double.parseDouble(params.get("lon"));
		} catch (NullPointerException | NumberFormatException e) {
			send(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
			return;
		}
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		// Picks the smallest squared distance in degrees, with no longitude wrap; the strict <
		// keeps the earlier row on ties, e.g. from (0,0), rows at (1,1) and (-1,-1) both score 2
		// and the first wins.
		for (String[] o : observations) {
			double dLat = Double.parseDouble(o[0]) - lat, dLon = Double.parseDouble(o[1]) - lon;
			if (dLat * dLat + dLon * dLon < best) {
				best = dLat * dLat + dLon * dLon;
				nearest = o;
			}
		}
		// Coordinates and temp go in unquoted, as JSON numbers taken straight from the file, while
		// the text fields pass through JSONObject.quote for escaping.
		send(exchange, 200, String.format("{\"coord\":{\"lon\":%s,\"lat\":%s},"
				+ "\"weather\":[{\"description\":%s,\"icon\":%s}],\"main\":{\"temp\":%s},\"name\":%s,\"cod\":200}",
				nearest[1], nearest[0], JSONObject.quote(nearest[4]), JSONObject.quote(nearest[5]),
				nearest[3], JSONObject.quote(nearest[2])));
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		// The length is the UTF-8 byte count, not the character count, and closing the body stream
		// ends the exchange.
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}
}
