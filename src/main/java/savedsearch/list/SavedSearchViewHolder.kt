/*
 * Renders one saved-search row with its name, last-listed time, a notification count badge, a
 * checkbox hidden in view mode, and a tinted background when selected. View lookups happen once,
 * in the constructor. bindSavedSearch sets every view's state on each call, so reused rows do not
 * carry over old values.
 */
package savedsearch.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.favourite.AppUtils
import app.ui.util.hide
import app.ui.util.show
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.my.R
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity

class SavedSearchViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    private val nameText: TextView = view.findViewById(R.id.tvSaveSearchName)
    private val countText: TextView = view.findViewById(R.id.tvNotifSaveSearchCount)
    private val dateText: TextView = view.findViewById(R.id.tvNotifSaveSearchDate)
    private val checkBox: CheckBox = view.findViewById(R.id.cbSaveSearch)

    fun bindSavedSearch(
        savedSearch: SavedSearch,
        isChecked: Boolean,
        viewMode: SavedSearchActivity.ViewMode,
        itemClickListener: (Int, SavedSearch, View) -> Unit
    ) {
        nameText.text = savedSearch.name
        // A null lastListedTime clears the date text instead of leaving the previous row's value.
        dateText.text = if (savedSearch.lastListedTime != null) AppUtils.formatUpdatedTime(
            itemView.context,
            savedSearch.lastListedTime!!
        ) else ""
        // A status of "new", matched ignoring case, shows the date in red. Any other status uses
        // the other colour.
        dateText.setTextColor(
            if ("new".equals(
                    savedSearch.status,
                    true
                )
            ) ContextCompat.getColor(itemView.context, R.color.red_e21e30) else ContextCompat.getColor(
                itemView.context,
                R.color.black_99000000
            )
        )

        // Start "new" logic
        if (savedSearch.countNotifItem == 0 && "new".equals(
                savedSearch.status,
                true
            )
        ) {
            // A new search with no counted items still shows a badge of 1.
            countText.text = "1"
            countText.show()
        } else if (savedSearch.countNotifItem > 0) {
            // The badge shows one more than countNotifItem, so 4 is shown as 5, whatever the
            // status.
            val countItem = (savedSearch.countNotifItem + 1)
            countText.text = countItem.toString()
            countText.show()
        } else {
            // A zero count on a search that is not new hides the badge, and negative counts also
            // end up here.
            countText.hide()
        }

        // End "new" logic
        checkBox.visibility = if (viewMode == SavedSearchActivity.ViewMode.VIEW) View.GONE else View.VISIBLE
        // Checked rows get the tinted background and a ticked box. The box state is set even while
        // it is hidden in view mode.
        if (isChecked) {
            view.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.blue_40007aff))
            checkBox.isChecked = true
        } else {
            view.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_f9f9f9))
            checkBox.isChecked = false
        }

        view.setOnClickListener {
            // adapterPosition is read at click time, so it reflects moves made since binding. It
            // can be NO_POSITION while the row is being removed.
            itemClickListener.invoke(adapterPosition, savedSearch, view)
        }


    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): SavedSearchViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.saved_search_view_item, parent, false)
            return SavedSearchViewHolder(view)
        }
    }
}
