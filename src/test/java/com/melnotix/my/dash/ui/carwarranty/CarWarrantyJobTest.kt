package com.melnotix.my.dash.ui.carwarranty

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.FormDetailBinding
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.my.dash.ui.adview.AdViewActivity
import org.robolectric.Shadows.shadowOf
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Ask for a car warranty quote: the form of the car ad's badge is filled in and sent; a field's error, then the answer is shown. */
@RunWith(RobolectricTestRunner::class)
class CarWarrantyJobTest : LocalBackendTest() {

    @Test
    fun sendsTheQuoteRequestAndShowsTheAnswer() {
        // The phone forgotten: the stand-in's field error shows under the phone field.
        val activity = submit("")
        val phone = activity.findViewById<View>(R.id.ll_form_fields).findViewWithTag<View>("phone_number")
        assertTrue(idleUntil { phone.findViewById<TextInputLayout>(R.id.inputBox).error == "Please enter a valid phone number" })
        phone.findViewById<EditText>(R.id.etField).setText("0123456789")
        footer(activity).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The request carried the car's make and model from the ad page.
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text
        assertTrue(message.toString(), message.contains("Thank you, Ali") && message.contains("for the Aster Hatch 1.3"))
    }

    /** Opens the form from car ad 5001's warranty badge, as the ad page opens it, fills it in and sends it. */
    private fun submit(phone: String): CarWarrantyActivity {
        val ad = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
            .putStringArrayListExtra("all_list_id", arrayListOf("5001")).putExtra("grand_total", 1)
        val page = Robolectric.buildActivity(AdViewActivity::class.java, ad).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.recycler_ads)
        assertTrue(idleUntil { (rows.adapter?.itemCount ?: 0) > 0 })
        val badge = (0 until rows.adapter!!.itemCount).firstNotNullOf {
            rows.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            ArrayList<View>().also { found -> rows.findViewsWithText(found, "Get a warranty quote", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        badge.performClick()
        val activity = Robolectric.buildActivity(CarWarrantyActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val form = activity.findViewById<View>(R.id.ll_form_fields)
        mapOf("name" to "Ali", "phone_number" to phone, "email" to "ali@example.com").forEach { (name, value) ->
            form.findViewWithTag<View>(name).findViewById<EditText>(R.id.etField).setText(value)
        }
        footer(activity).performClick()
        return activity
    }

    /** The form's submit button ("Get a quote"). */
    private fun footer(activity: CarWarrantyActivity): View =
        DataBindingUtil.getBinding<FormDetailBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.footerView
}
