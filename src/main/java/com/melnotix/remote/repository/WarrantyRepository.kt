/*
 * Forwards car-warranty requests to CarWarrantyApi and returns only the data part of each
 * response.
 */
package com.melnotix.remote.repository

import api.CarWarrantyApi
import com.melnotix.model.base_model.Data
import com.melnotix.model.carwarranty.WarrantyResponseAttributes
import io.reactivex.rxjava3.core.Single

class WarrantyRepository constructor(private val vipApiService: CarWarrantyApi) {

    fun submitWarranty(
        requestCarWarrantyUrl: String?,
        data: HashMap<String, Any>
    ): Single<Data<WarrantyResponseAttributes>> {

        // map unwraps the response to its data field; a failed call fails the Single.
        return vipApiService.requestCarWarranty(requestCarWarrantyUrl, data).map { it.data }
    }
}
