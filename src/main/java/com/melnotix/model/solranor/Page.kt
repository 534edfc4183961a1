/*
 * Holds the state of one page. pageIndex defaults to -1, and every other field defaults to empty
 * values.
 */
package com.melnotix.model.solranor

data class Page(
    var pageIndex: Int = -1,
    var sectionId: String = "",
    var submitActions: Actions = Actions(),
    var saveProgressActions: Actions = Actions(),
    var deleteProgressActions: Actions = Actions(),
    var subSectionList: ArrayList<SubSection> = arrayListOf(),
    var templateMap: HashMap<String, TemplateData> = hashMapOf(),
    var footerText: String = ""
)
