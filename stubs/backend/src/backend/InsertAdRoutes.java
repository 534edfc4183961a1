/*
 * Part of the backend stand-in (see BackendServer): the routes of posting an ad, submitting a new
 * apartment project and applying for a job ad. It serves the mini-CV form of an ad
 * (GET pigeon/private/v1/structure/mini_cv/list_id/{list_id}) and takes the submits of the mini CV
 * (POST pigeon/private/v1/form/mini_cv/list_id/{list_id}; a live job ad's only, from a signed-in
 * applicant, kept with the caller's id), of the insert-ad pages
 * (POST ad_insert/private/v1/ad/new/page/{n}) and of the new-apartment pages
 * (POST eyrie/private/v1/form/new_apartment/page/{n}). Editing one's own ad: the edit form of an
 * ad (GET ad_insert/private/v1/structure/action/edit/page/{n}?ad_id=, its fields holding the ad's
 * values, edited ones included; after its pages a closing page that shows the saved ad) and the edit
 * submits (POST ad_insert/private/v1/ad/edit/page/{n} with the ad's id; the last one's answer names the
 * ad, leading to the closing page). What is submitted is kept in memory while the server runs; a required field
 * left empty is answered with a field error (422). The ad's images: an image upload
 * (multipart POST ad_insert/private/v1/images) is kept and answered with its id, size and URL
 * (IrisResponse), where it is served back (GET ad_insert/private/v1/images/{id}).
 * Posting an ad: the new-ad form (BackendServer.NEW_AD_FORM, completed by newAdForm) picks a category
 * and an area from the data set's; the last page's submit adds the ad to BackendData.ADS (list id =
 * ad_id - 100000, owned by the caller, the person its token names), so it shows in the listing and in
 * their ads, its pictures the photos its form sent; its answer's ids lead to the form's closing page,
 * which shows the ad and a button to the seller's ads. Edits and their form
 * are for the ad's seller only, and change the ad in BackendData.ADS.
 * Drafts: each form page but the closing one names its save URL, each its delete URL
 * (ad_insert/private/v1/ad/progress); POST keeps the caller's draft (the "ad_progress" attributes), DELETE
 * drops it, posting the ad ends it (a save of the posted values served after the post is not kept). While
 * the caller has a draft, the new-ad form comes back marked loaded_from_saved_progress, its fields
 * holding the draft's values.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.BackendData.Ad;

public final class InsertAdRoutes implements PartRoutes {

    private static final Pattern MINI_CV_FORM =
            Pattern.compile(".*/pigeon/private/v1/structure/mini_cv/list_id/([0-9]+)");
    private static final Pattern MINI_CV_SUBMIT =
            Pattern.compile(".*/pigeon/private/v1/form/mini_cv/list_id/([0-9]+)");
    private static final Pattern AD_PAGE_SUBMIT =
            Pattern.compile(".*/ad_insert/private/v1/ad/new/page/([0-9]+)");
    private static final Pattern EDIT_FORM =
            Pattern.compile("(.*/ad_insert/)private/v1/structure/action/edit/page/([0-9]+)");
    private static final Pattern EDIT_PAGE_SUBMIT =
            Pattern.compile(".*/ad_insert/private/v1/ad/edit/page/([0-9]+)");
    private static final Pattern APARTMENT_PAGE_SUBMIT =
            Pattern.compile(".*/eyrie/private/v1/form/new_apartment/page/([0-9]+)");

    /** The mini-CV form: field id, type, label; every field is required. */
    private static final String[][] MINI_CV = {
            {"name", "text", "Full name"},
            {"phone", "text", "Phone number"},
            {"experience", "textarea", "Work experience"},
    };

    /** The edit-ad fields that must not be empty, by page (as in EDIT_FORM_FIELDS). */
    private static final String[][] AD_REQUIRED = {{"subject", "price"}, {"body"}};

    /** The insert-ad fields that must not be empty, by page (as in BackendServer.NEW_AD_FORM). */
    private static final String[][] NEW_AD_REQUIRED = {{"subject", "price", "category", "subarea"}, {"body"}};

    private static final Pattern AD_PROGRESS = Pattern.compile(".*/ad_insert/private/v1/ad/progress");
    /** The form pages' URL of the caller's draft (relative to the ad_insert base, as the page URLs). */
    private static final String AD_PROGRESS_URL = "private/v1/ad/progress";
    /** The drafts of new ads, by caller (see caller). */
    private static final Map<String, JsonObject> DRAFTS = new ConcurrentHashMap<>();
    /** The values of each caller's last posted ad: a draft save of them, served after the post, is no draft. */
    private static final Map<String, JsonObject> POSTED = new ConcurrentHashMap<>();

    /** The new-apartment fields that must not be empty, by page (as in NEW_APARTMENT_FORM). */
    private static final String[][] APARTMENT_REQUIRED = {{"project_name"}, {"contact_name", "phone"}};

    private static final Pattern IMAGE_UPLOAD = Pattern.compile(".*/ad_insert/private/v1/images");
    private static final Pattern IMAGE_FILE = Pattern.compile(".*/ad_insert/private/v1/images/ad-image-(\\d+)");
    private static final List<byte[]> IMAGES = Collections.synchronizedList(new ArrayList<>());
    /** A posted ad's pictures, under the names the listing and the ad page give them (BackendServer's images). */
    private static final Pattern POSTED_PICTURE = Pattern.compile("/images/ad-(\\d+)(?:-(\\d+))?\\.png");

    private static final List<JsonObject> APPLICATIONS = Collections.synchronizedList(new ArrayList<>());
    private static final List<JsonObject> POSTED_ADS = Collections.synchronizedList(new ArrayList<>());
    private static final List<JsonObject> APARTMENT_PROJECTS = Collections.synchronizedList(new ArrayList<>());
    /** The edit form's fields by page (id, type, label), as the insert-ad form's. */
    private static final String[][][] EDIT_FORM_FIELDS = {
            {{"subject", "text", "Title"}, {"price", "integer", "Price (RM)"}},
            {{"body", "textarea", "Description"}},
    };

    /** The values edited so far, by ad_id; the fields not edited keep the ad's own values. */
    private static final Map<String, JsonObject> EDITS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_AD_ID = new AtomicInteger(200001);

    /** The ids of the ad images uploaded so far, in upload order. */
    public static List<String> imageIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= IMAGES.size(); i++) {
            ids.add("ad-image-" + i);
        }
        return ids;
    }

    /** The kept file of a posted ad's n-th photo (as its form sent them), null when it has none there. */
    private static byte[] postedPicture(int adId, int n) {
        for (JsonObject ad : postedAds()) {
            if (ad.get("ad_id").getAsString().equals(String.valueOf(adId)) && ad.has("images") && ad.get("images").isJsonArray()
                    && n <= ad.getAsJsonArray("images").size()) {
                Matcher id = Pattern.compile("ad-image-(\\d+)").matcher(ad.getAsJsonArray("images").get(n - 1).getAsString());
                int index = id.matches() ? Integer.parseInt(id.group(1)) : 0;
                return index < 1 || index > IMAGES.size() ? null : IMAGES.get(index - 1);
            }
        }
        return null;
    }

    /** The job applications received, each with its list_id, its applicant (the caller's id) and the mini-CV values. */
    public static List<JsonObject> applications() {
        return new ArrayList<>(APPLICATIONS);
    }

    /** The ads posted through the last insert-ad page, each with its ad_id and values. */
    public static List<JsonObject> postedAds() {
        return new ArrayList<>(POSTED_ADS);
    }

    /** The caller's draft of a new ad (empty when there is none); callers as in caller. */
    public static JsonObject draft(String caller) {
        JsonObject draft = DRAFTS.get(caller);
        return draft == null ? new JsonObject() : draft.deepCopy();
    }

    /** The values of an ad as edited so far (empty when it was never edited). */
    public static JsonObject edits(String adId) {
        JsonObject edits = EDITS.get(adId);
        return edits == null ? new JsonObject() : edits.deepCopy();
    }

    /** The new-apartment projects whose last page was submitted, with their values. */
    public static List<JsonObject> apartmentProjects() {
        return new ArrayList<>(APARTMENT_PROJECTS);
    }

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        String method = exchange.getRequestMethod();
        Matcher m;
        if ("GET".equals(method) && (m = MINI_CV_FORM.matcher(rawPath)).matches()) {
            String listId = m.group(1);
            if (findAd(listId) == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + listId));
            } else {
                BackendServer.sendJson(exchange, 200, miniCvForm(listId));
            }
            return true;
        }
        if ("GET".equals(method) && (m = EDIT_FORM.matcher(rawPath)).matches()) {
            int page = Integer.parseInt(m.group(2));
            String adId = query.get("ad_id");
            Ad ad = adId == null ? null : findAdByAdId(adId);
            if (ad == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + adId));
            } else if (!ad.sellerId().equals(seller(exchange))) {
                BackendServer.sendJson(exchange, 403, BackendServer.error(403, "Not your ad: " + adId));
            } else if (page < 1 || page > EDIT_FORM_FIELDS.length + 1) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such page: " + page));
            } else {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + m.group(1);
                BackendServer.sendJson(exchange, 200, editForm(base, adId, values(ad, adId)));
            }
            return true;
        }
        if (AD_PROGRESS.matcher(rawPath).matches()) {
            String caller = caller(exchange);
            if (caller == null) {
                BackendServer.sendJson(exchange, 401, BackendServer.error(401, "Not signed in"));
            } else if ("POST".equals(method)) {
                JsonObject body = data(PartRoutes.body(exchange));
                JsonObject draft = body.has("attributes") && body.get("attributes").isJsonObject()
                        ? body.getAsJsonObject("attributes") : new JsonObject();
                DRAFTS.put(caller, draft);
                if (draft.equals(POSTED.get(caller))) {
                    DRAFTS.remove(caller, draft);
                }
                JsonObject attributes = new JsonObject();
                attributes.add("params", draft);
                JsonObject data = new JsonObject();
                data.addProperty("type", "ad_progress");
                data.add("attributes", attributes);
                JsonObject response = new JsonObject();
                response.add("data", data);
                BackendServer.sendJson(exchange, 200, response);
            } else if ("DELETE".equals(method)) {
                DRAFTS.remove(caller);
                BackendServer.sendJson(exchange, 200, new JsonObject());
            } else {
                BackendServer.sendJson(exchange, 405, BackendServer.error(405, "Only POST and DELETE are served"));
            }
            return true;
        }
        if ("GET".equals(method) && (m = IMAGE_FILE.matcher(rawPath)).matches()) {
            int index = Integer.parseInt(m.group(1));
            if (index < 1 || index > IMAGES.size()) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such image: " + index));
                return true;
            }
            byte[] file = IMAGES.get(index - 1);
            sendFile(exchange, file);
            return true;
        }
        if ("GET".equals(method) && (m = POSTED_PICTURE.matcher(rawPath)).matches()) {
            // A posted ad's pictures are the photos its form sent, in their order; other ads' are drawn.
            byte[] file = postedPicture(Integer.parseInt(m.group(1)) + 100000, m.group(2) == null ? 1 : Integer.parseInt(m.group(2)));
            if (file == null) {
                return false;
            }
            sendFile(exchange, file);
            return true;
        }
        if (!"POST".equals(method)) {
            return false;
        }
        if ((m = EDIT_PAGE_SUBMIT.matcher(rawPath)).matches()) {
            int page = Integer.parseInt(m.group(1));
            JsonObject body = data(PartRoutes.body(exchange));
            String adId = body.has("id") ? body.get("id").getAsString() : null;
            JsonObject params = params(body);
            Ad ad = adId == null ? null : findAdByAdId(adId);
            if (ad == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + adId));
                return true;
            }
            if (!ad.sellerId().equals(seller(exchange))) {
                BackendServer.sendJson(exchange, 403, BackendServer.error(403, "Not your ad: " + adId));
                return true;
            }
            if (page < 1 || page > AD_REQUIRED.length) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such page: " + page));
                return true;
            }
            List<String> missing = missing(params, AD_REQUIRED[page - 1]);
            if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
                return true;
            }
            JsonObject edits = EDITS.computeIfAbsent(adId, id -> new JsonObject());
            synchronized (edits) {
                params.entrySet().forEach(e -> edits.add(e.getKey(), e.getValue()));
            }
            // The ad itself takes the edited values, so my ads, its page and the listing show them.
            BackendData.ADS.set(BackendData.ADS.indexOf(ad), new Ad(ad.listId(),
                    params.has("subject") ? params.get("subject").getAsString() : ad.subject(), ad.categoryId(),
                    ad.subareaId(), params.has("price") ? params.get("price").getAsBigDecimal().intValue() : ad.price(),
                    ad.postedTs(), ad.sellerId(),
                    params.has("body") ? params.get("body").getAsString() : ad.description(), ad.pictures()));
            JsonObject attributes = new JsonObject();
            attributes.addProperty("preview", false);
            attributes.addProperty("page", page);
            attributes.add("params", params);
            // The last page's answer names the saved ad, which leads to the form's closing page.
            attributes.addProperty("action_id", page == AD_REQUIRED.length ? "1" : "");
            attributes.addProperty("ad_id", page == AD_REQUIRED.length ? adId : "");
            JsonObject data = new JsonObject();
            data.addProperty("type", "edit");
            data.add("attributes", attributes);
            JsonObject response = new JsonObject();
            response.add("data", data);
            BackendServer.sendJson(exchange, 200, response);
            return true;
        }
        if ((m = MINI_CV_SUBMIT.matcher(rawPath)).matches()) {
            String listId = m.group(1);
            JsonObject params = params(PartRoutes.body(exchange));
            List<String> missing = missing(params, MINI_CV_FIELDS);
            String applicant = caller(exchange);
            if (applicant == null) {
                BackendServer.sendJson(exchange, 401, BackendServer.error(401, "Not signed in"));
            } else if (findAd(listId) == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + listId));
            } else if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
            } else {
                params.addProperty("list_id", listId);
                params.addProperty("applicant", applicant);
                APPLICATIONS.add(params);
                BackendServer.sendJson(exchange, 200, submitted("job_application", "applied"));
            }
            return true;
        }
        if (IMAGE_UPLOAD.matcher(rawPath).matches()) {
            uploadImage(exchange);
            return true;
        }
        if ((m = AD_PAGE_SUBMIT.matcher(rawPath)).matches()) {
            int page = Integer.parseInt(m.group(1));
            JsonObject params = params(PartRoutes.body(exchange));
            if (page < 1 || page > NEW_AD_REQUIRED.length) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such page: " + page));
                return true;
            }
            List<String> missing = missing(params, NEW_AD_REQUIRED[page - 1]);
            // A category or area that the data set does not have counts as not given.
            if (params.has("category") && !missing.contains("category") && !isOption("category", params.get("category"))) {
                missing.add("category");
            }
            if (params.has("subarea") && !missing.contains("subarea") && !isOption("subarea", params.get("subarea"))) {
                missing.add("subarea");
            }
            if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
                return true;
            }
            String seller = seller(exchange);
            if (seller == null) {
                BackendServer.sendJson(exchange, 401, BackendServer.error(401, "Not signed in"));
                return true;
            }
            // The last page posts the ad: its ids come back for the page after it.
            String adId = "";
            String actionId = "";
            if (page == NEW_AD_REQUIRED.length) {
                adId = String.valueOf(NEXT_AD_ID.getAndIncrement());
                actionId = "1";
                JsonObject ad = params.deepCopy();
                ad.addProperty("ad_id", adId);
                POSTED_ADS.add(ad);
                BackendData.ADS.add(new Ad(Integer.parseInt(adId) - 100000, params.get("subject").getAsString(),
                        params.get("category").getAsString(), params.get("subarea").getAsBigDecimal().intValue(),
                        params.get("price").getAsBigDecimal().intValue(),
                        LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), seller,
                        params.has("body") ? params.get("body").getAsString() : "",
                        Math.max(1, params.has("images") && params.get("images").isJsonArray() ? params.getAsJsonArray("images").size() : 0)));
                String caller = caller(exchange);
                if (caller != null) {
                    POSTED.put(caller, params);
                    DRAFTS.remove(caller);
                }
            }
            JsonObject attributes = new JsonObject();
            attributes.addProperty("preview", false);
            attributes.addProperty("page", page);
            attributes.add("params", params);
            attributes.addProperty("action_id", actionId);
            attributes.addProperty("ad_id", adId);
            JsonObject data = new JsonObject();
            data.addProperty("type", "insert_ad");
            data.add("attributes", attributes);
            JsonObject response = new JsonObject();
            response.add("data", data);
            BackendServer.sendJson(exchange, 200, response);
            return true;
        }
        if ((m = APARTMENT_PAGE_SUBMIT.matcher(rawPath)).matches()) {
            int page = Integer.parseInt(m.group(1));
            JsonObject params = params(PartRoutes.body(exchange));
            if (page < 1 || page > APARTMENT_REQUIRED.length) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such page: " + page));
                return true;
            }
            List<String> missing = missing(params, APARTMENT_REQUIRED[page - 1]);
            String submitter = seller(exchange);
            if (submitter == null) {
                BackendServer.sendJson(exchange, 401, BackendServer.error(401, "Not signed in"));
                return true;
            }
            if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
                return true;
            }
            boolean last = page == APARTMENT_REQUIRED.length;
            if (last) {
                params.addProperty("submitted_by", submitter);
                APARTMENT_PROJECTS.add(params);
            }
            BackendServer.sendJson(exchange, 200, submitted("new_apartment", last ? "submitted" : "saved"));
            return true;
        }
        return false;
    }

    private static final String[] MINI_CV_FIELDS = {"name", "phone", "experience"};

    /**
     * Completes the new-ad form (BackendServer.newAdForm): each select field gets its options (the
     * data set's leaf categories, its areas grouped by region), each page its draft delete URL and, but the closing
     * one, its save URL; while the caller has a draft the answer is marked loaded from it and the fields hold its values.
     */
    static JsonObject newAdForm(HttpExchange exchange, JsonObject form) {
        JsonObject attributes = form.getAsJsonObject("data").getAsJsonObject("attributes");
        for (JsonElement section : attributes.getAsJsonObject("structure").getAsJsonArray("sections")) {
            JsonObject progress = new JsonObject();
            progress.addProperty("url", AD_PROGRESS_URL);
            section.getAsJsonObject().add("save_ad_progress", progress);
            section.getAsJsonObject().add("delete_ad_progress", progress.deepCopy());
        }
        String caller = caller(exchange);
        JsonObject draft = caller == null ? null : DRAFTS.get(caller);
        attributes.addProperty("loaded_from_saved_progress", draft != null && !draft.isEmpty());
        for (Map.Entry<String, JsonElement> entry : attributes.getAsJsonObject("templates").entrySet()) {
            JsonObject template = entry.getValue().getAsJsonObject();
            JsonObject templateAttributes = template.getAsJsonObject("attributes");
            String type = template.get("type").getAsString();
            if ("select".equals(type) || "dropdown".equals(type) || "dropdown_group".equals(type)) {
                templateAttributes.add("value_options", valueOptions(entry.getKey()));
            }
            if ("dropdown".equals(type)) {
                // The field's hint, and the title of the drop-down screen it opens.
                JsonObject display = templateAttributes.getAsJsonObject("display");
                display.addProperty("sub_label", "Pick the " + display.get("label").getAsString().toLowerCase(Locale.ROOT));
            }
            if ("dropdown_group".equals(type)) {
                // The picked option's group (the area's region) is sent under the group id.
                template.addProperty("group_id", "region");
                templateAttributes.getAsJsonObject("display").addProperty("sub_label", "Pick the area under its region");
            }
            if ("image_upload".equals(type)) {
                imageUpload(exchange, templateAttributes);
            }
            if ("ad_summary".equals(type)) {
                // The page after the last: the ad just posted (its ad_id in the page URL).
                Matcher adId = Pattern.compile("(?:^|&)ad_id=([0-9]+)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
                Ad ad = adId.find() ? findAdByAdId(adId.group(1)) : null;
                if (ad != null) {
                    JsonObject display = templateAttributes.getAsJsonObject("display");
                    display.addProperty("subject", ad.subject());
                    display.addProperty("price", String.format("RM %,d", ad.price()));
                    display.addProperty("status", "Posted: your ad is live");
                }
            }
            if (draft != null && draft.has(entry.getKey())) {
                templateAttributes.add("value", draft.get(entry.getKey()));
                if ("image_upload".equals(type) && draft.get(entry.getKey()).isJsonArray()) {
                    // The draft's photos fill their slots: each kept image by its URL.
                    JsonArray shown = new JsonArray();
                    for (JsonElement id : draft.getAsJsonArray(entry.getKey())) {
                        String url = templateAttributes.getAsJsonObject("upload").get("url").getAsString() + "/" + id.getAsString();
                        JsonObject display = new JsonObject();
                        display.addProperty("thumbnail", url);
                        display.addProperty("full", url);
                        display.addProperty("raw", url);
                        shown.add(display);
                    }
                    templateAttributes.add("value_display", shown);
                }
            }
        }
        attributes.getAsJsonObject("templates").add("my_ads", myAdsButton());
        JsonArray sections = attributes.getAsJsonObject("structure").getAsJsonArray("sections");
        // The closing page shows the posted ad: leaving it saves no draft.
        sections.get(sections.size() - 1).getAsJsonObject().remove("save_ad_progress");
        sections.get(sections.size() - 1).getAsJsonObject().getAsJsonArray("sub_sections").get(0).getAsJsonObject()
                .getAsJsonArray("components").add(component("my_ads"));
        return form;
    }

    /** The closing page's button: it opens the seller's ads (the app's personal_dashboard link), ending the form. */
    private static JsonObject myAdsButton() {
        JsonObject button = new JsonObject();
        button.addProperty("action", "hyperlink");
        button.addProperty("label", "View my ads");
        button.addProperty("appearance", "primary");
        button.addProperty("error_msg", "");
        button.addProperty("redirection", "exampleapp://personal_dashboard");
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject buttonAttributes = new JsonObject();
        buttonAttributes.add("buttons", buttons);
        buttonAttributes.addProperty("behaviour", "active");
        return template("my_ads", "button_container", buttonAttributes);
    }

    /**
     * The photo field's upload (this stand-in's image URL, as the image host answers), its limits and
     * its empty slots.
     */
    private static void imageUpload(HttpExchange exchange, JsonObject attributes) {
        String path = exchange.getRequestURI().getRawPath();
        JsonObject upload = new JsonObject();
        upload.addProperty("service", "Iris");
        upload.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host")
                + path.substring(0, path.indexOf("/ad_insert/")) + "/ad_insert/private/v1/images");
        attributes.add("upload", upload);
        attributes.addProperty("max_images", 4);
        JsonObject config = new JsonObject();
        config.addProperty("max_width_px", 1600);
        config.addProperty("max_height_px", 1600);
        config.addProperty("min_width_px", 100);
        config.addProperty("min_height_px", 100);
        JsonArray types = new JsonArray();
        types.add("image/jpeg");
        types.add("image/png");
        config.add("allowed_mime_type", types);
        attributes.add("image_config", config);
        attributes.getAsJsonObject("display").add("placeholder", new JsonArray());
    }

    /**
     * A field's options: the leaf categories for "category", the areas grouped by region for "subarea"
     * (a dropdown_group), the conditions for "condition".
     */
    private static JsonArray valueOptions(String field) {
        JsonArray options = new JsonArray();
        if ("condition".equals(field)) {
            options.add(option("New", "1"));
            options.add(option("Used", "2"));
        } else if ("category".equals(field)) {
            for (BackendData.Category category : BackendData.CATEGORIES) {
                if (category.parentId() != null) {
                    options.add(option(category.name(), category.id()));
                }
            }
        } else if ("subarea".equals(field)) {
            for (BackendData.Region region : BackendData.REGIONS) {
                JsonArray areas = new JsonArray();
                for (BackendData.Subarea subarea : BackendData.SUBAREAS) {
                    if (subarea.regionId() == region.id()) {
                        areas.add(option(subarea.name(), String.valueOf(subarea.id())));
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("group_label", region.name());
                group.addProperty("group_value", String.valueOf(region.id()));
                group.add("value_options", areas);
                options.add(group);
            }
        }
        return options;
    }

    private static JsonObject option(String label, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("label", label);
        option.addProperty("value", value);
        return option;
    }

    /** Whether the value is one of the select field's options (or of its groups'). */
    private static boolean isOption(String field, JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) {
            return false;
        }
        for (JsonElement option : valueOptions(field)) {
            JsonObject group = option.getAsJsonObject();
            Iterable<JsonElement> choices = group.has("value_options") ? group.getAsJsonArray("value_options") : List.of(option);
            for (JsonElement choice : choices) {
                if (choice.getAsJsonObject().get("value").getAsString().equals(value.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The caller, by its bearer token: the account that the stand-in's JWT names (ChatRoutes.userOf);
     * null when signed out or the token names nobody.
     */
    private static String caller(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null || !header.startsWith("Bearer ") ? null : ChatRoutes.userOf(header.substring("Bearer ".length()).trim());
    }

    /** The signed-in person of the request: the id its access token names (BackendData.person, new sign-ups included). */
    private static String seller(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        BackendData.Person person = header == null || !header.startsWith("Bearer ") ? null
                : BackendData.person(ChatRoutes.uid(header.substring("Bearer ".length()).trim()));
        return person == null ? null : person.id();
    }

    /** The live job ad (of a category under Jobs, 7000) of this list id: the ads that take applications. */
    private static Ad findAd(String listId) {
        for (Ad ad : BackendData.ADS) {
            if (String.valueOf(ad.listId()).equals(listId) && MyAdsRoutes.isLive(ad)
                    && "7000".equals(BackendData.category(ad.categoryId()).parentId())) {
                return ad;
            }
        }
        return null;
    }

    /** The params of a GeneralData body: data.attributes.params (an empty object when absent). */
    private static JsonObject params(String body) {
        return params(data(body));
    }

    /** The data object of a GeneralData body (an empty object when absent). */
    private static JsonObject data(String body) {
        try {
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            return data == null ? new JsonObject() : data;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The params of a GeneralData's data object: attributes.params (an empty object when absent). */
    private static JsonObject params(JsonObject data) {
        try {
            JsonObject params = data.getAsJsonObject("attributes").getAsJsonObject("params");
            return params == null ? new JsonObject() : params;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The ad whose ad_id this is (the stand-in's ad_id is its list_id plus 100000). */
    private static Ad findAdByAdId(String adId) {
        for (Ad ad : BackendData.ADS) {
            if (String.valueOf(ad.listId() + 100000).equals(adId)) {
                return ad;
            }
        }
        return null;
    }

    /** An ad's values for its edit form: its own, overlaid with what was edited since. */
    private static JsonObject values(Ad ad, String adId) {
        JsonObject values = new JsonObject();
        values.addProperty("subject", ad.subject());
        values.addProperty("price", String.valueOf(ad.price()));
        values.addProperty("body", ad.description());
        edits(adId).entrySet().forEach(e -> values.add(e.getKey(), e.getValue()));
        return values;
    }

    /**
     * The edit form of an ad as a SolraNorViewResponse: every page as a section (its page URL,
     * absolute as the program resolves page URLs, and its submit button), each field's template
     * holding the ad's value.
     */
    private static JsonObject editForm(String base, String adId, JsonObject values) {
        JsonArray sections = new JsonArray();
        JsonObject templates = new JsonObject();
        for (int i = 0; i < EDIT_FORM_FIELDS.length; i++) {
            int page = i + 1;
            JsonArray components = new JsonArray();
            for (String[] field : EDIT_FORM_FIELDS[i]) {
                components.add(component(field[0]));
                JsonObject display = new JsonObject();
                display.addProperty("label", field[2]);
                JsonObject attributes = new JsonObject();
                attributes.add("display", display);
                attributes.add("value", values.get(field[0]));
                attributes.addProperty("behaviour", "active");
                templates.add(field[0], template(field[0], field[1], attributes));
            }
            String buttonId = "edit_page_" + page + "_submit";
            JsonObject button = new JsonObject();
            button.addProperty("action", "submit");
            button.addProperty("label", page < EDIT_FORM_FIELDS.length ? "Next" : "Save");
            button.addProperty("appearance", "primary");
            button.addProperty("error_msg", "Your changes could not be saved");
            button.addProperty("url", "private/v1/ad/edit/page/" + page);
            JsonArray buttons = new JsonArray();
            buttons.add(button);
            JsonObject buttonAttributes = new JsonObject();
            buttonAttributes.add("buttons", buttons);
            buttonAttributes.addProperty("behaviour", "active");
            components.add(component(buttonId));
            templates.add(buttonId, template(buttonId, "button_container", buttonAttributes));

            String label = page == 1 ? "Ad details" : "Description";
            sections.add(editPage(section("edit_page_" + page, label, label, components), base, page, adId));
        }
        // The closing page, reached once the last page is saved: the ad as it now stands and the button to the seller's ads.
        JsonObject display = new JsonObject();
        display.addProperty("subject", values.get("subject").getAsString());
        display.addProperty("price", String.format("RM %,d", values.get("price").getAsBigDecimal().intValue()));
        display.addProperty("status", "Saved: your ad is updated");
        JsonObject summary = new JsonObject();
        summary.add("display", display);
        summary.addProperty("behaviour", "active");
        templates.add("summary", template("summary", "ad_summary", summary));
        templates.add("my_ads", myAdsButton());
        JsonArray components = new JsonArray();
        components.add(component("summary"));
        components.add(component("my_ads"));
        sections.add(editPage(section("edit_saved", "Ad saved", "Ad saved", components), base, EDIT_FORM_FIELDS.length + 1, adId));
        return BackendServer.formResponse("edit", "Edit ad", sections, templates);
    }

    /** [section] as the edit form's page [page] of ad [adId], with the URL the program reloads it from. */
    private static JsonObject editPage(JsonObject section, String base, int page, String adId) {
        JsonObject data = new JsonObject();
        data.addProperty("url", base + "private/v1/structure/action/edit/page/" + page + "?ad_id=" + adId);
        section.add("data", data);
        return section;
    }

    private static List<String> missing(JsonObject params, String[] required) {
        List<String> missing = new ArrayList<>();
        for (String field : required) {
            JsonElement value = params.get(field);
            if (value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().isBlank())) {
                missing.add(field);
            }
        }
        return missing;
    }

    /** {"errors": [ApiError2]}: one error per field, its source naming the field. */
    private static JsonObject fieldErrors(List<String> fields) {
        JsonArray errors = new JsonArray();
        for (String field : fields) {
            JsonObject source = new JsonObject();
            source.addProperty("parameter", field);
            source.addProperty("error_code", "ERROR_REQUIRED");
            JsonObject error = new JsonObject();
            error.addProperty("status", "422");
            error.add("source", source);
            error.addProperty("title", "This field is required");
            error.addProperty("detail", field + " is required");
            errors.add(error);
        }
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }

    /** ApplyJobSubmitResponse: data.type and attributes.status. */
    private static JsonObject submitted(String type, String status) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", status);
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("attributes", attributes);
        return response;
    }

    /**
     * The mini CV of an ad as a SolraNorViewResponse: one section whose fields (MINI_CV) and apply
     * button are templates; the button submits to the ad's mini-CV submit URL.
     */
    private static JsonObject miniCvForm(String listId) {
        JsonArray components = new JsonArray();
        JsonObject templates = new JsonObject();
        for (String[] field : MINI_CV) {
            components.add(component(field[0]));
            JsonObject display = new JsonObject();
            display.addProperty("label", field[2]);
            JsonObject attributes = new JsonObject();
            attributes.add("display", display);
            attributes.addProperty("behaviour", "active");
            templates.add(field[0], template(field[0], field[1], attributes));
        }
        JsonObject button = new JsonObject();
        button.addProperty("action", "submit");
        button.addProperty("label", "Apply now");
        button.addProperty("appearance", "primary");
        button.addProperty("error_msg", "Your application could not be sent");
        button.addProperty("url", "form/mini_cv/list_id/" + listId);
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject buttonAttributes = new JsonObject();
        buttonAttributes.add("buttons", buttons);
        buttonAttributes.addProperty("behaviour", "active");
        components.add(component("apply"));
        templates.add("apply", template("apply", "button_container", buttonAttributes));

        JsonArray sections = new JsonArray();
        sections.add(section("mini_cv", "Mini CV", "Your details", components));
        return BackendServer.formResponse("mini_cv", "Apply for this job", sections, templates);
    }

    static JsonObject component(String id) {
        JsonObject match = new JsonObject();
        match.addProperty("$ref", "templates/" + id);
        JsonArray matches = new JsonArray();
        matches.add(match);
        JsonObject component = new JsonObject();
        component.addProperty("id", id);
        component.add("match", matches);
        return component;
    }

    /** A form section [id] labelled [label], with one sub-section titled [title] that holds [components]. */
    static JsonObject section(String id, String label, String title, JsonArray components) {
        JsonObject subSection = new JsonObject();
        subSection.addProperty("id", id + "_details");
        subSection.addProperty("title", title);
        subSection.add("components", components);
        JsonArray subSections = new JsonArray();
        subSections.add(subSection);
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("label", label);
        section.add("sub_sections", subSections);
        return section;
    }

    static JsonObject template(String id, String type, JsonObject attributes) {
        JsonObject template = new JsonObject();
        template.addProperty("id", id);
        template.addProperty("type", type);
        template.add("attributes", attributes);
        return template;
    }

    /** A kept file, as it was uploaded. */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    /** A multipart image: its file part is kept and answered with its id, URL, size and digest. */
    private static void uploadImage(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] file = body;
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at >= 0) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "\r\n--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
            int start = text.indexOf("\r\n\r\n");
            int end = start < 0 ? -1 : text.indexOf(boundary, start + 4);
            file = start < 0 ? new byte[0]
                    : Arrays.copyOfRange(body, start + 4, end < 0 ? body.length : end);
        }
        BufferedImage image = file.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (image == null) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "No image"));
            return;
        }
        String id;
        synchronized (IMAGES) {
            IMAGES.add(file);
            id = "ad-image-" + IMAGES.size();
        }
        JsonObject response = new JsonObject();
        response.addProperty("image_id", id);
        response.addProperty("image_url", "http://" + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI().getRawPath() + "/" + id);
        response.addProperty("image_width", image.getWidth());
        response.addProperty("image_height", image.getHeight());
        response.addProperty("image_digest", Integer.toHexString(Arrays.hashCode(file)));
        BackendServer.sendJson(exchange, 200, response);
    }
}
