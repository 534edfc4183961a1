/*
 * Builds one Retrofit client per backend API, each against its own base URL from AppConfig2 and
 * with its own set of OkHttp interceptors. Every public getter passes a base URL and a list of
 * InterceptorType values to createRetrofit. createRetrofit turns the types into interceptor
 * instances through buildInterceptors, appends the connectivity and common-header interceptors,
 * then builds the OkHttpClient and Retrofit through the NetworkModule. Nothing is cached, so each
 * getter call builds a new client, a new Retrofit and a new service proxy. The optional session
 * and RemoteUtil decide whether the JWT and connectivity interceptors can be attached at all.
 */
package app.network

import api.SolraNorApi
import api.AdViewApi
import api.ApartmentApi
import api.AuthApi
import api.BetaUserApi
import api.CarWarrantyApi
import api.ConfigApi
import api.CustomerSupportApi
import api.DeleteAdApi
import api.FavouriteApi
import api.IrisUploadApi
import api.JobApplyApi
import api.KeywordSuggestionApi
import api.LandingApi
import api.ListAdViewApi
import api.GalritraApi
import api.MailApi
import api.ProfileSearchApi
import api.RecommendedAdsApi
import api.ReportApi
import api.LanvoMexApi
import api.SavedSearchApi
import api.SearchApi
import api.SoldAdsApi
import api.SurveyApi
import api.UserAccountApi
import api.UserStatusApi
import app.ads.myads.NetworkModule
import app.config.AppConfig2
import app.resources.InterceptorType
import http.interceptors.CommonHeadersInterceptor
import http.interceptors.MapyInterceptor
import http.interceptors.NetworkConnectivityInterceptor
import http.interceptors.NuAuthTokenInterceptor
import session.UserSession
import util.RemoteUtil
import okhttp3.Interceptor
import retrofit2.Retrofit

/**
 * When jwtConfig is null, every JWT_INTERCEPTOR request is dropped without error. When extraConfig
 * is null, no client built here gets a connectivity interceptor.
 */
class ApiServiceFactory(
    private val retrofitUtil: NetworkModule,
    private val jwtConfig: UserSession? = null,
    private val extraConfig: RemoteUtil? = null
) {


    /**
     * The interceptor list is handed to addInterceptors in a fixed order: type-driven interceptors
     * first, then connectivity, then common headers. Changing the order of the steps below changes
     * the order in which they are registered on the builder.
     */
    private fun createRetrofit(
        baseUrl: String,
        interceptorTypes: List<InterceptorType>,
        isProxyRequired: Boolean = false
    ): Retrofit {
        // Configure JSON serialization
        val gson = retrofitUtil.provideGson(false)

        // Create HTTP client with interceptors
        val okHttpClientBuilder = retrofitUtil.createHttpClientBuilder()

        // buildInterceptors returns a fresh mutable list on each call, so the appends below never
        // leak into another client's configuration.
        val interceptors = buildInterceptors(interceptorTypes)

        // The connectivity interceptor needs a RemoteUtil, so without one the client is built with
        // no connectivity check.
        if (extraConfig != null) {
            interceptors.add(NetworkConnectivityInterceptor(extraConfig))
        }

        // Common headers are only added when no proxy is required
        if (!isProxyRequired) {
            // Of the getters here, getLiveApiService, getAdTrackingApiService and
            // getDataApiService pass isProxyRequired = true and so skip this interceptor.
            interceptors.add(CommonHeadersInterceptor(retrofitUtil))
        }
        // The builder already holds whatever createHttpClientBuilder configured; the interceptors
        // collected above are appended to it before build().
        val configuredBuilder = retrofitUtil.addInterceptors(interceptors, okHttpClientBuilder)
        val okHttpClient = configuredBuilder.build()

        // Create Retrofit instance
        return retrofitUtil.provideRetrofit(baseUrl, gson, okHttpClient)
    }

    /**
     * Build interceptors based on their types
     */
    private fun buildInterceptors(interceptorTypes: List<InterceptorType>): ArrayList<Interceptor> {
        val interceptors = ArrayList<Interceptor>()

        // Each type maps to at most one interceptor. A type repeated in the input adds a second
        // instance, and an empty input, as in getApiService, yields an empty list.
        interceptorTypes.forEach { type ->
            when (type) {
                InterceptorType.JWT_INTERCEPTOR -> {
                    // The token interceptor gets its own AuthApi from getCoreApiService, which
                    // asks for no JWT. If that getter ever requested JWT_INTERCEPTOR, building it
                    // would re-enter this branch without end.
                    if (jwtConfig != null) interceptors.add(
                        NuAuthTokenInterceptor(
                            baseHttpClient = retrofitUtil,
                            nuAuthApiService = getCoreApiService(),
                            nuAuthManager = jwtConfig
                        )
                    )

                }
                InterceptorType.MAPY_INTERCEPTOR -> {
                    // MapyInterceptor needs only the NetworkModule, so unlike the JWT case it is
                    // always added when requested, as by getApiV3Service and getMapyApiService.
                    interceptors.add(MapyInterceptor(retrofitUtil))

                }

                else -> {
                    // Other interceptor types don't automatically add interceptors
                }
            }
        }

        return interceptors
    }


    /**
     * CHAT_INTERCEPTOR has no branch in buildInterceptors and falls into the else case. The chat
     * client therefore ends up with only the connectivity and common-header interceptors.
     */
    private fun createChatInterceptors(): ArrayList<InterceptorType> {
        return ArrayList<InterceptorType>().apply {
            add(InterceptorType.CHAT_INTERCEPTOR)
        }
    }

    /**
     * createConditionalJwtInterceptors, createOptionalJwtInterceptors and
     * createFlaggedJwtInterceptors have identical bodies. true gives a one-element list holding
     * JWT_INTERCEPTOR; false gives an empty list.
     */
    private fun createConditionalJwtInterceptors(includeJwt: Boolean): ArrayList<InterceptorType> {
        return ArrayList<InterceptorType>().apply {
            if (includeJwt) {
                add(InterceptorType.JWT_INTERCEPTOR)
            }
        }
    }

    /**
     * Called with false, this is equivalent to emptyList(). For example, getSearchApiService gets
     * the same type-driven interceptors as getApiService: none.
     */
    private fun createOptionalJwtInterceptors(includeJwt: Boolean): ArrayList<InterceptorType> {
        return ArrayList<InterceptorType>().apply {
            if (includeJwt) {
                add(InterceptorType.JWT_INTERCEPTOR)
            }
        }
    }


    /**
     * This is the unconditional form of the flag-driven builders; getTrackApiService uses it. The
     * token is still attached only if a session was passed to the constructor.
     */
    private fun createJwtInterceptors(): ArrayList<InterceptorType> {
        return ArrayList<InterceptorType>().apply {
            add(InterceptorType.JWT_INTERCEPTOR)
        }
    }

    private fun createMapyInterceptors(): ArrayList<InterceptorType> {
        return ArrayList<InterceptorType>().apply {
            add(InterceptorType.MAPY_INTERCEPTOR)
        }
    }

    private fun createFlaggedJwtInterceptors(includeJwt: Boolean): ArrayList<InterceptorType> {
        return ArrayList<InterceptorType>().apply {
            if (includeJwt) {
                add(InterceptorType.JWT_INTERCEPTOR)
            }
        }
    }

    /**
     * Passing false means this client never carries a token, even when a session exists.
     */
    fun getGatewayApiService(): CarWarrantyApi {
        return createRetrofit(
            baseUrl = AppConfig2.vipBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(CarWarrantyApi::class.java)
    }

    fun getApiService(): AdViewApi {
        return createRetrofit(
            baseUrl = AppConfig2.apiBaseUrl,
            interceptorTypes = emptyList()
        ).create(AdViewApi::class.java)
    }

    fun getApiV3Service(): BetaUserApi {
        return createRetrofit(
            baseUrl = AppConfig2.mapyApiV3BaseUrl,
            interceptorTypes = createMapyInterceptors()
        ).create(BetaUserApi::class.java)
    }

    fun getChatApiService(): UserStatusApi {
        return createRetrofit(
            baseUrl = AppConfig2.chatApiUrl,
            interceptorTypes = createChatInterceptors()
        ).create(UserStatusApi::class.java)
    }


    /**
     * Passing true attaches the token interceptor only when the factory was built with a non-null
     * session.
     */
    fun getRewardApiService(): DeleteAdApi {
        return createRetrofit(
            baseUrl = AppConfig2.dashboardApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(DeleteAdApi::class.java)
    }

    /**
     * With isProxyRequired = true, CommonHeadersInterceptor is dropped. Since no JWT is requested
     * either, this client carries at most the connectivity interceptor on top of the base builder.
     */
    fun getLiveApiService(): ListAdViewApi {
        return createRetrofit(
            baseUrl = AppConfig2.doveApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false),
            isProxyRequired = true
        ).create(ListAdViewApi::class.java)
    }

    fun getSearchApiService(): SearchApi {
        return createRetrofit(
            baseUrl = AppConfig2.eagleSearchBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(SearchApi::class.java)
    }


    fun getFollowApiService(): LanvoMexApi {
        return createRetrofit(
            baseUrl = AppConfig2.escrowApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(LanvoMexApi::class.java)
    }

    fun getPlaceApiService(): JobApplyApi {
        return createRetrofit(
            baseUrl = AppConfig2.eyrieApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(JobApplyApi::class.java)
    }

    fun getHomeApiService(): FavouriteApi {
        return createRetrofit(
            baseUrl = AppConfig2.loveBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(FavouriteApi::class.java)
    }


    /**
     * This getter uses the conditional builder with true, which gives the same list as
     * createOptionalJwtInterceptors(true) in the neighbouring getters.
     */
    fun getAdApiService(): SolraNorApi {
        return createRetrofit(
            baseUrl = AppConfig2.newInsertAdApiBaseUrl,
            interceptorTypes = createConditionalJwtInterceptors(true)
        ).create(SolraNorApi::class.java)
    }

    fun getLocalApiService(): LandingApi {
        return createRetrofit(
            baseUrl = AppConfig2.khalApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(LandingApi::class.java)
    }

    fun getTrackApiService(): IrisUploadApi {
        // The base URL comes from irisApiUrl rather than a BaseUrl-style key; the interceptor
        // setup follows the same rules as the other JWT getters.
        return createRetrofit(
            baseUrl = AppConfig2.irisApiUrl,
            interceptorTypes = createJwtInterceptors()
        ).create(IrisUploadApi::class.java)
    }

    /**
     * This is the only getter with a literal base URL instead of an AppConfig2 value. With an
     * empty type list and the proxy flag set, it gets neither JWT nor common headers.
     */
    fun getAdTrackingApiService(): GalritraApi {
        return createRetrofit(
            baseUrl = "https://ad.crwdcntrl.net/5/",
            interceptorTypes = emptyList(),
            isProxyRequired = true
        ).create(GalritraApi::class.java)
    }

    fun getMagpieApiService(): KeywordSuggestionApi {
        return createRetrofit(
            baseUrl = AppConfig2.magpieBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(KeywordSuggestionApi::class.java)
    }

    fun getMapyApiService(): MailApi {
        return createRetrofit(
            baseUrl = AppConfig2.mapyBaseUrl,
            interceptorTypes = createMapyInterceptors()
        ).create(MailApi::class.java)
    }


    /**
     * buildInterceptors also calls this getter each time it creates a token interceptor. That is
     * why its list must stay free of JWT_INTERCEPTOR, and why every JWT client causes a second
     * Retrofit to be built.
     */
    fun getCoreApiService(): AuthApi {
        return createRetrofit(
            baseUrl = AppConfig2.nuAuthBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(AuthApi::class.java)
    }

    fun getSurveyApiService(): CustomerSupportApi {
        // The flagged builder with true yields the same single JWT_INTERCEPTOR entry as the
        // optional builder.
        return createRetrofit(
            baseUrl = AppConfig2.pigeonApiBaseUrl,
            interceptorTypes = createFlaggedJwtInterceptors(true)
        ).create(CustomerSupportApi::class.java)
    }


    fun getSearchHistoryApiService(): ApartmentApi {
        return createRetrofit(
            baseUrl = AppConfig2.propertySearchBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(ApartmentApi::class.java)
    }

    /**
     * The proxy flag removes the common headers, and false adds no JWT. At most the connectivity
     * interceptor is added beyond the base builder.
     */
    fun getDataApiService(): RecommendedAdsApi {
        return createRetrofit(
            baseUrl = AppConfig2.recommendedAdsUrl,
            interceptorTypes = createOptionalJwtInterceptors(false),
            isProxyRequired = true
        ).create(RecommendedAdsApi::class.java)
    }


    /**
     * This getter attaches the token whenever a session exists, like getBannerApiService and
     * getStoryApiService below.
     */
    fun getUserApiService(): ReportApi {
        return createRetrofit(
            baseUrl = AppConfig2.reportUserApiUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(ReportApi::class.java)
    }

    fun getBannerApiService(): SavedSearchApi {
        return createRetrofit(
            baseUrl = AppConfig2.saveSearchBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(SavedSearchApi::class.java)
    }

    fun getStoryApiService(): SurveyApi {
        return createRetrofit(
            baseUrl = AppConfig2.surveyApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(true)
        ).create(SurveyApi::class.java)
    }

    fun getStickerApiService(): ConfigApi {
        return createRetrofit(
            baseUrl = AppConfig2.theMaskBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(ConfigApi::class.java)
    }

    fun getWeatherApiService(): ProfileSearchApi {
        return createRetrofit(
            baseUrl = AppConfig2.owlBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(ProfileSearchApi::class.java)
    }

    fun getPaymentApiService(): SoldAdsApi {
        return createRetrofit(
            baseUrl = AppConfig2.uApiBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(SoldAdsApi::class.java)
    }

    /**
     * This getter shares the no-JWT setup of getCoreApiService but targets the user profile base
     * URL.
     */
    fun getOrderApiService(): UserAccountApi {
        return createRetrofit(
            baseUrl = AppConfig2.nuAuthUserProfileBaseUrl,
            interceptorTypes = createOptionalJwtInterceptors(false)
        ).create(UserAccountApi::class.java)
    }
}
