/*
 * Data holder pairing a nullable numeric id with a name and value.
 */
package com.melnotix.model.dashboard

data class DeleteAdOptionData(val id: Int?, val name: String, val value: String)
