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

    private static final int GROUP = 1;

    private final Activity activity;
    private final ActionsProvider provider;

    public NavigationMenu(Activity activity, ActionsProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void fill(Menu menu) {
        menu.removeGroup(GROUP);
        List<NavigationAction> actions = provider.getActions();
        for (int i = 0; i < actions.size(); i++) {
            menu.add(GROUP, i, i, actions.get(i).getTitle()).setIcon(actions.get(i).getIcon());
        }
    }

    public boolean open(MenuItem item) {
        List<NavigationAction> actions = provider.getActions();
        if (item.getItemId() >= actions.size()) {
            return false;
        }
        NavigationAction action = actions.get(item.getItemId());
        Intent intent = new Intent(activity, action.getActivities().get(0));
        if (action.getRequestCode() != -1) {
            activity.startActivityForResult(intent, action.getRequestCode());
        } else {
            activity.startActivity(intent);
        }
        return true;
    }
}
