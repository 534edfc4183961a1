/*
 * Defines the closed set of action messages for a page-based dynamic form: pickers, value options,
 * drop-downs, photos, uploads, drafts, links, form completion, buttons and activity state. Nearly
 * every case carries a pageIndex and a tagName to locate the page and field it concerns. Several
 * cases come in pairs whose fields mirror each other, such as SelectPickerActionListener with
 * UpdatePickerValueAction, and RetrieveFormCompletion with UpdateFormCompletionData. The two
 * activity states are payload-free singletons.
 */
package com.melnotix.model.solranor

import android.net.Uri
import app.tracking.model.ApiError2
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.common.TagGTM

/**
 * Being sealed, a when over DynamicViewActions can be exhaustive without an else branch, so adding
 * a case forces every such when to handle it.
 */
sealed class DynamicViewActions {

    /**
     * errorList and tagGTM are var, so reassigning them after the value is stored changes its
     * equals and hashCode results.
     */
    data class GeneralError(
        val pageIndex: Int,
        val sectionId: String,
        val errMsg: String?,
        var errorList: List<ApiError2>,
        var tagGTM: TagGTM?
    ) : DynamicViewActions()

    data class SelectPickerActionListener(
        val pageIndex: Int,
        val tagName: String,
        val pickerSelect: PickerSelect
    ) : DynamicViewActions()

    /**
     * Carries exactly the same fields as SelectPickerActionListener, so the two can only be told
     * apart by type.
     */
    data class UpdatePickerValueAction(
        val pageIndex: Int,
        val tagName: String,
        val pickerSelect: PickerSelect,
    )  : DynamicViewActions()

    data class RetrieveValueOption(
        val pageIndex: Int,
        val tagName: String,
        val optionUrl: String
    ) : DynamicViewActions()

    /**
     * Unlike RetrieveValueOption, both tagName and the response are nullable here, so handlers
     * must cope with a missing field tag or payload.
     */
    data class UpdateValueOption(
        val pageIndex: Int,
        val tagName: String?,
        val valueOptionResponse: ValueOptionResponse?
    ) : DynamicViewActions()

    data class DropDownGroupActionListener(
        val pageIndex: Int,
        val tagName: String,
        val dropDownGroup: DropDownGroup,
        val searchTitle: String?
    ) : DynamicViewActions()

    data class UpdateDropDownGroupAction(
        val pageIndex: Int,
        val tagName: String,
        val dropDownGroup: DropDownGroup
    ) : DynamicViewActions()

    /**
     * The list is a mutable ArrayList compared by contents in equals, so editing it after creation
     * alters equality and hashCode.
     */
    data class DropDownActionListener(
        val pageIndex: Int,
        val tagName: String,
        val title: String?,
        val dropDownList: ArrayList<ValueOption>
    ) : DynamicViewActions()

    data class UpdateDropDownAction(
        val pageIndex: Int,
        val tagName: String,
        val valueOption: ValueOption
    ) : DynamicViewActions()

    data class Loading(val pageIndex: Int, val tagName: String?) : DynamicViewActions()

    /**
     * Unlike GeneralError, this carries no message or TagGTM and allows a null tagName.
     */
    data class Error(
        val pageIndex: Int,
        val tagName: String?,
        var errorList: List<ApiError2>
    ) : DynamicViewActions()

    data class SelectPhotoActionListener(
        val pageIndex: Int,
        val tagName: String,
        val imageConfig: ImageSelectionConfig
    ) : DynamicViewActions()

    /**
     * With a star-projected list, elements can only be read as Any?, so callers must check their
     * type themselves.
     */
    data class UpdatePhotoAction(
        val pageIndex: Int,
        val tagName: String,
        val imageList: ArrayList<*>?
    ) : DynamicViewActions()

    /**
     * The image location is a String here, whereas UpdateEditPhotoAction and UploadPhoto hold an
     * android Uri.
     */
    data class EditPhotoActionListener(
        val pageIndex: Int,
        val tagName: String,
        val imagePosition: Int,
        val uri: String?,
        val imageObject: Any?,
        val imageConfig: ImageSelectionConfig,
    ) : DynamicViewActions()

    data class ReplacePhotoActionListener(
        val pageIndex: Int,
        val tagName: String,
        val imagePosition: Int,
        val uri: String?,
        val imageObject: Any?,
        val isReplaceImage: Boolean,
        val imageConfig: ImageSelectionConfig,
    ) : DynamicViewActions()

    data class UpdateEditPhotoAction(
        val pageIndex: Int,
        val tagName: String,
        val imagePosition: Int,
        val isRemoveImage: Boolean,
        val imageUri: Uri?,
        val imageObject: Any?
    ) : DynamicViewActions()

    /**
     * imageUri is non-null, unlike UpdateEditPhotoAction's. templateId and saveProgressUrl default
     * to empty text but still accept null.
     */
    data class UploadPhoto(
        val isImageResize: Boolean,
        val pageIndex: Int,
        val tagName: String,
        val imagePosition: Int,
        val isIrisImage: Boolean,
        val url: String,
        val imageUri: Uri,
        val imageError: Validation?,
        val templateId: String? = "",
        val saveProgressUrl: String? = ""
    ) : DynamicViewActions()

    data class UpdatePhotoAfterUpload(
        val pageIndex: Int,
        val tagName: String
    ) : DynamicViewActions()


    /**
     * The batch repeats templateId and saveProgressUrl alongside those held by each UploadPhoto in
     * the list.
     */
    data class ListOfUploadPhoto(
        val listOfUploadImage: List<UploadPhoto>,
        val pageIndex: Int,
        val templateId: String? = "",
        val saveProgressUrl: String? = "",
        val maxWidth: Int,
        val maxHeight: Int,
        val isIrisService: Boolean,
        val tagName : String = ""
    ) : DynamicViewActions()


    data class SaveDraftListener(
        val pageIndex: Int,
        val actions: Actions
    ) : DynamicViewActions()


    /**
     * One of the few cases without a pageIndex; value is untyped.
     */
    data class ResetAdProgress(val tagName: String, val value: Any?) : DynamicViewActions()

    data class OpenUrlListener(val url: String, val isPopUpDialog: Boolean = false) :
        DynamicViewActions()

    data class RetrieveFormCompletion(
        val pageIndex: Int,
        val tagName: String,
        val url: String?,
        val blockFields: List<String>?,
        val forceReplace: Boolean
    ) : DynamicViewActions()

    /**
     * blockFields and forceReplace mirror RetrieveFormCompletion.
     */
    data class UpdateFormCompletionData(
        val pageIndex: Int,
        val tagName: String,
        val blockFields: List<String>?,
        val forceReplace: Boolean,
        val formCompletionResponse: GeneralDataSet<HashMap<String, Any>>?
    ) : DynamicViewActions()

    data class OnButtonClickAction(
        val pageIndex: Int,
        val button: InsertAdButton
    ) : DynamicViewActions()

    /**
     * Singleton objects, so equality is identity and they hold no data.
     */
    object ActivityResumeState : DynamicViewActions()

    object ActivityEmptyState : DynamicViewActions()
}
