package no.dravanor.loyaltyapp.components.notificationcenter;

import shared.loyalty.core.android.mvp.MvpPresenter;

/**
 * Presenter of NotificationCenterListView that can also show an empty state.
 */
public interface NotificationCenterView extends MvpPresenter<NotificationCenterListView> {

    public void showEmptyState();
}
