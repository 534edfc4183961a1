package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Observer
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import app.ui.util.LifecycleUtils
import java.lang.ref.WeakReference

/**
 * The "form_completion" component has no view of its own. It watches the fields its template
 * observes and, when one of them changes, asks the screen to fetch the completion data from the
 * template's form completion url. The fields fill themselves from UpdateFormCompletionData.
 */
class DynamicFormCompletionView(context: Context) : SolraNorLayout(context) {
    private var pageIndex = 0
    private var template: TemplateData? = null
    private var attributes: Attributes? = null
    private var activity: WeakReference<Activity>? = null

    val chainObserver: Observer<ArrayList<AdsData>> = Observer { list ->
        onObservedFieldsChanged(list)
    }

    fun bindTemplate(pageIndex: Int, template: TemplateData) {
        this.pageIndex = pageIndex
        this.template = template
        attributes = template.attributes
    }

    private fun onObservedFieldsChanged(adsDataList: ArrayList<AdsData>?) {
        val observed = attributes?.observe ?: return
        val changed = adsDataList?.any { adsData ->
            adsData.ads.keys.any { observed.contains(it) }
        } ?: false
        if (!changed) return
        // The view tag carries the component tag set when the view was created.
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.RetrieveFormCompletion(
                pageIndex = pageIndex,
                tagName = tag as? String ?: "",
                url = attributes?.formCompletion?.url,
                blockFields = attributes?.blockFields,
                forceReplace = attributes?.forceReplace == true
            )
        )
    }

    /**
     * A null activity keeps the earlier reference.
     */
    fun setActivity(activity: Activity?) {
        if (activity != null)
            this.activity = WeakReference(activity)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activity?.get()?.let { currentActivity ->
            LifecycleUtils.findLifecycleOwner(currentActivity)?.let { owner ->
                SolraNorStore.helper.adsDataList.observe(owner, chainObserver)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.helper.adsDataList.removeObserver(chainObserver)
    }
}
