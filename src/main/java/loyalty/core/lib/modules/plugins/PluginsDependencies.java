/*
 * Lets an implementer supply the plugins configuration to code needing it.
 */
package loyalty.core.lib.modules.plugins;

public interface PluginsDependencies {
    PluginsConfig getPluginsConfig();
}
