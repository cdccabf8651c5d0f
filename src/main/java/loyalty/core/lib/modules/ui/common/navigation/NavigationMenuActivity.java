package loyalty.core.lib.modules.ui.common.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class NavigationMenuActivity extends AppCompatActivity {

    private NavigationMenu navigationMenu;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationMenu.ActionsProvider provider = (NavigationMenu.ActionsProvider) getApplication();
        navigationMenu = new NavigationMenu(this, provider);
        for (NavigationAction action : provider.getActions()) {
            if (action.getActivities().contains(getClass())) {
                setTitle(action.getTitle());
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        navigationMenu.fill(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return navigationMenu.open(item) || super.onOptionsItemSelected(item);
    }
}
