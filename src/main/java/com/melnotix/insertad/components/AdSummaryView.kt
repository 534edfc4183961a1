/*
 * Shows one ad summary row, built from a template, and keeps it in step with the shared ads list
 * in SolraNorStore. The constructor inflates the layout once, and bindTemplate then fills the
 * texts, image and chain option from the template's display attributes. For live updates,
 * setActivity must be called before the view is attached, because attaching uses that activity's
 * lifecycle owner to observe the list. Detaching removes the observer. Flag and enabled callbacks
 * both post an open-URL action to the store.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.listeners.CheckFlagListener
import app.ui.util.findLifecycleOwner
import app.ui.util.hide
import app.ui.util.show
import com.bumptech.glide.Glide
import com.melnotix.my.R
import app.databinding2.CoverPhotoBaseBinding
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import java.lang.ref.WeakReference
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AdSummaryView(context: Context) : SolraNorLayout(context), CheckFlagListener {
    private var activityRef: WeakReference<Activity>? = null
    /**
     * The lambda reads position and templateData each time it fires, so after a rebind it uses the
     * newest template and not the one current at registration.
     */
    val chainObserver: Observer<ArrayList<AdsData>> = Observer {
        handleAdsDataChange(position, it, templateData, this)
    }

    // DataBinding
    private lateinit var binding: CoverPhotoBaseBinding

    // Template Properties
    private var attributes: Attributes? = null
    private var templateData: TemplateData? = null
    private var position: Int = 0

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast throws if the layout's generated binding is of another type. Inflating without
        // a parent drops the root's XML layout params, so addView supplies its own: full width,
        // content height, as child 0.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_ad_summary, null)
        ) as CoverPhotoBaseBinding
        addView(
            binding.root,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * The fields are stored first so that the observer and the helper calls see this template.
     */
    fun bindTemplate(position: Int, template: TemplateData) {
        templateData = template
        attributes = template.attributes
        this.position = position
        setLabelFromDisplay(binding.coverPhotoHint, attributes)
        setHtmlTextView(binding.coverPhotoText, attributes?.display?.tooltip, this, false)
        updateChainSelectOption(null, null, this, template)
        template.attributes?.display?.apply {
            binding.apply {
                vehicleInfo.text = subject
                locationPriceText.text = status
                timeAgoText.text = status
                errorRetryText.text = price

                // With an image the short status is shown beside it, otherwise the full-width one
                if (!imageUrl.isNullOrBlank()) {
                    imageToUpload.show()
                    locationPriceText.show()
                    timeAgoText.hide()
                    Glide.with(this@AdSummaryView).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageToUpload)
                } else {
                    imageToUpload.hide()
                    locationPriceText.hide()
                    timeAgoText.show()
                }
            }
            // The view is shown only when display is non-null; otherwise its visibility is left as
            // it was.
            this@AdSummaryView.show()
        }
    }

    fun isSupported(): Boolean {
        return true
    }

    fun observeChanges() {
        // Nothing is observed if no activity was set or it has already been collected.
        activityRef?.get()?.apply {
            this.findLifecycleOwner()
                ?.let { lifecycle -> SolraNorStore.adsDataList.observe(lifecycle, chainObserver) }
        }
    }

    override fun onFlagChanged(
        url: String,
        trigger: Boolean
    ) {
        // Both callbacks post the same action, passing url and trigger through unchanged.
        SolraNorStore.dynamicActions.value = DynamicViewActions.OpenUrlListener(url, trigger)
    }

    override fun onEnabledChanged(
        url: String,
        trigger: Boolean
    ) {
        SolraNorStore.dynamicActions.value = DynamicViewActions.OpenUrlListener(url, trigger)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeChanges()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the observe on attach, so a detached view gets no list updates.
        SolraNorStore.adsDataList.removeObserver(chainObserver)
    }

    fun setActivity(activity: Activity?) {
        // A null activity keeps any earlier reference rather than clearing it.
        activity?.let { activityRef = WeakReference(activity) }
    }
}
