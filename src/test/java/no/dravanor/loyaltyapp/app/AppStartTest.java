package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.islaazul.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.stream.Collectors;

import loyalty.core.lib.modules.ui.common.navigation.NavigationAction;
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
    ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    app.onCreate();

    assertEquals("token-1", Pusher.INSTANCE.getRegistered().getAccessToken());
    List<Integer> menu = app.getActions().stream().map(NavigationAction::getTitle).collect(Collectors.toList());
    assertTrue(menu.contains(R.string.main_navigation_profile));
    assertFalse(menu.contains(R.string.main_navigation_login));
  }
}
