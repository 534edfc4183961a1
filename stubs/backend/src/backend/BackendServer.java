/*
 * Stand-in for the program's backend server (see README "Stand-ins"). It answers the calls of
 * the start path (api/ConfigApi.java) from the small data set in BackendData, on a loopback port
 * only. The JSON shapes follow the response models in com/melnotix/model.
 *
 * Paths: the config API (base URL theMaskBaseUrl, "<maskHost>/v1/app/") is served under any
 * prefix that ends in /v1/app/, and the mask version (theMaskVersionUrl) at any path ending in
 * /v1/version. Ad images that the answers name are served under /images/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import backend.BackendData.Ad;
import backend.BackendData.Category;
import backend.BackendData.CategoryFilter;
import backend.BackendData.Region;
import backend.BackendData.Subarea;

public final class BackendServer {

    /** The port main() uses when none is given. */
    public static final int DEFAULT_PORT = 8089;

    private static final String API_PREFIX = "/v1/app/";
    private static final String VERSION_PATH = "/v1/version";
    private static final String IMAGES_PREFIX = "/images/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private BackendServer() {
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 picks a free one) and returns it; the
     * caller reads the port from getAddress() and stops it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (PartRoutes part : PartRoutes.PARTS) {
            if (part instanceof ChatRoutes chat) {
                chat.reset();
            }
        }
        server.createContext("/", new Router());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        HttpServer server = start(port);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("Backend stand-in on " + base);
        System.out.println("  config API base: " + base + API_PREFIX);
        System.out.println("  mask version:    " + base + VERSION_PATH);
    }

    // ---------------------------------------------------------------- routing

    /** One request as the handlers see it: the path after the API prefix and the query. */
    private record Request(HttpExchange exchange, String prefix, String path, Map<String, String> query) {

        String param(String name) {
            return query.get(name);
        }

        /** The absolute URL of this server as the client reached it, e.g. http://127.0.0.1:8089 */
        String origin() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                InetSocketAddress local = exchange.getLocalAddress();
                host = local.getHostString() + ":" + local.getPort();
            }
            return "http://" + host;
        }

        String apiBase() {
            return origin() + prefix + API_PREFIX;
        }

        String image(String name) {
            return origin() + IMAGES_PREFIX + name + ".png";
        }
    }

    private interface Endpoint {
        Object answer(Request request) throws HttpError;
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private static final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String rawPath = exchange.getRequestURI().getRawPath();
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                // Each part's routes, in its own file of this package, any method; see PartRoutes.
                for (PartRoutes part : PartRoutes.PARTS) {
                    if (part.serve(exchange, rawPath, query)) {
                        return;
                    }
                }
                if (!"GET".equals(exchange.getRequestMethod())) {
                    throw new HttpError(405, "Only GET is served");
                }
                // Insert ad, new apartment and safe deal: search and escrow routes.
                Endpoint formOrSearch = formAndSearchRoute(rawPath);
                if (formOrSearch != null) {
                    sendJson(exchange, 200, formOrSearch.answer(new Request(exchange, "", rawPath, query)));
                    return;
                }
                if (rawPath.startsWith(IMAGES_PREFIX)) {
                    sendImage(exchange, decode(rawPath.substring(IMAGES_PREFIX.length())));
                    return;
                }
                if (rawPath.endsWith(VERSION_PATH)) {
                    String prefix = rawPath.substring(0, rawPath.length() - VERSION_PATH.length());
                    sendJson(exchange, 200, version(new Request(exchange, prefix, "", query)));
                    return;
                }
                if (Sellers.serve(exchange, rawPath, query)) {
                    return;
                }
                int at = rawPath.indexOf(API_PREFIX);
                if (at < 0) {
                    throw new HttpError(404, "No such path: " + rawPath);
                }
                String prefix = rawPath.substring(0, at);
                String path = rawPath.substring(at + API_PREFIX.length());
                Request request = new Request(exchange, prefix, path, query);
                Endpoint endpoint = route(path);
                if (endpoint == null) {
                    throw new HttpError(404, "No such path: " + rawPath);
                }
                sendJson(exchange, 200, endpoint.answer(request));
            } catch (HttpError e) {
                sendJson(exchange, e.status, error(e.status, e.getMessage()));
            } catch (ChatRoutes.ExpiredToken e) {
                sendJson(exchange, 401, ChatRoutes.invalidToken(e.getMessage()));
            } catch (RuntimeException e) {
                sendJson(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        }
    }

    private static Endpoint route(String path) {
        switch (path) {
            case "config/android":
                return BackendServer::config;
            case "categories":
                return BackendServer::categories;
            case "locations":
                return BackendServer::locations;
            case "filter/common":
                return BackendServer::filterCommon;
            case "home":
                return BackendServer::home;
            case "ads":
                return BackendServer::ads;
            default:
                if (path.startsWith("filter/") && path.indexOf('/', "filter/".length()) < 0) {
                    return BackendServer::filterByCategory;
                }
                return null;
        }
    }

    // ---------------------------------------------------------------- sellers

    /**
     * Sellers' public profiles: the profile search API (owlBaseUrl, ".../owl/v1/private/user/"),
     * GET search?user_id= or search?url_path=, answers ProfileResponse ({"code", "message", "user"})
     * for a person of BackendData.PEOPLE.
     */
    private static final class Sellers {

        static boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
            if (!rawPath.endsWith("/owl/v1/private/user/search")) {
                return false;
            }
            String userId = query.get("user_id");
            String urlPath = query.get("url_path");
            for (BackendData.Person seller : BackendData.PEOPLE) {
                if (seller.id().equals(userId)
                        || (urlPath != null && urlPath.equals(seller.urlPath()))) {
                    JsonObject response = new JsonObject();
                    response.addProperty("code", "200");
                    response.addProperty("message", "OK");
                    response.add("user", user(seller));
                    sendJson(exchange, 200, response);
                    return true;
                }
            }
            sendJson(exchange, 404, error(404, "No such seller"));
            return true;
        }

        private static JsonObject user(BackendData.Person seller) {
            boolean store = seller.storeId() != 0;
            String name = seller.firstname() + " " + seller.lastname();
            JsonObject user = new JsonObject();
            user.addProperty("user_id", Integer.parseInt(seller.id()));
            user.addProperty("name", name);
            user.addProperty("private_username", store ? null : name);
            user.addProperty("private_region", seller.region());
            user.addProperty("account_type", store ? "store" : "private");
            if (store) {
                user.addProperty("store_id", seller.storeId());
                user.addProperty("store_name", seller.storeName());
                user.addProperty("store_region", seller.region());
                user.addProperty("store_params_url_path", seller.urlPath());
            }
            return user;
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** GET /v1/version: TheMaskVersion ("themask", "khal"); the app adds its own version. */
    private static Object version(Request request) {
        JsonObject version = new JsonObject();
        version.addProperty("themask", BackendData.MASK_API_VERSION);
        version.addProperty("khal", BackendData.KHAL_API_VERSION);
        return version;
    }

    /**
     * GET config/android?userId&platform&app_version&os&device_model: AppConfig<CommonConfig>.
     * The upgrade section depends on app_version and os, security.user_ip is the caller's address.
     */
    private static Object config(Request request) throws HttpError {
        String platform = request.param("platform");
        if (platform != null && !"android".equals(platform)) {
            throw new HttpError(400, "platform must be android");
        }
        int latest = Integer.getInteger("app.backend.latest-app-version", BackendData.LATEST_APP_VERSION);
        int minSupported = Integer.getInteger("app.backend.min-app-version", BackendData.MIN_SUPPORTED_APP_VERSION);
        int appVersion = intParam(request, "app_version", latest);
        int os = intParam(request, "os", BackendData.MIN_OS_VERSION);

        JsonObject attributes = new JsonObject();

        boolean forced = appVersion < minSupported || os < BackendData.MIN_OS_VERSION;
        boolean upgrade = forced || appVersion < latest;
        JsonObject page = new JsonObject();
        page.addProperty("title", "Update available");
        page.addProperty("message", forced ? "This version is no longer supported. Please update."
                : "A newer version of the app is available.");
        page.addProperty("page_name", "homepage");
        page.addProperty("force", forced);
        JsonArray pages = new JsonArray();
        if (upgrade) {
            pages.add(page);
        }
        JsonObject screen = new JsonObject();
        screen.add("pages", pages);
        screen.addProperty("count", BackendData.UPGRADE_PROMPT_DAYS);
        JsonObject appUpgrade = new JsonObject();
        appUpgrade.addProperty("title", page.get("title").getAsString());
        appUpgrade.addProperty("message", page.get("message").getAsString());
        appUpgrade.addProperty("force", forced);
        appUpgrade.addProperty("version", latest);
        appUpgrade.addProperty("min_os_version", BackendData.MIN_OS_VERSION);
        appUpgrade.addProperty("enable", upgrade);
        appUpgrade.add("screen", screen);
        attributes.add("app_upgrade", appUpgrade);

        JsonObject midRect = new JsonObject();
        midRect.addProperty("main_enable", false);
        midRect.addProperty("adunit_id", "");
        midRect.addProperty("enable_category", "");
        JsonObject dfp = new JsonObject();
        dfp.add("adview_mid_rectangular", midRect);
        attributes.add("dfp", dfp);

        JsonObject maintenance = new JsonObject();
        for (String section : new String[] {"listing", "chat", "insert_ad", "login"}) {
            JsonObject m = new JsonObject();
            m.addProperty("enable", false);
            m.addProperty("title", "");
            m.addProperty("message", "");
            maintenance.add(section, m);
        }
        attributes.add("maintenance", maintenance);

        JsonObject chat = new JsonObject();
        chat.addProperty("enable_chat", true);
        chat.addProperty("online_timer", 60);
        chat.addProperty("re_register_device_timer", 86400);
        chat.addProperty("show_typing_timer", 3);
        chat.addProperty("typing_timer", 5);
        attributes.add("chat", chat);

        JsonObject adView = new JsonObject();
        adView.addProperty("disable_chat_validation", false);
        adView.addProperty("chat_only_category", "");
        adView.add("feature_not_available", JsonNull.INSTANCE);
        attributes.add("adview", adView);

        // Replies to a job ad (apply now, AdViewRoutes) need a signed-in user: the ad page asks for a sign-in first.
        JsonObject requiredLogin = new JsonObject();
        requiredLogin.addProperty("required_login_category_for_adreply", "7020");
        attributes.add("required_login", requiredLogin);

        JsonObject favourite = new JsonObject();
        favourite.addProperty("max_favourite", "100");
        attributes.add("favourite", favourite);

        JsonObject security = new JsonObject();
        security.addProperty("user_ip", request.exchange().getRemoteAddress().getAddress().getHostAddress());
        attributes.add("security", security);

        JsonObject pdpn = new JsonObject();
        pdpn.addProperty("enabled", "0");
        pdpn.addProperty("opt_in_value", "0");
        attributes.add("pdpn", pdpn);

        JsonObject analytics = new JsonObject();
        analytics.addProperty("appsflyer_enabled", false);
        attributes.add("analytic_tagging", analytics);

        // Web pages: web links may open in the in-app web view.
        JsonObject webLinks = new JsonObject();
        webLinks.addProperty("is_enabled", true);
        attributes.add("allow_all_deeplink_web_url", webLinks);

        JsonObject survey = new JsonObject();
        survey.addProperty("active_survey_id", 0);
        attributes.add("survey", survey);

        // Chat: the chat photos' limits and upload host (ChatRoutes keeps the photos).
        JsonObject imageConfig = new JsonObject();
        imageConfig.addProperty("min_height_px", 40);
        imageConfig.addProperty("min_width_px", 40);
        imageConfig.addProperty("max_width_px", 720);
        imageConfig.addProperty("max_height_px", 960);
        JsonArray mimeTypes = new JsonArray();
        mimeTypes.add("image/jpeg");
        mimeTypes.add("image/png");
        imageConfig.add("allowed_mime_type", mimeTypes);
        JsonObject upload = new JsonObject();
        upload.addProperty("error_msg", "An unexpected error has occured.");
        upload.addProperty("type", "chat");
        upload.addProperty("url", request.origin() + "/chat/images");
        upload.addProperty("service", "iris");
        JsonObject lightChat = new JsonObject();
        lightChat.addProperty("max_images", 5);
        lightChat.add("image_config", imageConfig);
        lightChat.add("upload", upload);
        lightChat.add("validation", new JsonArray());
        attributes.add("light_chat", lightChat);

        JsonObject response = new JsonObject();
        response.add("data", commonData("config", "android", attributes));
        return response;
    }

    /** GET categories: KongGatewayResponseModel<CommonData<CategoryAttribute>, MetaModel>. */
    private static Object categories(Request request) {
        // The first entry is the "all categories" row: no id, its one value the unfiltered choice.
        JsonObject all = new JsonObject();
        all.addProperty("id", "");
        all.addProperty("parentId", "");
        all.addProperty("key", "category");
        all.addProperty("name", "All categories");
        all.add("subcategory", new JsonArray());
        // Its sub-key selects the "all" type, whose order lays out the filter screen without a category.
        JsonObject type = new JsonObject();
        type.addProperty("ref", "type");
        type.addProperty("key", "type");
        type.addProperty("value", "all");
        JsonArray subKey = new JsonArray();
        subKey.add(type);
        all.add("sub_key", subKey);
        JsonObject allChoice = all.deepCopy();
        allChoice.add("value", new JsonArray());
        JsonArray allValue = new JsonArray();
        allValue.add(allChoice);
        all.add("value", allValue);
        JsonArray values = new JsonArray();
        values.add(all);
        for (Category top : BackendData.children(null)) {
            values.add(categoryJson(top, 0));
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("key", "category");
        filter.addProperty("label", "Category");
        filter.addProperty("multi", false);
        JsonObject categories = new JsonObject();
        categories.add("filter", filter);
        categories.add("values", values);
        categories.add("modelVersion", JsonNull.INSTANCE);
        JsonObject attributes = new JsonObject();
        attributes.add("category", categories);
        return kong(commonData("category", "category", attributes), BackendData.CATEGORIES.size());
    }

    private static JsonObject categoryJson(Category category, int level) {
        Category parent = category.parentId() == null ? null : BackendData.category(category.parentId());
        JsonObject json = new JsonObject();
        json.addProperty("id", category.id());
        json.addProperty("parentId", parent == null ? "" : parent.id());
        json.addProperty("parentName", parent == null ? "" : parent.name());
        json.addProperty("key", category.key());
        json.addProperty("name", category.name());
        JsonArray subKey = new JsonArray();
        // The category's type selects its filters' order in the filters answer.
        JsonObject typeKey = new JsonObject();
        typeKey.addProperty("ref", "type");
        typeKey.addProperty("key", "type");
        typeKey.addProperty("value", category.key());
        subKey.add(typeKey);
        if (parent != null) {
            JsonObject sk = new JsonObject();
            sk.addProperty("ref", "category");
            sk.addProperty("key", "category");
            sk.addProperty("value", category.id());
            subKey.add(sk);
        }
        json.add("sub_key", subKey);
        JsonArray sub = new JsonArray();
        if (parent == null) {
            // A top category is picked through its "All ..." leaf, the first of its sub-categories.
            JsonObject all = json.deepCopy();
            all.addProperty("name", "All " + category.name());
            all.add("subcategory", new JsonArray());
            all.add("value", new JsonArray());
            all.addProperty("level", level + 1);
            sub.add(all);
        }
        for (Category child : BackendData.children(category.id())) {
            sub.add(categoryJson(child, level + 1));
        }
        json.add("subcategory", sub);
        json.add("value", new JsonArray());
        json.addProperty("level", level);
        return json;
    }

    /** GET locations: KongGatewayResponseModel<CommonData<LocationAttributes>, MetaModel>. */
    private static Object locations(Request request) {
        JsonArray regions = new JsonArray();
        for (Region r : BackendData.REGIONS) {
            regions.add(idName(r.id(), r.name()));
        }
        JsonObject region = new JsonObject();
        region.add("filter", locationFilter("region", "Region", ""));
        region.add("values", regions);

        JsonArray groups = new JsonArray();
        for (Region r : BackendData.REGIONS) {
            JsonArray children = new JsonArray();
            for (Subarea s : BackendData.SUBAREAS) {
                if (s.regionId() == r.id()) {
                    children.add(idName(s.id(), s.name()));
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("parent_id", r.id());
            group.add("values", children);
            groups.add(group);
        }
        JsonObject subarea = new JsonObject();
        subarea.add("filter", locationFilter("subarea", "Area", "region"));
        subarea.add("values", groups);

        JsonObject attributes = new JsonObject();
        attributes.add("region", region);
        attributes.add("subarea", subarea);
        return kong(commonData("location", "location", attributes),
                BackendData.REGIONS.size() + BackendData.SUBAREAS.size());
    }

    private static JsonObject locationFilter(String key, String label, String parent) {
        JsonObject filter = new JsonObject();
        filter.addProperty("key", key);
        filter.addProperty("label", label);
        filter.addProperty("type", "single");
        filter.addProperty("parent", parent);
        filter.addProperty("style", parent.isEmpty() ? "" : "dynamic");
        filter.addProperty("ref", "");
        filter.addProperty("default", "");
        filter.addProperty("icon", "");
        filter.add("order", new JsonArray());
        return filter;
    }

    /** GET filter/common: KongGatewayResponseModel<CommonData<Map<String, FilterAttribute>>, MetaModel>. */
    private static Object filterCommon(Request request) {
        JsonObject filters = commonFilters();
        return kong(commonData("filter", "common", filters), filters.size());
    }

    /**
     * GET filter/{categoryId}: the common filters plus those of the category and its parent;
     * an unknown category is a 404.
     */
    private static Object filterByCategory(Request request) throws HttpError {
        String categoryId = decode(request.path().substring("filter/".length()));
        Category category = BackendData.category(categoryId);
        if (category == null) {
            throw new HttpError(404, "Unknown category " + categoryId);
        }
        JsonObject filters = commonFilters();
        List<String> chain = new ArrayList<>();
        for (Category c = category; c != null; c = c.parentId() == null ? null : BackendData.category(c.parentId())) {
            chain.add(0, c.id());
        }
        // The category's type (its sub_key in the categories answer) lays out the filter screen: the
        // common order, then the parent's and the category's own filters.
        JsonObject type = filters.getAsJsonObject("type");
        JsonArray parameter = type.getAsJsonObject("filter").getAsJsonArray("order").deepCopy();
        JsonObject typeValue = filterValue(category.key(), category.name(), null, null);
        typeValue.add("parameter", parameter);
        // Listing: the category's own choices are offered as one-click chips too.
        JsonArray oneClicks = new JsonArray();
        typeValue.add("one_click", oneClicks);
        type.getAsJsonArray("values").add(typeValue);
        for (String id : chain) {
            for (CategoryFilter f : BackendData.CATEGORY_FILTERS) {
                if (f.categoryId().equals(id)) {
                    JsonArray values = null;
                    if ("single".equals(f.type())) {
                        values = new JsonArray();
                        for (int i = 0; i < f.values().size(); i++) {
                            values.add(filterValue(String.valueOf(i + 1), f.values().get(i), null, null));
                            if (id.equals(categoryId)) {
                                oneClicks.add(oneClick(f.key(), String.valueOf(i + 1), f.values().get(i)));
                            }
                        }
                    }
                    JsonObject data = filterData(f.key(), f.label(), f.type(), null, null);
                    if ("range".equals(f.type())) {
                        int max = 0;
                        for (Map<String, Integer> params : BackendData.AD_PARAMS.values()) {
                            max = Math.max(max, params.getOrDefault(f.key(), 0));
                        }
                        data.addProperty("min", 0);
                        data.addProperty("max", max);
                        data.add("interval", rangeSteps());
                    }
                    filters.add(f.key(), filterAttribute(data, values));
                    parameter.add(f.key());
                }
            }
        }
        return kong(commonData("filter", categoryId, filters), filters.size());
    }

    private static JsonObject commonFilters() {
        JsonObject filters = new JsonObject();

        JsonArray categoryValues = new JsonArray();
        for (Category top : BackendData.children(null)) {
            categoryValues.add(filterValue(top.id(), top.name(), null, null));
            for (Category child : BackendData.children(top.id())) {
                categoryValues.add(filterValue(child.id(), child.name(), top.id(), null));
            }
        }
        filters.add("category", filterAttribute(filterData("category", "Category", "single", null, null), categoryValues));

        JsonArray regionValues = new JsonArray();
        JsonArray subareaValues = new JsonArray();
        for (Region r : BackendData.REGIONS) {
            regionValues.add(filterValue(String.valueOf(r.id()), r.name(), null, null));
            JsonArray children = new JsonArray();
            for (Subarea s : BackendData.SUBAREAS) {
                if (s.regionId() == r.id()) {
                    children.add(filterValue(String.valueOf(s.id()), s.name(), String.valueOf(r.id()), null));
                }
            }
            subareaValues.add(filterValue(null, r.name(), String.valueOf(r.id()), children));
        }
        filters.add("region", filterAttribute(filterData("region", "Region", "single", null, "subarea"), regionValues));
        JsonObject subarea = filterData("subarea", "Area", "single", "region", null);
        subarea.addProperty("style", "dynamic");
        filters.add("subarea", filterAttribute(subarea, subareaValues));

        int maxPrice = 0;
        for (Ad ad : BackendData.ADS) {
            maxPrice = Math.max(maxPrice, ad.price());
        }
        JsonObject price = filterData("price", "Price", "range", null, null);
        price.addProperty("min", 0);
        price.addProperty("max", maxPrice);
        price.addProperty("prefix", "RM");
        price.add("interval", rangeSteps());
        filters.add("price", filterAttribute(price, null));

        JsonArray sort = new JsonArray();
        sort.add(filterValue("1", "Latest", null, null));
        sort.add(filterValue("2", "Lowest price", null, null));
        sort.add(filterValue("3", "Highest price", null, null));
        JsonObject sortData = filterData("sort", "Sort by", "single", null, null);
        sortData.addProperty("default", "1");
        filters.add("sort", filterAttribute(sortData, sort));

        // Filter: the filter screen shows the filters in the order the "type" filter
        // gives (ListingRoutes filters the search by them).
        JsonArray order = new JsonArray();
        for (String key : filters.keySet()) {
            order.add(key);
        }
        JsonObject type = filterData("type", "Type", "single", null, null);
        type.add("order", order);
        filters.add("type", filterAttribute(type, new JsonArray()));
        return filters;
    }

    /** A range filter's picker steps: by 500 from 0, by 5,000 from 5,000, by 50,000 from 50,000. */
    private static JsonArray rangeSteps() {
        JsonArray steps = new JsonArray();
        for (int[] step : new int[][] {{0, 500}, {5000, 5000}, {50000, 50000}}) {
            JsonObject interval = new JsonObject();
            interval.addProperty("from", step[0]);
            interval.addProperty("increment", step[1]);
            steps.add(interval);
        }
        return steps;
    }

    private static JsonObject filterData(String key, String label, String type, String parent, String child) {
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("label", label);
        data.addProperty("type", type);
        data.addProperty("icon", "");
        // Filter: the filter screen draws a single choice as a list.
        data.addProperty("style", "single".equals(type) ? "list" : "");
        data.addProperty("parent", parent);
        data.addProperty("child", child);
        data.add("default", JsonNull.INSTANCE);
        data.addProperty("ref", key);
        data.add("order", new JsonArray());
        data.addProperty("value", "");
        data.addProperty("isParentEnable", parent == null);
        data.addProperty("placeholder", label);
        return data;
    }

    private static JsonObject filterValue(String id, String name, String parentId, JsonArray children) {
        JsonObject value = new JsonObject();
        value.addProperty("id", id);
        value.addProperty("name", name);
        value.addProperty("parent_id", parentId);
        value.add("values", children == null ? JsonNull.INSTANCE : children);
        return value;
    }

    /** A one-click chip that sets {@code key} to {@code value} in the search. */
    private static JsonObject oneClick(String key, String value, String label) {
        JsonObject filter = new JsonObject();
        filter.addProperty("key", key);
        filter.addProperty("value", value);
        JsonArray filters = new JsonArray();
        filters.add(filter);
        JsonObject chip = new JsonObject();
        chip.addProperty("id", key + "-" + value);
        chip.addProperty("label", label);
        chip.addProperty("image", "");
        chip.add("filter", filters);
        return chip;
    }

    private static JsonObject filterAttribute(JsonObject data, JsonArray values) {
        JsonObject attribute = new JsonObject();
        attribute.add("filter", data);
        attribute.add("values", values == null ? JsonNull.INSTANCE : values);
        return attribute;
    }

    /**
     * GET home: HomePage. A search bar, a banner, the top-level categories as a grid, the
     * sell/find buttons, and one "dynamic" carousel per top-level category whose eagle_url lists its
     * ads (relative to meta.eagle_api_url, the API base, so it goes through the "ads" endpoint); the
     * links are web links on the stand-in's origin (/list, /insert_ad, /vi/{list_id}.htm).
     */
    private static Object home(Request request) {
        JsonArray data = new JsonArray();
        int id = 1;

        JsonObject searchBar = homeAttributes("What are you looking for?");
        data.add(homeItem(id++, "search_bar", searchBar));

        JsonObject banner = homeAttributes("Welcome");
        JsonArray banners = new JsonArray();
        JsonObject b = new JsonObject();
        b.addProperty("deeplink", request.origin() + "/list");
        b.addProperty("mobile_url", "");
        b.addProperty("mobile_banner", request.image("banner-welcome"));
        b.add("tag", JsonNull.INSTANCE);
        banners.add(b);
        banner.add("banners", banners);
        banner.addProperty("slider_timer", 5);
        data.add(homeItem(id++, "hero_banner", banner));

        JsonObject grid = homeAttributes("Browse categories");
        JsonArray categories = new JsonArray();
        for (Category top : BackendData.children(null)) {
            JsonObject c = new JsonObject();
            c.addProperty("icon", request.image(top.icon()));
            c.addProperty("id", top.id());
            c.addProperty("label", top.name());
            c.addProperty("extraparam", "category=" + top.id());
            c.addProperty("link", request.origin() + "/list?category=" + top.id());
            categories.add(c);
        }
        grid.add("categories", categories);
        grid.addProperty("total_items", categories.size());
        data.add(homeItem(id++, "categories_grid", grid));

        JsonObject sellFind = homeAttributes("Buy or sell");
        JsonArray buttons = new JsonArray();
        buttons.add(sellFindButton("Sell", "Post an ad in minutes", request.origin() + "/insert_ad", "#E53935"));
        buttons.add(sellFindButton("Find", "Search all ads", request.origin() + "/list", "#1E88E5"));
        sellFind.add("button_groups", buttons);
        data.add(homeItem(id++, "sell_find", sellFind));

        for (Category top : BackendData.children(null)) {
            int count = adsIn(top.id()).size();
            if (count == 0) {
                continue;
            }
            JsonObject dynamic = homeAttributes("Latest in " + top.name());
            dynamic.addProperty("total_items", count);
            dynamic.addProperty("eagle_url", "ads?category=" + top.id() + "&limit=" + count);
            dynamic.addProperty("adview_deeplink", request.origin() + "/vi/{list_id}.htm");
            dynamic.addProperty("category_key", top.key());
            dynamic.addProperty("more_button_text", "See all");
            dynamic.addProperty("deeplink", request.origin() + "/list?category=" + top.id());
            data.add(homeItem(id++, "dynamic", dynamic));
        }

        JsonObject meta = new JsonObject();
        meta.addProperty("icon_url", request.origin() + IMAGES_PREFIX);
        meta.addProperty("api_url", request.apiBase());
        meta.addProperty("eagle_api_url", request.apiBase());
        meta.addProperty("retention_hour", 24);
        meta.addProperty("version", 1);

        JsonObject home = new JsonObject();
        home.add("data", data);
        home.add("meta", meta);
        return home;
    }

    private static JsonObject homeAttributes(String title) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", title);
        attributes.addProperty("shown_after_login", false);
        attributes.addProperty("total_items", 0);
        attributes.addProperty("disabled", false);
        return attributes;
    }

    private static JsonObject homeItem(int id, String type, JsonObject attributes) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", type);
        item.addProperty("tag", type);
        item.add("attributes", attributes);
        return item;
    }

    private static JsonObject sellFindButton(String label, String description, String deeplink, String color) {
        JsonObject button = new JsonObject();
        button.addProperty("label", label);
        button.addProperty("description", description);
        button.addProperty("deeplink", deeplink);
        button.addProperty("button_color", color);
        button.addProperty("icon", "");
        button.addProperty("ribbon_icon", "");
        button.add("tag", JsonNull.INSTANCE);
        return button;
    }

    /**
     * GET ads?category&region&from&limit: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>,
     * live ads only (MyAdsRoutes.isLive), newest first. category matches the ad's category or its parent.
     */
    private static Object ads(Request request) throws HttpError {
        String category = request.param("category");
        String region = request.param("region");
        int from = intParam(request, "from", 0);
        int limit = intParam(request, "limit", 20);
        if (from < 0 || limit < 0) {
            throw new HttpError(400, "from and limit must not be negative");
        }
        List<Ad> matching = new ArrayList<>();
        for (Ad ad : category == null ? BackendData.ADS : adsIn(category)) {
            Subarea subarea = BackendData.subarea(ad.subareaId());
            if ((region == null || region.equals(String.valueOf(subarea.regionId()))) && MyAdsRoutes.isLive(ad)) {
                matching.add(ad);
            }
        }
        matching.sort((a, b) -> b.postedTs().compareTo(a.postedTs()));
        JsonArray data = new JsonArray();
        for (int i = from; i < matching.size() && i < from + limit; i++) {
            data.add(commonData("ad", String.valueOf(matching.get(i).listId()), listAd(matching.get(i), request)));
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("ads", new JsonArray());
        response.add("included", new JsonArray());
        response.add("meta", meta(matching.size(), data.size()));
        return response;
    }

    /** An ad as listAd shapes it, for the parts' routes (PartRoutes). */
    static JsonObject listAd(Ad ad, HttpExchange exchange) {
        return listAd(ad, new Request(exchange, "", "", Map.of()));
    }

    private static List<Ad> adsIn(String categoryId) {
        List<Ad> result = new ArrayList<>();
        for (Ad ad : BackendData.ADS) {
            Category c = BackendData.category(ad.categoryId());
            if ((c.id().equals(categoryId) || categoryId.equals(c.parentId())) && MyAdsRoutes.isLive(ad)) {
                result.add(ad);
            }
        }
        return result;
    }

    private static JsonObject listAd(Ad ad, Request request) {
        Category category = BackendData.category(ad.categoryId());
        Category parent = BackendData.category(category.parentId());
        Subarea subarea = BackendData.subarea(ad.subareaId());
        Region region = BackendData.region(subarea.regionId());
        JsonObject json = new JsonObject();
        json.addProperty("list_id", ad.listId());
        json.addProperty("ad_id", ad.listId() + 100000);
        json.addProperty("user_id", Integer.parseInt(ad.sellerId()));
        json.addProperty("subject", ad.subject());
        json.addProperty("category_id", Integer.parseInt(category.id()));
        json.addProperty("category_name", category.name());
        json.addProperty("parent_category_id", parent.id());
        json.addProperty("category", category.name());
        json.addProperty("date", ad.postedTs());
        json.addProperty("posted_ts", ad.postedTs());
        json.addProperty("image", "ad-" + ad.listId());
        json.addProperty("imageUrl", request.image("ad-" + ad.listId()));
        json.addProperty("imageGridUrl", request.image("ad-" + ad.listId()));
        json.addProperty("image_count", ad.pictures());
        json.add("old_price", JsonNull.INSTANCE);
        json.add("price_alias", JsonNull.INSTANCE);
        json.add("price_min", JsonNull.INSTANCE);
        json.addProperty("price", String.valueOf(ad.price()));
        json.addProperty("price_label", String.format("RM %,d", ad.price()));
        json.addProperty("region_name", region.name());
        json.addProperty("region_id", String.valueOf(region.id()));
        json.addProperty("region", region.name());
        json.addProperty("subarea_name", subarea.name());
        json.addProperty("subarea_id", String.valueOf(subarea.id()));
        json.addProperty("city", subarea.name());
        json.addProperty("readableDateLabel", ad.postedTs());
        if ("1020".equals(category.id())) {
            // A car's row is titled by its make and subject (ListAd.subjectCarCategoryLabel).
            Integer make = BackendData.AD_PARAMS.getOrDefault(ad.listId(), Map.of()).get("make");
            String label = ad.subject();
            for (CategoryFilter f : BackendData.CATEGORY_FILTERS) {
                if ("make".equals(f.key()) && make != null) {
                    label = f.values().get(make - 1) + " " + label;
                }
            }
            json.addProperty("subjectCarCategoryLabel", label);
        }
        return json;
    }

    // ---------------------------------------------------------------- shapes

    static JsonObject commonData(String type, String id, JsonElement attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("id", id);
        data.add("attributes", attributes);
        data.add("links", JsonNull.INSTANCE);
        data.add("modelVersion", JsonNull.INSTANCE);
        return data;
    }

    /** KongGatewayResponseModel with one CommonData: data, ads and included share its type. */
    static JsonObject kong(JsonObject data, int total) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("ads", JsonNull.INSTANCE);
        response.add("included", JsonNull.INSTANCE);
        response.add("meta", meta(total, total));
        return response;
    }

    static JsonObject meta(int total, int showing) {
        JsonObject meta = new JsonObject();
        meta.addProperty("total", total);
        meta.addProperty("total-results", total);
        meta.addProperty("total-showing", showing);
        meta.addProperty("version", 1);
        meta.add("property", JsonNull.INSTANCE);
        return meta;
    }

    static JsonObject idName(int id, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", name);
        return json;
    }

    /** The {"errors": [ErrorModel]} body the app's error parsing reads. */
    static JsonObject error(int status, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("status", String.valueOf(status));
        e.addProperty("code", String.valueOf(status));
        e.addProperty("title", status == 404 ? "Not found" : status == 405 ? "Method not allowed"
                : status == 400 ? "Bad request" : "Server error");
        e.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }

    // ---------------------------------------------------------------- io

    private static int intParam(Request request, String name, int fallback) throws HttpError {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " must be a number");
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.put(key, value);
        }
        return query;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small PNG whose colour comes from the image's name, so each ad has its own picture. */
    private static void sendImage(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    // ---------------------------------------------------------------- search and escrow

    /** The buyer's escrow fee, in percent of the price. */
    private static final int ESCROW_FEE_PERCENT = 3;

    /** Routes of the search host (v1/search) and of the escrow host (escrow/private/v1/...). */
    private static Endpoint formAndSearchRoute(String rawPath) {
        if (rawPath.endsWith("/v1/search") && !rawPath.contains(API_PREFIX)) {
            return BackendServer::search;
        }
        if (rawPath.endsWith("/escrow/private/v1/trustap/operation-fee")) {
            return BackendServer::operationFee;
        }
        if (rawPath.endsWith("/escrow/private/v1/token")) {
            return BackendServer::paymentToken;
        }
        if (rawPath.matches(".*/private/v1/structure/form/new_apartment/page/[0-9]+")) {
            return BackendServer::newApartmentForm;
        }
        if (rawPath.matches(".*/ad_insert/private/v1/structure/action/new/page/[0-9]+")) {
            return BackendServer::newAdForm;
        }
        if (rawPath.matches(".*/profileapi/v1/user/detail/[^/]+/[^/]+")) {
            return BackendServer::userDetail;
        }
        return null;
    }

    /** GET search?ad_id: the live ad with that ad_id; otherwise like GET ads. */
    private static Object search(Request request) throws HttpError {
        String adId = request.param("ad_id");
        if (adId == null) {
            return ads(request);
        }
        JsonArray data = new JsonArray();
        for (Ad ad : BackendData.ADS) {
            if (adId.equals(String.valueOf(ad.listId() + 100000)) && MyAdsRoutes.isLive(ad)) {
                data.add(commonData("ad", String.valueOf(ad.listId()), listAd(ad, request)));
            }
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("ads", new JsonArray());
        response.add("included", new JsonArray());
        response.add("meta", meta(data.size(), data.size()));
        return response;
    }

    /** GET trustap/operation-fee?price(cents)&deal_method&currency: Data<LanvoMexPaySummaryAttributes>. */
    private static Object operationFee(Request request) throws HttpError {
        int price = intParam(request, "price", -1);
        if (price < 0) {
            throw new HttpError(400, "price is required");
        }
        int charge = price * ESCROW_FEE_PERCENT / 100;
        String currency = request.param("currency") == null ? "myr" : request.param("currency");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("currency", currency);
        attributes.addProperty("price_label", "Price");
        attributes.addProperty("price", price);
        attributes.addProperty("charge_label", "Buyer fee");
        attributes.addProperty("charge", charge);
        attributes.addProperty("total_label", "Total");
        attributes.addProperty("total", price + charge);
        attributes.addProperty("charge_seller_label", "Seller fee");
        attributes.addProperty("charge_seller", 0);
        attributes.addProperty("charge_calculator_version", 1);
        attributes.add("display", JsonNull.INSTANCE);
        return escrowData("operation_fee", attributes);
    }

    /** GET token?price&ad_id&list_id&room_id: Data<LanvoMexPaymentTokenAttributes> for a known ad. */
    private static Object paymentToken(Request request) throws HttpError {
        String listId = request.param("list_id");
        String adId = request.param("ad_id");
        String price = request.param("price");
        if (price == null || request.param("room_id") == null) {
            throw new HttpError(400, "price and room_id are required");
        }
        for (Ad ad : BackendData.ADS) {
            if (String.valueOf(ad.listId()).equals(listId) && String.valueOf(ad.listId() + 100000).equals(adId)) {
                JsonObject attributes = new JsonObject();
                attributes.addProperty("ad_id", adId);
                attributes.addProperty("list_id", listId);
                attributes.addProperty("price", price);
                attributes.addProperty("token", java.util.UUID.randomUUID().toString());
                return escrowData("token", attributes);
            }
        }
        throw new HttpError(404, "No such ad: " + adId + "/" + listId);
    }

    /** The new-apartment form: its sections and, per section, the template of each field (id, type, label). */
    private static final String[][][] NEW_APARTMENT_FORM = {
            {{"project", "Project"}, {"project_name", "text", "Project name"}, {"developer", "text", "Developer"},
                    {"units", "integer", "Number of units"}},
            {{"contact", "Contact"}, {"contact_name", "text", "Contact name"}, {"phone", "text", "Phone number"}},
            {{"submitted", "Project submitted"}, {"thanks", "infobox", "Thank you: your project is sent for review."}},
    };

    /**
     * GET structure/form/new_apartment/page/{n}: SolraNorViewResponse with every section of the form
     * (each with its page and submit URL) and the field templates of all sections.
     */
    private static Object newApartmentForm(Request request) throws HttpError {
        return form(request, NEW_APARTMENT_FORM, "new_apartment", "Submit a new apartment project",
                "structure/form/new_apartment/page/%d", "form/new_apartment/page/%d");
    }

    /** The insert-ad form of a new ad (sections and field templates as in NEW_APARTMENT_FORM). */
    private static final String[][][] NEW_AD_FORM = {
            {{"ad_details", "Ad details"}, {"subject", "text", "Title"}, {"price", "integer", "Price (RM)"},
                    {"category", "select", "Category"}, {"subarea", "dropdown_group", "Area"},
                    {"condition", "dropdown", "Condition"}, {"images", "image_upload", "Photos"},
                    {"new_apartment", "infobox", "Selling units of a new apartment project? "
                            + "<a href=\"https://www.classifieds.example/new_apartment_submission/new\">Submit the project</a>"}},
            {{"description", "Description"}, {"body", "textarea", "Description"}},
            {{"posted", "Ad posted"}, {"summary", "ad_summary", "Your ad"}},
    };

    /** GET structure/action/new/page/{n}: the new-ad form as a SolraNorViewResponse. */
    private static Object newAdForm(Request request) throws HttpError {
        // The category and area options, the draft URLs and the caller's draft come from InsertAdRoutes.
        return InsertAdRoutes.newAdForm(request.exchange(), (JsonObject) form(request, NEW_AD_FORM, "insert_ad", "Post an ad",
                "private/v1/structure/action/new/page/%1$d?action=new&page=%1$d&ad_id={{ad_id}}", "private/v1/ad/new/page/%d"));
    }

    /**
     * GET profileapi/v1/user/detail/{token}/{user_id}: UserDetailResponse (STATUS, CODE, MSG, DETAIL) of the
     * account (AuthRoutes) that the token, a JWT carrying uid, names; an error when it names nobody.
     */
    private static Object userDetail(Request request) {
        String[] segments = request.path().split("/");
        String uid = ChatRoutes.uid(segments[segments.length - 2]);
        JsonObject response = new JsonObject();
        if (uid != null && AuthRoutes.isUser(uid)) {
            AuthRoutes.Account account = AuthRoutes.byId(uid);
            response.addProperty("STATUS", "OK");
            response.addProperty("CODE", "OK");
            response.addProperty("MSG", "");
            JsonObject detail = new JsonObject();
            detail.addProperty("user_id", account.userId);
            detail.addProperty("email", account.email);
            account.profile.forEach(detail::addProperty);
            response.add("DETAIL", detail);
        } else {
            response.addProperty("STATUS", "ERROR");
            response.addProperty("CODE", "ERROR_USER_ACCOUNT_MEMBER_NOT_FOUND");
            response.addProperty("MSG", "No such user: " + segments[segments.length - 1]);
        }
        return response;
    }

    /**
     * A SolraNorViewResponse with every section of the form (each with its page and submit URL,
     * formats taking the page number) and the field templates of all sections.
     */
    private static Object form(Request request, String[][][] form, String type, String title,
                               String pageUrl, String submitUrl) throws HttpError {
        String path = request.path();
        int page = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        if (page < 1 || page > form.length) {
            throw new HttpError(404, "No such page: " + page);
        }
        JsonArray sections = new JsonArray();
        JsonObject templates = new JsonObject();
        for (int i = 0; i < form.length; i++) {
            String[][] section = form[i];
            JsonArray components = new JsonArray();
            for (int f = 1; f < section.length; f++) {
                JsonObject match = new JsonObject();
                // The program names the template by what follows the first "/" of $ref.
                match.addProperty("$ref", "templates/" + section[f][0]);
                JsonArray matches = new JsonArray();
                matches.add(match);
                JsonObject component = new JsonObject();
                component.addProperty("id", section[f][0]);
                component.add("match", matches);
                components.add(component);

                JsonObject display = new JsonObject();
                display.addProperty("label", section[f][2]);
                if ("infobox".equals(section[f][1])) {
                    JsonArray messages = new JsonArray();
                    messages.add(display.deepCopy());
                    display.add("messages", messages);
                }
                JsonObject attributes = new JsonObject();
                attributes.add("display", display);
                attributes.addProperty("behaviour", "active");
                JsonObject template = new JsonObject();
                template.addProperty("id", section[f][0]);
                template.addProperty("type", section[f][1]);
                template.add("attributes", attributes);
                templates.add(section[f][0], template);
            }
            // Each section ends in its submit button, which posts the section to its submit URL;
            // a closing page of messages only (shown once the form is sent) has none.
            String buttonId = section[0][0] + "_submit";
            JsonObject buttonMatch = new JsonObject();
            buttonMatch.addProperty("$ref", "templates/" + buttonId);
            JsonArray buttonMatches = new JsonArray();
            buttonMatches.add(buttonMatch);
            JsonObject buttonComponent = new JsonObject();
            buttonComponent.addProperty("id", buttonId);
            buttonComponent.add("match", buttonMatches);
            if (!messagesOnly(section)) {
                components.add(buttonComponent);
            }
            JsonObject button = new JsonObject();
            button.addProperty("action", "submit");
            button.addProperty("label", i + 1 < form.length && !messagesOnly(form[i + 1]) ? "Next" : "Submit");
            button.addProperty("appearance", "primary");
            // The program reads every button's error_msg as non-null text.
            button.addProperty("error_msg", "This section could not be sent");
            button.addProperty("url", String.format(submitUrl, i + 1));
            JsonArray buttons = new JsonArray();
            buttons.add(button);
            JsonObject buttonAttributes = new JsonObject();
            buttonAttributes.add("buttons", buttons);
            JsonObject buttonTemplate = new JsonObject();
            buttonTemplate.addProperty("id", buttonId);
            buttonTemplate.addProperty("type", "button_container");
            buttonTemplate.add("attributes", buttonAttributes);
            buttonAttributes.addProperty("behaviour", "active");
            if (!messagesOnly(section)) {
                templates.add(buttonId, buttonTemplate);
            }

            JsonObject subSection = new JsonObject();
            subSection.addProperty("id", section[0][0] + "_details");
            subSection.addProperty("title", section[0][1]);
            subSection.add("components", components);
            JsonArray subSections = new JsonArray();
            subSections.add(subSection);
            JsonObject data = new JsonObject();
            // Absolute, as the program resolves a next page's URL only with its scheme and host.
            String current = String.format(pageUrl, page).replaceAll("\\?.*", "");
            data.addProperty("url", request.origin() + path.substring(0, path.length() - current.length())
                    + String.format(pageUrl, i + 1));
            JsonObject submit = new JsonObject();
            submit.addProperty("url", String.format(submitUrl, i + 1));
            JsonObject json = new JsonObject();
            json.addProperty("id", section[0][0]);
            json.addProperty("label", section[0][1]);
            json.add("sub_sections", subSections);
            json.add("data", data);
            json.add("submit", submit);
            sections.add(json);
        }
        return formResponse(type, title, sections, templates);
    }

    /** Whether a form section holds messages only (infobox, ad_summary): the page shown once the form is sent. */
    private static boolean messagesOnly(String[][] section) {
        for (int f = 1; f < section.length; f++) {
            if (!section[f][1].equals("infobox") && !section[f][1].equals("ad_summary")) {
                return false;
            }
        }
        return true;
    }

    /** A form's answer: its sections and templates under one structure, as the form pages read it. */
    static JsonObject formResponse(String type, String title, JsonArray sections, JsonObject templates) {
        JsonObject structure = new JsonObject();
        structure.addProperty("title", title);
        structure.add("sections", sections);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("loaded_from_saved_progress", false);
        attributes.add("structure", structure);
        attributes.add("templates", templates);
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    private static JsonObject escrowData(String type, JsonObject attributes) {
        JsonObject display = new JsonObject();
        display.addProperty("type", type);
        display.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", display);
        return response;
    }
}
