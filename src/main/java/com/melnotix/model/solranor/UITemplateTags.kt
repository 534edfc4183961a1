/*
 * Pairs one sub-section tag with a mutable list of component tags, both starting empty.
 */
package com.melnotix.model.solranor

import java.util.ArrayList

data class UITemplateTags(
    var subSectionTag: String = "",
    var componentTags: ArrayList<String> = arrayListOf()
)
