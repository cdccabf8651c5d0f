package loyalty.core.lib.modules.ui.common;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public final class CommonSetup {

    /** Errors delivered after disposal (e.g. a screen closed mid-request) are logged instead of crashing. */
    public static void init(Application application) {
        RxJavaPlugins.setErrorHandler(e -> Timber.e(e, "Undeliverable Rx error"));
    }
}
