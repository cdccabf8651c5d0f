/*
 * Checks that a second start of the App on the same storage finds the stored session and registers
 * it with Pusher. A new App is attached by reflection to the running app's base context, so it
 * reads the session saved through the first one. onCreate then runs as it would on a real start.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.pusher.Pusher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void startHandsStoredSessionOn() {
    App running = (App) RuntimeEnvironment.getApplication();
    assertNull(Pusher.INSTANCE.getRegistered());
    running.getComponent().sessionProvider().saveSession(new Session("token-1", "refresh-1", "1001"));

    // The next start of the app, on the same storage, with the session stored.
    App app = new App();
    ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
        ClassParameter.from(Context.class, running.getBaseContext()));
    // The first start already set Picasso's singleton, so it must be cleared before the second
    // onCreate.
    TestSupport.resetPicasso();
    app.onCreate();

    assertEquals("token-1", Pusher.INSTANCE.getRegistered().getAccessToken());
  }
}
