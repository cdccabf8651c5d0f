/*
 * Implements ApplicationComponent by wrapping each ApplicationModule factory method in a
 * DoubleCheck provider. That provider calls the factory on the first get() and returns the same
 * object afterwards. Dependencies are resolved by calling other providers inside these lambdas, so
 * nothing is built until it is first requested. Accessors return the built instances. Inject
 * methods hand the provider objects themselves to per-activity injector classes. A component is
 * created only through Builder, which must be given an ApplicationModule.
 */
package no.dravanor.loyaltyapp.app.di.component;

import static dagger.internal.DoubleCheck.provider;

import javax.inject.Provider;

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

/** Hand-written in the style of Dagger's generated code; each binding is made once. */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field is assigned once in the constructor and never again. Other providers' lambdas read
   * these fields only when get() runs.
   */
  private Provider<SessionProvider> sessionProvider;
  private Provider<NavigationList> navigationList;
  private Provider<SessionStore> sessionStore;
  /**
   * AppAnalytics has no accessor on the component. It reaches activities only through the inject
   * methods, and reaches AuthRepository through that binding's factory.
   */
  private Provider<AppAnalytics> appAnalytics;
  private Provider<AuthRepository> authRepository;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<ApiClient> apiClient;
  private Provider<DataProvider> dataProvider;
  private Provider<IdentityConfig> identityConfig;
  private Provider<NotificationCenterConfig> notificationCenterConfig;
  private Provider<CacheConfig> cacheConfig;
  private Provider<PusherConfig> pusherConfig;
  private Provider<VcsConfig> vcsConfig;
  private Provider<ShopsConfig> shopsConfig;
  private Provider<ReferFriendConfig> referFriendConfig;
  private Provider<WelcomeConfig> welcomeConfig;
  private Provider<ExtrasConfig> extrasConfig;
  private Provider<ArticlesConfig> articlesConfig;
  private Provider<PluginsConfig> pluginsConfig;
  private Provider<AddonsConfig> addonsConfig;

  /**
   * The lambdas read sibling fields only when get() is called, not when they are created. Every
   * field is therefore set before any get() can run, whatever order the lines below are in.
   */
  private DaggerApplicationComponent(ApplicationModule m) {
    // m::provideSessionProvider is a bound method reference, so a null module throws
    // NullPointerException right here. Builder.build() fails the same way if applicationModule was
    // never set.
    sessionProvider = provider(m::provideSessionProvider);
    // The first navigationList.get() also builds sessionProvider if needed, and later calls reuse
    // both. sessionStore.get() follows the chain navigationList.get(), then sessionProvider.get().
    navigationList = provider(() -> m.provideNavigationList(sessionProvider.get()));
    sessionStore = provider(() -> m.provideSessionStore(navigationList.get()));
    appAnalytics = provider(m::provideAppAnalytics);
    // AuthRepository receives the same NavigationList, SessionProvider and AppAnalytics instances
    // as every other consumer of this component.
    authRepository = provider(() -> m.provideAuthRepository(navigationList.get(), sessionProvider.get(), appAnalytics.get()));
    // The module always returns its stored client, so this provider only caches that same
    // reference.
    okHttpClient = provider(m::provideOkHttpClient);
    // ApiClient depends only on sessionProvider, whose session its interceptor reads on every
    // request.
    apiClient = provider(() -> m.provideApiClient(sessionProvider.get()));
    // The first dataProvider() call builds the session provider, then the ApiClient, then the
    // DataProvider. Its constructor only prepares a deferred load.
    dataProvider = provider(() -> m.provideDataProvider(apiClient.get()));
    // The configuration bindings take no inputs. Each one is created on first access and then
    // reused.
    identityConfig = provider(m::provideIdentityConfig);
    notificationCenterConfig = provider(m::provideNotificationCenterConfig);
    cacheConfig = provider(m::provideCacheConfig);
    pusherConfig = provider(m::providePusherConfig);
    vcsConfig = provider(m::provideVcsConfig);
    shopsConfig = provider(m::provideShopsConfig);
    referFriendConfig = provider(m::provideReferFriendConfig);
    welcomeConfig = provider(m::provideWelcomeConfig);
    extrasConfig = provider(m::provideExtrasConfig);
    articlesConfig = provider(m::provideArticlesConfig);
    pluginsConfig = provider(m::providePluginsConfig);
    addonsConfig = provider(m::provideAddonsConfig);
  }

  /**
   * Returns a fresh Builder on every call. Each component built from one has its own set of single
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Accessors call get(), so the first call for a binding builds it and its dependencies on the
   * calling thread. Calls made at the same moment from other threads wait on DoubleCheck's lock.
   */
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

  /**
   * Passes the dataProvider and appAnalytics providers, not built values. All four web activities
   * receive this same pair.
   */
  @Override public void inject(WebActivity a) {
    WebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(a);
  }
  @Override public void inject(HomeWebActivity a) {
    HomeWebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(a);
  }
  @Override public void inject(ServicesWebActivity a) {
    ServicesWebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(a);
  }
  @Override public void inject(CenterInfoWebActivity a) {
    CenterInfoWebActivityMembersInjector.create(dataProvider, appAnalytics).injectMembers(a);
  }
  /**
   * The launcher's injector receives the analytics, session provider and session store providers
   * instead.
   */
  @Override public void inject(LauncherActivity a) {
    LauncherActivityMembersInjector.create(appAnalytics, sessionProvider, sessionStore).injectMembers(a);
  }

  /**
   * Stores the module until build(). applicationModule(...) must be called first, because the
   * component's constructor uses the module immediately.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Each build() creates a new component with its own single instances, even when the stored
     * module is the same. provideOkHttpClient still hands every such component the same stored
     * client.
     */
    public ApplicationComponent build() {
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
