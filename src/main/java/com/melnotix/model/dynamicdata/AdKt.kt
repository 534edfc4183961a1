/*
 * Prepares ad lists for display: fills in blank images in place, or builds placeholder lists and
 * appends a footer Ad.
 */
@file:JvmName("AdKt")

package com.melnotix.model.dynamicdata

fun getAdList(dynamicData: DynamicData, limit: Int): List<Ad> {
    return if (dynamicData.ads.isNotEmpty()) {
        // The cast means the caller's Ad objects are edited in place, and the same list is
        // returned.
        val list = dynamicData.ads as MutableList<Ad>
        list.map {
            // Missing or blank images fall back to the placeholder
            if (it.gridImage?.isBlank() != false) {
                it.gridImage = "placeholder"
            }
        }
        list
    } else {
        getDummyAdList(limit, "placeholder", "-1")
    }
}

fun getDummyAdList(limit: Int, placeholder: String, id: String): MutableList<Ad> {
    val list = mutableListOf<Ad>()
    for (x in 0 until limit) {
        list.add(Ad(placeholder, id))
    }
    // Limit 3 gives three placeholders then a footer; limit 0 gives only the footer.
    if (list.lastOrNull()?.isFooter != true) {
        list.add(Ad(placeholder, id, isFooter = true))
    }

    return list
}

fun getAdList(limit: Int,ads:MutableList<Ad>): List<Ad> {
    return if (ads.size >= limit) {
        // subList is a view, so the footer is also inserted into ads at index limit: with 5 ads
        // and limit 3, 4 items come back.
        ads.subList(0, limit).also {
            it.add(Ad(isFooter = true))
        }
    } else {
        ads.add(Ad(isFooter = true))
        ads
    }
}
