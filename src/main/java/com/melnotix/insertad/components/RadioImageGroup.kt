/*
 * A vertical LinearLayout that records the id of one checked CheckableView child and reports each
 * change through OnCheckedChangeListener. A child becomes checked in three ways: by being added
 * already checked, through check(id), or by reporting through the listener that the hierarchy
 * delegate attaches. In each case the previously recorded child is unchecked while
 * suppressCallback is set, so its own report is ignored. Then checkedId is updated and the outside
 * listener is called.
 */
package com.melnotix.insertad.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.listeners.CheckableView

class RadioImageGroup(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    // Set while the group itself unchecks a child, so the child's callback is ignored
    private var suppressCallback = false
    /**
     * -1 means no child is recorded as checked.
     */
    private var checkedId = -1

    private var checkedChangeListener: OnCheckedChangeListener? = null

    private var checkedChildListener: CheckableView.OnCheckedChangeListener? = null

    /**
     * Cache from id to child, filled when checkable children are added and by findViewById
     * lookups.
     */
    private val viewsById = HashMap<Int, View>()

    private var hierarchyListener: HierarchyChangeDelegate? = null

    val checkedRadioButtonId: Int
        get() = checkedId

    var onCheckedChangeListener: OnCheckedChangeListener?
        get() = checkedChangeListener
        set(listener) {
            checkedChangeListener = listener
        }

    init {
        setUpListeners()
    }

    /**
     * Sets checkedId before calling the listener, so checkedRadioButtonId already returns the new
     * id inside the callback. checkedItem is null for ids that are not cached, such as -1.
     */
    private fun dispatchCheckedChange(id: Int, checked: Boolean) {
        checkedId = id
        checkedChangeListener?.onCheckedChanged(this, viewsById[id], checked, checkedId)
    }

    /**
     * Falls back to findViewById for ids that are not cached, and caches any hit; views that are
     * not CheckableView are left unchanged.
     */
    private fun setChildChecked(id: Int, checked: Boolean) {
        var child = viewsById[id]
        if (child == null) {
            child = findViewById(id)
            if (child != null) {
                viewsById[id] = child
            }
        }
        if (child is CheckableView) {
            child.isChecked = checked
        }
    }

    private fun setUpListeners() {
        orientation = VERTICAL
        checkedChildListener = CheckedChildListener()
        hierarchyListener = HierarchyChangeDelegate()

        // Registers on the superclass directly, because this class's own
        // setOnHierarchyChangeListener only forwards to the delegate.
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    /**
     * Runs before super.addView, so the delegate has not cached this child yet and the listener
     * may receive a null checkedItem. The id is generated first so that the dispatched id matches
     * the child.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is CheckableView) {
            if ((child as CheckableView).isChecked) {
                suppressCallback = true
                if (checkedId != -1) {
                    setChildChecked(checkedId, false)
                }
                suppressCallback = false
                if (child.id == View.NO_ID) {
                    child.id = View.generateViewId()
                }
                dispatchCheckedChange(child.id, true)
            }
        }
        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LinearLayout.LayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(context, attrs)
    }

    /**
     * Passing -1 clears the selection, and repeating the current id returns with no callback.
     * Example: with checkedId 5, check(7) unchecks 5, checks 7 and reports 7.
     */
    fun check(id: Int) {
        if (id != -1 && id == checkedId) return
        suppressCallback = true
        if (checkedId != -1) setChildChecked(checkedId, false)
        if (id != -1) setChildChecked(id, true)
        suppressCallback = false
        dispatchCheckedChange(id, true)
    }

    /**
     * Re-applies and reports again a check recorded while children were added during inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (checkedId != -1) {
            suppressCallback = true
            setChildChecked(checkedId, true)
            suppressCallback = false
            dispatchCheckedChange(checkedId, true)
        }
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // Stores the outside listener in the delegate instead of replacing the delegate; the !!
        // relies on init having created it.
        hierarchyListener!!.setDelegate(listener)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: View, checkedItem: View?, isChecked: Boolean, id: Int)
    }

    private inner class CheckedChildListener : CheckableView.OnCheckedChangeListener {
        /**
         * Ignores reports the group caused itself; any other report records the sender's id.
         */
        override fun onCheckedChanged(group: View, isChecked: Boolean) {
            if (suppressCallback) return
            suppressCallback = true
            if (checkedId != -1) {
                setChildChecked(checkedId, false)
            }
            suppressCallback = false
            dispatchCheckedChange(group.id, true)
        }
    }

    // Tracks checkable children and forwards hierarchy events to the listener set from outside
    private inner class HierarchyChangeDelegate : ViewGroup.OnHierarchyChangeListener {
        private var delegate: ViewGroup.OnHierarchyChangeListener? = null

        fun setDelegate(delegate: ViewGroup.OnHierarchyChangeListener) {
            this.delegate = delegate
        }

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent == this@RadioImageGroup && child is CheckableView) {
                var id = child.id
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                    child.id = id
                }
                child.addOnCheckedChangeListener(checkedChildListener)
                viewsById[id] = child
            }
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@RadioImageGroup && child is CheckableView) {
                child.removeOnCheckedChangeListener(checkedChildListener)
            }
            // Drops the cache entry for every removed child, checkable or not.
            viewsById.remove(child.id)
            delegate?.onChildViewRemoved(parent, child)
        }
    }
}
