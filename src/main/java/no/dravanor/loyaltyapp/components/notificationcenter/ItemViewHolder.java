/*
 * Fills a row for a recent notification with its title, content, type name and a two-part date
 * label, each in its own TextView looked up in itemView on every bind. The type label is hidden
 * when the configuration lists one notification type or none.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import android.view.View;
import android.widget.TextView;

import kotlin.Pair;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationListItems.NotificationViewHolder;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;

/**
 * {@link NotificationViewHolder} implementation for list items with {@link
 * NotificationModel}s.
 */
public final class ItemViewHolder extends NotificationViewHolder {


  public ItemViewHolder(View itemView) {
    super(itemView);
  }


  /**
   * item.getType() must be non-null, because its name() is read directly.
   */
  public void bind(NotificationModel item, NotificationCenterConfig config) {
    ((TextView)this.itemView.findViewById(R.id.item_title)).setText(item.getTitle());
    ((TextView)this.itemView.findViewById(R.id.item_content)).setText(item.getContent());
    ((TextView)this.itemView.findViewById(R.id.item_type)).setText(item.getType().name());
    // With 0 or 1 configured types the label is GONE and takes no space; it is only shown when
    // there are several types to tell apart.
    this.itemView.findViewById(R.id.item_type).setVisibility(config.getNotificationTypes().size() > 1 ? View.VISIBLE
        : View.GONE);

    // A null createdAt gives two empty strings. Otherwise the day is zero-padded, so the 5th gives
    // "05", and the second part is the short month name in the default locale.
    Pair<String, String> dateLabel = NotificationListItems.dateFormatter
        .formatDateLabel(item.getCreatedAt());
    ((TextView)this.itemView.findViewById(R.id.item_day))
        .setText(dateLabel.getFirst());
    ((TextView)this.itemView.findViewById(R.id.item_month))
        .setText( dateLabel.getSecond());
  }
}
