/*
 * Shared helpers for Robolectric tests. They start the local API server with the sample data file
 * on the port of the app's configured base URL, clear Picasso's singleton between App starts, and
 * poll a condition while draining the main looper. signIn logs in over HTTP so the app holds a
 * real session. The server must be running before signIn, which posts to its login endpoint.
 */
package no.dravanor.loyaltyapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public final class TestSupport {

  private static String baseUrl() {
    return RuntimeEnvironment.getApplication().getString(com.islaazul.android.R.string.api_base_url);
  }

  public static LoyaltyApiServer startServer() {
    // Only the port of the base URL is used, so the server listens where the app's API calls go.
    return LoyaltyApiServer.start(URI.create(baseUrl()).getPort(), Paths.get("stubs/loyaltyapi/sample-data.json"));
  }

  /** Each App start sets Picasso's one-time singleton: clear it between starts. */
  public static void resetPicasso() {
    ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
  }

  public static void await(BooleanSupplier c) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      // Idling first lets results posted to the main thread by background work run before the
      // condition is read.
      shadowOf(Looper.getMainLooper()).idle();
      if (c.getAsBoolean()) return;
      // The loop samples the condition about every 20 ms; after 10 s without success it fails the
      // test.
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  public static Session signIn() {
    RequestBody body = RequestBody.create(MediaType.parse("application/json"),
        "{\"login\":\"ana@example.com\",\"password\":\"secret123\"}");
    Request request = new Request.Builder().url(baseUrl() + "auth/login").post(body).build();
    // Try-with-resources closes the response, and an IOException is rethrown as
    // UncheckedIOException so callers need no throws clause.
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      JsonObject o = new Gson().fromJson(response.body().string(), JsonObject.class);
      Session session = new Session(o.get("access_token").getAsString(), o.get("refresh_token").getAsString(),
          o.get("user_id").getAsString());
      ((App) RuntimeEnvironment.getApplication()).getComponent().sessionProvider().saveSession(session);
      return session;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
