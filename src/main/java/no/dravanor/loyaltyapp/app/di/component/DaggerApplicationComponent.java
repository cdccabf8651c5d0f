package no.dravanor.loyaltyapp.app.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import loyalty.core.lib.modules.addons.AddonsConfig;
import loyalty.core.lib.modules.cache.CacheConfig;
import loyalty.core.lib.modules.data.provider.DataProvider;
import loyalty.core.lib.modules.extras.ExtrasConfig;
import loyalty.core.lib.modules.plugins.PluginsConfig;

import no.dravanor.loyaltyapp.app.AppAnalytics;
import no.dravanor.loyaltyapp.app.CenterInfoWebActivity;
import no.dravanor.loyaltyapp.app.CenterInfoWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.HomeWebActivity;
import no.dravanor.loyaltyapp.app.HomeWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.LauncherActivity;
import no.dravanor.loyaltyapp.app.LauncherActivityMembersInjector;
import no.dravanor.loyaltyapp.app.NavigationList;
import no.dravanor.loyaltyapp.app.ServicesWebActivity;
import no.dravanor.loyaltyapp.app.ServicesWebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.WebActivity;
import no.dravanor.loyaltyapp.app.WebActivityMembersInjector;
import no.dravanor.loyaltyapp.app.di.module.ApplicationModule;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.auth.AuthRepository;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig;
import no.dravanor.loyaltyapp.components.pusher.PusherConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;

import okhttp3.OkHttpClient;

import shared.loyalty.core.android.data.api.ApiClient;

/** Written by hand in the style of Dagger's generated components: each binding is made once. */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SessionProvider> sessionProvider;
  private Provider<NavigationList> navigationList;
  private Provider<SessionStore> sessionStore;
  private Provider<AppAnalytics> appAnalytics;
  private Provider<AuthRepository> authRepository;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<ApiClient> apiClient;
  private Provider<DataProvider> dataProvider;
  private Provider<PusherConfig> pusherConfig;
  private Provider<IdentityConfig> identityConfig;
  private Provider<VcsConfig> vcsConfig;
  private Provider<ShopsConfig> shopsConfig;
  private Provider<ReferFriendConfig> referFriendConfig;
  private Provider<WelcomeConfig> welcomeConfig;
  private Provider<ExtrasConfig> extrasConfig;
  private Provider<NotificationCenterConfig> notificationCenterConfig;
  private Provider<CacheConfig> cacheConfig;
  private Provider<ArticlesConfig> articlesConfig;
  private Provider<PluginsConfig> pluginsConfig;
  private Provider<AddonsConfig> addonsConfig;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private static <T> Provider<T> scoped(Provider<T> factory) {
    return DoubleCheck.provider(factory);
  }

  private void initialize(final Builder builder) {
    final ApplicationModule m = builder.applicationModule;
    this.sessionProvider = scoped(m::provideSessionProvider);
    this.navigationList = scoped(() -> m.provideNavigationList(sessionProvider.get()));
    this.sessionStore = scoped(() -> m.provideSessionStore(navigationList.get()));
    this.appAnalytics = scoped(() -> m.provideAppAnalytics(m.provideTracker()));
    this.authRepository = scoped(() -> m.provideAuthRepository(
        navigationList.get(), sessionProvider.get(), m.provideIdentityAnalytics(appAnalytics.get())));
    this.okHttpClient = scoped(m::provideOkHttpClient);
    this.apiClient = scoped(() -> m.provideApiClient(sessionProvider.get()));
    this.dataProvider = scoped(() -> m.provideDataProvider(apiClient.get()));
    this.pusherConfig = scoped(m::providePusherConfig);
    this.identityConfig = scoped(m::provideIdentityConfig);
    this.vcsConfig = scoped(m::provideVcsConfig);
    this.shopsConfig = scoped(m::provideShopsConfig);
    this.referFriendConfig = scoped(m::provideReferFriendConfig);
    this.welcomeConfig = scoped(m::provideWelcomeConfig);
    this.extrasConfig = scoped(m::provideExtrasConfig);
    this.notificationCenterConfig = scoped(m::provideNotificationCenterConfig);
    this.cacheConfig = scoped(m::provideCacheConfig);
    this.articlesConfig = scoped(m::provideArticlesConfig);
    this.pluginsConfig = scoped(m::providePluginsConfig);
    this.addonsConfig = scoped(m::provideAddonsConfig);
  }

  @Override public SessionProvider sessionProvider() { return sessionProvider.get(); }
  @Override public SessionStore sessionStore() { return sessionStore.get(); }
  @Override public DataProvider dataProvider() { return dataProvider.get(); }
  @Override public OkHttpClient okHttpClient() { return okHttpClient.get(); }
  @Override public PusherConfig pusherConfig() { return pusherConfig.get(); }
  @Override public IdentityConfig identityConfig() { return identityConfig.get(); }
  @Override public VcsConfig vcsConfig() { return vcsConfig.get(); }
  @Override public ShopsConfig shopsConfig() { return shopsConfig.get(); }
  @Override public ReferFriendConfig referFriendConfig() { return referFriendConfig.get(); }
  @Override public WelcomeConfig welcomeConfig() { return welcomeConfig.get(); }
  @Override public ExtrasConfig extrasConfig() { return extrasConfig.get(); }
  @Override public NotificationCenterConfig notificationCenterConfig() { return notificationCenterConfig.get(); }
  @Override public CacheConfig cacheConfig() { return cacheConfig.get(); }
  @Override public ArticlesConfig articlesConfig() { return articlesConfig.get(); }
  @Override public PluginsConfig pluginsConfig() { return pluginsConfig.get(); }
  @Override public AddonsConfig addonsConfig() { return addonsConfig.get(); }
  @Override public NavigationList navigationList() { return navigationList.get(); }
  @Override public AuthRepository authRepository() { return authRepository.get(); }
  @Override public ApiClient apiClient() { return apiClient.get(); }
  @Override public AppAnalytics appAnalytics() { return appAnalytics.get(); }

  @Override public void inject(WebActivity activity) {
    WebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(activity);
  }
  @Override public void inject(HomeWebActivity activity) {
    HomeWebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(activity);
  }
  @Override public void inject(ServicesWebActivity activity) {
    ServicesWebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(activity);
  }
  @Override public void inject(CenterInfoWebActivity activity) {
    CenterInfoWebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(activity);
  }
  @Override public void inject(LauncherActivity activity) {
    LauncherActivityMembersInjector.create(appAnalytics, sessionProvider, sessionStore).injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
