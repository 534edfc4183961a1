/*
 * Builds a dynamic ad form from a structure the server describes, and keeps the whole form
 * session's state in the companion object, shared across the process. loadSolraNor or
 * loadPagesFromResponse turns sections and templates into Page objects and publishes them through
 * pageData. createPageView then turns one Page into subsection views and field views picked by
 * template type. It tags each view with a subSectionId@templateName@templateId@templateType string
 * and registers that string in TagRegistry. Field defaults collect in templateDefaultRequest, the
 * ad draft moves between adsData and SharedPreferences, and saveState, restoreState, initialize
 * and reset snapshot or clear the session.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.core.utils.SingleLiveEvent
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.ResourceState
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.AdsDataWrapper
import com.melnotix.model.solranor.AdsWorkerData
import com.melnotix.model.solranor.Component
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.NavigationParams
import com.melnotix.model.solranor.Page
import com.melnotix.model.solranor.Section
import com.melnotix.model.solranor.Structure
import com.melnotix.model.solranor.SubSection
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.user.UserDetailResponse
import app.tracking.model.ApiError2
import ad.template.AdTemplateResolver
import ad.template.TagRegistry
import app.ui.util.LifecycleUtils

class SolraNorStore : AdTemplateResolver() {

    /**
     * All state and builders live here rather than on instances, so every caller in the process
     * works on one shared form session.
     */
    companion object {
        /** The store itself: callers reach its state as SolraNorStore.helper. */
        val helper: Companion get() = this

        /**
         * Every field builder reads this for setActivity. createPageView sets it and initialize
         * sets it to null, so a view built through createComponentViewWithTag after initialize and
         * before any createPageView gets a null activity.
         */
        var currentActivity: Activity? = null
        var isInitialized: Boolean = false
        var resetUrl: String? = null
        /**
         * The page loadSolraNor builds in edit mode; saved, restored and reset to 0 here.
         */
        var pageIndex: Int = 0
        /**
         * In this code it is only saved, restored and reset to 0.
         */
        var currentPageIndex = 0
        var dynamicActions = MutableLiveData<DynamicViewActions>()
        var adsDataWrapper = MutableLiveData<AdsDataWrapper>()
        /**
         * The in-memory ad draft. Its ads field goes to findTemplateRef when a template is picked
         * for each component, saveAdsData writes it to preferences, and initialize and reset
         * replace it with an empty AdsData.
         */
        var adsData: AdsData = AdsData()
        /**
         * Keyed by template id. createComponentView seeds an empty string or an empty list here
         * for each field it builds; initialize clears this map in place instead of replacing it.
         */
        var templateDefaultRequest: HashMap<String, Any?> = hashMapOf()
        var adsDataList = MutableLiveData<ArrayList<AdsData>>()
        var structure: MutableLiveData<Structure> = MutableLiveData()
        /**
         * Pages by page index, set by both loaders. reset, restoreState and sometimes initialize
         * replace the LiveData object itself, so an observer on the old object stops getting
         * updates.
         */
        var pageData = MutableLiveData<HashMap<Int, Page>>()
        var viewActionEvents = SingleLiveEvent<DynamicViewActions>()
        var resourceState = MutableLiveData<ResourceState>()
        /**
         * Page index to data URL, filled by buildPage for each built page and the page after it.
         */
        var pageUrlMap: HashMap<Int, String> = hashMapOf()
        /**
         * loadUserProfile reassigns this map rather than filling it, so a reference taken earlier
         * keeps the old profile. It is passed to findTemplateRef as the match criteria.
         */
        var matchParams: HashMap<String, Any?> = hashMapOf()
        var loading = MutableLiveData(false)
        /**
         * In this code it is only saved, restored and replaced with an empty map.
         */
        var resetSelectedData: HashMap<String, Any?> = hashMapOf()
        var retrieveFormCompletion = MutableLiveData<DynamicViewActions.RetrieveFormCompletion>()
        var updateFormCompletion = MutableLiveData<DynamicViewActions.UpdateFormCompletionData>()
        var onButtonClick = MutableLiveData<DynamicViewActions.OnButtonClickAction>()
        /**
         * Free-form values added through putExtraData; initialize and reset clear them.
         */
        val extraData: HashMap<String, Any?> = hashMapOf()
        var adsWorkerWrapper = MutableLiveData<AdsDataWrapper>()
        // Set while the form is shown read-only; fields then drop their stored values.
        val _readOnlyState = MutableLiveData(false)
        // Set to true to send every page back to its first state; the page sets it back to false.
        var resetAdProgress = MutableLiveData<Boolean>()
        // Set when a submission hands the ad over to the LanvoMex web flow; a normal close clears it.
        var isRedirectedToLanvoMex = false
        /**
         * Snapshots keyed by class name. saveState writes them and restoreState uses each one
         * once, then removes it.
         */
        private val savedStates = HashMap<String, HashMap<String, Any?>>()

        // Splits a tag of the form subSectionId@templateName@templateId@templateType
        fun parseComponentTag(componentTag: String): HashMap<String, String> {
            // Splits on every @. Parts past the fourth are dropped, and a short tag just leaves
            // the later keys out. Example: "s1@title@42@text" gives four keys, while "s1@title"
            // gives only subSectionId and templateName.
            val data = componentTag.split("@")
            val componentTagData = hashMapOf<String, String>()
            for (index in data.indices) {
                when (index) {
                    0 -> componentTagData["subSectionId"] = data[index]
                    1 -> componentTagData["templateName"] = data[index]
                    2 -> componentTagData["templateId"] = data[index]
                    3 -> componentTagData["templateType"] = data[index]
                }
            }
            return componentTagData
        }

        // Utility function to bind component tag
        private fun tagComponentMatches(
            subSectionTag: String,
            subSection: SubSection,
            templateMap: HashMap<String, TemplateData>
        ) {
            // Each match entry with a $ref gets its own componentTag written into the entry and
            // registered. Entries without a $ref are left alone. buildComponentTag also stamps the
            // tag on the shared TemplateData, so when several subsections use the same template
            // name, the tag from the last one processed stays on it.
            subSection.components?.forEach { component ->
                component.match
                    .forEach { tag ->
                        val templateRef = ValueConverter.toStringValue(tag["\$ref"])

                        if (templateRef != null) {
                            val tagParam = component.getTemplateName(templateRef)
                            val componentTag = buildComponentTag(subSectionTag, tagParam, templateMap)

                            tag["componentTag"] = componentTag

                            TagRegistry.addTag(componentTag)
                        }
                    }
            }
        }

        fun createPageView(activity: Activity, page: Page): DynamicPageContainerView {
            // Set before any view is built, because createSubSectionView and createComponentView
            // read currentActivity when binding. Views are built in the activity itself: its base
            // context lacks the app theme the material fields need.
            currentActivity = activity
            // The container is built on the activity, and the same activity goes to every
            // subsection and field builder below.
            return DynamicPageContainerView(activity).apply {
                val sectionId: String? = page.sectionId
                val subSections: List<SubSection> = page.subSectionList
                val templateMap = page.templateMap
                this.clearSubSections()
                subSections.forEachIndexed { index, subSection ->
                    val subView = createSubSectionView(activity, subSection)
                    // Empty when the subsection has no id, so its component tags start with "@",
                    // e.g. "@title@42@text".
                    val subSectionId = subSection.id.orEmpty()
                    if (subSection.id != null) {
                        // sectionId can be null, and string concatenation then writes the text
                        // null, e.g. "null@s1". A subsection without an id gets no view tag and no
                        // registry entry.
                        val subSectionTag = sectionId + "@" + subSection.id
                        subSection.subSectionTag = subSectionTag

                        subView.setTag(subSectionTag)

                        TagRegistry.addTag(subSectionTag)
                    }

                    // Must run before createComponentGroup. It stamps componentTag onto the
                    // TemplateData objects, and createComponentView copies that value into each
                    // view's tag.
                    tagComponentMatches(subSectionId, subSection, templateMap)

                    // The page's own pageIndex, not the subsection index, goes to every field
                    // binder. A null group means no field was built, and nothing is added.
                    subSection.components?.let { components ->
                        createComponentGroup(
                            context = activity,
                            index = page.pageIndex,
                            components = components,
                            templateMap = templateMap,
                            match = matchParams
                        )?.let { subView.addComponentContainer(it) }
                    }

                    // A subsection is hidden only when it has no component tags and also asks to
                    // be hidden when empty; otherwise an empty subsection stays visible.
                    if (subView.getComponentTag().size == 0 && subView.shouldHideOnEmpty()) {
                        subView.hide()
                    }

                    // Subsections keep their list order, because the loop index is passed as the
                    // position.
                    this.addSubSection(index, subView)
                }
            }
        }

        fun createNavigationView(context: Context, navigationParams: NavigationParams): NavigationPanelView =
            NavigationPanelView(context = context).apply {
                setNavigation(navigationParams)
            }

        fun createErrorView(context: Context, error: ApiError2): GeneralErrorView = GeneralErrorView(context).apply {
            setView(error)
        }

        private fun createSubSectionView(context: Context, section: SubSection) = SubSectionView(context).apply {
            // Uses the shared currentActivity, not the context argument, so it relies on
            // createPageView having set it first.
            setActivity(SolraNorStore.currentActivity)
            bindSubSection(section)
        }

        fun createComponentViewWithTag(context: Context, index: Int, templateData: TemplateData): ViewGroup? {
            return createComponentView(context, index, templateData)
        }

        /**
         * Each known type first resets its default in templateDefaultRequest and then builds and
         * binds its view. Rebuilding a page therefore overwrites the value stored under that
         * template id. An unknown type returns null and seeds nothing.
         */
        private fun createComponentView(context: Context, index: Int, data: TemplateData?): ViewGroup? {
            if (data == null) return null
            return when (data.type) {
                "text", "integer", "textarea" -> {
                    initEmptyValue(data)
                    DynamicTextInputView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "select" -> {
                    initEmptyValue(data)
                    SolraNorFieldView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bind(index, data)
                    }
                }

                "radio" -> {
                    initEmptyValue(data)
                    DynamicRadioView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "checkbox" -> {
                    initEmptyValue(data)
                    InsertCheckView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bind(index, data)
                    }
                }

                "button_container" -> {
                    initEmptyValue(data)
                    ButtonsComponent(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "dropdown" -> {
                    initEmptyValue(data)
                    DropdownField(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bind(index, data)
                    }
                }

                "form_completion" -> {
                    initEmptyValue(data)
                    DynamicFormCompletionView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "multi_select" -> {
                    // Multi-value fields start from an empty list instead of an empty string;
                    // image_upload below does the same.
                    initMultiValue(data)
                    MultiSelectView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "stepper" -> {
                    initEmptyValue(data)
                    StepperView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindItem(index, data)
                    }
                }

                "picker" -> {
                    initEmptyValue(data)
                    DynamicPickerView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "ad_summary" -> {
                    initEmptyValue(data)
                    AdSummaryView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "infobox" -> {
                    initEmptyValue(data)
                    AdInfoMessagesView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        setViewData(data)
                    }
                }

                "radio_image" -> {
                    initEmptyValue(data)
                    RadioImageContainer(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bind(index, data)
                    }
                }

                "datetime" -> {
                    initEmptyValue(data)
                    DynamicTextFieldView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "toggle" -> {
                    initEmptyValue(data)
                    ToggleFieldView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bind(index, data)
                    }
                }

                "hidden_value" -> {
                    initEmptyValue(data)
                    // The only branch that does not pass currentActivity to its view.
                    TemplateAttributesView(context).apply {
                        tag = data.componentTag
                        bindAttributes(index, data)
                    }
                }

                "dropdown_group" -> {
                    initEmptyValue(data)
                    DropdownGroupView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bindTemplate(index, data)
                    }
                }

                "image_upload" -> {
                    initMultiValue(data)
                    ImageUploadView(context).apply {
                        tag = data.componentTag
                        setActivity(SolraNorStore.currentActivity)
                        bind(index, data)
                    }
                }

                else -> null
            }
        }

        private fun initMultiValue(data: TemplateData) {
            // A template with no id gets no default entry; the same holds in initEmptyValue.
            data.id?.let { templateDefaultRequest[it] = arrayListOf<Any>() }
        }

        private fun loadUserProfile(context: Context) {
            // Reads the stored user detail under the user_detail key and keeps only its profile as
            // the match criteria for template picking.
            matchParams = SharedPreferencesUtils.retrieveClassWithFallback(context, "user_detail", UserDetailResponse::class.java, "").profile
        }

        private fun initEmptyValue(data: TemplateData) {
            data.id?.let { templateDefaultRequest[it] = "" }
        }

        private fun buildComponentTag(sectionId: String, componentName: String, templateMap: HashMap<String, TemplateData>): String {
            // Example: section "s1", name "title", template id 42 of type "text" gives
            // "s1@title@42@text". If no template has that name, the result is "s1@title@null@",
            // with the text null and an empty type.
            val componentTag = "$sectionId@$componentName@${templateMap[componentName]?.id ?: "null"}@${templateMap[componentName]?.type.orEmpty()}"
            // Writes the tag onto the shared TemplateData, which is where createComponentView and
            // buildComponentTagMap read it.
            templateMap[componentName]?.componentTag = componentTag
            return componentTag
        }

        private fun buildPage(pageIndex: Int, sectionList: List<Section>, pageMap: HashMap<Int, Page>, templateMap: HashMap<String, TemplateData>) {
            val page = Page()
            // pageIndex must be a valid index of sectionList, or the list lookup throws
            // IndexOutOfBoundsException.
            val sectionList2 = sectionList[pageIndex].subSections
            // A section with no subsections gets no page, no URL entry and no effect on resetUrl,
            // so pageMap can have gaps.
            if (sectionList2.isNotEmpty()) {
                val sectionSelected = sectionList[pageIndex]
                val sectionId = sectionSelected.id
                sectionId?.let {
                    page.sectionId = it
                }

                page.submitActions = sectionSelected.submitActions
                page.saveProgressActions = sectionSelected.saveAdProgressActions

                // Each built page overwrites this. When all pages are built, the last section with
                // subsections wins.
                resetUrl = sectionSelected.deleteAdProgressActions.url

                val footerText = sectionSelected.footerText
                footerText?.let {
                    page.footerText = it
                }

                page.pageIndex = pageIndex
                page.subSectionList = sectionList2

                page.templateMap = templateMap

                // Populate url map
                pageUrlMap[pageIndex] = sectionList[pageIndex].dataPath.url
                // Populate url for next page
                if (sectionList.size - 1 >= pageIndex + 1) pageUrlMap[pageIndex + 1] = sectionList[pageIndex + 1].dataPath.url

                pageMap[pageIndex] = page
            }
        }

        /**
         * Returns null instead of an empty container when no component produced a view, so callers
         * can skip adding it.
         */
        private fun createComponentGroup(
            context: Context,
            index: Int,
            components: List<Component>,
            templateMap: HashMap<String, TemplateData>,
            match: Map<String, Any?>
        ): DynamicComponentContainer? {
            // Create the component group
            return DynamicComponentContainer(context).apply {
                // Remove all components
                this.removeAllComponents()
                // Counts only views that were actually added, so positions stay contiguous.
                // Example: if components A, B and C yield a view, null and a view, A goes at 0 and
                // C at 1.
                var order = 0
                components.forEach { component ->
                    val tags = component.match
                    // component.match must be an ArrayList at runtime; otherwise this cast throws
                    // ClassCastException.
                    val ref = findTemplateRef(SolraNorStore.adsData.ads, tags as ArrayList<HashMap<String, Any?>>, match)

                    // A ref with no matching template is skipped silently, and so is a blank ref.
                    if (templateMap.containsKey(ref)) {
                        templateMap[ref]?.let { templateData ->
                            createComponentView(context, index, templateData)?.let {
                                this.addComponentView(order, it)
                                order++
                            }
                        }
                    }
                }
            }.takeIf { it.getComponentsChildCount() > 0 }
        }

        fun loadSolraNor(context: Context, editMode: Boolean, solraNorViewResponse: SolraNorViewResponse) {
            val pageMap = HashMap<Int, Page>()
            // Edit mode is set before any page is built or published.
            setEditMode(editMode)
            // The raw structure is published first, and only when the response has one.
            solraNorViewResponse.solraNorData?.attributes?.structure?.let { structure.setValue(it) }

            // Load user details
            loadUserProfile(context)

            val sectionList = solraNorViewResponse.solraNorData?.attributes?.structure?.sections
            val templateMap = solraNorViewResponse.solraNorData?.attributes?.templates

            if (sectionList != null && templateMap != null) {
                // Edit mode builds only the page at the shared pageIndex, so pageMap holds at most
                // that one key. Otherwise every section is built.
                if (editMode) {
                    buildPage(pageIndex, sectionList, pageMap, templateMap)
                } else {
                    sectionList.indices.forEach { buildPage(it, sectionList, pageMap, templateMap) }
                }
            }

            // Always published, even as an empty map when sections or templates are missing.
            // setValue must be called on the main thread.
            pageData.setValue(pageMap)
        }

        /**
         * Builds all pages like the non-edit path of loadSolraNor, but leaves structure, edit mode
         * and matchParams unchanged.
         */
        fun loadPagesFromResponse(jobInfoResponse: SolraNorViewResponse) {
            val pageMap = HashMap<Int, Page>()
            val sectionList = jobInfoResponse.solraNorData?.attributes?.structure?.sections
            val templateMap = jobInfoResponse.solraNorData?.attributes?.templates

            if (sectionList != null && templateMap != null) {
                sectionList.indices.forEach { buildPage(it, sectionList, pageMap, templateMap) }
            }

            pageData.setValue(pageMap)
        }

        fun getTemplate(templateName: String, page: Page): TemplateData? = page.templateMap[templateName]

        fun restoreState(className: String) {
            // Nothing happens when no snapshot exists; one that does exist is removed at the end,
            // so each snapshot can be restored only once.
            if (!savedStates.containsKey(className)) return

            val restore = savedStates[className]
            // Keys must match the strings saveState uses, including templateDefaultValueRequestMap
            // for templateDefaultRequest. A value of another type throws on the cast.
            if (restore?.containsKey("pageIndex") == true) pageIndex = restore?.get("pageIndex") as Int
            if (restore?.containsKey("currentPageIndex") == true) currentPageIndex = restore?.get("currentPageIndex") as Int
            if (restore?.containsKey("adsData") == true) adsData = restore?.get("adsData") as AdsData
            if (restore?.containsKey("pageUrlMap") == true) pageUrlMap = restore?.get("pageUrlMap") as HashMap<Int, String>
            if (restore?.containsKey("resetUrl") == true) resetUrl = restore?.get("resetUrl") as String?
            if (restore?.containsKey("resetSelectedData") == true) resetSelectedData = restore?.get("resetSelectedData") as HashMap<String, Any?>
            if (restore?.containsKey("templateDefaultValueRequestMap") == true) templateDefaultRequest = restore?.get("templateDefaultValueRequestMap") as HashMap<String, Any?>
            // Restores the very LiveData object saveState stored, so observers on the object
            // current at restore time are left behind.
            if (restore?.containsKey("pageData") == true) pageData = restore?.get("pageData") as MutableLiveData<HashMap<Int, Page>>

            removeState(className)
        }

        fun initialize(activity: Activity) {
            // While isInitialized is false, every LiveData holder is replaced with a fresh one,
            // and observers on the old holders stop receiving.
            if (!isInitialized) {
                structure = MutableLiveData()

                dynamicActions = MutableLiveData()

                adsDataList = MutableLiveData()

                adsDataWrapper = MutableLiveData()

                pageData = MutableLiveData()
                viewActionEvents = SingleLiveEvent()

                resourceState = MutableLiveData()

                loading = MutableLiveData(false)

                retrieveFormCompletion = MutableLiveData()

                updateFormCompletion = MutableLiveData()

                onButtonClick = MutableLiveData()

                adsWorkerWrapper = MutableLiveData()

                // When a lifecycle owner is found for the activity, observers belonging to it are
                // removed from each holder.
                LifecycleUtils.findLifecycleOwner(activity)?.let { lifecycleOwner ->
                    structure.removeObservers(lifecycleOwner)
                    adsDataList.removeObservers(lifecycleOwner)
                    adsDataWrapper.removeObservers(lifecycleOwner)
                    dynamicActions.removeObservers(lifecycleOwner)
                    pageData.removeObservers(lifecycleOwner)
                    viewActionEvents.removeObservers(lifecycleOwner)
                    resourceState.removeObservers(lifecycleOwner)
                    loading.removeObservers(lifecycleOwner)
                    retrieveFormCompletion.removeObservers(lifecycleOwner)
                    updateFormCompletion.removeObservers(lifecycleOwner)
                    onButtonClick.removeObservers(lifecycleOwner)
                    adsWorkerWrapper.removeObservers(lifecycleOwner)
                }
            }

            // Clear data
            adsData = AdsData()
            // The session fields below are reset on every call, whatever isInitialized is;
            // matchParams and the saved snapshots are kept.
            pageUrlMap = HashMap()
            resetUrl = null
            resetSelectedData = HashMap()
            pageIndex = 0
            currentPageIndex = 0
            // Cleared, so createPageView must run again before views are built with an activity.
            currentActivity = null
            // Cleared in place. saveState stores a copy of this map, so snapshots keep their
            // values.
            templateDefaultRequest.clear()

            clearExtraData()
        }

        fun reset() {
            // Drops the old pageData object and the draft but keeps URLs, indices, defaults and
            // the activity.
            pageData = MutableLiveData()
            adsData = AdsData()
            clearExtraData()
        }

        /**
         * Loads the saved ad draft data from SharedPreferences.
         *
         * @param context The Context to use for accessing SharedPreferences.
         * @return The deserialized AdsData object.
         */
        fun loadAdsData(context: Context): AdsData {
            return SharedPreferencesUtils.retrieveClassWithFallback(context, "ads_data", AdsData::class.java, "")
        }

        /**
         * Loads the saved ad worker data from SharedPreferences.
         *
         * @param context The Context to use for accessing SharedPreferences.
         * @return The deserialized AdsWorkerData object.
         */
        fun loadAdsWorkerData(context: Context): AdsWorkerData {
            return SharedPreferencesUtils.retrieveClassWithFallback(context, "ads_worker_data", AdsWorkerData::class.java, "")
        }

        /**
         * Both save methods lock the companion object, so a draft write and a worker-data write
         * never overlap each other.
         */
        @Synchronized
        fun saveAdsData(context: Context) {
            // Uses the same ads_data key that loadAdsData reads and clearAdsData removes.
            SharedPreferencesUtils.saveObjectLocked(context, "ads_data", adsData)
        }

        @Synchronized
        fun saveAdsWorkerData(context: Context, adsWorkerData: AdsWorkerData) {
            SharedPreferencesUtils.saveObjectLocked(context, "ads_worker_data", adsWorkerData)
        }

        fun clearAdsData(context: Context) {
            // Only the stored copy is removed; the in-memory adsData is untouched.
            SharedPreferencesUtils.removeFromAppPrefs(context, "ads_data")
        }

        fun clearAdsWorkerData(context: Context) {
            SharedPreferencesUtils.removeFromAppPrefs(context, "ads_worker_data")
        }

        fun saveState(className: String) {
            // The three maps are copied, so later changes do not reach the snapshot. adsData and
            // pageData are stored as the same objects, so changes to them do.
            val state = hashMapOf<String, Any?>(
                "adsData" to adsData,
                "pageUrlMap" to HashMap<Int, String>().apply {
                    putAll(pageUrlMap)
                },
                "resetUrl" to resetUrl,
                "resetSelectedData" to HashMap<String, Any?>().apply {
                    putAll(resetSelectedData)
                },
                "pageIndex" to pageIndex,
                "currentPageIndex" to currentPageIndex,
                "templateDefaultValueRequestMap" to HashMap<String, Any?>().apply {
                    putAll(templateDefaultRequest)
                },
                "pageData" to pageData
            )

            // A second save under the same class name replaces the earlier snapshot.
            savedStates[className] = state
        }

        fun removeState(className: String) {
            savedStates.remove(className)
        }

        fun putExtraData(key: String, value: Any?) {
            extraData[key] = value
        }

        fun clearExtraData() {
            extraData.clear()
        }

        fun buildComponentTagMap(page: Page): HashMap<String, ArrayList<String>> {
            // Rebuilds, per subsection, the component tags that the current draft and profile
            // select, using the same template choice as createComponentGroup.
            val componentTagData = hashMapOf<String, ArrayList<String>>()
            val subSectionList = page.subSectionList
            val templateMap = page.templateMap
            subSectionList.forEach {
                val componentData = arrayListOf<String>()
                it.components?.forEach { component ->
                    val ref = findTemplateRef(adsData.ads, component.match as ArrayList<HashMap<String, Any?>>, matchParams)

                    // Blank refs and refs without a template are skipped. Unlike
                    // createComponentGroup, a template of an unknown type still adds its tag here.
                    if (!ref.isBlank()) {
                        templateMap[ref]?.let { data ->
                            componentData.add(data.componentTag)
                        }
                    }
                }

                // Keyed by subSectionTag, which createPageView sets, so this should run after the
                // page view is built. A later subsection with the same tag replaces the earlier
                // entry.
                componentTagData[it.subSectionTag] = componentData
            }

            return componentTagData
        }

        /**
         * Returns a container with no components, unlike createComponentGroup, which returns null
         * in that case.
         */
        fun createEmptyGroup(context: Context): DynamicComponentContainer = DynamicComponentContainer(context)
    }
}
