/*
 * Lets the Application hand the pusher component its configuration object.
 */
package no.dravanor.loyaltyapp.components.pusher;

public interface PusherDependencies {

    PusherConfig getPusherConfig();
}
