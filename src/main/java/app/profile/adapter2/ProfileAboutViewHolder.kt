/*
 * Fills a profile about row from ProfileAboutUserInfo, putting title into aboutBody and desc into
 * aboutTitle. When isWebSite is set, aboutTitle turns blue and opens desc as a URL on click.
 */
package app.profile.adapter2

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProfileAboutUserBinding
import com.melnotix.model.profile.ProfileAboutUserInfo
import com.melnotix.my.R
import links.LinkOpener

class ProfileAboutViewHolder(
    private val binding: ProfileAboutUserBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured at construction, so a reused row can restore the original colors after an earlier
     * website bind turned them blue.
     */
    private val defaultTitleColors = binding.aboutTitle.textColors

fun bind(profileAbout: ProfileAboutUserInfo?) {

    profileAbout?.let {
        binding.aboutBody.text = it.title
        // Reset before applying desc, since the holder is reused. Without this, an empty or null
        // desc would keep the previous row's text, color and click.
        binding.aboutTitle.text = ""
        binding.aboutTitle.setTextColor(defaultTitleColors)
        binding.aboutTitle.setOnClickListener(null)
        it.desc?.let { desc ->
            if (desc.isNotEmpty()) {
                binding.aboutTitle.text = desc
                if (it.isWebSite) {
                    binding.aboutTitle.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.blue_0069e3)
                    )
                    binding.aboutTitle.setOnClickListener {
                        LinkOpener.openUrl(
                            itemView.context,
                            Uri.parse(desc)
                        )
                    }
                }
            }
        }
    }
}
}
