/*
 * Reads the access token and the user id from the session that SessionProvider holds, fetching the
 * session again on each call. Both methods return null when no session is stored.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;

public class Authenticator {
    private final SessionProvider sessionProvider;

    public Authenticator(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public String accessToken() {
        Session session = sessionProvider.getSession();
        return session == null ? null : session.getAccessToken();
    }

    public String userId() {
        Session session = sessionProvider.getSession();
        return session == null ? null : session.getUserId();
    }
}
