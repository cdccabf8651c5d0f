package no.dravanor.loyaltyapp.components.notificationcenter.di.component;

import dagger.MembersInjector;

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterActivity;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivity;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivityInjector;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycleCallbacks;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterView;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenter;
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository;
import no.dravanor.loyaltyapp.components.notificationcenter.di.activity.NotificationCenterActivityModule;
import no.dravanor.loyaltyapp.components.notificationcenter.di.app.NotificationCenterModules;

/**
 * Written by hand in the style of a generated component (no annotation processor). The repository
 * and the presenters are made once per component, on first use.
 */
public final class DaggerNotificationCenterComponent implements NotificationCenterComponent {
  private final NotificationCenterModules appModule;
  private final NotificationCenterActivityModule activityModule;
  private final MembersInjector<NotificationCenterDetailsActivity> detailsActivityMembersInjector;
  private NotificationsRepository repository;
  private NotificationDetailsPresenter detailsPresenter;
  private NotificationCenterView notificationsPresenter;

  private DaggerNotificationCenterComponent(NotificationCenterModules appModule, NotificationCenterActivityModule activityModule) {
    this.appModule = appModule;
    this.activityModule = activityModule;
    this.detailsActivityMembersInjector = NotificationCenterDetailsActivityInjector.create(
        appModule::provideConfig, activityModule::provideLinkProcessor);
  }

  private NotificationsRepository repository() {
    if (repository == null) {
      repository = appModule.provideNotificationsRepository(appModule.provideConfig());
    }
    return repository;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NotificationDetailsPresenter detailsPresenter() {
    if (detailsPresenter == null) {
      detailsPresenter = activityModule.provideDetailsPresenter();
    }
    return detailsPresenter;
  }

  @Override
  public NotificationCenterView notificationsPresenter() {
    if (notificationsPresenter == null) {
      notificationsPresenter = activityModule.provideNotificationsPresenter(repository());
    }
    return notificationsPresenter;
  }

  @Override
  public void inject(NotificationCenterDetailsActivity activity) {
    detailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NotificationCenterActivity activity) {
    activity.config = appModule.provideConfig();
  }

  @Override
  public void inject(NotificationCenterLifecycleCallbacks callbacks) {
    callbacks.setNotificationsRepository(repository());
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

    public NotificationCenterComponent build() {
      return new DaggerNotificationCenterComponent(appModule, activityModule);
    }
  }
}
