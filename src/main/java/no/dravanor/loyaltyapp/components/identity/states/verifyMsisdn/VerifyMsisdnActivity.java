package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import loyalty.core.android.base.mvp.BaseActivity;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;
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
        IdentityManager identityManager = IdentityInitializer.getIdentityManager();
        RefreshTokenDelegate refreshTokenDelegate = IdentityInitializer.getRefreshTokenDelegate();
        Authenticator authenticator = new Authenticator(dependencies.getSessionProvider());
        return new VerifyMsisdnPresenter(identityManager, authenticator, refreshTokenDelegate,
                dependencies.getAuthRepository(), new RemoteConfig(dependencies.getIdentityConfig().getMsisdnFormats()),
                new VerifyMsisdnSmsInteractor(identityManager, authenticator, refreshTokenDelegate),
                new UpdateProfileInteractor(identityManager, authenticator, refreshTokenDelegate));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_msisdn);
        msisdn = findViewById(R.id.msisdn_input);
        notice = findViewById(R.id.msisdn_notice);
        VerifyMsisdnPresenter verifyMsisdnPresenter = (VerifyMsisdnPresenter) presenter;
        findViewById(R.id.msisdn_submit).setOnClickListener(
                v -> verifyMsisdnPresenter.onMsisdnEntered(msisdn.getText().toString()));
        verifyMsisdnPresenter.loadUserProfile();
    }

    @Override
    public void showScreenState(ScreenState state) {
        findViewById(R.id.msisdn_progress).setVisibility(state == ScreenState.LOADING ? View.VISIBLE : View.GONE);
        findViewById(R.id.msisdn_content).setVisibility(state == ScreenState.CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.msisdn_error).setVisibility(state == ScreenState.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {
        showScreenState(ScreenState.CONTENT);
    }

    @Override
    public void setFormats(List<String> supportedFormats, String defaultFormat) {
        msisdn.setHint(defaultFormat);
    }

    @Override
    public void showParsedMsisdn(String nationalNumber, String countryCode) {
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
        msisdn.setError(null);
    }
}
