package app.resources4

import com.melnotix.my.R

/** Layouts of the ad-insert screens. */
object LayoutIds {
    const val dialog_proniaga_error = R.layout.dialog_proniaga_error
    const val dialog_replace_image = R.layout.dialog_replace_image
    const val dialog_retry_upload_image = R.layout.dialog_retry_upload_image
    const val dialog_unfinished_ad = R.layout.dialog_unfinished_ad
    const val inflate_radio_image_container = R.layout.inflate_radio_image_container
    const val inflate_dropdowngroup_child = R.layout.inflate_dropdowngroup_child
    const val inflate_dropdowngroup_parent = R.layout.inflate_dropdowngroup_parent
    const val inflate_search = R.layout.inflate_search
    const val inflate_text_layout = R.layout.inflate_text_layout
    const val activity_apply_job = R.layout.activity_apply_job
    const val activity_drop_down_group = R.layout.activity_drop_down_group
    const val inflate_dropdown = R.layout.inflate_dropdown
    const val inflate_dropdown_grouped = R.layout.inflate_dropdown_grouped
    const val inflate_dynamic_component_container = R.layout.inflate_dynamic_component_container
    const val inflate_image_upload_container = R.layout.inflate_image_upload_container
    const val inflate_multi_select_container = R.layout.inflate_multi_select_container
    const val inflate_sub_section_view = R.layout.inflate_sub_section_view
    const val inflate_tag_layout = R.layout.inflate_tag_layout
    const val inflate_text = R.layout.inflate_text
}
