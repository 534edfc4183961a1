package network

import app.config.AppConfig
import app.network.HttpClientFactory
import api.AuthApi
import app.network2.addClientInterceptors
import com.apollographql.apollo3.ApolloClient
import http.interceptors.NetworkConnectivityInterceptor
import http.interceptors.NuAuthTokenInterceptor
import session.UserSession
import util.RemoteUtil

/**
 * The GraphQL client of the my-ads and dashboard queries: one ApolloClient on the GraphQL base
 * URL, made on first use over the shared OkHttp setup (timeouts and logging), with the session's
 * token and the connectivity check on each request.
 */
class ApolloGraphQlClient(
    private val nuAuthManager: UserSession,
    private val remoteUtil: RemoteUtil,
    private val nuAuthApiService: AuthApi
) : HttpClientFactory() {

    private val client: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(AppConfig.apolloGraphQlBaseUrl)
            .addClientInterceptors(
                addInterceptors(
                    listOf(
                        NuAuthTokenInterceptor(this, nuAuthApiService, nuAuthManager),
                        NetworkConnectivityInterceptor(remoteUtil)
                    ),
                    createHttpClientBuilder()
                ).build()
            )
            .build()
    }

    fun getApolloClient(): ApolloClient = client
}
