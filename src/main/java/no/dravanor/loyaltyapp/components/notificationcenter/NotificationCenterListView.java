/*
 * View contract for the notification list screen. It covers showing and hiding loading, the loaded
 * notifications, the last-update time in milliseconds, and an error state.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import java.util.List;

import shared.loyalty.core.android.mvp.MvpView;

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;

public interface NotificationCenterListView extends MvpView {
  void showLoading();
  void hideLoading();
  void showNotifications(List<NotificationModel> notificationModels);
  void showLastUpdated(long timestampMs);
  void showError();
}
