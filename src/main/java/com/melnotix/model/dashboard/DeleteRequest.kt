package com.melnotix.model.dashboard

import com.google.gson.annotations.SerializedName as c_2

/**
 * Body of the delete-ad call: the given param is sent under "data" and read back as [data].
 */
class DeleteRequest(param: DeleteRequestParam) {
    @c_2("data")
    val data: DeleteRequestParam = param
}
