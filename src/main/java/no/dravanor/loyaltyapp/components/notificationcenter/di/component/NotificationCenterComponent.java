/*
 * Declares what the notification center's dependency graph hands out: the list and details
 * presenters on request, and field injection for the details activity and for the lifecycle
 * callbacks.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.component;

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivity;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycleCallbacks;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationsPresenter;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenter;

public interface NotificationCenterComponent {
    NotificationDetailsPresenter detailsPresenter();

    NotificationsPresenter notificationsPresenter();

    void inject(NotificationCenterDetailsActivity activity);

    void inject(NotificationCenterLifecycleCallbacks callbacks);
}
