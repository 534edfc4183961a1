/*
 * Part of the backend stand-in (see BackendServer): the sign-in service and the user profile
 * service (sign in, register, profile).
 *
 * Sign-in host (nuauthapi): POST v2/signup registers a user and signs them in, POST v2/signin signs
 * a registered user in with the right password only, POST v2/refreshvalidate swaps a token pair
 * for a new one, POST v1/logout ends the session. Each sign-in issues an access token and a refresh
 * token (the stand-in's JWTs whose "uid" claim is the user id, ChatRoutes.token) and a session
 * ("legacy") token.
 * Profile host (profileapi/v1/user): GET/POST profile/{session token} reads/updates the user,
 * POST changepassword/{session token}, GET detail/{session token}/{user id}, POST forgetpassword,
 * POST uploadavatar/{session token} (a multipart image, kept per user and named in the profile's
 * avatar_url), GET avatar/{user id}/{file name} (the kept image).
 * Mail host (v2/mail.json): a multipart message to a store ("storereply"), checked and kept.
 * Users, sessions and mails are kept in memory while the server runs.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AuthRoutes implements PartRoutes {

    /** A registered user: the profile fields the program reads and edits, and the password. */
    static final class Account {
        final String userId;
        final String email;
        String password;
        /** When the account was registered (the dashboard's joining date). */
        String createdTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        final Map<String, String> profile = new LinkedHashMap<>();

        Account(String userId, String email, String password, String firstname, String lastname) {
            this.userId = userId;
            this.email = email;
            this.password = password;
            profile.put("firstname", firstname);
            profile.put("lastname", lastname);
            profile.put("phone", "");
            profile.put("region", "");
            profile.put("subarea", "");
            profile.put("gender", "");
            profile.put("birthMonth", "");
            profile.put("birthYear", "");
            profile.put("avatar_url", "");
        }

        /** The account as a person of the data set (BackendData.person): its names and phone, no region or store. */
        BackendData.Person person() {
            return new BackendData.Person(userId, email, password, profile.get("firstname"), profile.get("lastname"),
                    profile.get("phone"), 0, 0, null, null, createdTime);
        }
    }

    /** A signed-in session: its tokens, all naming the same user. */
    record Session(String userId, String accessToken, String refreshToken, String sessionToken) {
    }

    /** The profile fields a profile update may change: request key, profile field. */
    private static final String[][] EDITABLE = {
            {"firstname", "firstname"}, {"lastname", "lastname"}, {"phone", "phone"}, {"region", "region"},
            {"subarea", "subarea"}, {"gender", "gender"}, {"birth_month", "birthMonth"},
            {"birth_year", "birthYear"}, {"avatar_url", "avatar_url"}};

    /** Users by lower-case email; the data set's people (BackendData.PEOPLE) are registered. */
    private static final Map<String, Account> USERS = new ConcurrentHashMap<>();
    /** Sessions by each of their tokens. */
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_USER_ID = new AtomicInteger(1000);
    /** Lifetime of an access token, and of a refresh token. */
    private static final long TOKEN_SECONDS = 3600;
    private static final long REFRESH_SECONDS = 30 * 86_400;

    static {
        for (BackendData.Person person : BackendData.PEOPLE) {
            Account account = new Account(person.id(), person.email(), person.password(), person.firstname(),
                    person.lastname());
            account.profile.put("phone", person.phone());
            account.profile.put("region", String.valueOf(person.region()));
            account.createdTime = person.createdTime();
            USERS.put(account.email, account);
        }
    }

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        if (rawPath.endsWith("/nuauthapi/v2/signin")) {
            signIn(exchange);
        } else if (rawPath.endsWith("/nuauthapi/v2/signup")) {
            signUp(exchange);
        } else if (rawPath.endsWith("/nuauthapi/v2/refreshvalidate")) {
            refresh(exchange);
        } else if (rawPath.endsWith("/nuauthapi/v1/logout")) {
            logout(exchange);
        } else if (rawPath.endsWith("/profileapi/v1/user/forgetpassword")) {
            forgetPassword(exchange);
        } else if (rawPath.endsWith("/v2/mail.json")) {
            mail(exchange);
        } else if (rawPath.matches(".*/profileapi/v1/user/profile/[^/]+")) {
            profile(exchange, lastSegment(rawPath));
        } else if (rawPath.matches(".*/profileapi/v1/user/uploadavatar/[^/]+")) {
            uploadAvatar(exchange, rawPath, lastSegment(rawPath));
        } else if (rawPath.matches(".*/profileapi/v1/user/avatar/[^/]+/[^/]+")) {
            avatar(exchange, rawPath);
        } else if (rawPath.matches(".*/profileapi/v1/user/changepassword/[^/]+")) {
            changePassword(exchange, lastSegment(rawPath));
        } else if (rawPath.matches(".*/profileapi/v1/user/detail/[^/]+/[^/]+")) {
            // A session token of another part's data set is left to BackendServer's own route.
            String[] parts = rawPath.split("/");
            Session session = SESSIONS.get(parts[parts.length - 2]);
            if (session == null) {
                return false;
            }
            detail(exchange, session, parts[parts.length - 1]);
        } else {
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- sign-in service

    /** POST signin, {"data": {"attributes": {"email", "password", ...}}}: the account with new tokens. */
    private static void signIn(HttpExchange exchange) throws IOException {
        JsonObject attributes = attributes(PartRoutes.body(exchange));
        Account account = USERS.get(text(attributes, "email").trim().toLowerCase());
        if (account == null || !account.password.equals(text(attributes, "password"))) {
            BackendServer.sendJson(exchange, 401, BackendServer.error(401, "Incorrect email or password"));
            return;
        }
        BackendServer.sendJson(exchange, 200, data("user", account(account, newSession(account))));
    }

    /**
     * POST signup, {"email", "password", "verification_password", ...}: registers the user and
     * signs them in; data holds the user, data.attributes the account with its tokens.
     */
    private static void signUp(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        String email = text(request, "email").trim().toLowerCase();
        String password = text(request, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password.length() < 5) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "A valid email and a password are required"));
            return;
        }
        if (!password.equals(text(request, "verification_password"))) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "The passwords do not match"));
            return;
        }
        Account account = new Account(String.valueOf(NEXT_USER_ID.incrementAndGet()), email, password, "", "");
        if (USERS.putIfAbsent(email, account) != null) {
            BackendServer.sendJson(exchange, 409, BackendServer.error(409, "This email is already registered"));
            return;
        }
        JsonObject user = user(account);
        user.add("attributes", account(account, newSession(account)));
        JsonObject response = new JsonObject();
        response.add("data", user);
        BackendServer.sendJson(exchange, 200, response);
    }

    /**
     * POST refreshvalidate, "Authorization: Bearer {access token}", {"data": {"attributes":
     * {"refresh_token"}}}: a new token pair for that session, which keeps its session token; the old
     * pair stops working. Only the session's own refresh token, not expired, is taken (an expired
     * one: 401 INVALID_TOKEN).
     */
    private static void refresh(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String accessToken = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        String refreshToken = text(attributes(PartRoutes.body(exchange)), "refresh_token");
        Session session = SESSIONS.get(refreshToken);
        if (session == null || !session.refreshToken().equals(refreshToken)
                || !session.accessToken().equals(accessToken) || ChatRoutes.uid(refreshToken) == null) {
            BackendServer.sendJson(exchange, 401, ChatRoutes.invalidToken("Invalid token"));
            return;
        }
        SESSIONS.remove(session.accessToken());
        SESSIONS.remove(session.refreshToken());
        Account account = byId(session.userId());
        BackendServer.sendJson(exchange, 200, data("user", account(account, newSession(account, session.sessionToken()))));
    }

    /** POST logout, "Authorization: Bearer {access token}": ends that session. */
    private static void logout(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Session session = authorization == null ? null : SESSIONS.get(authorization.replaceFirst("^Bearer ", ""));
        if (session != null) {
            end(session);
        }
        BackendServer.sendJson(exchange, 200, status("OK", "OK", "Signed out"));
    }

    // ---------------------------------------------------------------- profile service

    /** POST forgetpassword, {"email"}: OK when the email is registered (a reset mail goes out), else 400. */
    private static void forgetPassword(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        String email = text(request, "email").trim().toLowerCase();
        if (!USERS.containsKey(email)) {
            BackendServer.sendJson(exchange, 400,
                    status("ERROR", "ERROR_USER_ACCOUNT_MEMBER_NOT_FOUND", "No account with the email " + email));
            return;
        }
        BackendServer.sendJson(exchange, 200,
                status("OK", "OK", "A link to reset your password has been sent to " + email));
    }

    /** GET profile/{token}: the user as {"profile", STATUS, CODE, MSG}; POST updates its editable fields. */
    private static void profile(HttpExchange exchange, String sessionToken) throws IOException {
        Session session = SESSIONS.get(sessionToken);
        if (session == null || !session.sessionToken().equals(sessionToken)) {
            BackendServer.sendJson(exchange, 401, status("ERROR", "ERROR_INVALID_TOKEN", "Please sign in again"));
            return;
        }
        Account account = byId(session.userId());
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
            for (String[] field : EDITABLE) {
                if (request.has(field[0]) && !request.get(field[0]).isJsonNull()) {
                    account.profile.put(field[1], request.get(field[0]).getAsString());
                }
            }
        }
        JsonObject response = status("OK", "OK", "");
        response.add("profile", user(account));
        BackendServer.sendJson(exchange, 200, response);
    }

    /** POST changepassword/{token}, {"current_password", "new_password"}: UserDetailResponse shape. */
    private static void changePassword(HttpExchange exchange, String sessionToken) throws IOException {
        Session session = SESSIONS.get(sessionToken);
        if (session == null || !session.sessionToken().equals(sessionToken)) {
            BackendServer.sendJson(exchange, 401, status("ERROR", "ERROR_INVALID_TOKEN", "Please sign in again"));
            return;
        }
        Account account = byId(session.userId());
        JsonObject request = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        String newPassword = text(request, "new_password");
        if (!account.password.equals(text(request, "current_password"))) {
            BackendServer.sendJson(exchange, 200, status("ERROR", "ERROR_WRONG_PASSWORD", "The current password is wrong"));
        } else if (newPassword.length() < 5) {
            BackendServer.sendJson(exchange, 200, status("ERROR", "ERROR_PASSWORD_TOO_SHORT", "The new password is too short"));
        } else {
            account.password = newPassword;
            BackendServer.sendJson(exchange, 200, status("OK", "OK", "Your password has been changed"));
        }
    }

    /** A kept avatar image: its content type and bytes. */
    record Avatar(String type, byte[] bytes) {
    }

    /** Uploaded avatars by "{user id}/{file name}". */
    static final Map<String, Avatar> AVATARS = new ConcurrentHashMap<>();

    /**
     * POST uploadavatar/{token}, a multipart form whose file part is the image: keeps it for the
     * user, sets the profile's avatar_url to where it is served and answers ProfilePicUploadResponse
     * ({"avatar_url", "files": {"filename"}}).
     */
    private static void uploadAvatar(HttpExchange exchange, String rawPath, String sessionToken) throws IOException {
        Session session = SESSIONS.get(sessionToken);
        if (session == null || !session.sessionToken().equals(sessionToken)) {
            BackendServer.sendJson(exchange, 401, status("ERROR", "ERROR_INVALID_TOKEN", "Please sign in again"));
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] body;
        try (java.io.InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Avatar image = null;
        if (at >= 0) {
            // Latin-1 keeps one char per byte, so the image's bytes come back unchanged.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.substring(0, split).contains("filename=")) {
                    continue;
                }
                java.util.regex.Matcher partType = java.util.regex.Pattern
                        .compile("(?i)Content-Type:\\s*([^\r\n]+)").matcher(part.substring(0, split));
                String value = part.substring(split + 4);
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                image = new Avatar(partType.find() ? partType.group(1).trim() : "image/jpeg",
                        value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        if (image == null || image.bytes().length == 0) {
            BackendServer.sendJson(exchange, 400, status("ERROR", "ERROR_NO_IMAGE", "No image was sent"));
            return;
        }
        String fileName = "avatar-" + UUID.randomUUID() + (image.type().contains("png") ? ".png" : ".jpg");
        AVATARS.put(session.userId() + "/" + fileName, image);
        String host = exchange.getRequestHeaders().getFirst("Host");
        String url = "http://" + host + rawPath.substring(0, rawPath.indexOf("/profileapi/"))
                + "/profileapi/v1/user/avatar/" + session.userId() + "/" + fileName;
        byId(session.userId()).profile.put("avatar_url", url);
        JsonObject response = status("OK", "OK", "");
        response.addProperty("avatar_url", url);
        JsonObject files = new JsonObject();
        files.addProperty("filename", fileName);
        response.add("files", files);
        BackendServer.sendJson(exchange, 200, response);
    }

    /** GET avatar/{user id}/{file name}: the kept image, or 404. */
    private static void avatar(HttpExchange exchange, String rawPath) throws IOException {
        String[] parts = rawPath.split("/");
        Avatar image = AVATARS.get(parts[parts.length - 2] + "/" + parts[parts.length - 1]);
        if (image == null) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such image"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", image.type());
        exchange.sendResponseHeaders(200, image.bytes().length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(image.bytes());
        }
    }

    /** GET detail/{token}/{user id}: the signed-in user's details (UserDetailResponse). */
    private static void detail(HttpExchange exchange, Session session, String userId) throws IOException {
        if (!session.userId().equals(userId)) {
            BackendServer.sendJson(exchange, 200, status("ERROR", "ERROR_USER_ACCOUNT_MEMBER_NOT_FOUND", "No such user: " + userId));
            return;
        }
        Account account = byId(userId);
        JsonObject response = status("OK", "OK", "");
        JsonObject detail = new JsonObject();
        detail.addProperty("user_id", account.userId);
        detail.addProperty("email", account.email);
        account.profile.forEach(detail::addProperty);
        response.add("DETAIL", detail);
        BackendServer.sendJson(exchange, 200, response);
    }

    // ---------------------------------------------------------------- mail service

    /** Messages sent to stores, by store id: each the form the sender filled in. */
    static final Map<String, java.util.List<Map<String, String>>> MAILS = new ConcurrentHashMap<>();

    /**
     * POST mail.json, a multipart form (name, email, body, phone, cc, opt_in, store_id,
     * trans_option "storereply"): kept for the store, answered {"status": "TRANS_OK"}; invalid
     * fields give {"error": {"code", "message", "parameters": [{"name", "message"}]}}.
     */
    private static void mail(HttpExchange exchange) throws IOException {
        Map<String, String> form = multipart(exchange);
        com.google.gson.JsonArray invalid = new com.google.gson.JsonArray();
        if (form.getOrDefault("name", "").isBlank()) {
            invalid.add(parameter("name", "A name is required"));
        }
        if (!form.getOrDefault("email", "").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            invalid.add(parameter("email", "A valid email is required"));
        }
        if (form.getOrDefault("body", "").trim().length() < 3) {
            invalid.add(parameter("body", "A message of at least 3 characters is required"));
        }
        if (!form.getOrDefault("phone", "").matches("[0-9]*")) {
            invalid.add(parameter("phone", "Digits only"));
        }
        String storeId = form.getOrDefault("store_id", "");
        if (!"storereply".equals(form.get("trans_option")) || storeId.isBlank()) {
            invalid.add(parameter("store_id", "A store to reply to is required"));
        }
        JsonObject response = new JsonObject();
        if (invalid.size() > 0) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("message", "Invalid parameters");
            error.add("parameters", invalid);
            response.add("error", error);
        } else {
            MAILS.computeIfAbsent(storeId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(form);
            response.addProperty("status", "TRANS_OK");
        }
        BackendServer.sendJson(exchange, 200, response);
    }

    private static JsonObject parameter(String name, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("message", message);
        return json;
    }

    /** The text parts of a multipart/form-data body, by part name. */
    private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        String body = PartRoutes.body(exchange);
        if (at < 0) {
            return form;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4);
            form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return form;
    }

    // ---------------------------------------------------------------- helpers

    private static Session newSession(Account account) {
        return newSession(account, "bt" + UUID.randomUUID().toString().replace("-", ""));
    }

    private static Session newSession(Account account, String sessionToken) {
        Session session = new Session(account.userId, ChatRoutes.token(account.userId, "access", TOKEN_SECONDS),
                ChatRoutes.token(account.userId, "refresh", REFRESH_SECONDS), sessionToken);
        SESSIONS.put(session.accessToken(), session);
        SESSIONS.put(session.refreshToken(), session);
        SESSIONS.put(session.sessionToken(), session);
        return session;
    }

    private static void end(Session session) {
        SESSIONS.remove(session.accessToken());
        SESSIONS.remove(session.refreshToken());
        SESSIONS.remove(session.sessionToken());
    }

    /** Whether the user is registered (for the ad page's seller status, AdViewRoutes). */
    static boolean isUser(String userId) {
        return USERS.values().stream().anyMatch(a -> a.userId.equals(userId));
    }

    /** Whether the user has a signed-in session (for the ad page's seller status, AdViewRoutes). */
    static boolean isSignedIn(String userId) {
        return SESSIONS.values().stream().anyMatch(s -> s.userId().equals(userId));
    }

    /** The user's first and last name (the id when no account has it), for the chat's users (ChatRoutes). */
    static String fullName(String userId) {
        return USERS.values().stream().filter(a -> a.userId.equals(userId))
                .map(a -> (a.profile.get("firstname") + " " + a.profile.get("lastname")).trim()).findFirst().orElse(userId);
    }

    /** The user's avatar_url ("" before an upload), for the chat's users (ChatRoutes). */
    static String avatarUrl(String userId) {
        return USERS.values().stream().filter(a -> a.userId.equals(userId)).map(a -> a.profile.get("avatar_url"))
                .findFirst().orElse("");
    }

    static Account byId(String userId) {
        return USERS.values().stream().filter(a -> a.userId.equals(userId)).findFirst().orElseThrow();
    }

    /** NuAuthAccount: the user's names and the session's tokens. */
    private static JsonObject account(Account account, Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("email", account.email);
        json.addProperty("firstname", account.profile.get("firstname"));
        json.addProperty("lastname", account.profile.get("lastname"));
        json.addProperty("access_token", session.accessToken());
        json.addProperty("refresh_token", session.refreshToken());
        json.addProperty("blocket_token", session.sessionToken());
        json.addProperty("iris_token", "iris-" + session.refreshToken());
        json.addProperty("chat_access_token", ChatRoutes.token(session.userId(), "chat"));
        json.addProperty("chat_refresh_token", ChatRoutes.token(session.userId(), "chat-refresh"));
        return json;
    }

    /** The program's User: ids, email, name and the profile fields. */
    private static JsonObject user(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", account.userId);
        json.addProperty("member_id", account.userId);
        json.addProperty("email", account.email);
        String name = (account.profile.get("firstname") + " " + account.profile.get("lastname")).trim();
        json.addProperty("name", name);
        json.addProperty("registered", "1");
        account.profile.forEach(json::addProperty);
        return json;
    }

    private static JsonObject data(String type, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    /** The profile service's status answer: {"STATUS", "CODE", "MSG"}. */
    private static JsonObject status(String status, String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("STATUS", status);
        json.addProperty("CODE", code);
        json.addProperty("MSG", message);
        return json;
    }

    /** data.attributes of a {"data": {"attributes": {...}}} body, or an empty object. */
    private static JsonObject attributes(String body) {
        if (body.isBlank()) {
            return new JsonObject();
        }
        JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("attributes")) {
            return new JsonObject();
        }
        return data.getAsJsonObject().getAsJsonObject("attributes");
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String lastSegment(String rawPath) {
        return rawPath.substring(rawPath.lastIndexOf('/') + 1);
    }
}
