package no.dravanor.loyaltyapp.components.identity;

import static no.dravanor.loyaltyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VerifyMsisdnTest {
  private final LoyaltyApiServer server = TestSupport.startServer();
  private final Session session = TestSupport.signIn();
  private final App app = (App) RuntimeEnvironment.getApplication();
  private final SessionProvider sessions = app.getSessionProvider();
  private VerifyMsisdnActivity activity;
  private EditText input;

  @After
  public void stop() {
    server.stop();
    ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
  }

  private String member(String key) {
    JsonElement value = server.state().getAsJsonArray("members").get(0).getAsJsonObject().get(key);
    return value == null ? null : value.getAsString();
  }

  private void open() {
    activity = Robolectric.buildActivity(VerifyMsisdnActivity.class).setup().get();
    input = activity.findViewById(R.id.msisdn_input);
    await(() -> input.getText().toString().equals("+34 600111222"));
  }

  private void submit(String number) {
    input.setText(number);
    activity.findViewById(R.id.msisdn_submit).performClick();
  }

  @Test
  public void checksInputThenTextsUnchangedOrChangedNumber() {
    open();
    submit("");
    assertEquals(app.getString(R.string.identity_field_required), input.getError().toString());
    submit("+34 12ab");
    assertEquals(app.getString(R.string.identity_msisdn_invalid), input.getError().toString());
    submit("+34 600 111 222");
    TextView notice = activity.findViewById(R.id.msisdn_notice);
    await(() -> notice.getText().toString().equals(app.getString(R.string.identity_sms_sent)));
    assertEquals("34600111222", member("sms_sent_to"));
    assertNull(member("pending_msisdn"));
    submit("611 222 333");
    await(() -> "34611222333".equals(member("sms_sent_to")));
    assertEquals("34611222333", member("pending_msisdn"));
  }

  @Test
  public void expiredTokenIsRefreshedElseLogsOut() {
    sessions.saveSession(new Session("stale", session.getRefreshToken(), "1001"));
    open();
    assertNotEquals("stale", sessions.getSession().getAccessToken());
    sessions.saveSession(new Session("stale", "stale", "1001"));
    Robolectric.buildActivity(VerifyMsisdnActivity.class).setup();
    await(() -> sessions.getSession() == null);
    assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
