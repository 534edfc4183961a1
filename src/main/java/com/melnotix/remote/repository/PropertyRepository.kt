/*
 * Forwards property and landing page requests to LandingApi, with each method mapping to one
 * endpoint and no state kept here. Most methods take a full url built by the caller, and all
 * return Observables except the ad list.
 */
package com.melnotix.remote.repository

import api.LandingApi
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.landing.ApartmentDirectoryPageResponse
import com.melnotix.model.landing.PropertyLandingPageResponse
import com.melnotix.model.landing.PropertyListingMetadataResponse
import com.melnotix.model.landing.apartment.PropertyApartmentResponse
import com.melnotix.model.location.LocationAttributes
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PropertyRepository(private val khalApiService: LandingApi) {

  /**
   * The url is used as given, with no encoding or checking here.
   */
  fun getApartmentDirectory(url: String): Observable<ApartmentDirectoryPageResponse> =
    khalApiService.getApartmentDirectory(url)

  fun getPropertyListingMetadata(url: String): Observable<PropertyListingMetadataResponse> =
    khalApiService.getPropertyListingMetadata(url)

  fun getPropertyApartment(url: String): Observable<PropertyApartmentResponse> =
    khalApiService.getPropertyApartment(url)

  /**
   * Uses a fixed endpoint, so no url is passed.
   */
  fun getPropertyLandingPage(): Observable<PropertyLandingPageResponse> =
    khalApiService.getPropertyLanding()

  /**
   * The only method returning Single rather than Observable. The metadata comes back as MetaModel.
   */
  fun getListAds(url: String): Single<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> =
    khalApiService.getLandingSearch(url)

  /**
   * Location data arrives wrapped in GeneralData, so callers read the attributes from inside it.
   */
  fun getLocationAttributes(url: String): Observable<GeneralData<LocationAttributes>> =
    khalApiService.getLocationData(url)
}
