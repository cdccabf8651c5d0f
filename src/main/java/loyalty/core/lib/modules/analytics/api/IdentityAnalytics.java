/*
 * Declares one call for recording a logout in analytics.
 */
package loyalty.core.lib.modules.analytics.api;

public interface IdentityAnalytics {
    void trackLogout();
}
