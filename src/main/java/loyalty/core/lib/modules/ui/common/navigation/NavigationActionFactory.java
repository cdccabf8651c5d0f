/*
 * Starts builders. forActivities sets request code -1, so NavigationMenu opens the entry with
 * startActivity. forActivity passes its code to startActivityForResult.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import java.util.Arrays;

public final class NavigationActionFactory {

    public NavigationActionBuilder forActivities(Class<?>... activities) {
        return new NavigationActionBuilder(-1, Arrays.asList(activities));
    }

    public NavigationActionBuilder forActivity(int requestCode, Class<?> activity) {
        return new NavigationActionBuilder(requestCode, Arrays.asList(activity));
    }
}
