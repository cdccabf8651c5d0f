/*
 * Asks the server to send a verification SMS to the given number for the current member. Any
 * successful code calls onSuccess. Any other code except 401 becomes an HttpException passed to
 * onError, in the same way as a transport failure.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactors;

import java.util.Collections;

import retrofit2.HttpException;

public class VerifyMsisdnSmsInteractor extends RefreshingInteractor {

    public void sendVerificationSms(String msisdn, VerifyMsisdnSmsCallback callback) {
        call(identityManager.sendVerificationSms(authenticator.userId(), Collections.singletonMap("msisdn", msisdn)),
                response -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(new HttpException(response));
                    }
                }, callback::onLogoutRequired, callback::onError, true);
    }
}
