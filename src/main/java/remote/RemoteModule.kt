package remote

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
import api.GalritraApi
import api.IrisUploadApi
import api.JobApplyApi
import api.KeywordSuggestionApi
import api.LandingApi
import api.LanvoMexApi
import api.ListAdViewApi
import api.MailApi
import api.ProfileSearchApi
import api.RecommendedAdsApi
import api.ReportApi
import api.SavedSearchApi
import api.SearchApi
import api.SoldAdsApi
import api.SolraNorApi
import api.SurveyApi
import api.UserAccountApi
import api.UserStatusApi
import app.ads.myads.NetworkModule
import app.network.ApiServiceFactory
import client.ApolloGraphQlClient
import session.UserSession
import util.RemoteUtil

/**
 * The component's network module. Each API provider builds its service through a new
 * ApiServiceFactory, which picks the base URL and interceptors for that API; the component scopes
 * the results, so each API is built once. Providers that take a UserSession hand it to the factory,
 * so their services get the token interceptor.
 */
class RemoteModule {

    fun provideAdViewApi(retrofitUtil: NetworkModule): AdViewApi =
        ApiServiceFactory(retrofitUtil).getApiService()

    fun provideApartmentApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): ApartmentApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getSearchHistoryApiService()

    fun provideAuthApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): AuthApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getCoreApiService()

    fun provideBetaUserApi(retrofitUtil: NetworkModule): BetaUserApi =
        ApiServiceFactory(retrofitUtil).getApiV3Service()

    fun provideBuildingApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): LandingApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getLocalApiService()

    fun provideCarWarrantyApi(application: Application, retrofitUtil: NetworkModule): CarWarrantyApi =
        ApiServiceFactory(retrofitUtil).getGatewayApiService()

    fun provideConfigApi(retrofitUtil: NetworkModule): ConfigApi =
        ApiServiceFactory(retrofitUtil).getStickerApiService()

    fun provideCustomerSupportApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession, remoteUtil: RemoteUtil): CustomerSupportApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager, remoteUtil).getSurveyApiService()

    fun provideDeleteAdApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): DeleteAdApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getRewardApiService()

    fun provideFavouriteApi(application: Application, retrofitUtil: NetworkModule, nuAuthManager: UserSession): FavouriteApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getHomeApiService()

    fun provideInsertAdApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): SolraNorApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getAdApiService()

    fun provideLightChatApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): IrisUploadApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getTrackApiService()

    fun provideListAdViewApi(retrofitUtil: NetworkModule): ListAdViewApi =
        ApiServiceFactory(retrofitUtil).getLiveApiService()

    fun provideLotameApi(retrofitUtil: NetworkModule): GalritraApi =
        ApiServiceFactory(retrofitUtil).getAdTrackingApiService()

    fun provideNetworkModule(): NetworkModule =
        NetworkModule()

    fun provideNewApartmentApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): JobApplyApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getPlaceApiService()

    fun providePreferences(application: Application): RemoteUtil =
        RemoteUtil(application)

    fun provideProfileApi(retrofitUtil: NetworkModule): SoldAdsApi =
        ApiServiceFactory(retrofitUtil).getPaymentApiService()

    fun provideProfileInfoApi(retrofitUtil: NetworkModule): MailApi =
        ApiServiceFactory(retrofitUtil).getMapyApiService()

    fun provideProfileSearchApi(retrofitUtil: NetworkModule): ProfileSearchApi =
        ApiServiceFactory(retrofitUtil).getWeatherApiService()

    fun provideRecommendedAdsApi(retrofitUtil: NetworkModule): RecommendedAdsApi =
        ApiServiceFactory(retrofitUtil).getDataApiService()

    fun provideReportApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): ReportApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getUserApiService()

    fun provideSafeDealApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): LanvoMexApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getFollowApiService()

    fun provideSavedSearchApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): SavedSearchApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getBannerApiService()

    fun provideSearchApi(retrofitUtil: NetworkModule): SearchApi =
        ApiServiceFactory(retrofitUtil).getSearchApiService()

    fun provideSearchSuggestionApi(retrofitUtil: NetworkModule): KeywordSuggestionApi =
        ApiServiceFactory(retrofitUtil).getMagpieApiService()

    fun provideSurveyApi(retrofitUtil: NetworkModule, nuAuthManager: UserSession): SurveyApi =
        ApiServiceFactory(retrofitUtil, nuAuthManager).getStoryApiService()

    fun provideTokenManager(nuAuthManager: UserSession, remoteUtil: RemoteUtil, nuAuthApiService: AuthApi): ApolloGraphQlClient =
        ApolloGraphQlClient(nuAuthManager, remoteUtil, nuAuthApiService)

    fun provideUserAccountApi(retrofitUtil: NetworkModule): UserAccountApi =
        ApiServiceFactory(retrofitUtil).getOrderApiService()

    fun provideUserStatusApi(retrofitUtil: NetworkModule): UserStatusApi =
        ApiServiceFactory(retrofitUtil).getChatApiService()
}
