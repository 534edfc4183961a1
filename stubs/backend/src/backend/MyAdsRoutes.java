/*
 * Part of the backend stand-in (see BackendServer): the routes of "my ads and my dashboard".
 * POST .../ditto/private/query answers the GraphQL operations MyAdsPage (live ads, paged, with
 * the live and sold counts), findSoldAdsBy (sold ads, paged) and DashboardPage (the account's
 * details, live count, unread chat count) for the caller of the bearer token: their account
 * (AuthRoutes), the ads that name them as seller (BackendData) and their unread chats (ChatRoutes).
 * GET .../dashboard/private/v1/delete_ad/list lists the delete reasons; DELETE
 * .../dashboard/private/v1/ad/delete takes the caller's own ad (by the token's uid) off the live
 * list (reason "sold" makes it a sold ad), kept in memory while the server runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendData.Ad;

final class MyAdsRoutes implements PartRoutes {

    /** The account that owns the stand-in's ads (listAd answers user_id 1 for each). */
    record Account(int userId, String firstname, String lastname, String email, String createdTime, String phone) {
    }

    static final List<Account> ACCOUNTS = List.of(
            new Account(1, "Aina", "Rahman", "aina@example.com", "2024-03-01 10:00:00", "0123456789"));

    /** A delete reason: id 5 is the free-text one. */
    record Reason(int id, String name, String value) {
    }

    static final List<Reason> REASONS = List.of(
            new Reason(1, "Sold on this app", "sold"),
            new Reason(2, "Sold elsewhere", "sold_elsewhere"),
            new Reason(3, "No longer available", "not_available"),
            new Reason(4, "Too many calls or messages", "too_many_contacts"),
            new Reason(6, "Want to post a new ad", "repost"),
            new Reason(5, "Others", "others"));

    /** A deleted ad: its reason, and the time it was deleted. */
    record Deletion(String reason, String description, String points, String at) {
    }

    /** Deleted ads by ad_id. */
    private static final Map<Integer, Deletion> DELETED = new ConcurrentHashMap<>();

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        if (rawPath.endsWith("/ditto/private/query")) {
            graphQl(exchange);
            return true;
        }
        if (rawPath.endsWith("/dashboard/private/v1/delete_ad/list")) {
            JsonArray reasons = new JsonArray();
            for (Reason reason : REASONS) {
                JsonObject json = new JsonObject();
                json.addProperty("id", reason.id());
                json.addProperty("name", reason.name());
                json.addProperty("value", reason.value());
                reasons.add(json);
            }
            BackendServer.sendJson(exchange, 200,
                    BackendServer.kong(BackendServer.commonData("delete_ad_list", "delete_ad", reasons), REASONS.size()));
            return true;
        }
        if (rawPath.endsWith("/dashboard/private/v1/ad/delete")) {
            delete(exchange);
            return true;
        }
        return false;
    }

    /** Whether the ad is still live (not deleted through ad/delete). */
    static boolean isLive(Ad ad) {
        return !DELETED.containsKey(adId(ad));
    }

    /** Whether the ad was deleted as sold. */
    static boolean isSold(Ad ad) {
        Deletion deletion = DELETED.get(adId(ad));
        return deletion != null && "sold".equals(deletion.reason());
    }

    /** The account that owns the stand-in's ads. */
    static Account owner() {
        return ACCOUNTS.get(0);
    }

    private static int adId(Ad ad) {
        return ad.listId() + 100000;
    }

    // ---------------------------------------------------------------- delete

    /** DELETE ad/delete with {"data": {"id", "type", "attributes": {"delete_reason", ...}}}: UserDetailResponse. */
    private static void delete(HttpExchange exchange) throws IOException {
        if (!"DELETE".equals(exchange.getRequestMethod())) {
            BackendServer.sendJson(exchange, 405, BackendServer.error(405, "Only DELETE is served"));
            return;
        }
        JsonObject data = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject().getAsJsonObject("data");
        int id = data.get("id").getAsInt();
        JsonObject attributes = data.getAsJsonObject("attributes");
        String reason = text(attributes, "delete_reason");
        Ad ad = null;
        for (Ad a : BackendData.ADS) {
            if (adId(a) == id) {
                ad = a;
            }
        }
        if (ad == null || DELETED.containsKey(id)) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such live ad: " + id));
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (!ad.sellerId().equals(ChatRoutes.uid(header == null ? null : header.replaceFirst("^Bearer ", "")))) {
            BackendServer.sendJson(exchange, 403, BackendServer.error(403, "Only the ad's seller may delete it"));
            return;
        }
        if (reason.isEmpty() || REASONS.stream().noneMatch(r -> r.value().equals(reason))) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "delete_reason must be one of the listed reasons"));
            return;
        }
        DELETED.put(id, new Deletion(reason, text(attributes, "delete_description"),
                text(attributes, "delete_recommendation_points"),
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        JsonObject response = new JsonObject();
        response.addProperty("STATUS", "OK");
        response.addProperty("CODE", "200");
        response.addProperty("MSG", "Ad " + id + " deleted");
        response.add("DETAIL", new JsonObject());
        BackendServer.sendJson(exchange, 200, response);
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json == null ? null : json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---------------------------------------------------------------- GraphQL

    /** POST {"operationName", "variables", "query"}: {"data": {...}} or {"errors": [...]}. */
    private static void graphQl(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        String operation = text(request, "operationName");
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String userId = authorization == null ? null : ChatRoutes.uid(authorization.replaceFirst("^Bearer ", ""));
        AuthRoutes.Account account = userId != null && AuthRoutes.isUser(userId) ? AuthRoutes.byId(userId) : null;
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject data = new JsonObject();
        switch (operation) {
            case "MyAdsPage": {
                List<Ad> live = ads(userId, false);
                data.add("getCountLiveAds", count(live.size()));
                data.add("getSoldAdsCount", count(ads(userId, true).size()));
                JsonArray items = new JsonArray();
                for (Ad ad : page(live, variables)) {
                    items.add(liveAd(ad, account, origin));
                }
                JsonObject found = new JsonObject();
                found.add("data", items);
                data.add("findAdsByUserID", found);
                break;
            }
            case "findSoldAdsBy": {
                JsonArray items = new JsonArray();
                for (Ad ad : page(ads(userId, true), variables)) {
                    items.add(soldAd(ad, account));
                }
                data.add("findSoldAdsBy", items);
                break;
            }
            case "DashboardPage": {
                if (account == null) {
                    BackendServer.sendJson(exchange, 200, errors("No such user: " + userId));
                    return;
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("firstname", account.profile.get("firstname"));
                detail.addProperty("lastname", account.profile.get("lastname"));
                String avatar = account.profile.get("avatar_url");
                detail.addProperty("avatar_url", avatar.isEmpty() ? null : avatar);
                detail.addProperty("email", account.email);
                detail.addProperty("created_time", account.createdTime);
                JsonObject details = new JsonObject();
                details.add("DETAIL", detail);
                data.add("getUserDetails", details);
                data.add("getCountLiveAds", count(ads(userId, false).size()));
                JsonObject unread = new JsonObject();
                for (PartRoutes part : PartRoutes.PARTS) {
                    if (part instanceof ChatRoutes chat) {
                        unread.addProperty("unread_count", chat.unreadTotal(userId));
                    }
                }
                data.add("getAllUnreadMessageCount", unread);
                break;
            }
            default:
                BackendServer.sendJson(exchange, 200, errors("Unknown operation: " + operation));
                return;
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        BackendServer.sendJson(exchange, 200, response);
    }

    /** The user's ads that are live (sold false) or deleted as sold (sold true), newest first. */
    private static List<Ad> ads(String userId, boolean sold) {
        List<Ad> result = new ArrayList<>();
        for (Ad ad : BackendData.ADS) {
            if (!ad.sellerId().equals(userId)) {
                continue;
            }
            Deletion deletion = DELETED.get(adId(ad));
            if (sold ? deletion != null && "sold".equals(deletion.reason()) : deletion == null) {
                result.add(ad);
            }
        }
        result.sort((a, b) -> b.postedTs().compareTo(a.postedTs()));
        return result;
    }

    private static List<Ad> page(List<Ad> ads, JsonObject variables) {
        int offset = variables.has("offset") && !variables.get("offset").isJsonNull() ? variables.get("offset").getAsInt() : 0;
        int limit = variables.has("limit") && !variables.get("limit").isJsonNull() ? variables.get("limit").getAsInt() : 10;
        return ads.subList(Math.min(Math.max(offset, 0), ads.size()), Math.min(Math.max(offset, 0) + Math.max(limit, 0), ads.size()));
    }

    private static JsonObject count(int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        return json;
    }

    private static JsonObject errors(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject response = new JsonObject();
        response.add("errors", errors);
        return response;
    }

    private static JsonObject liveAd(Ad ad, AuthRoutes.Account seller, String origin) {
        BackendData.Subarea subarea = BackendData.subarea(ad.subareaId());
        JsonObject links = new JsonObject();
        links.addProperty("image_baseurl", origin + "/images/");
        links.addProperty("image_grid_baseurl", origin + "/images/");
        JsonObject views = new JsonObject();
        int seen = AdViewRoutes.VIEWS.getOrDefault(ad.listId(), 0);
        views.addProperty("label", seen + (seen == 1 ? " view" : " views"));
        JsonObject stats = new JsonObject();
        stats.add("total_adviews", views);
        JsonObject badges = new JsonObject();
        badges.add("data", new JsonArray());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("ad_id", adId(ad));
        attributes.addProperty("list_id", ad.listId());
        attributes.addProperty("user_id", Integer.parseInt(seller.userId));
        attributes.addProperty("email", seller.email);
        attributes.addProperty("subject", ad.subject());
        attributes.addProperty("price", String.format("RM %,d", ad.price()));
        attributes.addProperty("modified_at", ad.postedTs());
        attributes.addProperty("subarea_name", subarea.name());
        attributes.addProperty("image", "ad-" + ad.listId() + ".png");
        attributes.addProperty("inspection_done", false);
        attributes.addProperty("category_id", ad.categoryId());
        attributes.addProperty("escrow_enabled", "0");
        attributes.addProperty("certified", false);
        attributes.addProperty("date", ad.postedTs());
        attributes.add("ad_badges", badges);
        JsonObject item = new JsonObject();
        item.addProperty("type", "ad");
        item.add("links", links);
        item.addProperty("id", ad.listId());
        item.add("ad_stats", stats);
        item.add("attributes", attributes);
        return item;
    }

    private static JsonObject soldAd(Ad ad, AuthRoutes.Account seller) {
        BackendData.Subarea subarea = BackendData.subarea(ad.subareaId());
        JsonObject item = new JsonObject();
        item.addProperty("ad_id", adId(ad));
        item.addProperty("list_id", ad.listId());
        item.addProperty("user_id", Integer.parseInt(seller.userId));
        item.addProperty("user_account_id", Integer.parseInt(seller.userId));
        item.addProperty("email", seller.email);
        item.addProperty("subject", ad.subject());
        item.addProperty("category", Integer.parseInt(ad.categoryId()));
        // The sold ad's row puts "RM " before the price it is given.
        item.addProperty("price", String.format("%,d", ad.price()));
        item.addProperty("region", subarea.regionId());
        item.addProperty("posted_ts", ad.postedTs());
        item.addProperty("city", subarea.id());
        item.addProperty("sold_ts", DELETED.get(adId(ad)).at());
        return item;
    }
}
