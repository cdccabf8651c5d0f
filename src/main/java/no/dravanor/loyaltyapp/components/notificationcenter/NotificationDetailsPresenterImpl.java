/*
 * Passes one notification's date, title, content, URL and type name to the attached details view,
 * one field per call.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import shared.loyalty.core.android.mvp.BasePresenter;

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;

public final class NotificationDetailsPresenterImpl
    extends BasePresenter<NotificationDetailsView> implements NotificationDetailsPresenter {
  @Override public void showNotification(NotificationModel notification) {
    // getView() is read again before each call, so any call made while it returns null is skipped
    // instead of throwing.
    NotificationDetailsView view = this.getView();
    if (view != null) {
      view.showDate(notification.getCreatedAt());
    }

    view = this.getView();
    if (view != null) {
      view.showTitle(notification.getTitle());
    }

    view = this.getView();
    if (view != null) {
      view.showContent(notification.getContent());
    }

    view = this.getView();
    if (view != null) {
      view.showUrl(notification.getUrl());
    }

    view = this.getView();
    if (view != null) {
      // The type is sent as its enum constant name, so getType() must not be null.
      view.showType(notification.getType().name());
    }

  }
}
