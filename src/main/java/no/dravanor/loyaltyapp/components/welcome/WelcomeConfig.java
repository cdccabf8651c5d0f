/*
 * Final class with no fields or methods, so its instances carry no data.
 */
package no.dravanor.loyaltyapp.components.welcome;

public final class WelcomeConfig {
}
