/*
 * Display operations that VerifyMsisdnPresenter calls on the phone verification screen.
 * VerifyMsisdnActivity implements them with a ViewAnimator for the state, an input field and a
 * notice line.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import java.util.List;

import shared.loyalty.core.android.mvp.MvpView;

public interface VerifyMsisdnView extends MvpView {
    void showScreenState(ScreenState state);

    void hideProgress();

    void setFormats(List<String> supportedFormats, String defaultFormat);

    void showParsedMsisdn(String nationalNumber, String countryCode);

    void showVerifiedMsisdn();

    void showSmsSent();

    void showMsisdnRequired();

    void showInvalidMsisdnFormat();

    void showMsisdnRejected();

    void resetMsisdnError();
}
