/*
 * Keeps the signed-in user's profile as one process-wide mutable User and lists the map keys used
 * to fill it. newInstance reads a User from shared preferences under "user_account_info" and
 * returns it without assigning userData. setUserDataPreferences merges a key/value map into
 * userData and then writes userData back under the same preference key. clearDataOnLogout replaces
 * userData with a fresh User that keeps only the email, and deletes the stored entry.
 */
package com.melnotix.model

import android.content.Context

import com.melnotix.core.utils.CommonUtils.isEmpty

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.melnotix.core.utils.SharedPreferencesUtils

class UserAccount {
    companion object {
        const val USER_ID = "userId"

        const val USER_ACCOUNT_ID = "user_account_id"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val TOKEN = "token"
        const val EMAIL = "email"
        const val REGISTERED = "registered"
        const val TOTAL_ADS = "totalAds"
        const val AVATAR_URL = "avatar_url"
        const val AVATAR = "avatar"
        const val PHONE_NUMBER = "phone"
        const val REGION = "region"
        const val SUBAREA = "subarea"
        const val FIRST_NAME = "firstname"
        const val LAST_NAME = "lastname"
        const val BIRTHYEAR = "birth_year"
        const val BIRTHMONTH = "birth_month"
        const val BIRTHDAY = "birthday"
        const val REGISTER_DATE = "register_date"
        const val GENDER = "gender"
        const val FACEBOOK_ID = "fb_user_id"
        const val FACEBOOK_TOKEN = "fb_token"
        const val GOOGLE_TOKEN = "google_token"
        const val GOOGLE_ID = "g_user_id"
        const val AUTO_SIGNIN = "autosignin"
        const val FACEBOOK_FIRST_NAME = "first_name"
        const val FACEBOOK_LAST_NAME = "last_name"
        const val FACEBOOK_AVATAR_URL = "fb_avatar_url"
        const val GOOGLE_AVATAR_URL = "g_avatar_url"
        const val PICTURE = "picture"
        const val NEW_SIGNUP = "new_signup"
        const val VERIFY_PASSWORD = "verification_password"
        const val HIDE_PHONE_NUMBER = "hide_phone"
        const val BLOCKET_TOKEN = "blocket_token"
        const val IRIS_TOKEN = "iris_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val ACCESS_TOKEN = "access_token"
        const val MEMBER_ID = "member_id"
        const val SUBAREA_NAME = "subarea_name"

        const val FACEBOOK_TOKEN_MIG = "facebookToken"
        const val IMAGE_URL_MIG = "imageUrl"
        const val MEMBER_ID_MIG = "memberId"
        const val BIRTH_YEAR_MIG = "birthYear"
        const val BIRTH_MONTH_MIG = "birthMonth"
        const val JWT = "jwt"

        const val DEFAULT_CONFIG =
            "{ userId='', userAccountId='', username='', token='', email='', password='', registered='', totalAds='', " +
            "imageUrl='', avatar='', phone='', region='', subarea='', firstname='', lastname='', birth_year='', " +
            "birth_month='', register_date='', gender='', memberId='', jwt=''}"

        /**
         * Shared, mutable state used by every method here: setUserDataPreferences changes its
         * fields in place and clearDataOnLogout replaces it. It starts as an empty User and holds
         * stored data only once a caller assigns the result of newInstance to it.
         */
        @JvmStatic
        var userData: User =
            User()

        /**
         * The email is read before userData is replaced, so it carries over into the new User. The
         * stored entry is then removed, so the kept email exists only in memory until something
         * saves userData again.
         */
        @JvmStatic
        fun clearDataOnLogout(context: Context){
            val email = userData.email
            userData = User()
            userData.email = email
            removePreferences(context)
        }

        /**
         * Either JSON parse failure gives an empty User instead of crashing. Any other exception
         * reaches the caller. DEFAULT_CONFIG, in which every field is an empty string, is passed
         * as the fallback text.
         */
        @JvmStatic
        fun newInstance(context: Context) = try {
            SharedPreferencesUtils.retrieveClassWithFallback(
                context,
                "user_account_info",
                User::class.java,
                DEFAULT_CONFIG
            )
        } catch (e: MalformedJsonException) {
            User()
        } catch (e: JsonSyntaxException) {
            User()
        }

        /**
         * Deletes the whole "user_account_info" entry, not single fields.
         */
        private fun removePreferences(context: Context){
            SharedPreferencesUtils.removeFromAppPrefs(
                context,
                "user_account_info"
            )
        }

        /**
         * The write is asynchronous, so it may finish after this method returns.
         */
        private fun saveToPreferences(context: Context) {
            SharedPreferencesUtils.saveObjectAsync(
                context,
                "user_account_info",
                userData
            )
        }

        /**
         * Public entry point for callers that have changed userData fields directly and need them
         * persisted.
         */
        @JvmStatic
        fun saveUserDataPreferences(context: Context){
            saveToPreferences(context)
        }


        /**
         * Only keys present in data with a non-empty value overwrite fields, so a missing or empty
         * value keeps the old value. For example, {username="ann", email=""} sets username and
         * leaves email unchanged. Each value is cast with as String, so a present key must map to
         * a non-null String, otherwise the cast throws.
         */
        @JvmStatic
        fun setUserDataPreferences(context: Context, data: Map<String?, Any?>) {
            if (data.containsKey(USERNAME)) {
                if (!isEmpty(data.get(USERNAME) as String))
                    userData.username = data.get(USERNAME) as String
            }

            if (data.containsKey(EMAIL)) {
                if (!isEmpty(data.get(EMAIL) as String))
                    userData.email = data.get(EMAIL) as String
            }
            // A non-empty user id marks the user as logged in. This method never sets isLogin back
            // to false.
            if (data.containsKey(USER_ID)) {
                if (!isEmpty(data.get(USER_ID) as String)){
                    userData.userId = data.get(USER_ID) as String
                    userData.isLogin = true
                }
            }
            if (data.containsKey(USER_ACCOUNT_ID)) {
                if (!isEmpty(data.get(USER_ACCOUNT_ID) as String))
                    userData.userAccountId = data.get(USER_ACCOUNT_ID) as String
            }
            if (data.containsKey(REGISTERED)) {
                if (!isEmpty(data.get(REGISTERED) as String))
                    userData.registered = data.get(REGISTERED) as String
            }
            if (data.containsKey(TOTAL_ADS)) {
                if (!isEmpty(data.get(TOTAL_ADS) as String))
                    userData.totalAds = data.get(TOTAL_ADS) as String
            }
            // One incoming avatar URL fills both imageUrl and avatarUrl, so the two fields stay
            // equal after this step.
            if (data.containsKey(AVATAR_URL)) {
                if (!isEmpty(data.get(AVATAR_URL) as String)){
                    userData.imageUrl = data.get(AVATAR_URL) as String
                    userData.avatarUrl = data.get(AVATAR_URL) as String
                }

            }
            if (data.containsKey(AVATAR)) {
                if (!isEmpty(data.get(AVATAR) as String))
                    userData.avatar = data.get(AVATAR) as String
            }
            if (data.containsKey(PHONE_NUMBER)) {
                if (!isEmpty(data.get(PHONE_NUMBER) as String))
                    userData.phone = data.get(PHONE_NUMBER) as String
            }
            if (data.containsKey(REGION)) {
                if (!isEmpty(data.get(REGION) as String))
                    userData.region = data.get(REGION) as String
            }
            // This is the one key with no emptiness check, so an empty string clears subarea.
            if (data.containsKey(SUBAREA)) {
                userData.subarea = data.get(SUBAREA) as String
            }
            if (data.containsKey(FIRST_NAME)) {
                if (!isEmpty(data.get(FIRST_NAME) as String))
                    userData.firstname = data.get(FIRST_NAME) as String
            }
            if (data.containsKey(LAST_NAME)) {
                if (!isEmpty(data.get(LAST_NAME) as String))
                    userData.lastname = data.get(LAST_NAME) as String
            }
            if (data.containsKey(BIRTHYEAR)) {
                if (!isEmpty(data.get(BIRTHYEAR) as String))
                    userData.birthYear = data.get(BIRTHYEAR) as String
            }
            if (data.containsKey(BIRTHMONTH)) {
                if (!isEmpty(data.get(BIRTHMONTH) as String))
                    userData.birthMonth = data.get(BIRTHMONTH) as String
            }
            if (data.containsKey(REGISTER_DATE)) {
                if (!isEmpty(data.get(REGISTER_DATE) as String))
                    userData.register_date = data.get(REGISTER_DATE) as String
            }
            if (data.containsKey(GENDER)) {
                if (!isEmpty(data.get(GENDER) as String))
                    userData.gender = data.get(GENDER) as String
            }
            if (data.containsKey(FACEBOOK_ID)) {
                if (!isEmpty(data.get(FACEBOOK_ID) as String))
                    userData.facebookId = data.get(FACEBOOK_ID) as String
            }
            if (data.containsKey(FACEBOOK_TOKEN)) {
                if (!isEmpty(data.get(FACEBOOK_TOKEN) as String))
                    userData.facebookToken = data.get(FACEBOOK_TOKEN) as String
            }
            if (data.containsKey(GOOGLE_TOKEN)) {
                if (!isEmpty(data.get(GOOGLE_TOKEN) as String))
                    userData.googleToken = data.get(GOOGLE_TOKEN) as String
            }
            if (data.containsKey(GOOGLE_ID)) {
                if (!isEmpty(data.get(GOOGLE_ID) as String))
                    userData.googleId = data.get(GOOGLE_ID) as String
            }
            if (data.containsKey(HIDE_PHONE_NUMBER)) {
                if (!isEmpty(data.get(HIDE_PHONE_NUMBER) as String))
                    userData.hidePhone = data.get(HIDE_PHONE_NUMBER) as String
            }
            // A non-empty member id also sets isLogin, so either USER_ID or MEMBER_ID alone is
            // enough to mark a login.
            if (data.containsKey(MEMBER_ID)) {
                if (!isEmpty(data.get(MEMBER_ID) as String)) {
                    userData.memberId = data.get(MEMBER_ID) as String
                    userData.isLogin = true
                }

            }
            // Saves once after all fields are merged, and does so even when no key matched.
            saveToPreferences(context)
        }
    }
}
