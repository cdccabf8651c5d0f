/*
 * Lets the Application hand the shops component its configuration object.
 */
package no.dravanor.loyaltyapp.components.shops;

public interface ShopsDependencies {

    ShopsConfig getShopsConfig();
}
