package no.dravanor.loyaltyapp.components.notificationcenter

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType

/** The message types the center lists (sent as types[]) and the language of its details screen. */
class NotificationCenterConfig(val notificationTypes: List<NotificationType>, val localeConfig: LocaleConfig)
