/*
 * Lists what the identity component needs from its host. IdentityInitializer casts the Application
 * to this interface, so the app class must implement it.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.auth.AuthRepository;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import shared.loyalty.core.android.data.api.ApiClient;

public interface IdentityDependencies {
    IdentityConfig getIdentityConfig();

    SessionProvider getSessionProvider();

    SessionStore getSessionStore();

    AuthRepository getAuthRepository();

    ApiClient getApiClient();

    void onLanguageSelected(Locale locale);
}
