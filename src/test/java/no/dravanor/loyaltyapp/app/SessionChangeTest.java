/*
 * Checks what starting a session and logging out do across the app: the HTTP cache, the push
 * registration, the navigation menu, the stored session and the login screen. Both tests drive the
 * app's component directly instead of its screens. The logout test records the state at the moment
 * the callback passed to LogoutCommand runs, and that snapshot shows every undo step has already
 * happened before login is started.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.islaazul.android.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import loyalty.core.lib.modules.cache.CacheManager;
import loyalty.core.lib.modules.ui.common.navigation.NavigationAction;
import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.app.di.component.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.pusher.Pusher;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionChangeTest {

  private final App app = (App) RuntimeEnvironment.getApplication();
  private final ApplicationComponent component = app.getComponent();

  @After
  public void tearDown() {
    TestSupport.resetPicasso();
  }

  private List<Integer> menu() {
    return app.getActions().stream().map(NavigationAction::getTitle).collect(Collectors.toList());
  }

  @Test
  public void sessionStartShowsLoggedInMenuEmptiesCacheAndRegistersPush() throws Exception {
    LoyaltyApiServer server = TestSupport.startServer();
    // Fetching one page while the server is up fills the HTTP cache, so the test can later see the
    // cache emptied.
    component.dataProvider().page("home").blockingGet();
    server.stop();
    assertTrue(CacheManager.INSTANCE.getCache().size() > 0);
    Session session = new Session("a", "r", "1001");

    // Starting the session should empty the cache, register this exact session object with Pusher,
    // and switch the menu to the logged-in entries.
    component.sessionStore().onSessionStarted(session);

    assertEquals(0, CacheManager.INSTANCE.getCache().size());
    assertSame(session, Pusher.INSTANCE.getRegistered());
    assertTrue(menu().contains(R.string.main_navigation_profile));
    assertFalse(menu().contains(R.string.main_navigation_login));
  }

  @Test
  public void logoutUndoesTheSessionBeforeLoginOpens() {
    Session session = new Session("a", "r", "1001");
    // The session is both saved and started, so logout has a stored session and a push
    // registration to undo.
    component.sessionProvider().saveSession(session);
    component.sessionStore().onSessionStarted(session);
    List<Boolean> whenTracked = new ArrayList<>();

    // The fourth argument snapshots four facts when it runs: login is back in the menu, no session
    // is stored, Pusher has nothing registered, and no activity has been started yet.
    new LogoutCommand(app, component.navigationList(), component.sessionProvider(), () -> whenTracked.addAll(Arrays.asList(
        menu().contains(R.string.main_navigation_login),
        component.sessionProvider().getSession() == null,
        Pusher.INSTANCE.getRegistered() == null,
        shadowOf(app).peekNextStartedActivity() == null))).execute();

    assertEquals(Arrays.asList(true, true, true, true), whenTracked);
    Intent login = shadowOf(app).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    // NEW_TASK together with CLEAR_TASK opens login in a fresh task with the earlier screens
    // cleared, and the flags must match exactly, with no others set.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
  }
}
