/*
 * Chooses a template reference name for an ad form by testing the ad's parameters against an
 * ordered list of condition entries. findTemplateRef walks the list and keeps entries with at most
 * two keys as the fallback. It compares longer entries key by key, after filling placeholders from
 * the ad parameters, profile conditions from the user details and the form action from the shared
 * edit-mode flag. The first entry whose conditions all hold, or else the fallback, is turned into
 * a name by resolveRefName. That name is kept only when the entry's component tag names a listed
 * template type, and edit mode must be set before resolving.
 */
package ad.template

import com.melnotix.core.utils.ValueConverter
import java.util.concurrent.locks.ReentrantLock

open class AdTemplateResolver {

    /**
     * The lock and the edit-mode flag live in the companion, so every caller in the process shares
     * them.
     */
    companion object {
        private val lock = ReentrantLock()
        /**
         * Template types accepted by resolveRefName; a matched entry whose component tag parses to
         * any other type resolves to an empty name.
         */
        private val templateTypes = arrayListOf(
            "select",
            "radio",
            "radio_image",
            "infobox",
            "text",
            "textarea",
            "integer",
            "checkbox",
            "stepper",
            "multi_select",
            "datetime",
            "toggle",
            "ad_summary",
            "dropdown_group",
            "dropdown",
            "picker",
            "image_upload",
            "hidden_value",
            "form_completion",
            "button_container"
        )
        /**
         * Read by putFormAction for each form.action condition, so it must be set for the form
         * being resolved before findTemplateRef runs.
         */
        private var editMode: Boolean = false

        /**
         * Hands out the same lock findTemplateRef holds, so other code can serialise its own work
         * with template resolution.
         */
        fun getLock(): ReentrantLock {
            return lock
        }

        fun isEditMode(): Boolean {
            return editMode
        }

        fun setEditMode(editMode: Boolean) {
            Companion.editMode = editMode
        }

        /**
         * Writes "edit" or "new" under form.action, so a condition form.action = "edit" matches
         * only while edit mode is on.
         */
        private fun putFormAction(paramsMap: HashMap<String, Any?>) {
            paramsMap["form.action"] = if (isEditMode()) {
                "edit"
            } else {
                "new"
            }
        }

        /**
         * Returns the last path segment of the chosen entry's $ref, or an empty string when
         * nothing matches or the tag type is not listed. Example with edit mode on: an entry {$ref
         * "#/defs/car_form", componentTag, category "1010", form.action "edit"} needs 4 - 2 = 2
         * matches. Ad params holding category "1010" plus the written form action give 2, so
         * "car_form" is returned.
         */
        @Synchronized
        fun findTemplateRef(
            adParams: HashMap<String, Any?>,
            matchList: ArrayList<HashMap<String, Any?>>,
            userDetailMap: Map<String, Any?>
        ): String {
            try {
                lock.lock()
                var selectedMap: HashMap<String, Any?> = HashMap()
                var backupMap: HashMap<String, Any?> = HashMap()
                var comparedParams: HashMap<String, Any?> = HashMap()
                // A copy, so profile and form-action writes never reach the caller's adParams.
                val modifiedMap = HashMap(adParams)
                // Conditions are compared against comparedParams. Profile values and the form
                // action are written into it and it is not reset between entries, so those writes
                // carry over to later entries.
                comparedParams.putAll(modifiedMap)

                matches@ for (matchListMap in matchList) {
                    // Entries holding only the reference and tag serve as the fallback
                    if (matchListMap.keys.size <= 2) {
                        // Each short entry replaces the previous one, so the fallback is the last
                        // short entry seen before a match ends the loop.
                        backupMap = matchListMap
                        continue@matches
                    }
                    val iterationMap = HashMap<String, Any?>()
                    iterationMap.putAll(matchListMap)
                    var equalMatchesCount = 0
                    // The reference and tag keys are not counted as conditions
                    val requiredMatchCount = matchListMap.keys.size.minus(2)
                    for (key in matchListMap.keys) {
                        val matchListValue = matchListMap[key]
                        if (matchListValue is String) {
                            if (matchListValue.contains(Regex("\\{\\{(\\w+)\\}\\}"))) {
                                // Only the first {{name}} is looked up, and the whole value is
                                // replaced by that ad parameter, so "{{brand}}" with brand = 5
                                // becomes 5. A name absent from adParams gives null, and the
                                // literal text stays as the expected value.
                                lookupPlaceholder(adParams, matchListValue)?.let {
                                    iterationMap[key] = it
                                }
                            }
                        }
                        // For profile.* keys this may write the user's value into comparedParams,
                        // which then matches in the check below.
                        comparedParams = copyProfileField(key, userDetailMap, iterationMap, comparedParams)
                        if (key.equals("form.action", ignoreCase = true)) {
                            putFormAction(comparedParams)
                        }
                        if (comparedParams.containsKey(key) && comparedParams[key] != null) {
                            // Uses ==, so the value types must agree too: Int 5 does not equal
                            // String "5".
                            if (comparedParams[key] == iterationMap[key]) {
                                ++equalMatchesCount
                            }
                        } else {
                            // Reached only when form.action is spelled in another letter case,
                            // because putFormAction writes the lower-case key; such a condition is
                            // left uncounted.
                            if (key.equals("form.action", ignoreCase = true)) {
                                continue
                            }
                            // A blank expected value counts as a match when the parameter is
                            // absent or null; $ref and componentTag are excluded, so they never
                            // add to the tally.
                            if (!key.equals("componentTag") && !key.equals("\$ref") && iterationMap[key] is String && (iterationMap[key] as String).isBlank()) {
                                ++equalMatchesCount
                            }
                        }
                    }
                    // The first entry reaching the count wins, and later entries, including later
                    // short ones, are not examined.
                    if (equalMatchesCount == requiredMatchCount) {
                        selectedMap = iterationMap
                        break
                    }
                }
                comparedParams.clear()
                // A selected entry without $ref falls through to the fallback.
                return if (selectedMap.isNotEmpty() && selectedMap.containsKey("\$ref")) {
                    resolveRefName(selectedMap)
                } else if (backupMap.isNotEmpty()) {
                    resolveRefName(backupMap)
                } else {
                    ""
                }
            } finally {
                lock.unlock()
            }
        }

        private fun resolveRefName(map: HashMap<String, Any?>): String {
            // If converting $ref or componentTag yields null, the name is empty.
            val mapValue = ValueConverter.toStringValue(map["\$ref"]) ?: return ""
            val componentTagValue = ValueConverter.toStringValue(map["componentTag"]) ?: return ""
            val tagValue =
                TagRegistry.parseTemplateInfo(componentTagValue)
            if (tagValue["templateType"] in templateTypes) {
                return mapValue.lastPathSegment()
            }
            return ""
        }

        private fun lookupPlaceholder(map: HashMap<String, Any?>, condition: String): Any? {
            Regex("\\{\\{(\\w+)\\}\\}").find(condition)?.let {
                val key = it.groupValues[1]
                return map[key]
            }
            return ""
        }

        /**
         * Returns the text after the last slash: "#/defs/car_form" gives "car_form". A string
         * without a slash comes back whole, because lastIndexOf gives -1, and null gives "".
         */
        private fun String?.lastPathSegment(): String {
            this?.let {
                val startIndex = it.lastIndexOf("/") + 1
                return it.substring(startIndex, it.length)
            }
            return ""
        }

        private fun copyProfileField(
            key: String,
            userDetailMap: Map<String, Any?>,
            iterationMap: HashMap<String, Any?>,
            modifiedMap: HashMap<String, Any?>
        ): HashMap<String, Any?> {
            // Handles only keys starting with "profile."; \w+ stops at the first non-word
            // character, so "profile.address.city" looks up "address".
            val profilePattern = Regex("^(profile\\.)(\\w+)")
            return if (profilePattern.containsMatchIn(key)) {
                val matchResult = profilePattern.find(key)
                val profileKey = matchResult?.groupValues?.get(2)
                val value = userDetailMap[profileKey]
                // Writes only when the user's value equals the expected one. A mismatch or a
                // missing profile field leaves the key absent, so the condition fails unless its
                // expected value is blank.
                if (iterationMap[key] == value && value != null) {
                    modifiedMap[key] = value
                }
                modifiedMap
            } else {
                modifiedMap
            }
        }
    }
}
