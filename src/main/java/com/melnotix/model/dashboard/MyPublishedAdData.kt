/*
 * Describes one published ad as a flat record of images, subject, price, dates, area name, ids and
 * a disable flag.
 */
package com.melnotix.model.dashboard

import com.melnotix.model.ad_item.AdBadges

/**
 * Every property is nullable, so readers must handle missing values; only adBadges has a default.
 */
data class MyPublishedAdData constructor(val imageBaseurl :String?,
                                         val imageGridBaseurl :String?,
                                         val type : String?,
                                         val id : Int?,
                                         val totalAdViewLabel : String?,
                                         val image : String?,
                                         val subject : String?,
                                         val price : String?,
                                         val modifiedAt : String?,
                                         val date : String?,
                                         val subareaName : String?,
                                         val adId : Int?,
                                         val listId : Int?,
                                         val isDisableAd : Boolean?,
                                         val adBadges: AdBadges? = null)
