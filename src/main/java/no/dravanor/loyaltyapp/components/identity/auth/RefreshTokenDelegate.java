/*
 * Trades the stored refresh token for a new session and reports the outcome through Callback.
 * refresh sends the request on the io scheduler and handles the reply on the main thread. On
 * success it overwrites the saved session before calling onTokenRefreshed, so code that reacts to
 * the callback reads the new tokens. A 401 leads to onLogoutRequired; any other failed code or a
 * transport error leads to onError.
 */
package no.dravanor.loyaltyapp.components.identity.auth;

import java.util.Collections;

import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.session.Session;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefreshTokenDelegate {

    /**
     * Its methods are invoked from the subscriber, which runs on the main thread.
     */
    public interface Callback {
        void onLogoutRequired();

        void onTokenRefreshed();

        void onError(Throwable e);
    }

    private final IdentityManager identityManager;
    private final SessionProvider sessionProvider;

    public RefreshTokenDelegate(IdentityManager identityManager, SessionProvider sessionProvider) {
        this.identityManager = identityManager;
        this.sessionProvider = sessionProvider;
    }

    public void refresh(Callback callback) {
        Session session = sessionProvider.getSession();
        // No session: the API refuses the null token and a logout follows.
        identityManager.refresh(Collections.singletonMap("refresh_token", session == null ? null : session.getRefreshToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        sessionProvider.saveSession(response.body());
                        callback.onTokenRefreshed();
                    } else if (response.code() == 401) {
                        callback.onLogoutRequired();
                    } else {
                        callback.onError(new HttpException(response));
                    }
                }, callback::onError);
    }
}
