/*
 * Dagger members injector that fills the config and linkProcessor fields of a
 * NotificationCenterDetailsActivity from two providers. create builds it from those providers.
 * injectMembers calls get() on each provider once per injection, so the activity receives whatever
 * instance the provider returns at that moment.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import shared.loyalty.core.android.web.links.LinkProcessor;

/**
 * {@link MembersInjector} implementation for {@link NotificationCenterDetailsActivity}.
 */
public final class NotificationCenterDetailsActivityInjector implements MembersInjector<NotificationCenterDetailsActivity> {
    private final Provider<NotificationCenterConfig> configProvider;
    private final Provider<LinkProcessor> linkProcessorProvider;

    public NotificationCenterDetailsActivityInjector(
            Provider<NotificationCenterConfig> configProvider,
            Provider<LinkProcessor> linkProcessorProvider
    ) {
        this.configProvider = configProvider;
        this.linkProcessorProvider = linkProcessorProvider;
    }

    public static MembersInjector<NotificationCenterDetailsActivity> create(
            Provider<NotificationCenterConfig> configProvider,
            Provider<LinkProcessor> linkProcessorProvider
    ) {
        return new NotificationCenterDetailsActivityInjector(configProvider, linkProcessorProvider);
    }

    @Override
    public void injectMembers(NotificationCenterDetailsActivity instance) {
        // Fails with a NullPointerException carrying this message before any field is set.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.config = configProvider.get();
        instance.linkProcessor = linkProcessorProvider.get();
    }
}
