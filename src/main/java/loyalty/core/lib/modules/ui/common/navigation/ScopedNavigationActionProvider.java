/*
 * Filters a fixed action list by a bitmask of active scopes. setActiveScopes takes effect at the
 * next getActions call, which builds a new list each time.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import java.util.ArrayList;
import java.util.List;

public final class ScopedNavigationActionProvider implements NavigationMenu.ActionsProvider {

    private final List<NavigationAction> actions;
    private int activeScopes = 1;

    public ScopedNavigationActionProvider(List<NavigationAction> actions) {
        this.actions = actions;
    }

    public void setActiveScopes(int activeScopes) {
        this.activeScopes = activeScopes;
    }

    @Override
    public List<NavigationAction> getActions() {
        List<NavigationAction> result = new ArrayList<>();
        for (NavigationAction action : actions) {
            // An action with scope 2 (binary 10) and active scopes 3 (binary 11) gives 2 & 3 = 2,
            // so it is shown. With active scopes 1 it gives 0, so it is hidden. Scope 0 never
            // shows.
            if ((action.getScope() & activeScopes) != 0) {
                result.add(action);
            }
        }
        return result;
    }
}
