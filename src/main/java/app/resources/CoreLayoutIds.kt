package app.resources

import com.melnotix.my.R

/** Layout ids of the core module. */
object CoreLayoutIds {
    const val template_tutorial = R.layout.template_tutorial
    const val mds_action_item_view = R.layout.mds_action_item_view
    const val mds_tab_layout = R.layout.mds_tab_layout
}
