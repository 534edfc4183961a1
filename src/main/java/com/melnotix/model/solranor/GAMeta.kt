/*
 * Gson holder for the ga4 string map, null when absent.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class GAMeta(@SerializedName("ga4") var ga4: HashMap<String, String>? = null)
