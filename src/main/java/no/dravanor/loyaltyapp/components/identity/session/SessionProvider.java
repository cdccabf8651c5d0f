/*
 * Persists one Session as JSON under the "session" key in private shared preferences. getSession
 * parses it again on each call and returns null when nothing is stored. clearSession wipes the
 * whole preferences file.
 */
package no.dravanor.loyaltyapp.components.identity.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SessionProvider {
    private final SharedPreferences prefs;

    public SessionProvider(Context context) {
        prefs = context.getSharedPreferences("identity_session", Context.MODE_PRIVATE);
    }

    public Session getSession() {
        return new Gson().fromJson(prefs.getString("session", null), Session.class);
    }

    public void saveSession(Session session) {
        prefs.edit().putString("session", new Gson().toJson(session)).apply();
    }

    public void clearSession() {
        prefs.edit().clear().apply();
    }
}
