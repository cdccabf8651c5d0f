/*
 * Shows a section header row by writing the given text into the header_text TextView of the
 * inflated header layout.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import android.view.View;
import android.widget.TextView;

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationListItems.NotificationViewHolder;

public final class HeaderViewHolder extends NotificationViewHolder {
  public HeaderViewHolder(
      View itemView,
      String text) {
    super(itemView);
  }

  /**
   * The TextView is looked up again on every bind instead of being cached in the holder.
   */
  public final void bind(String headerText) {
      ((TextView)this.itemView.findViewById(R.id.header_text)).setText(headerText);
  }
}
