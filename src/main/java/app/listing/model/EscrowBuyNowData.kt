/*
 * Carries an ad's escrow buy-now settings: whether to display it, whether escrow is enabled, and a
 * web action URL.
 */
package app.listing.model

/**
 * The nullable fields default to false or empty only when left out, so an explicit null still
 * reaches the getters.
 */
data class EscrowBuyNowData(
    private val display: Boolean? = false,
    private val escrowEnabled: Boolean? = false,
    private val webActionUrl: String? = "",
    private val adId: String = ""
) {

    fun getEscrowEnabled() : Boolean?{
        return  this.escrowEnabled
    }

    fun getWebActionUrl() : String?{
        return  this.webActionUrl
    }

    fun getAdId() : String{
        return  this.adId
    }

    fun getDisplay() : Boolean?{
        return  this.display
    }
}
