/*
 * Screen states whose ordinals select the phone verification screen's displayed child.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

public enum ScreenState {
    CONTENT, LOADING, ERROR
}
