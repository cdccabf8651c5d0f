/*
 * Holds a language string; NotificationCenterConfig carries one.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

class LocaleConfig(val language: String)
