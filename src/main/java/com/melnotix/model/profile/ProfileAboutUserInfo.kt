/*
 * Plain title and description pair; isWebSite defaults to false and carries no Gson mapping.
 */
package com.melnotix.model.profile

data class ProfileAboutUserInfo (
  var title : String? = null,
  var desc : String? = null,
  var isWebSite : Boolean = false)
