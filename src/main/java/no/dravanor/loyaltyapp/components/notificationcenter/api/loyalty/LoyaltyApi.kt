/*
 * Retrofit interface for GET members/me/messages_history. It sends page number, page size and a
 * types[] list as query parameters, and the result is a Single of NotificationsCollectionModel.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api.loyalty

import io.reactivex.Single
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel
import retrofit2.http.GET
import retrofit2.http.Query

interface LoyaltyApi {
    @GET("members/me/messages_history")
    fun getNotifications(
            @Query("page_no") pageNo: Int = 1,
            @Query("per_page") perPage: Int = 10,
            @Query("types[]") types: List<String>
    ): Single<NotificationsCollectionModel>
}
