/*
 * Empty configuration type for the addons module; it holds no settings.
 */
package loyalty.core.lib.modules.addons;

public final class AddonsConfig {
}
