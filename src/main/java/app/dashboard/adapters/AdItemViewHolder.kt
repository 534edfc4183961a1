/*
 * Binds one nullable sold-ad query result to the row by handing it to the binding's soldAd
 * variable.
 */
package app.dashboard.adapters

import app.ads.myads.FindSoldAdsByQuery
import app.ui.binding2.SoldAdItemBinding
import base.BaseViewHolder

class AdItemViewHolder(view: SoldAdItemBinding) :
    BaseViewHolder<FindSoldAdsByQuery.FindSoldAdsBy?, SoldAdItemBinding>(view) {

    override fun bind(item: FindSoldAdsByQuery.FindSoldAdsBy?) {
        viewDataBinding.setSoldAd(item)
    }
}
