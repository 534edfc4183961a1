/*
 * Model for a job ad: body text plus five Params lists for the job description, company info,
 * benefits, job info and other info. convertAdBodyJob fills each list from its own JSON array key.
 * The Parcelable code writes the body, then each list as a count followed by serialized items. The
 * parcel constructor reads them back in the same fixed order, so the two methods must always
 * change together.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.adview.common.Params
import org.json.JSONObject

/**
 * Every field defaults to empty, so any JSON key or array that is missing leaves an empty string
 * or list.
 */
class AdBodyJob() : Parcelable {
    var body: String = ""
    var jobDescParams: List<Params> = listOf()
    var companyInfoParams: List<Params> = listOf()
    var otherBenefitParams: List<Params> = listOf()
    var jobInfoParams: List<Params> = listOf()
    var otherInfoParams: List<Params> = listOf()

    /**
     * The read order is body, jobDesc, companyInfo, otherBenefit, jobInfo, otherInfo, matching
     * writeToParcel. If a list were written in one place but not read in the other, every later
     * count would be taken from serialized item data, and decoding would fail.
     */
    private constructor(parcel: Parcel) : this() {
        // The !! holds for parcels from writeToParcel, which always writes the non-null body.
        body = parcel.readString()!!
        jobDescParams = mutableListOf<Params>().apply {
            // The size is read inside apply, only after the previous list's items are fully
            // consumed, so each count lines up with its own list.
            val jobDescParamsSize = parcel.readInt()
            for (i in 0 until jobDescParamsSize) {
                add(parcel.readSerializable() as Params)
            }
        }
        companyInfoParams = mutableListOf<Params>().apply {
            val companyInfoParamsSize = parcel.readInt()
            for (i in 0 until companyInfoParamsSize) {
                add(parcel.readSerializable() as Params)
            }
        }
        otherBenefitParams = mutableListOf<Params>().apply {
            val otherBenefitParamsSize = parcel.readInt()
            for (i in 0 until otherBenefitParamsSize) {
                add(parcel.readSerializable() as Params)
            }
        }
        jobInfoParams = mutableListOf<Params>().apply {
            val jobInfoParamsSize = parcel.readInt()
            for (i in 0 until jobInfoParamsSize) {
                add(parcel.readSerializable() as Params)
            }
        }
        otherInfoParams = mutableListOf<Params>().apply {
            val otherInfoParamsSize = parcel.readInt()
            for (i in 0 until otherInfoParamsSize) {
                add(parcel.readSerializable() as Params)
            }
        }
    }

    /**
     * Assigns the given lists as they are. Callers that later change a mutable list they passed in
     * will see that change here.
     */
    constructor(
        body: String,
        jobDescParams: List<Params>,
        companyInfoParams: List<Params>,
        otherBenefitParams: List<Params>,
        jobInfoParams: List<Params>,
        otherInfoParams: List<Params>
    ) : this() {
        this.body = body
        this.jobDescParams = jobDescParams
        this.companyInfoParams = companyInfoParams
        this.otherBenefitParams = otherBenefitParams
        this.jobInfoParams = jobInfoParams
        this.otherInfoParams = otherInfoParams
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside apply, this refers to the Parcel, so the this@AdBodyJob qualifier is needed to
        // reach the model's fields.
        parcel.apply {
            writeString(this@AdBodyJob.body)
            // Each count comes before its items so the reader knows how many to read. An empty
            // list writes just 0 and no items.
            writeInt(this@AdBodyJob.jobDescParams.size)
            this@AdBodyJob.jobDescParams.forEach { writeSerializable(it) }
            writeInt(this@AdBodyJob.companyInfoParams.size)
            this@AdBodyJob.companyInfoParams.forEach { writeSerializable(it) }
            writeInt(this@AdBodyJob.otherBenefitParams.size)
            this@AdBodyJob.otherBenefitParams.forEach { writeSerializable(it) }
            writeInt(this@AdBodyJob.jobInfoParams.size)
            this@AdBodyJob.jobInfoParams.forEach { writeSerializable(it) }
            writeInt(this@AdBodyJob.otherInfoParams.size)
            this@AdBodyJob.otherInfoParams.forEach { writeSerializable(it) }
        }
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdBodyJob> =
            object : Parcelable.Creator<AdBodyJob> {
                override fun createFromParcel(parcel: Parcel) = AdBodyJob(parcel)

                override fun newArray(size: Int): Array<AdBodyJob?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Takes the body from the nested "ad" object, using "" when the body is absent. The five
         * arrays are looked up by key, so their parse order does not need to match the parcel
         * order. Entries that are not JSON objects are skipped: an array [{...}, null, {...}]
         * gives two Params.
         */
        fun convertAdBodyJob(convert: JSONObject): AdBodyJob {
            val adBodyJob = AdBodyJob()
            convert.optJSONObject("ad")?.let { adObject ->
                adBodyJob.body = adObject.optString("body", "")
            }
            // The "job_desc_params" array fills jobDescParams. Without it, the list stays empty.
            convert.optJSONArray("job_desc_params")?.let { jobDescObject ->
                adBodyJob.jobDescParams =
                    mutableListOf<Params>().apply {
                        for (i in 0 until jobDescObject.length()) {
                            jobDescObject.optJSONObject(i)?.let {
                                add(Params.convertParams(it))
                            }
                        }
                    }.toList()
            }

            // Key names differ from the field names only by casing, such as "other_info_params"
            // for otherInfoParams. The same skip rules apply.
            convert.optJSONArray("other_info_params")?.let { otherInfoObject ->
                adBodyJob.otherInfoParams =
                    mutableListOf<Params>().apply {
                        for (i in 0 until otherInfoObject.length()) {
                            otherInfoObject.optJSONObject(i)?.let {
                                add(Params.convertParams(it))
                            }
                        }
                    }.toList()
            }

            convert.optJSONArray("job_info_params")?.let { jobInfoObject ->
                adBodyJob.jobInfoParams =
                    mutableListOf<Params>().apply {
                        for (i in 0 until jobInfoObject.length()) {
                            jobInfoObject.optJSONObject(i)?.let {
                                add(Params.convertParams(it))
                            }
                        }
                    }.toList()
            }

            convert.optJSONArray("other_benefit_params")?.let { otherBenefitObject ->
                adBodyJob.otherBenefitParams =
                    mutableListOf<Params>().apply {
                        for (i in 0 until otherBenefitObject.length()) {
                            otherBenefitObject.optJSONObject(i)?.let {
                                add(Params.convertParams(it))
                            }
                        }
                    }.toList()
            }

            // The "company_info_params" array is parsed last here, although in the parcel it is
            // written second.
            convert.optJSONArray("company_info_params")?.let { companyInfoObject ->
                adBodyJob.companyInfoParams =
                    mutableListOf<Params>().apply {
                        for (i in 0 until companyInfoObject.length()) {
                            companyInfoObject.optJSONObject(i)?.let {
                                add(Params.convertParams(it))
                            }
                        }
                    }.toList()
            }
            return adBodyJob
        }
    }
}
