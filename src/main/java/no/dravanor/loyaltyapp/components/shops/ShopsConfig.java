/*
 * An empty configuration holder for the shops component, with no fields.
 */
package no.dravanor.loyaltyapp.components.shops;

public final class ShopsConfig {
}
