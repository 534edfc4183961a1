/*
 * Gson model pairing a user id with a total count.
 */
package com.melnotix.model.favourite

import com.google.gson.annotations.SerializedName

class Meta(@SerializedName("userid") var userId: String = "", @SerializedName("total") var total: Int = 0)
