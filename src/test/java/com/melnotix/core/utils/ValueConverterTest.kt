/*
 * Checks ValueConverter's typed readers against accepted and rejected inputs, where each rejection
 * returns null.
 */
package com.melnotix.core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Form values arrive as Any?; only the exact forms the converter accepts become typed values. */
class ValueConverterTest {

    @Test
    fun booleanAcceptsOnlyBooleansAndTrueFalseText() {
        assertEquals(true, ValueConverter.toBoolean("TRUE"))
        assertEquals(false, ValueConverter.toBoolean(false))
        // No trimming: a leading space makes the text unreadable.
        assertNull(ValueConverter.toBoolean(" true"))
        // A number is never read as a flag, not even 1.
        assertNull(ValueConverter.toBoolean(1))
    }

    @Test
    fun numbersConvertOnlyFromTheirOwnForms() {
        assertEquals(1000.0, ValueConverter.toDouble("1e3")!!, 0.0)
        assertEquals(3.0, ValueConverter.toDouble(3)!!, 0.0)
        // An Int widens to Double, but a Long is rejected.
        assertNull(ValueConverter.toDouble(3L))
        assertEquals(42, ValueConverter.toInteger("42"))
        // Decimal text is not truncated to an integer.
        assertNull(ValueConverter.toInteger("1.5"))
    }
}
