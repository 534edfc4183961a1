/*
 * Gson request body listing the user ids whose online status is queried, sent under user_ids.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class GetUserOnlineStatus(
    @SerializedName("user_ids")
    var userIds: ArrayList<String> = arrayListOf()
)
