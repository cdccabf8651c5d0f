/*
 * Serves as the auth repository by carrying out a full logout when executed. It switches the
 * shared navigation to its logged-out view, clears the stored session, drops the push registration
 * and cached data, and records the logout event. It then opens the login screen as a fresh task.
 */
package no.dravanor.loyaltyapp.app;

import android.content.Context;
import android.content.Intent;

import loyalty.core.lib.modules.analytics.api.IdentityAnalytics;
import loyalty.core.lib.modules.cache.CacheManager;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.auth.AuthRepository;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.pusher.Pusher;

public final class LogoutCommand implements AuthRepository {

    private final Context context;
    private final NavigationList navigationList;
    private final SessionProvider sessionProvider;
    private final IdentityAnalytics identityAnalytics;

    public LogoutCommand(
            Context context,
            NavigationList navigationList,
            SessionProvider sessionProvider,
            IdentityAnalytics identityAnalytics) {

        this.context = context;
        this.navigationList = navigationList;
        this.sessionProvider = sessionProvider;
        this.identityAnalytics = identityAnalytics;
    }

    @Override
    public void execute() {

        navigationList.showLoggedOutNavigation();
        sessionProvider.clearSession();
        Pusher.INSTANCE.unregister();
        CacheManager.INSTANCE.clear();
        identityAnalytics.trackLogout();

        // NEW_TASK lets a non-activity context, such as the application, start the activity, and
        // CLEAR_TASK removes the existing back stack so Back cannot return to earlier screens.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
