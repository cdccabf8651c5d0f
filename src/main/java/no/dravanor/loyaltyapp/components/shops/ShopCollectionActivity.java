/*
 * A shop collection screen that adds nothing to the shared navigation-menu activity.
 */
package no.dravanor.loyaltyapp.components.shops;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

public final class ShopCollectionActivity extends NavigationMenuActivity {
}
