/*
 * Wraps one Data envelope as a request body, typed by its attributes.
 */
package com.melnotix.model.base_model

data class ApiRequest<A>(
    var data: Data<A>
)
