/*
 * Keeps a process-wide list of tag strings in companion-object state. Also splits '@'-separated
 * component tags into named fields.
 */
package ad.template

import java.util.ArrayList
import java.util.HashMap

class TagRegistry {
    companion object {
        private val tags: ArrayList<String> = ArrayList()
        private val tagGroups: HashMap<String, ArrayList<String>> = HashMap()

        /**
         * Returns the live list, so any caller that changes it changes the shared state.
         */
        fun getTags(): ArrayList<String> {
            return tags
        }

        fun addTag(tag: String) {
            getTags().add(tag)
        }

        // Parses "subSectionId@templateName@templateId@templateType"; without a template type the result is empty
        fun parseTemplateInfo(componentTag: String?): HashMap<String, String> {
            if (componentTag != null) {
                val tagInfo: HashMap<String, String> = HashMap()
                val splitText = componentTag.split(*arrayOf("@"))

                // Pieces after the fourth are ignored, so "a@b@c@d@e" gives four entries with
                // templateType "d".
                splitText.indices.forEach {
                    when (it) {
                        0 -> tagInfo["subSectionId"] = splitText[it]
                        1 -> tagInfo["templateName"] = splitText[it]
                        2 -> tagInfo["templateId"] = splitText[it]
                        3 -> tagInfo["templateType"] = splitText[it]
                    }
                }

                // An empty fourth piece, as in "a@b@c@", still counts, because Kotlin's split
                // keeps trailing empty strings.
                if(tagInfo.containsKey("templateType")) {
                    return tagInfo
                }
            }

            return HashMap()
        }
    }
}
