/*
 * Gson model of a member profile reply. It holds a free-form property map and the msisdn_verified
 * flag, which is read through hasVerifiedMsisdn.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserRRO {
    private Profile profile;
    @SerializedName("msisdn_verified")
    private boolean msisdnVerified;

    public Profile getProfile() {
        return profile;
    }

    public boolean hasVerifiedMsisdn() {
        return msisdnVerified;
    }

    public static class Profile {
        public Map<String, Object> properties;
    }
}
