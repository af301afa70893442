// Stand-in for the app's channel server, which can't be had: a plain-JDK HTTP server that answers
// cat_list and get_channels_by_cat_id=ID from channels.tsv, whose lines hold a table, a category id
// and the entry.
package channelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelServer {

    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer server;

    public ChannelServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            rows.add(line.split("\t", 3));
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = (pair + "=").split("=", -1);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String catId = params.get("get_channels_by_cat_id");
        String table = params.containsKey("cat_list") ? "category" : catId != null ? "channel" : null;
        List<String> entries = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(table) && (catId == null || catId.equals(row[1]))) {
                entries.add(row[2]);
            }
        }
        byte[] body = ("{\"LIVETV\":[" + String.join(",", entries) + "]}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(table == null ? 400 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new ChannelServer(Integer.parseInt(args[0]), args[1]);
    }
}
