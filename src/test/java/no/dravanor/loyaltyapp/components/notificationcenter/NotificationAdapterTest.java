/*
 * Builds a notification adapter over generated messages that all have the same age, and maps each
 * position's view type to a letter. This checks that a list with only new or only old messages
 * gets a single header.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View types by position: H header, N new item, O old item; both groups: NotificationCenterActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {

  private static String rows(int count, int daysAgo) {
    List<NotificationModel> items = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      items.add(new NotificationModel("m" + i, "t", "c", NotificationType.GENERAL, new Date(System.currentTimeMillis() - daysAgo * 86_400_000L), null));
    }
    NotificationAdapter adapter = new NotificationAdapter(null, "new", "old", null);
    adapter.setItems(items);
    StringBuilder rows = new StringBuilder();
    // Indexing into the string turns view types 0, 1 and 2 into H, N and O; a type above 2 would
    // throw.
    for (int i = 0; i < adapter.getItemCount(); i++) rows.append("HNO".charAt(adapter.getItemViewType(i)));
    return rows.toString();
  }

  @Test
  public void aSingleGroupHasOneHeader() {
    // Ten days old counts as old and one day as new, so three one-day-old items give one header
    // plus three new rows.
    assertEquals("HOO", rows(2, 10));
    assertEquals("HNNN", rows(3, 1));
  }
}
