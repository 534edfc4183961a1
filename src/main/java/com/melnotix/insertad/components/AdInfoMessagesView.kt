/*
 * Builds a vertical stack of info boxes, one per message in a template's display attributes, and
 * keeps a chain selection in step with ads published through SolraNorStore. setViewData should run
 * first, because it stores the template and attributes that the ads observer and the message
 * binding read. While the view is attached to a window it observes SolraNorStore.adsDataList, but
 * only if setActivity supplied an activity that is still reachable and yields a lifecycle owner.
 * Detaching removes that observer. Flag callbacks and info-image taps post URL actions to
 * SolraNorStore.dynamicActions, while icon taps open their link directly.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.InfoMessage
import com.melnotix.model.solranor.TemplateData
import app.databinding2.InflateInfoBoxBinding
import app.ui.util.dpToPx
import app.ui.util.findLifecycleOwner
import app.ui.util.loadImage
import app.ui.util.openUrl
import java.lang.ref.WeakReference
import app.listeners.CheckFlagListener

class AdInfoMessagesView(context: Context) : SolraNorLayout(context), CheckFlagListener {
    private var attributes: Attributes? = null
    private var activityRef: WeakReference<Activity>? = null
    private var templateData: TemplateData? = null
    /**
     * Kept as one field so that onDetachedFromWindow passes this same instance to removeObserver.
     */
    val chainObserver: Observer<ArrayList<AdsData>?> = Observer { data ->
        dispatchChainAds(data)
    }

    init {
        orientation = VERTICAL
        setPadding(0, 16.dpToPx(), 0, 0)
    }


    fun registerChainObserver() {
        // Does nothing if no activity was set, if it has been collected, or if it yields no
        // lifecycle owner. In those cases the view gets no ads updates until it is attached again.
        activityRef?.get()?.let { activity ->
            activity.findLifecycleOwner()?.let { lifecycleOwner ->
                SolraNorStore.adsDataList.observe(lifecycleOwner, chainObserver)
            }
        }
    }

    override fun onFlagChanged(url: String, flag: Boolean) {
        // With postValue, several posts before the main thread runs deliver only the latest
        // action.
        SolraNorStore.dynamicActions.postValue(DynamicViewActions.OpenUrlListener(url, flag))
    }

    override fun onEnabledChanged(url: String, flag: Boolean) {
        // Posts the same action type as onFlagChanged, so observers cannot tell the two callbacks
        // apart.
        SolraNorStore.dynamicActions.postValue(DynamicViewActions.OpenUrlListener(url, flag))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerChainObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.adsDataList.removeObserver(chainObserver)
    }

    fun setActivity(activity: Activity?) {
        // A null activity keeps any earlier reference rather than clearing it.
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
    }

    fun setViewData(template: TemplateData) {
        templateData = template
        attributes = template.attributes
        val inflater = LayoutInflater.from(context)
        // Boxes are appended and never removed, so a second call adds a second set. Null
        // attributes, display or messages add nothing.
        attributes?.display?.messages?.forEach { message ->
            val binding = InflateInfoBoxBinding.inflate(inflater)
            bindMessage(binding, message)
            addView(binding.root)
        }
        // Runs one chain update with no key or value before any ads arrive.
        updateChainSelectOption(null, null, this, template)
    }

    private fun bindMessage(binding: InflateInfoBoxBinding, message: InfoMessage) {
        // Each box gets the template colour only when a hex code is present.
        attributes?.display?.colourCodeHex?.let {
            val layout = binding.root
            setBackgroundColorFromHex(layout, it)
        }
        binding.icon.setOnClickListener {
            onIconClicked(message)
        }
        setHtmlTextView(binding.title, message.label, this)
        setHtmlTextView(binding.toolTip, message.tooltip, this)
        binding.icon.loadImage(context, message.iconImageUrl)
        binding.infoImage.loadImage(context, message.imageUrl)
        // A null or blank imageLink leaves the image without this tap handler.
        message.imageLink?.let { imageLink ->
            if (!imageLink.isBlank())
                binding.infoImage.setOnClickListener {
                    onInfoImageClicked(imageLink)
                }
        }
    }

    private fun onIconClicked(message: InfoMessage) {
        // A null iconLink makes the tap do nothing.
        message.iconLink?.let { iconLink ->
            context.openUrl(iconLink)
        }
    }

    private fun onInfoImageClicked(link: String) {
        SolraNorStore.dynamicActions.postValue(DynamicViewActions.OpenUrlListener(link, false))
    }

    fun isValidationEmpty(): Boolean {
        // Also true when setViewData has not run yet.
        return attributes?.validation == null
    }


    // Forwards the first value of chained ads that contain this view's dependency key.
    private fun dispatchChainAds(data: ArrayList<AdsData>?) {
        data?.forEach { adsData ->
            val ads = adsData.ads
            val dependency = attributes?.chain?.dependency
            // Entries are skipped while the template has no chain dependency.
            if (dependency != null) {
                if (ads.containsKey(dependency)) {
                    // Each matching list entry triggers its own update, in list order. The key and
                    // value sent are the first entry of that entry's ads map.
                    val value = ValueConverter.toStringValue(ads.values.first())
                    updateChainSelectOption(
                        ads.keys.first(),
                        value,
                        this,
                        templateData
                    )
                }
            }
        }
    }
}
