package no.dravanor.loyaltyapp.components.notificationcenter;

import shared.loyalty.core.android.mvp.MvpPresenter;

/**
 * Presenter of NotificationCenterListView that loads the notifications one page at a time.
 */
public interface NotificationsPresenter extends MvpPresenter<NotificationCenterListView> {

    public void loadNextPage();
}
