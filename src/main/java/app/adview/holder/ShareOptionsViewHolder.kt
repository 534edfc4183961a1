/*
 * Wires the ad-view share buttons to AdViewListener and shows only the usable ones. Each button
 * passes the same subject, text, share URL and image URL together with its own SharePackage
 * target. A loop over the SharePackage values then shows or hides each button. The app buttons
 * depend on whether their package is installed, and SMS depends on telephony support.
 */
package app.adview.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.AdViewListener
import app.config.SharePackage
import app.databinding3.AdViewShareBottomBinding
import app.ui.util.hide
import com.melnotix.core.utils.AppHelpers

class ShareOptionsViewHolder(
    private val binding: AdViewShareBottomBinding,
    private val onAdViewListener: AdViewListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bindShareOptions(
        subject: String,
        text: String?,
        imageUrl: String,
        shareUrl: String?
    ) {
        // The listeners capture this bind's arguments, so binding again replaces the earlier
        // listeners and the values they hold.
        binding.shareToFacebookBottom.setOnClickListener {
            // A null text or shareUrl is passed through unchanged, and the listener has to handle
            // it.
            onAdViewListener.onShareSocialMedia(subject, text, shareUrl, imageUrl, SharePackage.FACEBOOK_PACKAGE)
        }
        binding.shareToFacebookMessengerBottom.setOnClickListener {
            onAdViewListener.onShareSocialMedia(subject, text, shareUrl, imageUrl, SharePackage.FACEBOOK_MESSENGER_PACKAGE)
        }

        binding.shareToInstagramBottom.setOnClickListener {
            onAdViewListener.onShareSocialMedia(subject, text, shareUrl, imageUrl, SharePackage.INSTAGRAM_PACKAGE)
        }

        binding.shareToWhatsappBottom.setOnClickListener {
            onAdViewListener.onShareSocialMedia(subject, text, shareUrl, imageUrl, SharePackage.WHATSAPP_PACKAGE)
        }

        binding.shareToSmsBottom.setOnClickListener {
            onAdViewListener.onShareSocialMedia(subject, text, shareUrl, imageUrl, SharePackage.SMS_PACKAGE)
        }

        // Buttons whose target app is missing are hidden. This loop shows a button again when
        // the check passes on a later bind.
        SharePackage.values().forEach { sharePackage ->
            when (sharePackage) {
                SharePackage.FACEBOOK_PACKAGE -> {
                    // The check uses the enum's value string as the package name. The result is
                    // read fresh on every bind, so installing or removing the app is reflected on
                    // the next bind.
                    if (!AppHelpers.isPackageInstalled(itemView.context, SharePackage.FACEBOOK_PACKAGE.value)) {
                        binding.shareToFacebookBottom.hide()
                    } else {
                        binding.shareToFacebookBottom.visibility = View.VISIBLE
                    }
                }

                SharePackage.FACEBOOK_MESSENGER_PACKAGE -> {
                    if (!AppHelpers.isPackageInstalled(itemView.context, SharePackage.FACEBOOK_MESSENGER_PACKAGE.value)) {
                        binding.shareToFacebookMessengerBottom.hide()
                    } else {
                        binding.shareToFacebookMessengerBottom.visibility = View.VISIBLE
                    }
                }

                SharePackage.INSTAGRAM_PACKAGE -> {
                    if (!AppHelpers.isPackageInstalled(itemView.context, SharePackage.INSTAGRAM_PACKAGE.value)) {
                        binding.shareToInstagramBottom.hide()
                    } else {
                        binding.shareToInstagramBottom.visibility = View.VISIBLE
                    }
                }

                SharePackage.WHATSAPP_PACKAGE -> {
                    if (!AppHelpers.isPackageInstalled(itemView.context, SharePackage.WHATSAPP_PACKAGE.value)) {
                        binding.shareToWhatsappBottom.hide()
                    } else {
                        binding.shareToWhatsappBottom.visibility = View.VISIBLE
                    }
                }

                SharePackage.SMS_PACKAGE -> {
                    // SMS has no single target app, so the device's telephony support decides this
                    // button instead of an installed package.
                    if (!AppHelpers.hasTelephony(itemView.context)) {
                        binding.shareToSmsBottom.hide()
                    } else {
                        binding.shareToSmsBottom.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }

        // Applies the visibility changes straight away, so the row is drawn with this bind's
        // button set.
        binding.executePendingBindings()
    }
}
