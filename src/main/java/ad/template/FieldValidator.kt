/*
 * Checks one form field's value against a list of Validation rules and returns the first error
 * message that applies. `validate` turns the raw value into a string, runs `checkCompulsory`
 * first, then walks the rules in list order, dispatching on each rule's FieldRule type to a
 * private checker. Each checker returns the rule's `errorMsg` on failure or null, and the first
 * non-null result ends the walk. `validateImageSize` applies the pixel rules to a map of image
 * dimensions, and `findPendingUpload` asks WorkManager whether tagged work is still outstanding.
 * The class keeps no state between calls.
 */
package ad.template

import android.content.Context
import android.graphics.Point
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.DateUtils
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.RegexGroup
import com.melnotix.model.solranor.Validation
import app.enums.FieldRule
import app.ui.util.getMimeType
import java.math.BigDecimal
import java.util.concurrent.ExecutionException
import java.util.regex.PatternSyntaxException

/**
 * Holds no fields, so one instance can be shared and its methods called in any order.
 */
class FieldValidator {

    /**
     * Passes when `value` is null or the rule value is not a list. Otherwise each comma-separated
     * item's MIME type must equal an entry in the allowed list. An item whose MIME type cannot be
     * found also fails, because `list` stays empty.
     */
    private fun validateMimeType(value: String?, validation: Validation): String? {
        if (validation.value is ArrayList<*>) {
            val items = value?.split(",")
            items?.let {
                for (item in it) {
                    // Reset for every item so that a match on an earlier item cannot let a later
                    // item pass.
                    var list: List<String> = emptyList()
                    item.getMimeType()?.let { mimeType ->
                        list = (validation.value as ArrayList<String>).filter { mimeType == it }
                    }
                    if (list.isEmpty()) {
                        return validation.errorMsg
                    }
                }
            }
        }
        return null
    }

    /**
     * Only a Boolean `true` rule value makes the field required, and then only null or "" fails. A
     * blank string such as " " passes here and is left to `checkCompulsory`, which tests for
     * blank.
     */
    private fun validateCompulsory(value: String?, validation: Validation): String? {
        if (validation.value is Boolean) {
            val isCompulsory = validation.value as Boolean

            if (isCompulsory && value.isNullOrEmpty()) {
                return validation.errorMsg
            }
        }
        return null
    }

    /**
     * Works like the compulsory check, but also rejects the literal text "false" in any case, so
     * "FALSE" fails when the rule is `true`.
     */
    private fun validateForceSelect(value: String?, validation: Validation): String? {
        if (validation.value is Boolean) {
            val isCompulsory = validation.value as Boolean

            if (isCompulsory && value.isNullOrEmpty()) {
                return validation.errorMsg
            } else if (isCompulsory && !value.isNullOrEmpty() && value.equals("false", ignoreCase = true)) {
                return validation.errorMsg
            }
        }
        return null
    }

    /**
     * Returns the rule itself rather than a message, so the caller knows which limit failed. Width
     * rules read `x` and height rules read `y`, and any other type never fails. The rule value
     * must be a Double for the cast. Example: limit 1080.0 and a point of (1200, 800) under
     * MAX_WIDTH_PX gives 1200 > 1080, so the rule is returned.
     */
    private fun validateMaxImageSize(imageSize: HashMap<Int, Point>, validation: Validation): Validation? {
        imageSize.forEach { (_, value) ->
            val imageSizeType = if (validation.type == FieldRule.MAX_WIDTH_PX.value) value?.x
            else if (validation.type == FieldRule.MAX_HEIGHT_PX.value) value?.y
            else null

            // Negative sizes are skipped
            if (imageSizeType != null && imageSizeType >= 0 && imageSizeType.toDouble() > (validation.value as Double)) {
                return validation
            }
        }
        return null
    }

    /**
     * Mirror of the max check using `<`. Example: MIN_HEIGHT_PX 720.0 with a point of (1000, 600)
     * gives 600 < 720, so the rule is returned. The first entry in map iteration order that fails
     * decides the result.
     */
    private fun validateMinImageSize(imageSize: HashMap<Int, Point>, validation: Validation): Validation? {
        imageSize.forEach { (_, value) ->
            val imageSizeType = if (validation.type == FieldRule.MIN_WIDTH_PX.value) value?.x
            else if (validation.type == FieldRule.MIN_HEIGHT_PX.value) value?.y
            else null

            // Negative sizes are skipped
            if (imageSizeType != null && imageSizeType >= 0 && imageSizeType.toDouble() < (validation.value as Double)) {
                return validation
            }
        }
        return null
    }

    /**
     * An empty value passes. The input must parse as a whole Long, so "12.5" or "1,000" returns
     * the error. A Double limit is truncated toward zero: 99.9 becomes 99, so "99" passes and
     * "100" fails.
     */
    private fun validateMaxAmount(value: String?, validation: Validation): String? {
        if (!value.isNullOrEmpty() && validation.value is Double) {
            val maxAmount = BigDecimal.valueOf(validation.value as Double).toLong()
            val inputValue = value.toLongOrNull() ?: return validation.errorMsg

            if (inputValue > maxAmount) {
                return validation.errorMsg
            }
        }

        // Int limits are handled separately because a Double-typed limit does not match an Int
        // rule value.
        if (!value.isNullOrEmpty() && validation.value is Int) {
            val maxAmount = (validation.value as Int).toLong()
            val inputValue = value.toLongOrNull() ?: return validation.errorMsg

            if (inputValue > maxAmount) {
                return validation.errorMsg
            }
        }
        return null
    }

    /**
     * Both strings must parse with the pattern "yyyy-MM-dd HH:mm:ss", and an unparseable limit or
     * value returns the error. A value equal to the limit passes.
     */
    private fun validateMaxDate(value: String?, validation: Validation): String? {
        if (!value.isNullOrEmpty() && validation.value is String) {
            val maxDate = validation.value as String
            // These two parses only test that parsing works; the results are discarded and parsed
            // again below.
            DateUtils.parseToCalendar(maxDate, "yyyy-MM-dd' 'HH:mm:ss") ?: return validation.errorMsg
            DateUtils.parseToCalendar(value, "yyyy-MM-dd' 'HH:mm:ss") ?: return validation.errorMsg
            val maxDateValue = DateUtils.parseToCalendar(maxDate, "yyyy-MM-dd' 'HH:mm:ss") ?: return null
            val valueDate = DateUtils.parseToCalendar(value, "yyyy-MM-dd' 'HH:mm:ss") ?: return null

            if (valueDate.timeInMillis > maxDateValue.timeInMillis) {
                return validation.errorMsg
            }
        }
        return null
    }

    /**
     * Trims whitespace at both ends before counting UTF-16 chars. Example: limit 5 and "  abcdef "
     * trims to "abcdef", 6 > 5, so it fails. A null or all-whitespace value passes.
     */
    private fun validateMaxLength(value: String?, validation: Validation): String? {
        val maxLength = ValueConverter.toDouble(validation.value)?.toDouble()
        val strValue = if (value != null) {
            value.trimEnd().trimStart()
        } else {
            null
        }

        if (maxLength != null && !strValue.isNullOrEmpty() && strValue.toCharArray().size > maxLength) {
            return validation.errorMsg
        }
        return null
    }

    /**
     * Counts comma-separated items rather than characters. Example: "a,b,c" with a limit of 2
     * gives 3 > 2. An empty string splits into one item and so counts as 1.
     */
    private fun validateMaximum(value: String?, validation: Validation): String? {
        val maximum = ValueConverter.toDouble(validation.value)?.toDouble()

        if (
            maximum != null &&
            value != null &&
            value.split(",").size > maximum.toDouble()
        ) {
            return validation.errorMsg
        }
        return null
    }

    /**
     * Same parsing rules as the max amount check. A Double limit of 10.5 truncates to 10, so "10"
     * passes and "9" fails.
     */
    private fun validateMinAmount(value: String?, validation: Validation): String? {
        if (!value.isNullOrEmpty() && validation.value is Double) {
            val minAmount = BigDecimal.valueOf(validation.value as Double).toLong()
            val inputValue = value.toLongOrNull() ?: return validation.errorMsg
            if (inputValue < minAmount) {
                return validation.errorMsg
            }
        }

        if (!value.isNullOrEmpty() && validation.value is Int) {
            val minAmount = (validation.value as Int).toLong()
            val inputValue = value.toLongOrNull() ?: return validation.errorMsg
            if (inputValue < minAmount) {
                return validation.errorMsg
            }
        }
        return null
    }

    /**
     * A value exactly equal to the minimum date passes, and parse failures return the error as in
     * the max date check.
     */
    private fun validateMinDate(value: String?, validation: Validation): String? {
        if (!value.isNullOrEmpty() && validation.value is String) {
            val minDate = validation.value as String
            DateUtils.parseToCalendar(minDate, "yyyy-MM-dd' 'HH:mm:ss") ?: return validation.errorMsg
            DateUtils.parseToCalendar(value, "yyyy-MM-dd' 'HH:mm:ss") ?: return validation.errorMsg
            val minDateValue = DateUtils.parseToCalendar(minDate, "yyyy-MM-dd' 'HH:mm:ss") ?: return null
            val valueDate = DateUtils.parseToCalendar(value, "yyyy-MM-dd' 'HH:mm:ss") ?: return null

            if (valueDate.timeInMillis < minDateValue.timeInMillis) {
                return validation.errorMsg
            }
        }
        return null
    }

    /**
     * An empty or whitespace-only value passes, so a minimum length never forces input; requiring
     * a value is left to the compulsory rule.
     */
    private fun validateMinLength(value: String?, validation: Validation): String? {
        val minLength = ValueConverter.toDouble(validation.value)?.toDouble()
        val strValue = if (value != null) {
            value.trimEnd().trimStart()
        } else {
            null
        }

        if (minLength != null && !strValue.isNullOrEmpty() && strValue.toCharArray().size < minLength) {
            return validation.errorMsg
        }
        return null
    }

    /**
     * Because "" splits into one item, an empty string passes a minimum of 1. Example: "a" with a
     * minimum of 2 gives 1 < 2, so it fails. A null value passes.
     */
    private fun validateMinimum(value: String?, validation: Validation): String? {
        val minimum = ValueConverter.toDouble(validation.value)?.toDouble()

        if (
            minimum != null &&
            value != null &&
            value.split(",").size < minimum.toDouble()
        ) {
            return validation.errorMsg
        }
        return null
    }

    /**
     * The rule value is expected to be a list of untyped JSON objects, which Gson produces as
     * LinkedTreeMap. Each one is re-serialized into a RegexGroup. Groups are checked in order, and
     * each one returns its own `errorMsg`, not the rule's.
     */
    private fun validateRegexGroup(value: String?, validation: Validation): String? {
        val validationValue = validation.value

        if (validationValue != null && validationValue is ArrayList<*>) {
            for (data in validationValue) {
                data?.let {
                    if (it is LinkedTreeMap<*, *>) {
                        val gson = Gson()
                        val jsonTree = gson.toJsonTree(it)
                        val json = gson.fromJson(jsonTree.asJsonObject, RegexGroup::class.java)

                        // Blank input skips every pattern; empty input is the compulsory rule's
                        // concern.
                        if (value != null && !value.isBlank()) {
                            try {
                                // `matches` requires the whole string to match, so a negative
                                // pattern rejects the value only when it matches completely.
                                if (json.negativeRegex != null && json.negativeRegex?.toRegex()?.matches(value) == true) {
                                    return json.errorMsg
                                }

                                if (json.regex != null && json.regex?.toRegex()?.matches(value) == false) {
                                    return json.errorMsg
                                }
                            } catch (e: PatternSyntaxException) {
                                validation.value?.let {
                                    CrashReporter.setStringKey("Regex", it.toString())
                                }

                                CrashReporter.setStringKey("OptionValue", value)
                                CrashReporter.recordException(e)
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns the first error message found, or "skip" when no rule fails or the list is null, so
     * callers must compare with "skip" rather than test for empty.
     */
    fun validate(value: Any?, validation: List<Validation>?): String {
        validation?.let { validations ->
            val strValue = ValueConverter.toStringValue(value)

            // Check Compulsory First
            val res = checkCompulsory(strValue, validations)
            // The compulsory check runs before everything else so that a blank required field
            // reports its required message instead of a length or format error.
            if (!res.isNullOrEmpty()) {
                return res
            }

            // Check for other validations
            for (item in validations) {
                item.type?.let {
                    val validationType = FieldRule.fromValue(it)

                    // `fromValue` gives null for unknown type strings, so rules of an unrecognised
                    // type, and the image and upload types, fall through to `else` and are ignored
                    // here.
                    when (validationType?.value) {
                        FieldRule.COMPULSORY.value -> validateCompulsory(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.FORCE_SELECT.value -> validateForceSelect(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MAXIMUM.value -> validateMaximum(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MINIMUM.value -> validateMinimum(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MAX_AMOUNT.value -> validateMaxAmount(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MIN_AMOUNT.value -> validateMinAmount(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MAXIMUM_DATE.value -> validateMaxDate(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MINIMUM_DATE.value -> validateMinDate(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MAX_LENGTH.value -> validateMaxLength(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.MIN_LENGTH.value -> validateMinLength(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.REGEX_GROUP.value -> validateRegexGroup(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        FieldRule.ALLOWED_MIME_TYPE.value -> validateMimeType(strValue, item)?.let { validateRes ->
                            return validateRes
                        }
                        else -> null
                    }
                }
            }
        }

        return "skip"
    }

    /**
     * Runs only for null or blank values. A COMPULSORY rule counts only when both its type and
     * `errorMsg` are non-empty and its value converts to `true`.
     */
    fun checkCompulsory(value: String?, validationList: List<Validation>): String? {
        if (value.isNullOrBlank()) {
            for (item in validationList) {
                if (!item.type.isNullOrEmpty() && !item.errorMsg.isNullOrEmpty()) {
                    if (FieldRule.COMPULSORY.value == item.type && ValueConverter.toBoolean(item.value) == true) {
                        return item.errorMsg
                    }
                }
            }
        }
        return null
    }

    /**
     * Pixel rules only, in list order; the map's keys are ignored and every entry is checked
     * against each rule. Returns the failing Validation, or null when every image fits.
     */
    fun validateImageSize(imageSizeMap: HashMap<Int, Point>, validation: List<Validation>?): Validation? {
        validation?.forEach {
            it.type?.let { type ->
                val validationType = FieldRule.fromValue(type)

                when (validationType?.value) {
                    FieldRule.MAX_WIDTH_PX.value -> {
                        validateMaxImageSize(imageSizeMap, it)?.let { result ->
                            return result
                        }
                    }
                    FieldRule.MIN_WIDTH_PX.value -> {
                        validateMinImageSize(imageSizeMap, it)?.let { result ->
                            return result
                        }
                    }
                    FieldRule.MAX_HEIGHT_PX.value -> {
                        validateMaxImageSize(imageSizeMap, it)?.let { result ->
                            return result
                        }
                    }
                    FieldRule.MIN_HEIGHT_PX.value -> {
                        validateMinImageSize(imageSizeMap, it)?.let { result ->
                            return result
                        }
                    }
                }
            }
        }
        return null
    }

    fun findPendingUpload(context: Context, tagName: String, validation: List<Validation>?): Validation? {
        // Looks up all work carrying this tag, whatever its state.
        val future = WorkManager
            .getInstance(context)
            .getWorkInfosByTag(tagName)

        try {
            // `get()` blocks the calling thread until WorkManager answers, so this call should
            // stay off the main thread.
            val workInfoList: List<WorkInfo> = future.get()
            val filteredWorkInfoList = workInfoList
                .filter { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.BLOCKED }
            val isPendingUpload = filteredWorkInfoList.isNotEmpty()

            return if (isPendingUpload) {
                validation?.find {
                    // Even with an upload pending, the result is non-null only if the list holds a
                    // WAIT_UPLOAD_SUCCESS rule.
                    it.type.equals(FieldRule.WAIT_UPLOAD_SUCCESS.value)
                }
            } else {
                null
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // Restores the thread's interrupt flag, which catching InterruptedException clears, so
            // that code further up can still see the interruption.
            Thread.currentThread().interrupt()
        }

        // Reached only when the lookup fails or is interrupted, which is treated as a pending
        // upload.
        return validation?.find {
            it.type.equals(FieldRule.WAIT_UPLOAD_SUCCESS.value)
        }
    }
}
