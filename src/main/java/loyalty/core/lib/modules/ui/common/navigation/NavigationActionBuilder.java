package loyalty.core.lib.modules.ui.common.navigation;

import java.util.List;

public final class NavigationActionBuilder {

    private final int requestCode;
    private final List<Class<?>> activities;
    private int title;
    private int icon;
    private int scope = 1;
    private boolean topLevel;
    private boolean separated;

    NavigationActionBuilder(int requestCode, List<Class<?>> activities) {
        this.requestCode = requestCode;
        this.activities = activities;
    }

    public NavigationActionBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public NavigationActionBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NavigationActionBuilder setTopLevel() {
        topLevel = true;
        return this;
    }

    public NavigationActionBuilder setSeparated() {
        separated = true;
        return this;
    }

    public NavigationActionBuilder setScope(int scope) {
        this.scope = scope;
        return this;
    }

    public NavigationAction build() {
        return new NavigationAction(title, icon, activities, requestCode, scope, topLevel, separated);
    }
}
