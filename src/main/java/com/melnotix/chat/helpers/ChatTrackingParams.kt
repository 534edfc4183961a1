/*
 * Assembles analytics parameters for chat events from several global singletons and the current
 * channel. The shared device and user fields come first, then the chat-specific fields built from
 * the room state. The whole nested map is serialized to JSON and returned under a single "extra"
 * key.
 */
package com.melnotix.chat.helpers

import android.content.Context
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCUser
import com.google.gson.Gson
import com.melnotix.core.utils.DeviceInfo
import com.melnotix.model.UserAccount
import app.config.AdConfig
import app.config.AppConfig
import app.config.AppEnvironment
import app.config.Environment
import app.listing.model.AdditionalData
import app.resources.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class ChatTrackingParams {
    companion object {
        /**
         * Collects the shared "universal" fields from environment, device and account singletons,
         * with a timestamp taken at call time.
         */
        private fun buildCommonParams(context: Context?): HashMap<String, String> {
            val globalParams = HashMap<String, String>()

            globalParams["platform"] = "android"

            // Any environment other than PRODUCTION is reported as "development".
            globalParams["environment"] = if (AppEnvironment.environment == Environment.PRODUCTION) {
                "production"
            } else {
                "development"
            }

            globalParams["device_id"] = AdConfig.deviceUuid

            globalParams["uuid"] = AdConfig.deviceUuid

            globalParams["user_agent"] = AppConfig.deviceId

            // Member and account ids are added only for a logged-in user, but the email entry is
            // added regardless.
            if (UserAccount.userData.isUserLogin()) {
                globalParams["user_id"] = UserAccount.userData.userMemberId
                globalParams["user_account_id"] = UserAccount.userData.userAccountId
            }

            globalParams["ua_email"] = UserAccount.userData.email

            // The ZZZZZ pattern gives an offset with a colon, such as 2024-01-05T10:30:00+07:00.
            // Locale.US keeps the digits ASCII. A new formatter is built on each call, so no
            // SimpleDateFormat instance is shared between threads.
            val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
            val timestamp = iso8601Format.format(Date())
            globalParams["timestamp"] = timestamp

            globalParams["xtn2"] = "131"

            globalParams["application"] = "chat"

            // Hardware identifiers are added only when a context is given. buildChatParams always
            // passes a non-null one.
            context?.let {
                val device = DeviceInfo(context)

                // imei
                globalParams["imei"] = device.deviceId

                // subscribe_id
                globalParams["subscribe_id"] = device.androidId

                // serial_number
                globalParams["serial_number"] = device.simSerialNumber

                // mac_address
                globalParams["mac_address"] = device.macAddress
            }

            return globalParams
        }

        /**
         * Returns a map whose only entry, "extra", is a JSON string of {"universal": common
         * fields, "additional": chat fields}.
         */
        fun buildChatParams(
            context: Context,
            roomState: CCChannelInfo<CCChannel, List<CCUser>>,
            userId: String?
        ): HashMap<String, Any> {
            val globalParams = HashMap<String, Any>()
            val universal = buildCommonParams(context)
            globalParams["universal"] = universal
            val channel = roomState.channel

            val customParams = HashMap<String, Any?>()
            customParams["sender_id"] = UserAccount.userData.userMemberId

            // The comparison ignores case. Any user who does not match sellerId is treated as the
            // buyer, and the receiver becomes the seller.
            if (userId.equals(channel.sellerId, true)) { // Sender is a selller
                customParams["chat_user_type"] = "seller"
                customParams["receiver_id"] = channel.buyerId
            } else {
                customParams["chat_user_type"] = "buyer"
                customParams["receiver_id"] = channel.sellerId
            }

            customParams["seller_id"] = channel.sellerId
            customParams["buyer_id"] = channel.buyerId
            try {
                // The "additional" metadata entry is re-parsed from its toString form. If parsing
                // fails, the error is logged and ad_id and category_id are left out, while the
                // remaining fields are still filled.
                channel.itemMetadata?.get("additional")?.let {
                    val additionalData = Gson().fromJson(it.toString(), AdditionalData::class.java)
                    customParams["ad_id"] = additionalData.getAdId()
                    customParams["category_id"] = additionalData.getCategoryId()
                }
            } catch (e: Exception) {
                e.message?.let { Logger.instance.log(it) }
            }

            customParams["list_id"] = channel.listId
            customParams["room_id"] = channel.id
            customParams["member_id"] = UserAccount.userData.userMemberId

            globalParams["additional"] = customParams

            val finalTarckingParams = HashMap<String, Any>()
            // Gson turns the nested HashMaps into JSON objects, so callers receive one string
            // rather than a structured map.
            finalTarckingParams["extra"] = Gson().toJson(globalParams).toString()

            return finalTarckingParams
        }
    }
}
