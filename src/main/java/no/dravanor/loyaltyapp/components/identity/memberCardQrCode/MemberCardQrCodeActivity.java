/*
 * A navigation-menu screen that adds nothing to NavigationMenuActivity.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

public class MemberCardQrCodeActivity extends NavigationMenuActivity {
}
