/*
 * Declares a single flush operation for an analytics implementation.
 */
package loyalty.core.lib.modules.analytics.api;

public interface Analytics {
    void flush();
}
