/*
 * An offer details screen that adds nothing to the shared navigation-menu activity.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

public final class OfferDetailsActivity extends NavigationMenuActivity {
}
