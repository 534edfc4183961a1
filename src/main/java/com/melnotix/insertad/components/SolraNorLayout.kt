/*
 * Base layout for dynamic form fields that share one value store,
 * `SolraNorStore.helper.adsData.ads`, keyed by template id. Values enter through `postChainData`
 * and `postChildValueOptions`, which write the map, persist it with `saveAdsData` and publish an
 * `AdsDataWrapper` to `adsDataWrapper` (and to `adsWorkerWrapper` when a search filter key is
 * set). `handleAdsDataChange` takes such batches for a dependent field, re-resolves its behaviour
 * through `resolveBehaviour`, and shows, hides, enables or disables its views in
 * `updateChainSelectOption`; it may also request a rebuilt option URL. The remaining helpers
 * validate stored values, switch shimmer placeholders and fill labels, tooltips and HTML link
 * text.
 */
package com.melnotix.insertad.components

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.enums.ImageAction
import app.enums.ListingVisibility
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import com.melnotix.my.R
import app.ui.util.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.AdsDataWrapper
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.ChildValueOption
import com.melnotix.model.solranor.Confirmation
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.Validation
import com.melnotix.model.solranor.ValueOption
import java.util.Locale
import ad.template.FieldValidator

abstract class SolraNorLayout(context: Context) : LinearLayout(context) {
    /**
     * Applies the behaviour that `resolveBehaviour` derives from the changed key/value to
     * `viewGroup`. Any behaviour `ListingVisibility` does not map to HIDDEN, ACTIVE or READONLY
     * falls into the last branch and hides the group; this includes the "" returned for incomplete
     * attributes. Only HIDDEN also stores the incoming value under this template's id, which saves
     * and broadcasts it for `templatePosition`.
     */
    fun updateChainSelectOption(
        key: String?,
        value: String?,
        viewGroup: ViewGroup,
        template: TemplateData?,
        templatePosition: Int = -1
    ) {
        val layoutBehavior =
            resolveBehaviour(key, value, template?.attributes)

        when (ListingVisibility.fromValue(layoutBehavior)) {
            ListingVisibility.HIDDEN -> {
                hideRecursively(viewGroup)
                template?.id?.let { id ->
                    postChainData(templatePosition, id, value)
                }
            }
            ListingVisibility.ACTIVE -> {
                showRecursively(viewGroup)
                setChildrenEnabled(viewGroup, true)
            }
            ListingVisibility.READONLY -> {
                showRecursively(viewGroup)
                setChildrenEnabled(viewGroup, false)
            }
            else -> {
                hideRecursively(viewGroup)
            }
        }

        // The second pass targets this whole layout, not just `viewGroup`, and only takes effect
        // when the template already carries a non-blank preset value.
        applyLayoutBehaviour(template, this, layoutBehavior)
    }

    fun applyLayoutBehaviour(
        template: TemplateData?,
        viewGroup: ViewGroup,
        layoutBehavior: String
    ) {
        // With no template id, or a blank preset attribute value, this returns without touching
        // any view. The visibility set by the caller's first pass then stays in place.
        if (template?.id == null) return
        val value = ValueConverter.toStringValue(
            template.attributes?.value
        )
        if (value.isNullOrBlank()) return

        when (ListingVisibility.fromValue(layoutBehavior)) {
            ListingVisibility.HIDDEN -> {
                hideRecursively(viewGroup)
            }
            ListingVisibility.ACTIVE -> {
                showRecursively(viewGroup)
                setChildrenEnabled(viewGroup, true)
            }
            ListingVisibility.READONLY -> {
                showRecursively(viewGroup)
                setChildrenEnabled(viewGroup, false)
            }
            else -> {
                hideRecursively(viewGroup)
            }
        }
    }

    /**
     * Only the group itself is disabled here, not its children, before it is hidden.
     */
    private fun hideRecursively(viewGroup: ViewGroup) {
        viewGroup.isEnabled = false
        ViewUtils.hide(viewGroup)
    }

    private fun showRecursively(viewGroup: ViewGroup) {
        viewGroup.isEnabled = true
        ViewUtils.show(viewGroup)
    }

    /**
     * Recursion through nested ViewGroups gives every descendant the same enabled state. Each
     * view's own state is set before its children's. Disabled views are dimmed to 0.9 alpha,
     * enabled ones restored to 1.0.
     */
    private fun setEnabledRecursively(itemView: View, isEnabled: Boolean) {
        when (itemView) {
            is ViewGroup -> {
                itemView.isEnabled = isEnabled
                itemView.alpha = if (itemView.isEnabled) 1.0f else 0.9f
                setChildrenEnabled(itemView, isEnabled)
            }
            else -> {
                itemView.isEnabled = isEnabled
                itemView.alpha = if (itemView.isEnabled) 1.0f else 0.9f
            }
        }
    }

    /**
     * A group with no children is left as it is; the group's own enabled flag is not changed here.
     */
    private fun setChildrenEnabled(itemView: ViewGroup, isEnabled: Boolean) {
        if (itemView.childCount > 0) {
            for (i in 0 until itemView.childCount) {
                val child = itemView.getChildAt(i)
                setEnabledRecursively(child, isEnabled)
            }
        }
    }

    /**
     * Returns true when the message view ends up hidden and false when a message is shown. The
     * view is hidden when there are no validations, the template id is blank, the message is null
     * or blank, or the message is "skip" in any case. The value checked is the one stored for
     * `templateId` in the shared map, not any on-screen input.
     */
    fun validateField(
        view: AppCompatTextView,
        onLinkClickListener: CheckFlagListener,
        templateId: String,
        validationList: List<Validation>
    ): Boolean {
        if (validationList.isNotEmpty() && !templateId.isBlank()) {
            val tempValidatorMessage = formatValidationMessage(
                SolraNorStore.helper.adsData.ads[templateId],
                validationList
            )

            if (tempValidatorMessage != null && !tempValidatorMessage.isBlank()) {
                if (tempValidatorMessage.equals("skip", ignoreCase = true)) {
                    ViewUtils.hide(view)
                    return true
                }

                setTextWithLinks(view, tempValidatorMessage, onLinkClickListener, true)
            } else {
                ViewUtils.hide(view)
                return true
            }
        } else {
            ViewUtils.hide(view)
            return true
        }

        return false
    }

    /**
     * When `existsInAdsData` is false, the stored value for `templateId` is validated; when it is
     * true, the passed `value` is validated instead.
     */
    fun resolveValidationMessage(
        templateId: String,
        validationList: List<Validation>,
        existsInAdsData: Boolean,
        value: String
    ): String? {
        val resolvedValue = if (!existsInAdsData) {
            SolraNorStore.helper.adsData.ads[templateId]
        } else {
            value
        }

        return formatValidationMessage(resolvedValue, validationList)
    }

    fun formatValidationMessage(value: Any?, validationList: List<Validation>): String? {
        // A new `FieldValidator` is created on every call, so no validator state carries over
        // between fields.
        val fieldValidator = FieldValidator()
        return fieldValidator.validate(value, validationList)
    }

    /**
     * Non-String values, including numbers and null, become "" rather than their text form.
     */
    fun toStringOrEmpty(value: Any?): String {
        return if (value is String) value else ""
    }

    /**
     * Returns "" when `attributes` or its behaviour is null, or when a dependency is set but its
     * dormant behaviour or values list is missing. Example: dependency "state" with values
     * ["A","B"]. key "state" with value "C" makes the field dormant; value "A" keeps the normal
     * behaviour.
     */
    fun resolveBehaviour(key: String?, value: String?, attributes: Attributes?): String {
        val hasDependency = !attributes?.chain?.dependency.isNullOrBlank()
        var behaviour = attributes?.behaviour ?: return ""
        // A chained field falls back to its dormant behaviour while its dependency is not satisfied
        if (hasDependency) {
            val dormantBehaviour = attributes.chain?.dormantBehaviour ?: return ""
            val dependency = attributes.chain?.dependency ?: return ""
            val values = attributes.chain?.values ?: return ""
            val isDormant =
                if (!key.isNullOrBlank() && !value.isNullOrBlank() && dependency.equals(key, true)) {
                    // An empty values list means any non-blank value of the dependency satisfies
                    // it.
                    values.isNotEmpty() && !values.contains(value)
                } else {
                    // Otherwise, as in updateShimmerState, the stored dependency value is checked
                    // against a non-empty values list.
                    !SolraNorStore.helper.adsData.ads.containsKey(dependency) ||
                        (values.isNotEmpty() && !values.contains(
                            ValueConverter.toStringValue(SolraNorStore.helper.adsData.ads[dependency])
                        ))
                }
            if (isDormant) {
                behaviour = dormantBehaviour
            }
        }
        return behaviour
    }

    /**
     * Only reset-saved-progress confirmations are considered. A `userSelect` containing "*"
     * matches any key; otherwise `key` must occur within it, e.g. "brand,model" matches key
     * "model". `key` must be non-null whenever a reset confirmation lacks "*". The first match
     * replaces `resetSelectedData` with a single-entry map and returns true.
     */
    fun handleResetSavedProgress(
        tagName: String,
        confirmatioin: List<Confirmation>?,
        value: Any?,
        key: String?
    ): Boolean {
        if (!confirmatioin.isNullOrEmpty()) {
            for (item in confirmatioin) {
                if (item.promptAction == ImageAction.ACTION_RESET_SAVED_PROGRESS.value) {
                    val userSelect = ValueConverter.toStringValue(item.userSelect).orEmpty()
                    if (userSelect.contains("*")
                        || userSelect.contains(key!!)
                    ) {
                        SolraNorStore.helper.resetSelectedData = hashMapOf(tagName to value)
                        return true
                    }
                }
            }
        }
        return false
    }

    fun postChainData(
        position: Int,
        templateId: String,
        value: Any?,
        subFilterProperty: Boolean = false,
        hasSearchFilterKey: Boolean = false
    ) {
        val adsDataList = arrayListOf<AdsData>()

        // Null and "" remove the entry, so the dependency counts as absent in `resolveBehaviour`;
        // any other value, even " ", is stored.
        if (value != null && value != "") {
            SolraNorStore.helper.adsData.ads[templateId] = value
        } else {
            SolraNorStore.helper.adsData.ads.remove(templateId)
        }

        // The map is persisted before any observer is notified.
        SolraNorStore.helper.saveAdsData(context)
        // The published batch keeps the key even when the value is null or empty, so observers
        // also see a cleared field.
        AdsData().apply {
            ads[templateId] = value
            adsDataList.add(this)
        }

        // `subFilterProperty` only chooses `postValue` over `setValue` for `adsDataWrapper`; the
        // payload is the same either way.
        if (subFilterProperty) {
            SolraNorStore.helper.adsDataWrapper.postValue(
                AdsDataWrapper(
                    pageIndex = position,
                    chainData = adsDataList
                )
            )
        } else {
            SolraNorStore.helper.adsDataWrapper.setValue(
                AdsDataWrapper(
                    pageIndex = position,
                    chainData = adsDataList
                )
            )
        }

        // `adsWorkerWrapper` gets a separate wrapper instance built from the same list.
        if (hasSearchFilterKey) {
            SolraNorStore.helper.adsWorkerWrapper.setValue(
                AdsDataWrapper(
                    pageIndex = position,
                    chainData = adsDataList
                )
            )
        }
    }

    /**
     * A null list returns before anything is saved or posted. An empty list still saves and posts
     * an empty batch. Entries with a null key or value are skipped, and each remaining entry
     * becomes its own single-entry `AdsData`.
     */
    fun postChildValueOptions(position: Int, childValueList: List<ChildValueOption>?, hasSearchFilterKey: Boolean) {
        val adsDataList = arrayListOf<AdsData>()

        if (childValueList == null) return

        childValueList.forEach {
            val key: String = it.key ?: return@forEach
            val value: Any = it.value ?: return@forEach

            SolraNorStore.helper.adsData.ads[key] = value
            AdsData().apply {
                ads[key] = value
                adsDataList.add(this)
            }
        }

        SolraNorStore.helper.saveAdsData(context)
        SolraNorStore.helper.adsDataWrapper.postValue(
            AdsDataWrapper(
                pageIndex = position,
                chainData = adsDataList
            )
        )

        if (hasSearchFilterKey) {
            SolraNorStore.helper.adsWorkerWrapper.setValue(
                AdsDataWrapper(
                    pageIndex = position,
                    chainData = adsDataList
                )
            )
        }
    }

    /**
     * With no confirmations, the option's value is stored under `key` at once. Otherwise nothing
     * is stored here, and a dialog opens for each auction-default confirmation whose Boolean
     * `userSelect` text matches the option value ignoring case. Example: `userSelect` true with
     * value "TRUE" shows the dialog; value "no" does not. The listeners decide what happens next.
     */
    fun handleAuctionConfirmation(
        position: Int,
        context: Context,
        confirmations: List<Confirmation>?,
        key: String,
        valueOption: ValueOption,
        positiveButtonListener: DialogInterface.OnClickListener,
        negativeButtonClickListener: DialogInterface.OnClickListener,
        skipAlert: Boolean,
    ) {
        if (confirmations.isNullOrEmpty()) {
            postChainData(position, key, valueOption.value)
        } else {
            for (confirm in confirmations) {
                if (confirm.promptAction == ImageAction.ACTION_AUCTION_DEFAULT_IMG.value &&
                    confirm.userSelect is Boolean
                ) {
                    if (confirm.userSelect.toString().equals(
                            valueOption.value,
                            true
                        )
                    ) {
                        showDefaultImgDialog(
                            context,
                            positiveButtonListener,
                            negativeButtonClickListener,
                            skipAlert
                        )
                    }
                }
            }
        }
    }

    private fun showDefaultImgDialog(
        context: Context,
        positiveText: DialogInterface.OnClickListener,
        negativeText: DialogInterface.OnClickListener,
        skipAlert: Boolean,
    ) {
        // `skipAlert` returns before any layout is inflated. The dialog cannot be cancelled, so it
        // closes only through its two buttons.
        if (skipAlert) return
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogAuctionDefaultImg =
            layoutInflater.inflate(R.layout.dialog_auction_default_img, null)

        val dialog = AlertDialog.Builder(context, R.style.MudahDialogStyle)
            .setView(dialogAuctionDefaultImg)
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.btn_continue).uppercase(Locale.getDefault()), positiveText)
            .setNegativeButton(context.getString(R.string.btn_cancel), negativeText)
            .create()

        dialog.show()
    }

    /**
     * Reverses `updateShimmerState`: shows the content, then stops the animation and hides the
     * placeholder. `shimmerContainer` must contain a `ShimmerFrameLayout` with id
     * `shimmerFrameLayout`.
     */
    fun stopShimmerLoading(containerView: View, shimmerContainer: View) {
        ViewUtils.show(containerView)
        shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).stopShimmer()
        ViewUtils.hide(shimmerContainer)
    }

    fun setHtmlTextView(
        view: TextView, value: String?, onLinkClickListener: CheckFlagListener, forceUrlMovement: Boolean = false
    ) {
        // Null or empty text hides the view; other text goes through `InsertAdHelper`.
        if (value.isNullOrEmpty()) {
            ViewUtils.hide(view)
        } else {
            setLinkText(view, value, onLinkClickListener, forceUrlMovement)
        }
    }

    /**
     * Passing null key and value makes `resolveBehaviour` check the dependency against the stored
     * map only. The placeholder starts only for READONLY or ACTIVE results; any other behaviour
     * leaves both views unchanged.
     */
    fun updateShimmerState(attributes: Attributes?, containerView: View, shimmerContainer: View) {
        val behaviour = resolveBehaviour(null, null, attributes)
        if (
            ListingVisibility.READONLY.value.equals(behaviour, true) ||
            ListingVisibility.ACTIVE.value.equals(behaviour, true)
        ) {
            ViewUtils.hide(containerView)
            ViewUtils.show(shimmerContainer)
            shimmerContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).startShimmer()
        }
    }

    private fun setTextWithLinks(
        view: AppCompatTextView,
        value: String,
        onLinkClickListener: CheckFlagListener,
        forceUrlMovement: Boolean,
    ) {
        setHtmlTextView(view, value, onLinkClickListener, forceUrlMovement)
    }

    /**
     * Only batches whose keys include this template's dependency trigger an update. Each one
     * rebuilds the URL from the previous result and the whole shared map, not just the batch. A
     * `RetrieveValueOption` is posted only if the final URL is non-blank, differs from the
     * template's base URL, and `position` is not -1. Example: no base URL gives "" and nothing is
     * posted. This layout's tag is used as the tag name, so it must be a String.
     */
    fun handleAdsDataChange(
        position: Int,
        adsDataList: ArrayList<AdsData>?,
        template: TemplateData?,
        viewGroup: ViewGroup
    ) {
        adsDataList?.run {
            var newUrl = template?.attributes?.options?.valueOptionUrl ?: ""
            forEach { adsData ->
                val ads = adsData.ads
                val dependency = template?.attributes?.chain?.dependency
                if (dependency != null && ads.containsKey(dependency)) {
                    updateChainSelectOption(
                        ads.keys.firstOrNull() as String,
                        ValueConverter.toStringValue(ads.values.firstOrNull()),
                        viewGroup,
                        template,
                        position
                    )
                    newUrl = InsertAdHelper.buildUrlWithData(newUrl, SolraNorStore.helper.adsData.ads)
                }
            }

            if (!newUrl.isBlank() && newUrl != template?.attributes?.options?.valueOptionUrl) {
                if (position != -1) {
                    SolraNorStore.helper.dynamicActions.postValue(
                        DynamicViewActions.RetrieveValueOption(
                            pageIndex = position,
                            tagName = tag as String,
                            optionUrl = newUrl
                        )
                    )
                }
            }
        }
    }

    fun setLinkText(
        view: TextView,
        value: String,
        onLinkClickListener: CheckFlagListener,
        forceUrlMovement: Boolean
    ) {
        InsertAdHelper.setHtmlWithLinks(view, value, onLinkClickListener, forceUrlMovement)
    }

    /**
     * A missing "#" is added, so "FF0000" becomes "#FF0000". A parse failure is reported to
     * `CrashReporter` and leaves the background unchanged; a null code does nothing.
     */
    fun setBackgroundColorFromHex(view: View, htmlColorCode: String?) {
        htmlColorCode?.let {
            try {
                view.setBackgroundColor(
                    Color.parseColor(
                        if (!it.startsWith("#")) "#$it" else it
                    )
                )
            } catch (e: Exception) {
                CrashReporter.reporter.recordException(e)
            }
        }
    }

    /**
     * Only ever shows the view. Null attributes, null display or an empty tooltip leave visibility
     * as it was.
     */
    fun AppCompatTextView.setTooltipVisibility(
        attributes: Attributes?
    ) {
        if (attributes != null) {
            attributes.display?.run {
                if (!tooltip.isNullOrEmpty()) {
                    ViewUtils.show(this@setTooltipVisibility)
                }
            }
        }
    }

    /**
     * Shows the view before setting text, so a previously hidden view becomes visible again.
     */
    fun setTextOrHide(view: AppCompatTextView, text: String?) {
        if (text.isNullOrEmpty()) {
            ViewUtils.hide(view)
        } else {
            ViewUtils.show(view)
            view.text = text
        }
    }

    /**
     * Unlike `setTextOrHide`, null attributes or display leave the view untouched; only an empty
     * or null label hides it.
     */
    fun setLabelFromDisplay(view: AppCompatTextView, attributes: Attributes?) {
        attributes?.display?.run {
            if (label.isNullOrEmpty()) {
                ViewUtils.hide(view)
            } else {
                ViewUtils.show(view)
                view.text = label
            }
        }
    }
}
