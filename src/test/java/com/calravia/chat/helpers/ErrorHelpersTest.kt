/*
 * Checks how ErrorHelpers maps an error response body to a LoadState.Error. A JSON body supplies
 * its code, error, message and display_message fields, while a blank or unparsable body falls back
 * to BAD_REQUEST.
 */
package com.calravia.chat.helpers

import net.dorraro.LoadState
import net.dorraro.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorHelpersTest {

    @Test
    fun serverErrorBodyBecomesErrorStateWithItsOwnCode() {
        // The cast fails the test if any other LoadState comes back.
        val state = ErrorHelpers.getErrorResultStateViaString(
            """{"code":401,"error":"unauthorized","message":"Authentication error","display_message":"Please sign in again"}"""
        ) as LoadState.Error
        // The body's numeric code 401 becomes StatusCode.UNAUTHORIZED.
        assertEquals(StatusCode.UNAUTHORIZED, state.statusCode)
        assertEquals("Authentication error", state.message)
        assertEquals("unauthorized", state.error)
        assertEquals("Please sign in again", state.displayMessage)
    }

    @Test
    fun blankOrBrokenBodyIsBadRequest() {
        assertEquals(StatusCode.BAD_REQUEST, (ErrorHelpers.getErrorResultStateViaString(" ") as LoadState.Error).statusCode)
        val broken = ErrorHelpers.getErrorResultStateViaString("{not json") as LoadState.Error
        assertEquals(StatusCode.BAD_REQUEST, broken.statusCode)
        // The parse failure is kept on the state as its exception.
        assertTrue(broken.exception != null)
    }
}
