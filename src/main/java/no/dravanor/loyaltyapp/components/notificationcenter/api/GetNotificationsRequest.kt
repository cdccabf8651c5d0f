/*
 * Wraps the Api fetch so each notifications Single passes through BaseRequest's commonTransformer;
 * the base class is given the RefreshTokenDelegate.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api

import common.core.library.base.network.request.BaseRequest
import io.reactivex.Single
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel

internal class GetNotificationsRequest(private val api: Api, refreshTokenDelegate: RefreshTokenDelegate) : BaseRequest<NotificationsCollectionModel>(refreshTokenDelegate) {
    /**
     * The defaults match Api's, page 1 with 10 per page, and both arguments pass through
     * unchanged.
     */
    fun getNotifications(pageNo: Int = 1, perPage: Int = 10): Single<NotificationsCollectionModel> {
        return api.getNotifications(pageNo, perPage).compose(commonTransformer())
    }
}
