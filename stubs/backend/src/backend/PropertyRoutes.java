/*
 * Part of the backend stand-in (see BackendServer): the property pages of part w107, from a small
 * set of apartment buildings kept here (each with its region and subarea from BackendData).
 *
 *   GET /property-search/public/v1/apartment/details?prop_id=   building page (ApartmentDetailResponse)
 *   GET /property-search/public/v1/apartment/info?prop_id=      property details
 *                                                               (CommonData<List<PropertySummaryData>>)
 *   GET .../v3/landing                                          property landing (PropertyLandingPageResponse):
 *                                                               a tab per property category, meta counts
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class PropertyRoutes implements PartRoutes {

    private static final String BASE = "/property-search/public/v1/";

    /** A building: subareaId one of BackendData.SUBAREAS; its ads are those of category 2020 in its subarea. */
    record Building(String propId, String name, int subareaId, String developer, int completed, int units,
                    String facilities, List<String> images) {
    }

    static final List<Building> BUILDINGS = List.of(
            new Building("301", "Park Residence", 201, "Greenfield Homes", 2019, 240,
                    "Swimming pool, Gym, Playground", List.of("park_residence_1", "park_residence_2")),
            new Building("302", "Harbour Towers", 301, "Bayline Development", 2015, 410,
                    "Gym, Covered parking", List.of("harbour_towers_1")));

    static Building building(String propId) {
        for (Building building : BUILDINGS) {
            if (building.propId().equals(propId)) {
                return building;
            }
        }
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        if (rawPath.endsWith("/v3/landing")) {
            BackendServer.sendJson(exchange, 200, landing());
            return true;
        }
        boolean details = rawPath.endsWith(BASE + "apartment/details");
        boolean info = rawPath.endsWith(BASE + "apartment/info");
        if (!details && !info) {
            return false;
        }
        Building building = building(query.get("prop_id"));
        if (building == null) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such building: " + query.get("prop_id")));
        } else if (details) {
            BackendServer.sendJson(exchange, 200, details(exchange, building));
        } else {
            BackendServer.sendJson(exchange, 200,
                    BackendServer.commonData("apartment_info", building.propId(), summary(building)));
        }
        return true;
    }

    /**
     * The landing: one search entry with a tab per property category (its search box naming the
     * "{category key}" placeholder that the meta fills with the category's ad count), no dynamic sections.
     */
    private static JsonObject landing() {
        JsonArray tabs = new JsonArray();
        JsonObject meta = new JsonObject();
        for (BackendData.Category category : BackendData.children("2000")) {
            int count = 0;
            for (BackendData.Ad ad : BackendData.ADS) {
                if (ad.categoryId().equals(category.id())) {
                    count++;
                }
            }
            meta.addProperty(category.key(), String.valueOf(count));
            JsonObject searchBox = new JsonObject();
            searchBox.addProperty("placeholder", "Search {" + category.key() + "} " + category.name().toLowerCase());
            searchBox.addProperty("search_button_label", "Search " + category.name());
            JsonObject filter = new JsonObject();
            filter.add("components", new JsonArray());
            filter.add("search_box", searchBox);
            JsonObject tab = new JsonObject();
            tab.addProperty("id", category.key());
            tab.addProperty("label", category.name());
            tab.addProperty("value", category.id());
            tab.add("filter", filter);
            tabs.add(tab);
        }
        JsonObject search = new JsonObject();
        search.addProperty("type", "property");
        search.add("tab", tabs);
        JsonArray searches = new JsonArray();
        searches.add(search);
        JsonObject statics = new JsonObject();
        statics.add("search", searches);
        JsonObject response = new JsonObject();
        response.add("dynamic", new JsonArray());
        response.add("static", statics);
        response.add("meta", meta);
        return response;
    }

    /** The building's ads: the data set's apartments (category 2020) in its subarea. */
    private static int listings(Building building) {
        int count = 0;
        for (BackendData.Ad ad : BackendData.ADS) {
            if (ad.categoryId().equals("2020") && ad.subareaId() == building.subareaId()) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject row(String label, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("label", label);
        row.addProperty("value", value);
        return row;
    }

    /** The rows of the property details: name, area, developer, completion, units and ads listed. */
    private static JsonArray summary(Building building) {
        BackendData.Subarea subarea = BackendData.subarea(building.subareaId());
        BackendData.Region region = BackendData.region(subarea.regionId());
        JsonArray rows = new JsonArray();
        JsonObject name = row("Building Name", building.name());
        JsonArray links = new JsonArray();
        JsonObject link = new JsonObject();
        link.addProperty("label", building.name());
        // The building's page, as BuildingLandingActivity opens it with its buildingId.
        link.addProperty("app_action_url", "building?buildingId=" + building.propId());
        links.add(link);
        name.add("link", links);
        rows.add(name);
        rows.add(row("Location", subarea.name() + ", " + region.name()));
        rows.add(row("Developer", building.developer()));
        rows.add(row("Completion year", String.valueOf(building.completed())));
        rows.add(row("Total units", String.valueOf(building.units())));
        rows.add(row("Units listed", String.valueOf(listings(building))));
        return rows;
    }

    /** ApartmentDetailResponse: the building's name, place, images, summary, about and facilities. */
    private static JsonObject details(HttpExchange exchange, Building building) {
        BackendData.Subarea subarea = BackendData.subarea(building.subareaId());
        BackendData.Region region = BackendData.region(subarea.regionId());
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonArray images = new JsonArray();
        for (String image : building.images()) {
            images.add("http://" + host + "/images/" + image + ".png");
        }
        JsonArray summary = new JsonArray();
        for (var row : summary(building)) {
            JsonObject plain = row.getAsJsonObject().deepCopy();
            plain.remove("link");
            summary.add(plain);
        }
        JsonObject about = new JsonObject();
        about.addProperty("property_location", subarea.name() + ", " + region.name());
        about.addProperty("property_description", building.name() + " by " + building.developer()
                + ", completed in " + building.completed() + ", " + building.units() + " units.");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("prop_id", building.propId());
        attributes.addProperty("building_name", building.name());
        attributes.addProperty("region_id", region.id());
        attributes.addProperty("region_name", region.name());
        attributes.addProperty("sub_region_id", subarea.id());
        attributes.addProperty("sub_region", subarea.name());
        attributes.addProperty("facilities", building.facilities());
        attributes.add("images", images);
        attributes.add("about", about);
        attributes.add("summary", summary);
        attributes.addProperty("property_type", "Apartment");
        attributes.addProperty("property_type_id", "2020");
        attributes.add("feature_agent", JsonNull.INSTANCE);
        JsonObject response = new JsonObject();
        response.addProperty("type", "apartment_detail");
        response.add("attributes", attributes);
        return response;
    }
}
