/*
 * Wraps a SpinnerAdapter and adds one position 0 in front of its items. In the closed spinner,
 * position 0 shows headerLayout. In the dropdown, position 0 shows a placeholder view and cannot
 * be selected. Every other position is shifted down by one and passed to the wrapped adapter. Data
 * set observers are registered on the wrapped adapter, so its change notifications reach the
 * spinner directly.
 */
package dropdown

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.SpinnerAdapter

open class HeaderSpinnerAdapter(
    spinnerAdapter: SpinnerAdapter,
    private val headerLayout: Int,
    private val context: Context?
) : SpinnerAdapter, ListAdapter {
    // single extra item in front of the wrapped adapter's items
    private val extraItemCount = 1
    private val adapter: SpinnerAdapter
    private val placeholderLayout: Int
    private val layoutInflater: LayoutInflater?

    init {
        placeholderLayout = -1
        adapter = spinnerAdapter
        layoutInflater = LayoutInflater.from(context)

    }


    private fun inflatePlaceholderView(parent: ViewGroup?): View? {
        return layoutInflater!!.inflate(
            placeholderLayout,
            parent,
            false
        )
    }


    private fun inflateHeaderView(parent: ViewGroup?): View {
        return layoutInflater!!.inflate(
            headerLayout,
            parent,
            false
        )
    }

    override fun areAllItemsEnabled(): Boolean {
        // Returns false so the list checks isEnabled for each position, and that check turns off
        // position 0.
        return false
    }

    override fun getCount(): Int {
        // For example, a wrapped count of 3 gives 4: position 0 is the extra item, and positions 1
        // to 3 map to wrapped positions 0 to 2.
        val actualCount = adapter.count
        return if (actualCount == 0) {
            // no extra item when the wrapped adapter is empty
            0
        } else {
            actualCount + extraItemCount
        }
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        return when {
            position == 0 -> {
                // placeholderLayout is set once to -1 in init, so this check is made against that
                // value.
                if (placeholderLayout == -1) {
                    // empty view when no placeholder layout is set
                    View(context)
                } else {
                    inflatePlaceholderView(parent)
                }
            }
            else -> {
                // The null convertView makes the wrapped adapter build a new view. With a single
                // view type, a recycled header or placeholder view could otherwise reach it.
                adapter.getDropDownView(
                    position - extraItemCount,
                    null,
                    parent
                )
            }
        }
    }

    override fun getItem(position: Int): Any? {
        return if (position == 0) {
            // No data item stands behind position 0, so callers reading the selection must handle
            // null.
            null
        } else {
            adapter.getItem(position - extraItemCount)
        }
    }

    override fun getItemId(position: Int): Long {
        return if (position >= extraItemCount) {
            adapter.getItemId(position - extraItemCount)
        } else {
            (position - extraItemCount).toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when {
            position == 0 -> {
                inflateHeaderView(parent)
            }
            else -> {
                adapter.getView(
                    position - extraItemCount,
                    null,
                    parent
                )
            }
        }
    }

    override fun getViewTypeCount(): Int {
        // Header, placeholder and wrapped rows all share one view type. Views are not reused
        // across positions because convertView is never passed on.
        return 1
    }

    override fun hasStableIds(): Boolean {
        return adapter.hasStableIds()
    }

    override fun isEmpty(): Boolean {
        // Mirrors the wrapped adapter, which matches getCount returning 0 when that adapter is
        // empty.
        return adapter.isEmpty
    }

    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        // Forwarding means the wrapped adapter's notifyDataSetChanged triggers a redraw of this
        // adapter's positions.
        adapter.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        adapter.unregisterDataSetObserver(observer)
    }

}
