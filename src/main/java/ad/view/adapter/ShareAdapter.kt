/*
 * Displays share options as rows with an app icon and name, inflating layoutResId and caching the
 * two views in a ShareHolder stored on the row's tag. The items list must be non-null, since the
 * constructor asserts it, and the context must be an Activity, since inflation casts it.
 */
package ad.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melnotix.my.R
import sharing.Share

/**
 * A simple list adapter for display share menus
 */
class ShareAdapter(context: Context, private val layoutResId: Int, private var items: List<Share>?) :
    ArrayAdapter<Share>(context, layoutResId, items!!) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ShareHolder
        val view: View
        if (convertView == null) {
            val activity: Activity = context as Activity
            view = activity.layoutInflater.inflate(layoutResId, parent, false)
            holder = ShareHolder().apply {
                iconView = view.findViewById(R.id.application_icon)
                nameView = view.findViewById(R.id.application_name)
            }
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ShareHolder
        }

        val item = items!![position]
        holder.nameView!!.text = item.name
        holder.iconView!!.setImageDrawable(item.icon)
        return view
    }

    /**
     * Fields start null and are filled once when the row is inflated; getView then asserts them
     * non-null.
     */
    class ShareHolder {
        var iconView: ImageView? = null
        var nameView: TextView? = null
    }
}
