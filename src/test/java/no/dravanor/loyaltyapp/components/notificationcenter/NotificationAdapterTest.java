package no.dravanor.loyaltyapp.components.notificationcenter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View types by position: H header, N new item, O old item. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {

  private static String rows(int newCount, int oldCount) {
    List<NotificationModel> items = new ArrayList<>();
    for (int i = 0; i < newCount + oldCount; i++) {
      Date created = new Date(System.currentTimeMillis() - (i < newCount ? 1 : 10) * 86_400_000L);
      items.add(new NotificationModel("m" + i, "t", "c", NotificationType.GENERAL, created, null));
    }
    NotificationAdapter adapter = new NotificationAdapter(null, "new", "old",
        new NotificationCenterConfig(Arrays.asList(NotificationType.values()), new LocaleConfig("es")));
    adapter.setItems(items);
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < adapter.getItemCount(); i++) rows.append("HNO".charAt(adapter.getItemViewType(i)));
    return rows.toString();
  }

  @Test
  public void headersPrecedeEachGroup() {
    assertEquals("HOO", rows(0, 2));
    assertEquals("HNNN", rows(3, 0));
    assertEquals("HNNNHOO", rows(3, 2));
  }
}
