/*
 * Lays out notifications for a RecyclerView in up to two sections, recent ones and older ones,
 * with a header row before each. setItems splits incoming models by creation date against a cutoff
 * and appends them to two lists. getItemCount, getItemViewType and getNotificationAt all derive
 * positions from the sizes of those lists, so all three must agree. onCreateViewHolder maps a view
 * type back to an ItemType to pick the layout and holder, and onBindViewHolder fills the holder
 * and sends clicks to the Listener, whose onListEnd is called when the last row is bound.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationListItems.ItemType;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationListItems.NotificationViewHolder> {

  /**
   * Set once in the constructor and never moved afterwards, so an adapter that lives a long time
   * keeps the cutoff from when it was created.
   */
  private final Date cutoffDate;
  private NotificationCenterConfig config;
  private Listener listener;
  private String newHeaderText;
  private String oldHeaderText;
  public NotificationAdapter(
          Listener listener, String newHeaderText,
          String oldHeaderText, NotificationCenterConfig config) {
    this.listener = listener;
    this.newHeaderText = newHeaderText;
    this.oldHeaderText = oldHeaderText;
    this.config = config;

    // Notifications created before this date are listed as old ones.
    Calendar calendar = Calendar.getInstance();
    // Seven days back from construction time, keeping the current time of day.
    calendar.add(Calendar.DATE, -7);
    cutoffDate = calendar.getTime();
  }

  /**
   * Both lists start empty and only grow, because setItems appends to them and never replaces
   * them.
   */
  private List<NotificationModel> newNotifications = CollectionsKt.emptyList();
  private List<NotificationModel> oldNotifications = CollectionsKt.emptyList();

  // Positions count the header rows that precede each group of notifications.
  private NotificationModel getNotificationAt(int index) {
    // The first item of each group sits one row below its header, hence the offset of 1.
    int offset = 1;

    // Header positions skip this block and return null.
    if (getItemViewType(index) == ItemType.ITEM.ordinal() ||
        getItemViewType(index) == ItemType.ITEM_OLD.ordinal()) {
      // Binding the last row is the only place onListEnd is called, and it fires again each time
      // that row is rebound.
      if (index == (getItemCount() - 1)) {
        if (listener != null) {
          listener.onListEnd();
        }
      }

      // Example with 2 new and 3 old: positions 1 and 2 map to new.get(0) and new.get(1), and
      // position 3 is the old header. Position 4 maps to old.get(4 - 2 - 1 - 1) = old.get(0),
      // where the extra 1 skips the old header. With no new items there is only one header, so
      // position 1 maps to old.get(0).
      if (!newNotifications.isEmpty() && index <= newNotifications.size()) {
        return newNotifications.get(index - offset);
      } else if (!newNotifications.isEmpty()
          && index > newNotifications.size()) {
        return oldNotifications.get(index - newNotifications.size() - 1 - offset);
      } else if (newNotifications.isEmpty()) {
        return oldNotifications.get(index - offset);
      }
    }
    return null;
  }

  /**
   * Both click handlers read the listener at click time, so a listener set later through
   * setListener still receives the tapped notification.
   */
  private static void handleItemClick(NotificationAdapter adapter, NotificationModel notification, View view) {
    Listener listener = adapter.getListener();
    if (listener != null) {
      listener.onNotificationClick(notification);
    }
  }

  private static void handleOldItemClick(NotificationAdapter adapter, NotificationModel notification, View view) {
    Listener listener = adapter.getListener();
    if (listener != null) {
      listener.onNotificationClick(notification);
    }
  }

  public final Listener getListener() {
    return listener;
  }

  public final boolean hasItems() {
    return !newNotifications.isEmpty() || !oldNotifications.isEmpty();
  }
  public final NotificationCenterConfig getConfig() {
    return config;
  }

  @Override public void onBindViewHolder(
      NotificationListItems.NotificationViewHolder holder,
      int position
  ) {
    // This is null for header rows, so only item rows reach the two bind branches below.
    NotificationModel notification = getNotificationAt(position);
    if (notification != null) {
      if (getItemViewType(position) == ItemType.ITEM.ordinal()) {
        ((ItemViewHolder) holder).bind(notification, getConfig());
        holder.itemView.setOnClickListener(
            v -> handleItemClick(this, notification, v));
      }
      if (getItemViewType(position) == ItemType.ITEM_OLD.ordinal()) {
        ((OldItemViewHolder) holder).bind(notification, getConfig());
        holder.itemView
            .setOnClickListener(v -> handleOldItemClick(this, notification, v));
      }
    }

    if (getItemViewType(position) == ItemType.HEADER.ordinal()) {
      // Position 0 gets the recent header text only when recent notifications exist. In every
      // other case, including the second header, the old header text is used.
      String text = position == 0 && !newNotifications.isEmpty() ? newHeaderText  : oldHeaderText;
      ((HeaderViewHolder) holder).bind(text);
    }
  }

  @Override public NotificationListItems.NotificationViewHolder onCreateViewHolder(
      ViewGroup parent,
      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the same
    // enum constant.
    ItemType itemType = ItemType.values()[viewType];
    // attachToRoot is false because the RecyclerView attaches the row itself.
    View itemView = inflater.inflate(itemType.getLayoutResId(), parent, false);
    NotificationListItems.NotificationViewHolder itemViewHolder;
    switch (itemType) {
      case HEADER:
        // The text argument is not stored, so the header text only comes from bind.
        itemViewHolder = new HeaderViewHolder(itemView, "");
        break;
      case ITEM:
        itemViewHolder = new ItemViewHolder(itemView);
        break;
      case ITEM_OLD:
        itemViewHolder = new OldItemViewHolder(itemView);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return itemViewHolder;
  }

  /**
   * Items dated exactly at the cutoff, or with a null date, fall into neither list and are not
   * shown.
   */
  public final void setItems(List<NotificationModel> newItems) {
    List<NotificationModel> oldElements = new ArrayList<>();
    for (NotificationModel notificationModel : newItems) {
      Date createdAt = notificationModel.getCreatedAt();
      if (createdAt != null && createdAt.before(cutoffDate)) {
        oldElements.add(notificationModel);
      }
    }
    List<NotificationModel> newElements = new ArrayList<>();
    for (NotificationModel notificationModel : newItems) {
      Date createdAt = notificationModel.getCreatedAt();
      if (createdAt != null && createdAt.after(cutoffDate)) {
        newElements.add(notificationModel);
      }
    }

    // Appending keeps items from earlier calls, and each list keeps the input order.
    newNotifications = CollectionsKt.plus(newNotifications, newElements);
    oldNotifications = CollectionsKt.plus(oldNotifications, oldElements);
  }

  public final void setListener(Listener listener) {
    this.listener = listener;
  }

  public final void setNewHeaderText(String newHeaderText) {
    this.newHeaderText = newHeaderText;
  }

  public final void setOldHeaderText(String oldHeaderText) {
    this.oldHeaderText = oldHeaderText;
  }

  @Override public int getItemCount() {
    // There is one header per non-empty group. 2 new and 3 old give 2 headers and 7 rows, only old
    // items give 1 header, and no items give 0.
    int headerCount = !newNotifications.isEmpty() && !oldNotifications.isEmpty()
        ?
        2
        : newNotifications.isEmpty() && oldNotifications.isEmpty() ? 0 : 1;

    return newNotifications.size() + oldNotifications.size() + headerCount;

  }

  /**
   * Position 0 is always a header. When recent items exist, the row right after them (new size +
   * 1) is the old header. Rows 1 to new size are ITEM, and every other row is ITEM_OLD.
   */
  @Override public int getItemViewType(int position) {
    ItemType itemType;
    if (position == 0
        || !newNotifications.isEmpty() && position == (newNotifications.size() + 1)) {
      itemType = ItemType.HEADER;
    } else if (position > 0 && !newNotifications.isEmpty()
        && position <= newNotifications.size()) {
      itemType = ItemType.ITEM;
    } else if (position > 0 && !newNotifications.isEmpty()
        && position > newNotifications.size()) {
      itemType = ItemType.ITEM_OLD;
    } else if (position > 0 && newNotifications.isEmpty()) {
      itemType = ItemType.ITEM_OLD;
    } else {
      itemType = ItemType.ITEM_OLD;
    }
    return itemType.ordinal();
  }

  /**
   * Callbacks raised from row clicks and from binding the last row.
   */
  public interface Listener {
    public void onNotificationClick(NotificationModel notification);

    public void onListEnd();
  }

}
