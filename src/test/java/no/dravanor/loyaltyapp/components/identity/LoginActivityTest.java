/*
 * Drives the login screen through three submissions against the local API server. An empty login
 * name is refused at once with a field error. A wrong password gets the refusal error once the
 * server answers. The right pair logs in. After login the test checks the stored session's user id
 * and the push registration, and that the menu shows profile instead of login.
 */
package no.dravanor.loyaltyapp.components.identity;

import static no.dravanor.loyaltyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.pusher.Pusher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

  private static LoginActivity submit(String login, String password) {
    // Each submission builds a new LoginActivity, so its fields and errors start empty.
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.login_name)).setText(login);
    ((EditText) activity.findViewById(R.id.login_password)).setText(password);
    activity.findViewById(R.id.login_submit).performClick();
    return activity;
  }

  private static boolean menuShows(int title) {
    return ((App) RuntimeEnvironment.getApplication()).getActions().stream().anyMatch(a -> a.getTitle() == title);
  }

  @Test
  public void refusesEmptyFieldsAndWrongPairThenLogsIn() {
    LoyaltyApiServer server = TestSupport.startServer();
    App app = (App) RuntimeEnvironment.getApplication();
    EditText login = submit("", "secret123").findViewById(R.id.login_name);
    // No await is needed here, because the empty field is rejected before performClick returns,
    // with no request made.
    assertEquals(app.getString(R.string.identity_field_required), login.getError().toString());
    EditText password = submit("ana@example.com", "wrong").findViewById(R.id.login_password);
    // The refusal depends on the server's answer, so the test polls until the password error
    // appears.
    await(() -> password.getError() != null);
    assertEquals(app.getString(R.string.identity_login_refused), password.getError().toString());
    assertNull(app.getSessionProvider().getSession());

    LoginActivity good = submit("ana@example.com", "secret123");
    // The activity finishes once the login succeeds.
    await(good::isFinishing);
    assertEquals("1001", app.getSessionProvider().getSession().getUserId());
    assertEquals("1001", Pusher.INSTANCE.getRegistered().getUserId());
    assertTrue(menuShows(R.string.main_navigation_profile) && !menuShows(R.string.main_navigation_login));
    server.stop();
  }
}
