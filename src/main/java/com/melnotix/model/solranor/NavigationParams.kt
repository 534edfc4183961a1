/*
 * Fills these navigation parameters from a Structure: the title and subtitle are copied only when
 * they are non-null, and the sections are rebuilt as trimmed Section copies. Any field whose
 * source is null keeps its current value.
 */
package com.melnotix.model.solranor

data class NavigationParams(
    var title: String = "",
    var subTitle: String = "",
    var sections: ArrayList<Section> = arrayListOf()
) {

    fun setNavigationParams(structure: Structure) {
        structure.title?.let {
            title = it
        }
        structure.subtitle?.let {
            subTitle = it
        }

        structure.sections?.let {
            // This local list shadows the property, which is why the assignment below uses this.
            // The old list is replaced, not appended to.
            val sections = ArrayList<Section>()
            it.forEach { section ->
                val processedSection = Section().apply {
                    id = section.id
                    label = section.label
                    readonly = section.readonly
                    section.subSections?.let { subSectionList ->
                        if (subSectionList.isNotEmpty()) {
                            // Only a non-empty subsection list marks the section as isShownPage;
                            // null or empty leaves the default.
                            isShownPage = true
                        }
                    }
                }
                sections.add(processedSection)
            }
            this.sections = sections
        }
    }
}
