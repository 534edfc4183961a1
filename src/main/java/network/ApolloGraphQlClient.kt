package network

import app.config.AppConfig
import app.network.HttpClientFactory
import app.network2.addClientInterceptors
import com.apollographql.apollo3.ApolloClient

/**
 * The GraphQL client of the my-ads and dashboard queries: one ApolloClient on the GraphQL base
 * URL, made on first use over the shared OkHttp setup (timeouts and logging).
 */
class ApolloGraphQlClient : HttpClientFactory() {

    private val client: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(AppConfig.apolloGraphQlBaseUrl)
            .addClientInterceptors(createHttpClientBuilder().build())
            .build()
    }

    fun getApolloClient(): ApolloClient = client
}
