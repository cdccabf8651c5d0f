/*
 * Checks how UpdateProfileInteractor maps the API's answers to a partial msisdn update onto its
 * callback. The sample data answers the chosen numbers as saved, needing SMS verification, already
 * taken, or rejected as invalid. It also checks token expiry: with a stale access token and a
 * valid refresh token the update still saves, and when both are stale the callback asks for
 * logout.
 */
package no.dravanor.loyaltyapp.components.identity;

import static no.dravanor.loyaltyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Set;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.components.identity.profile.interactors.UpdateProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.validation.ProfileFieldError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileInteractorTest {
  /**
   * Fields initialise in declaration order, so the server is up before signIn posts the login.
   */
  private final LoyaltyApiServer server = TestSupport.startServer();
  private final Session session = TestSupport.signIn();

  private String update(String msisdn) {
    // A one-element array lets the anonymous callback write the answer, and await polls until it
    // is set.
    String[] answer = new String[1];
    UpdateProfileInteractor.Callback callback = new UpdateProfileInteractor.Callback() {
      public void onSuccess() { answer[0] = "saved"; }
      public void onNeedsSmsVerification() { answer[0] = "sms"; }
      public void onVerificationFailed() { answer[0] = "taken"; }
      public void onLogoutRequired() { answer[0] = "logout"; }
      public void onFieldsRejected(Set<ProfileFieldError> errors) {
        ProfileFieldError error = errors.iterator().next();
        answer[0] = error.field + " " + error.code;
      }
    };
    new UpdateProfileInteractor().updatePartially(Collections.singletonMap("msisdn", msisdn), callback);
    await(() -> answer[0] != null);
    return answer[0];
  }

  private void expireAccessToken(String refreshToken) {
    // Replaces the stored access token with a stale one and keeps the given refresh token, so the
    // next request has to refresh first.
    IdentityInitializer.getDependencies().getSessionProvider().saveSession(new Session("stale", refreshToken, "1001"));
  }

  @Test
  public void mapsTheApiAnswers() {
    assertEquals("saved", update("34600111222"));
    assertEquals("sms", update("34611222333"));
    assertEquals("taken", update("34600999888"));
    assertEquals("msisdn invalid", update("12"));
    expireAccessToken(session.getRefreshToken());
    assertEquals("saved", update("34600111222"));
    expireAccessToken("stale");
    assertEquals("logout", update("34600111222"));
    server.stop();
  }
}
