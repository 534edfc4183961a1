/*
 * Part of the backend stand-in (see BackendServer): the routes of posting an ad, submitting a new
 * apartment project and applying for a job ad. It serves the mini-CV form of an ad
 * (GET pigeon/private/v1/structure/mini_cv/list_id/{list_id}) and takes the submits of the mini CV
 * (POST pigeon/private/v1/form/mini_cv/list_id/{list_id}), of the insert-ad pages
 * (POST ad_insert/private/v1/ad/new/page/{n}) and of the new-apartment pages
 * (POST eyrie/private/v1/form/new_apartment/page/{n}). What is submitted is kept in memory while
 * the server runs; a required field left empty is answered with a field error (422).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendData.Ad;

public final class InsertAdRoutes implements PartRoutes {

    private static final Pattern MINI_CV_FORM =
            Pattern.compile(".*/pigeon/private/v1/structure/mini_cv/list_id/([0-9]+)");
    private static final Pattern MINI_CV_SUBMIT =
            Pattern.compile(".*/pigeon/private/v1/form/mini_cv/list_id/([0-9]+)");
    private static final Pattern AD_PAGE_SUBMIT =
            Pattern.compile(".*/ad_insert/private/v1/ad/new/page/([0-9]+)");
    private static final Pattern APARTMENT_PAGE_SUBMIT =
            Pattern.compile(".*/eyrie/private/v1/form/new_apartment/page/([0-9]+)");

    /** The mini-CV form: field id, type, label; every field is required. */
    private static final String[][] MINI_CV = {
            {"name", "text", "Full name"},
            {"phone", "text", "Phone number"},
            {"experience", "textarea", "Work experience"},
    };

    /** The insert-ad fields that must not be empty, by page (as in BackendServer.NEW_AD_FORM). */
    private static final String[][] AD_REQUIRED = {{"subject", "price"}, {"body"}};

    /** The new-apartment fields that must not be empty, by page (as in NEW_APARTMENT_FORM). */
    private static final String[][] APARTMENT_REQUIRED = {{"project_name"}, {"contact_name", "phone"}};

    private static final List<JsonObject> APPLICATIONS = Collections.synchronizedList(new ArrayList<>());
    private static final List<JsonObject> POSTED_ADS = Collections.synchronizedList(new ArrayList<>());
    private static final List<JsonObject> APARTMENT_PROJECTS = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger NEXT_AD_ID = new AtomicInteger(200001);

    /** The job applications received, each with its list_id and the mini-CV values. */
    public static List<JsonObject> applications() {
        return new ArrayList<>(APPLICATIONS);
    }

    /** The ads posted through the last insert-ad page, each with its ad_id and values. */
    public static List<JsonObject> postedAds() {
        return new ArrayList<>(POSTED_ADS);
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
        if (!"POST".equals(method)) {
            return false;
        }
        if ((m = MINI_CV_SUBMIT.matcher(rawPath)).matches()) {
            String listId = m.group(1);
            JsonObject params = params(PartRoutes.body(exchange));
            List<String> missing = missing(params, MINI_CV_FIELDS);
            if (findAd(listId) == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + listId));
            } else if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
            } else {
                params.addProperty("list_id", listId);
                APPLICATIONS.add(params);
                BackendServer.sendJson(exchange, 200, submitted("job_application", "applied"));
            }
            return true;
        }
        if ((m = AD_PAGE_SUBMIT.matcher(rawPath)).matches()) {
            int page = Integer.parseInt(m.group(1));
            JsonObject params = params(PartRoutes.body(exchange));
            if (page < 1 || page > AD_REQUIRED.length) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such page: " + page));
                return true;
            }
            List<String> missing = missing(params, AD_REQUIRED[page - 1]);
            if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
                return true;
            }
            // The last page posts the ad: its ids come back for the page after it.
            String adId = "";
            String actionId = "";
            if (page == AD_REQUIRED.length) {
                adId = String.valueOf(NEXT_AD_ID.getAndIncrement());
                actionId = "1";
                JsonObject ad = params.deepCopy();
                ad.addProperty("ad_id", adId);
                POSTED_ADS.add(ad);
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
            if (!missing.isEmpty()) {
                BackendServer.sendJson(exchange, 422, fieldErrors(missing));
                return true;
            }
            boolean last = page == APARTMENT_REQUIRED.length;
            if (last) {
                APARTMENT_PROJECTS.add(params);
            }
            BackendServer.sendJson(exchange, 200, submitted("new_apartment", last ? "submitted" : "saved"));
            return true;
        }
        return false;
    }

    private static final String[] MINI_CV_FIELDS = {"name", "phone", "experience"};

    private static Ad findAd(String listId) {
        for (Ad ad : BackendData.ADS) {
            if (String.valueOf(ad.listId()).equals(listId)) {
                return ad;
            }
        }
        return null;
    }

    /** The params of a GeneralData body: data.attributes.params (an empty object when absent). */
    private static JsonObject params(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            JsonObject params = json.getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("attributes").getAsJsonObject("params");
            return params == null ? new JsonObject() : params;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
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
        components.add(component("apply"));
        templates.add("apply", template("apply", "button_container", buttonAttributes));

        JsonObject subSection = new JsonObject();
        subSection.addProperty("id", "mini_cv_details");
        subSection.addProperty("title", "Your details");
        subSection.add("components", components);
        JsonArray subSections = new JsonArray();
        subSections.add(subSection);
        JsonObject section = new JsonObject();
        section.addProperty("id", "mini_cv");
        section.addProperty("label", "Mini CV");
        section.add("sub_sections", subSections);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject structure = new JsonObject();
        structure.addProperty("title", "Apply for this job");
        structure.add("sections", sections);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("loaded_from_saved_progress", false);
        attributes.add("structure", structure);
        attributes.add("templates", templates);
        JsonObject data = new JsonObject();
        data.addProperty("type", "mini_cv");
        data.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    private static JsonObject component(String id) {
        JsonObject match = new JsonObject();
        match.addProperty("$ref", "templates/" + id);
        JsonArray matches = new JsonArray();
        matches.add(match);
        JsonObject component = new JsonObject();
        component.addProperty("id", id);
        component.add("match", matches);
        return component;
    }

    private static JsonObject template(String id, String type, JsonObject attributes) {
        JsonObject template = new JsonObject();
        template.addProperty("id", id);
        template.addProperty("type", type);
        template.add("attributes", attributes);
        return template;
    }
}
