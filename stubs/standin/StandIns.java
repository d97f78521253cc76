// Starts the stand-ins for the servers the app talks to (panel + catalogue, TMDB, image/APK files) on loopback ports.
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandIns {
    private static String panelUrl;
    private static String tmdbUrl;
    private static String filesUrl;

    private StandIns() {}

    /** Starts every stand-in once and points cinema.panel.url, cinema.tmdb.url and cinema.tmdb.image.url at them. */
    public static synchronized void start() {
        if (panelUrl == null) {
            try {
                filesUrl = serve(new FileServer());
                tmdbUrl = serve(new TmdbServer());
                panelUrl = serve(new PanelServer());
            } catch (IOException e) {
                throw new IllegalStateException("Stand-in servers did not start", e);
            }
        }
        System.setProperty("cinema.panel.url", panelUrl + "/");
        System.setProperty("cinema.tmdb.url", tmdbUrl + "/3/");
        System.setProperty("cinema.tmdb.image.url", filesUrl + "/t/p/");
        // Fills in a key only when none is set, since the TMDB server here checks just that
        // api_key is non-empty, whereas TMDB itself rejects keys it does not know.
        if (System.getProperty("cinema.tmdb.key", "").isEmpty()) System.setProperty("cinema.tmdb.key", "standin-key");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("panel (cinema.panel.url):      " + System.getProperty("cinema.panel.url"));
        System.out.println("TMDB  (cinema.tmdb.url):       " + System.getProperty("cinema.tmdb.url"));
        System.out.println("files (cinema.tmdb.image.url): " + System.getProperty("cinema.tmdb.image.url"));
        Thread.currentThread().join();
    }

    /** Base URL of the image and APK file server, without a trailing slash. */
    static String filesUrl() {
        return filesUrl;
    }

    private static String serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- helpers shared by the servers ----

    static File dataDir() {
        String dir = System.getProperty("cinema.standin.data");
        if (dir != null) return new File(dir);
        File here = new File(System.getProperty("user.dir"));
        for (File d = here; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/standin/data");
            if (f.isDirectory()) return f;
        }
        return new File(here, "stubs/standin/data");
    }

    /** Reads a data file; "{files}" in it becomes the file server's base URL. */
    static JsonElement data(String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{files}", filesUrl));
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in data missing: " + name, e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        String text = new GsonBuilder().disableHtmlEscaping().create().toJson(json);
        send(exchange, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static String lower(String s) {
        return java.text.Normalizer.normalize(s == null ? "" : s, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(java.util.Locale.ROOT).trim();
    }
}
