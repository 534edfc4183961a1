package com.melnotix.model.adview

/**
 * Sections of the ad view list, in the order the ad view lays them out.
 */
enum class AdParamViewType {
    AD_IMAGE,
    AD_CONTENT,
    AD_BADGE,
    AD_SELLER_INFO,
    AD_GENERAL_DETAIL,
    AD_JOB_DETAIL,
    AD_CAR_DETAIL,
    AD_APARTMENT_DETAIL,
    AD_TOUCH_POINT_BANNER,
    AD_SOCIAL_MEDIA_SHARED,
    AD_NEARBY_BUILDING,
    AD_DFP,
    AD_RECOMMENDED_ADS
}
