package no.dravanor.loyaltyapp.components.notificationcenter.api.model

/** The JSON "type" of a message holds the constant's name. */
enum class NotificationType { GENERAL, PROMOTION }
