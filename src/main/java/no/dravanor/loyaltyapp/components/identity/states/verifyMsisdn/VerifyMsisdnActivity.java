/*
 * Screen where the member enters a phone number to verify, acting as the passive view of
 * VerifyMsisdnPresenter. createPresenter gives the presenter the identity services, the configured
 * phone formats and both profile interactors. onCreate sends the input's text to onMsisdnEntered
 * when submit is tapped, and starts loadUserProfile. The presenter then drives the screen through
 * the VerifyMsisdnView methods, which switch the state panel and set the hint, the field text, the
 * errors and the notice line.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

import loyalty.core.android.base.mvp.BaseActivity;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.config.RemoteConfig;
import no.dravanor.loyaltyapp.components.identity.profile.interactors.UpdateProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.interactors.VerifyMsisdnSmsInteractor;
import shared.loyalty.core.android.mvp.MvpPresenter;

public class VerifyMsisdnActivity extends BaseActivity implements VerifyMsisdnView {
    private EditText msisdn;
    private TextView notice;

    @Override
    protected MvpPresenter createPresenter() {
        IdentityDependencies dependencies = IdentityInitializer.getDependencies();
        return new VerifyMsisdnPresenter(IdentityInitializer.getIdentityManager(),
                new Authenticator(dependencies.getSessionProvider()), IdentityInitializer.getRefreshTokenDelegate(),
                dependencies.getAuthRepository(), new RemoteConfig(dependencies.getIdentityConfig().msisdnFormats),
                new VerifyMsisdnSmsInteractor(), new UpdateProfileInteractor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_msisdn);
        msisdn = findViewById(R.id.msisdn_input);
        notice = findViewById(R.id.msisdn_notice);
        // The cast requires the inherited presenter to be a VerifyMsisdnPresenter, which is the
        // type that createPresenter returns.
        VerifyMsisdnPresenter verifyMsisdnPresenter = (VerifyMsisdnPresenter) presenter;
        findViewById(R.id.msisdn_submit).setOnClickListener(
                v -> verifyMsisdnPresenter.onMsisdnEntered(msisdn.getText().toString()));
        // Called after msisdn and notice are assigned, because the presenter's view callbacks
        // write to them.
        verifyMsisdnPresenter.loadUserProfile();
    }

    @Override
    public void showScreenState(ScreenState state) {
        // The layout's children follow ScreenState's order.
        ((ViewAnimator) findViewById(R.id.msisdn_state)).setDisplayedChild(state.ordinal());
    }

    @Override
    public void hideProgress() {
        // Ending progress always shows the content panel, even if the error panel was showing
        // before.
        showScreenState(ScreenState.CONTENT);
    }

    @Override
    public void setFormats(List<String> supportedFormats, String defaultFormat) {
        // supportedFormats is not read here; the hint shows only the default format, for example
        // "+47 ########".
        msisdn.setHint(defaultFormat);
    }

    @Override
    public void showParsedMsisdn(String nationalNumber, String countryCode) {
        // Writes the number back with a space after the code, for example "+47 12345678".
        // RemoteConfig.parse accepts this form again, because it strips the whitespace and the
        // '+'.
        msisdn.setText("+" + countryCode + " " + nationalNumber);
    }

    @Override
    public void showVerifiedMsisdn() {
        notice.setText(R.string.identity_msisdn_verified);
    }

    @Override
    public void showSmsSent() {
        notice.setText(R.string.identity_sms_sent);
    }

    @Override
    public void showMsisdnRequired() {
        msisdn.setError(getString(R.string.identity_field_required));
    }

    @Override
    public void showInvalidMsisdnFormat() {
        msisdn.setError(getString(R.string.identity_msisdn_invalid));
    }

    @Override
    public void showMsisdnRejected() {
        msisdn.setError(getString(R.string.identity_msisdn_rejected));
    }

    @Override
    public void resetMsisdnError() {
        // Passing null removes both the error message and the error icon.
        msisdn.setError(null);
    }
}
