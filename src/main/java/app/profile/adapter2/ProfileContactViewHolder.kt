/*
 * Shows the icon for a profile's login or verification type. bind maps the type string to one of
 * six drawables preloaded in the fields, and an unrecognised string gets the mail icon.
 */
package app.profile.adapter2

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProfileVerifiedBinding
import com.melnotix.my.R
import constants.ProfileLoginType

class ProfileContactViewHolder(
    private val binding: ProfileVerifiedBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each drawable is resolved once from the item view's context at construction, so bind only
     * swaps references.
     */
    private val googleIcon =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_google)
    private val facebookIcon =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_facebook)
    private val mailIcon =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_mail)
    private val phoneIcon =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_mobile)
    private val agentIcon =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_address_card)
    private val appleIcon =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_apple)

    /**
     * A null type clears the icon.
     */
    fun bind(profileContactType: String?) {
        // The type is compared against each ProfileLoginType value in turn. For example, the
        // GOOGLE value yields googleIcon, while an unmatched non-null string falls back to
        // mailIcon instead of clearing the icon.
        profileContactType?.let { type ->
            val drawable = when (type) {
                ProfileLoginType.GOOGLE.value -> googleIcon
                ProfileLoginType.FACEBOOK.value -> facebookIcon
                ProfileLoginType.EMAIL.value -> mailIcon
                ProfileLoginType.PHONE.value -> phoneIcon
                ProfileLoginType.APPLE.value -> appleIcon
                ProfileLoginType.AGENT_ID.value -> agentIcon
                else -> mailIcon
            }
            binding.verifiedIcon.setImageDrawable(drawable)
        } ?: binding.verifiedIcon.setImageDrawable(null)
    }
}
