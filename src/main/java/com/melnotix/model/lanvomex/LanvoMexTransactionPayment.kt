/*
 * Holds one payment breakdown of price, operation fee and total, each with a display label, plus a
 * payment status, bound to JSON keys through Gson and Parcelable for Android. The amounts stay
 * strings, so nothing here parses them or checks that price plus fee equals total. writeToParcel
 * and Creator share a fixed seven-field order.
 */
package com.melnotix.model.lanvomex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanvoMexTransactionPayment(
    @SerializedName(value = "price") var price: String? = null,
    @SerializedName(value = "price_label") var priceLabel: String? = null,
    @SerializedName(value = "operation_fee") var operationFee: String? = null,
    @SerializedName(value = "operation_fee_label") var operationFeeLabel: String? = null,
    @SerializedName(value = "total") var total: String? = null,
    @SerializedName(value = "total_label") var totalLabel: String? = null,
    @SerializedName(value = "payment_status") var paymentStatus: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are written as null strings, so every property, including unset ones, comes back
     * unchanged after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(price)
            writeString(priceLabel)
            writeString(operationFee)
            writeString(operationFeeLabel)
            writeString(total)
            writeString(totalLabel)
            writeString(paymentStatus)
        }
    }

    class Creator : Parcelable.Creator<LanvoMexTransactionPayment> {
        /**
         * Fields are read in the exact write order, and because every field is nullable, a null in
         * the parcel is accepted.
         */
        override fun createFromParcel(parcel: Parcel): LanvoMexTransactionPayment {
            return LanvoMexTransactionPayment(
                price = parcel.readString(),
                priceLabel = parcel.readString(),
                operationFee = parcel.readString(),
                operationFeeLabel = parcel.readString(),
                total = parcel.readString(),
                totalLabel = parcel.readString(),
                paymentStatus = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LanvoMexTransactionPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanvoMexTransactionPayment> = Creator()
    }
}
