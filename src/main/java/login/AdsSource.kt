package login

/**
 * The ads list the user came from when sign-in was asked for.
 */
enum class AdsSource {
    MY_ADS,
}
