/*
 * Declares the paged notification fetch that GetNotificationsRequest calls, defaulting to page 1
 * with 10 per page.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api

import io.reactivex.Single
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel

interface Api {
    fun getNotifications(
        pageNo: Int = 1,
        perPage: Int = 10
    ): Single<NotificationsCollectionModel>
}
