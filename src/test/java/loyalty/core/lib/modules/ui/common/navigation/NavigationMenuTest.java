package loyalty.core.lib.modules.ui.common.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.islaazul.android.R;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.app.NavigationList;
import no.dravanor.loyaltyapp.app.NewsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null); // the next test's App installs its own
    }

    private List<Integer> titles() {
        List<Integer> titles = new ArrayList<>();
        for (NavigationAction action : app.getActions()) titles.add(action.getTitle());
        return titles;
    }

    @Test
    public void scopesFollowTheSession() {
        NavigationList list = app.getComponent().navigationList();
        List<Integer> loggedOut = titles();
        assertFalse(loggedOut.contains(R.string.main_navigation_profile));
        assertTrue(loggedOut.remove((Integer) R.string.main_navigation_login));

        list.showLoggedInNavigation();
        List<Integer> loggedIn = titles();
        assertFalse(loggedIn.contains(R.string.main_navigation_login));
        assertTrue(loggedIn.remove((Integer) R.string.main_navigation_profile));
        // entries without a scope (scope 1) show in both states, in list order
        assertEquals(loggedOut, loggedIn);
        assertEquals(R.string.main_navigation_home_website, (int) loggedIn.get(0));
    }

    @Test
    public void menuOpensTheChosenEntry() {
        ShopCollectionActivity screen = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        assertEquals(app.getString(R.string.main_navigation_shops), screen.getTitle().toString());
        RoboMenu menu = new RoboMenu(screen);
        screen.onPrepareOptionsMenu(menu);

        int news = titles().indexOf(R.string.main_navigation_news);
        assertEquals(app.getString(R.string.main_navigation_news), menu.getItem(news).getTitle().toString());
        assertTrue(screen.onOptionsItemSelected(menu.getItem(news)));
        assertEquals(NewsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.onOptionsItemSelected(menu.getItem(titles().indexOf(R.string.main_navigation_login)));
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
    }
}
