/*
 * Open class taking a NetworkController parameter that it does not keep as a property.
 */
package no.dravanor.loyaltyapp.components.networking2

open class NetworkRepository(networkController: NetworkController)
