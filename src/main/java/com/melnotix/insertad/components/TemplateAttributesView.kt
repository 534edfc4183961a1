package com.melnotix.insertad.components

import android.content.Context
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.TemplateData

/**
 * The "hidden_value" component: it shows nothing and only puts its preset value into the form
 * data, so the value goes out with the ad like any field the user filled in.
 */
class TemplateAttributesView(context: Context) : SolraNorLayout(context) {
    private var pageIndex = 0
    private var template: TemplateData? = null
    private var attributes: Attributes? = null

    fun bindAttributes(pageIndex: Int, template: TemplateData) {
        this.pageIndex = pageIndex
        this.template = template
        attributes = template.attributes
        // A null value leaves the empty entry that initEmptyValue set for this template.
        template.id?.let { id ->
            attributes?.value?.let { value ->
                SolraNorStore.helper.templateDefaultRequest[id] = value
                postChainData(pageIndex, id, value)
            }
        }
    }

    /**
     * Like AdInfoMessagesView: a component without validation rules always passes.
     */
    fun isValidationEmpty(): Boolean {
        return attributes?.validation == null
    }
}
