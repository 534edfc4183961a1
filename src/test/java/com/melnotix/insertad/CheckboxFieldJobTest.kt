package com.melnotix.insertad

import android.app.Activity
import android.widget.TextView
import com.google.gson.Gson
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.TemplateData
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A checkbox field of the insert-ad form: its label, box and tooltip as the form's template gives them. */
@RunWith(RobolectricTestRunner::class)
class CheckboxFieldJobTest {

    @Test
    fun showsTheTooltipInTheTooltipView() {
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the form's template answer holds it.
        val template = Gson().fromJson("""{"id":"agree","type":"checkbox","attributes":{"display":
            {"label":"I agree to the posting rules","tooltip":"Ads breaking the rules are removed"}}}""", TemplateData::class.java)
        val field = SolraNorStore.helper.createComponentViewWithTag(form, 0, template)!!
        assertEquals("Ads breaking the rules are removed", field.findViewById<TextView>(R.id.tooltip).text.toString())
    }
}
