/*
 * Stands in for the emoji catalogue server that AnimationUtils.dataUrl points at (the real one
 * can't be had). It serves the catalogue described by catalogue.json beside it, over HTTP on the
 * loopback interface:
 *   GET /                   {"categories": [names]}
 *   GET /<category>         {"folders": [{"name", "files": [{"name", "url"}]}]}; a category named
 *                           "All" that the data doesn't list gathers every category's folders
 *   GET /files/<file>       the file's image, from files/ beside catalogue.json
 * Anything else is 404. Run it with: java -cp <classes>:<gson.jar> catalogue.CatalogueServer [port] [dir]
 */
package catalogue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CatalogueServer {

    private final HttpServer server;
    private final File dir;

    private CatalogueServer(HttpServer server, File dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts serving dir (the folder holding catalogue.json and files/) on port; 0 picks a free one. */
    public static CatalogueServer start(int port, File dir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CatalogueServer catalogue = new CatalogueServer(http, dir);
        http.createContext("/", catalogue::handle);
        http.start();
        return catalogue;
    }

    /** The root URL, for AnimationUtils.dataUrl (the system property catalogue.url). */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // getPath decodes %20 and the like, so segments are category and file names as written.
            String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
            String[] parts = path.substring(1).split("/", -1);
            if (!exchange.getRequestMethod().equals("GET")) {
                send(exchange, 405, "text/plain", new byte[0]);
            } else if (path.equals("/")) {
                JsonObject body = new JsonObject();
                JsonArray names = new JsonArray();
                for (String name : categories().keySet()) names.add(name);
                body.add("categories", names);
                sendJson(exchange, body);
            } else if (parts.length == 2 && parts[0].equals("files") && isPlainName(parts[1])) {
                File file = new File(new File(dir, "files"), parts[1]);
                if (file.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                else send(exchange, 404, "text/plain", new byte[0]);
            } else if (parts.length == 1) {
                JsonArray folders = folders(parts[0], "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
                if (folders == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    JsonObject body = new JsonObject();
                    body.add("folders", folders);
                    sendJson(exchange, body);
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    // catalogue.json read on every request, so an edit shows at the next one: name -> folders.
    private Map<String, JsonArray> categories() throws IOException {
        Map<String, JsonArray> out = new LinkedHashMap<>();
        try (Reader reader = Files.newBufferedReader(new File(dir, "catalogue.json").toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = new Gson().fromJson(reader, JsonObject.class);
            for (JsonElement c : root.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject();
                out.put(category.get("name").getAsString(), category.getAsJsonArray("folders"));
            }
        }
        return out;
    }

    // The folders of one category with each file as {"name", "url"}; "All" (when not in the data)
    // appends every category's files to one folder per folder name. Null for an unknown category.
    private JsonArray folders(String category, String filesUrl) throws IOException {
        Map<String, JsonArray> all = categories();
        Map<String, JsonArray> byFolder = new LinkedHashMap<>();
        if (all.containsKey(category)) {
            collect(all.get(category), filesUrl, byFolder);
        } else if (category.equals("All")) {
            for (JsonArray folders : all.values()) collect(folders, filesUrl, byFolder);
        } else {
            return null;
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byFolder.entrySet()) {
            JsonObject folder = new JsonObject();
            folder.addProperty("name", e.getKey());
            folder.add("files", e.getValue());
            out.add(folder);
        }
        return out;
    }

    private static void collect(JsonArray folders, String filesUrl, Map<String, JsonArray> byFolder) {
        for (JsonElement f : folders) {
            JsonObject folder = f.getAsJsonObject();
            JsonArray files = byFolder.computeIfAbsent(folder.get("name").getAsString(), k -> new JsonArray());
            for (JsonElement name : folder.getAsJsonArray("files")) {
                JsonObject file = new JsonObject();
                file.addProperty("name", name.getAsString());
                file.addProperty("url", filesUrl + name.getAsString());
                files.add(file);
            }
        }
    }

    private static boolean isPlainName(String name) {
        return !name.isEmpty() && !name.startsWith(".") && !name.contains("\\");
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Serves until the process ends and prints the URL to give as catalogue.url. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/catalogue");
        System.out.println(start(port, dir).url());
    }
}
