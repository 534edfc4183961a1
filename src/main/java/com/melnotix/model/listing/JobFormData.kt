/*
 * Generic wrapper holding one mutable params value of type A.
 */
package com.melnotix.model.listing

data class JobFormData<A>(
    var params: A
)
