/*
 * Gives callers one entry point for notifications: a NetworkRepository that builds a
 * GetNotificationsRequest from its Api and token delegate at construction, then forwards each page
 * query to that request.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api

import io.reactivex.Single
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate
import no.dravanor.loyaltyapp.components.networking2.NetworkController
import no.dravanor.loyaltyapp.components.networking2.NetworkRepository
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel

class NotificationsRepository(
        networkController: NetworkController,
        refreshTokenDelegate: RefreshTokenDelegate,
        api: Api
) : NetworkRepository(networkController) {
    /**
     * It is created once per repository, so every call goes through the same request object.
     */
    private val getNotificationsRequest = GetNotificationsRequest(api, refreshTokenDelegate)

    fun getNotifications(pageNo: Int = 1, perPage: Int = 10): Single<NotificationsCollectionModel> {
        return getNotificationsRequest.getNotifications(pageNo, perPage)
    }
}
