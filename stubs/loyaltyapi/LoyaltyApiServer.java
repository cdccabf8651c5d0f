// Stand-in for the loyalty API server (not served here): answers its endpoints from a JSON data file.
package loyaltyapi;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoyaltyApiServer {
  private static final Gson GSON = new Gson();
  private final JsonObject data;
  private final HttpServer server;

  private LoyaltyApiServer(int port, JsonObject data) throws IOException {
    this.data = data;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public static LoyaltyApiServer start(int port, Path dataFile) {
    try {
      return new LoyaltyApiServer(port, GSON.fromJson(Files.readString(dataFile), JsonObject.class));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void stop() {
    server.stop(0);
  }

  public synchronized JsonObject state() {
    return data;
  }

  public static void main(String[] args) {
    start(args.length > 1 ? Integer.parseInt(args[1]) : 8089, Path.of(args[0]));
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), call = ex.getRequestMethod() + " " + path;
    String[] parts = path.split("/");
    JsonObject body = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), JsonObject.class);
    JsonObject html = data.getAsJsonObject("html");
    if (call.equals("GET app/content")) {
      send(ex, 200, data.get("content"));
    } else if (call.startsWith("GET pages/") && html.has(parts[1])) {
      send(ex, 200, html.get(parts[1]).getAsString());
    } else if (call.matches("POST auth/(login|refresh)")) {
      String key = parts[1].equals("login") ? "login" : "refresh_token";
      JsonObject m = member(key, str(body, key));
      boolean ok = m != null && (key.equals("refresh_token") || str(m, "password").equals(str(body, "password")));
      send(ex, ok ? 200 : 401, ok ? tokens(m) : null);
    } else if (parts.length == 3 && parts[0].equals("members")) {
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      JsonObject m = member("access_token", auth == null ? "" : auth.replaceFirst("^Bearer ", ""));
      if (m == null) send(ex, 401, null);
      else if (!parts[1].equals("me") && !parts[1].equals(str(m, "user_id"))) send(ex, 403, null);
      else member(ex, m, ex.getRequestMethod() + " " + parts[2], body);
    } else {
      send(ex, 404, null);
    }
  }

  private void member(HttpExchange ex, JsonObject m, String call, JsonObject body) throws IOException {
    String msisdn = str(body, "msisdn"), stored = str(m.getAsJsonObject("profile").getAsJsonObject("properties"), "msisdn");
    switch (call) {
      case "GET profile" -> send(ex, 200, GSON.toJsonTree(Map.of("profile", m.get("profile"), "msisdn_verified", m.get("msisdn_verified"))));
      case "PATCH profile" -> {
        int code = msisdn.isEmpty() || msisdn.equals(stored) ? 200 : !msisdn.matches("\\d{8,15}") ? 422
            : data.getAsJsonArray("taken_msisdns").contains(new JsonPrimitive(msisdn)) ? 409 : 202;
        if (code == 202) m.addProperty("pending_msisdn", msisdn);
        send(ex, code, GSON.fromJson(code == 422 ? "{\"errors\":[{\"field\":\"msisdn\",\"code\":\"invalid\"}]}" : "{}", JsonObject.class));
      }
      case "POST verification_sms" -> {
        boolean known = !msisdn.isEmpty() && (msisdn.equals(str(m, "pending_msisdn")) || msisdn.equals(stored));
        if (known) m.addProperty("sms_sent_to", msisdn);
        send(ex, known ? 204 : 400, known ? null : new JsonObject());
      }
      case "GET messages_history" -> messages(ex, m);
      default -> send(ex, 404, null);
    }
  }

  private void messages(HttpExchange ex, JsonObject m) throws IOException {
    int page = 1, perPage = 10;
    List<String> types = new ArrayList<>();
    String query = ex.getRequestURI().getRawQuery();
    for (String kv : (query == null ? "" : query).split("&")) {
      String[] p = URLDecoder.decode(kv, UTF_8).split("=", 2);
      switch (p[0]) {
        case "page_no" -> page = Integer.parseInt(p[1]);
        case "per_page" -> perPage = Integer.parseInt(p[1]);
        case "types[]" -> types.add(p[1]);
      }
    }
    List<JsonObject> all = new ArrayList<>();
    for (JsonElement e : m.getAsJsonArray("messages")) {
      if (types.isEmpty() || types.contains(str((JsonObject) e, "type"))) all.add(((JsonObject) e).deepCopy());
    }
    all.sort(Comparator.comparingDouble(o -> o.get("days_ago").getAsDouble()));
    int total = Math.max(1, (all.size() + perPage - 1) / perPage);
    JsonArray out = new JsonArray();
    all.stream().skip((page - 1L) * perPage).limit(perPage).forEach(o -> {
      long age = (long) (o.remove("days_ago").getAsDouble() * 86400);
      o.addProperty("created_at", Instant.ofEpochSecond(Instant.now().getEpochSecond() - age).toString());
      out.add(o);
    });
    JsonObject result = new JsonObject();
    result.add("pagination_info", GSON.toJsonTree(Map.of("total_pages", total, "is_last_page", page >= total, "current_page", page)));
    result.add("messages", out);
    send(ex, 200, result);
  }

  private JsonElement tokens(JsonObject m) {
    m.addProperty("access_token", UUID.randomUUID().toString());
    m.addProperty("refresh_token", UUID.randomUUID().toString());
    return GSON.toJsonTree(Map.of("access_token", m.get("access_token"), "refresh_token", m.get("refresh_token"), "user_id", m.get("user_id")));
  }

  private JsonObject member(String key, String value) {
    for (JsonElement e : data.getAsJsonArray("members")) {
      if (!value.isEmpty() && value.equals(str((JsonObject) e, key))) return (JsonObject) e;
    }
    return null;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null ? "" : e.getAsString();
  }

  // a String body is an HTML page, anything else JSON; null sends no body
  private static void send(HttpExchange ex, int code, Object body) throws IOException {
    byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(UTF_8);
    ex.getResponseHeaders().set("Content-Type", (body instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
    ex.sendResponseHeaders(code, body == null ? -1 : bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }
}
