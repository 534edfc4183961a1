/*
 * Part of the backend stand-in (see BackendServer): the chat socket (socket.io, the protocol of
 * the program's socket.io client), served by netty-socketio beside the REST stand-in. A user
 * connects with the chat token in the "token" query parameter (ChatRoutes.userOf) and then:
 * create_message (kept in ChatRoutes' channel, acknowledged with the stored message and passed to
 * the channel's members with their unread count), read (the read mark, passed to the other
 * member), is_typing, get_online_status, watch_online_status (refresh_online_status on every
 * connect and disconnect) and set_socket_config. Tests start it with start(0) and hand url() to
 * the program as the "app.backend.chat-socket.url" setting.
 */
package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class ChatSocketServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Gson GSON = new Gson();

    private final SocketIOServer server;
    private final ChatRoutes chat;
    private final int port;
    /** When each user's last socket went away (ms). */
    private final Map<String, Long> lastOnline = new java.util.concurrent.ConcurrentHashMap<>();

    private ChatSocketServer(int port, ChatRoutes chat) {
        this.port = port;
        this.chat = chat;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        config.setAuthorizationListener(data -> ChatRoutes.userOf(data.getSingleUrlParam("token")) != null
                ? AuthorizationResult.SUCCESSFUL_AUTHORIZATION : AuthorizationResult.FAILED_AUTHORIZATION);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String user = ChatRoutes.userOf(client.getHandshakeData().getSingleUrlParam("token"));
            client.set("user", user);
            client.joinRoom(room(user));
            refreshOnlineStatus();
        });
        server.addDisconnectListener(client -> {
            lastOnline.put(client.get("user"), System.currentTimeMillis());
            refreshOnlineStatus();
        });
        server.addEventListener("create_message", Map.class, this::createMessage);
        server.addEventListener("read", Map.class, (client, data, ack) -> {
            String user = client.get("user");
            JsonObject status = chat.read(text(data, "channel_id"), user);
            if (status != null) {
                for (String member : others(text(data, "channel_id"), user)) {
                    server.getRoomOperations(room(member)).sendEvent("read", map(status));
                }
                server.getRoomOperations(room(user)).sendEvent("update_total_unread_count", unreadCount(user));
            }
        });
        server.addEventListener("is_typing", Map.class, (client, data, ack) -> {
            String user = client.get("user");
            Map<String, Object> typing = new LinkedHashMap<>();
            typing.put("channel_id", text(data, "channel_id"));
            typing.put("user_id", user);
            for (String member : others(text(data, "channel_id"), user)) {
                server.getRoomOperations(room(member)).sendEvent("is_typing", typing);
            }
        });
        server.addEventListener("get_online_status", Map.class, (client, data, ack) -> {
            Set<String> online = onlineUsers();
            List<Map<String, Object>> statuses = new ArrayList<>();
            for (Object id : list(data, "user_ids")) {
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("user_id", String.valueOf(id));
                status.put("is_online", online.contains(String.valueOf(id)));
                status.put("last_online_at", online.contains(String.valueOf(id)) ? System.currentTimeMillis()
                        : lastOnline.getOrDefault(String.valueOf(id), 0L));
                statuses.add(status);
            }
            ack.sendAckData(null, statuses);
        });
        server.addEventListener("watch_online_status", Map.class, (client, data, ack) -> {
            client.set("watch", list(data, "channel_ids").stream().map(String::valueOf).collect(Collectors.toList()));
            sendOnlineStatus(client, onlineUsers());
        });
        server.addEventListener("set_socket_config", Map.class, (client, data, ack) -> {
            Object headers = data.get("forward_headers");
            client.set("forward_headers", headers);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("forward_headers", headers);
            ack.sendAckData(answer);
        });
    }

    /** Starts the socket server on 127.0.0.1 at the given port (0 picks a free one). */
    public static ChatSocketServer start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        ChatRoutes chat = null;
        for (PartRoutes part : PartRoutes.PARTS) {
            if (part instanceof ChatRoutes) {
                chat = (ChatRoutes) part;
            }
        }
        ChatSocketServer socket = new ChatSocketServer(port, chat);
        socket.server.start();
        return socket;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop();
    }

    /** create_message {channel_id, message, image_urls, type, client_gen_id}: kept and passed on. */
    private void createMessage(SocketIOClient client, Map<?, ?> data, AckRequest ack) throws IOException {
        String user = client.get("user");
        String channelId = text(data, "channel_id");
        JsonArray images = GSON.toJsonTree(list(data, "image_urls")).getAsJsonArray();
        Object clientGenId = data.get("client_gen_id");
        JsonObject message = chat.post(channelId, user, text(data, "message"), text(data, "type"), images,
                clientGenId instanceof Number ? ((Number) clientGenId).longValue() : 0L);
        if (message == null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", 404);
            error.put("message", "No such channel: " + channelId);
            ack.sendAckData(error);
            return;
        }
        Map<String, Object> stored = map(message);
        ack.sendAckData(stored);
        server.getRoomOperations(room(user)).sendEvent("create_message", client, stored);
        for (String member : others(channelId, user)) {
            server.getRoomOperations(room(member)).sendEvent("create_message", stored);
            server.getRoomOperations(room(member)).sendEvent("update_total_unread_count", unreadCount(member));
        }
    }

    private List<String> others(String channelId, String user) {
        return chat.members(channelId, user).stream().filter(m -> !m.equals(user)).collect(Collectors.toList());
    }

    private Map<String, Object> unreadCount(String user) {
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("unread_count", chat.unreadTotal(user));
        return count;
    }

    private Set<String> onlineUsers() {
        return server.getAllClients().stream().map(c -> (String) c.get("user")).collect(Collectors.toSet());
    }

    /** Tells each watching client which of its watched channels have another member online. */
    private void refreshOnlineStatus() {
        Set<String> online = onlineUsers();
        for (SocketIOClient client : server.getAllClients()) {
            if (client.has("watch")) {
                sendOnlineStatus(client, online);
            }
        }
    }

    private void sendOnlineStatus(SocketIOClient client, Set<String> online) {
        String user = client.get("user");
        List<String> watched = client.get("watch");
        List<String> onlineChannels = watched.stream()
                .filter(id -> others(id, user).stream().anyMatch(online::contains))
                .collect(Collectors.toList());
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("online_channels", onlineChannels);
        client.sendEvent("refresh_online_status", status);
    }

    private static String room(String user) {
        return "user:" + user;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(JsonObject json) {
        try {
            return JSON.readValue(json.toString(), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Map<?, ?> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static List<?> list(Map<?, ?> data, String key) {
        Object value = data.get(key);
        return value instanceof List ? (List<?>) value : List.of();
    }
}
