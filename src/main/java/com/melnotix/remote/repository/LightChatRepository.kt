/*
 * Passes an upload URL, a type string and a multipart image part straight to IrisUploadApi and
 * returns the Retrofit Call for the caller to execute.
 */
package com.melnotix.remote.repository

import api.IrisUploadApi
import com.melnotix.model.solranor.IrisResponse
import okhttp3.MultipartBody
import retrofit2.Call

class LightChatRepository(private val irisApiService: IrisUploadApi) {

    fun uploadImage(url: String,type: String, image: MultipartBody.Part): Call<IrisResponse> {
        return irisApiService.uploadIris(url,type, image)
    }
}
