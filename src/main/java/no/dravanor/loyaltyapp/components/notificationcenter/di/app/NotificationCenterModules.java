/*
 * Supplies the notification center's configuration and its notifications repository, reading both
 * from the running Application, which must implement NotificationCenterDependencies. provideModule
 * casts the Application and wraps it. provideNotificationsRepository builds a LoyaltyApi service
 * from the dependencies' API client and turns the configured notification types into their enum
 * names. It then gives the repository a page loader that sends that type list with every page
 * request.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.app;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDependencies;
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository;
import no.dravanor.loyaltyapp.components.notificationcenter.api.loyalty.LoyaltyApi;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType;

@Module
public final class NotificationCenterModules {
    private final NotificationCenterDependencies dependencies;

    private NotificationCenterModules(NotificationCenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static NotificationCenterModules provideModule(Application application) {
        // The cast throws ClassCastException at startup if the Application does not implement
        // NotificationCenterDependencies.
        return new NotificationCenterModules((NotificationCenterDependencies) application);
    }

    @Provides
    public NotificationCenterConfig provideConfig() {
        return dependencies.getNotificationCenterConfig();
    }

    @Provides
    public NotificationsRepository provideNotificationsRepository() {
        LoyaltyApi api = dependencies.getApiClient().create(LoyaltyApi.class);
        List<String> types = new ArrayList<>();
        // Each call builds its own list, and each call to this method returns a new repository
        // with a new NetworkController; for example, types [A, B] make every page request carry
        // ["A", "B"].
        for (NotificationType type : provideConfig().getNotificationTypes()) types.add(type.name());
        return new NotificationsRepository(new NetworkController(), IdentityInitializer.getRefreshTokenDelegate(),
                (pageNo, perPage) -> api.getNotifications(pageNo, perPage, types));
    }
}
