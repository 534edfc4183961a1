package app.notify.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnotix.my.R

/**
 * Object that displays the CC In App Notification
 * The layout for the view is defined in the xml file `in_app_notification_alert`
 **/
class InAppNotificationView(
    context: Context
) : ConstraintLayout(context) {

    val viewCache = mutableMapOf<Int, View>()

    private var headerView: TextView? = null
    private var descView: TextView? = null

    init {
        // Inflating here binds the views before any caller can set text, so setCCMessage never
        // runs against unbound views.
        inflateLayout()
    }

    private fun bindViews() {
        headerView = findViewById(R.id.in_app_notification_header)
        descView = findViewById(R.id.in_app_notification_desc)
    }

    fun setCCMessage(message: String) {
        descView?.text = message
    }

    fun inflateLayout() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.in_app_notification_alert, this)
        // Must follow inflate, since the child views are not under this layout until it is
        // attached.
        bindViews()
    }
}
