/*
 * Empty configuration type for the extras module; it holds no settings.
 */
package loyalty.core.lib.modules.extras;

public final class ExtrasConfig {
}
