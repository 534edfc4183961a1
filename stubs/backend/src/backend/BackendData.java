/*
 * Stand-in for the program's backend (see README "Stand-ins"): the small data set that
 * BackendServer answers from. Everything is made up for this stand-in.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class BackendData {

    private BackendData() {
    }

    /** The API versions that /v1/version reports. */
    static final String MASK_API_VERSION = "1.0.0";
    static final String KHAL_API_VERSION = "1.0.0";

    /** Config: an app_version below LATEST gets an optional upgrade, below MIN_SUPPORTED a forced one. */
    static final int LATEST_APP_VERSION = 1;
    static final int MIN_SUPPORTED_APP_VERSION = 0;
    /** Config: the days between two optional upgrade prompts (screen.count). */
    static final int UPGRADE_PROMPT_DAYS = 3;
    static final int MIN_OS_VERSION = 21;

    /** A category: top-level ones have parentId null. */
    record Category(String id, String parentId, String key, String name, String icon) {
    }

    static final List<Category> CATEGORIES = List.of(
            new Category("1000", null, "vehicles", "Vehicles", "ic_vehicles"),
            new Category("1020", "1000", "cars", "Cars", "ic_cars"),
            new Category("1040", "1000", "motorcycles", "Motorcycles", "ic_motorcycles"),
            new Category("2000", null, "property", "Property", "ic_property"),
            new Category("2020", "2000", "apartments", "Apartments", "ic_apartments"),
            new Category("2040", "2000", "houses", "Houses", "ic_houses"),
            new Category("5000", null, "electronics", "Electronics", "ic_electronics"),
            new Category("5020", "5000", "mobile_phones", "Mobile Phones", "ic_phones"),
            new Category("5040", "5000", "computers", "Computers", "ic_computers"),
            new Category("7000", null, "jobs", "Jobs", "ic_jobs"),
            new Category("7020", "7000", "vacancies", "Vacancies", "ic_vacancies"));

    record Region(int id, String name) {
    }

    record Subarea(int id, int regionId, String name) {
    }

    static final List<Region> REGIONS = List.of(
            new Region(1, "North Region"),
            new Region(2, "Central Region"),
            new Region(3, "South Region"));

    static final List<Subarea> SUBAREAS = List.of(
            new Subarea(101, 1, "Hill Town"),
            new Subarea(102, 1, "River Town"),
            new Subarea(201, 2, "Old Town"),
            new Subarea(202, 2, "New Town"),
            new Subarea(301, 3, "Harbour Town"));

    /**
     * A person of the data set, the one account list of every route: each signs in (AuthRoutes), chats
     * (ChatRoutes) and sells the ads that name them. storeId 0 for a private seller.
     */
    record Person(String id, String email, String password, String firstname, String lastname, String phone,
                  int region, int storeId, String storeName, String urlPath, String createdTime) {
    }

    static final List<Person> PEOPLE = List.of(
            new Person("1", "aina@example.com", "secret123", "Aina", "Rahman", "0123456789", 1, 0, null, null,
                    "2024-03-01 10:00:00"),
            new Person("6001", "siti@example.com", "secret123", "Siti", "Hassan", "0134567890", 2, 0, null, null,
                    "2024-06-12 09:30:00"),
            new Person("7001", "lee@example.com", "secret123", "Lee", "Motors", "0145678901", 2, 301, "Lee Motors Sdn",
                    "lee-motors", "2023-11-20 15:00:00"),
            new Person("7002", "aminah@example.com", "secret123", "Aminah", "Yusof", "0156789012", 1, 0, null, null,
                    "2025-01-08 18:45:00"));

    static Person person(String id) {
        for (Person p : PEOPLE) {
            if (p.id().equals(id)) {
                return p;
            }
        }
        // One who signed up on the stand-in: their account (AuthRoutes), no store.
        return AuthRoutes.isUser(id) ? AuthRoutes.byId(id).person() : null;
    }

    /**
     * An ad: categoryId is a leaf category, subareaId one of SUBAREAS, price in whole units, sellerId a person id (person),
     * pictures the number of its pictures.
     */
    record Ad(int listId, String subject, String categoryId, int subareaId, int price, String postedTs, String sellerId,
              String description, int pictures) {
    }

    /** The data set's ads; an ad posted through the insert-ad form joins them (InsertAdRoutes). */
    static final List<Ad> ADS = new CopyOnWriteArrayList<>(List.of(
            new Ad(5001, "Compact hatchback, one owner", "1020", 101, 21500, "2026-12-01 09:15:00", "1",
                    "Well kept 1.3 litre hatchback, one careful owner since new. Serviced on time, new tyres last month.", 3),
            new Ad(5002, "Family sedan, full service history", "1020", 201, 34900, "2026-12-03 14:02:00", "7001",
                    "Spacious family sedan with full dealer service history. Leather seats, reverse camera, road tax until June.", 4),
            new Ad(5003, "125cc scooter, low mileage", "1040", 202, 3200, "2026-12-05 08:40:00", "7001",
                    "Reliable 125cc scooter with low mileage, ideal for the daily commute. Helmet included.", 2),
            new Ad(5004, "Two-bedroom apartment near the park", "2020", 201, 310000, "2026-12-02 11:30:00", "1",
                    "Bright two-bedroom apartment on the 5th floor, five minutes' walk from the park. Partly furnished.", 3),
            new Ad(5005, "Terrace house for rent", "2040", 301, 1500, "2026-12-06 17:45:00", "7002",
                    "Single-storey terrace house with three rooms and a small garden. Near schools and shops.", 2),
            new Ad(5006, "Smartphone 128GB, boxed", "5020", 102, 950, "2026-12-07 10:05:00", "7001",
                    "Smartphone with 128GB storage, bought last year, always in a case. Box, charger and receipt included.", 3),
            new Ad(5007, "Laptop 14 inch, 16GB RAM", "5040", 202, 2100, "2026-12-04 19:20:00", "1",
                    "14 inch laptop with 16GB RAM and 512GB SSD. Battery lasts about eight hours.", 2),
            new Ad(5008, "Desktop computer with monitor", "5040", 301, 1300, "2026-12-08 12:00:00", "7002",
                    "Desktop computer with a 24 inch monitor, keyboard and mouse. Good for office work and study.", 2),
            new Ad(5009, "Part-time barista, weekend shifts", "7020", 201, 1800, "2026-11-28 08:30:00", "7002",
                    "Our cafe is looking for a friendly barista for Saturday and Sunday shifts. Training given.", 1)));

    static Category category(String id) {
        for (Category c : CATEGORIES) {
            if (c.id().equals(id)) {
                return c;
            }
        }
        return null;
    }

    static List<Category> children(String parentId) {
        List<Category> result = new ArrayList<>();
        for (Category c : CATEGORIES) {
            if (parentId == null ? c.parentId() == null : parentId.equals(c.parentId())) {
                result.add(c);
            }
        }
        return result;
    }

    static Region region(int id) {
        for (Region r : REGIONS) {
            if (r.id() == id) {
                return r;
            }
        }
        return null;
    }

    static Subarea subarea(int id) {
        for (Subarea s : SUBAREAS) {
            if (s.id() == id) {
                return s;
            }
        }
        return null;
    }

    /** Filters a category has on top of the common ones: key, label, type ("range" or "single"), and values for "single". */
    record CategoryFilter(String categoryId, String key, String label, String type, List<String> values) {
    }

    static final List<CategoryFilter> CATEGORY_FILTERS = List.of(
            new CategoryFilter("1000", "condition", "Condition", "single", List.of("New", "Used", "Recond")),
            new CategoryFilter("1020", "make", "Make", "single", List.of("Aster", "Borealis", "Corona")),
            new CategoryFilter("1020", "mileage", "Mileage", "range", List.of()),
            new CategoryFilter("1040", "engine_cc", "Engine (cc)", "range", List.of()),
            new CategoryFilter("2000", "size", "Size (sq ft)", "range", List.of()),
            new CategoryFilter("2020", "rooms", "Rooms", "single", List.of("1", "2", "3", "4+")),
            new CategoryFilter("2040", "furnished", "Furnished", "single", List.of("Fully", "Partly", "Not")),
            new CategoryFilter("5000", "condition", "Condition", "single", List.of("New", "Used")),
            new CategoryFilter("5020", "storage", "Storage", "single", List.of("64GB", "128GB", "256GB")));

    /**
     * Each ad's values for the filters its category offers (CATEGORY_FILTERS), by listId: a single
     * choice by its number (1 for the first value), a range by its amount. The listing filters by them.
     */
    static final Map<Integer, Map<String, Integer>> AD_PARAMS = Map.of(
            5001, Map.of("condition", 2, "make", 1, "mileage", 85000),
            5002, Map.of("condition", 3, "make", 2, "mileage", 42000),
            5003, Map.of("condition", 1, "engine_cc", 125),
            5004, Map.of("size", 850, "rooms", 2),
            5005, Map.of("size", 1400, "furnished", 2),
            5006, Map.of("condition", 1, "storage", 2),
            5007, Map.of("condition", 2),
            5008, Map.of("condition", 1));

    /** A car's model and year of make, by listId: the ad page's parameters, sent on with a car-warranty request. */
    record Car(String model, int year) {
    }

    static final Map<Integer, Car> CARS = Map.of(
            5001, new Car("Hatch 1.3", 2016),
            5002, new Car("Sedan 2.0", 2019));

    /** The deal of each property ad (category 2000's), by listId: "sell" (for sale) or "let" (for rent). */
    static final Map<Integer, String> PROPERTY_DEALS = Map.of(5004, "sell", 5005, "let");
}
