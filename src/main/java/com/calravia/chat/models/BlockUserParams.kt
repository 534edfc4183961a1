/*
 * Bundles two string lists that Gson serializes under the JSON keys blocks and unblocks; both
 * default to empty lists.
 */
package com.calravia.chat.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class BlockUserParams(
        @SerializedName("blocks")
        var blocks: ArrayList<String> = arrayListOf(),
        @SerializedName("unblocks")
        var unblocks: ArrayList<String> = arrayListOf()
) {
}
