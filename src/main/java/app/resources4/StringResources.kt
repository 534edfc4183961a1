package app.resources4

import com.melnotix.my.R

/** Strings of the ad-insert screens. */
object StringResources {
    const val btn_cancel = R.string.btn_cancel
    const val error_image_too_small = R.string.error_image_too_small
    const val error_tap_to_replace_text = R.string.error_tap_to_replace_text
    const val error_tap_to_retry_text = R.string.error_tap_to_retry_text
    const val error_upload_failed = R.string.error_upload_failed
    const val insert_ad_exit_dialog_msg = R.string.insert_ad_exit_dialog_msg
    const val insert_ad_exit_dialog_negative_btn_text = R.string.insert_ad_exit_dialog_negative_btn_text
    const val insert_ad_exit_dialog_neutral_btn_text = R.string.insert_ad_exit_dialog_neutral_btn_text
    const val insert_ad_exit_dialog_positive_btn_text = R.string.insert_ad_exit_dialog_positive_btn_text
    const val insert_ad_exit_dialog_title = R.string.insert_ad_exit_dialog_title
    const val insert_ad_final_page = R.string.insert_ad_final_page
    const val menu_clear_all = R.string.menu_clear_all
    const val ok = R.string.ok
    const val reset_all_ad_dialog_message = R.string.reset_all_ad_dialog_message
    const val reset_all_ad_dialog_title = R.string.reset_all_ad_dialog_title
    const val connect_to_server = R.string.connect_to_server
    const val deselect_all_big = R.string.deselect_all_big
    const val dropdown_group_search_empty = R.string.dropdown_group_search_empty
    const val no_internet = R.string.no_internet
    const val search_count = R.string.search_count
    const val select_all_big = R.string.select_all_big
    const val title_apply_job = R.string.title_apply_job
    const val uploading_photo = R.string.uploading_photo
}
