/*
 * Keeps the identity component's shared objects in static fields. init stores the application as
 * the dependencies and drops any cached services, so the next getter call rebuilds them from the
 * new dependencies. Both getters build their service lazily while holding the class lock. The
 * delegate is built from getIdentityManager, so both use one IdentityManager.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;

/** Services are built on first use, after CacheManager.init. */
public final class IdentityInitializer {
    private static IdentityDependencies dependencies;
    private static IdentityManager identityManager;
    private static RefreshTokenDelegate refreshTokenDelegate;

    public static synchronized void init(Application app) {
        // Throws ClassCastException if the application does not implement IdentityDependencies.
        // Before init, dependencies is null and both lazy getters fail on it.
        dependencies = (IdentityDependencies) app;
        identityManager = null;
        refreshTokenDelegate = null;
    }

    public static IdentityDependencies getDependencies() {
        return dependencies;
    }

    public static synchronized IdentityManager getIdentityManager() {
        if (identityManager == null) {
            identityManager = dependencies.getApiClient().create(IdentityManager.class);
        }
        return identityManager;
    }

    public static synchronized RefreshTokenDelegate getRefreshTokenDelegate() {
        if (refreshTokenDelegate == null) {
            refreshTokenDelegate = new RefreshTokenDelegate(getIdentityManager(), dependencies.getSessionProvider());
        }
        return refreshTokenDelegate;
    }
}
