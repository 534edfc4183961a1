/*
 * Part of the backend stand-in (see BackendServer): the routes of one part of the program, each
 * part in its own file of this package, tried in order before BackendServer's own routes.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

interface PartRoutes {

    /** The parts' routes; a part adds itself here, one line each ending in a comma. */
    PartRoutes[] PARTS = {
            new AuthRoutes(),
            new ChatRoutes(),
            new LanvoMexRoutes(),
            new PropertyRoutes(),
            new AdViewRoutes(),
            new MyAdsRoutes(),
            new InsertAdRoutes(),
        new AboutPushRoutes(),
            new ListingRoutes(),
            new FavouritesRoutes(),
    };

    /** Answers the request and returns true when the path is this part's; else returns false. */
    boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException;

    /** The request body as text (a JSON or form body). */
    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
