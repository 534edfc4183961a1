/*
 * Part of the backend stand-in (see BackendServer): the property pages, from a small
 * set of apartment buildings kept here (each with its region and subarea from BackendData).
 *
 *   GET /property-search/public/v1/apartment/details?prop_id=   building page (ApartmentDetailResponse)
 *   GET /property-search/public/v1/apartment/info?prop_id=      property details
 *                                                               (CommonData<List<PropertySummaryData>>)
 *   GET .../v3/landing                                          property landing (PropertyLandingPageResponse):
 *                                                               the For Sale and For Rent tabs with their
 *                                                               meta counts, a location filter (region,
 *                                                               subarea) and, last, the apartment directory
 *                                                               tab; its section: the latest ads, a sale and
 *                                                               a let half
 *   GET /property-search/public/v1/ads?type=sell|let            the section's ads: the live property ads of
 *                                                               that deal (BackendData.PROPERTY_DEALS), newest
 *                                                               first, as the listing's
 *   GET /property-search/public/v1/apartment/directory          the directory page (ApartmentDirectoryPageResponse):
 *                                                               its list section names the list URL
 *   GET /property-search/public/v1/apartment/list               the directory's buildings (PropertyApartmentResponse),
 *                                                               narrowed by building_name (part of the name, any
 *                                                               case), prop_id, region and subarea; offset, limit
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PropertyRoutes implements PartRoutes {

    private static final String BASE = "/property-search/public/v1/";

    /** The landing's deal tabs: the id the program reads, the search's type (and meta key), label, wording. */
    private static final String[][] DEALS = {
            {"sale", "sell", "For Sale", "for sale"}, {"let", "let", "For Rent", "for rent"}};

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
            BackendServer.sendJson(exchange, 200, landing(exchange));
            return true;
        }
        if (rawPath.endsWith(BASE + "ads")) {
            BackendServer.sendJson(exchange, 200, ads(exchange, query.get("type")));
            return true;
        }
        if (rawPath.endsWith(BASE + "apartment/directory")) {
            BackendServer.sendJson(exchange, 200, directory(exchange));
            return true;
        }
        if (rawPath.endsWith(BASE + "apartment/list")) {
            BackendServer.sendJson(exchange, 200, apartments(exchange, query));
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
     * The landing: one search entry with the For Sale and For Rent tabs (each search box naming the
     * "{deal}" placeholder that the meta fills with the deal's live property ads) and the directory tab, and
     * the section whose sale and let halves those tabs show.
     */
    private static JsonObject landing(HttpExchange exchange) {
        JsonArray tabs = new JsonArray();
        // The location filter: a region tile whose subarea child picks from the data set's
        // locations (BackendServer's GET v1/app/locations), absolute at this server.
        String locations = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/v1/app/locations";
        JsonObject meta = new JsonObject();
        for (String[] deal : DEALS) {
            meta.addProperty(deal[1], String.valueOf(propertyAds(deal[1]).size()));
            JsonObject searchBox = new JsonObject();
            searchBox.addProperty("placeholder", "Search {" + deal[1] + "} properties " + deal[3]);
            searchBox.addProperty("search_button_label", "Search Properties");
            JsonArray components = new JsonArray();
            components.add(locationComponent(locations, "region", "Location", null));
            components.add(locationComponent(locations, "subarea", "Area", "region"));
            JsonObject filter = new JsonObject();
            filter.add("components", components);
            filter.add("search_box", searchBox);
            JsonObject tab = new JsonObject();
            tab.addProperty("id", deal[0]);
            tab.addProperty("label", deal[2]);
            tab.addProperty("value", deal[1]);
            tab.add("filter", filter);
            tabs.add(tab);
        }
        tabs.add(directoryTab(exchange, locations));
        JsonObject search = new JsonObject();
        search.addProperty("type", "property");
        search.add("tab", tabs);
        JsonArray searches = new JsonArray();
        searches.add(search);
        JsonObject statics = new JsonObject();
        statics.add("search", searches);
        JsonObject response = new JsonObject();
        response.add("dynamic", latest(exchange));
        response.add("static", statics);
        response.add("meta", meta);
        return response;
    }

    /**
     * The landing's one section, an ad list: its sale half the ads for sale, its let half those for rent
     * (GET .../ads), each ad opening its page.
     */
    private static JsonArray latest(HttpExchange exchange) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", "Latest properties");
        attributes.addProperty("app_limit", 4);
        attributes.addProperty("is_unique_seller", false);
        attributes.add("app_breadcrumb_items", new JsonArray());
        for (String[] half : DEALS) {
            JsonObject mobile = new JsonObject();
            mobile.addProperty("url", here(exchange) + "/vi/{list_id}.htm");
            JsonObject click = new JsonObject();
            click.add("mobile", mobile);
            JsonObject ads = new JsonObject();
            ads.addProperty("title", "Latest properties " + half[3]);
            ads.addProperty("contents", here(exchange) + BASE + "ads?type=" + half[1]);
            ads.add("click_ads_action", click);
            attributes.add(half[0], ads);
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", 1);
        section.addProperty("type", "list");
        section.add("attributes", attributes);
        JsonArray dynamic = new JsonArray();
        dynamic.add(section);
        return dynamic;
    }

    /** The live property ads whose deal (BackendData.PROPERTY_DEALS) is the given one, newest first. */
    private static List<BackendData.Ad> propertyAds(String deal) {
        List<BackendData.Ad> ads = new ArrayList<>();
        for (BackendData.Ad ad : BackendData.ADS) {
            if (deal != null && deal.equals(BackendData.PROPERTY_DEALS.get(ad.listId())) && MyAdsRoutes.isLive(ad)) {
                ads.add(ad);
            }
        }
        ads.sort(Comparator.comparing(BackendData.Ad::postedTs).reversed());
        return ads;
    }

    /** GET .../ads: the property ads of a deal, as the listing's page. */
    private static JsonObject ads(HttpExchange exchange, String deal) {
        JsonArray data = new JsonArray();
        for (BackendData.Ad ad : propertyAds(deal)) {
            data.add(BackendServer.commonData("ad", String.valueOf(ad.listId()), BackendServer.listAd(ad, exchange)));
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("ads", new JsonArray());
        response.add("included", new JsonArray());
        response.add("meta", BackendServer.meta(data.size(), data.size()));
        return response;
    }

    private static String here(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    /** The landing's apartment directory tab: its page at this server, searched by building name. */
    private static JsonObject directoryTab(HttpExchange exchange, String locations) {
        JsonArray components = new JsonArray();
        components.add(locationComponent(locations, "region", "Location", null));
        components.add(locationComponent(locations, "subarea", "Area", "region"));
        JsonObject searchBox = new JsonObject();
        searchBox.addProperty("placeholder", "Search building name");
        searchBox.addProperty("search_button_label", "Search Apartments");
        JsonObject filter = new JsonObject();
        filter.add("components", components);
        filter.add("search_box", searchBox);
        JsonObject tab = new JsonObject();
        tab.addProperty("id", "directory");
        tab.addProperty("label", "Apartment Directory");
        tab.addProperty("value", "2020");
        tab.addProperty("directory_api_url", here(exchange) + BASE + "apartment/directory");
        tab.add("filter", filter);
        return tab;
    }

    /** The directory page: a list section naming the list URL, a breadcrumb with the total, one directory tab. */
    private static JsonObject directory(HttpExchange exchange) {
        JsonObject list = new JsonObject();
        list.addProperty("app_page_limit", 20);
        list.addProperty("contents_url", here(exchange) + BASE + "apartment/list");
        list.addProperty("title", "Apartment Directory");
        list.addProperty("is_unique_seller", false);
        list.add("app_breadcrumb_items", new JsonArray());
        JsonObject listSection = new JsonObject();
        listSection.addProperty("id", 1);
        listSection.addProperty("type", "directory_list");
        listSection.add("attributes", list);
        JsonArray crumbs = new JsonArray();
        crumbs.add(crumb("", "Property"));
        crumbs.add(crumb("{location}", "All locations"));
        JsonObject breadcrumb = new JsonObject();
        breadcrumb.addProperty("title", "{total} apartments in {location}");
        breadcrumb.addProperty("is_unique_seller", false);
        breadcrumb.add("app_breadcrumb_items", crumbs);
        JsonObject breadcrumbSection = new JsonObject();
        breadcrumbSection.addProperty("id", 2);
        breadcrumbSection.addProperty("type", "breadcrumb");
        breadcrumbSection.add("attributes", breadcrumb);
        JsonArray dynamic = new JsonArray();
        dynamic.add(listSection);
        dynamic.add(breadcrumbSection);

        JsonArray tabs = new JsonArray();
        tabs.add(directoryTab(exchange, here(exchange) + "/v1/app/locations"));
        JsonObject attributes = new JsonObject();
        attributes.add("tab", tabs);
        JsonObject search = new JsonObject();
        search.addProperty("type", "directory");
        search.add("attributes", attributes);
        JsonArray searches = new JsonArray();
        searches.add(search);
        JsonObject statics = new JsonObject();
        statics.add("search", searches);
        JsonObject response = new JsonObject();
        response.add("dynamic", dynamic);
        response.add("static", statics);
        response.add("meta", new JsonObject());
        return response;
    }

    private static JsonObject crumb(String value, String label) {
        JsonObject crumb = new JsonObject();
        crumb.addProperty("value", value);
        crumb.addProperty("label", label);
        return crumb;
    }

    /** The buildings the filters keep, a page of them (offset, limit), with the total kept. */
    private static JsonObject apartments(HttpExchange exchange, Map<String, String> query) {
        String name = query.getOrDefault("building_name", "").trim().toLowerCase();
        JsonArray kept = new JsonArray();
        for (Building building : BUILDINGS) {
            BackendData.Subarea subarea = BackendData.subarea(building.subareaId());
            boolean keep = building.name().toLowerCase().contains(name)
                    && matches(query.get("prop_id"), building.propId())
                    && matches(query.get("subarea"), String.valueOf(subarea.id()))
                    && matches(query.get("region"), String.valueOf(subarea.regionId()));
            if (keep) {
                kept.add(apartment(exchange, building));
            }
        }
        int offset = parse(query.get("offset"), 0);
        int limit = parse(query.get("limit"), 20);
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < kept.size() && page.size() < limit; i++) {
            page.add(kept.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", kept.size());
        JsonObject response = new JsonObject();
        response.addProperty("type", "apartment_list");
        response.add("attributes", page);
        response.add("meta", meta);
        return response;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || "null".equals(wanted) || wanted.equals(value);
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** ApartmentAttribute of a building. */
    private static JsonObject apartment(HttpExchange exchange, Building building) {
        BackendData.Subarea subarea = BackendData.subarea(building.subareaId());
        BackendData.Region region = BackendData.region(subarea.regionId());
        JsonObject json = new JsonObject();
        json.addProperty("prop_id", building.propId());
        json.addProperty("building_name", building.name());
        json.addProperty("building_location", subarea.name() + ", " + region.name());
        json.addProperty("address", subarea.name() + ", " + region.name());
        json.addProperty("developer_name", building.developer());
        json.addProperty("completion_year", building.completed());
        json.addProperty("number_units", building.units());
        json.addProperty("facilities", building.facilities());
        json.addProperty("cover_image", here(exchange) + "/images/" + building.images().get(0) + ".png");
        json.addProperty("property_type", "Apartment");
        json.addProperty("property_type_id", "2020");
        json.addProperty("region_id", region.id());
        json.addProperty("region_name", region.name());
        json.addProperty("sub_region", subarea.name());
        json.addProperty("sub_region_id", String.valueOf(subarea.id()));
        json.addProperty("number_of_sales", listings(building));
        json.addProperty("number_of_rentals", 0);
        return json;
    }

    /** PropertyLandingFilterComponent of a location key; parent null for a top-level tile. */
    private static JsonObject locationComponent(String apiUrl, String key, String label, String parent) {
        JsonObject filter = new JsonObject();
        filter.addProperty("key", key);
        filter.addProperty("label", label);
        filter.addProperty("type", "single");
        if (parent != null) {
            filter.addProperty("parent", parent);
        }
        JsonObject component = new JsonObject();
        component.addProperty("api_url", apiUrl);
        component.addProperty("app", true);
        component.add("filter", filter);
        return component;
    }

    /** The building's ads: the data set's apartments (category 2020) in its subarea. */
    private static int listings(Building building) {
        int count = 0;
        for (BackendData.Ad ad : BackendData.ADS) {
            if (ad.categoryId().equals("2020") && ad.subareaId() == building.subareaId() && MyAdsRoutes.isLive(ad)) {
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
