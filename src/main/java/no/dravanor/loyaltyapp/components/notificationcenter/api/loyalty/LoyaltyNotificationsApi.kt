package no.dravanor.loyaltyapp.components.notificationcenter.api.loyalty

import no.dravanor.loyaltyapp.components.notificationcenter.api.Api
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationType

/** [Api] backed by [LoyaltyApi], asking only for the configured types. */
class LoyaltyNotificationsApi(private val loyaltyApi: LoyaltyApi, types: List<NotificationType>) : Api {
    private val typeNames = types.map { it.name }

    override fun getNotifications(pageNo: Int, perPage: Int) = loyaltyApi.getNotifications(pageNo, perPage, typeNames)
}
