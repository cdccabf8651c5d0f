/*
 * Two kinds of notification: general and promotion.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api.model

enum class NotificationType { GENERAL, PROMOTION }
