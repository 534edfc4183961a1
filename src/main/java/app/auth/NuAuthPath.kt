package app.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JSON keys differ from property names, e.g. "post_profile" fills updateProfile and
 * "refreshvalidate_v2" fills refreshValidate. A key absent from the JSON leaves that path at its
 * default.
 */
data class NuAuthPath(
    @field:JsonKey("refreshvalidate_v2")
    val refreshValidate: String = "",

    @field:JsonKey("logout")
    val logout: String = "",

    @field:JsonKey("autosignup")
    val autoSignUp: String = "",

    @field:JsonKey("signin")
    val signIn: String = "",

    @field:JsonKey("signin_v2")
    val signInV2: String = "",

    @field:JsonKey("challenge_v2")
    val challengeV2: String = "",

    @field:JsonKey("signup")
    val signUp: String = "",

    @field:JsonKey("changepassword")
    val changePassword: String = "",

    @field:JsonKey("forgetpassword")
    val forgetPassword: String = "",

    @field:JsonKey("resetpassword")
    val resetPassword: String = "",

    @field:JsonKey("uploadavatar")
    val uploadAvatar: String = "",

    @field:JsonKey("detail")
    val detail: String = "",

    @field:JsonKey("get_profile")
    val getProfile: String = "",

    @field:JsonKey("post_profile")
    val updateProfile: String = ""
)
