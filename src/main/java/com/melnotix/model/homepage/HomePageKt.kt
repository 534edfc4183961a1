/*
 * Extension helpers over HomePage. They look up a block by type and build the display list, which
 * fills dummy ads into dynamic blocks and can drop features blocks.
 */
@file:JvmName("HomePageKt")

package com.melnotix.model.homepage

import com.melnotix.model.dynamicdata.getDummyAdList

fun HomePage.getDataWithAttributeType(type: String): Data? {
    return this.data?.find {
        it.type == type
    }
}

private fun Data.getListAdForData() {
    if (ad == null) {
        ad = mutableListOf()
        val totalDummyItems = this.attributes?.totalItems
        totalDummyItems?.let { ad = getDummyAdList(it, "", "-2") }
    }
}

fun HomePage.getListData(isTransformFeatures: Boolean): MutableList<Data> {
    val listData = mutableListOf<Data>()
    this.data?.forEach {
        if (it.type == AttributeType.DYNAMIC.type) {
            it.getListAdForData()
        }
        // When isTransformFeatures is false, FEATURES blocks are skipped and every other block is
        // kept.
        if (isTransformFeatures == true || it.type != AttributeType.FEATURES.type) {
            listData.add(it)
        }
    }
    return listData
}
