package com.calravia.chat.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

/**
 * Both lists default to empty, so an instance built without arguments carries no ids.
 */
@Keep
data class BlockUserParams(
        @c_2("blocks")
        var blocks: ArrayList<String> = arrayListOf(),
        @c_2("unblocks")
        var unblocks: ArrayList<String> = arrayListOf()
) {
}
