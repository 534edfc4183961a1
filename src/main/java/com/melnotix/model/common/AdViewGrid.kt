/*
 * Mutable holder of one flag, enable, which is false unless the constructor sets it.
 */
package com.melnotix.model.common

data class AdViewGrid(var enable: Boolean = false)
