/*
 * Part of the backend stand-in (see BackendServer): the chat part's routes. It serves the chat
 * REST API (lightChatApiUrl, "/v1/..."): channels (list, create, info, hide), their messages, the
 * unread count, a user's blocks, token refresh; the user reports ("/report-user/private/v1/reports")
 * and the chat photo upload host (the worker's upload URL, ".../chat/images", each kept photo
 * served back at ".../chat/images/{id}"). The chat socket
 * (socket.io) is ChatSocketServer, which keeps its messages and read marks here.
 * The caller is the user whose id is the "uid" (or "sub") claim of the bearer token, a JWT that the
 * stand-in issued (token, signed with its key); an expired one is refused (uid).
 * State (channels, messages, blocks, reports, photos) is kept in memory from the server's start.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatRoutes implements PartRoutes {

    private static final String API = "/v1/";
    private static final String REPORTS = "/report-user/private/v1/reports";
    private static final String PHOTOS = "/chat/images";

    /** A channel between a buyer and the seller of an ad; lastRead holds each member's read time. */
    static final class Channel {
        final String id;
        final String listId;
        final String buyerId;
        final String sellerId;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Long> lastRead = new LinkedHashMap<>();
        final Set<String> hiddenFor = new LinkedHashSet<>();
        final Set<String> mutedFor = new LinkedHashSet<>();

        Channel(String id, String listId, String buyerId, String sellerId) {
            this.id = id;
            this.listId = listId;
            this.buyerId = buyerId;
            this.sellerId = sellerId;
        }
    }

    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<String, Set<String>> blocks = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<byte[]> photos = new ArrayList<>();
    private long clock = 1_765_000_000_000L;
    /** "http://host" of the request being served, for the links in the answers. */
    private String origin = "";

    ChatRoutes() {
        reset();
    }

    /** Back to the state a server starts with (BackendServer.start). */
    synchronized void reset() {
        channels.clear();
        blocks.clear();
        reports.clear();
        photos.clear();
        clock = 1_765_000_000_000L;
        // One chat the stand-in starts with: buyer 6001 asked about ad 5001 of its seller.
        Channel channel = new Channel("ch-5001-6001", "5001", "6001", sellerOf("5001"));
        channels.put(channel.id, channel);
        addMessage(channel, "6001", "Is the hatchback still available?", "text", new JsonArray());
        addMessage(channel, channel.sellerId, "Yes, you can view it this weekend.", "text", new JsonArray());
    }

    @Override
    public synchronized boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query)
            throws IOException {
        origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (rawPath.endsWith(REPORTS) && "POST".equals(exchange.getRequestMethod())) {
            report(exchange);
            return true;
        }
        if (rawPath.endsWith(PHOTOS) && "POST".equals(exchange.getRequestMethod())) {
            upload(exchange);
            return true;
        }
        if (rawPath.contains(PHOTOS + "/") && "GET".equals(exchange.getRequestMethod())) {
            photo(exchange, rawPath.substring(rawPath.lastIndexOf('/') + 1));
            return true;
        }
        if (!rawPath.startsWith(API) || !isChatPath(rawPath.substring(API.length()))) {
            return false;
        }
        String path = rawPath.substring(API.length());
        String method = exchange.getRequestMethod();
        // The refresh is asked with the expired chat token: its caller is the body's refresh token.
        String caller = path.equals("auth/refresh") ? null : caller(exchange);
        if (caller == null && !path.equals("auth/refresh")) {
            BackendServer.sendJson(exchange, 401, BackendServer.error(401, "Authentication error"));
            return true;
        }
        String[] parts = path.split("/");
        if (path.equals("auth/refresh")) {
            refresh(exchange);
        } else if (path.equals("channels") && "GET".equals(method)) {
            listChannels(exchange, caller, query);
        } else if (path.equals("channels") && "POST".equals(method)) {
            createChannel(exchange, caller);
        } else if (parts.length == 2 && parts[0].equals("channels")) {
            Channel channel = member(exchange, parts[1], caller);
            if (channel == null) {
                return true;
            }
            if ("PATCH".equals(method)) {
                JsonObject body = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
                if (body.has("is_hidden") && body.get("is_hidden").getAsBoolean()) {
                    channel.hiddenFor.add(caller);
                } else {
                    channel.hiddenFor.remove(caller);
                }
                if (body.has("is_muted") && body.get("is_muted").getAsBoolean()) {
                    channel.mutedFor.add(caller);
                } else if (body.has("is_muted")) {
                    channel.mutedFor.remove(caller);
                }
                ok(exchange, channelJson(channel, caller));
            } else {
                ok(exchange, channelInfo(channel, caller));
            }
        } else if (parts.length == 3 && parts[0].equals("channels") && parts[2].equals("messages")) {
            Channel channel = member(exchange, parts[1], caller);
            if (channel != null) {
                ok(exchange, messages(channel, query));
            }
        } else if (path.equals("messages/status")) {
            JsonObject status = new JsonObject();
            status.addProperty("unread_count", channels.values().stream()
                    .filter(c -> isMember(c, caller)).mapToLong(c -> unread(c, caller)).sum());
            ok(exchange, status);
        } else if (path.equals("users/bans") && "POST".equals(method)) {
            JsonObject body = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
            Set<String> mine = blocks.computeIfAbsent(caller, k -> new LinkedHashSet<>());
            for (JsonElement id : array(body, "blocks")) {
                mine.add(id.getAsString());
            }
            for (JsonElement id : array(body, "unblocks")) {
                mine.remove(id.getAsString());
            }
            ok(exchange, bans(caller));
        } else if (path.equals("users/bans") && "GET".equals(method)) {
            ok(exchange, bans(caller));
        } else {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "Not found: " + rawPath));
        }
        return true;
    }

    private static boolean isChatPath(String path) {
        return path.equals("auth/refresh") || path.equals("channels") || path.startsWith("channels/")
                || path.equals("messages/status") || path.equals("users/bans");
    }

    // ---------------------------------------------------------------- channels and messages

    private void listChannels(HttpExchange exchange, String caller, Map<String, String> query) throws IOException {
        String role = query.get("role");
        int offset = number(query.get("offset"), 0);
        int limit = number(query.get("limit"), 20);
        List<Channel> mine = new ArrayList<>();
        for (Channel channel : channels.values()) {
            if (isMember(channel, caller) && !channel.hiddenFor.contains(caller)
                    && (role == null || role.isEmpty() || role.equals(roleOf(channel, caller)))) {
                mine.add(channel);
            }
        }
        mine.sort(Comparator.comparingLong((Channel c) -> lastTime(c)).reversed());
        JsonArray list = new JsonArray();
        for (Channel channel : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
            list.add(channelJson(channel, caller));
        }
        ok(exchange, list);
    }

    /** POST channels {list_id, message, message_type}: the caller's chat on that ad, opened if new. */
    private void createChannel(HttpExchange exchange, String caller) throws IOException {
        JsonObject body = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        String listId = text(body, "list_id");
        String seller = sellerOf(listId);
        if (seller == null) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such ad: " + listId));
            return;
        }
        if (seller.equals(caller)) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "Cannot chat on your own ad"));
            return;
        }
        String id = "ch-" + listId + "-" + caller;
        Channel channel = channels.computeIfAbsent(id, k -> new Channel(k, listId, caller, seller));
        channel.hiddenFor.remove(caller);
        String message = text(body, "message");
        if (!message.isEmpty()) {
            String type = text(body, "message_type");
            addMessage(channel, caller, message, type.isEmpty() ? "text" : type, new JsonArray());
        }
        ok(exchange, channelJson(channel, caller));
    }

    private JsonObject addMessage(Channel channel, String sender, String text, String type, JsonArray images) {
        // A message takes the time it is received, later than the one before it.
        long now = clock = Math.max(clock + 1, System.currentTimeMillis());
        JsonObject message = new JsonObject();
        message.addProperty("id", channel.id + "-" + (channel.messages.size() + 1));
        message.addProperty("channel_id", channel.id);
        message.addProperty("created_at", now);
        message.addProperty("message_created_at", now);
        message.addProperty("sender_id", sender);
        message.addProperty("action", "create");
        message.addProperty("message", text);
        message.add("image_urls", images);
        message.addProperty("type", type);
        message.addProperty("client_gen_id", now);
        channel.messages.add(message);
        channel.lastRead.put(sender, now);
        return message;
    }

    /** GET channels/{id}/messages?order&limit&before_ts|after_ts, newest first for order "desc". */
    private JsonArray messages(Channel channel, Map<String, String> query) {
        long before = number(query.get("before_ts"), Long.MAX_VALUE);
        long after = number(query.get("after_ts"), Long.MIN_VALUE);
        int limit = number(query.get("limit"), 20);
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject message : channel.messages) {
            long at = message.get("created_at").getAsLong();
            if (at < before && at > after) {
                picked.add(message);
            }
        }
        boolean ascending = "asc".equalsIgnoreCase(query.get("order"));
        picked.sort(Comparator.comparingLong(m -> m.get("created_at").getAsLong()));
        if (!ascending) {
            java.util.Collections.reverse(picked);
        }
        JsonArray list = new JsonArray();
        picked.stream().limit(limit).forEach(list::add);
        return list;
    }

    private JsonObject channelJson(Channel channel, String caller) {
        String other = caller.equals(channel.buyerId) ? channel.sellerId : channel.buyerId;
        BackendData.Ad ad = BackendData.ADS.stream()
                .filter(a -> String.valueOf(a.listId()).equals(channel.listId)).findFirst().orElse(null);
        JsonObject json = new JsonObject();
        json.addProperty("id", channel.id);
        json.addProperty("channel_id", channel.id);
        json.addProperty("app", "android");
        json.addProperty("name", name(other));
        json.addProperty("avatar", AuthRoutes.avatarUrl(other));
        json.addProperty("list_id", channel.listId);
        json.addProperty("buyer_id", channel.buyerId);
        json.addProperty("seller_id", channel.sellerId);
        json.addProperty("unread_count", unread(channel, caller));
        JsonObject last = channel.messages.isEmpty() ? null : channel.messages.get(channel.messages.size() - 1);
        json.addProperty("last_message", last == null ? "" : last.get("message").getAsString());
        json.addProperty("last_message_created_at", lastTime(channel));
        json.addProperty("last_message_type", last == null ? "" : last.get("type").getAsString());
        json.addProperty("joined_at", channel.messages.isEmpty() ? clock : channel.messages.get(0).get("created_at").getAsLong());
        json.addProperty("status", status(caller, other));
        json.addProperty("is_hidden", channel.hiddenFor.contains(caller));
        json.addProperty("is_muted", channel.mutedFor.contains(caller));
        json.addProperty("item_name", ad == null ? "" : ad.subject());
        json.addProperty("item_image", ad == null ? "" : origin + "/images/ad-" + ad.listId() + ".png");
        json.addProperty("item_price", ad == null ? "" : String.valueOf(ad.price()));
        json.addProperty("user_id", other);
        json.addProperty("role", roleOf(channel, caller));
        json.addProperty("category", ad == null ? "" : ad.categoryId());
        JsonObject additional = new JsonObject();
        additional.addProperty("category_id", ad == null ? "" : ad.categoryId());
        JsonObject itemMetadata = new JsonObject();
        itemMetadata.add("additional", additional);
        json.add("item_metadata", itemMetadata);
        return json;
    }

    private JsonObject channelInfo(Channel channel, String caller) {
        JsonArray users = new JsonArray();
        for (String id : new String[] {channel.buyerId, channel.sellerId}) {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("full_name", name(id));
            user.addProperty("avatar", AuthRoutes.avatarUrl(id));
            user.addProperty("app", "android");
            user.addProperty("role", id.equals(channel.buyerId) ? "buyer" : "seller");
            user.addProperty("last_read_at", channel.lastRead.getOrDefault(id, 0L));
            user.addProperty("last_read", channel.lastRead.getOrDefault(id, 0L));
            users.add(user);
        }
        JsonObject info = new JsonObject();
        info.add("channel", channelJson(channel, caller));
        info.add("users", users);
        return info;
    }

    private Channel member(HttpExchange exchange, String id, String caller) throws IOException {
        Channel channel = channels.get(BackendServer.decode(id));
        if (channel == null || !isMember(channel, caller)) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such channel: " + id));
            return null;
        }
        return channel;
    }

    private static boolean isMember(Channel channel, String user) {
        return user.equals(channel.buyerId) || user.equals(channel.sellerId);
    }

    private static String roleOf(Channel channel, String user) {
        return user.equals(channel.buyerId) ? "buyer" : "seller";
    }

    private static long lastTime(Channel channel) {
        return channel.messages.isEmpty() ? 0L
                : channel.messages.get(channel.messages.size() - 1).get("created_at").getAsLong();
    }

    private static long unread(Channel channel, String user) {
        long read = channel.lastRead.getOrDefault(user, 0L);
        return channel.messages.stream().filter(m -> !m.get("sender_id").getAsString().equals(user)
                && m.get("created_at").getAsLong() > read).count();
    }

    // ---------------------------------------------------------------- the socket's calls (ChatSocketServer)

    /** A message the sender posts over the socket in a channel of theirs; null when it is not theirs. */
    synchronized JsonObject post(String channelId, String sender, String text, String type, JsonArray images,
            long clientGenId) {
        Channel channel = channels.get(channelId);
        if (channel == null || !isMember(channel, sender)) {
            return null;
        }
        JsonObject message = addMessage(channel, sender, text, type.isEmpty() ? "text" : type, images);
        if (clientGenId != 0) {
            message.addProperty("client_gen_id", clientGenId);
        }
        return message;
    }

    /** The user has read the channel up to its last message: the read status, or null. */
    synchronized JsonObject read(String channelId, String user) {
        Channel channel = channels.get(channelId);
        if (channel == null || !isMember(channel, user)) {
            return null;
        }
        long at = Math.max(lastTime(channel), channel.lastRead.getOrDefault(user, 0L));
        channel.lastRead.put(user, at);
        JsonObject status = new JsonObject();
        status.addProperty("channel_id", channel.id);
        status.addProperty("user_id", user);
        status.addProperty("last_read_at", at);
        return status;
    }

    /** The messages of others that the user has not read, over all the user's channels. */
    synchronized long unreadTotal(String user) {
        return channels.values().stream().filter(c -> isMember(c, user)).mapToLong(c -> unread(c, user)).sum();
    }

    /** The channel's two members, or none when the user is not one of them. */
    synchronized List<String> members(String channelId, String user) {
        Channel channel = channels.get(channelId);
        return channel == null || !isMember(channel, user) ? List.of() : List.of(channel.buyerId, channel.sellerId);
    }

    // ---------------------------------------------------------------- users, tokens, reports, photos

    /** The caller's own blocks; a report is kept for review and bans no one. */
    private JsonObject bans(String caller) {
        JsonObject ban = new JsonObject();
        ban.addProperty("id", caller);
        JsonArray list = new JsonArray();
        blocks.getOrDefault(caller, Set.of()).forEach(list::add);
        ban.add("blocks", list);
        return ban;
    }

    /** A channel's status for the caller (BlockState) by the blocks either member holds, else "active". */
    private String status(String caller, String other) {
        boolean blocked = blocks.getOrDefault(other, Set.of()).contains(caller);
        boolean blocking = blocks.getOrDefault(caller, Set.of()).contains(other);
        return blocked && blocking ? "all_blocked" : blocked ? "blocked" : blocking ? "others_blocked" : "active";
    }

    /**
     * POST auth/refresh {refresh_token}: new tokens for the user of a chat refresh token that the
     * stand-in issued and that has not expired; an access token or another's token is refused.
     */
    private void refresh(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        String refreshToken = text(body, "refresh_token");
        String user = userOf(refreshToken);
        if (user == null || !"chat-refresh".equals(claim(refreshToken, "kind"))) {
            BackendServer.sendJson(exchange, 401, invalidToken("Invalid refresh token"));
            return;
        }
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", token(user, "chat"));
        tokens.addProperty("refresh_token", token(user, "chat-refresh"));
        ok(exchange, tokens);
    }

    /** POST report-user {data: {type: "report", attributes: ReportUser}}: kept, answered with its id. */
    private void report(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(PartRoutes.body(exchange)).getAsJsonObject();
        JsonObject attributes = body.getAsJsonObject("data").getAsJsonObject("attributes");
        if (text(attributes, "member_id").isEmpty() || text(attributes, "reason").isEmpty()) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "member_id and reason are required"));
            return;
        }
        attributes.addProperty("id", String.valueOf(reports.size() + 1));
        attributes.addProperty("by", caller(exchange));
        reports.add(attributes);
        BackendServer.sendJson(exchange, 200, body);
    }

    /**
     * POST a multipart photo: its file part is kept and answered with its id, URL (served back by
     * GET ".../chat/images/{id}"), size and digest (IrisResponse).
     */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] photo = filePart(exchange.getRequestHeaders().getFirst("Content-Type"),
                exchange.getRequestBody().readAllBytes());
        java.awt.image.BufferedImage image = photo.length == 0 ? null
                : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
        if (image == null) {
            BackendServer.sendJson(exchange, 400, BackendServer.error(400, "No image"));
            return;
        }
        photos.add(photo);
        String id = "chat-photo-" + photos.size();
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject response = new JsonObject();
        response.addProperty("image_id", id);
        response.addProperty("image_url", "http://" + host + PHOTOS + "/" + id);
        response.addProperty("image_width", image.getWidth());
        response.addProperty("image_height", image.getHeight());
        response.addProperty("image_digest", Integer.toHexString(java.util.Arrays.hashCode(photo)));
        BackendServer.sendJson(exchange, 200, response);
    }

    /** GET ".../chat/images/{id}": a kept photo's bytes. */
    private void photo(HttpExchange exchange, String id) throws IOException {
        int index = id.startsWith("chat-photo-") ? number(id.substring("chat-photo-".length()), 0) : 0;
        if (index < 1 || index > photos.size()) {
            BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such photo: " + id));
            return;
        }
        byte[] photo = photos.get(index - 1);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, photo.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(photo);
        }
    }

    /** The content of the first part of a multipart body (the whole body when it is not multipart). */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return body;
        }
        byte[] boundary = ("\r\n--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (headersEnd < 0) {
            return new byte[0];
        }
        int start = headersEnd + 4;
        int end = indexOf(body, boundary, start);
        return java.util.Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static void ok(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", 200);
        response.add("data", data);
        BackendServer.sendJson(exchange, 200, response);
    }

    private static String caller(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return userOf(header.substring("Bearer ".length()).trim());
    }

    /** The "uid" or "sub" claim of a JWT that the stand-in signed, when it names an account (AuthRoutes, new ones included). */
    static String userOf(String token) {
        String id = uid(token);
        return AuthRoutes.isUser(id) ? id : null;
    }

    /**
     * The "uid" (or "sub") claim of a JWT that the stand-in issued (its signature checks out); null
     * when the token is not one. A token past its "exp" is refused: ExpiredToken, which BackendServer
     * answers with 401 INVALID_TOKEN, as the program's server answers an expired token.
     */
    static String uid(String token) {
        String uid = claim(token, "uid");
        uid = uid != null ? uid : claim(token, "sub");
        String exp = claim(token, "exp");
        if (uid != null && exp != null && Long.parseLong(exp) < System.currentTimeMillis() / 1000) {
            throw new ExpiredToken();
        }
        return uid;
    }

    /** A claim of a JWT that the stand-in issued; null when it has none or the token is not one. */
    static String claim(String token, String name) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !parts[2].equals(signature(parts[0] + "." + parts[1]))) {
            return null;
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(
                    Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has(name) ? claims.get(name).getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JWT for a user, valid for a day. */
    static String token(String user, String kind) {
        return token(user, kind, 86_400);
    }

    /** A JWT for a user, of a kind ("access", "refresh", "chat", "chat-refresh"), valid for the given seconds. */
    static String token(String user, String kind, long seconds) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        long now = System.currentTimeMillis() / 1000;
        String claims = encoder.encodeToString(("{\"uid\":\"" + user + "\",\"kind\":\"" + kind + "\",\"iat\":" + now
                + ",\"exp\":" + (now + seconds) + ",\"jti\":\"" + java.util.UUID.randomUUID() + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        return header + "." + claims + "." + signature(header + "." + claims);
    }

    /** The key the stand-in signs its tokens with, new each run. */
    private static final byte[] KEY = java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private static String signature(String content) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request whose token has expired (uid). */
    static final class ExpiredToken extends RuntimeException {
        ExpiredToken() {
            super("The token has expired");
        }
    }

    /** The answer to a missing, unknown or expired token: the program signs out or refreshes on its title. */
    static JsonObject invalidToken(String detail) {
        JsonObject error = BackendServer.error(401, detail);
        error.getAsJsonArray("errors").get(0).getAsJsonObject().addProperty("title", "INVALID_TOKEN");
        return error;
    }

    private static String name(String user) {
        return AuthRoutes.fullName(user);
    }

    /** The seller (Ad.sellerId) of an ad of BackendData.ADS; null for no such ad. */
    private static String sellerOf(String listId) {
        return BackendData.ADS.stream().filter(a -> String.valueOf(a.listId()).equals(listId))
                .map(BackendData.Ad::sellerId).findFirst().orElse(null);
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static int number(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long number(String value, long fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
