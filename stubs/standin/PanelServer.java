// Stands for the app's IPTV panel: the encrypted /api/router.php, its licence calls (always refused), settings,
// banner and update info, and the Xtream-style catalogue of player_api.php, all from data/panel.json and data/catalogue.json.
// Stream URLs (/movie|series/<user>/<pass>/<id>.<ext>) of the catalogue get a silent WAV of a minute, built at request time.
package standin;

import com.cinema.app.util.SecurityUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class PanelServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        // A movie or episode stream path gets the same minute of silent WAV here whatever the
        // title or extension, where an Xtream panel serves the title's own media file; the
        // extension is cut off before the id is matched.
        if (parts.length == 5 && (parts[1].equals("movie") || parts[1].equals("series"))) {
            media(exchange, parts);
            return;
        }
        Map<String, String> params = StandIns.query(exchange.getRequestURI().getRawQuery());
        String action = path.substring(path.lastIndexOf('/') + 1);
        boolean routed = action.equals("router.php");
        if (routed) {
            // {"action": "<file>.php", "params": {...}} encrypted by the app's SecurityUtils
            JsonObject request;
            try {
                request = JsonParser.parseString(SecurityUtils.INSTANCE.decrypt(params.remove("data"))).getAsJsonObject();
            } catch (Exception e) {
                StandIns.sendJson(exchange, 400, error("Requisição inválida"));
                return;
            }
            action = request.get("action").getAsString();
            for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("params").entrySet()) {
                params.put(e.getKey(), e.getValue().getAsString());
            }
        }
        JsonObject panel = StandIns.data("panel.json").getAsJsonObject();
        JsonObject refusals = panel.getAsJsonObject("refusals");
        switch (action) {
            case "check_code.php":
                // Licence server: no activation code is ever accepted
                JsonObject refused = error(refusals.get("check_code").getAsString());
                JsonObject wrapper = new JsonObject();
                wrapper.addProperty("encryptedData", SecurityUtils.INSTANCE.encrypt(refused.toString()));
                StandIns.sendJson(exchange, 200, wrapper);
                return;
            case "login.php":
                StandIns.sendJson(exchange, 200, error(refusals.get("login").getAsString()));
                return;
            case "generate_trial.php":
                StandIns.sendJson(exchange, 200, error(refusals.get("trial").getAsString()));
                return;
            case "get_settings.php":
                JsonObject settings = new JsonObject();
                settings.add("settings", panel.get("settings"));
                StandIns.sendJson(exchange, 200, settings);
                return;
            case "banner_entrada.php":
            case "get_banners.php":
                StandIns.sendJson(exchange, 200, panel.get("banner"));
                return;
            case "check_update.php":
                JsonObject update = panel.getAsJsonObject("update");
                String version = System.getProperty("cinema.standin.update.version", update.get("latestVersion").getAsString());
                update.remove("apkSize");
                update.addProperty("latestVersion", version);
                update.addProperty("downloadUrl", update.get("downloadUrl").getAsString().replace("{version}", version));
                StandIns.sendJson(exchange, 200, update);
                return;
            case "player_api.php":
                if (!routed) {
                    // Outside the router the app sends the credentials encrypted
                    params.put("username", SecurityUtils.INSTANCE.decryptOrReturn(params.getOrDefault("username", "")));
                    params.put("password", SecurityUtils.INSTANCE.decryptOrReturn(params.getOrDefault("password", "")));
                }
                StandIns.sendJson(exchange, 200, playerApi(params, panel, exchange));
                return;
            default:
                StandIns.sendJson(exchange, 404, error("Ação desconhecida: " + action));
        }
    }

    /** The stream of a movie or an episode of the catalogue, for the account that owns it; anything else gets 404. */
    private static void media(HttpExchange exchange, String[] parts) throws IOException {
        String id = parts[4].replaceFirst("\\.[^.]*$", "");
        boolean known = false;
        JsonObject catalogue = StandIns.data("catalogue.json").getAsJsonObject();
        if (parts[1].equals("movie")) {
            for (JsonElement m : catalogue.getAsJsonArray("movies")) known |= str(m, "stream_id").equals(id);
        } else {
            for (JsonElement s : catalogue.getAsJsonArray("series")) {
                for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                    for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) known |= str(e, "id").equals(id);
                }
            }
        }
        if (account(StandIns.data("panel.json").getAsJsonObject(), parts[2], parts[3]) == null || !known) {
            StandIns.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StandIns.send(exchange, 200, "audio/wav", silentWav(60));
    }

    /**
     * WAV of G.711 mu-law silence (0xFF), 8 kHz mono. Robolectric has no decoder for it, so the player keeps time by
     * its own clock; PCM would go through Robolectric's AudioTrack, which takes a whole minute at once.
     */
    private static byte[] silentWav(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(46 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(38 + size)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(18)
                .putShort((short) 7).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).putShort((short) 0)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        while (b.hasRemaining()) b.put((byte) 0xFF);
        return b.array();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    /** Xtream-style catalogue; a wrong account gets {"user_info":{"auth":0}} as an Xtream panel answers. */
    private static JsonElement playerApi(Map<String, String> params, JsonObject panel, HttpExchange exchange) {
        String username = params.getOrDefault("username", "");
        String password = params.getOrDefault("password", "");
        JsonObject account = account(panel, username, password);
        if (account == null) {
            JsonObject denied = new JsonObject();
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            denied.add("user_info", userInfo);
            return denied;
        }
        JsonObject catalogue = StandIns.data("catalogue.json").getAsJsonObject();
        String categoryId = params.get("category_id");
        switch (params.getOrDefault("action", "")) {
            case "get_vod_categories":
                return categories(catalogue.getAsJsonArray("vod_categories"), params);
            case "get_series_categories":
                return categories(catalogue.getAsJsonArray("series_categories"), params);
            case "get_live_categories":
            case "get_live_streams":
                return new JsonArray();
            case "get_vod_streams": {
                JsonArray out = new JsonArray();
                for (JsonElement m : catalogue.getAsJsonArray("movies")) {
                    if (categoryId == null || categoryId.equals(str(m, "category_id"))) out.add(vodStream(m.getAsJsonObject(), out.size() + 1));
                }
                return out;
            }
            case "get_series": {
                JsonArray out = new JsonArray();
                for (JsonElement s : catalogue.getAsJsonArray("series")) {
                    if (categoryId == null || categoryId.equals(str(s, "category_id"))) out.add(seriesItem(s.getAsJsonObject(), out.size() + 1));
                }
                return out;
            }
            case "get_series_info":
                return seriesInfo(catalogue, params.get("series_id"));
            case "get_vod_info":
                return vodInfo(catalogue, params.get("vod_id"));
            default:
                return accountInfo(account, exchange);
        }
    }

    private static JsonObject account(JsonObject panel, String username, String password) {
        JsonObject account = null;
        for (JsonElement a : panel.getAsJsonArray("accounts")) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("username").getAsString().equals(username) && o.get("password").getAsString().equals(password)) account = o;
        }
        return account;
    }

    private static JsonArray categories(JsonArray all, Map<String, String> params) {
        JsonArray out = new JsonArray();
        for (JsonElement c : all) {
            String name = StandIns.lower(str(c, "category_name"));
            boolean anime = name.contains("anime");
            boolean kids = name.contains("infantil") || name.contains("desenho") || name.contains("kids");
            if ("1".equals(params.get("anime")) && !anime) continue;
            if ("1".equals(params.get("kids")) && !kids) continue;
            out.add(c);
        }
        return out;
    }

    private static JsonObject vodStream(JsonObject m, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        o.add("name", m.get("name"));
        o.addProperty("stream_type", "movie");
        o.add("stream_id", m.get("stream_id"));
        o.add("stream_icon", m.get("stream_icon"));
        o.add("rating", m.get("rating"));
        o.addProperty("rating_5based", m.get("rating").getAsDouble() / 2);
        o.add("added", m.get("added"));
        o.add("category_id", m.get("category_id"));
        o.add("container_extension", m.get("container_extension"));
        o.addProperty("custom_sid", "");
        o.addProperty("direct_source", "");
        for (String key : new String[]{"plot", "cast", "director", "genre", "tmdb_id"}) {
            if (m.has(key)) o.add(key, m.get(key));
        }
        return o;
    }

    private static JsonObject seriesItem(JsonObject s, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        for (String key : new String[]{"name", "series_id", "cover", "plot", "cast", "director", "genre", "releaseDate",
                "last_modified", "rating", "youtube_trailer", "episode_run_time", "category_id"}) {
            o.add(key, s.get(key));
        }
        o.addProperty("rating_5based", s.get("rating").getAsDouble() / 2);
        o.add("backdrop_path", list(s.get("backdrop")));
        return o;
    }

    /** An unknown id gets empty arrays in place of objects, as Xtream panels answer. */
    private static JsonObject seriesInfo(JsonObject catalogue, String seriesId) {
        JsonObject out = new JsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "series_id").equals(seriesId)) continue;
            JsonObject info = seriesItem(s, 1);
            info.remove("num");
            JsonArray seasons = new JsonArray();
            JsonObject episodes = new JsonObject();
            for (JsonElement se : s.getAsJsonArray("seasons")) {
                JsonObject season = se.getAsJsonObject();
                int number = season.get("season_number").getAsInt();
                JsonArray eps = season.getAsJsonArray("episodes");
                JsonObject so = new JsonObject();
                so.add("air_date", season.get("air_date"));
                so.addProperty("episode_count", eps.size());
                so.addProperty("id", s.get("series_id").getAsInt() * 100 + number);
                so.add("name", season.get("name"));
                so.addProperty("season_number", number);
                so.add("cover", s.get("cover"));
                seasons.add(so);
                JsonArray list = new JsonArray();
                for (JsonElement ep : eps) {
                    JsonObject episode = ep.getAsJsonObject().deepCopy();
                    episode.addProperty("episode_num", episode.get("episode_num").getAsString());
                    episode.addProperty("direct_source", "");
                    list.add(episode);
                }
                episodes.add(String.valueOf(number), list);
            }
            out.add("seasons", seasons);
            out.add("info", info);
            out.add("episodes", episodes);
            return out;
        }
        out.add("seasons", new JsonArray());
        out.add("info", new JsonArray());
        out.add("episodes", new JsonArray());
        return out;
    }

    private static JsonObject vodInfo(JsonObject catalogue, String vodId) {
        JsonObject out = new JsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "stream_id").equals(vodId)) continue;
            JsonObject info = new JsonObject();
            info.add("movie_image", m.get("stream_icon"));
            info.add("backdrop_path", list(m.get("backdrop")));
            for (String key : new String[]{"plot", "cast", "director", "genre", "rating", "duration", "youtube_trailer", "country", "tmdb_id"}) {
                if (m.has(key)) info.add(key, m.get(key));
            }
            // The release date is always the first of January of the catalogue's year field here,
            // where an Xtream panel gives the title's own release date.
            info.addProperty("releasedate", str(m, "year") + "-01-01");
            String[] hms = str(m, "duration").split(":");
            info.addProperty("duration_secs", Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]));
            JsonObject movieData = new JsonObject();
            for (String key : new String[]{"stream_id", "name", "added", "category_id", "container_extension"}) {
                movieData.add(key, m.get(key));
            }
            movieData.addProperty("custom_sid", "");
            movieData.addProperty("direct_source", "");
            out.add("info", info);
            out.add("movie_data", movieData);
            return out;
        }
        out.add("info", new JsonArray());
        out.add("movie_data", new JsonArray());
        return out;
    }

    private static JsonObject accountInfo(JsonObject account, HttpExchange exchange) {
        JsonObject userInfo = new JsonObject();
        userInfo.add("username", account.get("username"));
        userInfo.add("password", account.get("password"));
        userInfo.addProperty("auth", 1);
        for (String key : new String[]{"status", "exp_date", "max_connections", "created_at"}) userInfo.add(key, account.get(key));
        userInfo.addProperty("is_trial", "0");
        userInfo.addProperty("active_cons", "0");
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", String.valueOf(exchange.getLocalAddress().getPort()));
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        JsonObject out = new JsonObject();
        out.add("user_info", userInfo);
        out.add("server_info", serverInfo);
        return out;
    }

    private static JsonArray list(JsonElement value) {
        JsonArray a = new JsonArray();
        a.add(value);
        return a;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
