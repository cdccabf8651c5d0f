/*
 * Maps analytics calls to named tracker events. App open, customer website open and logout each
 * send one fixed event name, and flush passes straight to the tracker.
 */
package no.dravanor.loyaltyapp.app;

import loyalty.core.lib.modules.analytics.api.Analytics;
import loyalty.core.lib.modules.analytics.api.IdentityAnalytics;

import no.dravanor.loyaltyapp.components.dmp.tracker.Tracker;

public final class AppAnalytics implements Analytics, IdentityAnalytics {

    private final Tracker tracker;

    public AppAnalytics(Tracker tracker) {
        this.tracker = tracker;
    }

    public void trackAppOpen() {
        tracker.track("app:open");
    }

    public final void trackCustomerWebsiteOpen() {
        tracker.track("customer_website:open");
    }

    @Override
    public void trackLogout() {
        tracker.track("identity:logout");
    }

    @Override
    public void flush() {
        tracker.flush();
    }
}
