/*
 * Sends a partial profile update for the current member and maps the reply onto one Callback
 * method. RefreshingInteractor handles the 401 case; this class maps 200, 202, 409 and 422 itself.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactors;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.validation.ProfileFieldError;

public class UpdateProfileInteractor extends RefreshingInteractor {

    public interface Callback {
        void onSuccess();

        void onNeedsSmsVerification();

        void onVerificationFailed();

        void onLogoutRequired();

        void onFieldsRejected(Set<ProfileFieldError> errors);
    }

    /**
     * Gson target for a 422 body whose "errors" key holds ProfileFieldError entries.
     */
    private static class Errors {
        Set<ProfileFieldError> errors;
    }

    public void updatePartially(Map<String, Object> properties, Callback callback) {
        call(identityManager.updateProfile(authenticator.userId(), properties), response -> {
            int code = response.code();
            if (code == 200) {
                callback.onSuccess();
            } else if (code == 202) {
                callback.onNeedsSmsVerification();
            } else if (code == 409) {
                callback.onVerificationFailed();
            } else {
                // Only 422 bodies are parsed. Other codes, and the transport failures below,
                // report an empty set. A 422 body without an errors key yields null here.
                callback.onFieldsRejected(code == 422 ? new Gson().fromJson(response.errorBody().charStream(),
                        Errors.class).errors : Collections.emptySet());
            }
        }, callback::onLogoutRequired, e -> callback.onFieldsRejected(Collections.emptySet()), true);
    }
}
