/*
 * Fetches the API version from ConfigApi, stamps it with the app's versionCode and saves it under
 * MASK_VERSION through RemoteUtil before emitting it.
 */
package com.melnotix.remote.repository

import api.ConfigApi
import app.config.AdConfig
import app.config.AppConfig2
import com.melnotix.model.api_versioning.TheMaskVersion
import io.reactivex.rxjava3.core.Observable
import util.RemoteUtil

class MaskVersionRepository(
  private val maskApiService: ConfigApi,
  private val remoteUtil: RemoteUtil
) {

  fun getMaskApiVersion(): Observable<TheMaskVersion> {
    // Stamps the current app version on the response and stores it
    val mapper: TheMaskVersion.() -> TheMaskVersion = {
      appVersion = AdConfig.versionCode
      remoteUtil.saveData("MASK_VERSION", this)
      this
    }
    // The save runs inside map, so it happens only when a value is emitted, not on error.
    return maskApiService.getVersion(AppConfig2.refreshValidatePath).map(mapper)
  }
}
