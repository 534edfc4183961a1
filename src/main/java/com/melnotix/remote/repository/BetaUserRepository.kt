/*
 * Forwards beta-user data to two different BetaUserApi calls, returning each Single unchanged so
 * callers choose threading and error handling.
 */
package com.melnotix.remote.repository

import api.BetaUserApi
import com.melnotix.model.about.AddBetaUserResponse
import io.reactivex.rxjava3.core.Single

class BetaUserRepository(private val apiService: BetaUserApi) {

    fun submitBetaUser(data: HashMap<String, String>): Single<AddBetaUserResponse> = apiService.addBetaUserUsers(data)

    fun registerBetaUser(data: HashMap<String, String>): Single<AddBetaUserResponse> = apiService.addBetaUserMail(data)

}
