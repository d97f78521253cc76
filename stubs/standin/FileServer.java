// Stands for the image hosts (TMDB images, panel posters, logo, QR code, banners) and the update APK download:
// any *.apk path gets a binary of the size in data/panel.json (update.apkSize), any other path data/image.png.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

final class FileServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".apk")) {
            StandIns.send(exchange, 200, "image/png", Files.readAllBytes(new File(StandIns.dataDir(), "image.png").toPath()));
            return;
        }
        int size = StandIns.data("panel.json").getAsJsonObject().getAsJsonObject("update").get("apkSize").getAsInt();
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[8192];
        try (OutputStream out = exchange.getResponseBody()) {
            for (int sent = 0; sent < size; sent += chunk.length) {
                for (int i = 0; i < chunk.length; i++) chunk[i] = (byte) (path.hashCode() + sent + i);
                out.write(chunk, 0, Math.min(chunk.length, size - sent));
                out.flush();
            }
        }
    }
}
