/*
 * Supplies the API client and notification center configuration that this component needs.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import shared.loyalty.core.android.data.api.ApiClient;

public interface NotificationCenterDependencies {
    ApiClient getApiClient();

    public NotificationCenterConfig getNotificationCenterConfig();
}
