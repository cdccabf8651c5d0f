/*
 * Presenter contract for the details screen, which passes one notification's fields to a
 * NotificationDetailsView.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import shared.loyalty.core.android.mvp.MvpPresenter;

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;

public interface NotificationDetailsPresenter extends MvpPresenter<NotificationDetailsView> {
  void showNotification(NotificationModel notification);
}
