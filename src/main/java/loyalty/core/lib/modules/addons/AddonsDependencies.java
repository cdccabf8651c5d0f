/*
 * Lets an implementer supply the addons configuration to code needing it.
 */
package loyalty.core.lib.modules.addons;

public interface AddonsDependencies {
    AddonsConfig getAddonsConfig();
}
