/*
 * Entry screen with no layout. It injects its fields, records an app-open event, opens
 * HomeWebActivity and finishes, so pressing back on the home screen does not return here.
 */
package no.dravanor.loyaltyapp.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;

public final class LauncherActivity extends Activity {

    AppAnalytics analytics;
    SessionProvider sessionProvider;
    SessionStore sessionStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).getComponent().inject(this);
        analytics.trackAppOpen();
        startActivity(new Intent(this, HomeWebActivity.class));
        finish();
    }
}
