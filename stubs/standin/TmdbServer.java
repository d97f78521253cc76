// Stands for the TMDB API v3 (search/person, search/multi, search/movie, search/tv, person/{id} and its credits,
// movie/{id} and tv/{id} with credits), answered from data/tmdb.json; any api_key is accepted.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class TmdbServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandIns.query(exchange.getRequestURI().getRawQuery());
        String[] p = exchange.getRequestURI().getPath().replaceFirst("^/3/", "").split("/");
        JsonObject db = StandIns.data("tmdb.json").getAsJsonObject();
        String language = params.getOrDefault("language", "en-US");
        String query = StandIns.lower(params.get("query"));
        JsonElement answer = null;
        // Any non-empty api_key passes, unlike TMDB, which answers unknown keys with this same 401
        // body.
        if (params.getOrDefault("api_key", "").isEmpty()) {
            StandIns.sendJson(exchange, 401, status(7, "Invalid API key: You must be granted a valid key."));
            return;
        }
        if (p.length == 2 && p[0].equals("search")) {
            JsonArray results = new JsonArray();
            boolean multi = p[1].equals("multi");
            if (multi || p[1].equals("movie")) search(db, "movies", "title", "movie", query, language, multi, results);
            if (multi || p[1].equals("tv")) search(db, "tv", "name", "tv", query, language, multi, results);
            if (multi || p[1].equals("person")) {
                for (JsonElement e : db.getAsJsonArray("people")) {
                    if (matches(query, e.getAsJsonObject().get("name").getAsString())) results.add(personResult(db, e.getAsJsonObject(), multi));
                }
            }
            answer = page(results);
        } else if (p.length >= 2) {
            JsonObject item = find(db, p[0].equals("movie") ? "movies" : p[0].equals("person") ? "people" : p[0], p[1]);
            if (item != null && p.length == 2) {
                answer = p[0].equals("person") ? person(item, language) : details(item, language, params.getOrDefault("append_to_response", ""));
            } else if (item != null && p.length == 3 && p[2].equals("credits") && !p[0].equals("person")) {
                answer = item.get("credits");
            } else if (item != null && p.length == 3 && p[0].equals("person") && p[2].endsWith("credits")) {
                answer = personCredits(db, item.get("id").getAsInt(), p[2], language);
            }
        }
        if (answer == null) {
            StandIns.sendJson(exchange, 404, status(34, "The resource you requested could not be found."));
        } else {
            StandIns.sendJson(exchange, 200, answer);
        }
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        o.addProperty("success", false);
        return o;
    }

    /** Matches when the query holds the name or the name holds the query, ignoring case and accents. */
    private static boolean matches(String query, String name) {
        String n = StandIns.lower(name);
        // Matching is a plain substring test in either direction, and results come in data-file
        // order (movies, then shows, then people), not ranked by relevance as on TMDB.
        return !query.isEmpty() && (n.contains(query) || query.contains(n));
    }

    private static void search(JsonObject db, String table, String titleKey, String mediaType, String query,
                               String language, boolean multi, JsonArray results) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject item = e.getAsJsonObject();
            String original = titleKey.equals("title") ? "original_title" : "original_name";
            if (matches(query, item.get(titleKey).getAsString()) || matches(query, item.get(original).getAsString())) {
                JsonObject r = summary(item, language);
                if (multi) r.addProperty("media_type", mediaType);
                results.add(r);
            }
        }
    }

    private static JsonObject summary(JsonObject item, String language) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().equals("credits") && !e.getKey().equals("genres")) r.add(e.getKey(), e.getValue());
        }
        r.addProperty("overview", text(item.get("overview"), language));
        JsonArray genreIds = new JsonArray();
        for (JsonElement g : item.getAsJsonArray("genres")) genreIds.add(g.getAsJsonObject().get("id"));
        r.add("genre_ids", genreIds);
        return r;
    }

    private static JsonObject details(JsonObject item, String language, String append) {
        JsonObject r = item.deepCopy();
        r.addProperty("overview", text(item.get("overview"), language));
        // Only credits is honoured in append_to_response; TMDB also appends other parts such as
        // videos or images, which are ignored here.
        if (!append.contains("credits")) r.remove("credits");
        return r;
    }

    private static JsonObject person(JsonObject item, String language) {
        JsonObject r = item.deepCopy();
        r.addProperty("biography", text(item.get("biography"), language));
        return r;
    }

    private static JsonObject personResult(JsonObject db, JsonObject item, boolean multi) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "name", "profile_path", "known_for_department"}) r.add(key, item.get(key));
        if (multi) r.addProperty("media_type", "person");
        // known_for holds the person's whole cast list, always in pt-BR whatever language was
        // asked, whereas TMDB gives a short list of known works.
        JsonArray knownFor = personCredits(db, item.get("id").getAsInt(), "combined_credits", "pt-BR").getAsJsonArray("cast");
        r.add("known_for", knownFor);
        return r;
    }

    /** The person's credits, gathered from the cast and crew of every movie and show in the data. */
    private static JsonObject personCredits(JsonObject db, int personId, String kind, String language) {
        JsonArray cast = new JsonArray();
        JsonArray crew = new JsonArray();
        for (String table : new String[]{"movies", "tv"}) {
            String mediaType = table.equals("movies") ? "movie" : "tv";
            if (kind.equals("movie_credits") && !mediaType.equals("movie") || kind.equals("tv_credits") && !mediaType.equals("tv")) continue;
            for (JsonElement e : db.getAsJsonArray(table)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject credits = item.getAsJsonObject("credits");
                for (String part : new String[]{"cast", "crew"}) {
                    for (JsonElement c : credits.getAsJsonArray(part)) {
                        JsonObject credit = c.getAsJsonObject();
                        if (credit.get("id").getAsInt() != personId) continue;
                        JsonObject r = summary(item, language);
                        r.addProperty("media_type", mediaType);
                        r.addProperty("credit_id", personId + "-" + item.get("id").getAsString());
                        if (part.equals("cast")) r.add("character", credit.get("character"));
                        else r.add("job", credit.get("job"));
                        (part.equals("cast") ? cast : crew).add(r);
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", personId);
        out.add("cast", cast);
        out.add("crew", crew);
        return out;
    }

    private static JsonObject find(JsonObject db, String table, String id) {
        if (!db.has(table)) return null;
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A text kept per language ({"pt-BR": ..., "en-US": ...}); a missing language reads as "" as on TMDB. */
    private static String text(JsonElement texts, String language) {
        JsonElement t = texts.getAsJsonObject().get(language);
        return t == null ? "" : t.getAsString();
    }

    /**
     * Every search is answered as a single page holding all matches, and the page parameter is
     * ignored, unlike TMDB, which splits results into pages of twenty.
     */
    private static JsonObject page(JsonArray results) {
        JsonObject o = new JsonObject();
        o.addProperty("page", 1);
        o.add("results", results);
        o.addProperty("total_pages", 1);
        o.addProperty("total_results", results.size());
        return o;
    }
}
