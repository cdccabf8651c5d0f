/*
 * Fills in a NavigationAction through chained setters. The constructor is package-private, so
 * NavigationActionFactory creates the builder with the request code and activity list already set.
 */
package loyalty.core.lib.modules.ui.common.navigation;

import java.util.List;

public final class NavigationActionBuilder {

    private final NavigationAction action = new NavigationAction();

    NavigationActionBuilder(int requestCode, List<Class<?>> activities) {
        action.requestCode = requestCode;
        action.activities = activities;
    }

    public NavigationActionBuilder setTitle(int title) {
        action.title = title;
        return this;
    }

    public NavigationActionBuilder setIcon(int icon) {
        action.icon = icon;
        return this;
    }

    public NavigationActionBuilder setTopLevel() {
        action.topLevel = true;
        return this;
    }

    public NavigationActionBuilder setSeparated() {
        action.separated = true;
        return this;
    }

    public NavigationActionBuilder setScope(int scope) {
        action.scope = scope;
        return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so setters called after build() still change
     * the action that was handed out.
     */
    public NavigationAction build() {
        return action;
    }
}
