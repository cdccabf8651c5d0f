/*
 * Runs the notification center screen against a local API server that is stopped first, so the
 * first page load fails with a toast. The server is then restarted, a retry through the list-end
 * hook loads page one, and scrolling loads page two. The test then checks the header and item view
 * types across both pages, that no request starts past the last page, and that tapping an item
 * opens the details screen with that message.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

  @Test
  public void listsBothPagesUnderHeadersAndOpensDetails() {
    LoyaltyApiServer server = TestSupport.startServer();
    try {
      TestSupport.signIn();
      server.stop(); // offline: page 1 fails with a message, and the list's end asks for page 1 again
      NotificationCenterActivity activity = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
      View progress = activity.findViewById(R.id.notification_progress);
      // Waits until the failed load has both hidden the progress view and shown a toast.
      TestSupport.await(() -> progress.getVisibility() == View.GONE && ShadowToast.getLatestToast() != null);
      assertEquals(activity.getString(R.string.notification_center_error), ShadowToast.getTextOfLatestToast());
      server = TestSupport.startServer();
      // Signs in again against the new server, so that requests carry tokens it knows.
      TestSupport.signIn();
      // Calls the list-end hook directly, which retries page 1 because the failed load left no
      // page loaded.
      activity.onListEnd();
      RecyclerView list = activity.findViewById(R.id.notification_list);
      RecyclerView.Adapter<?> adapter = list.getAdapter();
      // page 1: 8 messages of the last week, 2 older, 2 headers
      TestSupport.await(() -> adapter.getItemCount() == 12);
      assertTrue(((TextView) activity.findViewById(R.id.notification_last_updated)).length() > 0);

      list.scrollToPosition(11); // the list's end asks for page 2 (4 older messages, the last page)
      TestSupport.await(() -> adapter.getItemCount() == 16 && progress.getVisibility() == View.GONE);
      String types = "";
      for (int i = 0; i < 16; i++) types += adapter.getItemViewType(i);
      // 0 is a header, 1 a new item and 2 an old item: one header and eight new items, then a
      // second header over the 2 older messages of page 1 and the 4 of page 2. Page 2's rows
      // therefore join the existing old group with no extra header.
      assertEquals("0111111110222222", types);
      list.scrollToPosition(0);
      TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);
      // Position 0 must be bound before its text is read, hence the wait after scrolling back.
      assertEquals("Nuevas", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());

      activity.onListEnd(); // past the last page: no request starts
      assertEquals(View.GONE, progress.getVisibility());

      // Position 1 is the first new item, m01, because the server sorts the newest message first.
      list.findViewHolderForAdapterPosition(1).itemView.performClick();
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(NotificationCenterDetailsActivity.class.getName(), next.getComponent().getClassName());
      assertEquals("m01", ((NotificationModel) next.getSerializableExtra("extra_notification")).getMessageId());
    } finally {
      server.stop();
    }
  }
}
