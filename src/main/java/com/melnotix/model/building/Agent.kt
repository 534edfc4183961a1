package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable; a null agentIdChecked is a third state, distinct from false.
 */
data class Agent(

    @c_2("user_id") val userId: Int?,
    @c_2("store_id") val storeId: Int?,
    @c_2("agent_logo") val agentLogo: String?,
    @c_2("agent_name") val agentName: String?,
    @c_2("agent_id_checked") val agentIdChecked: Boolean?,
    @c_2("company_name") val companyName: String?,
    @c_2("deep_link") val deeplink: String?
)
