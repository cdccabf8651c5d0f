/*
 * Session store that reacts to a started session by switching the shared navigation to its
 * logged-in view, clearing the cache and registering the session with the pusher.
 */
package no.dravanor.loyaltyapp.app;

import loyalty.core.lib.modules.cache.CacheManager;

import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.pusher.Pusher;

public final class SessionChangeHandler implements SessionStore {

    private final NavigationList navigationList;

    public SessionChangeHandler(NavigationList navigationList) {
        this.navigationList = navigationList;
    }

    /**
     * Undoes LogoutCommand.execute's logged-out navigation and push unregistration, and also
     * clears the cache.
     */
    @Override
    public void onSessionStarted(Session session) {

        navigationList.showLoggedInNavigation();
        CacheManager.INSTANCE.clear();
        Pusher.INSTANCE.register(session);

    }

}
