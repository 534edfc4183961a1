/*
 * Displays a list of plain strings using the verified-contact row layout. ListAdapter diffs each
 * submitted list in the background, onCreateViewHolder inflates one binding per holder, and
 * onBindViewHolder passes the string at that position to the holder.
 */
package app.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.ProfileVerifiedBinding
import app.profile.adapter2.ProfileContactViewHolder

class StringListAdapter : ListAdapter<String, ProfileContactViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: ProfileContactViewHolder, position: Int) {
        // The holder receives the raw string with no formatting here.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileContactViewHolder {
        return ProfileContactViewHolder(
            ProfileVerifiedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        /**
         * Strings compare by value, so two equal strings count as the same item; for example, in a
         * submitted list ["a", "a"] both rows are matched by content rather than by position.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean =
                oldItem == newItem

            // Only reached for items that are already equal, so contents always match
            override fun areContentsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean =
                newItem == newItem
        }
    }
}
