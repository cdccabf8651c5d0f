package no.dravanor.loyaltyapp.components.identity.profile.interactors;

import java.util.Collections;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Asks the API to text a code to the number; a 401 refreshes the token and retries once. */
public class VerifyMsisdnSmsInteractor {
    private final IdentityManager identityManager;
    private final Authenticator authenticator;
    private final RefreshTokenDelegate refreshTokenDelegate;

    public VerifyMsisdnSmsInteractor(IdentityManager identityManager, Authenticator authenticator,
                                     RefreshTokenDelegate refreshTokenDelegate) {
        this.identityManager = identityManager;
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    public void sendVerificationSms(String msisdn, VerifyMsisdnSmsCallback callback) {
        send(msisdn, callback, true);
    }

    private void send(String msisdn, VerifyMsisdnSmsCallback callback, boolean mayRefresh) {
        identityManager.sendVerificationSms(authenticator.userId(), Collections.singletonMap("msisdn", msisdn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess();
                    } else if (response.code() != 401) {
                        callback.onError(new HttpException(response));
                    } else if (!mayRefresh) {
                        callback.onLogoutRequired();
                    } else {
                        refreshTokenDelegate.refresh(new RefreshTokenDelegate.Callback() {
                            @Override
                            public void onLogoutRequired() {
                                callback.onLogoutRequired();
                            }

                            @Override
                            public void onTokenRefreshed() {
                                send(msisdn, callback, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }
                        });
                    }
                }, callback::onError);
    }
}
