/*
 * Shows the user's published ads from paged data. Each row's holder receives the constructor's
 * callback, so actions taken on a row come back to the owner as ManageAdEvent values. DiffUtil
 * matches rows by id and compares their contents with equals, and getAdIdStrings reads the ids of
 * the items loaded so far.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.dashboard.MyPublishedAdData
import app.ui.binding2.PublishedAdItemBinding
import app.ads.state.ManageAdEvent
import androidx.paging.PagingDataAdapter
import app.dashboard.adapters.MyPublishedAdViewHolder

class MyPublishedAdsAdapter(
    private val callback: (ManageAdEvent) -> Unit
) : PagingDataAdapter<MyPublishedAdData, MyPublishedAdViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<MyPublishedAdData>() {
                override fun areItemsTheSame(
                    oldItem: MyPublishedAdData,
                    newItem: MyPublishedAdData
                ) = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: MyPublishedAdData,
                    newItem: MyPublishedAdData
                ) = oldItem == newItem
            }
    }

    /**
     * Only items already loaded into the snapshot are included, in list order. Ads with a null id
     * are skipped, and every other id goes through toInt before being turned back into a string.
     */
    fun getAdIdStrings(): ArrayList<String> {
        return ArrayList<String>().apply {
            snapshot().items.forEach { adData ->
                adData.id?.let { add(it.toInt().toString()) }
            }
        }
    }

    override fun onBindViewHolder(holder: MyPublishedAdViewHolder, position: Int) {
        val postData = getItem(position)
        // A null item is a placeholder that has not loaded yet, so its row stays unbound.
        postData?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPublishedAdViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PublishedAdItemBinding.inflate(inflater, parent, false)
        // Every holder shares the same callback, so events from all rows reach one handler.
        return MyPublishedAdViewHolder(binding, callback)
    }
}
