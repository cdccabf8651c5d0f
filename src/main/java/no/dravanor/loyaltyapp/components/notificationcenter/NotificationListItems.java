package no.dravanor.loyaltyapp.components.notificationcenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.Pair;

public abstract class NotificationListItems {
  public static abstract class NotificationViewHolder extends RecyclerView.ViewHolder {
    public NotificationViewHolder(View itemView) {
      super(itemView);
    }
  }


  /**
   * Every formatDateLabel call overwrites this shared calendar's time, so calls must not run
   * concurrently.
   */
  private static final Calendar calendar = GregorianCalendar.getInstance();

  /**
   * Formats a given {@link Date} into a pair of the two-digit day of month
   * and the short name of the month.
   */
  public static final DateLabelFormatter dateFormatter = new DateLabelFormatter();

  /**
   * Enum for the different type of list items.
   */
  public enum ItemType {
    /**
     * Ordinals serve as RecyclerView view types in NotificationAdapter; each constant names the
     * layout inflated for it.
     */
    HEADER(R.layout.notification_header),
    ITEM(R.layout.notification_item),
    ITEM_OLD(R.layout.notification_item_old);

    private final int layoutResId;

    ItemType(int layoutResId) {
      this.layoutResId = layoutResId;
    }

    public final int getLayoutResId() {
      return layoutResId;
    }
  }

  /**
   * Formatter for date ({@link Date}) items.
   */
  public static final class DateLabelFormatter {

    private DateLabelFormatter() {
    }

    public final Pair<String, String> formatDateLabel(Date date) {
      // A null date yields two empty strings.
      if (date == null) {
        return new Pair<>("", "");
      }

      calendar.setTime(date);
      // The day is zero-padded to two digits, so the 5th gives "05". The month uses the default
      // locale, and a missing name becomes "".
      String dayText =
          String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
      String monthText =
          calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());

      return new Pair<String, String>(dayText, monthText != null ? monthText : "");
    }
  }

  /**
   * Exposes {@link NotificationListItems#calendar}.
   */
  public static final Calendar getCalendar() {
    return calendar;
  }

}
