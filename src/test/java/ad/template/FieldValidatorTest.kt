/*
 * Checks FieldValidator.validate against rule lists parsed from JSON with Gson. validate returns a
 * failing rule's error message, or "skip" when every rule passes. The cases cover compulsory,
 * length, amount, regex-group and maximum-count rules, with values on both sides of each limit.
 */
package ad.template

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnotix.model.solranor.Validation
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldValidatorTest {

    private val validator = FieldValidator()

    // Rules come from the form structure as JSON, so they are read the same way here.
    private fun rules(json: String): List<Validation> =
        Gson().fromJson(json, object : TypeToken<List<Validation>>() {}.type)

    @Test
    fun compulsoryFailsOnBlankAndWinsOverEarlierRules() {
        val list = rules(
            """[{"type":"min_length","value":3,"error_msg":"too short"},
                {"type":"compulsory","value":true,"error_msg":"required"}]"""
        )
        // null and a value of only spaces both report "required", even though min_length comes
        // first in the list.
        assertEquals("required", validator.validate(null, list))
        assertEquals("required", validator.validate("   ", list))
        // "ab" has two characters, below the minimum of 3, while "abc" meets it.
        assertEquals("too short", validator.validate("ab", list))
        assertEquals("skip", validator.validate("abc", list))
        // Not compulsory: an empty value passes every rule.
        assertEquals("skip", validator.validate("", rules("""[{"type":"compulsory","value":false,"error_msg":"required"}]""")))
    }

    @Test
    fun lengthIsCountedAfterTrimming() {
        val list = rules("""[{"type":"max_length","value":5,"error_msg":"too long"}]""")
        // This value has nine characters as written but five once trimmed, which meets the maximum
        // of 5. "abcdef" has six characters and fails.
        assertEquals("skip", validator.validate("  abcde  ", list))
        assertEquals("too long", validator.validate("abcdef", list))
    }

    @Test
    fun amountsMustBeWholeNumbersWithinLimits() {
        val list = rules(
            """[{"type":"min_amount","value":100,"error_msg":"too low"},
                {"type":"max_amount","value":5000,"error_msg":"too high"}]"""
        )
        assertEquals("skip", validator.validate("100", list))
        // An Int is checked the same way as a numeric string, so validate accepts values that are
        // not strings.
        assertEquals("skip", validator.validate(5000, list))
        assertEquals("too low", validator.validate("99", list))
        assertEquals("too high", validator.validate("5001", list))
        assertEquals("too low", validator.validate("12.5", list))
    }

    @Test
    fun regexGroupReturnsTheGroupsOwnMessage() {
        val list = rules(
            """[{"type":"regex_group","error_msg":"unused","value":[
                  {"negative_regex":".*\\d{9,}.*","error_msg":"no phone numbers"},
                  {"regex":"[A-Za-z0-9 ]+","error_msg":"letters and digits only"}]}]"""
        )
        assertEquals("skip", validator.validate("Honda City 2019", list))
        // "0123456789" has ten digits in a row, so the negative regex matches and the group's own
        // message is returned instead of the outer "unused".
        assertEquals("no phone numbers", validator.validate("call 0123456789", list))
        // The positive regex must match the whole value: "Honda" on its own would match, but the
        // "!" makes the value fail.
        assertEquals("letters and digits only", validator.validate("Honda!", list))
    }

    @Test
    fun maximumCountsCommaSeparatedChoices() {
        val list = rules("""[{"type":"maximum","value":2,"error_msg":"pick at most 2"}]""")
        assertEquals("skip", validator.validate("1,2", list))
        // Three comma-separated choices are more than the maximum of 2, while two choices meet it.
        assertEquals("pick at most 2", validator.validate("1,2,3", list))
    }
}
