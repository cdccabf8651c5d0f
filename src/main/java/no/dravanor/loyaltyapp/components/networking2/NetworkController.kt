/*
 * Declares a class with no members, used as NetworkRepository's constructor type.
 */
package no.dravanor.loyaltyapp.components.networking2

class NetworkController
