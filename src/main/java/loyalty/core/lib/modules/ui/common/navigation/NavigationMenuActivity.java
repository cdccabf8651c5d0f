/*
 * Base activity that takes its title and options menu from the application's navigation actions
 * and delegates menu building and item handling to NavigationMenu.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class NavigationMenuActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The Application must implement NavigationMenu.ActionsProvider, or this cast throws. The list
     * is fetched fresh on every call, so scope changes appear the next time it is read.
     */
    private List<NavigationAction> actions() {
        return ((NavigationMenu.ActionsProvider) getApplication()).getActions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every action that lists this class sets the title, so when several match, the last one
        // wins. When none match, the default title stays.
        for (NavigationAction action : actions()) {
            if (action.getActivities().contains(getClass())) {
                setTitle(action.getTitle());
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt each time it is prepared, so it follows the current
        // action list.
        NavigationMenu.fill(menu, actions());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // open returns false for items it did not add, such as the home button, and super then
        // handles them.
        return NavigationMenu.open(this, item, actions()) || super.onOptionsItemSelected(item);
    }
}
