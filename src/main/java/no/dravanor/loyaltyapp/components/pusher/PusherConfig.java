/*
 * An empty configuration holder for the pusher component, with no fields.
 */
package no.dravanor.loyaltyapp.components.pusher;

public final class PusherConfig {
}
