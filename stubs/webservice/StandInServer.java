// Stand-in for the two web services the app calls (the public relay-server list and the IP-info
// batch lookup), which can't be reached here: a small server on 127.0.0.1.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /api/iphone/ answers the server-list CSV file it was given; POST /batch takes a JSON array of
 * IP strings and answers a JSON array of objects with "query" and, where the table of "ip,city"
 * lines it was given knows the IP, "city".
 */
public class StandInServer {
    public static final String SERVER_LIST_PATH = "/api/iphone/";
    public static final String IP_INFO_PATH = "/batch";
    private final HttpServer server;

    /** Starts on the given port of 127.0.0.1, or on a free one for port 0. */
    public StandInServer(int port, final Path serverList, Path cityTable) throws IOException {
        final Map<String, String> cities = new HashMap<>();
        for (String line : Files.readAllLines(cityTable, StandardCharsets.UTF_8)) {
            String[] field = line.split(",", 2);
            if (field.length == 2) {
                cities.put(field[0].trim(), field[1].trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // createContext matches by prefix, so every path below /api/iphone/ and every method get
        // this same file.
        server.createContext(SERVER_LIST_PATH, exchange -> answer(exchange, 200, Files.readAllBytes(serverList)));
        server.createContext(IP_INFO_PATH, exchange -> {
            try {
                JSONArray ips = new JSONArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONArray infos = new JSONArray();
                for (int i = 0; i < ips.length(); i++) {
                    // Each answer holds only query and, if known, city; the real batch lookup also
                    // gives status and other fields such as country.
                    JSONObject info = new JSONObject().put("query", ips.getString(i));
                    if (cities.containsKey(ips.getString(i))) {
                        info.put("city", cities.get(ips.getString(i)));
                    }
                    infos.put(info);
                }
                answer(exchange, 200, infos.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                answer(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
