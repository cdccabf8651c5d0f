/*
 * Shows the details of a single notification. onCreate builds the Dagger component and injects
 * before anything else, applies the configured language, inflates the layout and hands the
 * NotificationModel from the intent to the presenter. The presenter then fills the screen through
 * the show* methods. The link button sends its URL through LinkProcessor and falls back to a
 * browser when no intent resolves. Link subscriptions are kept in a CompositeDisposable that is
 * cleared on destroy.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import loyalty.core.android.base.mvp.BaseActivity
import shared.loyalty.core.android.web.links.LinkProcessor
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel
import no.dravanor.loyaltyapp.components.notificationcenter.di.app.NotificationCenterModules
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.DaggerNotificationCenterComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.NotificationCenterComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.activity.NotificationCenterActivityModule
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class NotificationCenterDetailsActivity : BaseActivity(), NotificationDetailsView {

    @Inject
    lateinit var config : NotificationCenterConfig

    @Inject
    lateinit var linkProcessor : LinkProcessor
    /**
     * Built at most once per activity instance; createPresenter depends on it being set.
     */
    private var component: NotificationCenterComponent? = null

    /**
     * Collects the link-processing subscriptions started from the link button's click listener.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Sets both the JVM default locale and the resources configuration. Running before
     * setContentView lets inflated strings use the configured language, and the default locale
     * also drives the DateFormat in showDate.
     */
    private fun applyLocale() {
        val locale = Locale(config.localeConfig.language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        createConfigurationContext(configuration)
    }

    /**
     * The type label is visible only when more than one notification type is configured; with
     * exactly one type it is GONE.
     */
    override fun showType(type: String) {
        findViewById<TextView>(R.id.notification_type).text = type
        findViewById<TextView>(R.id.notification_type).visibility =
            if (config.notificationTypes.size > 1) View.VISIBLE else View.GONE

    }

    /**
     * The null check keeps repeated calls from rebuilding the component, while injection runs on
     * every call.
     */
    private fun initComponent() {
        if (component == null) {
            component = DaggerNotificationCenterComponent.builder()
                .appModule(NotificationCenterModules.provideModule(application))
                .activityModule(NotificationCenterActivityModule(this))
                .build()
        }
        component?.inject(this)
    }

    override fun showContent(content: String?) {
        findViewById<TextView>(R.id.notification_content).text = content
    }

    override fun showTitle(title: String?) {
        findViewById<TextView>(R.id.notification_title).text = title
    }

    /**
     * The button is hidden first, so a null or empty URL leaves it hidden. On click, an
     * unresolvable link is opened through the browser selector with the same URL as data. Either
     * way the activity starts the intent and then finishes itself. Only success is handled.
     */
    override fun showUrl(url: String?) {
        findViewById<ImageButton>(R.id.notification_link).visibility = View.GONE
        if (!url.isNullOrEmpty()) {
            findViewById<ImageButton>(R.id.notification_link).setOnClickListener {
                val uri = Uri.parse(url)
                compositeDisposable += linkProcessor.process(uri)
                    .subscribeBy(onSuccess = { result ->
                        var intent = result.resolveIntent(this)
                        if (intent == null) {
                            // Open external link in browser
                            intent = Intent.makeMainSelectorActivity(
                                Intent.ACTION_MAIN,
                                Intent.CATEGORY_APP_BROWSER
                            )
                            intent.data = Uri.parse(url)
                        }
                        startActivity(intent)
                        finish()
                    })
            }
            findViewById<ImageButton>(R.id.notification_link).visibility = View.VISIBLE
        }
    }

    /**
     * A null date leaves the date text unchanged. The medium date-and-time style follows the
     * default locale set by applyLocale.
     */
    override fun showDate(date: Date?) {
        if (date != null) {
            val dateFormat =
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
            findViewById<TextView>(R.id.notification_date).text = dateFormat.format(date)
        }
    }

    /**
     * The component is built before super.onCreate so that it is already in place for
     * createPresenter, which reads it with !!. The intent must carry a NotificationModel under
     * "extra_notification", otherwise the non-null cast below throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.details_enter, R.anim.details_exit)
        applyLocale()
        setContentView(R.layout.activity_notification_center_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (presenter as NotificationDetailsPresenter).showNotification(intent.extras?.get("extra_notification") as NotificationModel)
    }

    override fun createPresenter(): NotificationDetailsPresenter {
        return component!!.detailsPresenter()
    }

    /**
     * Clearing disposes pending link lookups, so their success handler cannot start an activity
     * after destruction.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, after the locale was applied in onCreate.
        supportActionBar?.title = getString(R.string.notification_center_details_title)
    }
}
