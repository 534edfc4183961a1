/*
 * Fills a grid of ad detail cells from a list of Params, one cell per entry, reusing recycled
 * views through a GridViewHolder kept in the view's tag. Each cell shows the label, the value and
 * a drawable looked up by the entry's id. Entries marked verified also show a badge, and a
 * verified manufactured_date cell calls the listener's onManufacturedYearInfoClick when tapped.
 */
package ad.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melnotix.model.adview.common.Params
import com.melnotix.my.R
import listener.AdViewListener

/**
 * A simple list adapter for Ad details
 */
class GridAdapter(
    private val context: Context,
    private val paramsList: List<Params>,
    private val onAdViewListener: AdViewListener
) : BaseAdapter() {
    /**
     * Holds the view from the most recent getView call; it is reassigned on every call before it
     * is used.
     */
    private lateinit var view: View

    override fun getCount(): Int {
        return paramsList.size
    }

    override fun getItem(position: Int): Any {
        return paramsList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: GridViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.adview_grid_item, parent, false)
            holder = GridViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GridViewHolder
        }

        val params = paramsList[position]
        // Builds a drawable name from the id, e.g. id "mileage" looks up ic_mileage; getIdentifier
        // returns 0 when no drawable of that name exists.
        val imageResourceId = context.resources.getIdentifier(
            "ic_${params.id}", "drawable", context.packageName
        )
        holder.titleView.text = params.label
        holder.descView.text = params.value
        holder.imageView.setImageResource(imageResourceId)
        // Badge, click listener and clickability are reset first because a recycled view still
        // carries the state of the entry it showed before.
        holder.verifiedView.visibility = View.GONE
        view.setOnClickListener(null)
        view.isClickable = false
        if (!params.verified.isBlank() &&
            "1".equals(params.verified, ignoreCase = true)) {
            holder.verifiedView.visibility = View.VISIBLE
            if ("manufactured_date".equals(params.id, ignoreCase = true)) {
                view.setOnClickListener { onAdViewListener.onManufacturedYearInfoClick() }
            }
        }
        return view
    }

    class GridViewHolder(itemView: View) {
        var titleView: TextView = itemView.findViewById(R.id.grid_title)
        var descView: TextView = itemView.findViewById(R.id.grid_desc)
        var imageView: ImageView = itemView.findViewById(R.id.grid_img)
        var verifiedView: ImageView = itemView.findViewById(R.id.img_verified)
    }

}
