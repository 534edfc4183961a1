package app.config

/**
 * The server environments the app can be built against. A build variant name selects one of them
 * in [AppEnvironment.configureForBuildVariant], compared with the constant name ignoring case.
 */
enum class Environment {
    PRODUCTION,
    PRE_LAUNCH,
    STAGING_AUTOTEAM,
    STAGING_TERBAIK,
    STAGING_MUDDAH,
    STAGING_BERURUSAN,
    STAGING_PERGI,
    STAGING_UAC,
    STAGING_SCM,
    STAGING_ICE,
    STAGING_SELAMAT,
    STAGING_JOM,
    STAGING_QA
}
