/*
 * After filters are applied, passes the banner and selected flag, both fixed at construction, to
 * the activity's applyOneClickBanner. The attribute maps passed in are ignored.
 */
package com.melnotix.my.dash.ui.list

import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.OneClickBanner

class OneClickBannerCallback(
    private val activity: ListingSearchActivity,
    private val selected: Boolean,
    private val banner: OneClickBanner,
) : Function2<@JvmSuppressWildcards Map<String, FilterAttribute>, @JvmSuppressWildcards Map<String, FilterAttribute>, Unit> {
    override fun invoke(
        commonAttributes: Map<String, FilterAttribute>,
        normalAttributes: Map<String, FilterAttribute>,
    ) {
        activity.applyOneClickBanner(selected, banner)
    }
}
