/*
 * Drives the number verification screen against a local API server. First, a session with an
 * unknown access token but a valid refresh token must be refreshed before the stored number +34
 * 600111222 appears. Then empty and malformed input must show their errors, and both the stored
 * number and a new one must get an SMS. Last, a session with both tokens unknown must end signed
 * out.
 */
package no.dravanor.loyaltyapp.components.identity;

import static no.dravanor.loyaltyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;
import android.widget.TextView;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyMsisdnTest {
  private final LoyaltyApiServer server = TestSupport.startServer();
  private final App app = (App) RuntimeEnvironment.getApplication();
  private VerifyMsisdnActivity activity;
  private EditText input;

  /**
   * Reads a field of the first member in the server's live state, which the server updates as
   * requests arrive.
   */
  private String member(String key) {
    return server.state().getAsJsonArray("members").get(0).getAsJsonObject().get(key).getAsString();
  }

  private void submit(String number) {
    input.setText(number);
    activity.findViewById(R.id.msisdn_submit).performClick();
  }

  @Test
  public void refreshesTokenChecksInputTextsNumbersElseLogsOut() {
    // Only the refresh token is valid here, so the screen can load only after a refresh; the
    // assert below proves the refresh by the changed access token.
    app.getSessionProvider().saveSession(new Session("stale", TestSupport.signIn().getRefreshToken(), "1001"));
    activity = Robolectric.buildActivity(VerifyMsisdnActivity.class).setup().get();
    input = activity.findViewById(R.id.msisdn_input);
    await(() -> input.getText().toString().equals("+34 600111222"));
    assertNotEquals("stale", app.getSessionProvider().getSession().getAccessToken());
    submit("");
    assertEquals(app.getString(R.string.identity_field_required), input.getError().toString());
    submit("+34 12ab");
    assertEquals(app.getString(R.string.identity_msisdn_invalid), input.getError().toString());
    // The spaced input with a plus sign reaches the server as 34600111222.
    submit("+34 600 111 222");
    TextView notice = activity.findViewById(R.id.msisdn_notice);
    await(() -> notice.getText().toString().equals(app.getString(R.string.identity_sms_sent)));
    assertEquals("34600111222", member("sms_sent_to"));
    // Without a country code the number gains 34, giving 34611222333; because it differs from the
    // stored number, it is also kept as pending.
    submit("611 222 333");
    await(() -> "34611222333".equals(member("sms_sent_to")));
    assertEquals("34611222333", member("pending_msisdn"));

    app.getSessionProvider().saveSession(new Session("stale", "stale", "1001"));
    Robolectric.buildActivity(VerifyMsisdnActivity.class).setup();
    await(() -> app.getSessionProvider().getSession() == null);
    server.stop();
  }
}
