/*
 * Wraps one typed data set together with an optional Meta that is null when absent.
 */
package com.melnotix.model.common

import com.melnotix.model.solranor.Meta

data class GeneralData<T>(
    val data: GeneralDataSet<T>,
    val meta: Meta? = null
)
