/*
 * Builds the menu entries once in a static list and shows them through a scope filter that
 * switches between a logged-out and a logged-in view. The static block creates each entry from a
 * title, an icon and the activity or activities it covers. The constructor wraps that list in a
 * ScopedNavigationActionProvider and picks the starting scopes from whether a session exists.
 * LogoutCommand and SessionChangeHandler later call showLoggedOutNavigation and
 * showLoggedInNavigation, and getActions returns only what the active scopes admit.
 */
package no.dravanor.loyaltyapp.app;

import com.islaazul.android.R;

import java.util.ArrayList;
import java.util.List;

import loyalty.core.lib.modules.ui.common.navigation.NavigationAction;
import loyalty.core.lib.modules.ui.common.navigation.NavigationActionBuilder;
import loyalty.core.lib.modules.ui.common.navigation.NavigationActionFactory;
import loyalty.core.lib.modules.ui.common.navigation.NavigationMenu;
import loyalty.core.lib.modules.ui.common.navigation.ScopedNavigationActionProvider;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterActivity;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;

public final class NavigationList implements NavigationMenu.ActionsProvider {

    /**
     * Shared by every NavigationList instance and filled once by the static block when the class
     * is first loaded, in the order of the add calls below.
     */
    private static final ArrayList<NavigationAction> ACTIONS = new ArrayList<>();
    private static final NavigationActionFactory FACTORY = new NavigationActionFactory();

    static {

        // Home, member card, shops, coupons, news, services, peques, center info and notifications
        // set no scope, so whether they show under a given scope set is up to the provider's
        // handling of unscoped entries.
        NavigationActionBuilder home = FACTORY.forActivities(HomeWebActivity.class);
        home.setTitle(R.string.main_navigation_home_website);
        home.setIcon(R.drawable.ic_home);
        home.setTopLevel();
        ACTIONS.add(home.build());

        NavigationActionBuilder memberCard = FACTORY.forActivities(MemberCardQrCodeActivity.class);
        memberCard.setTitle(R.string.main_navigation_member_card);
        memberCard.setIcon(R.drawable.ic_member_card);
        memberCard.setTopLevel();
        ACTIONS.add(memberCard.build());

        NavigationActionBuilder shops = FACTORY.forActivities(ShopCollectionActivity.class);
        shops.setTitle(R.string.main_navigation_shops);
        shops.setIcon(R.drawable.ic_shops);
        shops.setTopLevel();
        ACTIONS.add(shops.build());

        // One entry covers both the offers list and the offer details screen.
        NavigationActionBuilder coupons = FACTORY.forActivities(OffersActivity.class, OfferDetailsActivity.class);
        coupons.setTitle(R.string.main_navigation_coupons);
        coupons.setIcon(R.drawable.ic_coupons);
        coupons.setTopLevel();
        ACTIONS.add(coupons.build());

        NavigationActionBuilder news = FACTORY.forActivities(NewsActivity.class);
        news.setTitle(R.string.main_navigation_news);
        news.setIcon(R.drawable.ic_news);
        news.setTopLevel();
        ACTIONS.add(news.build());

        NavigationActionBuilder services = FACTORY.forActivities(ServicesWebActivity.class);
        services.setTitle(R.string.main_navigation_services);
        services.setIcon(R.drawable.ic_service);
        services.setTopLevel();
        ACTIONS.add(services.build());

        NavigationActionBuilder peques = FACTORY.forActivities(PequesActivity.class);
        peques.setTitle(R.string.main_navigation_peques);
        peques.setIcon(R.drawable.ic_peques);
        peques.setTopLevel();
        ACTIONS.add(peques.build());

        NavigationActionBuilder centerInfo = FACTORY.forActivities(CenterInfoWebActivity.class);
        centerInfo.setTitle(R.string.main_navigation_center_info_website);
        centerInfo.setIcon(R.drawable.ic_center_info);
        centerInfo.setTopLevel();
        ACTIONS.add(centerInfo.build());

        NavigationActionBuilder notifications = FACTORY.forActivities(NotificationCenterActivity.class);
        notifications.setTitle(R.string.main_navigation_notifications);
        notifications.setIcon(R.drawable.ic_notifications);
        notifications.setTopLevel();
        ACTIONS.add(notifications.build());

        // Unlike the other entries, this one is built with forActivity and an explicit first
        // argument, is not marked top level, and is placed in scope 4.
        NavigationActionBuilder login = FACTORY.forActivity(1, LoginActivity.class);
        login.setTitle(R.string.main_navigation_login);
        login.setIcon(R.drawable.ic_login);
        login.setScope(4);
        ACTIONS.add(login.build());

        // Scope 2 ties the profile entry to the logged-in view, and setSeparated sets it apart
        // from the entries above it.
        NavigationActionBuilder profile = FACTORY.forActivities(ProfileActivity.class);
        profile.setTitle(R.string.main_navigation_profile);
        profile.setIcon(R.drawable.ic_profile);
        profile.setTopLevel();
        profile.setSeparated();
        profile.setScope(2);
        ACTIONS.add(profile.build());

    }

    /**
     * Per-instance filter over the shared ACTIONS list; its active scopes are the only state the
     * two show methods change.
     */
    private final ScopedNavigationActionProvider scopedProvider;

    /**
     * The starting view follows the session present at construction: a null session gives the
     * logged-out scopes, any other session the logged-in ones.
     */
    public NavigationList(SessionProvider sessionProvider) {

        scopedProvider = new ScopedNavigationActionProvider(ACTIONS);

        if (sessionProvider.getSession() == null) {
            showLoggedOutNavigation();
        } else {
            showLoggedInNavigation();
        }
    }

    /**
     * Returns the actions the provider admits under the scopes most recently set.
     */
    @Override
    public List<NavigationAction> getActions() {
        return scopedProvider.getActions();
    }

    /**
     * In binary 5 is 101, which contains 4 but not 2, so, read as a bit mask, the login entry is
     * admitted and the profile entry is not.
     */
    public final void showLoggedOutNavigation() {
        // scope 4 holds the login entry
        scopedProvider.setActiveScopes(5);
    }

    /**
     * 3 is 011 in binary, which contains 2 but not 4: the reverse of the logged-out set, so the
     * profile entry shows and the login entry is hidden.
     */
    public final void showLoggedInNavigation() {
        // scope 2 holds the profile entry
        scopedProvider.setActiveScopes(3);
    }

}
