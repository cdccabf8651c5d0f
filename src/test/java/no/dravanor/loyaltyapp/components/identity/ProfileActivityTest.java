/*
 * Checks three actions on the profile screen for a stored session. Choosing the second language
 * entry switches the app locale to English. The verify button opens VerifyMsisdnActivity. The
 * logout button clears the stored session and opens login.
 */
package no.dravanor.loyaltyapp.components.identity;

import static no.dravanor.loyaltyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.app.AppLocale;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

  @Test
  public void choosesLanguageOpensVerificationAndLogsOut() {
    App app = (App) RuntimeEnvironment.getApplication();
    // The session is saved before the screen is built, so the screen starts with a stored session.
    app.getSessionProvider().saveSession(new Session("a", "r", "1001"));
    ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    ((Spinner) activity.findViewById(R.id.profile_language)).setSelection(1);
    await(() -> AppLocale.locale.getLanguage().equals("en"));

    activity.findViewById(R.id.profile_verify_msisdn).performClick();
    assertEquals(VerifyMsisdnActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // Logout is checked right away, so the session must be gone by the time performClick returns.
    activity.findViewById(R.id.profile_logout).performClick();
    assertNull(app.getSessionProvider().getSession());
    assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
