/*
 * An empty configuration holder for the Vcs component, with no fields.
 */
package no.dravanor.loyaltyapp.components.vcs;

public final class VcsConfig {
}
