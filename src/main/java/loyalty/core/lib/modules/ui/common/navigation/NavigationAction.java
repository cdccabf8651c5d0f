package loyalty.core.lib.modules.ui.common.navigation;

import java.util.List;

public final class NavigationAction {

    private final int title;
    private final int icon;
    private final List<Class<?>> activities;
    private final int requestCode;
    private final int scope;
    private final boolean topLevel;
    private final boolean separated;

    NavigationAction(int title, int icon, List<Class<?>> activities, int requestCode, int scope,
                     boolean topLevel, boolean separated) {
        this.title = title;
        this.icon = icon;
        this.activities = activities;
        this.requestCode = requestCode;
        this.scope = scope;
        this.topLevel = topLevel;
        this.separated = separated;
    }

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

    public boolean isTopLevel() {
        return topLevel;
    }

    public boolean isSeparated() {
        return separated;
    }
}
