/*
 * Pairs one page of messages with its pagination info; messages may be null, and the presenter
 * then shows nothing.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationsCollectionModel(
        @Expose @SerializedName("pagination_info") var paginationInfo: PaginationInfoModel,
        @Expose @SerializedName("messages") var messages: List<NotificationModel>?
) {

}
