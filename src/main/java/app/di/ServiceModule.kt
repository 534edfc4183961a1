/*
 * Turns network and session dependencies into typed API clients, each through a new
 * ApiServiceFactory and one of that factory's getters. provideRetrofitUtil supplies the
 * NetworkModule that almost every provider needs, and provideRemoteUtil builds the RemoteUtil from
 * the Application. Some providers also pass a UserSession, or a UserSession and a RemoteUtil, into
 * the factory. provideApolloGraphQlClient is the one provider that depends on another provider's
 * output: it needs an AuthApi, so provideAuthApi has to run before it.
 */
package app.di

import android.app.Application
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
import api.SolraNorApi
import app.ads.myads.NetworkModule
import app.network.ApiServiceFactory
import session.UserSession
import util.RemoteUtil
import network.ApolloGraphQlClient

/**
 * Each provider builds a new ApiServiceFactory on every call, so nothing is cached here.
 */
class ServiceModule {
    /**
     * The single-argument factory gets only the network module, so this API is built without a
     * UserSession. The declared return type fixes which interface the caller receives from
     * getApiService.
     */
    fun provideAdViewApi(retrofitUtil: NetworkModule): AdViewApi =
        ApiServiceFactory(retrofitUtil).getApiService()

    /**
     * The two-argument factory passes the UserSession along with the network module. Every
     * provider here that takes nuAuthManager uses this form, except provideCustomerSupportApi,
     * which also passes RemoteUtil.
     */
    fun provideDeleteAdApi(
        retrofitUtil: NetworkModule,
        nuAuthManager: UserSession
    ): DeleteAdApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getRewardApiService()

    fun provideSearchApi(retrofitUtil: NetworkModule): SearchApi =
        ApiServiceFactory(retrofitUtil).getSearchApiService()

    fun provideRecommendedAdsApi(retrofitUtil: NetworkModule): RecommendedAdsApi =
        ApiServiceFactory(retrofitUtil).getDataApiService()

    /**
     * Each call wraps the given Application in a new RemoteUtil. The result is what
     * provideCustomerSupportApi and provideApolloGraphQlClient take as remoteUtil.
     */
    fun provideRemoteUtil(application: Application): RemoteUtil = RemoteUtil(application)

    fun provideCarWarrantyApi(
        application: Application,
        retrofitUtil: NetworkModule
    ): CarWarrantyApi =
        ApiServiceFactory(retrofitUtil).getGatewayApiService()


    fun provideUserAccountApi(retrofitUtil: NetworkModule): UserAccountApi =
        ApiServiceFactory(retrofitUtil).getOrderApiService()

    /**
     * Takes no dependencies and returns a new NetworkModule on each call. It must be obtained
     * before any provider with a retrofitUtil parameter can run.
     */
    fun provideRetrofitUtil(): NetworkModule =
        NetworkModule()

    fun provideLanvoMexApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): LanvoMexApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getFollowApiService()

    fun provideUserStatusApi(retrofitUtil: NetworkModule): UserStatusApi =
        ApiServiceFactory(retrofitUtil).getChatApiService()


    /**
     * The only provider that hands the factory all three dependencies, in the order network
     * module, session, RemoteUtil.
     */
    fun provideCustomerSupportApi(
        retrofitUtil: NetworkModule,
        nuAuthManager: UserSession,
        remoteUtil: RemoteUtil
    ): CustomerSupportApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager,
            remoteUtil
        ).getSurveyApiService()

    fun provideSoldAdsApi(retrofitUtil: NetworkModule): SoldAdsApi =
        ApiServiceFactory(retrofitUtil).getPaymentApiService()

    fun provideListAdViewApi(retrofitUtil: NetworkModule): ListAdViewApi =
        ApiServiceFactory(retrofitUtil).getLiveApiService()


    fun provideApartmentApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): ApartmentApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getSearchHistoryApiService()

    fun provideFavouriteApi(
        application: Application,
        retrofitUtil: NetworkModule,
        nuAuthManager: UserSession
    ): FavouriteApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getHomeApiService()

    fun provideJobApplyApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): JobApplyApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        )
            .getPlaceApiService()

    fun provideBetaUserApi(retrofitUtil: NetworkModule): BetaUserApi =
        ApiServiceFactory(retrofitUtil).getApiV3Service()

    fun provideSavedSearchApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): SavedSearchApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getBannerApiService()

    fun provideLandingApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): LandingApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getLocalApiService()

    fun provideConfigApi(retrofitUtil: NetworkModule): ConfigApi =
        ApiServiceFactory(retrofitUtil).getStickerApiService()

    /**
     * Its result is the AuthApi that provideApolloGraphQlClient requires, so this call has to come
     * first when building the GraphQL client.
     */
    fun provideAuthApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): AuthApi =
        ApiServiceFactory(
            retrofitUtil, nuAuthManager
        ).getCoreApiService()

    fun provideKeywordSuggestionApi(retrofitUtil: NetworkModule): KeywordSuggestionApi =
        ApiServiceFactory(retrofitUtil).getMagpieApiService()

    /**
     * The AuthApi argument matches the type returned by provideAuthApi. The client
     * receives the same UserSession and RemoteUtil instances as the caller.
     */
    fun provideApolloGraphQlClient(
        nuAuthManager: UserSession,
        remoteUtil: RemoteUtil,
        nuAuthApiService: AuthApi
    ): ApolloGraphQlClient {
        // The client receives no NetworkModule; it works only from the session, the RemoteUtil and
        // the already built AuthApi.
        return ApolloGraphQlClient(
            nuAuthManager,
            remoteUtil,
            nuAuthApiService
        )
    }

    fun provideSolraNorApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): SolraNorApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getAdApiService()

    fun provideMailApi(retrofitUtil: NetworkModule): MailApi =
        ApiServiceFactory(retrofitUtil).getMapyApiService()

    fun provideProfileSearchApi(retrofitUtil: NetworkModule): ProfileSearchApi =
        ApiServiceFactory(retrofitUtil).getWeatherApiService()

    fun provideSurveyApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): SurveyApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getStoryApiService()

    fun provideIrisUploadApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): IrisUploadApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getTrackApiService()

    /**
     * Like the other single-argument providers, this builds a factory without a session.
     */
    fun provideGalritraApi(retrofitUtil: NetworkModule): GalritraApi =
        ApiServiceFactory(retrofitUtil).getAdTrackingApiService()

    fun provideReportApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): ReportApi =
        ApiServiceFactory(
            retrofitUtil,
            nuAuthManager
        ).getUserApiService()
}
