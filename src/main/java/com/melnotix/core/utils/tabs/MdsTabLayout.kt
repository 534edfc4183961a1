/*
 * Wraps a Material TabLayout, inflated from mds_tab_layout, inside a FrameLayout and reads the tab
 * mode and theme colors once at construction. Children declared in XML pass through addView, where
 * the inner TabLayout is attached and each TabActionView is styled and wrapped as a tab; addTab
 * does the same for items added in code. Every public method looks the TabLayout up again by id,
 * so it must already be attached. Selection events reach each TabActionListener through an adapter
 * stored in a map, which keeps one adapter per listener.
 */
package com.melnotix.core.utils.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnotix.my.R
import app.ui.ext.resolveData
import app.view.tab.TabActionListener
import app.view.tab.TabActionView
import com.google.android.material.tabs.TabLayout

class MdsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Color state list resource applied to both the label and the icon, so their color follows the
     * tab view's state.
     */
    private val tabSelectorColorRes: Int = R.color.mds_tab_selector;
    /**
     * Keyed by the caller's listener so addTabSelectedListener can spot a repeat; the value is the
     * adapter actually registered on the TabLayout.
     */
    private val tabSelectedListeners: MutableMap<TabActionListener, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>> =
        LinkedHashMap<TabActionListener, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>>()

    init {
        LayoutInflater.from(context).inflate(R.layout.mds_tab_layout, this, true);

        val a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.MdsTabLayout,
            )
        // Falls back to MODE_FIXED when the tabMode attribute is not set in XML.
        val tabMode = a.getInt(R.styleable.MdsTabLayout_tabMode, TabLayout.MODE_FIXED)
        findViewById<TabLayout>(R.id.tabLayout).tabMode = tabMode;
        findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(
            context.resolveData(
                R.attr.fillSecondary,
            )
        )
        this.setBackgroundColor(
            context.resolveData(
                R.attr.fillPrimaryBase,
            )
        )

        // Recycled only after every attribute has been read; the TypedArray must not be read after
        // this.
        a.recycle()
    }

    // Tab items become tabs of the inner TabLayout; other children are ignored.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // If the inflated TabLayout were not passed to super, every findViewById(R.id.tabLayout)
        // would return null. The result would be a crash in init.
        if (child is TabLayout) {
            super.addView(child, index, params);
        } else if (child is TabActionView) {
            styleActionItem(child);
            findViewById<TabLayout>(R.id.tabLayout).addTab(
                findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(child)
            )
        }
    }


    /**
     * Clears the item's background and tints its text and icon with the selector. The item must
     * contain views with ids mdsActionItemTextView and mdsActionItemImageView, or the lookups
     * return null and the calls on them throw.
     */
    private fun styleActionItem(
        action: TabActionView,
    ) {
        action.setBackgroundResource(0)
        action.findViewById<TextView>(R.id.mdsActionItemTextView)
            .setTextColor(ContextCompat.getColorStateList(context, tabSelectorColorRes))
        action.findViewById<ImageView>(R.id.mdsActionItemImageView).imageTintList =
            ContextCompat.getColorStateList(context, tabSelectorColorRes);
    }

    private fun notifyTabSelected(
        tab: TabLayout.Tab,
        tabSelectedListener: TabActionListener,
    ) {
        // Tabs whose custom view is not a TabActionView are skipped, so the listener only sees
        // TabActionView tabs; the position passed on is the tab's index in the TabLayout.
        if (tab.customView == null || !(tab.customView is TabActionView)) return;

        tabSelectedListener.onTabSelected(tab.customView as TabActionView, tab.position);

    }

    private fun notifyTabUnselected(
        tab: TabLayout.Tab,
        tabSelectedListener: TabActionListener,
    ) {
        if (tab.customView == null || !(tab.customView is TabActionView)) return;

        tabSelectedListener.onTabUnselected(tab.customView as TabActionView, tab.position);

    }

    private fun notifyTabReselected(
        tab: TabLayout.Tab,
        tabSelectedListener: TabActionListener,
    ) {
        if (tab.customView == null || !(tab.customView is TabActionView)) return;

        tabSelectedListener.onTabReselected(tab.customView as TabActionView, tab.position);

    }


    fun addTabSelectedListener(tabSelectedListener: TabActionListener) {
        // Registering the same listener twice does nothing. The second call finds it in the map
        // and adds no second adapter, so each event reaches it once.
        if (!tabSelectedListeners.containsKey(tabSelectedListener)) {
            val listener = object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    notifyTabSelected(tab, tabSelectedListener)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    notifyTabUnselected(tab, tabSelectedListener)

                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    notifyTabReselected(tab, tabSelectedListener)
                }

            }
            findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
                listener
            );
            tabSelectedListeners[tabSelectedListener] = listener;
        }

    }

    fun addTab(tab: TabActionView) {
        styleActionItem(tab);
        findViewById<TabLayout>(R.id.tabLayout).addTab(
            findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(tab)
        )
    }

    /**
     * TabLayout reports -1 when no tab is selected.
     */
    fun getSelectedTabPosition(): Int {
        return findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
    }

    fun getTabCount(): Int {
        return findViewById<TabLayout>(R.id.tabLayout).tabCount
    }

    fun removeAllTabs() {
        findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
    }

    fun setSelectedTabAtIndex(index: Int) {
        // An index at or past the tab count is ignored, and so is a negative one, since getTabAt
        // returns null for it. With three tabs, index 3 selects nothing.
        if (index < findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.select();
        }
    }
}
