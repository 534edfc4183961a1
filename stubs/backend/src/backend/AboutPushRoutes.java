/*
 * Part of the backend stand-in (see BackendServer): the routes of the about pages and the push
 * part. It serves the beta programme sign-up (BetaUserApi, base mapyApiV3BaseUrl ".../api/v3/":
 * POST users.json or mail.json, a form body, answering AddBetaUserResponse), the emails sent from
 * the app (SendEmailActivity through AboutViewModel.sendEmail: POST mail.json with a support, report
 * or seller email form, answering TRANS_OK; a seller's or report email names a live ad of the data
 * set, and a seller's email is kept addressed to that ad's seller) and the device
 * registration for push messages (RegisterDeviceService, plannerBaseUrl: POST /devices with a
 * JSON body, DELETE /devices/<device_id>, answering {"status"}; GET /devices/<device_id>, the device
 * as registered). Both keep what they were given
 * in memory while the server runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class AboutPushRoutes implements PartRoutes {

    private static final String BETA_USERS = "/v3/users.json";
    private static final String BETA_MAIL = "/v3/mail.json";
    private static final String DEVICES = "/devices";

    /** Beta programme members by e-mail address, with the form they sent. */
    static final Map<String, Map<String, String>> BETA_MEMBERS = new ConcurrentHashMap<>();

    /** The emails sent (support, report, to a seller), each the form it came with. */
    static final List<Map<String, String>> SENT_MAILS = new CopyOnWriteArrayList<>();

    /** Registered devices by device id, with the JSON they sent. */
    static final Map<String, JsonObject> DEVICES_BY_ID = new ConcurrentHashMap<>();

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        if (rawPath.endsWith(BETA_USERS) || rawPath.endsWith(BETA_MAIL)) {
            Map<String, String> form = form(PartRoutes.body(exchange));
            boolean mail = rawPath.endsWith(BETA_MAIL) && !form.containsKey("action");
            BackendServer.sendJson(exchange, 200, mail ? mail(form) : betaUser(form));
            return true;
        }
        int at = rawPath.lastIndexOf(DEVICES);
        if (at >= 0 && (rawPath.length() == at + DEVICES.length() || rawPath.charAt(at + DEVICES.length()) == '/')) {
            String deviceId = rawPath.substring(at + DEVICES.length()).replaceFirst("^/", "");
            device(exchange, deviceId);
            return true;
        }
        return false;
    }

    /** The beta sign-up: the action must be add_beta_user, the e-mail valid, a phone digits only. */
    private static JsonObject betaUser(Map<String, String> form) {
        JsonArray invalid = new JsonArray();
        String email = form.getOrDefault("email", "").trim();
        String phone = form.getOrDefault("phone", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            invalid.add(parameter("email", "A valid e-mail address is required"));
        }
        if (!phone.isEmpty() && !phone.matches("\\+?[0-9]{7,15}")) {
            invalid.add(parameter("phone", "Digits only"));
        }
        JsonObject response = new JsonObject();
        if (!"add_beta_user".equals(form.get("action"))) {
            response.addProperty("status", "ERROR");
            response.addProperty("response_code", 400);
            response.addProperty("message", "Unknown action");
            return response;
        }
        if (invalid.size() > 0) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("message", "Invalid parameters");
            error.add("parameters", invalid);
            response.addProperty("status", "ERROR");
            response.addProperty("response_code", 400);
            response.addProperty("message", "Invalid parameters");
            response.add("error", error);
            return response;
        }
        boolean known = BETA_MEMBERS.put(email.toLowerCase(), form) != null;
        response.addProperty("status", "OK");
        response.addProperty("response_code", 200);
        response.addProperty("message", known ? "Details updated" : "Signed up");
        return response;
    }

    /**
     * An email from the app: a support or report email (trans_option, support_body; a report names
     * its ad's list_id) or an email to a seller (list_id, body), whose list_id must be a live ad of
     * BackendData.ADS. The sender's name and a valid e-mail address are required.
     */
    private static JsonObject mail(Map<String, String> form) {
        JsonArray invalid = new JsonArray();
        String option = form.getOrDefault("trans_option", "");
        boolean toSeller = option.isEmpty() && form.containsKey("body");
        if (form.getOrDefault("name", "").isBlank()) {
            invalid.add(parameter("name", "A name is required"));
        }
        if (!form.getOrDefault("email", "").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            invalid.add(parameter("email", "A valid e-mail address is required"));
        }
        if (!toSeller && !"support".equals(option) && !"report".equals(option)) {
            invalid.add(parameter("trans_option", "Unknown email type"));
        }
        if (form.getOrDefault(toSeller ? "body" : "support_body", "").isBlank()) {
            invalid.add(parameter(toSeller ? "body" : "support_body", "A message is required"));
        }
        BackendData.Ad ad = null;
        for (BackendData.Ad a : BackendData.ADS) {
            if (String.valueOf(a.listId()).equals(form.get("list_id")) && MyAdsRoutes.isLive(a)) {
                ad = a;
            }
        }
        if ((toSeller || "report".equals(option)) && ad == null) {
            invalid.add(parameter("list_id", "No such ad: " + form.getOrDefault("list_id", "")));
        }
        JsonObject response = new JsonObject();
        if (invalid.size() > 0) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("message", "Invalid parameters");
            error.add("parameters", invalid);
            response.addProperty("status", "ERROR");
            response.addProperty("response_code", 400);
            response.addProperty("message", "Invalid parameters");
            response.add("error", error);
            return response;
        }
        if (toSeller) {
            form.put("seller_id", ad.sellerId());
        }
        SENT_MAILS.add(form);
        response.addProperty("status", "TRANS_OK");
        response.addProperty("response_code", 200);
        response.addProperty("message", "Email sent");
        return response;
    }

    private static JsonObject parameter(String name, String message) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("message", message);
        p.addProperty("description", message);
        return p;
    }

    /** POST /devices registers (device_id and device_token required); GET /devices/<id> reads; DELETE removes. */
    private static void device(HttpExchange exchange, String deviceId) throws IOException {
        String method = exchange.getRequestMethod();
        String body = PartRoutes.body(exchange);
        JsonObject response = new JsonObject();
        if ("POST".equals(method) && deviceId.isEmpty()) {
            JsonObject device = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String id = device.has("device_id") ? device.get("device_id").getAsString() : "";
            String token = device.has("device_token") ? device.get("device_token").getAsString() : "";
            if (id.isEmpty() || token.isEmpty()) {
                response.addProperty("status", "error");
                response.addProperty("message", "device_id and device_token are required");
                BackendServer.sendJson(exchange, 400, response);
                return;
            }
            DEVICES_BY_ID.put(id, device);
            response.addProperty("status", "ok");
            response.addProperty("device_id", id);
            BackendServer.sendJson(exchange, 200, response);
        } else if ("GET".equals(method) && !deviceId.isEmpty()) {
            // push part: a registered device, as it was registered
            JsonObject device = DEVICES_BY_ID.get(deviceId);
            if (device == null) {
                response.addProperty("status", "not_found");
            }
            BackendServer.sendJson(exchange, device == null ? 404 : 200, device == null ? response : device);
        } else if ("DELETE".equals(method) && !deviceId.isEmpty()) {
            boolean removed = DEVICES_BY_ID.remove(deviceId) != null;
            response.addProperty("status", removed ? "ok" : "not_found");
            BackendServer.sendJson(exchange, removed ? 200 : 404, response);
        } else {
            response.addProperty("status", "error");
            response.addProperty("message", "POST /devices, GET or DELETE /devices/<device_id>");
            BackendServer.sendJson(exchange, 405, response);
        }
    }

    /** A form-url-encoded body as a map. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
