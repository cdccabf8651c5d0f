/*
 * Supplies the WelcomeConfig instance through its single getter method.
 */
package no.dravanor.loyaltyapp.components.welcome;

public interface WelcomeDependencies {

    WelcomeConfig getWelcomeConfig();
}
