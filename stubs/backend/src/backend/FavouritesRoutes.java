/*
 * Part of the backend stand-in (see BackendServer): favourites and saved searches, per user, kept
 * in memory while the server runs. The user is always the caller, the account (AuthRoutes) that the
 * bearer token names (ChatRoutes.uid), never a user id of the query, body or path; without one the
 * answer is 401 INVALID_TOKEN.
 *
 * Favourites (api/FavouriteApi.java, base loveBaseUrl ".../love/v2/"): GET love/{userId}?offset&limit
 * (the user's favourites, newest first, with the ads' details), GET love/listIds?userId (their ids),
 * POST love (add, body {"data":[{"type":"loves","attributes":{"list_id","user_id","ad_id"}}]}),
 * DELETE love (remove by love id, body {"data":[{"id","type"}]}), DELETE love/user/{userId}/listId/{lid}
 * (remove one), DELETE soldads?userId (remove those whose ad is no longer listed).
 *
 * Saved searches (api/SavedSearchApi.java, base saveSearchBaseUrl ".../hornbill/v1/"): GET
 * saved-search?user&offset&limit, POST saved-search (create; 208 when the user already saved the
 * same search), PATCH saved-search/{ssId}, POST saved-search/batch/deletes (status 200 or 404 per
 * id), DELETE users/saved-search/{userId} (all of a user's), GET and PATCH users/{userId}/configs
 * (the alert interval).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendData.Ad;
import backend.BackendData.Category;
import backend.BackendData.Region;
import backend.BackendData.Subarea;

final class FavouritesRoutes implements PartRoutes {

    private static final String LOVE = "/love/v2/";
    private static final String HORNBILL = "/hornbill/v1/";
    private static final int MAX_SAVED_SEARCHES = 100;

    /** A favourite: love id, the user who saved it, the ad's list id, when it was saved. */
    record Love(String loveId, String userId, int listId, long createdTs) {
    }

    /** The favourites of all users, oldest first. */
    private final List<Love> loves = new ArrayList<>();
    private int nextLoveId;

    /** Saved searches by id, in creation order, and the alert interval per user. */
    private final Map<String, JsonObject> savedSearches = new LinkedHashMap<>();
    private final Map<String, String> intervals = new LinkedHashMap<>();
    private int nextSavedSearchId;

    FavouritesRoutes() {
        reset();
    }

    /** Back to the start: user 7002 (BackendData.PEOPLE) has two favourites and two saved searches. */
    synchronized void reset() {
        loves.clear();
        loves.add(new Love("900001", "7002", 5002, 1_765_000_000L));
        loves.add(new Love("900002", "7002", 5004, 1_765_000_100L));
        nextLoveId = 900003;
        savedSearches.clear();
        intervals.clear();
        nextSavedSearchId = 700001;
        saveSearch("7002", "Cars - Central Region", "category=1020&region=2");
        saveSearch("7002", "Laptop - South Region", "q=laptop&category=5040&region=3");
    }

    private JsonObject saveSearch(String userId, String name, String filter) {
        JsonObject saved = new JsonObject();
        String id = String.valueOf(nextSavedSearchId++);
        saved.addProperty("id", id);
        saved.addProperty("name", name);
        saved.addProperty("userid", userId);
        saved.addProperty("filter", filter);
        saved.addProperty("source", "eagle");
        saved.addProperty("eagleparam", filter);
        saved.addProperty("appparam", filter);
        saved.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
        saved.addProperty("interval", "immediately");
        saved.addProperty("status", "new");
        savedSearches.put(id, saved);
        return saved;
    }

    @Override
    public synchronized boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query)
            throws IOException {
        String method = exchange.getRequestMethod();
        int love = rawPath.indexOf(LOVE);
        int hornbill = rawPath.indexOf(HORNBILL);
        if (love < 0 && hornbill < 0) {
            return false;
        }
        String caller = caller(exchange);
        if (caller == null) {
            BackendServer.sendJson(exchange, 401, ChatRoutes.invalidToken("Sign in to keep favourites and searches"));
            return true;
        }
        if (love >= 0) {
            return serveLove(exchange, method, rawPath.substring(love + LOVE.length()), query, caller);
        }
        return serveSavedSearch(exchange, method, rawPath.substring(hornbill + HORNBILL.length()), query, caller);
    }

    /** The account (AuthRoutes: BackendData.PEOPLE and those registered) the bearer token names; null when none. */
    private static String caller(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String uid = header == null || !header.startsWith("Bearer ") ? null : ChatRoutes.uid(header.substring(7).trim());
        return uid != null && AuthRoutes.isUser(uid) ? uid : null;
    }

    // ---------------------------------------------------------------- favourites

    private boolean serveLove(HttpExchange exchange, String method, String path, Map<String, String> query,
            String caller) throws IOException {
        String[] parts = path.split("/");
        if ("GET".equals(method) && "love/listIds".equals(path)) {
            List<Love> mine = lovesOf(caller);
            JsonArray data = new JsonArray();
            for (Love l : mine) {
                data.add(item(l.loveId(), miniAttributes(l)));
            }
            BackendServer.sendJson(exchange, 200, favouriteData(caller, mine.size(), data));
        } else if ("GET".equals(method) && parts.length == 2 && "love".equals(parts[0])) {
            List<Love> mine = lovesOf(caller);
            int offset = number(query.get("offset"), 0);
            int limit = number(query.get("limit"), 10);
            JsonArray data = new JsonArray();
            for (int i = mine.size() - 1 - offset; i >= 0 && data.size() < limit; i--) {
                data.add(item(mine.get(i).loveId(), favourite(mine.get(i))));
            }
            BackendServer.sendJson(exchange, 200, favouriteData(caller, mine.size(), data));
        } else if ("POST".equals(method) && "love".equals(path)) {
            JsonArray data = new JsonArray();
            String userId = caller;
            for (JsonElement e : JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject()
                    .getAsJsonArray("data")) {
                JsonObject attributes = e.getAsJsonObject().getAsJsonObject("attributes");
                int listId = Integer.parseInt(attributes.get("list_id").getAsString());
                Love l = find(userId, listId);
                if (l == null) {
                    l = new Love(String.valueOf(nextLoveId++), userId, listId, System.currentTimeMillis() / 1000);
                    loves.add(l);
                }
                data.add(item(l.loveId(), favourite(l)));
            }
            BackendServer.sendJson(exchange, 201, favouriteData(userId, lovesOf(userId).size(), data));
        } else if ("DELETE".equals(method) && "love".equals(path)) {
            JsonArray data = new JsonArray();
            for (JsonElement e : JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject()
                    .getAsJsonArray("data")) {
                String loveId = e.getAsJsonObject().get("id").getAsString();
                if (loves.removeIf(l -> l.loveId().equals(loveId) && l.userId().equals(caller))) {
                    JsonObject removed = new JsonObject();
                    removed.addProperty("id", loveId);
                    removed.addProperty("type", "loves");
                    data.add(removed);
                }
            }
            BackendServer.sendJson(exchange, 200, favouriteData(null, 0, data));
        } else if ("DELETE".equals(method) && parts.length == 5 && "love".equals(parts[0])
                && "user".equals(parts[1]) && "listId".equals(parts[3])) {
            Love l = find(caller, number(BackendServer.decode(parts[4]), -1));
            if (l == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such favourite"));
                return true;
            }
            loves.remove(l);
            BackendServer.sendJson(exchange, 200, favouriteData(l.userId(), lovesOf(l.userId()).size(),
                    item(l.loveId(), favourite(l))));
        } else if ("DELETE".equals(method) && "soldads".equals(path)) {
            JsonArray data = new JsonArray();
            for (Love l : lovesOf(caller)) {
                if (ad(l.listId()) == null) {
                    loves.remove(l);
                    data.add(item(l.loveId(), favourite(l)));
                }
            }
            BackendServer.sendJson(exchange, 200, favouriteData(caller, lovesOf(caller).size(), data));
        } else {
            return false;
        }
        return true;
    }

    private List<Love> lovesOf(String userId) {
        List<Love> mine = new ArrayList<>();
        for (Love l : loves) {
            if (l.userId().equals(userId)) {
                mine.add(l);
            }
        }
        return mine;
    }

    private Love find(String userId, int listId) {
        for (Love l : loves) {
            if (l.userId().equals(userId) && l.listId() == listId) {
                return l;
            }
        }
        return null;
    }

    private static Ad ad(int listId) {
        for (Ad ad : BackendData.ADS) {
            if (ad.listId() == listId) {
                return ad;
            }
        }
        return null;
    }

    /** FavouriteData: {"meta": {"userid", "total"}, "data": ...}. */
    private static JsonObject favouriteData(String userId, int total, JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("userid", userId);
        meta.addProperty("total", total);
        JsonObject response = new JsonObject();
        response.add("meta", meta);
        response.add("data", data);
        return response;
    }

    private static JsonObject item(String id, JsonObject attributes) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", "loves");
        item.add("attributes", attributes);
        return item;
    }

    private static JsonObject miniAttributes(Love l) {
        JsonObject json = new JsonObject();
        json.addProperty("love_id", l.loveId());
        json.addProperty("list_id", String.valueOf(l.listId()));
        json.addProperty("user_id", l.userId());
        json.addProperty("ad_id", String.valueOf(l.listId()));
        json.addProperty("source", "android");
        return json;
    }

    /** The Favourites model: the love plus its ad's details; an ad no longer listed is sold. */
    private static JsonObject favourite(Love l) {
        JsonObject json = new JsonObject();
        json.addProperty("love_listid", l.loveId());
        json.addProperty("userid", l.userId());
        json.addProperty("listid", String.valueOf(l.listId()));
        json.addProperty("ad_id", String.valueOf(l.listId()));
        json.addProperty("createdTs", l.createdTs());
        Ad ad = ad(l.listId());
        json.addProperty("sold", ad == null);
        if (ad != null) {
            Category category = BackendData.category(ad.categoryId());
            Subarea subarea = BackendData.subarea(ad.subareaId());
            Region region = BackendData.region(subarea.regionId());
            json.addProperty("adTitle", ad.subject());
            json.addProperty("list_price", String.format("RM %,d", ad.price()));
            json.addProperty("date", ad.postedTs());
            json.addProperty("categoryId", ad.categoryId());
            json.addProperty("category", category == null ? "" : category.name());
            json.addProperty("region", region.name());
            json.addProperty("regionId", region.id());
            json.addProperty("sub_region_name", subarea.name());
            json.addProperty("sub_region_id", subarea.id());
            json.addProperty("ad_type", "s");
            json.addProperty("chatEnable", true);
        }
        return json;
    }

    // ---------------------------------------------------------------- saved searches

    private boolean serveSavedSearch(HttpExchange exchange, String method, String path,
            Map<String, String> query, String caller) throws IOException {
        String[] parts = path.split("/");
        if ("GET".equals(method) && "saved-search".equals(path)) {
            List<JsonObject> mine = savedSearchesOf(caller);
            int offset = number(query.get("offset"), 0);
            int limit = number(query.get("limit"), 20);
            JsonArray data = new JsonArray();
            for (int i = offset; i < mine.size() && data.size() < limit; i++) {
                data.add(savedSearchData(mine.get(i)));
            }
            BackendServer.sendJson(exchange, 200, savedSearchRemote(data, mine.size()));
        } else if ("POST".equals(method) && "saved-search".equals(path)) {
            JsonObject data = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject()
                    .getAsJsonObject("data");
            JsonObject attributes = data.getAsJsonObject("attributes");
            String userId = caller;
            String filter = text(attributes, "filter");
            List<JsonObject> mine = savedSearchesOf(userId);
            for (JsonObject saved : mine) {
                if (filter.equals(text(saved, "filter"))) {
                    BackendServer.sendJson(exchange, 208, savedSearchRemote(null, mine.size()));
                    return true;
                }
            }
            if (text(attributes, "name").isBlank() || mine.size() >= MAX_SAVED_SEARCHES) {
                BackendServer.sendJson(exchange, 400, BackendServer.error(400,
                        mine.size() >= MAX_SAVED_SEARCHES ? "Saved search limit reached" : "A name is needed"));
                return true;
            }
            JsonObject saved = saveSearch(userId, text(attributes, "name"), filter);
            if (attributes.has("interval") && !attributes.get("interval").isJsonNull()) {
                saved.add("interval", attributes.get("interval"));
            }
            JsonArray list = new JsonArray();
            list.add(savedSearchData(saved));
            BackendServer.sendJson(exchange, 201, savedSearchRemote(list, mine.size() + 1));
        } else if ("PATCH".equals(method) && parts.length == 2 && "saved-search".equals(parts[0])) {
            JsonObject saved = savedSearches.get(BackendServer.decode(parts[1]));
            if (saved == null || !caller.equals(text(saved, "userid"))) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such saved search"));
                return true;
            }
            JsonObject attributes = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("attributes");
            for (String key : new String[] {"name", "interval", "status"}) {
                if (attributes != null && attributes.has(key) && !attributes.get(key).isJsonNull()) {
                    saved.add(key, attributes.get(key));
                }
            }
            saved.addProperty("updated", String.valueOf(System.currentTimeMillis() / 1000));
            JsonArray list = new JsonArray();
            list.add(savedSearchData(saved));
            BackendServer.sendJson(exchange, 200, savedSearchRemote(list, savedSearchesOf(caller).size()));
        } else if ("POST".equals(method) && "saved-search/batch/deletes".equals(path)) {
            JsonArray data = new JsonArray();
            for (JsonElement e : JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject()
                    .getAsJsonArray("data")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                boolean mine = caller.equals(text(savedSearches.get(id), "userid"));
                data.add(status(id, mine && savedSearches.remove(id) != null ? 200 : 404));
            }
            BackendServer.sendJson(exchange, 200, savedSearchRemote(data, null));
        } else if ("DELETE".equals(method) && parts.length == 3 && "users".equals(parts[0])
                && "saved-search".equals(parts[1])) {
            JsonArray data = new JsonArray();
            for (JsonObject saved : savedSearchesOf(caller)) {
                savedSearches.remove(text(saved, "id"));
                data.add(status(text(saved, "id"), 200));
            }
            if (data.isEmpty()) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No saved searches"));
                return true;
            }
            BackendServer.sendJson(exchange, 200, savedSearchRemote(data, 0));
        } else if (parts.length == 3 && "users".equals(parts[0]) && "configs".equals(parts[2])
                && ("GET".equals(method) || "PATCH".equals(method))) {
            String userId = caller;
            if ("PATCH".equals(method)) {
                JsonObject attributes = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject()
                        .getAsJsonObject("data").getAsJsonObject("attributes");
                intervals.put(userId, text(attributes, "interval"));
            }
            JsonObject attributes = new JsonObject();
            attributes.addProperty("notificationId", userId);
            attributes.addProperty("interval", intervals.getOrDefault(userId, "immediately"));
            JsonObject config = new JsonObject();
            config.addProperty("id", userId);
            config.addProperty("type", "saved_search_configs");
            config.addProperty("status", 200);
            config.add("attributes", attributes);
            BackendServer.sendJson(exchange, 200, savedSearchRemote(config, null));
        } else {
            return false;
        }
        return true;
    }

    private List<JsonObject> savedSearchesOf(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject saved : savedSearches.values()) {
            if (text(saved, "userid").equals(userId)) {
                mine.add(saved);
            }
        }
        return mine;
    }

    /** SavedSearchRemote: {"data", "meta": {"total", "max"}}; no meta when total is null. */
    private static JsonObject savedSearchRemote(JsonElement data, Integer total) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        if (total != null) {
            JsonObject meta = new JsonObject();
            meta.addProperty("total", total);
            meta.addProperty("max", MAX_SAVED_SEARCHES);
            response.add("meta", meta);
        }
        return response;
    }

    private static JsonObject savedSearchData(JsonObject saved) {
        JsonObject data = new JsonObject();
        data.addProperty("id", text(saved, "id"));
        data.addProperty("type", "saved_searches");
        data.addProperty("status", 200);
        data.add("attributes", saved);
        return data;
    }

    private static JsonObject status(String id, int status) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("type", "saved_searches");
        data.addProperty("status", status);
        return data;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
