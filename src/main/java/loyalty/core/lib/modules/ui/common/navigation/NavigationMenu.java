/*
 * Turns a list of NavigationAction into options-menu items and back again. fill uses each entry's
 * list index as both item id and order, and open uses that id as an index to find the entry. Both
 * calls therefore need to see the list in the same order.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

public final class NavigationMenu {

    public interface ActionsProvider {
        List<NavigationAction> getActions();
    }

    static void fill(Menu menu, List<NavigationAction> actions) {
        menu.clear();
        for (int i = 0; i < actions.size(); i++) {
            NavigationAction action = actions.get(i);
            // A separated entry gets a group of its own, set apart from the others.
            menu.add(action.separated ? 1 : 0, i, i, action.getTitle()).setIcon(action.getIcon());
        }
    }

    static boolean open(Activity activity, MenuItem item, List<NavigationAction> actions) {
        // Ids that fill did not create, such as android.R.id.home, lie past the end of the list.
        // They return false so the caller's default handling runs.
        if (item.getItemId() >= actions.size()) {
            return false;
        }
        NavigationAction action = actions.get(item.getItemId());
        // Only the first listed activity is started; the other listed classes only affect title
        // matching in NavigationMenuActivity. An empty list makes get(0) throw.
        Intent intent = new Intent(activity, action.getActivities().get(0));
        if (action.getRequestCode() != -1) {
            activity.startActivityForResult(intent, action.getRequestCode());
        } else {
            activity.startActivity(intent);
        }
        return true;
    }
}
