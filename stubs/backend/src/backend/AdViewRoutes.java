/*
 * Part of the backend stand-in (see BackendServer): the routes of "view an ad".
 * POST .../vip/v1/car-warranty/request (the submit URL of a car ad's warranty form, on vipBaseUrl)
 * takes a warranty quote request: the form's fields plus ad_id, car_make, car_model, car_mfg_year,
 * car_listing_price and car_location_state. It answers ApiRequest<WarrantyResponseAttributes>
 * ({"data": {"type", "attributes": {"title", "body"}}}), or 422 with VALIDATION_ERROR errors
 * naming the parameter; accepted requests are kept in memory while the server runs.
 * GET .../public/v2/view?list_id= (doveApiBaseUrl) answers an ad's page as ListAdViewApi reads it
 * ({"ad": {...}, "image", "thumb", "contacts"}): its description and pictures, its seller (Ad.sellerId:
 * name, e-mail, phone, and a store's id and url path) and the contact options call, SMS, e-mail and
 * WhatsApp (a job ad: call and apply now), and its ordered_parameters (category, location, price, its
 * values of the category's filters, a car's model and year); a car ad carries the car-warranty badge
 * (value_proposition_box) whose form posts to the warranty request, and its Details tab (sections: its
 * list id and ordered_parameters in one linear section); a deleted or unknown ad answers
 * {"error": {"code": 204}}, which the page shows as an ad that no longer exists. Each page served
 * counts as a view of its ad (VIEWS).
 * GET .../api/user/soldads?user_id=&page=|from=&limit= (uApiBaseUrl) answers a seller's sold ads as
 * SoldAdResponse ({"STATUS", "CODE", "MSG", "page", "result": {"ads": [ListAd], "meta"}}), each price
 * as the Sold tab shows it ("RM 2,100").
 * GET .../ad-recommendation/internal/v1/similar-ads?list_id=&limit= (recommendedAdsUrl) answers the
 * ad's similar ads as RecommendedAdsResponse reads them: the other live ads of its category, newest
 * first, at most limit of them ({"data": [{"id", "type", "attributes", "links"}], "meta"}); an
 * unknown ad answers 404.
 * GET .../public/v2/user/status?member_id= (chatApiUrl) answers a user's status as the ad page's
 * seller info reads it ({"member_id", "status"}): "Online" while the user has a signed-in session
 * at the stand-in's sign-in service (AuthRoutes), else "Offline"; an unknown user answers 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes are matched by path suffix only, so the same handlers answer under any base URL the app
 * is configured with. WARRANTY_REQUESTS and VIEWS are shared static state that other route parts
 * read while the server runs. serve returns false for paths it does not own, so the caller can
 * offer them to the next part.
 */
final class AdViewRoutes implements PartRoutes {

    /** The warranty quote requests taken so far. */
    static final List<JsonObject> WARRANTY_REQUESTS = new CopyOnWriteArrayList<>();
    /** The ad pages served so far, by list id (my ads' view counts, MyAdsRoutes). */
    static final Map<Integer, Integer> VIEWS = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        // Each suffix below is distinct, so the order of these checks does not change which
        // handler runs; a new route whose suffix ends another route's path would have to come
        // first.
        if (rawPath.endsWith("/vip/v1/car-warranty/request")) {
            warranty(exchange);
            return true;
        }
        if (rawPath.endsWith("/ad-recommendation/internal/v1/similar-ads")) {
            // A missing limit becomes "8" here, and a non-numeric one is turned into 8 again
            // inside similarAds.
            similarAds(exchange, query.getOrDefault("list_id", ""), query.getOrDefault("limit", "8"));
            return true;
        }
        if (rawPath.endsWith("/public/v2/user/status")) {
            userStatus(exchange, query.getOrDefault("member_id", ""));
            return true;
        }
        if (rawPath.endsWith("/api/user/soldads")) {
            soldAds(exchange, query);
            return true;
        }
        if (rawPath.endsWith("/public/v2/view")) {
            view(exchange, query.getOrDefault("list_id", ""));
            return true;
        }
        return false;
    }

    /**
     * Answers one ad's page and counts it as a view; only a live ad is served.
     */
    private static void view(HttpExchange exchange, String listId) throws IOException {
        BackendData.Ad ad = null;
        // The loop has no break, so if two ads shared a list id the last live one in
        // BackendData.ADS would be used.
        for (BackendData.Ad a : BackendData.ADS) {
            if (String.valueOf(a.listId()).equals(listId) && MyAdsRoutes.isLive(a)) {
                ad = a;
            }
        }
        JsonObject response = new JsonObject();
        // An unknown or no longer live ad still gets HTTP 200, with the 204 code only in the
        // body's error object, and no view is counted for it.
        if (ad == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 204);
            error.addProperty("message", "No such ad: " + listId);
            response.add("error", error);
            BackendServer.sendJson(exchange, 200, response);
            return;
        }
        // Counts only successfully served pages; merge with Integer::sum starts a new list id at 1
        // and adds 1 on each later view.
        VIEWS.merge(ad.listId(), 1, Integer::sum);
        BackendData.Person seller = BackendData.person(ad.sellerId());
        // A seller counts as a store when storeId is non-zero; only then are the store fields and
        // company type sent and the store name shown instead of first and last name.
        boolean store = seller.storeId() != 0;
        BackendData.Category category = BackendData.category(ad.categoryId());
        BackendData.Subarea subarea = BackendData.subarea(ad.subareaId());
        BackendData.Region region = BackendData.region(subarea.regionId());
        // Page and image URLs are built from the Host header the client sent, so they point back
        // at this server under whatever host and port it was reached on.
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject json = new JsonObject();
        json.addProperty("list_id", String.valueOf(ad.listId()));
        // ad_id is derived as list id plus 100000, so list id 42 gives "100042"; similarAds
        // derives it the same way and the two must stay in step.
        json.addProperty("ad_id", String.valueOf(ad.listId() + 100000));
        json.addProperty("subject", ad.subject());
        json.addProperty("body", ad.description());
        // The %,d pattern groups thousands with the default locale's separator, e.g. 2100 gives
        // "RM 2,100".
        json.addProperty("price", String.format("RM %,d", ad.price()));
        json.addProperty("url", origin + "/vi/" + ad.listId() + ".htm");
        json.addProperty("ad_type", "s");
        json.addProperty("type", store ? "company" : "private");
        json.addProperty("company_ad", store ? "1" : "0");
        if (store) {
            json.addProperty("store_id", String.valueOf(seller.storeId()));
            json.addProperty("c_url_path", seller.urlPath());
            json.addProperty("c_type", "pro");
        }
        json.addProperty("category", category.id());
        json.addProperty("category_name", category.name());
        json.addProperty("region", region.name());
        json.addProperty("region_id", String.valueOf(region.id()));
        json.addProperty("subregion", subarea.name());
        json.addProperty("subregion_id", String.valueOf(subarea.id()));
        json.addProperty("date", ad.postedTs());
        json.addProperty("raw_date", ad.postedTs());
        json.addProperty("user_id", seller.id());
        json.addProperty("name", store ? seller.storeName() : seller.firstname() + " " + seller.lastname());
        json.addProperty("email", seller.email());
        json.addProperty("phone", seller.phone());
        // chat_enable is always "1" here, so the check further down always adds the chat contact.
        json.addProperty("chat_enable", "1");
        response.add("ad", json);
        response.add("ordered_parameters", orderedParameters(ad, category, region, subarea));
        JsonArray images = new JsonArray();
        // The first picture has no number suffix and later ones do: three pictures for list id 42
        // give ad-42.png, ad-42-2.png and ad-42-3.png; zero pictures give an empty array.
        for (int i = 1; i <= ad.pictures(); i++) {
            images.add(origin + "/images/ad-" + ad.listId() + (i == 1 ? "" : "-" + i) + ".png");
        }
        response.add("image", images);
        // deepCopy gives thumb its own array, so changing one list later cannot change the other.
        response.add("thumb", images.deepCopy());
        // Only category 1020 gets the warranty badge and the Details sections; carSections reads
        // ordered_parameters back from the response, so that array must be added before this
        // point.
        if (category.id().equals("1020")) {
            response.add("value_proposition_box", warrantyBox(origin));
            response.add("sections", carSections(ad, response.getAsJsonArray("ordered_parameters")));
        }
        JsonArray contacts = new JsonArray();
        contacts.add(contact("call", false, ""));
        // Category 7020 gets call plus a primary apply-now contact; every other category gets
        // call, SMS with a prefilled question naming the ad, e-mail and a primary WhatsApp link to
        // the seller's phone.
        if (category.id().equals("7020")) {
            contacts.add(contact("applynow", true, ""));
        } else {
            contacts.add(contact("sms", false, "Hi, is \"" + ad.subject() + "\" still available?"));
            contacts.add(contact("email", false, ""));
            JsonObject whatsApp = contact("wa", true, "");
            whatsApp.addProperty("url", "whatsapp://send?phone=" + seller.phone());
            contacts.add(whatsApp);
        }
        if ("1".equals(json.get("chat_enable").getAsString())) {
            contacts.add(contact("chat", false, ""));
        }
        response.add("contacts", contacts);
        BackendServer.sendJson(exchange, 200, response);
    }

    /**
     * Unlike view, the lookup here does not require the ad to be live, so a deleted ad's similar
     * ads are still answered; only a list id absent from BackendData.ADS gives 404.
     */
    private static void similarAds(HttpExchange exchange, String listId, String limitText) throws IOException {
        BackendData.Ad ad = null;
        for (BackendData.Ad a : BackendData.ADS) {
            if (String.valueOf(a.listId()).equals(listId)) {
                ad = a;
            }
        }
        if (ad == null) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + listId));
            return;
        }
        int limit;
        try {
            limit = Integer.parseInt(limitText);
        } catch (NumberFormatException e) {
            limit = 8;
        }
        List<BackendData.Ad> similar = new ArrayList<>();
        for (BackendData.Ad a : BackendData.ADS) {
            // Candidates share the ad's category, exclude the ad itself and must be live.
            if (a.listId() != ad.listId() && a.categoryId().equals(ad.categoryId()) && MyAdsRoutes.isLive(a)) {
                similar.add(a);
            }
        }
        // Sorted by postedTs in descending order before the limit is applied, so the limit keeps
        // the first entries of that order.
        similar.sort(Comparator.comparing(BackendData.Ad::postedTs).reversed());
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonArray data = new JsonArray();
        // A negative limit is clamped to 0 and a large one to the list size: limit 3 with 5
        // candidates shows 3; limit -1 shows none.
        for (BackendData.Ad a : similar.subList(0, Math.min(Math.max(limit, 0), similar.size()))) {
            BackendData.Category category = BackendData.category(a.categoryId());
            // When the category's parent is not found, the level-one fields fall back to the
            // category itself.
            BackendData.Category parent = BackendData.category(category.parentId());
            BackendData.Subarea subarea = BackendData.subarea(a.subareaId());
            BackendData.Region region = BackendData.region(subarea.regionId());
            String image = origin + "/images/ad-" + a.listId() + ".png";
            JsonObject attributes = new JsonObject();
            attributes.add("ad_params", new JsonArray());
            attributes.addProperty("category_id", category.id());
            attributes.addProperty("category_name", category.name());
            attributes.addProperty("category_level_one_id", parent == null ? category.id() : parent.id());
            attributes.addProperty("category_level_one_name", parent == null ? category.name() : parent.name());
            attributes.addProperty("category_level_two_id", category.id());
            attributes.addProperty("category_level_two_name", category.name());
            attributes.addProperty("image", image);
            attributes.addProperty("list_id", a.listId());
            attributes.addProperty("price_alias", a.price());
            attributes.addProperty("price_label", String.format("RM %,d", a.price()));
            attributes.addProperty("subject", a.subject());
            attributes.addProperty("url", origin + "/vi/" + a.listId() + ".htm");
            attributes.addProperty("ad_id", String.valueOf(a.listId() + 100000));
            attributes.addProperty("ad_type", "s");
            attributes.addProperty("company_ad", false);
            attributes.addProperty("region_id", String.valueOf(region.id()));
            attributes.addProperty("region_name", region.name());
            attributes.addProperty("subarea_id", String.valueOf(subarea.id()));
            attributes.addProperty("subarea_name", subarea.name());
            JsonObject links = new JsonObject();
            links.addProperty("image_grid", image);
            JsonObject item = new JsonObject();
            item.addProperty("id", a.listId());
            item.addProperty("type", "ad");
            item.add("attributes", attributes);
            item.add("links", links);
            data.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("took", 0);
        // total_results counts every candidate while total_showing counts only those sent, e.g. 5
        // and 3 for the example above.
        meta.addProperty("total_results", similar.size());
        meta.addProperty("total_showing", data.size());
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("meta", meta);
        BackendServer.sendJson(exchange, 200, response);
    }

    /** GET soldads?user_id&(page|from)&limit: the seller's ads deleted as sold, newest first, as SoldAdResponse. */
    private static void soldAds(HttpExchange exchange, Map<String, String> query) throws IOException {
        // A missing user_id compares unequal to every seller id, giving an empty result rather
        // than an error.
        List<BackendData.Ad> sold = new ArrayList<>();
        for (BackendData.Ad a : BackendData.ADS) {
            if (a.sellerId().equals(query.get("user_id")) && MyAdsRoutes.isSold(a)) {
                sold.add(a);
            }
        }
        sold.sort(Comparator.comparing(BackendData.Ad::postedTs).reversed());
        // Unlike similarAds, a non-numeric limit, page or from is not caught here;
        // Integer.parseInt throws NumberFormatException out of the handler.
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        // page takes precedence over from and is 1-based: page 2 with limit 20 starts at index 20
        // and sends at most indices 20 to 39.
        int from = query.containsKey("page") ? (Integer.parseInt(query.get("page")) - 1) * limit
                : Integer.parseInt(query.getOrDefault("from", "0"));
        JsonArray data = new JsonArray();
        // The start is clamped to 0 but the end still uses the raw from, so page 0 with limit 20
        // gives from -20, start 0, end 0 and sends nothing.
        for (int i = Math.max(from, 0); i < sold.size() && i < from + limit; i++) {
            JsonObject ad = BackendServer.listAd(sold.get(i), exchange);
            // Replaces the price listAd produced with its price_label, so each sold ad shows a
            // formatted amount such as "RM 2,100".
            ad.add("price", ad.get("price_label"));
            data.add(ad);
        }
        JsonObject result = new JsonObject();
        result.add("data", new JsonArray());
        result.add("ads", data);
        result.add("included", new JsonArray());
        // meta carries the seller's total sold count alongside the number sent on this page.
        result.add("meta", BackendServer.meta(sold.size(), data.size()));
        JsonObject response = new JsonObject();
        response.addProperty("STATUS", "OK");
        response.addProperty("CODE", "200");
        response.addProperty("MSG", "OK");
        // page is echoed as the client sent it, or "1" when paging used from instead.
        response.addProperty("page", query.getOrDefault("page", "1"));
        response.add("result", result);
        BackendServer.sendJson(exchange, 200, response);
    }

    private static void userStatus(HttpExchange exchange, String memberId) throws IOException {
        // Unknown members get 404; a known member is Online only while AuthRoutes reports a
        // signed-in session.
        if (!AuthRoutes.isUser(memberId)) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such user: " + memberId));
            return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("member_id", memberId);
        response.addProperty("status", AuthRoutes.isSignedIn(memberId) ? "Online" : "Offline");
        BackendServer.sendJson(exchange, 200, response);
    }

    /** A car ad's badge: its link opens the car-warranty form, which posts to the warranty request route. */
    private static JsonObject warrantyBox(String origin) {
        // The three form fields are parsed from a fixed JSON literal instead of being built one by
        // one.
        JsonObject fields = JsonParser.parseString("{\"fields\": ["
                + "{\"field_name\": \"name\", \"field_placeholder\": \"Your name\", \"keyboard\": \"text\"},"
                + "{\"field_name\": \"phone_number\", \"field_placeholder\": \"Phone number\", \"keyboard\": \"tel\"},"
                + "{\"field_name\": \"email\", \"field_placeholder\": \"E-mail\", \"keyboard\": \"email\"}]}").getAsJsonObject();
        JsonObject submit = new JsonObject();
        submit.addProperty("label", "Get a quote");
        submit.addProperty("gtm_label", "car_warranty_submit");
        // The submit URL is built on the same origin, so the app's form posts come back to the
        // warranty route matched in serve.
        submit.addProperty("url", origin + "/vip/v1/car-warranty/request");
        JsonObject section2 = new JsonObject();
        section2.addProperty("title", "Your details");
        section2.add("fields", fields.get("fields"));
        section2.add("submit_button", submit);
        JsonObject section1 = new JsonObject();
        section1.addProperty("title", "Protect your car");
        section1.addProperty("description", "A warranty covers the repair costs of the engine and gearbox.");
        JsonObject form = new JsonObject();
        form.addProperty("id", "car_warranty");
        form.addProperty("navigation_title", "Car warranty");
        form.add("section_1", section1);
        form.add("section_2", section2);
        JsonObject clickAction = new JsonObject();
        clickAction.add("form", form);
        JsonObject link = new JsonObject();
        link.addProperty("label", "Get a warranty quote");
        link.addProperty("gtm_label", "car_warranty");
        link.add("click_action", clickAction);
        JsonObject badge = new JsonObject();
        badge.addProperty("text", "Car warranty");
        JsonObject body = new JsonObject();
        body.addProperty("text", "Cover this car against repair costs.");
        JsonObject item = new JsonObject();
        item.addProperty("id", "car_warranty");
        item.add("badge_composed", badge);
        item.add("body", body);
        item.add("link", link);
        JsonArray children = new JsonArray();
        children.add(item);
        JsonObject box = new JsonObject();
        box.add("children", children);
        box.addProperty("colour", "#2DB2E2");
        return box;
    }

    /**
     * The ad's parameters as the ad page lists them (id, label, value shown, real_value): its category,
     * location and price, then its values of its parent's and its category's filters (BackendData.AD_PARAMS:
     * a choice by its text, a range by its amount) and a car's model and year (BackendData.CARS).
     */
    private static JsonArray orderedParameters(BackendData.Ad ad, BackendData.Category category,
                                               BackendData.Region region, BackendData.Subarea subarea) {
        JsonArray params = new JsonArray();
        params.add(parameter("category_id", "Category", category.name(), category.id()));
        params.add(parameter("location", "Location", subarea.name() + ", " + region.name(), region.name()));
        params.add(parameter("price", "Price", String.format("RM %,d", ad.price()), String.valueOf(ad.price())));
        Map<String, Integer> values = BackendData.AD_PARAMS.getOrDefault(ad.listId(), Map.of());
        // The parent's filters come before the category's own, and within each group the order
        // follows BackendData.CATEGORY_FILTERS; an ad with no AD_PARAMS entry gets only category,
        // location and price, plus a car's model and year.
        for (String categoryId : new String[] {category.parentId(), category.id()}) {
            for (BackendData.CategoryFilter f : BackendData.CATEGORY_FILTERS) {
                Integer value = values.get(f.key());
                if (f.categoryId().equals(categoryId) && value != null) {
                    // A single-choice value is a 1-based index into the filter's values, so 2
                    // shows values.get(1); any other type shows the number grouped, e.g. 125000
                    // shows "125,000" with real_value "125000".
                    String text = "single".equals(f.type()) ? f.values().get(value - 1) : String.format("%,d", value);
                    params.add(parameter(f.key(), f.label(), text, "single".equals(f.type()) ? text : String.valueOf(value)));
                }
            }
        }
        // Model and year are added only for list ids present in BackendData.CARS, after all filter
        // values.
        BackendData.Car car = BackendData.CARS.get(ad.listId());
        if (car != null) {
            params.add(parameter("model", "Model", car.model(), car.model()));
            params.add(parameter("manufactured_date", "Year", String.valueOf(car.year()), String.valueOf(car.year())));
        }
        return params;
    }

    /** A car's Details tab as the page reads it: one linear "normal" section, its list id, then its ordered parameters. */
    private static JsonObject carSections(BackendData.Ad ad, JsonArray orderedParameters) {
        JsonArray params = new JsonArray();
        params.add(parameter("list_id", "List ID", String.valueOf(ad.listId()), String.valueOf(ad.listId())));
        // Appends a deep copy, so the Details section and the response's ordered_parameters never
        // share JsonObjects.
        params.addAll(orderedParameters.deepCopy());
        JsonObject normal = new JsonObject();
        normal.addProperty("layout", "linear");
        normal.add("params", params);
        JsonArray normals = new JsonArray();
        normals.add(normal);
        JsonObject sections = new JsonObject();
        sections.add("normal", normals);
        return sections;
    }

    private static JsonObject parameter(String id, String label, String value, String realValue) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("label", label);
        json.addProperty("value", value);
        json.addProperty("real_value", realValue);
        return json;
    }

    private static JsonObject contact(String type, boolean primary, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("primary", primary);
        json.addProperty("message", message);
        return json;
    }

    private static void warranty(HttpExchange exchange) throws IOException {
        // Any method other than POST is refused with 405 before the body is read.
        if (!"POST".equals(exchange.getRequestMethod())) {
            BackendServer.sendJson(exchange, 405, BackendServer.error(405, "Only POST is served"));
            return;
        }
        // The body must be a JSON object; all field checks run and collect their errors before
        // anything is answered, so one 422 reply names every bad field at once.
        JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        JsonArray errors = new JsonArray();
        String name = text(request, "name");
        String phone = text(request, "phone_number");
        String email = text(request, "email");
        if (name.isBlank()) {
            errors.add(validation("name", "required", "Please enter your name"));
        }
        // The phone must be 9 to 12 digits with an optional leading plus: "+60123456789" has 11
        // digits and passes, "12345678" has 8 and fails.
        if (!phone.matches("\\+?[0-9]{9,12}")) {
            errors.add(validation("phone_number", "invalid", "Please enter a valid phone number"));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(validation("email", "invalid", "Please enter a valid e-mail address"));
        }
        // A missing ad_id is reported in the same errors array but with its own shape, status
        // "400" instead of VALIDATION_ERROR.
        if (text(request, "ad_id").isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "400");
            error.addProperty("code", "400");
            error.addProperty("title", "Request not sent");
            error.addProperty("detail", "The ad of this request is missing");
            errors.add(error);
        }
        if (errors.size() > 0) {
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            BackendServer.sendJson(exchange, 422, body);
            return;
        }
        // Only requests that passed every check are stored, with every field they came with.
        WARRANTY_REQUESTS.add(request);
        // Make and model are joined and trimmed; when both are empty the reply simply leaves out
        // the "for the ..." part.
        String car = (text(request, "car_make") + " " + text(request, "car_model")).trim();
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", "Request received");
        attributes.addProperty("body", "Thank you, " + name + ". We will contact you at " + phone
                + " with a warranty quote" + (car.isEmpty() ? "" : " for the " + car) + ".");
        JsonObject data = new JsonObject();
        data.addProperty("type", "car_warranty");
        data.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", data);
        BackendServer.sendJson(exchange, 200, response);
    }

    /**
     * Builds one 422 validation error whose source names the offending parameter and an error code
     * such as required or invalid.
     */
    private static JsonObject validation(String parameter, String code, String detail) {
        JsonObject source = new JsonObject();
        source.addProperty("parameter", parameter);
        source.addProperty("error_code", code);
        JsonObject error = new JsonObject();
        error.addProperty("status", "VALIDATION_ERROR");
        error.addProperty("code", "422");
        error.add("source", source);
        error.addProperty("title", "Invalid field");
        error.addProperty("detail", detail);
        return error;
    }

    /**
     * An absent field or a JSON null both read as "", so the checks above never see null.
     */
    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
