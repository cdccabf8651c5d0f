/*
 * Singleton that runs App's one-time startup. It starts Crashlytics through Fabric, plants a
 * Timber tree that forwards logs there and runs the shared UI setup. It then builds the Dagger
 * component with a new OkHttp client and hands it to the app.
 */
package no.dravanor.loyaltyapp.app;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import loyalty.core.lib.modules.ui.common.CommonSetup;

import no.dravanor.loyaltyapp.app.di.component.DaggerApplicationComponent;
import no.dravanor.loyaltyapp.app.di.module.ApplicationModule;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public final class AppInitializer {

    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    private OkHttpClient createClient() {
        return new OkHttpClient();
    }

    public final void init(App app) {

        Fabric.with(app.getApplicationContext(), new Crashlytics());
        Timber.plant(new CrashlyticsTree());
        CommonSetup.init(app);

        // setComponent throws on a second call, so init can run only once per App.
        app.setComponent(DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(app, createClient()))
                .build());

    }

}
