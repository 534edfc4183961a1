/*
 * Wraps one GeneralEditDataSet; unlike GeneralData it carries no meta field.
 */
package com.melnotix.model.common

data class GeneralEditData<T>(
    val data: GeneralEditDataSet<T>
)
