/*
 * Checks the app's navigation menu under Robolectric: the action list changes with the login
 * state, and choosing a menu entry on a screen starts that entry's screen. Menu item positions
 * come from the index of each title in the app's action list, so the test relies on the menu
 * listing items in the same order as getActions.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.islaazul.android.R;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.app.NewsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuTest {

    /**
     * The test Application is the real App, so its component and action list are the ones the app
     * builds at startup.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.resetPicasso();
    }

    private List<Integer> titles() {
        List<Integer> titles = new ArrayList<>();
        for (NavigationAction action : app.getActions()) titles.add(action.getTitle());
        return titles;
    }

    @Test
    public void scopesFollowTheSession() {
        // These titles are taken before the switch, so this list holds the logged-out order.
        List<Integer> titles = titles();
        app.getComponent().navigationList().showLoggedInNavigation();
        // logged in, the profile entry takes the login entry's place; the unscoped rest shows in both states
        titles.set(titles.indexOf(R.string.main_navigation_login), R.string.main_navigation_profile);
        assertEquals(titles, titles());
    }

    @Test
    public void menuOpensTheChosenEntry() {
        // setup() drives the activity through create, start and resume, so its title and menu are
        // ready to inspect.
        ShopCollectionActivity screen = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        assertEquals(app.getString(R.string.main_navigation_shops), screen.getTitle().toString());
        RoboMenu menu = new RoboMenu(screen);
        screen.onPrepareOptionsMenu(menu);

        int news = titles().indexOf(R.string.main_navigation_news);
        assertEquals(app.getString(R.string.main_navigation_news), menu.getItem(news).getTitle().toString());
        // onOptionsItemSelected returns true when the screen handles the chosen item.
        assertTrue(screen.onOptionsItemSelected(menu.getItem(news)));
        assertEquals(NewsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Unlike news, which is started plainly, login is started for a result with request code
        // 1.
        screen.onOptionsItemSelected(menu.getItem(titles().indexOf(R.string.main_navigation_login)));
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
    }
}
