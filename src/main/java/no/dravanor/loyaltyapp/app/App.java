/*
 * Builds the app's dependency component at startup and then serves as the dependency source for
 * the feature modules. Every config, provider, repository, client and navigation-action getter
 * forwards to that one ApplicationComponent. onCreate applies the stored locale and has
 * AppInitializer build and set the component. It then sets the default font, starts the pusher,
 * identity, cache and VCS modules, replays a saved session into the session store, and installs a
 * Picasso singleton and two lifecycle callbacks. The component can be set only once, and the
 * getters need it set first. The chosen locale is kept in AppLocale and applied again on language
 * choice and configuration change.
 */
package no.dravanor.loyaltyapp.app;

import android.app.Application;
import android.content.res.Configuration;

import com.facebook.appevents.AppEventsLogger;
import com.islaazul.android.R;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import loyalty.core.lib.modules.addons.AddonsConfig;
import loyalty.core.lib.modules.addons.AddonsDependencies;
import loyalty.core.lib.modules.cache.CacheConfig;
import loyalty.core.lib.modules.cache.CacheDependencies;
import loyalty.core.lib.modules.cache.CacheManager;
import loyalty.core.lib.modules.data.provider.DataProvider;
import loyalty.core.lib.modules.data.provider.DataProviderLifecycleCallbacks;
import loyalty.core.lib.modules.extras.ExtrasConfig;
import loyalty.core.lib.modules.extras.ExtrasDependencies;
import loyalty.core.lib.modules.plugins.PluginsConfig;
import loyalty.core.lib.modules.plugins.PluginsDependencies;
import loyalty.core.lib.modules.ui.common.LocaleHelper;
import loyalty.core.lib.modules.ui.common.navigation.NavigationAction;
import loyalty.core.lib.modules.ui.common.navigation.NavigationMenu;

import no.dravanor.loyaltyapp.app.di.component.ApplicationComponent;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.ArticlesDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.auth.AuthRepository;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDependencies;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycleCallbacks;
import no.dravanor.loyaltyapp.components.pusher.Pusher;
import no.dravanor.loyaltyapp.components.pusher.PusherConfig;
import no.dravanor.loyaltyapp.components.pusher.PusherDependencies;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendDependencies;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsDependencies;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsDependencies;
import no.dravanor.loyaltyapp.components.vcs.VcsInitializer;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeDependencies;

import shared.loyalty.core.android.data.api.ApiClient;

public final class App extends Application
        implements
        ArticlesDependencies,
        CacheDependencies,
        IdentityDependencies,
        ExtrasDependencies,
        ShopsDependencies,
        WelcomeDependencies,
        PusherDependencies,
        AddonsDependencies,
        PluginsDependencies,
        VcsDependencies,
        ReferFriendDependencies,
        NotificationCenterDependencies,
        NavigationMenu.ActionsProvider {

    /**
     * Null until setComponent runs, normally from AppInitializer during onCreate, so any
     * forwarding getter below throws NullPointerException if called earlier.
     */
    private ApplicationComponent component;

    /**
     * Hands a stored session, if one exists, to the session store. Nothing happens when there is
     * no component, no provider or no session.
     */
    private void registerSession() {

        Session sessionEntity = null;

        if (component != null) {
            SessionProvider sessionProvider = component.sessionProvider();
            if (sessionProvider != null) {
                sessionEntity = sessionProvider.getSession();
            }
        }

        // Only a non-null session reaches the store, and at that point component is known to be
        // non-null because the session came from its provider.
        if (sessionEntity != null) {
            component.sessionStore().onSessionStarted(sessionEntity);
        }
    }

    /**
     * Like every getter after it, this adds no logic and returns whatever the component binds, so
     * a change of binding in the component changes that module's dependency.
     */
    @Override
    public DataProvider getDataProvider() {
        return component.dataProvider();
    }

    @Override
    public PusherConfig getPusherConfig() {
        return component.pusherConfig();
    }

    @Override
    public IdentityConfig getIdentityConfig() {
        return component.identityConfig();
    }

    @Override
    public VcsConfig getVcsConfig() {
        return component.vcsConfig();
    }

    @Override
    public ShopsConfig getShopsConfig() {
        return component.shopsConfig();
    }

    @Override
    public ReferFriendConfig getReferFriendConfig() {
        return component.referFriendConfig();
    }

    @Override
    public WelcomeConfig getWelcomeConfig() {
        return component.welcomeConfig();
    }

    @Override
    public ExtrasConfig getExtrasConfig() {
        return component.extrasConfig();
    }

    @Override
    public NotificationCenterConfig getNotificationCenterConfig() {
        return component.notificationCenterConfig();
    }

    @Override
    public CacheConfig getCacheConfig() {
        return component.cacheConfig();
    }

    @Override
    public ArticlesConfig getArticlesConfig() {
        return component.articlesConfig();
    }

    @Override
    public PluginsConfig getPluginsConfig() {
        return component.pluginsConfig();
    }

    @Override
    public AddonsConfig getAddonsConfig() {
        return component.addonsConfig();
    }

    @Override
    public SessionProvider getSessionProvider() {
        return component.sessionProvider();
    }

    @Override
    public SessionStore getSessionStore() {
        return component.sessionStore();
    }

    @Override
    public AuthRepository getAuthRepository() {
        return component.authRepository();
    }

    @Override
    public ApiClient getApiClient() {
        return component.apiClient();
    }

    /**
     * The locale goes into the static AppLocale field before it is applied, so
     * onConfigurationChanged can apply the same choice again later.
     */
    @Override
    public void onLanguageSelected(Locale locale) {
        AppLocale.locale = locale;
        LocaleHelper.applyLocale(this, locale);
    }

    /**
     * The menu entries come from the component's NavigationList, so they follow whatever scopes it
     * last activated.
     */
    @Override
    public List<NavigationAction> getActions() {
        return component.navigationList().getActions();
    }

    /**
     * Throws NullPointerException instead of returning null when no component has been set yet.
     */
    public ApplicationComponent getComponent() {
        return Objects.requireNonNull(component);
    }

    /**
     * Allows a single component: a second call throws RuntimeException whatever it is passed, but
     * a first call with null leaves the field null and still allows a later set.
     */
    public void setComponent(ApplicationComponent component) {

        if (this.component != null) {
            throw new RuntimeException("application component already initialized!");
        }

        this.component = component;
    }

    /**
     * After the superclass handles the new configuration, the locale kept in AppLocale is applied
     * again so the app's own choice holds over it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLocale(this, AppLocale.locale);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Applied before any other setup, including the getString call for the font path below.
        LocaleHelper.applyLocale(this, AppLocale.locale);

        // Builds and sets the component, so it must stay ahead of registerSession and the Picasso
        // downloader, which read component directly.
        AppInitializer.INSTANCE.init(this);

        // Calligraphy via ViewPump gives inflated views the font named by font_path by default,
        // and views can pick another through the fontPath attribute.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.font_path))
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                )
        ).build());

        Pusher.INSTANCE.init(this);

        IdentityInitializer.init(this);

        CacheManager.INSTANCE.init(this);

        VcsInitializer.init(this);

        // Placed after the module initializers, so a restored session reaches the session store
        // only once those modules have been initialized.
        registerSession();

        AppEventsLogger.activateApp(this);

        // Picasso downloads use the component's OkHttp client; if component were null, the
        // downloader would be given null instead.
        Picasso.setSingletonInstance(new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(component != null ? component.okHttpClient() : null))
                .build());

        // Both callback objects are shared singletons and are registered for every activity of the
        // app.
        registerActivityLifecycleCallbacks(DataProviderLifecycleCallbacks.INSTANCE);
        registerActivityLifecycleCallbacks(NotificationCenterLifecycleCallbacks.INSTANCE);
    }

}
