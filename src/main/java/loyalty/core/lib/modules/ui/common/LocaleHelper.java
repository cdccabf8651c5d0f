/*
 * Switches the locale in two places: the JVM-wide default used for formatting, and the given
 * context's resources. The default is set first, then the resource configuration is updated. Only
 * strings and formats read afterwards use the new locale.
 */
package loyalty.core.lib.modules.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleHelper {

    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
