/*
 * Empty configuration type for the plugins module; it holds no settings.
 */
package loyalty.core.lib.modules.plugins;

public final class PluginsConfig {
}
