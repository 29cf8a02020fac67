/*
 * Stands in for the dealer API server, which can't be had here: a small HTTP server on this machine
 * that answers the app's dealer/profile, dealer/update, dealer/content and token calls from a JSON
 * data file (stubs/dealers.json), keeping its changes in memory.
 * Run on its own: DealerApiStub [port] [data file]; the app reaches it through -Ddealer.api.url.
 */
package dealerapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DealerApiStub {
    /** The profile fields that dealer/update may change; id, dealer_id and is_confirmed stay. */
    private static final String[] EDITABLE = {"name_en", "name_re", "shop_name_en", "shop_name_re",
            "phone", "phone_1", "phone_2", "phone_3", "addr1", "addr2"};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;

    public DealerApiStub(int port, Path dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DealerApiStub stub = new DealerApiStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/dealers.json"));
        System.out.println("Dealer API stub on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The push token last posted to token by the dealer with this user id, or null. */
    public synchronized String pushToken(String userId) {
        for (JsonElement dealer : data.getAsJsonArray("dealers")) {
            if (userId.equals(user(dealer.getAsJsonObject()).get("id").getAsString())) {
                JsonElement token = dealer.getAsJsonObject().get("push_token");
                return token == null ? null : token.getAsString();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        JsonObject reply;
        JsonObject dealer;
        synchronized (this) {
            dealer = dealer(exchange.getRequestHeaders().getFirst("Authorization"));
            reply = answer(path, dealer, body == null ? new JsonObject() : body);
        }
        // An unknown path is not found; a bearer token that is no dealer's is unauthenticated.
        if (reply == null || dealer == null) {
            exchange.sendResponseHeaders(reply == null ? 404 : 401, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply for one call, status 0 when the user id is not the dealer's. */
    private JsonObject answer(String path, JsonObject dealer, JsonObject body) {
        JsonObject reply = new JsonObject();
        JsonObject payload = new JsonObject();
        reply.addProperty("status", 0);
        switch (path) {
            case "dealer/profile":
                if (dealer == null || !isUser(dealer, body, "id")) return reply;
                payload.add("user", user(dealer));
                break;
            case "dealer/update":
                if (dealer == null || !isUser(dealer, body, "id")) return reply;
                for (String field : EDITABLE) {
                    if (body.has(field)) user(dealer).add(field, body.get(field));
                }
                break;
            case "dealer/content":
                if (dealer == null || !isUser(dealer, body, "user_id")) return reply;
                payload.add("contents", dealer.get("contents"));
                payload.add("manufacturers", data.get("manufacturers"));
                break;
            case "token":
                if (dealer == null || !body.has("token")) return reply;
                dealer.add("push_token", body.get("token"));
                break;
            default:
                return null;
        }
        reply.addProperty("status", 1);
        reply.add("data", payload);
        return reply;
    }

    private JsonObject dealer(String authorization) {
        for (JsonElement dealer : data.getAsJsonArray("dealers")) {
            if (("Bearer " + dealer.getAsJsonObject().get("token").getAsString()).equals(authorization)) {
                return dealer.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(JsonObject dealer) {
        return dealer.getAsJsonObject("user");
    }

    private static boolean isUser(JsonObject dealer, JsonObject body, String idField) {
        return body.has(idField) && !body.get(idField).isJsonNull()
                && body.get(idField).getAsString().equals(user(dealer).get("id").getAsString());
    }
}
