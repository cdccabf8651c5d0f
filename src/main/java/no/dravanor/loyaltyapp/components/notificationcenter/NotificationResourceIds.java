/*
 * Holds four integer constants named for the header, item, old-item and divider style attributes
 * of this component.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

public final class NotificationResourceIds {
  public static final int headerStyleAttr = 2130772006;
  public static final int itemStyleAttr = 2130772007;
  public static final int itemOldStyleAttr = 2130772008;
  public static final int dividerStyleAttr = 2130772009;
}
