/*
 * Lets the Application hand the Vcs component its configuration object.
 */
package no.dravanor.loyaltyapp.components.vcs;

public interface VcsDependencies {

    VcsConfig getVcsConfig();
}
