/*
 * An application-wide activity lifecycle observer that polls for new notifications. When the first
 * AppCompatActivity is created it builds the Dagger component and injects the repository. On each
 * resume, once more than 30 seconds have passed since the stored update time, it fetches
 * notifications. It then stores a new update time and raises a has_new_notifications flag when the
 * first message was created after the previous update. State lives in the
 * "pref_notification_center" shared preferences.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository
import no.dravanor.loyaltyapp.components.notificationcenter.di.app.NotificationCenterModules
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.DaggerNotificationCenterComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.NotificationCenterComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.activity.NotificationCenterActivityModule
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * As a singleton, its component, repository and disposables are shared by every activity in the
 * process.
 */
object NotificationCenterLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Built once from the first AppCompatActivity that is created, and reused for all later
     * injections.
     */
    private var component: NotificationCenterComponent? = null

    @Inject
    lateinit var notificationsRepository : NotificationsRepository

    private val disposables = CompositeDisposable()

    /**
     * The first call stores the current time and returns it, so the very first resume is never
     * due. A first resume at time T stores T, a resume at T+10 s is skipped, and one at T+31 s
     * fetches.
     */
    private fun getLastUpdateTime(activity: Activity): Long {
        val preferences = activity.getSharedPreferences("pref_notification_center", Context.MODE_PRIVATE)
        return preferences.getLong("last_notifications_update", 0L).let {
            if (it == 0L) {
                val now = System.currentTimeMillis()
                preferences.edit().putLong("last_notifications_update", now).apply()
                now
            } else it
        }
    }

    /**
     * Injection repeats on every AppCompatActivity creation, but it always uses the same
     * component.
     */
    private fun initComponent(activity: Activity) {
        if (component == null) {
            component = DaggerNotificationCenterComponent.builder()
                .appModule(NotificationCenterModules.provideModule(activity.application))
                .activityModule(NotificationCenterActivityModule(activity as AppCompatActivity))
                .build()
        }
        component?.inject(this)
    }

    /**
     * This object only ever writes true to the flag.
     */
    private fun markNewNotifications(activity: Activity) {
        val preferences = activity.getSharedPreferences("pref_notification_center", Context.MODE_PRIVATE)
        with (preferences.edit()) {
            putBoolean("has_new_notifications", true)
            apply()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * Strictly greater than: exactly 30,000 ms after the last update is not yet due.
     */
    private fun isUpdateDue(lastUpdate: Long): Boolean {
        return System.currentTimeMillis() > lastUpdate + TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * The destruction of any activity disposes every pending fetch, including fetches started from
     * other activities.
     */
    override fun onActivityDestroyed(activity: Activity) {
        disposables.clear()
    }

    /**
     * Called only on a successful fetch, so after an error the next resume past the interval tries
     * again.
     */
    private fun saveLastUpdateTime(activity: Activity) {
        val preferences = activity.getSharedPreferences("pref_notification_center", Context.MODE_PRIVATE)
        with (preferences.edit()) {
            putLong("last_notifications_update", System.currentTimeMillis())
            apply()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Only AppCompatActivity instances build the component, because its activity module takes that
     * type.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity) {
            initComponent(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        //Only attempt if the repository was injected
        if (!::notificationsRepository.isInitialized) {
            return
        }
        // Read before fetching, so the comparison below uses the previous update time rather than
        // the one saveLastUpdateTime writes.
        val lastUpdate = getLastUpdateTime(activity)
        if (isUpdateDue(lastUpdate)) {
            disposables.add(notificationsRepository.getNotifications().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { collection ->
                    saveLastUpdateTime(activity)
                    // Only the first message is checked, and its createdAt is required to be
                    // non-null. With lastUpdate at 1,000,000 ms, a message created at 1,060,000 ms
                    // sets the flag.
                    if (!collection.messages.isNullOrEmpty()) {
                        if (collection.messages!![0].createdAt!!.after(Date(lastUpdate))) {
                            //An update is available!
                            markNewNotifications(activity)
                        }
                    }
                },
                { error ->
                    Timber.e("Notifications update failure with message: %s", error.message)
                }
            ))
        }
    }

}
