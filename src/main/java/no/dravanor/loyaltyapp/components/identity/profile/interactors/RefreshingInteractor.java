/*
 * Base class for profile interactors that call member endpoints requiring a valid token. Its
 * fields are filled from IdentityInitializer when a subclass is constructed, so init must have run
 * first. call subscribes on io and handles replies on the main thread. It sends each 401 either
 * straight to onLogout or through RefreshTokenDelegate, which decides between logout, retry and
 * failure.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactors;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Runs a call; a 401 refreshes the token and retries once, a second 401 or a refused refresh logs out. */
abstract class RefreshingInteractor {
    /**
     * Package-visible so that subclasses can build requests and read the current user id.
     */
    final IdentityManager identityManager = IdentityInitializer.getIdentityManager();
    final Authenticator authenticator = new Authenticator(IdentityInitializer.getDependencies().getSessionProvider());
    private final RefreshTokenDelegate refreshTokenDelegate = IdentityInitializer.getRefreshTokenDelegate();

    void call(Observable<Response<Void>> request, Action1<Response<Void>> onResponse, Runnable onLogout,
              Action1<Throwable> onFailure, boolean mayRefresh) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Every code other than 401, success or not, goes to onResponse, and each
                    // subclass decides what it means.
                    if (response.code() != 401) {
                        onResponse.call(response);
                    } else if (!mayRefresh) {
                        onLogout.run();
                    } else {
                        refreshTokenDelegate.refresh(new RefreshTokenDelegate.Callback() {
                            @Override
                            public void onLogoutRequired() {
                                onLogout.run();
                            }

                            @Override
                            public void onTokenRefreshed() {
                                // Resubscribes to the same request Observable with mayRefresh set
                                // to false, so a second 401 goes to onLogout instead of refreshing
                                // again. The path, including the user id, was fixed when the
                                // request was built.
                                call(request, onResponse, onLogout, onFailure, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                onFailure.call(e);
                            }
                        });
                    }
                }, onFailure);
    }
}
