package no.dravanor.loyaltyapp.components.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Date;

import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterDetailsActivityTest {

  private static final String MAIL = "mailto:info@example.com";

  @Test
  public void showsTheFieldsAndOpensALinkWithNoInAppTargetInTheBrowser() {
    NotificationModel model = new NotificationModel("m05", "Escríbenos", "¿Dudas?", NotificationType.GENERAL, new Date(), MAIL);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationCenterDetailsActivity.class)
        .putExtra("extra_notification", model);
    NotificationCenterDetailsActivity a = Robolectric.buildActivity(NotificationCenterDetailsActivity.class, intent).setup().get();
    assertEquals("Escríbenos", ((TextView) a.findViewById(R.id.notification_title)).getText().toString());
    assertEquals("¿Dudas?", ((TextView) a.findViewById(R.id.notification_content)).getText().toString());
    assertTrue(((TextView) a.findViewById(R.id.notification_date)).getText().length() > 0);
    TextView type = a.findViewById(R.id.notification_type);
    assertEquals("GENERAL " + View.VISIBLE, type.getText() + " " + type.getVisibility());

    a.findViewById(R.id.notification_link).performClick();
    TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
    Intent started = shadowOf(a).getNextStartedActivity();
    assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
    assertEquals(Uri.parse(MAIL), started.getData());
    assertTrue(a.isFinishing());

    // with one configured type the label is hidden
    a.config = new NotificationCenterConfig(Collections.singletonList(NotificationType.GENERAL), new LocaleConfig("es"));
    a.showType("GENERAL");
    assertEquals(View.GONE, type.getVisibility());
  }
}
