/*
 * Part of the backend stand-in (see BackendServer): the routes of the ad listing and its keyword
 * search. It serves, from BackendData's ads:
 *   GET .../v1/search/include/featured  (SearchApi.searchFeatured, eagle host), and .../v1/search
 *       without ad_id (SearchApi.search: the ad page's next ads, a seller's profile): the live ads
 *       matching q (words of the subject), category (the ad's or its parent's), region, subarea, price
 *       ("min-max", either end may be empty), each category filter (BackendData.AD_PARAMS: a choice's
 *       number, a range as "min-max"), user_id (the seller), store (the seller's store) and
 *       sort (1 latest, 2 lowest price, 3 highest), the property deal (type "sell" or "let", or the
 *       categories 2001 and 2002: property for sale, for rent; BackendData.PROPERTY_DEALS),
 *       paged by from and limit: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>.
 *   GET .../v1/count  (SearchApi.countAds): CountResponse {"meta": {"count"}} for the same filters.
 *   GET .../magpie/public/{version}/keywords/search?q  (KeywordSuggestionApi): SearchSuggestionResponse,
 *       one "keywords_withcat" suggestion per category holding ads whose subject has q (suggest_from
 *       "in <category>", which the app shows after the keyword), then one
 *       "keywords_withoutcat" per subject word starting with q.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendData.Ad;
import backend.BackendData.Category;

final class ListingRoutes implements PartRoutes {

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        try {
            if (rawPath.endsWith("/v1/search/include/featured")
                    || (rawPath.endsWith("/v1/search") && !rawPath.contains("/v1/app/") && !query.containsKey("ad_id"))) {
                BackendServer.sendJson(exchange, 200, search(exchange, query));
            } else if (rawPath.endsWith("/v1/count") && !rawPath.contains("/v1/app/")) {
                JsonObject meta = new JsonObject();
                meta.addProperty("count", matching(query).size());
                JsonObject response = new JsonObject();
                response.add("meta", meta);
                BackendServer.sendJson(exchange, 200, response);
            } else if (rawPath.matches(".*/magpie/public/[^/]+/keywords/search")) {
                BackendServer.sendJson(exchange, 200, suggestions(query.get("q")));
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, e.getMessage()));
        }
        exchange.close();
        return true;
    }

    private static JsonObject search(HttpExchange exchange, Map<String, String> query) {
        int from = number(query.get("from"), 0);
        int limit = number(query.get("limit"), 20);
        if (from < 0 || limit < 0) {
            throw new IllegalArgumentException("from and limit must not be negative");
        }
        List<Ad> ads = matching(query);
        JsonArray data = new JsonArray();
        for (int i = from; i < ads.size() && i < from + limit; i++) {
            Ad ad = ads.get(i);
            data.add(BackendServer.commonData("ad", String.valueOf(ad.listId()), BackendServer.listAd(ad, exchange)));
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("ads", new JsonArray());
        response.add("included", new JsonArray());
        response.add("meta", BackendServer.meta(ads.size(), data.size()));
        return response;
    }

    /** The ads the query's filters let through, in the order of its sort. */
    private static List<Ad> matching(Map<String, String> query) {
        String q = query.get("q");
        String category = query.get("category");
        // The property landing's deals: "sell" or "let" as the type, or its "all properties for sale" (2001)
        // and "for rent" (2002) categories, which are the property category's ads of that deal.
        String deal = "2001".equals(category) ? "sell" : "2002".equals(category) ? "let" : query.get("type");
        category = "2001".equals(category) || "2002".equals(category) ? "2000" : category;
        boolean byDeal = "sell".equals(deal) || "let".equals(deal);
        String region = query.get("region");
        String subarea = query.get("subarea");
        String userId = query.get("user_id");
        String store = query.get("store");
        List<Ad> result = new ArrayList<>();
        for (Ad ad : BackendData.ADS) {
            Category c = BackendData.category(ad.categoryId());
            BackendData.Subarea s = BackendData.subarea(ad.subareaId());
            if ((q == null || hasWords(ad.subject(), q))
                    && (category == null || category.equals(c.id()) || category.equals(c.parentId()))
                    && (region == null || region.equals(String.valueOf(s.regionId())))
                    && (subarea == null || subarea.equals(String.valueOf(s.id())))
                    && within(ad.price(), "price", query.get("price")) && hasParams(ad, query) && MyAdsRoutes.isLive(ad)
                    && (!byDeal || deal.equals(BackendData.PROPERTY_DEALS.get(ad.listId())))
                    && (userId == null || userId.equals(ad.sellerId()))
                    && (store == null || store.equals(String.valueOf(BackendData.person(ad.sellerId()).storeId())))) {
                result.add(ad);
            }
        }
        String sort = query.getOrDefault("sort", "1");
        if ("2".equals(sort)) {
            result.sort(Comparator.comparingInt(Ad::price));
        } else if ("3".equals(sort)) {
            result.sort(Comparator.comparingInt(Ad::price).reversed());
        } else {
            result.sort(Comparator.comparing(Ad::postedTs).reversed());
        }
        return result;
    }

    /** True when the ad has the value that each category filter of the query asks for (BackendData.AD_PARAMS). */
    private static boolean hasParams(Ad ad, Map<String, String> query) {
        Map<String, Integer> params = BackendData.AD_PARAMS.getOrDefault(ad.listId(), Map.of());
        for (BackendData.CategoryFilter f : BackendData.CATEGORY_FILTERS) {
            String wanted = query.get(f.key());
            Integer value = params.get(f.key());
            if (wanted != null && !wanted.isEmpty() && (value == null || ("range".equals(f.type())
                    ? !within(value, f.key(), wanted) : !wanted.equals(String.valueOf(value))))) {
                return false;
            }
        }
        return true;
    }

    /** True when value lies in range ("min-max", either end may be empty); a missing range lets all through. */
    private static boolean within(int value, String key, String range) {
        if (range == null || range.isEmpty()) {
            return true;
        }
        int dash = range.indexOf('-');
        if (dash < 0) {
            throw new IllegalArgumentException(key + " must be min-max");
        }
        return value >= number(range.substring(0, dash), Integer.MIN_VALUE)
                && value <= number(range.substring(dash + 1), Integer.MAX_VALUE);
    }

    /** True when every word of q is in the subject (ignoring case). */
    private static boolean hasWords(String subject, String q) {
        String lower = subject.toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject suggestions(String q) {
        if (q == null || q.isBlank()) {
            throw new IllegalArgumentException("q is required");
        }
        String keyword = q.trim();
        Map<String, Integer> perCategory = new LinkedHashMap<>();
        Set<String> words = new LinkedHashSet<>();
        for (Ad ad : BackendData.ADS) {
            if (hasWords(ad.subject(), keyword)) {
                perCategory.merge(ad.categoryId(), 1, Integer::sum);
            }
            for (String word : ad.subject().toLowerCase(Locale.ROOT).split("[^\\p{Alnum}]+")) {
                if (word.startsWith(keyword.toLowerCase(Locale.ROOT))) {
                    words.add(word);
                }
            }
        }
        JsonArray data = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Integer> entry : perCategory.entrySet()) {
            Category c = BackendData.category(entry.getKey());
            JsonObject attributes = suggestion(keyword, "in " + c.name(), "keywords_withcat");
            attributes.addProperty("category_id", Integer.parseInt(c.id()));
            attributes.addProperty("data_type", "category");
            attributes.addProperty("description", entry.getValue() + " ads");
            JsonObject filter = new JsonObject();
            filter.addProperty("type", "category");
            filter.addProperty("value", c.id());
            attributes.getAsJsonArray("filter").add(filter);
            data.add(item(id++, "keywords_withcat", attributes));
        }
        for (String word : words) {
            data.add(item(id++, "keywords_withoutcat", suggestion(word, "", "keywords_withoutcat")));
        }
        JsonObject meta = new JsonObject();
        JsonArray total = new JsonArray();
        total.add(data.size());
        meta.add("total-results", total);
        meta.addProperty("total-showing", data.size());
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("meta", meta);
        return response;
    }

    private static JsonObject suggestion(String keyword, String from, String type) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("type", type);
        attributes.addProperty("suggest_from", from);
        attributes.addProperty("label", keyword);
        attributes.addProperty("suggest_keyword", keyword);
        attributes.add("filter", new JsonArray());
        return attributes;
    }

    private static JsonObject item(int id, String type, JsonObject attributes) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(id));
        item.addProperty("type", type);
        item.add("attributes", attributes);
        return item;
    }

    private static int number(String value, int fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + value);
        }
    }
}
