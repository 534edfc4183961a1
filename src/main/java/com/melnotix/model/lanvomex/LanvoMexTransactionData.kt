/*
 * Holds one transaction record that Gson maps from JSON through the SerializedName keys, and
 * carries it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel are a matched pair that write and read the fields in one fixed order. A
 * change to either one must be copied to the other, or every later field is read from the wrong
 * position. The nested payment, header and button objects write and rebuild themselves inside the
 * same parcel stream.
 */
package com.melnotix.model.lanvomex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable and defaults to null, so Gson leaves missing JSON keys as null and
 * the parcel code must record that absence explicitly.
 */
data class LanvoMexTransactionData(

    @SerializedName("transaction_id")
    var transactionId: Int? = null,

    @SerializedName("ad_id")
    var adId: Int? = null,

    @SerializedName("trustap_transaction_id")
    var trustapTransactionId: Int? = null,

    @SerializedName("ad_image_grids")
    var adImageGrids: String? = null,

    @SerializedName("ad_image")
    var adImage: String? = null,

    @SerializedName("ad_subject")
    var adSubject: String? = null,

    @SerializedName("payment")
    var payment: LanvoMexTransactionPayment? = null,

    @SerializedName("header")
    var header: LanvoMexTransactionHeader? = null,

    @SerializedName("button")
    var button: LanvoMexTransactionButton? = null,

    @SerializedName("seller_id")
    var sellerId: Int? = null,

    @SerializedName("seller_name")
    var sellerName: String? = null,

    @SerializedName("buyer_id")
    var buyerId: Int? = null,

    @SerializedName("buyer_name")
    var buyerName: String? = null,

    @SerializedName("ad_status")
    var adStatus: String? = null,

    @SerializedName("transaction_status")
    var transactionStatus: String? = null,

    @SerializedName("is_customer_support")
    var isCustomerSupport: Boolean? = null,

    @SerializedName("customer_support_message")
    var customerSupportMsg: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("created_time")
    var createdTime: String? = null,

    @SerializedName("last_update")
    var lastUpdate: String? = null,

) : Parcelable {

    // Returns 0, which reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 for a written value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: transactionId = 42 writes 1 and then 42, while null writes only 0, so the
        // reader must check the flag before it reads a value.
        if (transactionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(transactionId!!)
        } else {
            parcel.writeInt(0)
        }
        if (adId != null) {
            parcel.writeInt(1)
            parcel.writeInt(adId!!)
        } else {
            parcel.writeInt(0)
        }
        if (trustapTransactionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(trustapTransactionId!!)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag because writeString accepts null and readString gives it back as
        // null.
        parcel.writeString(adImageGrids)
        parcel.writeString(adImage)
        parcel.writeString(adSubject)
        // The flag comes before the nested object's own fields, so the reader can decide whether
        // to call the nested creator at all.
        if (payment != null) {
            parcel.writeInt(1)
            payment?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (header != null) {
            parcel.writeInt(1)
            header?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (button != null) {
            parcel.writeInt(1)
            button?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (sellerId != null) {
            parcel.writeInt(1)
            parcel.writeInt(sellerId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sellerName)
        if (buyerId != null) {
            parcel.writeInt(1)
            parcel.writeInt(buyerId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(buyerName)
        parcel.writeString(adStatus)
        parcel.writeString(transactionStatus)
        // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false. The
        // reader treats any nonzero second int as true.
        if (isCustomerSupport != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isCustomerSupport!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(customerSupportMsg)
        parcel.writeString(status)
        parcel.writeString(createdTime)
        parcel.writeString(lastUpdate)
    }

    // Rebuilds an instance by reading values in exactly the order writeToParcel writes them.
    class Creator : Parcelable.Creator<LanvoMexTransactionData> {

        override fun createFromParcel(parcel: Parcel): LanvoMexTransactionData {
            // Kotlin evaluates the named arguments in source order, so reordering them would shift
            // every later read. A flag of 0 yields null, and any other flag value makes the next
            // read a value. The button is rebuilt through parcelize's parcelableCreator lookup,
            // while payment and header use their CREATOR fields.
            return LanvoMexTransactionData(
                transactionId = if (parcel.readInt() == 0) null else parcel.readInt(),
                adId = if (parcel.readInt() == 0) null else parcel.readInt(),
                trustapTransactionId = if (parcel.readInt() == 0) null else parcel.readInt(),
                adImageGrids = parcel.readString(),
                adImage = parcel.readString(),
                adSubject = parcel.readString(),
                payment = if (parcel.readInt() == 0) null else LanvoMexTransactionPayment.CREATOR.createFromParcel(parcel),
                header = if (parcel.readInt() == 0) null else LanvoMexTransactionHeader.CREATOR.createFromParcel(parcel),
                button = if (parcel.readInt() == 0) null else parcelableCreator<LanvoMexTransactionButton>().createFromParcel(parcel),
                sellerId = if (parcel.readInt() == 0) null else parcel.readInt(),
                sellerName = parcel.readString(),
                buyerId = if (parcel.readInt() == 0) null else parcel.readInt(),
                buyerName = parcel.readString(),
                adStatus = parcel.readString(),
                transactionStatus = parcel.readString(),
                isCustomerSupport = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                customerSupportMsg = parcel.readString(),
                status = parcel.readString(),
                createdTime = parcel.readString(),
                lastUpdate = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LanvoMexTransactionData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * JvmField makes CREATOR a static field on the class, which is where Parcel looks up the
         * creator when it unparcels by class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LanvoMexTransactionData> = Creator()

    }

}
