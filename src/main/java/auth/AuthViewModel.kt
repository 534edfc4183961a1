/*
 * Runs sign-in, sign-up, OTP verification and password reset for the login screens, using
 * e-mail/password, Facebook or Google. The Facebook and Google flows start in loginWithFacebook
 * and loginWithGoogle, the host activity hands results back through onActivityResult, and each
 * provider's data is packed into a JSON body for socialLogin. E-mail logins go through
 * validateAndLogin and then login, which may park the request in pendingRequest for submitOtp. A
 * successful login ends in finishLogin, which sets up identity and analytics, and then
 * ensureSessionThenRoute, which refreshes chat tokens when none are stored and opens the screen
 * chosen by initFromIntent. Results reach the UI through four LiveData streams, and every Rx
 * subscription goes into one CompositeDisposable that is cleared in onCleared; initFromIntent must
 * run first, because sessionManager and trackingManager stay null until then and calls made
 * through them are skipped.
 */
package auth

import app.analytics.AnalyticsTracker
import app.analytics.EventLabel as AnalyticsEventLabel
import app.analytics.EventCategory
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import errors.ErrorType
import com.melnotix.my.R
import app.chat.ChatServiceFactory
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.melnotix.core.utils.AesGcmCrypter
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.ResourceState
import com.melnotix.model.Status
import com.melnotix.model.User
import com.melnotix.model.UserAccount
import com.melnotix.model.appUpgrade.AuthConfig
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.model.auth.NuAuthRequest
import com.melnotix.model.base_model.Auth
import com.melnotix.model.common.Ads
import com.melnotix.model.common.AppConfig
import com.melnotix.model.common.CommonConfig
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.ErrorException
import com.melnotix.model.error.Errors
import com.melnotix.remote.interceptors.exception.RemoteException
import com.melnotix.remote.repository.AppConfigRepository
import com.melnotix.remote.repository.LocationRepository
import com.melnotix.remote.repository.NuAuthRepository
import com.melnotix.remote.repository.UserRepository
import app.resources.ErrorCode
import app.resources.Logger
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import login.AccountType
import login.AdsSource
import login.AuthEntryPoint
import login.AuthProvider
import login.FieldError
import login.LogoutType
import app.common.AppsFlyerTracker
import ads.tracking.BrazeHelper
import util.RemoteUtil
import org.json.JSONObject
import retrofit2.HttpException
import router.ActivityKey
import router.AppRouter
import app.auth3.SessionManager
import app.config.AppConfig2
import java.io.Serializable
import java.net.UnknownHostException

/**
 * Repositories arrive through the constructor: nuAuthRepository handles auth calls and token
 * storage, userRepository loads the profile, locationRepository resolves region and subarea names,
 * and appConfigRepository supplies the rate-limit message config. remoteUtil is read only by the
 * offline check.
 */
class AuthViewModel(
    application: Application,
    private val remoteUtil: RemoteUtil,
    private val nuAuthRepository: NuAuthRepository,
    private val userRepository: UserRepository,
    private val locationRepository: LocationRepository,
    private val appConfigRepository: AppConfigRepository)
    : AndroidViewModel(application) {

    /**
     * Same Application instance as appContext. finishLogin casts it to AppRouter, so the
     * Application class must implement AppRouter or that cast throws ClassCastException.
     */
    private val application = getApplication<Application>()
    /**
     * Decides which welcome toast navigateToMain shows and which event-action string
     * handleLoginError writes into its error entry. It starts as SIGN_IN and changes through
     * setAuthenticationTab or initFromIntent.
     */
    private var authTab = AuthEntryPoint.SIGN_IN
    /**
     * Built in initFromIntent from the caller's context. Until then every sessionManager?. call
     * (dismissing loading, setting ad data, navigating) does nothing, so a login that finishes
     * before initFromIntent does not navigate.
     */
    private var sessionManager: SessionManager? = null
    /**
     * Set only when the intent carries chat_page and its chat_product extra is an Ads instance.
     * navigateToMain hands it to the session manager only if chatProductAcAd is also set.
     */
    private var chatProduct: Ads? = null
    private var chatProductAcAd: Serializable? = null
    /**
     * Built in initFromIntent. finishLogin uses it to switch the tracked user and sync profile
     * fields, and skips both while it is null.
     */
    private var trackingManager: BrazeHelper? = null

    /**
     * Screen that navigateToMain opens after login. MY_ADS is kept when no intent extra selects
     * another screen.
     */
    private var originScreen: ActivityKey = ActivityKey.MY_ADS
    private var myAdsSource = AdsSource.MY_ADS
    private var intentAction: String? = null

    /**
     * Assigned in init through initGoogleSignIn, so it is ready before any method can use it.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Tag for the Google sign-in activity result. onActivityResult sends any result with a
     * different request code to the Facebook callback manager.
     */
    private val googleSignInRequestCode = 9001
    /**
     * A new manager is created on each loginWithFacebook call. While it is null, onActivityResult
     * forwards non-Google results nowhere.
     */
    private var facebookCallbackManager: CallbackManager? = null
    /**
     * Passed whole to LoginButton.setPermissions. The retry dialog splits it on commas and trims
     * each part, so "public_profile, email" becomes the list public_profile, email.
     */
    private var facebookPermissions: String = "public_profile, email"
    private var facebookDomain: String = "dummyfb.com"
    /**
     * Shared between two steps: resolveAuthAction writes it and trackAuthEvent reads it right
     * after. The value therefore belongs to the most recent tracked event only.
     */
    private var errorDetail: String? = ""
    /**
     * Set to true by the Facebook and Google entry points, even when the offline check then stops
     * them. Set back to false by setAuthenticationTab.
     */
    private var loginStarted = false
    /**
     * Holds the e-mail sign-in request when the server answers with a challenge instead of a
     * session. submitOtp adds the OTP to it, clears its password and later uses it again for the
     * profile fetch.
     */
    private var pendingRequest: NuAuthRequest? = null

    /**
     * loginState carries progress, success and errors for every login path. otpState is set only
     * by submitOtp and forgotPasswordState only by forgotPassword, and validationErrors carries
     * the e-mail/password form errors keyed by field.
     */
    private val loginState = MutableLiveData<ResourceState>()
    private val otpState = MutableLiveData<ResourceState>()
    private val validationErrors = MutableLiveData<Map<FieldError, String>>()
    private val forgotPasswordState = MutableLiveData<ResourceState>()

    /**
     * Assigned in init before initGoogleSignIn runs, because that method reads the web client ID
     * string through it.
     */
    private lateinit var appContext: Application

    /**
     * Every subscription made here is added to this container, so clearing it cancels any request
     * still running when the view model goes away.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing here means no late callback can post state or start navigation after the owner
        // is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Property initializers run before this block, so googleSignInClient is set here and only
     * here.
     */
    init {
        appContext = getApplication<Application>()
        initGoogleSignIn()
    }

    /**
     * Changing tabs resets loginStarted, so a social login counts as started only after the next
     * provider button press.
     */
    fun setAuthenticationTab(authenticationTab: AuthEntryPoint) {
        authTab = authenticationTab
        loginStarted = false
    }

    fun isLoginStarted(): Boolean {
        return loginStarted
    }

    /**
     * Binds session and tracking helpers to the given context and records where to go after login.
     * Call it before any login flow so success can dismiss loading and navigate.
     */
    fun initFromIntent(context: Context, intent: Intent, authenticationTab: AuthEntryPoint) {
        sessionManager = SessionManager(context)
        trackingManager = BrazeHelper(context)

        myAdsSource = AdsSource.MY_ADS

        authTab = authenticationTab

        // Remember which screen sent the user to the login page
        intentAction = intent.getStringExtra("action")
        // Extras are tested in this fixed order and only the first match counts. room_id wins just
        // by being present, whatever its value; if nothing matches, originScreen keeps its current
        // value, because this method never resets it.
        if (intent.hasExtra("room_id")) {
            intent.getStringExtra(
                "room_id"
            )
            originScreen = ActivityKey.CHAT_ROOM
        } else if (intent.hasExtra(
                "chat_inbox"
            ) && intent.getBooleanExtra("chat_inbox", false)
        ) {
            originScreen = ActivityKey.CHAT_INBOX
        } else if (intent.hasExtra(
                "favourite_ads"
            ) && intent.getBooleanExtra("favourite_ads", false)
        ) {
            originScreen = ActivityKey.FAVOURITE_ADS
        } else if (intent.hasExtra(
                "insert_ad"
            ) && intent.getBooleanExtra("insert_ad", false)
        ) {
            originScreen = ActivityKey.INSERT_AD
        } else if (intent.hasExtra(
                "chat_page"
            ) && intent.getBooleanExtra("chat_page", false)
        ) {
            // chat_page also leads back to the chat room, and it also stores the product ad and
            // its serializable companion, which navigateToMain later passes to the session
            // manager.
            originScreen = ActivityKey.CHAT_ROOM
            val sellerAdObject = intent.getSerializableExtra("chat_product")
            if (sellerAdObject is Ads) {
                chatProduct = sellerAdObject
            }
            if (intent.getSerializableExtra("chat_product_ac_ad") != null) {
                chatProductAcAd = intent.getSerializableExtra("chat_product_ac_ad")
            }
        } else if (intent.hasExtra(
                "from"
            ) && intent.getStringExtra("from").equals(
                "back_to_previous_activity",
                true
            )
        ) {
            // Compared ignoring case, so "Back_To_Previous_Activity" also selects NONE, which
            // sends no target screen to navigateTo.
            originScreen = ActivityKey.NONE
        } else if (intent.hasExtra(
                "is_Editing_Ads"
            ) && intent.getBooleanExtra("is_Editing_Ads", false)
        ) {
            originScreen = ActivityKey.NONE
        } else if (intent.hasExtra(
                "saved_search"
            ) && intent.getBooleanExtra("saved_search", false)
        ) {
            originScreen = ActivityKey.SAVED_SEARCH
        } else if (intent.hasExtra(
                "Listing"
            ) && intent.getBooleanExtra("Listing", false)
        ) {
            originScreen = ActivityKey.LISTING
        } else if (intent.hasExtra(
                "AdView"
            ) && intent.getBooleanExtra("AdView", false)
        ) {
            originScreen = ActivityKey.ADVIEW
        }
    }

    /**
     * Because getCommonConfig falls back to a default config, this returns null only when that
     * config's attributes or authConfig are null.
     */
    fun getAuthConfig(): AuthConfig? = getCommonConfig().data?.attributes?.authConfig

    // Guard against offline taps — emit an error ResourceState instead of hitting the network.
    private fun rejectIfOffline(): Boolean {
        if (!remoteUtil.isConnected) {
            // Posting rather than setting lets this check run from any thread. Only loginState
            // gets the error, and validation errors are left as they are.
            loginState.postValue(ResourceState.error(RemoteException(ErrorType.NO_INTERNET.msg)))
            return true
        }
        return false
    }

    // Track a login error in GTM and, when the provider is known, as a failed auth event.
    private fun reportLoginError(errorCode: String, authProvider: AuthProvider?) {
        GtmTracker.trackActionWithLabels(
            appContext,
            EventAction.SIGNIN,
            ScreenName.USER_ACCOUNT,
            EventLabel.ERROR.value,
            errorCode
        )
        // fetchProfile, submitOtp and handleLoginError pass null here. The first and last record
        // their own fail event through trackAuthEvent, so passing a provider as well would log two
        // fail events.
        authProvider?.let { trackAuthEvent(it, GtmTracker.action, AnalyticsEventLabel.FAIL, "none") }
    }

    // Fetch user profile from our auth service and propagate its login state, or finish login on success.
    private fun fetchProfile(
        activity: FragmentActivity,
        authProvider: AuthProvider,
        requestUserAccount: NuAuthRequest
    ) {
        // Sends the tokens from buildAuthHeaders, which the sign-in or sign-up call just before
        // has stored, along with the provider, e-mail and avatar URL. The work is subscribed on
        // the IO scheduler and the result is observed on the main thread.
        userRepository.getUserProfile(
            authProvider,
            requestUserAccount.email,
            requestUserAccount.avatarUrl,
            buildAuthHeaders()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { stateProfile ->
                    if (activity.isFinishing) {
                        // The remaining steps dismiss dialogs and start activities through this
                        // activity, so nothing more is done once it is closing.
                        return@subscribe
                    }
                    // Observers get the profile state first. The success branch then runs
                    // finishLogin before routing, because finishLogin reads UserAccount.userData
                    // for identity and analytics.
                    loginState.postValue(stateProfile)
                    if (stateProfile.status == Status.SUCCESS) {
                        finishLogin(authProvider, activity)
                        // Navigation waits for ensureSessionThenRoute, which may first refresh
                        // chat tokens asynchronously.
                        ensureSessionThenRoute(activity)
                    } else {
                        loginState.postValue(stateProfile)
                        // Failure path: the loading indicator is dismissed and the failure is
                        // recorded in GTM and as a failed auth event for authProvider. The GTM
                        // label is the server message or the general error text.
                        sessionManager?.dismissLoading()
                        reportLoginError(
                            stateProfile.msg ?: appContext.getString(R.string.general_error),
                            null
                        )
                        trackAuthEvent(
                            authProvider,
                            GtmTracker.action,
                            AnalyticsEventLabel.FAIL,
                            "none"
                        )
                    }
                },
                { throwable ->
                    if (!activity.isFinishing) {
                        // rateLimit is false, so an HTTP 429 here is handled by the general
                        // error-body parsing, not by the rate-limit message.
                        handleLoginError(throwable, false, false, authProvider)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun showWelcomeToast(context: Context, isSignUp: Boolean) {
        // Posting to the main looper lets this run from any thread. Sign-up shows the auto-sign-in
        // text for a long duration and sign-in shows a short one.
        Handler(Looper.getMainLooper()).post {
            if (isSignUp) {
                Toast.makeText(
                    context.applicationContext,
                    R.string.user_account_auto_sign_in,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    context.applicationContext,
                    R.string.user_account_sign_in,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Registers an e-mail account and then loads the profile like a normal login. There is no
     * subscribeOn here, unlike the sign-in calls, so the thread the request starts on depends on
     * the repository.
     */
    fun signUp(
        activity: FragmentActivity,
        loginType: AuthProvider,
        email: String,
        password: String,
        passwordConfirmation: String,
        pdpaOptIn: Boolean
    ) {
        // The body carries the raw e-mail, both password fields and the PDPA flag. Whether the two
        // passwords match is left to the server.
        val jsonRequest = JsonObject()
        jsonRequest.addProperty("email", email)
        jsonRequest.addProperty("pdpa_opt_in", pdpaOptIn)
        jsonRequest.addProperty("password", password)
        jsonRequest.addProperty("verification_password", passwordConfirmation)

        nuAuthRepository.signUp(jsonRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { authState ->
                    if (activity.isFinishing) return@subscribe
                    if (authState.status == Status.SUCCESS) {
                        // Marked as logged in before the profile request, so the flag stays true
                        // even if fetchProfile then fails.
                        UserAccount.userData.isLogin = true

                        // The request always uses the EMAIL type value, while fetchProfile and its
                        // analytics receive the loginType argument.
                        val requestUserAccount = NuAuthRequest(
                            loginType = AuthProvider.EMAIL.value,
                            email = email,
                            password = password
                        )

                        fetchProfile(activity, loginType, requestUserAccount)
                    } else {
                        // setValue is allowed here because the result is observed on the main
                        // thread.
                        loginState.setValue(authState)
                        sessionManager?.dismissLoading()
                        trackAuthEvent(
                            loginType,
                            GtmTracker.action,
                            AnalyticsEventLabel.FAIL,
                            "none"
                        )
                    }
                },
                { throwable ->
                    if (activity.isFinishing) return@subscribe
                    handleLoginError(throwable, true, false, loginType)
                }
            )
            .addTo(disposables)
    }

    /**
     * Sends the provider token body built by the Facebook or Google handler. On success it fills
     * blank profile fields from that body, saves the user, publishes success, then finishes the
     * login and routes.
     */
    fun socialLogin(activity: FragmentActivity, loginType: AuthProvider, jsonRequest: JsonObject) {
        try {
            nuAuthRepository.socialSignIn(loginType, jsonRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { stateProfile ->
                        sessionManager?.dismissLoading()
                        if (activity.isFinishing) return@subscribe
                        if (stateProfile.status == Status.SUCCESS) {
                            if (loginType == AuthProvider.FACEBOOK) {
                                val user: User = UserAccount.userData
                                // The Facebook handler always adds fb_avatar_url, using an empty
                                // string when it has no picture URL. An empty URL can therefore be
                                // copied into all three avatar fields.
                                if (user.profilePicture.isNullOrBlank() && !jsonRequest.get("fb_avatar_url").isJsonNull) {
                                    val avatarUrl = jsonRequest.get(
                                        "fb_avatar_url"
                                    ).asString
                                    user.avatarUrl = avatarUrl
                                    user.avatar = avatarUrl
                                    user.imageUrl = avatarUrl
                                }
                            } else if (loginType == AuthProvider.GOOGLE) {
                                val user: User = UserAccount.userData
                                if (user.profilePicture.isNullOrBlank()) {
                                    // handleGoogleSignInResult always adds g_avatar_url, empty
                                    // when the account has no photo, so get() returns a value here
                                    // and only a JSON null is skipped.
                                    if (!jsonRequest.get(
                                            "g_avatar_url"
                                        ).isJsonNull
                                    ) {
                                        val avatarUrl = jsonRequest.get(
                                            "g_avatar_url"
                                        ).asString
                                        user.avatarUrl = avatarUrl
                                        user.avatar = avatarUrl
                                        user.imageUrl = avatarUrl
                                    }
                                }
                            }

                            val user: User = UserAccount.userData
                            // Names are filled only when the profile has them blank. Gson's
                            // addProperty stores a null String as JsonNull, so a Google account
                            // with no given name is skipped by the isJsonNull check.
                            if (user.firstname.isBlank() && jsonRequest.has("firstname") && !jsonRequest.get(
                                    "firstname"
                                )
                                    .isJsonNull
                            ) {
                                user.firstname = jsonRequest.get("firstname").asString
                            }

                            if (user.lastname.isBlank() && jsonRequest.has("lastname") && !jsonRequest.get(
                                    "lastname"
                                ).isJsonNull
                            ) {
                                user.lastname = jsonRequest.get("lastname").asString
                            }

                            // Saves the merged name and avatar changes to preferences before the
                            // login is published and finished.
                            UserAccount.saveUserDataPreferences(appContext)

                            loginState.postValue(stateProfile)
                            UserAccount.userData.isLogin = true

                            finishLogin(loginType, activity)
                            ensureSessionThenRoute(activity)
                        } else {
                            loginState.postValue(stateProfile)
                            sessionManager?.dismissLoading()

                            // Without a server message the GTM label falls back to the
                            // INTERNAL_SERVER_ERROR code text.
                            val errorCode = stateProfile.msg ?: ErrorCode.INTERNAL_SERVER_ERROR.toString()

                            // GTM {{
                            reportLoginError(errorCode, loginType)
                            // }}
                        }
                    },
                    { throwable ->
                        sessionManager?.dismissLoading()
                        if (activity.isFinishing) return@subscribe
                        handleLoginError(throwable, false, false, loginType)
                    }
                )
                .addTo(disposables)
        } catch (e: UndeliverableException) {
            // Only exceptions thrown while the chain is set up and subscribed here are caught.
            // Errors from the stream itself go to the error callback.
            CrashReporter.reporter.recordException(e)
        }
    }

    /**
     * Signs in with an e-mail request. A success with no response body means the session is ready
     * and the profile is loaded; a success carrying a body means another step is needed, so the
     * request is kept for submitOtp.
     */
    fun login(activity: FragmentActivity, loginType: AuthProvider, requestUserAccount: NuAuthRequest) {
        nuAuthRepository.signIn(requestUserAccount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { state ->
                    if (activity.isFinishing) return@subscribe
                    if (state.status == Status.SUCCESS) {
                        val user = state.response

                        if (user == null) {
                            UserAccount.userData.isLogin = true

                            fetchProfile(activity, loginType, requestUserAccount)
                        } else {
                            if (user is NuAuthAccount) {
                                // The challenge token is copied onto the request, so submitOtp
                                // later sends it together with the OTP.
                                requestUserAccount.challengeToken = user.challengeToken
                            }

                            setPendingRequest(requestUserAccount)
                            // Observers get the success state with its non-null response, which is
                            // different from the state that follows a completed login.
                            loginState.setValue(state)
                        }
                    } else {
                        loginState.postValue(state)
                        sessionManager?.dismissLoading()
                        reportLoginError(
                            state.msg ?: appContext.getString(R.string.general_error),
                            loginType
                        )
                    }
                },
                { throwable ->
                    if (activity.isFinishing) {
                        return@subscribe
                    }
                    // rateLimit is true only on this path, so an HTTP 429 from sign-in gets the
                    // rate-limit message.
                    handleLoginError(throwable, false, true, loginType)
                }
            )
            .addTo(disposables)
    }

    // Validate the e-mail/password form and start an e-mail login when it is valid.
    fun validateAndLogin(activity: FragmentActivity, email: String, password: String) {
        // The offline check comes first, so no field errors are posted while offline.
        if (rejectIfOffline()) return

        var isValid = true

        val mapErrors: MutableMap<FieldError, String> = LinkedHashMap()

        if (email.isBlank()) {
            isValid = false
            mapErrors[FieldError.EMAIL] =
                appContext.getString(R.string.email_is_required)
        } else if (!email.isBlank() && email.trim().length >= 80) {
            isValid = false
            mapErrors[FieldError.EMAIL] =
                appContext.getString(R.string.contact_email_max)
        } else if (!email.isBlank()) {
            val value = email.trim()
            // This requires a domain ending of 2 or more letters.
            val emailPattern =
                "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"

            if (!value.matches(emailPattern.toRegex())) {
                isValid = false
                mapErrors[FieldError.EMAIL] =
                    appContext.getString(R.string.contact_email_invalid)
            }
        }

        // The password is not trimmed. Four spaces count as blank, "abcd" is too short, and
        // "abcde" passes.
        if (password.isBlank()) {
            isValid = false
            mapErrors[FieldError.PASSWORD] =
                appContext.getString(R.string.please_enter_your_password)
        } else if (!password.isBlank() && password.length < 5) {
            isValid = false
            mapErrors[FieldError.PASSWORD] =
                appContext.getString(R.string.contact_pass_min)
        }

        if (isValid) {
            // Posts loading, then an empty error map, which clears any field errors shown from an
            // earlier attempt.
            loginState.postValue(ResourceState.loading())
            validationErrors.postValue(mapErrors)

            // The request uses the e-mail exactly as typed, not the trimmed value that was
            // validated, and sets the account type to PRIVATE.
            val requestUserAccount = NuAuthRequest(
                loginType = AuthProvider.EMAIL.value,
                email = email,
                password = password,
                deviceId = AppConfig2.apiSecret,
                accountType = AccountType.PRIVATE.value
            )

            login(activity, AuthProvider.EMAIL, requestUserAccount)
        } else {
            // When the form is invalid at least one key is in the map, so a label is always
            // chosen. Both fields bad gives INCORRECT_EMAIL_OR_PASSWORD, e-mail only gives
            // EMPTY_EMAIL or INCORRECT_EMAIL, and password only gives INCORRECT_PASSWORD.
            var eventLabel: EventLabel? = null

            if (mapErrors.containsKey(FieldError.EMAIL)
                && mapErrors.containsKey(FieldError.PASSWORD)
            ) {
                eventLabel = EventLabel.INCORRECT_EMAIL_OR_PASSWORD
            } else if (mapErrors.containsKey(FieldError.EMAIL)) {
                eventLabel = if (email.isBlank()) EventLabel.EMPTY_EMAIL else EventLabel.INCORRECT_EMAIL
            } else if (mapErrors.containsKey(FieldError.PASSWORD)) {
                eventLabel = EventLabel.INCORRECT_PASSWORD
            }

            if (eventLabel != null) {
                // GTM {{
                GtmTracker.trackActionWithLabels(
                    activity,
                    EventAction.SIGNIN,
                    ScreenName.USER_ACCOUNT,
                    EventLabel.ERROR.value,
                    eventLabel.value
                )
                // }}
            }

            // Posted after tracking so the form shows every field error at once.
            validationErrors.postValue(mapErrors)
        }
    }

    // Kick off Facebook login flow and check the e-mail permission as soon as the SDK callback fires.
    fun loginWithFacebook(activity: FragmentActivity, loginButton: LoginButton) {
        // Set before the offline check, so it is true even when the flow stops there.
        loginStarted = true

        if (rejectIfOffline()) return

        // A new manager replaces any earlier one. onActivityResult always forwards to the latest
        // manager, which is the one the button callback below is registered with.
        facebookCallbackManager = CallbackManager.Factory.create()

        val callback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // After the SDK login succeeds, a Graph "me" request fetches the profile. Its
                // callback either builds the socialLogin body or, when there is no profile or the
                // e-mail permission was declined, explains the problem and offers to ask again.
                loginState.postValue(
                    ResourceState.loading()
                )

                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken
                ) { jsonObject: JSONObject?, response ->

                    val tokenObject = loginResult.accessToken
                    // With no token, the user sees an error state and a toast, the failure is
                    // logged and tracked, and the Graph callback stops.
                    if (tokenObject == null) {
                        loginState.postValue(
                            ResourceState.error(
                                null,
                                appContext.getString(R.string.error_login)
                            )
                        )
                        Toast.makeText(
                            appContext,
                            R.string.error_login, Toast.LENGTH_SHORT
                        ).show()

                        logError(
                            "Facebook loginResult.getAccessToken() NULL ",
                            null
                        )

                        // GTM {{
                        trackAuthEvent(
                            AuthProvider.FACEBOOK,
                            GtmTracker.action,
                            AnalyticsEventLabel.FAIL,
                            "none"
                        )
                        // }}
                        return@newMeRequest
                    }
                    val arr = loginResult.accessToken
                        .declinedPermissions
                    var fbEmail: String = ""
                    var fbAvatarUrl: String? = null
                    // Continues only when Graph returned an object and the user did not decline
                    // the email permission. Either failure leads to the retry dialog branch.
                    if (jsonObject != null && !arr.contains("email")) {
                        Logger.debug(
                            "GraphObject : $jsonObject"
                        )
                        Logger.debug(
                            "GraphResponse : $response"
                        )

                        // The picture URL is read from picture.data.url and stays null when either
                        // object is missing.
                        val fbPictureObject = jsonObject.optJSONObject("picture")
                        if (fbPictureObject != null) {
                            val fbDataObject = fbPictureObject.optJSONObject("data")
                            if (fbDataObject != null) {
                                fbAvatarUrl = fbDataObject.optString("url")
                            }
                        }

                        // For example, with id 123, no e-mail and a non-blank facebookDomain, the
                        // e-mail becomes "123@" followed by that domain.
                        if (jsonObject.optString("email")
                                .isEmpty() && !facebookDomain.isBlank()
                        ) {
                            fbEmail = jsonObject.optString("id") + "@" + facebookDomain
                        } else {
                            fbEmail = jsonObject.optString("email")
                        }

                        // All Facebook fields come from the Graph object. optString returns an
                        // empty string for missing names, so firstname and lastname are never JSON
                        // null here.
                        val requestUserAccount = JsonObject()
                        requestUserAccount.addProperty("email", fbEmail)
                        requestUserAccount.addProperty("fb_token", loginResult.accessToken.token)
                        requestUserAccount.addProperty("fb_user_id", jsonObject.optString("id"))
                        requestUserAccount.addProperty("firstname", jsonObject.optString("first_name"))
                        requestUserAccount.addProperty("lastname", jsonObject.optString("last_name"))
                        requestUserAccount.addProperty("fb_avatar_url", fbAvatarUrl ?: "")

                        socialLogin(activity, AuthProvider.FACEBOOK, requestUserAccount)
                    } else {
                        // The user gets an error state, the failure is tracked, and the SDK
                        // session is logged out, so a retry starts from scratch.
                        loginState.postValue(
                            ResourceState.error(
                                null,
                                appContext.getString(R.string.facebook_title)
                            )
                        )

                        // GTM {{
                        trackAuthEvent(
                            AuthProvider.FACEBOOK,
                            GtmTracker.action,
                            AnalyticsEventLabel.FAIL,
                            "none"
                        )
                        // }}

                        LoginManager.getInstance()
                            .logOut()
                        // The dialog needs a live activity. When it is closing the flow ends after
                        // the logout.
                        if (activity.isFinishing) return@newMeRequest
                        AlertDialog.Builder(activity, R.style.MudahDialogStyle)
                            .setTitle(R.string.facebook_title)
                            .setView(R.layout.dialog_fb_msg)
                            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                                val arrPermissions: Collection<String> =
                                    facebookPermissions.split(",").map { it.trim() }
                                // Pressing OK asks again for the permissions parsed from
                                // facebookPermissions. Its result arrives through the same
                                // callback manager.
                                LoginManager.getInstance()
                                    .logInWithReadPermissions(activity, arrPermissions)
                            }
                            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, id: Int -> dialog.dismiss() }
                            .show()
                    }
                }

                val bundle = Bundle()
                // These fields decide what the Graph callback can read; email and picture feed the
                // socialLogin body.
                bundle.putString("fields", "id,first_name,last_name,email,gender,picture")
                request.parameters = bundle
                // Runs asynchronously, so onSuccess returns before the Graph callback above runs.
                request.executeAsync()
            }

            override fun onCancel() {
                // Cancelling posts a cancel state, not an error, records a fail event and logs the
                // SDK session out.
                loginState.postValue(
                    ResourceState.cancel(
                        activity.getString(
                            R.string.login_cancel
                        )
                    )
                )

                // GTM {{
                trackAuthEvent(
                    AuthProvider.FACEBOOK,
                    GtmTracker.action,
                    AnalyticsEventLabel.FAIL,
                    "none"
                )
                // }}

                LoginManager.getInstance()
                    .logOut()
            }

            override fun onError(error: FacebookException) {
                // SDK errors are posted as they are, logged to the crash reporter and tracked as a
                // failed Facebook login.
                loginState.postValue(
                    ResourceState.error(error)
                )
                logError(
                    "FacebookException : " + error.message,
                    error
                )

                // GTM {{
                trackAuthEvent(
                    AuthProvider.FACEBOOK,
                    GtmTracker.action,
                    AnalyticsEventLabel.FAIL,
                    "none"
                )
                // }}
            }
        }

        // The callback is only registered here. The SDK invokes it only after the host forwards
        // activity results through onActivityResult.
        loginButton.setPermissions(facebookPermissions)
        facebookCallbackManager?.let { callbackManager ->
            loginButton.registerCallback(
                callbackManager,
                callback
            )
        }
    }

    // Kick off Google login flow by launching the Google sign-in intent.
    fun loginWithGoogle(activity: FragmentActivity) {
        // Set before the offline check, so it is true even when the flow stops there.
        loginStarted = true

        if (rejectIfOffline()) return

        val signInIntent = googleSignInClient.signInIntent
        // The result comes back through the host activity's onActivityResult, which must forward
        // it to this class's onActivityResult.
        activity.startActivityForResult(signInIntent, googleSignInRequestCode)
    }

    // Route the result of onActivityResult to either facebookCallbackManager or handleGoogleSignInResult().
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (googleSignInRequestCode == requestCode) {
            handleGoogleSignInResult(activity, data)
        } else {
            // Non-Google results are forwarded only when a Facebook login has created a manager.
            facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleGoogleSignInResult(activity: FragmentActivity, data: Intent?) {
        // Loading is posted before the result is parsed, so every outcome below replaces it with
        // an error, a cancel or the socialLogin result.
        loginState.postValue(ResourceState.loading())
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult throws ApiException when the sign-in intent holds a failure, which is
            // handled by the catch blocks below.
            val signInAccount = task.getResult(ApiException::class.java)

            if (signInAccount == null) {
                // The dialog helper also posts the error state, so the UI leaves the loading
                // state.
                showLoginErrorDialog(activity, R.string.google_msg_no_account)

                // GTM {{
                trackAuthEvent(
                    AuthProvider.GOOGLE,
                    GtmTracker.action,
                    AnalyticsEventLabel.FAIL,
                    "none"
                )
                // }}

                return
            }

            val email = signInAccount.email

            // An account without an e-mail is rejected and is not sent to socialLogin.
            if (email.isNullOrBlank()) {
                showLoginErrorDialog(activity, R.string.google_msg_no_email)

                // GTM {{
                trackAuthEvent(
                    AuthProvider.GOOGLE,
                    GtmTracker.action,
                    AnalyticsEventLabel.FAIL,
                    "none"
                )
                // }}
            } else {
                var avatarUrl = ""

                if (signInAccount.photoUrl != null) {
                    // The size parameter is added as plain text, so a photo URL ending
                    // "/photo.jpg" becomes "/photo.jpg?size=200".
                    avatarUrl = signInAccount.photoUrl?.toString() + "?size=200"
                }

                val requestUserAccount = JsonObject()
                requestUserAccount.addProperty("email", signInAccount.email)
                // The ID token is present because initGoogleSignIn requests it for the web client
                // ID.
                requestUserAccount.addProperty("google_token", signInAccount.idToken)
                requestUserAccount.addProperty("g_user_id", signInAccount.id)
                requestUserAccount.addProperty("firstname", signInAccount.givenName)
                requestUserAccount.addProperty("lastname", signInAccount.familyName)
                requestUserAccount.addProperty("g_avatar_url", avatarUrl)

                socialLogin(activity, AuthProvider.GOOGLE, requestUserAccount)
            }
        } catch (e: ApiException) {
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                // Cancelling signs the client out and posts a cancel state. The fail event below
                // is recorded for cancels as well.
                googleSignInClient.signOut()
                loginState.postValue(
                    ResourceState.cancel(
                        activity.getString(
                            R.string.login_cancel
                        )
                    )
                )
            } else {
                val error = e.message
                // Non-cancel API errors are recorded, then handleGoogleSignInFailure signs out,
                // posts the message and shows a toast.
                CrashReporter.reporter.recordException(e)
                handleGoogleSignInFailure(error)
            }

            // GTM {{
            trackAuthEvent(
                AuthProvider.GOOGLE,
                GtmTracker.action,
                AnalyticsEventLabel.FAIL,
                "none"
            )
            // }}
        } catch (e: Exception) {
            val error = e.message
            // Any other exception during parsing gets the same handling as a non-cancel API error.
            CrashReporter.reporter.recordException(e)
            handleGoogleSignInFailure(error)

            // GTM {{
            trackAuthEvent(
                AuthProvider.GOOGLE,
                GtmTracker.action,
                AnalyticsEventLabel.FAIL,
                "none"
            )
            // }}
        }
    }

    /**
     * Completes a challenged e-mail login. The OTP is added to the pending request and its
     * password removed, then the request is verified; on success the profile is loaded with that
     * same request.
     */
    fun submitOtp(activity: FragmentActivity?, otp: String?) {
        pendingRequest?.let {
            it.otp = otp
            it.password = null
        }

        // Verification runs even when pendingRequest is null; what a null request does is up to
        // the repository.
        nuAuthRepository.verifyOtp(pendingRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { authState ->
                    if (authState.status == Status.SUCCESS) {
                        // On success otpState is set first, then the login flag, then the profile
                        // fetch, which runs only when an activity and a pending request are both
                        // present.
                        otpState.setValue(authState)

                        UserAccount.userData.isLogin = true

                        if (activity != null) {
                            val request = getPendingRequest()
                            if (request != null) {
                                fetchProfile(activity, AuthProvider.EMAIL, request)
                            }
                        }
                    } else {
                        // Failed verification states go to loginState, not otpState, so OTP
                        // observers only see successes and thrown errors.
                        loginState.postValue(authState)

                        val errorCode = authState.msg
                            ?: appContext.getString(R.string.general_error)

                        reportLoginError(errorCode, null)
                    }
                },
                { throwable ->
                    if (throwable is HttpException) {
                        // An HTTP error body is parsed as Errors for the OTP screen; any other
                        // throwable is wrapped as it is.
                        val json = throwable.response()?.errorBody()?.string()
                        val errors = Gson().fromJson(json, Errors::class.java)
                        otpState.setValue(ResourceState.error(errors))
                        return@subscribe
                    }
                    otpState.setValue(ResourceState.error(throwable))
                }
            )
            .addTo(disposables)
    }

    fun forceLogout(context: Context) {
        // Logs out with AUTO_LOGOUT through a session manager built on the Application.
        SessionManager(application).logout(application, LogoutType.AUTO_LOGOUT)
    }

    /**
     * Sends the e-mail as the only field. Successful states, including failure states returned by
     * the server, go straight to forgotPasswordState.
     */
    fun forgotPassword(email: String) {
        val jsonBody = HashMap<String, Any>()
        jsonBody["email"] = email

        nuAuthRepository.forgotPassword(jsonBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { authState ->
                    forgotPasswordState.setValue(authState)
                },
                { throwable ->
                    if (throwable is HttpException && throwable.code() == ErrorCode.BAD_REQUEST.code) {
                        // For HTTP 400 the body is parsed as Auth and its message goes with the
                        // error. If there is no response, nothing is posted.
                        val response = throwable.response()
                        if (response != null) {
                            val json = response.errorBody()?.string()
                            val auth = Gson().fromJson(json, Auth::class.java)
                            forgotPasswordState.setValue(ResourceState.error(throwable, auth?.message))
                        }
                        return@subscribe
                    } else {
                        forgotPasswordState.setValue(ResourceState.error(throwable))
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Collects the stored session and chat tokens plus the user ID for the profile request. Any
     * value the repository does not have is sent as an empty string.
     */
    fun buildAuthHeaders(): HashMap<String, Any> {
        val headers = HashMap<String, Any>()
        headers["blocket_token"] = nuAuthRepository.getBlocketToken() ?: ""
        headers["access_token"] = nuAuthRepository.getAccessToken() ?: ""
        headers["refresh_token"] = nuAuthRepository.getRefreshToken() ?: ""
        headers["chat_access_token"] = nuAuthRepository.getChatAccessToken() ?: ""
        headers["chat_refresh_token"] = nuAuthRepository.getChatRefreshToken() ?: ""
        headers["user_id"] = nuAuthRepository.getUserId() ?: ""
        return headers
    }

    fun getOtpState(): LiveData<ResourceState> = otpState

    fun getForgotPasswordState(): LiveData<ResourceState> = forgotPasswordState

    fun getNuAuthAccounts(): List<NuAuthAccount> = nuAuthRepository.getStoredAccounts()

    fun clearSession() = nuAuthRepository.clearAccounts()

    /**
     * Moves stored tokens from migrated accounts into the current token store. The callback always
     * receives true, on success and on error.
     */
    fun migrateAuthData(onCompleteCallback: (Boolean) -> Unit) {
        nuAuthRepository.observeMigratedAccounts()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { nuAuthAccounts ->
                    if (nuAuthAccounts.isNotEmpty()) {
                        // Exactly one account: its encrypted tokens are decrypted and saved, and
                        // the third token is stored as read, without decryption; a decryption that
                        // returns null saves an empty string. More than one account: all are
                        // cleared without saving; none: nothing changes.
                        if (nuAuthAccounts.size == 1) {
                            val tokens = nuAuthAccounts[0]

                            nuAuthRepository.saveTokens(
                                AesGcmCrypter.decryptWithStoredKey(tokens.accessToken) ?: "",
                                AesGcmCrypter.decryptWithStoredKey(tokens.refreshToken) ?: "",
                                tokens.blocketToken,
                                AesGcmCrypter.decryptWithStoredKey(tokens.irisToken) ?: ""
                            )
                            nuAuthRepository.clearAccounts()
                        } else if (nuAuthAccounts.size > 1) {
                            nuAuthRepository.clearAccounts()
                        }
                    }

                    onCompleteCallback(true)
                },
                { throwable ->
                    onCompleteCallback(true)
                    // The error is reported to the crash reporter after the callback.
                    CrashReporter.reporter.recordThrowable(
                        throwable ?: Throwable("Migration token failed")
                    )
                }
            )
            .addTo(disposables)
    }

    fun getLoginState(): LiveData<ResourceState> = loginState

    fun getValidationErrors(): LiveData<Map<FieldError, String>> = validationErrors

    fun getPendingRequest(): NuAuthRequest? = pendingRequest

    // Refresh the chat tokens first when none are stored, then continue to the next screen.
    private fun ensureSessionThenRoute(activity: FragmentActivity) {
        // Chat tokens are refreshed only when both are missing. If either one is stored, routing
        // happens at once.
        val specialChatAccessToken = nuAuthRepository.getChatAccessToken()
        val specialChatRefreshToken = nuAuthRepository.getChatRefreshToken()

        if (specialChatAccessToken.isNullOrEmpty() && specialChatRefreshToken.isNullOrEmpty()) {
            // validateRefreshToken calls its callback on every outcome, so navigation happens
            // whether the refresh succeeds or fails.
            validateRefreshToken(appContext) {
                navigateToMain(activity)
            }
        } else {
            navigateToMain(activity)
        }
    }

    fun logout(context: Context, logoutType: LogoutType) {
        // Builds a new session manager for the given context, separate from the one made in
        // initFromIntent.
        val sessionManager = SessionManager(context)
        sessionManager.logout(context.applicationContext, logoutType)
    }

    private fun navigateToMain(activity: FragmentActivity) {
        // Ad data is handed over only when both chat objects from initFromIntent are present.
        chatProduct?.let { ads ->
            chatProductAcAd?.let { acAd ->
                sessionManager?.setAdData(ads, acAd)
            }
        }

        // Only the SIGN_UP tab shows the longer auto-sign-in toast; every other tab shows the
        // sign-in toast.
        if (authTab == AuthEntryPoint.SIGN_UP) {
            showWelcomeToast(activity, true)
        } else {
            showWelcomeToast(activity, false)
        }

        // The original activity's extras are passed on, so the target screen gets the same
        // arguments the login screen got.
        sessionManager?.navigateTo(
            originScreen,
            activity.intent.extras,
            activity.applicationContext
        )
    }

    /**
     * Registers the device and sends the logged-in user to analytics, crash reporting and
     * attribution tools. It reads UserAccount.userData, so callers must have loaded or merged the
     * profile first.
     */
    private fun finishLogin(authProvider: AuthProvider, activity: FragmentActivity?) {
        (application as AppRouter).sessionActions().registerDevice()

        if (authProvider == AuthProvider.EMAIL) {
            GtmTracker.trackUserAccountEvent(
                activity ?: appContext,
                EventLabel.EMAIL.value
            )
        }

        val user: User = UserAccount.userData
        if (!user.userMemberId.isBlank()) {
            // The tracked user is switched only when a member ID exists.
            trackingManager?.changeUser(user.userMemberId)
        }

        val gson = GsonBuilder().create()
        // The user is serialized through Gson into a JSONObject so that region and subarea can be
        // read as strings with optString.
        val client = JSONObject(gson.toJson(UserAccount.userData))

        var region = ""
        // The stored region code is matched against each location ID after toInt(), ignoring case,
        // so a code "5" matches an ID of 5. There is no break, so the last match wins, and an
        // unmatched code leaves the name empty.
        if (!client.optString("region").isBlank()) {
            val locationAttributes = locationRepository.localLocation
            val regionValues = locationAttributes?.region?.values
            if (regionValues != null) {
                for (item in regionValues) {
                    val id = item.id ?: continue
                    if (client.optString("region").equals(
                            id.toInt().toString(),
                            true
                        )
                    ) {
                        region = item.name
                    }
                }
            }
        }

        var subarea = ""
        // Subareas are grouped, so each group's values are searched and the ID text is compared
        // with the stored subarea code. As with regions, the last match wins.
        if (!client.optString("subarea").isBlank()) {
            val locationAttributes = locationRepository.localLocation
            val subareaValues = locationAttributes?.subarea?.values
            if (subareaValues != null) {
                for (sub in subareaValues) {
                    if (sub.values.isNotEmpty()) {
                        for (values in sub.values) {
                            val id = values.id ?: continue
                            if (id.toString().equals(
                                    client.optString("subarea"),
                                    true
                                )
                            ) {
                                subarea = values.name
                            }
                        }
                    }
                }
            }
        }

        trackingManager?.syncUserProfile(client, region, subarea)

        val data: MutableMap<String, Any> =
            LinkedHashMap<String, Any>()
        // An empty map is passed; filling it is left to trackUserProperties.
        GtmTracker.trackUserProperties(activity ?: appContext, client, data, region, subarea)

        // The member ID becomes the crash and attribution user ID. The e-mail is sent to
        // attribution only when non-blank, hashed with SHA-256 by the SDK.
        CrashReporter.reporter.setUserId(UserAccount.userData.userMemberId)
        AppsFlyerLib.getInstance()
            .setCustomerUserId(UserAccount.userData.userMemberId)
        if (!UserAccount.userData.email.isBlank()) {
            AppsFlyerLib.getInstance().setUserEmails(
                AppsFlyerProperties.EmailsCryptType.SHA256,
                UserAccount.userData.email
            )
        }
        AppsFlyerTracker.logEvent(
            activity ?: appContext,
            "af_login",
            null
        )

        // GTM {{
        trackAuthEvent(
            authProvider,
            GtmTracker.action,
            AnalyticsEventLabel.SUCCESS,
            UserAccount.userData.userMemberId
        )

        // The page label follows the provider. Any provider other than Facebook or Google is
        // labelled as e-mail.
        when (authProvider) {
            AuthProvider.FACEBOOK -> GtmTracker.trackPageWithLabels(
                activity ?: appContext,
                GtmTracker.getPageTypeTriggerFrom(),
                GtmTracker.action,
                ScreenName.USER_ACCOUNT,
                EventLabel.FACEBOOK.value,
                GtmTracker.resolvePageType()
            )
            AuthProvider.GOOGLE -> GtmTracker.trackPageWithLabels(
                activity ?: appContext,
                GtmTracker.getPageTypeTriggerFrom(),
                GtmTracker.action,
                ScreenName.USER_ACCOUNT,
                EventLabel.GOOGLE.value,
                GtmTracker.resolvePageType()
            )
            else -> GtmTracker.trackPageWithLabels(
                activity ?: appContext,
                GtmTracker.getPageTypeTriggerFrom(),
                GtmTracker.action,
                ScreenName.USER_ACCOUNT,
                EventLabel.EMAIL.value,
                GtmTracker.resolvePageType()
            )
        }
        // }}
    }

    /**
     * Asks the repository to validate or refresh the session, logs the chat service in when the
     * tokens allow it, and always ends by calling completeCallback once.
     */
    fun validateRefreshToken(
        applicationContext: Context,
        completeCallback: () -> Unit
    ) {
        nuAuthRepository.refreshValidateToken()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { authState ->
                    if (authState == ResourceState.success()) {
                        // Success is detected by equality with ResourceState.success(). The chat
                        // login runs only when the user ID and both chat tokens are all non-null.
                        val chatService = ChatServiceFactory.createChatService()

                        nuAuthRepository.getUserId()?.let { userId ->
                            nuAuthRepository.getChatAccessToken()?.let { accessToken ->
                                nuAuthRepository.getChatRefreshToken()?.let { refreshToken ->
                                    chatService?.login(userId, accessToken, refreshToken) { }
                                }
                            }
                        }
                    }
                    completeCallback()
                },
                { throwable ->
                    if (throwable is HttpException) {
                        // 400, 401 and 403 end the session: the error is logged, a message is
                        // taken from the first error detail when the body parses, and the user is
                        // logged out automatically.
                        if (throwable.code() == ErrorCode.BAD_REQUEST.code
                            || throwable.code() == ErrorCode.UNAUTHORIZED.code
                            || throwable.code() == ErrorCode.FORBIDDEN.code
                        ) {
                            CrashReporter.reporter.logMessage("ApiResponseError -> " + throwable.message)
                            val response = throwable.response()
                            var errorMessage: String? = "invalid or unauthurized"
                            if (response != null) {
                                CrashReporter.reporter.logMessage(
                                    "BaseActivity : ApiResponseError -> " + AppHelpers.readResponseBody(
                                        response.errorBody()
                                    )
                                )

                                response.errorBody()?.let { errorBody ->
                                    val responseErrors = try {
                                        Gson().fromJson(
                                            errorBody.string(),
                                            Errors::class.java
                                        ) as Errors
                                    } catch (e: Exception) {
                                        // A body that cannot be parsed also causes a logout. The
                                        // callback runs here and the method returns, so
                                        // completeCallback still runs only once.
                                        CrashReporter.reporter.recordException(
                                            RemoteException("invalid or unauthurized")
                                        )
                                        logout(applicationContext, LogoutType.AUTO_LOGOUT)

                                        completeCallback()
                                        return@subscribe
                                    }

                                    val errorList = responseErrors.errors
                                    if (!errorList.isNullOrEmpty()) {
                                        errorMessage = errorList.first().detail
                                    }
                                }
                            }

                            CrashReporter.reporter.recordException(RemoteException(errorMessage))
                            logout(applicationContext, LogoutType.AUTO_LOGOUT)
                        } else {
                            CrashReporter.reporter.logMessage("ApiResponseErrorCode -> " + throwable.code())
                            CrashReporter.reporter.logMessage("ApiResponseError -> " + throwable.message)
                            val response = throwable.response()
                            if (response != null) {
                                CrashReporter.reporter.logMessage(
                                    "BaseActivity : ApiResponseError -> " + AppHelpers.readResponseBody(
                                        response.errorBody()
                                    )
                                )
                            }
                            CrashReporter.reporter.recordException(
                                RemoteException("Internal Server error or Unknown")
                            )
                        }
                    }

                    completeCallback()
                }
            )
            .addTo(disposables)
    }

    /**
     * Turns a thrown login error into a code and a user-facing message, publishes them on
     * loginState and records the failure. isSignUp does not affect the result.
     */
    internal fun handleLoginError(
        throwable: Throwable?,
        isSignUp: Boolean = false,
        rateLimit: Boolean = false,
        authProvider: AuthProvider
    ) {
        sessionManager?.dismissLoading()

        // The code starts as the INTERNAL_SERVER_ERROR text and is replaced by the HTTP status for
        // HTTP errors, so a 401 gives "401".
        var code = ErrorCode.INTERNAL_SERVER_ERROR.toString()
        var errorMessage: String?
        if (throwable is HttpException) {
            try {
                code = throwable.code().toString()

                // A 429 on the sign-in path uses the configured rate-limit message when the body
                // is empty. Otherwise it uses the first error title, falling back to the bundled
                // rate-limit string when there are no errors or the title is blank.
                if (rateLimit && throwable.code() == ErrorCode.TOO_MANY_REQUESTS.code) {
                    val errorBody = throwable.response()?.errorBody()
                    errorMessage = if (errorBody == null || errorBody.contentLength() <= 0L) {
                        val authConfig = getAuthConfig()

                        authConfig?.rateLimitConfig?.signin_error_message
                            ?: appContext.getString(R.string.rate_limit_signin_error_message)
                    } else {
                        val localErrors =
                            Gson()
                                .fromJson(errorBody.string(), Errors::class.java) as Errors
                        val errorTitle = localErrors.errors.getOrNull(0)?.title

                        // check if content body has error fields
                        if (localErrors.errors.isEmpty() || errorTitle == null || errorTitle.isBlank()) {
                            appContext.getString(R.string.rate_limit_signin_error_message)
                        } else {
                            errorTitle
                        }
                    }
                } else {
                    // Other HTTP errors are read as ErrorException. The message is the first
                    // error's detail, then its errorMessage, then the exception text; any parsing
                    // exception here falls back to the general error string.
                    val gson = GsonBuilder().create()
                    val errorBody = throwable.response()?.errorBody()

                    val errorException = gson.fromJson(
                        errorBody?.string(),
                        ErrorException::class.java
                    )

                    errorMessage = if (errorException.errors.isNotEmpty()) {
                        errorException.errors.first().detail
                    } else if (!errorException.errorMessage.isBlank()) {
                        errorException.errorMessage
                    } else {
                        throwable.localizedMessage
                    }
                }
            } catch (e: Exception) {
                logError(e.localizedMessage, e)
                errorMessage = appContext.getString(R.string.general_error)
            }
        } else if (throwable is UnknownHostException) {
            // DNS failures get the no-connection message. Every other non-HTTP throwable,
            // including null, gets the general error.
            logError(throwable.localizedMessage, throwable)
            errorMessage =
                appContext.getString(R.string.no_connection_error_message)
        } else {
            logError(throwable?.localizedMessage, throwable)
            errorMessage = appContext.getString(R.string.general_error)
        }

        // GTM {{
        reportLoginError(code, null)
        // }}

        val eventAction: String = when (authTab) {
            // SIGN_UP gives "signup" and SIGN_IN gives "signin"; any other tab leaves the error
            // entry's action empty.
            AuthEntryPoint.SIGN_UP -> "signup"
            AuthEntryPoint.SIGN_IN -> "signin"
            else -> ""
        }

        // setValue updates the value at once but must run on the main thread; the callers'
        // subscribe callbacks observe on the main thread. The single error entry holds the code,
        // the action, an empty field and the message, with the general error used when the message
        // is null.
        loginState.setValue(
            ResourceState.error(
                null, errorMessage, Errors(
                    listOf(
                        com.melnotix.model.error.Error(
                            code, eventAction, "",
                            if ((errorMessage != null)) errorMessage else appContext.getString(
                                R.string.general_error
                            )
                        )
                    )
                )
            )
        )

        // GTM {{
        trackAuthEvent(authProvider, GtmTracker.action, AnalyticsEventLabel.FAIL, "none")
        // }}
    }

    /**
     * Chooses the analytics label and fills errorDetail as a side effect. A SIGNIN or SIGNUP
     * failure copies loginState's current message or first error detail; everything else is
     * labelled complete with a summary message.
     */
    private fun resolveAuthAction(action: EventAction, result: AnalyticsEventLabel): AnalyticsEventLabel {
        val eventLabel: AnalyticsEventLabel
        if (action.value == EventAction.SIGNIN.value) {
            if (result.value == AnalyticsEventLabel.FAIL.value) {
                // loginState.value changes at once after setValue, but after postValue only when
                // the main thread runs the posted update, so this can read the state from before a
                // recent post.
                val errorMessage: String? = loginState.value?.msg
                errorDetail = errorMessage
                    ?: loginState.value?.errors?.errors?.first()?.detail
                eventLabel = AnalyticsEventLabel.ACTION_SIGN_IN_FAIL
            } else {
                eventLabel = AnalyticsEventLabel.ACTION_COMPLETE
                errorDetail = buildTrackingMessage(action, eventLabel)
            }
        } else if (action.value == EventAction.SIGNUP.value) {
            if (result.value == AnalyticsEventLabel.FAIL.value) {
                val errorMessage: String? = loginState.value?.msg
                errorDetail = errorMessage
                    ?: loginState.value?.errors?.errors?.first()?.detail
                eventLabel = AnalyticsEventLabel.ACTION_SIGNUP_FAIL
            } else {
                eventLabel = AnalyticsEventLabel.ACTION_COMPLETE
                errorDetail = buildTrackingMessage(action, eventLabel)
            }
        } else {
            eventLabel = AnalyticsEventLabel.ACTION_COMPLETE
            errorDetail = buildTrackingMessage(action, eventLabel)
        }
        return eventLabel
    }

    /**
     * The label must be resolved before the event is sent, because that step writes the
     * errorDetail value passed below. User properties are refreshed before each event.
     */
    private fun trackAuthEvent(
        authProvider: AuthProvider,
        action: EventAction,
        result: AnalyticsEventLabel,
        userId: String
    ) {
        AnalyticsTracker().updateUserProperties(appContext)

        val eventLabel = resolveAuthAction(action, result)
        AnalyticsTracker().trackUserAction(
            toLoginSource(action),
            toLoginType(authProvider),
            result,
            AnalyticsEventLabel.PRIVATE,
            eventLabel,
            userId,
            errorDetail,
            "none"
        )
    }

    /**
     * Only SIGNIN and SIGNUP map to a login or sign-up category; any other action gives NONE.
     */
    private fun toLoginSource(action: EventAction): EventCategory {
        return when (action) {
            EventAction.SIGNIN -> EventCategory.LOGIN
            EventAction.SIGNUP -> EventCategory.SIGN_UP
            else -> EventCategory.NONE
        }
    }

    /**
     * Providers other than Facebook and Google, including e-mail, are reported as EMAIL.
     */
    private fun toLoginType(authProvider: AuthProvider): AnalyticsEventLabel {
        return when (authProvider) {
            AuthProvider.FACEBOOK -> AnalyticsEventLabel.FACEBOOK
            AuthProvider.GOOGLE -> AnalyticsEventLabel.GOOGLE
            else -> AnalyticsEventLabel.EMAIL
        }
    }

    /**
     * For example, SIGNIN with ACTION_COMPLETE gives "Login Private - " followed by that label's
     * value; actions other than SIGNIN and SIGNUP give an empty string.
     */
    private fun buildTrackingMessage(action: EventAction, result: AnalyticsEventLabel): String {
        return when (action) {
            EventAction.SIGNIN -> "Login Private - ${result.value}"
            EventAction.SIGNUP -> "Registration Private - ${result.value}"
            else -> ""
        }
    }

    /**
     * When the repository has no stored configuration, a default CommonConfig is wrapped, so
     * callers always get a config object and never null.
     */
    private fun getCommonConfig(): AppConfig<CommonConfig> {
        return appConfigRepository.getAppUpgradeConfiguration() ?: AppConfig(
            CommonData(
                "config",
                "config",
                CommonConfig(),
                null,
                null
            )
        )
    }

    // Show a styled error dialog alert with the given string-resource message.
    private fun showLoginErrorDialog(activity: FragmentActivity, msgResId: Int) {
        // Posts the error state before showing the dialog, so loginState leaves loading even if
        // the user dismisses the dialog.
        loginState.postValue(
            ResourceState.error(
                null,
                appContext.getString(msgResId)
            )
        )
        AlertDialog.Builder(activity, R.style.MudahDialogStyle)
            .setTitle(R.string.error_title)
            .setMessage(msgResId)
            .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .show()
    }

    // Initialize the Google Sign-In client with the web client ID.
    private fun initGoogleSignIn() {
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestIdToken(
                    appContext.getString(
                        R.string.web_client_id
                    )
                )
                .requestEmail()
                .requestProfile()
                .build()
        // The ID token, e-mail and profile requested here are the values handleGoogleSignInResult
        // reads from the account.
        googleSignInClient = GoogleSignIn.getClient(appContext, gso)
    }

    private fun handleGoogleSignInFailure(error: String?) {
        // Signs out so the failed account does not stay signed in, posts the message as an error
        // and shows a short toast through the application context.
        googleSignInClient.signOut()
        loginState.postValue(
            ResourceState.error(
                null, error
            )
        )
        Toast.makeText(appContext, R.string.error_login, Toast.LENGTH_SHORT).show()
    }

    // Log an error message and record it as a non-fatal exception with a custom key.
    fun logError(message: String?, throwable: Throwable?) {
        CrashReporter.reporter.logMessage(message ?: "")
        try {
            // Wrapping the message in a thrown RuntimeException gives the recorded exception a
            // stack trace from this call site, with the original throwable as its cause. A null
            // message logs an empty line.
            throw RuntimeException(message, throwable)
        } catch (ex: RuntimeException) {
            CrashReporter.reporter.recordException(ex)
            ex.localizedMessage?.let {
                CrashReporter.reporter.setStringKey(it, "")
            }
        }
    }

    /**
     * A null argument clears the pending request, and submitOtp then sends no request.
     */
    fun setPendingRequest(pendingRequest: NuAuthRequest?) {
        this.pendingRequest = pendingRequest
    }
}
