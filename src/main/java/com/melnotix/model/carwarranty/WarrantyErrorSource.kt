/*
 * Names the request parameter and error code behind one warranty error; both are nullable.
 */
package com.melnotix.model.carwarranty

data class WarrantyErrorSource(val parameter: String?, val error_code: String?)
