/*
 * Pairs a page index with a nullable list of ad data maps.
 */
package com.melnotix.model.solranor

import java.util.ArrayList

data class AdsDataWrapper(var pageIndex:Int,var chainData:ArrayList<AdsData>?)
