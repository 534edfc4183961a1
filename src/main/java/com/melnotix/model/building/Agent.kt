/*
 * Maps one agent's JSON record, with every field nullable so that missing keys read as null.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class Agent(

    @SerializedName("user_id") val userId: Int?,
    @SerializedName("store_id") val storeId: Int?,
    @SerializedName("agent_logo") val agentLogo: String?,
    @SerializedName("agent_name") val agentName: String?,
    @SerializedName("agent_id_checked") val agentIdChecked: Boolean?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("deep_link") val deeplink: String?
)
