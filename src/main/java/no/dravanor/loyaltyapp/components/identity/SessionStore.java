/*
 * LoginActivity notifies this with the session returned by a successful login.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.session.Session;

public interface SessionStore {
    void onSessionStarted(Session session);
}
