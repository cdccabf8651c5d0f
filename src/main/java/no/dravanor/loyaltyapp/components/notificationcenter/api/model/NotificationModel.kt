/*
 * Holds one notification read from JSON, with Gson names mapping id, subject, content, type,
 * created_at and url onto fields. Only messageId and type are declared non-null, and Serializable
 * allows Java serialization.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class NotificationModel (
        @Expose @SerializedName("id") var messageId: String,
        @Expose @SerializedName("subject") var title: String?,
        @Expose @SerializedName("content") var content: String?,
        @Expose @SerializedName("type") var type: NotificationType,
        @Expose @SerializedName("created_at") var createdAt: Date?,
        @Expose @SerializedName("url") var url: String?
) : Serializable
