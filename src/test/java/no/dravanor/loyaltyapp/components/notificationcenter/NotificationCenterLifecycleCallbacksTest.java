/*
 * Checks the new-message flag that the notification center keeps in shared preferences. With a
 * last check three hours ago and a newer message on the server, opening the screen must set
 * has_new_notifications. After the flag is cleared and a fresher message is added, a pause and a
 * quick resume must leave both the flag and the last-check time unchanged.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterLifecycleCallbacksTest {

  @Test
  public void aNewerMessageIsFlaggedAndAResumeWithin30SecondsAsksNothing() throws Exception {
    LoyaltyApiServer server = TestSupport.startServer();
    try {
      TestSupport.signIn();
      SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref_notification_center", 0);
      // last check 3 h ago; the newest message is 2.4 h old
      prefs.edit().putLong("last_notifications_update", System.currentTimeMillis() - 3 * 3600_000L).commit();
      ActivityController<NotificationCenterActivity> screen = Robolectric.buildActivity(NotificationCenterActivity.class).setup();
      TestSupport.await(() -> prefs.getBoolean("has_new_notifications", false));
      // Keeps the last-check time from the first check, to compare it after the resume.
      long checked = prefs.getLong("last_notifications_update", 0);

      prefs.edit().putBoolean("has_new_notifications", false).commit();
      server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("messages")
          .add(new Gson().fromJson("{id:m00,days_ago:-0.01,type:GENERAL}", JsonObject.class));
      screen.pause().resume();
      // The sleep and the always-true wait give any request started by the resume time to finish
      // before the asserts.
      Thread.sleep(1000);
      TestSupport.await(() -> true);
      assertFalse(prefs.getBoolean("has_new_notifications", false));
      assertEquals(checked, prefs.getLong("last_notifications_update", 0));
    } finally {
      server.stop();
    }
  }
}
