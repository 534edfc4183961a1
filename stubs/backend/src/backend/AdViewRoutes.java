/*
 * Part of the backend stand-in (see BackendServer): the routes of "view an ad".
 * POST .../vip/v1/car-warranty/request (the submit URL of a car ad's warranty form, on vipBaseUrl)
 * takes a warranty quote request: the form's fields plus ad_id, car_make, car_model, car_mfg_year,
 * car_listing_price and car_location_state. It answers ApiRequest<WarrantyResponseAttributes>
 * ({"data": {"type", "attributes": {"title", "body"}}}), or 422 with VALIDATION_ERROR errors
 * naming the parameter; accepted requests are kept in memory while the server runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class AdViewRoutes implements PartRoutes {

    /** The warranty quote requests taken so far. */
    static final List<JsonObject> WARRANTY_REQUESTS = new CopyOnWriteArrayList<>();

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        if (rawPath.endsWith("/vip/v1/car-warranty/request")) {
            warranty(exchange);
            return true;
        }
        return false;
    }

    private static void warranty(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            BackendServer.sendJson(exchange, 405, BackendServer.error(405, "Only POST is served"));
            return;
        }
        JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        JsonArray errors = new JsonArray();
        String name = text(request, "name");
        String phone = text(request, "phone_number");
        String email = text(request, "email");
        if (name.isBlank()) {
            errors.add(validation("name", "required", "Please enter your name"));
        }
        if (!phone.matches("\\+?[0-9]{9,12}")) {
            errors.add(validation("phoneNumber", "invalid", "Please enter a valid phone number"));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(validation("email", "invalid", "Please enter a valid e-mail address"));
        }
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
        WARRANTY_REQUESTS.add(request);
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

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
