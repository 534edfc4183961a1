package com.melnotix.insertad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.solranor.ValueOption
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pick a value: the drop-down lists a form field's options and hands the tapped one back to the form. */
@RunWith(RobolectricTestRunner::class)
class DropDownJobTest {

    @Test
    fun returnsThePickedOptionToTheField() {
        // As the insert-ad form opens it for a drop-down field (DropDownActionListener).
        val options = arrayListOf(ValueOption(label = "New", value = "1"), ValueOption(label = "Used", value = "2"))
        val intent = Intent(RuntimeEnvironment.getApplication(), DropDownActivity::class.java)
            .putExtra("pageIndex", 0)
            .putExtra("tagName", "ad_details@condition@condition@dropdown")
            .putExtra("drop_down_title", "Condition")
            .putParcelableArrayListExtra("drop_down_data", options)
        val activity = Robolectric.buildActivity(DropDownActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_dropdown_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The rows' labels are bound on the next frame.
        shadowOf(Looper.getMainLooper()).idle()
        val row = (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == "Used" }
        row.performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2", result.getParcelableExtra<ValueOption>("drop_down_result")?.value)
        // The field the result goes back to, as the form reads it in onActivityResult.
        assertEquals("ad_details@condition@condition@dropdown", result.getStringExtra("tagName"))
        assertEquals(0, result.getIntExtra("pageIndex", -1))
    }
}
