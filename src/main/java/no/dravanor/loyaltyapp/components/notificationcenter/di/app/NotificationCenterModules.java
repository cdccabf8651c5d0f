package no.dravanor.loyaltyapp.components.notificationcenter.di.app;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDependencies;
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository;
import no.dravanor.loyaltyapp.components.notificationcenter.api.loyalty.LoyaltyApi;
import no.dravanor.loyaltyapp.components.notificationcenter.api.loyalty.LoyaltyNotificationsApi;

/**
 * App-wide module of the notification center: what the host application hands in.
 */
@Module
public final class NotificationCenterModules {
    private final NotificationCenterDependencies dependencies;
    private final RefreshTokenDelegate refreshTokenDelegate;

    private NotificationCenterModules(NotificationCenterDependencies dependencies, RefreshTokenDelegate refreshTokenDelegate) {
        this.dependencies = dependencies;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    /** The application must implement NotificationCenterDependencies. */
    public static NotificationCenterModules provideModule(Application application) {
        return new NotificationCenterModules((NotificationCenterDependencies) application,
                IdentityInitializer.getRefreshTokenDelegate());
    }

    @Provides
    public NotificationCenterConfig provideConfig() {
        return dependencies.getNotificationCenterConfig();
    }

    @Provides
    public NotificationsRepository provideNotificationsRepository(NotificationCenterConfig config) {
        LoyaltyApi loyaltyApi = dependencies.getApiClient().create(LoyaltyApi.class);
        return new NotificationsRepository(new NetworkController(), refreshTokenDelegate,
                new LoyaltyNotificationsApi(loyaltyApi, config.getNotificationTypes()));
    }
}
