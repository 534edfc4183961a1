/*
 * Maps each auth or profile operation's JSON key to its path string through Gson, with one string
 * per operation and a default for any key the JSON leaves out.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class NuAuthPath(
    @field:SerializedName("refreshvalidate_v2")
    val refreshValidate: String = "",

    @field:SerializedName("logout")
    val logout: String = "",

    @field:SerializedName("autosignup")
    val autoSignUp: String = "",

    @field:SerializedName("signin")
    val signIn: String = "",

    @field:SerializedName("signin_v2")
    val signInV2: String = "",

    @field:SerializedName("challenge_v2")
    val challengeV2: String = "",

    @field:SerializedName("signup")
    val signUp: String = "",

    @field:SerializedName("changepassword")
    val changePassword: String = "",

    @field:SerializedName("forgetpassword")
    val forgetPassword: String = "",

    @field:SerializedName("resetpassword")
    val resetPassword: String = "",

    @field:SerializedName("uploadavatar")
    val uploadAvatar: String = "",

    @field:SerializedName("detail")
    val detail: String = "",

    @field:SerializedName("get_profile")
    val getProfile: String = "",

    @field:SerializedName("post_profile")
    val updateProfile: String = ""
)
