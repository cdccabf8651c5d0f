/*
 * Pairs a list of NotificationType values with a LocaleConfig.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType

class NotificationCenterConfig(val notificationTypes: List<NotificationType>, val localeConfig: LocaleConfig)
