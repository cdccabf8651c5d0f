package no.dravanor.loyaltyapp.components.identity.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionProvider {
    private final SharedPreferences prefs;

    public SessionProvider(Context context) {
        prefs = context.getSharedPreferences("identity_session", Context.MODE_PRIVATE);
    }

    public Session getSession() {
        String accessToken = prefs.getString("access_token", null);
        return accessToken == null ? null : new Session(accessToken,
                prefs.getString("refresh_token", null), prefs.getString("user_id", null));
    }

    public void saveSession(Session session) {
        prefs.edit()
                .putString("access_token", session.getAccessToken())
                .putString("refresh_token", session.getRefreshToken())
                .putString("user_id", session.getUserId())
                .apply();
    }

    public void clearSession() {
        prefs.edit().clear().apply();
    }
}
