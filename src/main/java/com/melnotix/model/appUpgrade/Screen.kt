/*
 * Lists pages with a count; defaults to an empty list and zero.
 */
package com.melnotix.model.appUpgrade

import java.util.ArrayList

data class Screen(
    val pages: ArrayList<Page>,
    val count: Int
) {
    constructor() : this(
        ArrayList(),
        0
    )
}
