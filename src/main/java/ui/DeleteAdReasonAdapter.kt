package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.melnotix.model.dashboard.DeleteAdOptionData
import com.melnotix.my.R

/**
 * Adapter that renders the list of reasons the user can choose from
 * when deleting a listing.
 *
 * Keeps track of which reason is currently selected so only one
 * [TextView] is checked at a time.
 *
 * @param context                  Owner context — used to inflate the item layout.
 * @param onDeleteAdReasonListener Callback fired when the user picks a reason.
 */
class DeleteAdReasonAdapter(
    private val context: Context,
    private val deleteReasonList: List<DeleteAdOptionData>,
    private val onDeleteAdReasonListener: OnDeleteReasonListener
) : BaseAdapter() {

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    /** The [CheckedTextView] that is currently checked, if any. */
    private var checkedView: CheckedTextView? = null

    /** Value field of the currently selected reason. */
    var selectedValue: String = ""
        /**
         * Stays "" until a reason is tapped.
         */
        private set

    /** Display name of the currently selected reason. */
    var selectedName: String = ""
        private set

    /** ID of the currently selected reason. */
    var selectedId: Int? = 0
        /**
         * Starts at 0, not null. It becomes null only when a tapped reason has a null id.
         */
        private set

    // -------------------------------------------------------------------------
    // BaseAdapter
    // -------------------------------------------------------------------------

    override fun getCount(): Int = deleteReasonList.size

    override fun getItem(position: Int): Any = deleteReasonList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: DeleteAdReasonViewHolder
        val view: View

        // A new row inflates the layout and stores its holder in the view tag. A recycled row
        // reads the holder back from that tag.
        if (convertView == null) {
            holder = DeleteAdReasonViewHolder()
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_choose_delete_reason, parent, false)
            holder.checkedTextView = view.findViewById(R.id.chooser_text)
            view.tag = holder
        } else {
            // Assumes `convertView` came from this adapter, so its tag is a
            // `DeleteAdReasonViewHolder`.
            holder = convertView.tag as DeleteAdReasonViewHolder
            view = convertView
        }

        val data = deleteReasonList[position]
        holder.checkedTextView?.text = data.name
        // The listener is rebound on every call, so a recycled row reports the data of its current
        // position, not the position it was first built for.
        bindClickListener(
            holder = holder,
            id = data.id,
            value = data.value,
            name = data.name
        )

        return view
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------
    private fun bindClickListener(
        holder: DeleteAdReasonViewHolder,
        id: Int?,
        value: String?,
        name: String
    ) {
        holder.checkedTextView?.setOnClickListener { view ->
            onReasonClicked(id, value, name, holder, view)
        }
    }

    /**
     * The previous view is unchecked before the new one is checked. Tapping the already checked
     * row therefore leaves it checked.
     */
    private fun onReasonClicked(
        id: Int?,
        value: String?,
        name: String,
        holder: DeleteAdReasonViewHolder,
        view: View
    ) {
        // Uncheck the previously selected item
        checkedView?.isChecked = false

        // Update selection state
        selectedId = id
        // A null value is stored as "" so `selectedValue` never holds null.
        selectedValue = value.orEmpty()
        selectedName = name

        // Check the newly tapped item
        holder.checkedTextView?.isChecked = true
        // The checked row is remembered by its view, not by its position.
        checkedView = holder.checkedTextView

        // With a null id, the selection state above is still updated but the listener is not
        // called.
        id?.let { onDeleteAdReasonListener.onReasonSelected(it) }
    }

    // -------------------------------------------------------------------------
    // Supporting types
    // -------------------------------------------------------------------------

    class DeleteAdReasonViewHolder {
        var checkedTextView: CheckedTextView? = null
    }

    /**
     * The `position` argument carries the reason's id, not a list index.
     */
    interface OnDeleteReasonListener {
        /**
         * Called when the user selects a reason.
         *
         * @param position Id of the selected reason.
         */
        fun onReasonSelected(position: Int)
    }
}
