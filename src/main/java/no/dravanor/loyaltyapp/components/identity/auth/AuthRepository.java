/*
 * Single-action hook; ProfileActivity calls execute when the logout button is tapped.
 */
package no.dravanor.loyaltyapp.components.identity.auth;

public interface AuthRepository {
    void execute();
}
