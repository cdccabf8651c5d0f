/*
 * Holds the tokens and user id of a signed-in member. Gson builds it from the login and refresh
 * replies, and SessionProvider stores it as JSON using the same snake_case keys.
 */
package no.dravanor.loyaltyapp.components.identity.session;

import com.google.gson.annotations.SerializedName;

public class Session {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("user_id")
    private String userId;

    public Session(String accessToken, String refreshToken, String userId) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }
}
