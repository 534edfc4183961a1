/*
 * Picks one backend environment from a build-variant name and fills AppConfig's shared host and
 * URL properties for it. configureForBuildVariant is the entry point and runs four steps in order.
 * It sets logger and flag defaults. It runs one environment method, which assigns the scheme, the
 * hosts and some fixed URLs. It calls configureDefault, which builds the remaining service URLs
 * from those hosts. Last, useLocalBackend can point the URLs at a local server named by system
 * properties. The order matters because each step reads what the step before it wrote.
 */
package app.config

import app.resources.Logger

/**
 * Extends AppConfig so that the methods below can assign AppConfig's companion URL properties by
 * their bare names.
 */
class AppEnvironment : AppConfig() {

    companion object {

        @JvmField
        var environment = Environment.PRODUCTION

        /**
         * Starts at 30. Every staging method sets it to 10, and configureProduction sets it back
         * to 30.
         */
        private var requestTimeout = 30

        /**
         * Every environment method in this class sets this to false, so it stays false whichever
         * variant is chosen.
         */
        private var proxyEnabled = false

        /**
         * Backing store for featureFlag. configureForBuildVariant clears it through featureFlag,
         * and configureProduction then sets it to true directly, so it ends true only after the
         * production branch.
         */
        private var featureFlagEnabled = false

        /**
         * Callable from Java as a static method. Run it before anything reads the URLs, since it
         * is what assigns them. The environment methods run on new instances that are not kept, so
         * their whole effect lies in the shared properties they assign.
         */
        @JvmStatic
        fun configureForBuildVariant(selectedBuildVariant: String) {
            // These defaults are written before the branch. No environment method changes
            // clientName or adServerUrl. configureProduction overrides all three logger switches,
            // while the staging methods call Logger.reset() instead, and what that keeps is up to
            // Logger.
            clientName = "marketplace_android"
            Logger.setLoggingEnabled(true)
            Logger.setTracingEnabled(false)
            Logger.setCrashReportingEnabled(true)
            // Cleared here so that staging variants end with the flag off; only
            // configureProduction turns it back on.
            featureFlag = false
            adServerUrl = "v3"

            // The first matching branch wins. Each branch tests either the stored environment or
            // the variant compared, ignoring case, with the enum's toString(). With default enum
            // names, a variant "staging_qa" selects configureStagingQa. Because environment starts
            // as PRODUCTION, the last branch catches any variant that no staging branch matched.
            // If environment holds some other value and the variant matches nothing, no branch
            // runs.
            when {
                environment == Environment.STAGING_AUTOTEAM || Environment.STAGING_AUTOTEAM.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingAutoteam()
                environment == Environment.STAGING_TERBAIK || Environment.STAGING_TERBAIK.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingTerbaik()
                environment == Environment.STAGING_MUDDAH || Environment.STAGING_MUDDAH.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingMuddah()
                environment == Environment.STAGING_BERURUSAN || Environment.STAGING_BERURUSAN.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingBerurusan()
                environment == Environment.STAGING_PERGI || Environment.STAGING_PERGI.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingPergi()
                environment == Environment.STAGING_UAC || Environment.STAGING_UAC.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingUac()
                environment == Environment.STAGING_SCM || Environment.STAGING_SCM.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingScm()
                environment == Environment.STAGING_ICE || Environment.STAGING_ICE.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingIce()
                environment == Environment.STAGING_SELAMAT || Environment.STAGING_SELAMAT.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingSelamat()
                environment == Environment.STAGING_JOM || Environment.STAGING_JOM.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingJom()
                environment == Environment.STAGING_QA || Environment.STAGING_QA.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureStagingQa()

                // PRE_LAUNCH is matched only by variant name and is configured exactly like
                // production. configureProduction then stores PRODUCTION, not PRE_LAUNCH, in
                // environment.
                environment == Environment.PRODUCTION || Environment.PRODUCTION.toString().equals(selectedBuildVariant, ignoreCase = true) || Environment.PRE_LAUNCH.toString().equals(selectedBuildVariant, ignoreCase = true) -> AppEnvironment().configureProduction()
            }

            // Runs after the branch because it reads apiScheme and the hosts just assigned. If it
            // ran first, it would read a previous run's values or unset ones.
            AppEnvironment().configureDefault()
            // Runs last so that the local rewrite also covers the URLs that configureDefault has
            // just built.
            useLocalBackend()
        }

        /**
         * System property naming a local backend, e.g. "http://127.0.0.1:8089". When it is set,
         * the scheme and host of every backend base URL are replaced by it, keeping their paths;
         * the configured URLs stay as they are otherwise.
         */
        const val LOCAL_BACKEND_PROPERTY = "app.backend.url"

        /**
         * System property naming the local backend's chat socket server, e.g.
         * "http://127.0.0.1:8090"; when it is set along with [LOCAL_BACKEND_PROPERTY], the chat
         * socket URL is it (the socket server listens apart from the REST backend).
         */
        const val LOCAL_CHAT_SOCKET_PROPERTY = "app.backend.chat-socket.url"

        /**
         * System property naming the "host:port" that the chat's network probe
         * (NetworkStatusHelper.InternetProbe) connects to, e.g. "127.0.0.1:8089"; 8.8.8.8:53 when unset.
         */
        const val NETWORK_PROBE_PROPERTY = "app.network.probe"

        /**
         * Rewrites the backend URLs to a local server when LOCAL_BACKEND_PROPERTY is set. It
         * returns at once when that property is missing or empty.
         */
        private fun useLocalBackend() {
            val local = System.getProperty(LOCAL_BACKEND_PROPERTY)?.trimEnd('/')
            if (local.isNullOrEmpty()) return
            val schemeAndHost = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*")
            // Each entry is a mutable property reference on AppConfig's companion, read with get()
            // and written with set(). playStoreBaseUrl and shareHost are not in this list, so they
            // keep their configured hosts.
            listOf(
                AppConfig.Companion::uApiBaseUrl,
                AppConfig.Companion::theMaskBaseUrl,
                AppConfig.Companion::propertySearchBaseUrl,
                AppConfig.Companion::chatApiUrl,
                AppConfig.Companion::lightChatApiUrl,
                AppConfig.Companion::lightChatSocketUrl,
                AppConfig.Companion::appBaseUrl,
                AppConfig.Companion::receiptBaseUrl,
                AppConfig.Companion::apolloGraphQlBaseUrl,
                AppConfig.Companion::vipBaseUrl,
                AppConfig.Companion::recordBaseUrl,
                AppConfig.Companion::imageBaseUrl,
                AppConfig.Companion::mapyBaseUrl,
                AppConfig.Companion::owlBaseUrl,
                AppConfig.Companion::loveBaseUrl,
                AppConfig.Companion::theMaskVersionUrl,
                AppConfig.Companion::magpieBaseUrl,
                AppConfig.Companion::plannerBaseUrl,
                AppConfig.Companion::nuAuthBaseUrl,
                AppConfig.Companion::nuAuthUserProfileBaseUrl,
                AppConfig.Companion::apiBaseUrl,
                AppConfig.Companion::eyrieApiBaseUrl,
                AppConfig.Companion::escrowApiBaseUrl,
                AppConfig.Companion::eagleSearchBaseUrl,
                AppConfig.Companion::dashboardApiBaseUrl,
                AppConfig.Companion::khalApiBaseUrl,
                AppConfig.Companion::surveyApiBaseUrl,
                AppConfig.Companion::orderBaseUrl,
                AppConfig.Companion::newInsertAdApiBaseUrl,
                AppConfig.Companion::saveSearchBaseUrl,
                AppConfig.Companion::recommendedAdsUrl,
                AppConfig.Companion::doveApiBaseUrl,
                AppConfig.Companion::irisApiUrl,
                AppConfig.Companion::reportUserApiUrl,
                AppConfig.Companion::pigeonApiBaseUrl,
                AppConfig.Companion::mapyApiV3BaseUrl
            ).forEach { url ->
                // A URL that the selected environment never set is left unset.
                val value = try { url.get() } catch (e: UninitializedPropertyAccessException) { return@forEach }
                url.set(schemeAndHost.replaceFirst(value, Regex.escapeReplacement(local)))
            }
            // Reached only when the backend property is set, because of the early return above. It
            // runs after the loop, so it replaces the rewritten socket URL outright, path
            // included. An empty value is ignored.
            System.getProperty(LOCAL_CHAT_SOCKET_PROPERTY)?.takeIf { it.isNotEmpty() }?.let {
                AppConfig.lightChatSocketUrl = it.trimEnd('/')
            }
        }

        /**
         * Reads and writes go straight to featureFlagEnabled, with no other logic.
         */
        var featureFlag: Boolean
            get() {
                return featureFlagEnabled
            }
            set(value) {
                featureFlagEnabled = value
            }
    }

    // Derives the service base URLs from the hosts set for the selected environment.
    fun configureDefault() {
        nuAuthBaseUrl = "$apiScheme$nuAuthHost"
        nuAuthUserProfileBaseUrl = "$apiScheme$nuAuthUserProfileHost"
        // imageHost already carries its scheme from the environment method, so no apiScheme is
        // prefixed here.
        imageBaseUrl = "$imageHost/images"
        appBaseUrl = "$imageHost/grids"
        loveBaseUrl = "$apiScheme$gatewayHost/love/v2/"
        saveSearchBaseUrl = "$apiScheme$gatewayHost/hornbill/v1/"
        eagleSearchBaseUrl = "$apiScheme$searchHost/v1/"
        theMaskBaseUrl = "$apiScheme$maskHost/v1/app/"
        recommendedAdsUrl = "${apiScheme}${maskHost}/ad-recommendation/internal/v1/"
        owlBaseUrl = "${apiScheme}${gatewayHost}/owl/v1/private/user/"
        uApiBaseUrl = "$apiScheme$uApiHost/api/user/"
        theMaskVersionUrl = "${apiScheme}${maskHost}/v1/version"
        vipBaseUrl = "$apiScheme$gatewayHost/vip/"
        newInsertAdApiBaseUrl = "$apiScheme$gatewayHost/ad_insert/"
        magpieBaseUrl = "$apiScheme$gatewayHost/magpie/public/"
        pigeonApiBaseUrl = "$apiScheme$gatewayHost/pigeon/private/v1/"
        eyrieApiBaseUrl = "$apiScheme$gatewayHost/eyrie/private/v1/"
        // Uses the same uApiHost as uApiBaseUrl; only the path after /api/ differs.
        apiBaseUrl = "$apiScheme$uApiHost/api/stat/"
        apolloGraphQlBaseUrl = "$apiScheme$gatewayHost/ditto/private/query"
        reportUserApiUrl = "$apiScheme$gatewayHost/report-user/"
        escrowApiBaseUrl = "$apiScheme$gatewayHost/escrow/"
        // Built on the bare host rather than on gatewayHost.
        receiptBaseUrl = "$apiScheme$host/lanvomex/registration"
        // The same in every environment, and useLocalBackend does not touch it.
        playStoreBaseUrl = "https://play.google.com/store/apps/details?id="
        propertySearchBaseUrl = "$apiScheme$gatewayHost/property-search/public/v1/"
        dashboardApiBaseUrl = "$apiScheme$gatewayHost/dashboard/private/v1/"
        surveyApiBaseUrl = "$apiScheme$gatewayHost/survey/"
    }

    /**
     * The staging methods share one shape. Each resets the logger, stores its environment, and
     * sets apiScheme and host before the values that interpolate them. This one keeps
     * recordBaseUrl on a socket host that is separate from its chat host.
     */
    fun configureStagingTerbaik() {
        Logger.reset()
        environment = Environment.STAGING_TERBAIK
        apiScheme = "https://"
        // Must be assigned before shareHost, imageHost, insertAdHost and the mapy URLs, which all
        // interpolate it.
        host = "terbaik.marketplace.example"
        chatApiUrl = "https://chat-preprod1.marketplace.example"
        recordBaseUrl = "https://socket-preprod.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"


        shareHost = "https://www-$host"
        gatewayHost = "stg-terbaik-gateway.marketplace.example"
        nuAuthHost = "stg-terbaik-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-terbaik-gateway.marketplace.example"
        searchHost = "stg-terbaik-gateway.marketplace.example/eagle"
        maskHost = "stg-terbaik-gateway.marketplace.example/themask"
        uApiHost = "uapi-terbaik.marketplace.example"
        // A fixed http address and port, not derived from host. useLocalBackend still rewrites its
        // scheme and authority when the local property is set.
        plannerBaseUrl = "http://203.0.113.20:5000"
        // Carries the scheme itself, which is why configureDefault appends paths to it without
        // apiScheme.
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        // apiPrefix is not assigned in this class, so whatever AppConfig already holds sits
        // between the host and the version segment.
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        // Must come before orderBaseUrl, which interpolates it.
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as configureStagingTerbaik, but chatApiUrl and recordBaseUrl share one host. The
     * host label also differs from the gateway label.
     */
    fun configureStagingScm() {
        Logger.reset()
        environment = Environment.STAGING_SCM
        apiScheme = "https://"
        host = "parentco.marketplace.example"
        chatApiUrl = "https://chat-scm.marketplace.example"
        recordBaseUrl = "https://chat-scm.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        // gatewayHost, both auth hosts, and the search and mask hosts all point at the same
        // gateway. configureDefault therefore tells the services apart only by path.
        gatewayHost = "stg-scm-gateway.marketplace.example"
        nuAuthHost = "stg-scm-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-scm-gateway.marketplace.example"
        searchHost = "stg-scm-gateway.marketplace.example/eagle"
        maskHost = "stg-scm-gateway.marketplace.example/themask"
        uApiHost = "uapi-parentco.marketplace.example"
        plannerBaseUrl = "http://203.0.113.18:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods, with chat and record sharing one host.
     */
    fun configureStagingBerurusan() {
        Logger.reset()
        environment = Environment.STAGING_BERURUSAN
        apiScheme = "https://"
        host = "berurusan.marketplace.example"
        chatApiUrl = "https://chat-berurusan.marketplace.example"
        recordBaseUrl = "https://chat-berurusan.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        gatewayHost = "stg-berurusan-gateway.marketplace.example"
        nuAuthHost = "stg-berurusan-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-berurusan-gateway.marketplace.example"
        searchHost = "stg-berurusan-gateway.marketplace.example/eagle"
        maskHost = "stg-berurusan-gateway.marketplace.example/themask"
        uApiHost = "uapi-berurusan.marketplace.example"
        // Each staging environment has its own planner address, while the rest of the pattern
        // repeats.
        plannerBaseUrl = "http://203.0.113.12:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods, with its own host, chat host and planner address.
     */
    fun configureStagingIce() {
        Logger.reset()
        environment = Environment.STAGING_ICE
        apiScheme = "https://"
        host = "ice.marketplace.example"
        chatApiUrl = "https://chat-ice.marketplace.example"
        recordBaseUrl = "https://chat-ice.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        gatewayHost = "stg-ice-gateway.marketplace.example"
        nuAuthHost = "stg-ice-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-ice-gateway.marketplace.example"
        searchHost = "stg-ice-gateway.marketplace.example/eagle"
        maskHost = "stg-ice-gateway.marketplace.example/themask"
        uApiHost = "uapi-ice.marketplace.example"
        plannerBaseUrl = "http://203.0.113.13:5000"
        // Built from host, so it must follow that assignment.
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods, with chat and record sharing one host.
     */
    fun configureStagingSelamat() {
        Logger.reset()
        environment = Environment.STAGING_SELAMAT
        apiScheme = "https://"
        host = "selamat.marketplace.example"
        chatApiUrl = "https://chat-selamat.marketplace.example"
        recordBaseUrl = "https://chat-selamat.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        gatewayHost = "stg-selamat-gateway.marketplace.example"
        nuAuthHost = "stg-selamat-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-selamat-gateway.marketplace.example"
        searchHost = "stg-selamat-gateway.marketplace.example/eagle"
        maskHost = "stg-selamat-gateway.marketplace.example/themask"
        uApiHost = "uapi-selamat.marketplace.example"
        plannerBaseUrl = "http://203.0.113.19:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods, with its own host and gateway labels.
     */
    fun configureStagingJom() {
        Logger.reset()
        environment = Environment.STAGING_JOM
        apiScheme = "https://"
        host = "jom.marketplace.example"
        chatApiUrl = "https://chat-jom.marketplace.example"
        recordBaseUrl = "https://chat-jom.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        gatewayHost = "stg-jom-gateway.marketplace.example"
        nuAuthHost = "stg-jom-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-jom-gateway.marketplace.example"
        searchHost = "stg-jom-gateway.marketplace.example/eagle"
        maskHost = "stg-jom-gateway.marketplace.example/themask"
        uApiHost = "uapi-jom.marketplace.example"
        plannerBaseUrl = "http://203.0.113.14:5000"
        imageHost = "${apiScheme}img-$host"
        // httpsPort and socketPort take the same values in every environment method shown.
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods, with its own host and gateway labels.
     */
    fun configureStagingQa() {
        Logger.reset()
        environment = Environment.STAGING_QA
        apiScheme = "https://"
        host = "qa.marketplace.example"
        chatApiUrl = "https://chat-qa.marketplace.example"
        recordBaseUrl = "https://chat-qa.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        gatewayHost = "stg-qa-gateway.marketplace.example"
        nuAuthHost = "stg-qa-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-qa-gateway.marketplace.example"
        searchHost = "stg-qa-gateway.marketplace.example/eagle"
        maskHost = "stg-qa-gateway.marketplace.example/themask"
        uApiHost = "uapi-qa.marketplace.example"
        plannerBaseUrl = "http://203.0.113.17:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Stores STAGING_MUDDAH, although its host and gateway use a different label from the enum
     * name. The variant is matched against the enum, not the host.
     */
    fun configureStagingMuddah() {
        Logger.reset()
        environment = Environment.STAGING_MUDDAH
        apiScheme = "https://"
        host = "mirror.marketplace.example"
        chatApiUrl = "https://chat-mirror.marketplace.example"
        recordBaseUrl = "https://chat-mirror.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"

        gatewayHost = "stg-mirror-gateway.marketplace.example"
        nuAuthHost = "stg-mirror-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-mirror-gateway.marketplace.example"
        searchHost = "stg-mirror-gateway.marketplace.example/eagle"
        maskHost = "stg-mirror-gateway.marketplace.example/themask"
        uApiHost = "uapi-mirror.marketplace.example"
        plannerBaseUrl = "http://203.0.113.15:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods, with chat and record sharing one host.
     */
    fun configureStagingPergi() {
        Logger.reset()
        environment = Environment.STAGING_PERGI
        apiScheme = "https://"
        host = "pergi.marketplace.example"
        chatApiUrl = "https://chat-pergi.marketplace.example"
        recordBaseUrl = "https://chat-pergi.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"
        gatewayHost = "stg-pergi-gateway.marketplace.example"
        nuAuthHost = "stg-pergi-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-pergi-gateway.marketplace.example"
        searchHost = "stg-pergi-gateway.marketplace.example/eagle"
        maskHost = "stg-pergi-gateway.marketplace.example/themask"
        uApiHost = "uapi-pergi.marketplace.example"
        plannerBaseUrl = "http://203.0.113.16:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Same steps as the other staging methods. Its chat host label differs from its main host
     * label.
     */
    fun configureStagingAutoteam() {
        Logger.reset()
        environment = Environment.STAGING_AUTOTEAM
        apiScheme = "https://"
        host = "autoteam.marketplace.example"
        chatApiUrl = "https://chat-auto.marketplace.example"
        recordBaseUrl = "https://chat-auto.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"

        gatewayHost = "stg-autoteam-gateway.marketplace.example"
        nuAuthHost = "stg-autoteam-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-autoteam-gateway.marketplace.example"
        searchHost = "stg-autoteam-gateway.marketplace.example/eagle"
        maskHost = "stg-autoteam-gateway.marketplace.example/themask"
        uApiHost = "uapi-autoteam.marketplace.example"
        plannerBaseUrl = "http://203.0.113.11:5000"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }

    /**
     * Unlike the staging methods, this does not call Logger.reset(). It sets all three logger
     * switches directly, reversing the staging defaults set in configureForBuildVariant.
     */
    fun configureProduction() {
        environment = Environment.PRODUCTION
        Logger.setLoggingEnabled(false)
        Logger.setTracingEnabled(true)
        Logger.setCrashReportingEnabled(false)
        apiScheme = "https://"
        host = "marketplace.example"
        // Joins with "." where staging uses "-"; the same holds for the mapy and insert-ad hosts
        // below.
        shareHost = "https://www.$host"
        gatewayHost = "gateway.marketplace.example"
        nuAuthHost = "gateway.marketplace.example"
        nuAuthUserProfileHost = "gateway.marketplace.example"
        // searchHost and maskHost are separate hosts with no gateway path, so configureDefault's
        // search and mask URLs start at those hosts' root.
        searchHost = "search.marketplace.example"
        maskHost = "mask.marketplace.example"
        uApiHost = "uapi.marketplace.example"
        plannerBaseUrl = "https://hydra.marketplace.example"
        recordBaseUrl = "https://socket.marketplace.example"
        chatApiUrl = "https://chat.marketplace.example"
        lightChatSocketUrl = "https://chat-socket.media-group.example"
        lightChatApiUrl = "https://chat-api.media-group.example/"
        // Images come from a host of their own, not one built from host.
        imageHost = "${apiScheme}img.marketplace-cdn.example"
        httpsPort = 443
        socketPort = 41337
        proxyEnabled = false
        requestTimeout = 30
        // Writes the backing field directly. The earlier featureFlag = false in
        // configureForBuildVariant has already run, so production ends with the flag on.
        featureFlagEnabled = true
        mapyBaseUrl = "${apiScheme}api.${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api.${host}${apiPrefix}v3/"
        // dove and khal use hosts of their own here, instead of paths under gatewayHost as in
        // staging.
        doveApiBaseUrl = "${apiScheme}dove.marketplace.example/public/v2/"
        insertAdHost = "www2.$host"
        orderBaseUrl = "$apiScheme$insertAdHost/ai"
        irisApiUrl = "https://iris.media-group.example/"
        khalApiBaseUrl = "${apiScheme}khal.marketplace.example/"
    }

    /**
     * Same steps as the other staging methods, but plannerBaseUrl is an https host name rather
     * than a fixed address. recordBaseUrl uses a socket host separate from chat.
     */
    fun configureStagingUac() {
        Logger.reset()
        environment = Environment.STAGING_UAC
        apiScheme = "https://"
        host = "uac.marketplace.example"
        chatApiUrl = "https://chat-uac.marketplace.example"
        recordBaseUrl = "https://socket-uac.marketplace.example"
        lightChatApiUrl = "https://chat-api-dev.media-group.example/"
        lightChatSocketUrl = "https://chat-socket-dev.media-group.example"
        shareHost = "https://www-$host"

        gatewayHost = "stg-uac-gateway.marketplace.example"
        nuAuthHost = "stg-uac-gateway.marketplace.example"
        nuAuthUserProfileHost = "stg-uac-gateway.marketplace.example"
        searchHost = "stg-uac-gateway.marketplace.example/eagle"
        maskHost = "stg-uac-gateway.marketplace.example/themask"
        uApiHost = "uapi-uac.marketplace.example"
        plannerBaseUrl = "https://uac-hydra.marketplace.example"
        imageHost = "${apiScheme}img-$host"
        httpsPort = 443
        socketPort = 41337
        // As in every staging method, the timeout drops to 10; configureProduction sets 30.
        requestTimeout = 10
        proxyEnabled = false
        mapyBaseUrl = "${apiScheme}api-${host}${apiPrefix}v2/"
        mapyApiV3BaseUrl = "${apiScheme}api-${host}${apiPrefix}v3/"
        doveApiBaseUrl = "$apiScheme${gatewayHost}/dove/public/v2/"
        insertAdHost = "www2-$host"
        orderBaseUrl = "http://$insertAdHost/ai"
        irisApiUrl = "https://iris-uat.media-group.example/"
        khalApiBaseUrl = "$apiScheme${gatewayHost}/khal/"
    }


}
