/*
 * Collects a login name and a password and signs the member in. The submit listener first requires
 * both fields to be filled. It then posts the credentials through IdentityManager.login on the io
 * scheduler and handles the reply on the main thread. A successful reply is saved, passed to
 * SessionStore, and the screen closes; any failure is shown as an error on the password field.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.os.Bundle;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends NavigationMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText login = findViewById(R.id.login_name);
        EditText password = findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(v -> {
            for (EditText field : new EditText[]{login, password}) {
                // Fields are checked in order, and only the first empty one gets an error, because
                // the listener returns at once.
                if (field.getText().length() == 0) {
                    field.setError(getString(R.string.identity_field_required));
                    return;
                }
            }
            Map<String, String> credentials = new HashMap<>();
            credentials.put("login", login.getText().toString());
            credentials.put("password", password.getText().toString());
            IdentityDependencies dependencies = IdentityInitializer.getDependencies();
            IdentityInitializer.getIdentityManager().login(credentials)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            dependencies.getSessionProvider().saveSession(response.body());
                            // The session is saved first, so it can already be read through
                            // SessionProvider when SessionStore is notified.
                            dependencies.getSessionStore().onSessionStarted(response.body());
                            finish();
                        } else {
                            // A 401 means the credentials were refused; any other failed code,
                            // like a transport error below, gets the generic message.
                            password.setError(getString(response.code() == 401
                                    ? R.string.identity_login_refused : R.string.identity_error));
                        }
                    }, e -> password.setError(getString(R.string.identity_error)));
        });
    }
}
