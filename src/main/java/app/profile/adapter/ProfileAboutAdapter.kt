/*
 * Shows a list of ProfileAboutUserInfo entries, all with a single row layout. ListAdapter diffs
 * each submitted list against the previous one, onCreateViewHolder inflates a fresh binding per
 * holder, and onBindViewHolder hands the entry at that position to the holder.
 */
package app.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.ProfileAboutUserBinding
import app.profile.adapter2.ProfileAboutViewHolder
import com.melnotix.model.profile.ProfileAboutUserInfo

class ProfileAboutAdapter : ListAdapter<ProfileAboutUserInfo, ProfileAboutViewHolder>(
    DIFF_CALLBACK
) {
    override fun onBindViewHolder(holder: ProfileAboutViewHolder, position: Int) {
        // getItem reads from the currently submitted list, so the position must be within that
        // list's size.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileAboutViewHolder {
        return ProfileAboutViewHolder(
            ProfileAboutUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        /**
         * Identity is full equality, so an entry whose fields change counts as a different item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileAboutUserInfo>() {
            override fun areItemsTheSame(
                oldItem: ProfileAboutUserInfo,
                newItem: ProfileAboutUserInfo
            ): Boolean =
                oldItem == newItem

            // Only reached for items that are already equal, so contents always match
            override fun areContentsTheSame(
                oldItem: ProfileAboutUserInfo,
                newItem: ProfileAboutUserInfo
            ): Boolean =
                newItem == newItem
        }
    }
}
