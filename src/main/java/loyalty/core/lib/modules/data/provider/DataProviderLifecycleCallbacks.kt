/*
 * Refreshes the shared DataProvider when an activity resumes and the last successful load is more
 * than a minute old. The other lifecycle callbacks do nothing. The application must implement
 * ExtrasDependencies, because the provider is obtained by casting activity.application.
 */
package loyalty.core.lib.modules.data.provider

import android.app.Activity
import android.app.Application
import android.os.Bundle
import loyalty.core.lib.modules.extras.ExtrasDependencies

object DataProviderLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        val dataProvider = (activity.application as ExtrasDependencies).dataProvider
        val loadedAt = dataProvider.loadedAt
        // A value of 0 means no load has succeeded yet, so nothing is refreshed. At 90,000 ms
        // after a load, 90,000 > 60,000 triggers a refresh; at exactly 60,000 nothing happens.
        if (loadedAt != 0L && System.currentTimeMillis() - loadedAt > 60_000) {
            dataProvider.refresh()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
