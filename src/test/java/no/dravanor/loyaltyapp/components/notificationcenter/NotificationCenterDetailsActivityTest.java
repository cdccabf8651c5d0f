/*
 * Opens the notification details screen with a message passed as the extra_notification extra and
 * checks the title, content, type and date views. It then checks that tapping a mailto link starts
 * a browser-category intent with that address and closes the screen, and that a config listing
 * GENERAL hides the type label.
 */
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

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterDetailsActivityTest {

  @Test
  public void showsTheFieldsAndOpensALinkWithNoInAppTargetInTheBrowser() {
    String mail = "mailto:info@example.com";
    // A mailto link resolves to no app screen, as LinkProcessorTest shows, so the tap must fall
    // back to the browser.
    NotificationModel model = new NotificationModel("m05", "Escríbenos", "¿Dudas?", NotificationType.GENERAL, new Date(), mail);
    NotificationCenterDetailsActivity a = Robolectric.buildActivity(NotificationCenterDetailsActivity.class,
        new Intent().putExtra("extra_notification", model)).setup().get();
    TextView type = a.findViewById(R.id.notification_type);
    // Joins the four texts and the type's visibility into one string so a single assert covers
    // them; View.VISIBLE is 0, so the expected text ends in 0.
    assertEquals("Escríbenos ¿Dudas? GENERAL " + View.VISIBLE, ((TextView) a.findViewById(R.id.notification_title)).getText()
        + " " + ((TextView) a.findViewById(R.id.notification_content)).getText() + " " + type.getText() + " " + type.getVisibility());
    assertTrue(((TextView) a.findViewById(R.id.notification_date)).length() > 0);

    assertEquals("Abrir enlace", a.findViewById(R.id.notification_link).getContentDescription());
    a.findViewById(R.id.notification_link).performClick();
    // Waits until an intent has been recorded before taking it, since the link is not opened at
    // once on the click.
    TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
    Intent started = shadowOf(a).getNextStartedActivity();
    // The browser category is on the intent's selector, not on the intent itself, while the data
    // holds the unchanged URI.
    assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
    assertEquals(Uri.parse(mail), started.getData());
    assertTrue(a.isFinishing());

    // Replaces the screen's config directly; with GENERAL in the listed types, showType must hide
    // the label.
    a.config = new NotificationCenterConfig(Collections.singletonList(NotificationType.GENERAL), new LocaleConfig("es"));
    a.showType("GENERAL");
    assertEquals(View.GONE, type.getVisibility());
  }
}
