/*
 * Fills a row for an older notification in the same way as the recent-item holder, but uses the
 * item_old_ view ids of the old-item layout. It shows the title, content, type name and a
 * day/month date label, and hides the type label when the configuration lists one type or none.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import android.view.View;
import android.widget.TextView;

import kotlin.Pair;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationListItems.NotificationViewHolder;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;

public final class OldItemViewHolder extends NotificationViewHolder {


  public OldItemViewHolder(View itemView) {
    super(itemView);
  }


  /**
   * Each view is looked up again on every bind, and item.getType() must be non-null because its
   * name() is read directly.
   */
  public void bind(NotificationModel item, NotificationCenterConfig config) {
    ((TextView)this.itemView.findViewById(R.id.item_old_title)).setText(item.getTitle());
    ((TextView)this.itemView.findViewById(R.id.item_old_content)).setText(item.getContent());
    ((TextView)this.itemView.findViewById(R.id.item_old_type)).setText(item.getType().name());
    this.itemView.findViewById(R.id.item_old_type).setVisibility(config.getNotificationTypes().size() > 1 ? View.VISIBLE
        : View.GONE);

    // A null createdAt gives two empty labels. Otherwise the 3rd of a month, for example, gives
    // day "03" and the month's short name in the default locale.
    Pair<String, String> dateLabel = NotificationListItems.dateFormatter
        .formatDateLabel(item.getCreatedAt());
    ((TextView)this.itemView.findViewById(R.id.item_old_day))
        .setText(dateLabel.getFirst());
    ((TextView)this.itemView.findViewById(R.id.item_old_month))
        .setText( dateLabel.getSecond());
  }
}
