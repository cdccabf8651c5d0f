/*
 * Supplies the extras configuration and the DataProvider that DataProviderLifecycleCallbacks
 * reads.
 */
package loyalty.core.lib.modules.extras;

import loyalty.core.lib.modules.data.provider.DataProvider;

public interface ExtrasDependencies {
    ExtrasConfig getExtrasConfig();

    DataProvider getDataProvider();
}
