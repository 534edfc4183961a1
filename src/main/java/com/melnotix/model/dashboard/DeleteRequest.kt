package com.melnotix.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Body of the delete-ad call: the given param is sent under "data" and read back as [data].
 */
class DeleteRequest(param: DeleteRequestParam) {
    @SerializedName("data")
    val data: DeleteRequestParam = param
}
