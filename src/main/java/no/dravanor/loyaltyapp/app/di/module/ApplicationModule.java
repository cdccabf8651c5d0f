/*
 * Factory methods for every binding in the application graph. DaggerApplicationComponent calls
 * each one at most once per component and supplies its arguments from other bindings. Every method
 * builds a new object when called, so single instances come from the component's caching, not from
 * here. Several interface types are satisfied by concrete app classes here, for example
 * SessionStore by SessionChangeHandler and AuthRepository by LogoutCommand.
 */
package no.dravanor.loyaltyapp.app.di.module;

import com.islaazul.android.R;

import java.util.Arrays;

import loyalty.core.lib.modules.addons.AddonsConfig;
import loyalty.core.lib.modules.cache.CacheConfig;
import loyalty.core.lib.modules.data.provider.DataProvider;
import loyalty.core.lib.modules.extras.ExtrasConfig;
import loyalty.core.lib.modules.plugins.PluginsConfig;

import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.app.AppAnalytics;
import no.dravanor.loyaltyapp.app.LogoutCommand;
import no.dravanor.loyaltyapp.app.NavigationList;
import no.dravanor.loyaltyapp.app.SessionChangeHandler;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.Tracker;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.auth.AuthRepository;
import no.dravanor.loyaltyapp.components.identity.config.LanguageItem;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.notificationcenter.LocaleConfig;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig;
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType;
import no.dravanor.loyaltyapp.components.pusher.PusherConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import shared.loyalty.core.android.data.api.ApiClient;

public final class ApplicationModule {

    private final App app;
    /**
     * Base client returned as-is by provideOkHttpClient and copied through newBuilder() for the
     * API client.
     */
    private final OkHttpClient client;

    public ApplicationModule(App app, OkHttpClient client) {
        this.app = app;
        this.client = client;
    }

    public SessionProvider provideSessionProvider() {
        return new SessionProvider(app);
    }

    public NavigationList provideNavigationList(SessionProvider sessionProvider) {
        return new NavigationList(sessionProvider);
    }

    public SessionStore provideSessionStore(NavigationList navigationList) {
        // SessionStore is satisfied by a SessionChangeHandler that receives the shared
        // NavigationList.
        return new SessionChangeHandler(navigationList);
    }

    public AppAnalytics provideAppAnalytics() {
        // Each call wraps a new Tracker; the component calls this only once, so the app has one
        // AppAnalytics.
        return new AppAnalytics(new Tracker());
    }

    public AuthRepository provideAuthRepository(NavigationList navigationList, SessionProvider sessionProvider,
            AppAnalytics analytics) {
        // AuthRepository is satisfied by a LogoutCommand holding the app, the navigation list, the
        // session provider and analytics.
        return new LogoutCommand(app, navigationList, sessionProvider, analytics);
    }

    public OkHttpClient provideOkHttpClient() {
        return client;
    }

    public ApiClient provideApiClient(SessionProvider sessionProvider) {
        // The base URL comes from the api_base_url string resource. newBuilder() keeps the base
        // client's settings, connection pool and dispatcher, and the interceptor is added only to
        // this copy, not to the client that provideOkHttpClient returns.
        return new ApiClient(app.getString(R.string.api_base_url), client.newBuilder().addInterceptor(chain -> {
            // The session is read on every request, so a new or cleared token applies from the
            // next call without rebuilding the client. With no session the request goes out
            // unchanged. With access token abc, header() sets "Authorization: Bearer abc",
            // replacing any existing Authorization value.
            Session session = sessionProvider.getSession();
            Request request = chain.request();
            return chain.proceed(session == null ? request
                    : request.newBuilder().header("Authorization", "Bearer " + session.getAccessToken()).build());
        }).build());
    }

    public DataProvider provideDataProvider(ApiClient apiClient) {
        // Constructing DataProvider only prepares a deferred, cached load. The content request
        // starts with the first subscription to page() or articles().
        return new DataProvider(apiClient);
    }

    public IdentityConfig provideIdentityConfig() {
        // Two LanguageItem entries, each with a display name, a flag drawable and a code, plus two
        // pattern strings. All are passed to IdentityConfig in this order.
        return new IdentityConfig(
                Arrays.asList(new LanguageItem("español", R.drawable.flag_es, "es"),
                        new LanguageItem("english", R.drawable.flag_en, "en")),
                Arrays.asList("+34 ### ### ###", "+47 ########"));
    }

    public NotificationCenterConfig provideNotificationCenterConfig() {
        // Enables the GENERAL and PROMOTION notification types, and gives a LocaleConfig built
        // with "es".
        return new NotificationCenterConfig(Arrays.asList(NotificationType.GENERAL, NotificationType.PROMOTION),
                new LocaleConfig("es"));
    }

    public CacheConfig provideCacheConfig() {
        // 10L * 1024 * 1024 = 10,485,760. CacheManager hands a CacheConfig size to OkHttp's Cache
        // as its maximum in bytes, so this is 10 MiB.
        return new CacheConfig(10L * 1024 * 1024);
    }

    public PusherConfig providePusherConfig() {
        // This and the remaining configuration factories take no arguments, and each call returns
        // a new default instance.
        return new PusherConfig();
    }

    public VcsConfig provideVcsConfig() {
        return new VcsConfig();
    }

    public ShopsConfig provideShopsConfig() {
        return new ShopsConfig();
    }

    public ReferFriendConfig provideReferFriendConfig() {
        return new ReferFriendConfig();
    }

    public WelcomeConfig provideWelcomeConfig() {
        return new WelcomeConfig();
    }

    public ExtrasConfig provideExtrasConfig() {
        return new ExtrasConfig();
    }

    public ArticlesConfig provideArticlesConfig() {
        return new ArticlesConfig();
    }

    public PluginsConfig providePluginsConfig() {
        return new PluginsConfig();
    }

    public AddonsConfig provideAddonsConfig() {
        return new AddonsConfig();
    }
}
