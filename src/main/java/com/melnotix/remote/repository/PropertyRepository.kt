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
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as x_2

/**
 * Pass-through to LandingApi. Results are returned unchanged.
 */
class PropertyRepository(private val khalApiService: LandingApi) {

  fun getApartmentDirectory(url: String): o_2<ApartmentDirectoryPageResponse> =
    khalApiService.getApartmentDirectory(url)

  fun getPropertyListingMetadata(url: String): o_2<PropertyListingMetadataResponse> =
    khalApiService.getPropertyListingMetadata(url)

  fun getPropertyApartment(url: String): o_2<PropertyApartmentResponse> =
    khalApiService.getPropertyApartment(url)

  /**
   * Takes no URL; the API call fixes the endpoint.
   */
  fun getPropertyLandingPage(): o_2<PropertyLandingPageResponse> =
    khalApiService.getPropertyLanding()

  /**
   * The only method returning x_2 rather than o_2. The metadata comes back as MetaModel.
   */
  fun getListAds(url: String): x_2<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> =
    khalApiService.getLandingSearch(url)

  fun getLocationAttributes(url: String): o_2<GeneralData<LocationAttributes>> =
    khalApiService.getLocationData(url)
}
