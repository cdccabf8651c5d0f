/*
 * Declares what the application graph exposes. Accessor methods return shared services and
 * per-module configuration objects. Inject methods fill the fields of specific activities.
 */
package no.dravanor.loyaltyapp.app.di.component;

import loyalty.core.lib.modules.addons.AddonsConfig;
import loyalty.core.lib.modules.cache.CacheConfig;
import loyalty.core.lib.modules.data.provider.DataProvider;
import loyalty.core.lib.modules.extras.ExtrasConfig;
import loyalty.core.lib.modules.plugins.PluginsConfig;

import no.dravanor.loyaltyapp.app.CenterInfoWebActivity;
import no.dravanor.loyaltyapp.app.HomeWebActivity;
import no.dravanor.loyaltyapp.app.LauncherActivity;
import no.dravanor.loyaltyapp.app.NavigationList;
import no.dravanor.loyaltyapp.app.ServicesWebActivity;
import no.dravanor.loyaltyapp.app.WebActivity;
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

public interface ApplicationComponent {
    SessionProvider sessionProvider();
    /**
     * Satisfied by a SessionChangeHandler that is built with the shared NavigationList.
     */
    SessionStore sessionStore();
    DataProvider dataProvider();
    /**
     * The client given to ApplicationModule, not ApiClient's derived client that adds the
     * Authorization header.
     */
    OkHttpClient okHttpClient();
    PusherConfig pusherConfig();
    IdentityConfig identityConfig();
    VcsConfig vcsConfig();
    ShopsConfig shopsConfig();
    ReferFriendConfig referFriendConfig();
    WelcomeConfig welcomeConfig();
    ExtrasConfig extrasConfig();
    NotificationCenterConfig notificationCenterConfig();
    CacheConfig cacheConfig();
    ArticlesConfig articlesConfig();
    PluginsConfig pluginsConfig();
    AddonsConfig addonsConfig();
    NavigationList navigationList();
    /**
     * Satisfied by a LogoutCommand that receives the app, navigation list, session provider and
     * analytics.
     */
    AuthRepository authRepository();
    ApiClient apiClient();
    /**
     * Overloads are chosen by static type, so a subclass passed as a WebActivity reference reaches
     * this method. That is why each subclass overrides inject to call its own overload.
     */
    void inject(WebActivity activity);
    void inject(HomeWebActivity activity);
    void inject(ServicesWebActivity activity);
    void inject(CenterInfoWebActivity activity);
    /**
     * LauncherActivity receives analytics, session provider and session store, but not the data
     * provider.
     */
    void inject(LauncherActivity activity);
}
