/*
 * Wires the notification center's presenters and injection targets by calling the two modules'
 * provider methods directly, with nothing cached, so each request for a presenter or repository
 * builds a new object. A Builder collects the application-level and activity-level modules, and
 * build() passes them to the component. Both modules must be set before any accessor is called,
 * because the component dereferences them without checking.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.component;

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivity;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivityInjector;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycleCallbacks;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationsPresenter;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenter;
import no.dravanor.loyaltyapp.components.notificationcenter.di.activity.NotificationCenterActivityModule;
import no.dravanor.loyaltyapp.components.notificationcenter.di.app.NotificationCenterModules;

/** Written by hand in the style of a generated component (no annotation processor). */
public final class DaggerNotificationCenterComponent implements NotificationCenterComponent {
  private final NotificationCenterModules appModule;
  private final NotificationCenterActivityModule activityModule;

  private DaggerNotificationCenterComponent(Builder builder) {
    this.appModule = builder.appModule;
    this.activityModule = builder.activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NotificationDetailsPresenter detailsPresenter() {
    return activityModule.provideDetailsPresenter();
  }

  @Override
  public NotificationsPresenter notificationsPresenter() {
    // A fresh repository is built for every presenter, so two presenters never share one.
    return activityModule.provideNotificationsPresenter(appModule.provideNotificationsRepository());
  }

  @Override
  public void inject(NotificationCenterDetailsActivity activity) {
    // Passing method references lets the injector ask for the config and link processor when it
    // needs them, rather than receiving values resolved here.
    NotificationCenterDetailsActivityInjector.create(appModule::provideConfig, activityModule::provideLinkProcessor)
        .injectMembers(activity);
  }

  @Override
  public void inject(NotificationCenterLifecycleCallbacks callbacks) {
    // The lifecycle callbacks get their own repository instance, separate from any presenter's.
    callbacks.setNotificationsRepository(appModule.provideNotificationsRepository());
  }

  public static final class Builder {
    private NotificationCenterModules appModule;
    private NotificationCenterActivityModule activityModule;

    public Builder appModule(NotificationCenterModules appModule) {
      this.appModule = appModule;
      return this;
    }

    public Builder activityModule(NotificationCenterActivityModule activityModule) {
      this.activityModule = activityModule;
      return this;
    }

    /**
     * The modules are handed over as they are; if a setter is called twice, the last value wins.
     */
    public NotificationCenterComponent build() {
      return new DaggerNotificationCenterComponent(this);
    }
  }
}
