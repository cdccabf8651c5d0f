package no.dravanor.loyaltyapp.components.identity.profile.interactors;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;
import no.dravanor.loyaltyapp.components.identity.validation.ProfileFieldError;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PATCHes the given profile properties. 200 saved, 202 saved once confirmed by SMS, 409 the number
 * belongs to someone else, 422 fields refused; a 401 refreshes the token and retries once. Other
 * failures have no callback of their own and arrive as onFieldsRejected with no fields.
 */
public class UpdateProfileInteractor {

    public interface Callback {
        void onSuccess();

        void onNeedsSmsVerification();

        void onVerificationFailed();

        void onLogoutRequired();

        void onFieldsRejected(Set<ProfileFieldError> errors);
    }

    private static class Errors {
        Set<ProfileFieldError> errors;
    }

    private final IdentityManager identityManager;
    private final Authenticator authenticator;
    private final RefreshTokenDelegate refreshTokenDelegate;

    public UpdateProfileInteractor(IdentityManager identityManager, Authenticator authenticator,
                                   RefreshTokenDelegate refreshTokenDelegate) {
        this.identityManager = identityManager;
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    public void updatePartially(Map<String, Object> properties, Callback callback) {
        update(properties, callback, true);
    }

    private void update(Map<String, Object> properties, Callback callback, boolean mayRefresh) {
        identityManager.updateProfile(authenticator.userId(), properties)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.code();
                    if (code == 200) {
                        callback.onSuccess();
                    } else if (code == 202) {
                        callback.onNeedsSmsVerification();
                    } else if (code == 409) {
                        callback.onVerificationFailed();
                    } else if (code == 422) {
                        callback.onFieldsRejected(new Gson().fromJson(response.errorBody().charStream(), Errors.class).errors);
                    } else if (code == 401 && !mayRefresh) {
                        callback.onLogoutRequired();
                    } else if (code == 401) {
                        refreshTokenDelegate.refresh(new RefreshTokenDelegate.Callback() {
                            @Override
                            public void onLogoutRequired() {
                                callback.onLogoutRequired();
                            }

                            @Override
                            public void onTokenRefreshed() {
                                update(properties, callback, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onFieldsRejected(Collections.emptySet());
                            }
                        });
                    } else {
                        callback.onFieldsRejected(Collections.emptySet());
                    }
                }, e -> callback.onFieldsRejected(Collections.emptySet()));
    }
}
