/*
 * Lets the Application hand the ReferFriend component its configuration object.
 */
package no.dravanor.loyaltyapp.components.referfriend;

public interface ReferFriendDependencies {

    ReferFriendConfig getReferFriendConfig();
}
