/*
 * Wraps a single GTM value; gtm is read-only and non-null.
 */
package com.melnotix.model.solranor

data class Meta(val gtm: GTM)
