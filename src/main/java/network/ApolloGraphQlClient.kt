package network

import api.AuthApi
import app.ads.myads.NetworkModule
import app.config.AppConfig
import app.network2.addClientInterceptors
import com.apollographql.apollo3.ApolloClient
import http.interceptors.NetworkConnectivityInterceptor
import http.interceptors.NuAuthTokenInterceptor
import session.UserSession
import util.RemoteUtil

/**
 * The GraphQL client of the dashboard queries. Its requests go to AppConfig.apolloGraphQlBaseUrl
 * through the same OkHttp interceptors as the REST services: the connectivity check first, then
 * the NuAuth token, refreshed through authApi when it has expired.
 */
class ApolloGraphQlClient(
    private val userSession: UserSession,
    private val remoteUtil: RemoteUtil,
    private val authApi: AuthApi
) {

    private val client: ApolloClient by lazy {
        val networkModule = NetworkModule()
        val okHttpClient = networkModule.addInterceptors(
            listOf(
                NetworkConnectivityInterceptor(remoteUtil),
                NuAuthTokenInterceptor(networkModule, authApi, userSession)
            ),
            networkModule.createHttpClientBuilder()
        ).build()
        ApolloClient.Builder()
            .serverUrl(AppConfig.apolloGraphQlBaseUrl)
            .addClientInterceptors(okHttpClient)
            .build()
    }

    /** One client for the life of this object, built on first use. */
    fun client(): ApolloClient = client

    fun getApolloClient(): ApolloClient = client
}
