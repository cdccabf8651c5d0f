/*
 * An empty configuration holder for the ReferFriend component, with no fields.
 */
package no.dravanor.loyaltyapp.components.referfriend;

public final class ReferFriendConfig {
}
