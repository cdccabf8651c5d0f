/*
 * View contract for a single notification's details, with one setter the presenter calls for each
 * field of the model.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import java.util.Date;

import shared.loyalty.core.android.mvp.MvpView;

public interface NotificationDetailsView extends MvpView {
  void showDate(Date date);
  void showContent(String content);
  void showTitle(String title);
  void showUrl(String url);
  void showType(String  type);
}
