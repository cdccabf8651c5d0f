/*
 * One navigation menu entry, filled in by NavigationActionBuilder through package-private fields.
 * A requestCode of -1 means no result is requested. scope is a bitmask that defaults to 1, and
 * NavigationMenu reads separated directly.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import java.util.List;

public final class NavigationAction {

    int title;
    int icon;
    List<Class<?>> activities;
    int requestCode;
    int scope = 1;
    boolean topLevel;
    boolean separated;

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public List<Class<?>> getActivities() {
        return activities;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getScope() {
        return scope;
    }
}
