/*
 * Builds a horizontal bar of contact buttons for an ad from a list of contact options, and
 * forwards taps to a listener. The constructor fills two maps from contact type to a label and an
 * icon name: the default set, and a booster set used when setContacts is called with booster true.
 * setContacts chooses the map, then picks a tertiary, primary or secondary layout for each option,
 * sizes it with layout weights and inserts it at the option's position. On a tap, the button's
 * label is compared with the label strings to choose the listener callback, so labels must stay
 * distinct.
 */
package com.melnotix.my.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.adview.AdContactOption
import com.melnotix.my.R
import app.databinding3.AdviewBottomBaseBinding
import app.databinding3.ImageTextBinding
import app.databinding3.LabelTextBinding
import androidx.core.content.ContextCompat
import app.favourite.AppUtils
import app.ui.util.ViewUtils

class AdViewBottomBarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Stays null until setOnClickAdViewBottomBarView is called; taps before that are ignored.
     */
    private var listener: OnAdViewBottomBarClickListener? = null
    private var inflater: LayoutInflater? = null
    private var contacts: ArrayList<AdContactOption> = ArrayList()
    /**
     * Maps a lowercase contact type to a pair of label text and icon base name; it is filled from
     * initInflater during construction.
     */
    private var defaultButtons: HashMap<String, Pair<String, String>> = HashMap()
    /**
     * Booster map; buy_now and test_drive have an empty icon name, so their secondary buttons hide
     * the icon. Types not listed here get a null pair and an empty label.
     */
    private var alternateButtons: HashMap<String, Pair<String, String>>? = null

    init {
        alternateButtons = hashMapOf(
            "wa" to Pair(
                context.getString(R.string.ad_view_whatsapp_button_label),
                "ic_ad_view_whatsapp_action_tertiary"
            ),
            "buy_now" to Pair(context.getString(R.string.ad_view_buy_now_button_label), ""),
            "test_drive" to Pair(context.getString(R.string.ad_view_test_drive_button_label), "")
        )
        // Must run after alternateButtons is set, because it also fills defaultButtons and sets
        // the white background.
        initInflater(context)
    }

    /**
     * Matches case-insensitively and returns the first hit; a null type matches an option whose
     * type is also null.
     */
    fun findContactOption(type: String?) = contacts.firstOrNull { option ->
        type.equals(option.type, true)
    }

    /**
     * Adds views to the existing children and does not remove earlier ones. Options with a null
     * primary flag or type are skipped, but they still advance index.
     */
    fun setContacts(contacts: ArrayList<AdContactOption>, booster: Boolean) {
        this.contacts = contacts

        val buttons = if (booster) {
            alternateButtons
        } else {
            defaultButtons
        }

        // Position of the option in the full list, counting skipped options; the add methods use
        // it as the insert position and in some sizing rules.
        var index = 0
        contacts.forEach { option ->
            if (option.primary != null && option.type != null) {
                val primary = option.primary!!
                val type = option.type!!

                // The leading option becomes a compact tertiary button when more options follow it
                when {
                    // For example, [call, chat(primary)] without booster gives a compact call
                    // button at index 0 and a weighted chat button after it. A single call option
                    // falls through to the primary or secondary branch. The map lookup below uses
                    // type as given, so only a lowercase key finds a label.
                    !booster && index == 0 && contacts.size > 1 && type.equals("call", true) -> {
                        addTertiaryButton(index, buttons?.get(type))
                    }
                    // With booster, a leading wa option gets the tertiary whatsapp entry from the
                    // booster map.
                    booster && index == 0 && contacts.size > 1 && type.equals("wa", true) -> {
                        addTertiaryButton(index, buttons?.get(type))
                    }
                    primary -> {
                        addPrimaryButton(index, buttons?.get(type), booster)
                    }
                    else -> {
                        addSecondaryButton(index, buttons?.get(type), booster)
                    }
                }
            }
            index += 1
        }
    }

    fun setOnClickAdViewBottomBarView(adViewBottomBarViewListener: OnAdViewBottomBarClickListener) {
        this.listener = adViewBottomBarViewListener
    }

    /**
     * Chooses by label text, not by contact type; a null or unknown label does nothing. Buy now
     * passes true and test drive passes false to the same callback.
     */
    private fun dispatchContactClick(type: String?, view: View) {
        when {
            type == context.getString(R.string.ad_view_call_button_label) -> listener?.onCallClick(view)
            type == context.getString(R.string.ad_view_whatsapp_button_label) -> listener?.onWhatsAppClick(view)
            type == context.getString(R.string.ad_view_chat_button_label) -> listener?.onChatClick(view)
            type == context.getString(R.string.ad_view_sms_button_label) -> listener?.onSmsClick(view)
            type == context.getString(R.string.ad_view_email_button_label) -> listener?.onEmailClick(view)
            type == context.getString(R.string.ad_view_apply_now_button_label) -> listener?.onApplyNowClick(view)
            type == context.getString(R.string.ad_view_buy_now_button_label) -> listener?.onBuyNowOrTestDriveClick(true)
            type == context.getString(R.string.ad_view_test_drive_button_label) -> listener?.onBuyNowOrTestDriveClick(false)
        }
    }

    private fun addPrimaryButton(
        index: Int,
        button: Pair<String, String>?,
        booster: Boolean
    ) {
        // The view is inflated without a parent, so layout params are set below. A null inflater
        // or a failed bind adds nothing.
        val view = inflater?.inflate(R.layout.ad_view_bottom_primary_button, null)
        val binding = DataBindingUtil.bind<ViewDataBinding>(view ?: return)
        if (binding is AdviewBottomBaseBinding) {
            // With booster and exactly two contacts, the primary takes weight 0.6 and the
            // secondary takes 0.4, a 60/40 split. Otherwise each weighted button takes an equal
            // share.
            val layoutParams = if (booster && contacts.size == 2) {
                LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f)
            } else {
                LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
            }
            // Margins are raw pixel values, because LayoutParams takes no density units.
            layoutParams.marginStart = 30
            layoutParams.marginEnd = 30
            layoutParams.gravity = Gravity.CENTER

            val textView = binding.root.findViewById<TextView>(R.id.tvAdviewBottomPrimary)
            textView?.text = button?.first

            val imageView = binding.root.findViewById<AppCompatImageView>(R.id.ivAdviewBottomPrimary)
            // The primary layout uses a separate drawable: "ic_ad_view_call_action" becomes
            // "ic_ad_view_call_action_primary".
            loadButtonIcon(imageView, "${button?.second}_primary")

            // index can exceed childCount when earlier options were skipped; clamping keeps the
            // insert position valid for addView.
            addView(binding.root, minOf(index, childCount), layoutParams)

            binding.root.setOnClickListener { view -> dispatchContactClick(button?.first, view) }
        }
    }

    private fun addSecondaryButton(
        index: Int,
        button: Pair<String, String>?,
        booster: Boolean
    ) {
        val view = inflater?.inflate(R.layout.ad_view_bottom_secondary_button, null) ?: return
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        if (binding is ImageTextBinding) {
            // Three cases: the 0.4 share in a two-contact booster bar; a wrap-content button with
            // 8 px margins for booster buttons after the first; otherwise an equal weighted share
            // with 30 px margins.
            val layoutParams = if (booster && contacts.size == 2) {
                LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.4f)
            } else if (booster && index != 0) {
                LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            } else {
                LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
            }
            layoutParams.marginStart = if (booster && index != 0) 8 else 30
            layoutParams.marginEnd = if (booster && index != 0) 8 else 30
            layoutParams.gravity = Gravity.CENTER

            val textView = binding.root.findViewById<TextView>(R.id.tvAdviewBottomSecondary)
            textView?.text = button?.first

            val imageView = binding.root.findViewById<AppCompatImageView>(R.id.ivAdviewBottomSecondary)
            loadButtonIcon(imageView, button?.second)

            addView(binding.root, minOf(index, childCount), layoutParams)

            binding.root.setOnClickListener { view -> dispatchContactClick(button?.first, view) }
        }
    }

    private fun addTertiaryButton(index: Int, button: Pair<String, String>?) {
        // The tertiary button is never weighted; it wraps its content, so the weighted buttons
        // share the remaining width.
        val view = inflater?.inflate(R.layout.ad_view_bottom_tertiary_button, null) ?: return
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)

        if (binding is LabelTextBinding) {
            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = 30
            layoutParams.marginEnd = 30
            layoutParams.gravity = Gravity.CENTER

            val textView = binding.root.findViewById<TextView>(R.id.tvAdviewBottomTertiary)
            textView?.text = button?.first

            // Both maps only hold non-null names, so this is false only when button is null. The
            // smart cast then lets button.second be read without a null check.
            if (button?.second != null) {
                val extractedText = binding.root.findViewById<TextView>(R.id.tvAdviewBottomTertiary)
                // The icon is drawn as the text's top compound drawable, above the label, not in a
                // separate ImageView.
                extractedText?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(
                        getContext(),
                        AppUtils.getDrawableId(
                            getContext(),
                            button.second
                        )
                    ),
                    null,
                    null
                )
            }

            addView(binding.root, minOf(index, childCount), layoutParams)

            binding.root.setOnClickListener { view -> dispatchContactClick(button?.first, view) }
        }
    }

    private fun initInflater(context: Context) {
        // The background colour and the default button map are set up here as part of
        // construction.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (inflater != null) {
            setBackgroundColor(context.getColor(R.color.white_ffffff))
        }
        populateDefaultButtons()
    }

    private fun populateDefaultButtons() {
        defaultButtons["call"] = Pair(
            context.getString(R.string.ad_view_call_button_label),
            "ic_ad_view_call_action"
        )
        defaultButtons["wa"] = Pair(
            context.getString(R.string.ad_view_whatsapp_button_label),
            "ic_ad_view_whatsapp_action"
        )
        defaultButtons["chat"] = Pair(
            context.getString(R.string.ad_view_chat_button_label),
            "ic_ad_view_chat_action"
        )
        defaultButtons["sms"] = Pair(
            context.getString(R.string.ad_view_sms_button_label),
            "ic_ad_view_sms_action"
        )
        defaultButtons["email"] = Pair(
            context.getString(R.string.ad_view_email_button_label),
            "ic_ad_view_email_action"
        )
        defaultButtons["applynow"] = Pair(
            context.getString(R.string.ad_view_apply_now_button_label),
            "ic_ad_view_job_action"
        )
    }

    /**
     * The icon is shown only when the name is non-empty and a drawable of that name exists;
     * otherwise the view is hidden so no empty image slot is left. ic_placeholder is passed to the
     * loader as the placeholder.
     */
    private fun loadButtonIcon(imageview: ImageView, iconName: String?) {
        if (!iconName.isNullOrEmpty() && AppUtils.hasDrawable(context, iconName)) {
            ImageLoader.loadResourceImage(
                context,
                AppUtils.getDrawableId(context, iconName),
                R.drawable.ic_placeholder,
                imageview
            )
            ViewUtils.show(imageview)
        } else {
            ViewUtils.hide(imageview)
        }
    }
}
