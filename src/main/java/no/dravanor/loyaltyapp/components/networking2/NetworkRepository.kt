package no.dravanor.loyaltyapp.components.networking2

/** Base of the repositories that reach the network. */
open class NetworkRepository(networkController: NetworkController)
