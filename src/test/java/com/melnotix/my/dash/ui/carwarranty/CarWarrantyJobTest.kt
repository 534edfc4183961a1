package com.melnotix.my.dash.ui.carwarranty

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.FormDetailBinding
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Ask for a car warranty quote: the form of the car ad's badge is filled in and sent; the answer is shown. */
@RunWith(RobolectricTestRunner::class)
class CarWarrantyJobTest : LocalBackendTest() {

    @Test
    fun sendsTheQuoteRequestAndShowsTheAnswer() {
        submit("0123456789")
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text
        assertTrue(message.toString(), message.contains("Aster A3"))
    }

    /** Opens the form with the extras AdViewActivity.openCarWarranty puts, fills it in and sends it. */
    private fun submit(phone: String): CarWarrantyActivity {
        val url = System.getProperty("app.backend.url") + "/vip/v1/car-warranty/request"
        val fields = listOf("name" to "text", "phone_number" to "tel", "email" to "email")
            .joinToString(",") { """{"field_name":"${it.first}","field_placeholder":"${it.first}","keyboard":"${it.second}"}""" }
        val badge = """{"link":{"gtm_label":"warranty","click_action":{"form":{"id":"warranty",
            "navigation_title":"Car warranty","section_1":{"title":"Protect your car","description":"Get a quote"},
            "section_2":{"title":"Your details","fields":[$fields],
            "submit_button":{"label":"Get quote","gtm_label":"warranty_submit","url":"$url"}}}}}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), CarWarrantyActivity::class.java)
            .putExtra("listId", "5001").putExtra("ad_id", "105001")
            .putExtra("car_make", "Aster").putExtra("car_model", "A3").putExtra("manufactured_date", "2019")
            .putExtra("price", "21500").putExtra("location", "North Region").putExtra("car_warranty", badge)
        val activity = Robolectric.buildActivity(CarWarrantyActivity::class.java, intent).setup().get()
        val form = activity.findViewById<View>(R.id.ll_form_fields)
        mapOf("name" to "Ali", "phone_number" to phone, "email" to "ali@example.com").forEach { (name, value) ->
            form.findViewWithTag<View>(name).findViewById<EditText>(R.id.etField).setText(value)
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.getBinding<FormDetailBinding>(root)!!.footerView.performClick()
        return activity
    }
}
