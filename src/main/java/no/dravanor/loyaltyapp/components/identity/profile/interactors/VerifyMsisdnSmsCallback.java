/*
 * The outcomes of sending a verification SMS, as reported by VerifyMsisdnSmsInteractor.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactors;

public interface VerifyMsisdnSmsCallback {
    void onLogoutRequired();

    void onSuccess();

    void onError(Throwable e);
}
