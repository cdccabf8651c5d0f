// Stands in for the loyalty API server, which is not available here: serves the API's endpoints from a JSON data file.
package loyaltyapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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
    try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
      return new LoyaltyApiServer(port, GSON.fromJson(r, JsonObject.class));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public void stop() {
    server.stop(0);
  }

  public synchronized JsonObject state() {
    return data;
  }

  public static void main(String[] args) {
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
    start(port, Paths.get(args[0]));
    System.out.println("Loyalty API stand-in on http://localhost:" + port + "/");
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
    String[] parts = path.split("/");
    JsonObject html = data.getAsJsonObject("html");
    JsonObject body = new JsonObject();
    if (method.equals("POST") || method.equals("PATCH")) {
      JsonObject b = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
      if (b != null) body = b;
    }
    if (method.equals("GET") && parts.length == 2 && parts[0].equals("pages") && html != null && html.has(parts[1])) {
      send(ex, 200, "text/html", html.get(parts[1]).getAsString());
    } else if (method.equals("GET") && path.equals("app/content")) {
      json(ex, 200, data.get("content"));
    } else if (method.equals("POST") && path.equals("auth/login")) {
      JsonObject m = member("login", str(body, "login"));
      boolean ok = m != null && str(m, "password").equals(str(body, "password"));
      json(ex, ok ? 200 : 401, ok ? tokens(m) : null);
    } else if (method.equals("POST") && path.equals("auth/refresh")) {
      JsonObject m = member("refresh_token", str(body, "refresh_token"));
      json(ex, m != null ? 200 : 401, m == null ? null : tokens(m));
    } else if (parts[0].equals("members") && parts.length == 3) {
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      JsonObject m = member("access_token", auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "");
      if (m == null) json(ex, 401, null);
      else if (!parts[1].equals("me") && !parts[1].equals(str(m, "user_id"))) json(ex, 403, null);
      else member(ex, m, method + " " + parts[2], body);
    } else {
      json(ex, 404, null);
    }
  }

  private void member(HttpExchange ex, JsonObject m, String call, JsonObject body) throws IOException {
    JsonObject props = m.getAsJsonObject("profile").getAsJsonObject("properties");
    String msisdn = str(body, "msisdn");
    if (call.equals("GET profile")) {
      JsonObject out = new JsonObject();
      out.add("profile", m.get("profile"));
      out.add("msisdn_verified", m.get("msisdn_verified"));
      json(ex, 200, out);
    } else if (call.equals("PATCH profile")) {
      if (msisdn.isEmpty() || msisdn.equals(str(props, "msisdn"))) json(ex, 200, new JsonObject());
      else if (!msisdn.matches("\\d{8,15}")) json(ex, 422, GSON.fromJson("{\"errors\":[{\"field\":\"msisdn\",\"code\":\"invalid\"}]}", JsonObject.class));
      else if (data.getAsJsonArray("taken_msisdns").contains(new JsonPrimitive(msisdn))) json(ex, 409, new JsonObject());
      else {
        m.addProperty("pending_msisdn", msisdn);
        json(ex, 202, new JsonObject());
      }
    } else if (call.equals("POST verification_sms")) {
      boolean known = !msisdn.isEmpty() && (msisdn.equals(str(m, "pending_msisdn")) || msisdn.equals(str(props, "msisdn")));
      if (known) m.addProperty("sms_sent_to", msisdn);
      json(ex, known ? 204 : 400, known ? null : new JsonObject());
    } else if (call.equals("GET messages_history")) {
      messages(ex, m);
    } else {
      json(ex, 404, null);
    }
  }

  private void messages(HttpExchange ex, JsonObject m) throws IOException {
    int page = 1, perPage = 10;
    List<String> types = new ArrayList<>();
    String query = ex.getRequestURI().getRawQuery();
    for (String kv : query == null ? new String[0] : query.split("&")) {
      String[] p = kv.split("=", 2);
      String k = URLDecoder.decode(p[0], "UTF-8"), v = p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "";
      if (k.equals("page_no")) page = Integer.parseInt(v);
      else if (k.equals("per_page")) perPage = Integer.parseInt(v);
      else if (k.equals("types[]")) types.add(v);
    }
    List<JsonObject> all = new ArrayList<>();
    for (JsonElement e : m.getAsJsonArray("messages")) {
      JsonObject msg = e.getAsJsonObject();
      if (types.isEmpty() || types.contains(str(msg, "type"))) all.add(msg);
    }
    all.sort(Comparator.comparingDouble(o -> o.get("days_ago").getAsDouble()));
    int totalPages = Math.max(1, (all.size() + perPage - 1) / perPage);
    JsonArray out = new JsonArray();
    for (JsonObject msg : all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage))) {
      JsonObject o = msg.deepCopy();
      o.remove("days_ago");
      long seconds = (long) (msg.get("days_ago").getAsDouble() * 86400);
      o.addProperty("created_at", Instant.now().minusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS).toString());
      out.add(o);
    }
    JsonObject info = new JsonObject(), result = new JsonObject();
    info.addProperty("total_pages", totalPages);
    info.addProperty("is_last_page", page >= totalPages);
    info.addProperty("current_page", page);
    result.add("pagination_info", info);
    result.add("messages", out);
    json(ex, 200, result);
  }

  private JsonObject tokens(JsonObject m) {
    m.addProperty("access_token", UUID.randomUUID().toString());
    m.addProperty("refresh_token", UUID.randomUUID().toString());
    JsonObject out = new JsonObject();
    for (String k : new String[] {"access_token", "refresh_token", "user_id"}) out.add(k, m.get(k));
    return out;
  }

  private JsonObject member(String key, String value) {
    for (JsonElement e : data.getAsJsonArray("members")) {
      if (!value.isEmpty() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
    }
    return null;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
    send(ex, code, "application/json", body == null ? null : body.toString());
  }

  private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
    byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    ex.sendResponseHeaders(code, body == null ? -1 : bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }
}
