package com.melnotix.model.profile

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so no-argument construction works; files lacks JsonKey.
 */
@Parcelize
data class ProfilePicUploadResponse(
    @field:JsonKey("avatar_url")
    var avatarUrl: String? = null,
    var files: FileData? = null
) : Parcelable
