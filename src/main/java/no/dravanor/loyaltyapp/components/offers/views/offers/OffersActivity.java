/*
 * An offers list screen that adds nothing to the shared navigation-menu activity.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

public final class OffersActivity extends NavigationMenuActivity {
}
