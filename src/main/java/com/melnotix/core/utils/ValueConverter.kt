package com.melnotix.core.utils

import java.math.RoundingMode
import java.text.DecimalFormat

class ValueConverter {
    companion object {
        /**
         * Only "true" and "false" convert, in any letter case; "yes" or "1" give null.
         */
        fun toBoolean(value: Any?): Boolean? {
            return if (value != null) {
                when (value) {
                    is Boolean -> {
                        value
                    }
                    is String -> {
                        if (value.equals("true", true)) {
                            true
                        } else if (value.equals("false", true)) {
                            false
                        } else null
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }

        fun toDouble(value: Any?): Double? {
           return if (value != null) {
                when (value) {
                    is Int -> {
                        value.toDouble()
                    }
                    is Double -> {
                        value
                    }
                    is String -> {
                        value.toDoubleOrNull()
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }


        /**
         * Strings must be whole integers, so "3.5" gives null; a Double or Long value is not
         * narrowed and also gives null.
         */
        fun toInteger(value: Any?): Int? {
           return if (value != null) {
                when (value) {
                    is Int -> {
                        value
                    }
                    is String -> {
                        value.toIntOrNull()
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }

        /**
         * Lists are joined with the default ", " separator, so a list of 1 and 2 becomes "1, 2".
         */
        fun toStringValue(value: Any?): String? {
            return if (value != null) {
                when (value) {
                    is Int -> {
                        value.toString()
                    }
                    is Boolean -> {
                        value.toString()
                    }
                    is String -> {
                        value
                    }
                    is Double -> {
                        String.format("%2f", value)
                    }
                    is MutableList<*> -> {
                        value.joinToString()
                    }
                    is List<*> -> {
                        value.joinToString()
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }

        /**
         * CEILING rounds toward positive infinity at two decimals, and trailing zeros are dropped.
         * For example, 1.231 gives "1.24", -1.239 gives "-1.23" and 2.0 gives "2". The decimal
         * separator follows the default locale.
         */
        fun formatDecimal(value: Double): String {
            return DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(value)
        }
    }
}
