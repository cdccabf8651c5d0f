/*
 * Dagger module that supplies per-activity objects for the notification center component. None of
 * its @Provides methods has a scope, so each request creates a new LinkProcessor, details
 * presenter or list presenter. The list presenter is built on the NotificationsRepository that
 * Dagger supplies from elsewhere in the graph. The activity passed to the constructor is not kept.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationsPresenter;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenter;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenterImpl;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationsPresenterImpl;
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository;
import shared.loyalty.core.android.web.links.LinkProcessor;

@Module
public final class NotificationCenterActivityModule {

    public NotificationCenterActivityModule(AppCompatActivity activity) {
    }

    @Provides
    public LinkProcessor provideLinkProcessor() {
        return new LinkProcessor();
    }

    @Provides
    public NotificationDetailsPresenter provideDetailsPresenter() {
        return new NotificationDetailsPresenterImpl();
    }

    @Provides
    public NotificationsPresenter provideNotificationsPresenter(NotificationsRepository repository) {
        return new NotificationsPresenterImpl(repository);
    }
}
