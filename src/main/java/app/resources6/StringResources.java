/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state, only
 * static final fields that other code reads directly. Names run in alphabetical order, and values
 * strictly increase down the list from 2131951621 to 2131952941, so no two names share a number.
 * The numbers leave gaps between some neighbours, so they are unique keys but not a dense index
 * that could address an array.
 */
package app.resources6;

/**
 * Declared final with no explicit constructor, so it can't be subclassed, but Java still supplies
 * a public no-argument constructor. Such an instance holds nothing, since every member is static
 * and callers reach each field through the class name.
 */
public final class StringResources {
  /**
   * Each field is static final with a literal initializer, which makes it a constant variable, so
   * javac copies its number into every class that reads it. Changing a value here only reaches
   * those callers after they are recompiled. Such a read also does not trigger initialization of
   * this class.
   */
  public static final int abc_action_bar_home_description=2131951621;

  /**
   * Every field is a primitive int, so a read can never yield null or throw. Each name is bound to
   * its number at compile time, and no code here can reassign it.
   */
  public static final int abc_action_bar_up_description=2131951622;

  public static final int abc_action_menu_overflow_description=2131951623;

  public static final int abc_action_mode_done=2131951624;

  public static final int abc_activity_chooser_view_see_all=2131951625;

  public static final int abc_activitychooserview_choose_application=2131951626;

  /**
   * abc_capital_off and abc_capital_on sit on adjacent values, 2131951627 and 2131951628, only
   * because their names sort next to each other. Ordering here follows spelling, not meaning or
   * pairing.
   */
  public static final int abc_capital_off=2131951627;

  public static final int abc_capital_on=2131951628;

  public static final int abc_menu_alt_shortcut_label=2131951629;

  public static final int abc_menu_ctrl_shortcut_label=2131951630;

  public static final int abc_menu_delete_shortcut_label=2131951631;

  public static final int abc_menu_enter_shortcut_label=2131951632;

  public static final int abc_menu_function_shortcut_label=2131951633;

  public static final int abc_menu_meta_shortcut_label=2131951634;

  public static final int abc_menu_shift_shortcut_label=2131951635;

  public static final int abc_menu_space_shortcut_label=2131951636;

  public static final int abc_menu_sym_shortcut_label=2131951637;

  public static final int abc_prepend_shortcut_label=2131951638;

  public static final int abc_search_hint=2131951639;

  public static final int abc_searchview_description_clear=2131951640;

  public static final int abc_searchview_description_query=2131951641;

  public static final int abc_searchview_description_search=2131951642;

  public static final int abc_searchview_description_submit=2131951643;

  public static final int abc_searchview_description_voice=2131951644;

  public static final int abc_shareactionprovider_share_with=2131951645;

  public static final int abc_shareactionprovider_share_with_application=2131951646;

  /**
   * The abc_ run is fully dense. Its 27 fields take every value from 2131951621 through 2131951647
   * with a step of 1 (647 - 621 + 1 = 27), so nothing new fits inside that run without renumbering
   * a neighbour.
   */
  public static final int abc_toolbar_collapse_description=2131951647;

  /**
   * The values jump from 2131951647 to 2131951686 here, a gap of 39, which leaves 38 unused
   * numbers (2131951648 through 2131951685). A lookup by any of those numbers matches no field in
   * this class.
   */
  public static final int add_birthday=2131951686;

  public static final int add_email=2131951687;

  public static final int add_location=2131951688;

  public static final int add_phone_number=2131951689;

  public static final int add_user_name=2131951690;

  /**
   * Another gap: add_user_name is 2131951690 and this is 2131951802, so 111 numbers in between
   * belong to no name here. A reverse map from number to name must treat such misses as absent and
   * not assume a neighbour.
   */
  public static final int androidx_startup=2131951802;

  public static final int api_save_profile=2131951806;

  /**
   * To add a field and keep both orders intact, pick a name that sorts between two neighbours and
   * a value strictly between theirs. For example, a name between api_save_profile (2131951806) and
   * this one (2131951807) has no free value left.
   */
  public static final int app_name=2131951807;

  public static final int appbar_scrolling_view_behavior=2131951808;

  public static final int bedroom_unit_for_rent=2131951820;

  public static final int bedroom_unit_for_sale=2131951821;

  public static final int birthday=2131951832;

  public static final int bottom_sheet_behavior=2131951855;

  public static final int bottomsheet_action_expand_halfway=2131951856;

  public static final int btn_okay=2131951863;

  /**
   * button_no (2131951872) and button_yes (2131951873) are adjacent, yet btn_okay (2131951863)
   * sorts before them. The underscore in "btn_" compares after the letters of "bottom", while
   * "button" comes after "btn", so these names still follow plain character order.
   */
  public static final int button_no=2131951872;

  public static final int button_yes=2131951873;

  public static final int call_notification_answer_action=2131951882;

  public static final int call_notification_answer_video_action=2131951883;

  public static final int call_notification_decline_action=2131951884;

  public static final int call_notification_hang_up_action=2131951885;

  public static final int call_notification_incoming_text=2131951886;

  public static final int call_notification_ongoing_text=2131951887;

  public static final int call_notification_screening_text=2131951888;

  public static final int cancel=2131951889;

  public static final int change=2131951900;

  public static final int change_password=2131951901;

  public static final int change_picture=2131951902;

  public static final int character_counter_content_description=2131951903;

  public static final int character_counter_overflowed_content_description=2131951904;

  public static final int character_counter_pattern=2131951905;

  public static final int chip_text=2131951920;

  public static final int choose_gender=2131951921;

  public static final int clear_text_end_icon_content_description=2131951927;

  public static final int close_drawer=2131951933;

  public static final int close_sheet=2131951934;

  /**
   * The com_ prefixed fields from here through common_signin_button_text_long form one contiguous
   * block, 2131951936 to 2131951986. That is 51 consecutive values with no gaps, grouped by their
   * shared prefix because the names sort together.
   */
  public static final int com_braze_feed_connection_error_body=2131951936;

  public static final int com_braze_feed_connection_error_title=2131951937;

  public static final int com_braze_feed_empty=2131951938;

  /**
   * The three fields named with tag_key or cache_key sit inside the same dense block as the
   * display-text names. The numbers carry no marker that separates a key-like name from a
   * text-like one.
   */
  public static final int com_braze_image_is_read_tag_key=2131951939;

  public static final int com_braze_image_lru_cache_image_url_key=2131951940;

  public static final int com_braze_image_resize_tag_key=2131951941;

  public static final int com_braze_inappmessage_close_content_description=2131951942;

  public static final int com_braze_inappmessage_icon_content_description=2131951943;

  public static final int com_braze_inappmessage_image_content_description=2131951944;

  public static final int com_braze_inline_image_push_notification_header_divider_symbol=2131951945;

  public static final int com_facebook_device_auth_instructions=2131951946;

  public static final int com_facebook_image_download_unknown_error=2131951947;

  public static final int com_facebook_internet_permission_error_message=2131951948;

  public static final int com_facebook_internet_permission_error_title=2131951949;

  public static final int com_facebook_like_button_liked=2131951950;

  public static final int com_facebook_like_button_not_liked=2131951951;

  public static final int com_facebook_loading=2131951952;

  public static final int com_facebook_loginview_cancel_action=2131951953;

  public static final int com_facebook_loginview_log_in_button=2131951954;

  public static final int com_facebook_loginview_log_in_button_continue=2131951955;

  public static final int com_facebook_loginview_log_in_button_long=2131951956;

  public static final int com_facebook_loginview_log_out_action=2131951957;

  public static final int com_facebook_loginview_log_out_button=2131951958;

  public static final int com_facebook_loginview_logged_in_as=2131951959;

  public static final int com_facebook_loginview_logged_in_using_facebook=2131951960;

  public static final int com_facebook_send_button_text=2131951961;

  public static final int com_facebook_share_button_text=2131951962;

  public static final int com_facebook_smart_device_instructions=2131951963;

  public static final int com_facebook_smart_device_instructions_or=2131951964;

  public static final int com_facebook_smart_login_confirmation_cancel=2131951965;

  public static final int com_facebook_smart_login_confirmation_continue_as=2131951966;

  public static final int com_facebook_smart_login_confirmation_title=2131951967;

  public static final int com_facebook_tooltip_default=2131951968;

  public static final int common_google_play_services_enable_button=2131951969;

  public static final int common_google_play_services_enable_text=2131951970;

  public static final int common_google_play_services_enable_title=2131951971;

  public static final int common_google_play_services_install_button=2131951972;

  public static final int common_google_play_services_install_text=2131951973;

  public static final int common_google_play_services_install_title=2131951974;

  public static final int common_google_play_services_notification_channel_name=2131951975;

  public static final int common_google_play_services_notification_ticker=2131951976;

  public static final int common_google_play_services_unknown_issue=2131951977;

  public static final int common_google_play_services_unsupported_text=2131951978;

  public static final int common_google_play_services_update_button=2131951979;

  public static final int common_google_play_services_update_text=2131951980;

  public static final int common_google_play_services_update_title=2131951981;

  public static final int common_google_play_services_updating_text=2131951982;

  public static final int common_google_play_services_wear_update_text=2131951983;

  public static final int common_open_on_phone=2131951984;

  public static final int common_signin_button_text=2131951985;

  public static final int common_signin_button_text_long=2131951986;

  /**
   * Values jump from 2131951986 to 2131952009, a gap of 23. This is the first field whose value
   * has more than 2131951999, so comparisons on these numbers must use full int values and not
   * their trailing digits.
   */
  public static final int confirm_email=2131952009;

  public static final int confirm_new_password=2131952011;

  public static final int connection_lost=2131952016;

  public static final int connection_lost_retry=2131952017;

  /**
   * The contact_ names from here to contact_phone_invalid_profile are not all consecutive.
   * contact_current_passw_invalid is 2131952020 and contact_email_empty is 2131952023, so two
   * numbers in between belong to no field.
   */
  public static final int contact_body_empty=2131952019;

  public static final int contact_current_passw_invalid=2131952020;

  public static final int contact_email_empty=2131952023;

  public static final int contact_email_invalid=2131952024;

  public static final int contact_email_max=2131952025;

  public static final int contact_empty=2131952026;

  public static final int contact_invalid=2131952027;

  public static final int contact_invalid_same_password=2131952028;

  public static final int contact_pass_min=2131952029;

  public static final int contact_phone_invalid=2131952030;

  public static final int contact_phone_invalid_profile=2131952031;

  public static final int copy_toast_msg=2131952035;

  public static final int crop_image_activity_no_permissions=2131952038;

  public static final int crop_image_activity_title=2131952039;

  public static final int crop_image_menu_crop=2131952040;

  public static final int current_password=2131952041;

  public static final int default_error_message=2131952051;

  public static final int default_list_header_category=2131952053;

  public static final int default_list_header_region=2131952054;

  public static final int default_list_header_selection=2131952055;

  public static final int default_list_header_subcategory=2131952057;

  public static final int default_popup_window_title=2131952058;

  public static final int delete_ad_message=2131952065;

  public static final int delete_ad_title=2131952066;

  public static final int delete_congratz_message=2131952072;

  public static final int delete_congratz_title=2131952073;

  /**
   * deselect_all_big (2131952081) and select_all_big (2131952736) are 655 apart, because
   * alphabetical order places them far from each other. Code must not rely on related names having
   * nearby values.
   */
  public static final int deselect_all_big=2131952081;

  public static final int dialog_btn_app_info=2131952086;

  public static final int dialog_btn_not_now=2131952087;

  public static final int dialog_btn_retry=2131952088;

  public static final int dialog_btn_yes=2131952089;

  /**
   * The dialog_ permission names are placed by spelling. dialog_negative_btn_permission_needed
   * (2131952099) comes before dialog_positive_btn_permission_needed (2131952108) only because "n"
   * sorts before "p", with unrelated names between them.
   */
  public static final int dialog_negative_btn_permission_needed=2131952099;

  public static final int dialog_notification_permission_denied_desc=2131952100;

  public static final int dialog_notification_permission_needed_desc=2131952101;

  public static final int dialog_permission_denied=2131952102;

  public static final int dialog_permission_denied_desc=2131952103;

  public static final int dialog_permission_desc=2131952104;

  public static final int dialog_permission_needed_desc=2131952105;

  public static final int dialog_permission_needed_title=2131952106;

  public static final int dialog_permission_title=2131952107;

  public static final int dialog_positive_btn_permission_needed=2131952108;

  public static final int discard_changes=2131952118;

  public static final int done=2131952119;

  public static final int dropdown_menu=2131952124;

  public static final int edit_image_menu_done=2131952128;

  public static final int edit_photo_action_title=2131952130;

  public static final int edit_profile=2131952132;

  public static final int email_address=2131952135;

  public static final int email_is_required=2131952138;

  public static final int error_icon_content_description=2131952152;

  public static final int error_message=2131952155;

  public static final int error_title=2131952163;

  public static final int exposed_dropdown_menu_content_description=2131952169;

  public static final int fab_transformation_scrim_behavior=2131952170;

  public static final int fab_transformation_sheet_behavior=2131952171;

  public static final int fallback_menu_item_copy_link=2131952179;

  public static final int fallback_menu_item_open_in_browser=2131952180;

  public static final int fallback_menu_item_share_link=2131952181;

  public static final int fcm_fallback_notification_channel_label=2131952195;

  /**
   * female is 2131952198 and male is 2131952363, 165 apart. Any code that branches on these two
   * values needs an explicit check for each, since nothing in their numbers links them.
   */
  public static final int female=2131952198;

  public static final int filter_tag=2131952209;

  public static final int first_name=2131952214;

  public static final int gallery=2131952221;

  public static final int general_error=2131952224;

  public static final int general_error_title=2131952225;

  public static final int get_gallery=2131952227;

  public static final int hello_blank_fragment=2131952240;

  public static final int hide_bottom_view_on_scroll_behavior=2131952244;

  /**
   * The five ic_ names take the consecutive values 2131952245 to 2131952249. The suffixes 24,
   * horizontally and vertically only decide the sort order: "ic_flip_24" precedes
   * "ic_flip_24_horizontally" because a string that is a prefix of another sorts first.
   */
  public static final int ic_flip_24=2131952245;

  public static final int ic_flip_24_horizontally=2131952246;

  public static final int ic_flip_24_vertically=2131952247;

  public static final int ic_rotate_left_24=2131952248;

  public static final int ic_rotate_right_24=2131952249;

  public static final int icon_content_description=2131952250;

  public static final int image_picker=2131952252;

  public static final int in_app_notification_header=2131952259;

  public static final int in_progress=2131952260;

  public static final int indeterminate=2131952261;

  public static final int insert_ad_password_error=2131952271;

  public static final int invalid_name=2131952286;

  public static final int invalid_name_field_contain_number=2131952287;

  public static final int item_view_role_description=2131952297;

  public static final int last_name=2131952301;

  public static final int last_updated_item=2131952302;

  public static final int light_chat_notification_title=2131952307;

  public static final int live_ad_menu_delete=2131952324;

  public static final int live_ad_menu_edit=2131952325;

  public static final int live_ad_menu_mark_sold=2131952326;

  public static final int loading=2131952327;

  public static final int location_first=2131952332;

  public static final int log_image_capture=2131952336;

  public static final int log_image_url=2131952337;

  public static final int maintenance_desc=2131952359;

  public static final int maintenance_title_new=2131952362;

  public static final int male=2131952363;

  /**
   * The material_ fields run densely from 2131952366 to 2131952385, 20 consecutive values. An
   * insertion inside this run has no free number between neighbours.
   */
  public static final int material_clock_display_divider=2131952366;

  public static final int material_clock_toggle_content_description=2131952367;

  public static final int material_hour_selection=2131952368;

  public static final int material_hour_suffix=2131952369;

  public static final int material_minute_selection=2131952370;

  public static final int material_minute_suffix=2131952371;

  public static final int material_motion_easing_accelerated=2131952372;

  public static final int material_motion_easing_decelerated=2131952373;

  public static final int material_motion_easing_emphasized=2131952374;

  public static final int material_motion_easing_linear=2131952375;

  public static final int material_motion_easing_standard=2131952376;

  public static final int material_slider_range_end=2131952377;

  public static final int material_slider_range_start=2131952378;

  public static final int material_timepicker_am=2131952379;

  public static final int material_timepicker_clock_mode_description=2131952380;

  public static final int material_timepicker_hour=2131952381;

  public static final int material_timepicker_minute=2131952382;

  public static final int material_timepicker_pm=2131952383;

  public static final int material_timepicker_select_time=2131952384;

  public static final int material_timepicker_text_input_mode_description=2131952385;

  public static final int max_limit_message=2131952387;

  public static final int member_since=2131952389;

  public static final int message_success=2131952410;

  public static final int messenger_send_button_text=2131952411;

  public static final int min_photos=2131952415;

  /**
   * The mtrl_ block from here to mtrl_picker_toggle_to_year_selection is dense too. It covers
   * 2131952431 through 2131952465, 35 values in a row, followed by a gap of 4 before
   * name_field_contain_number at 2131952470.
   */
  public static final int mtrl_badge_numberless_content_description=2131952431;

  public static final int mtrl_chip_close_icon_content_description=2131952432;

  public static final int mtrl_exceed_max_badge_number_content_description=2131952433;

  public static final int mtrl_exceed_max_badge_number_suffix=2131952434;

  public static final int mtrl_picker_a11y_next_month=2131952435;

  public static final int mtrl_picker_a11y_prev_month=2131952436;

  public static final int mtrl_picker_announce_current_selection=2131952437;

  public static final int mtrl_picker_cancel=2131952438;

  public static final int mtrl_picker_confirm=2131952439;

  public static final int mtrl_picker_date_header_selected=2131952440;

  public static final int mtrl_picker_date_header_title=2131952441;

  public static final int mtrl_picker_date_header_unselected=2131952442;

  public static final int mtrl_picker_day_of_week_column_header=2131952443;

  public static final int mtrl_picker_invalid_format=2131952444;

  public static final int mtrl_picker_invalid_format_example=2131952445;

  public static final int mtrl_picker_invalid_format_use=2131952446;

  public static final int mtrl_picker_invalid_range=2131952447;

  public static final int mtrl_picker_navigate_to_year_description=2131952448;

  public static final int mtrl_picker_out_of_range=2131952449;

  public static final int mtrl_picker_range_header_only_end_selected=2131952450;

  public static final int mtrl_picker_range_header_only_start_selected=2131952451;

  public static final int mtrl_picker_range_header_selected=2131952452;

  public static final int mtrl_picker_range_header_title=2131952453;

  public static final int mtrl_picker_range_header_unselected=2131952454;

  public static final int mtrl_picker_save=2131952455;

  public static final int mtrl_picker_text_input_date_hint=2131952456;

  public static final int mtrl_picker_text_input_date_range_end_hint=2131952457;

  public static final int mtrl_picker_text_input_date_range_start_hint=2131952458;

  public static final int mtrl_picker_text_input_day_abbr=2131952459;

  public static final int mtrl_picker_text_input_month_abbr=2131952460;

  public static final int mtrl_picker_text_input_year_abbr=2131952461;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=2131952462;

  public static final int mtrl_picker_toggle_to_day_selection=2131952463;

  public static final int mtrl_picker_toggle_to_text_input_mode=2131952464;

  public static final int mtrl_picker_toggle_to_year_selection=2131952465;

  public static final int name_field_contain_number=2131952470;

  public static final int nav_app_bar_navigate_up_description=2131952471;

  public static final int nav_app_bar_open_drawer_description=2131952472;

  public static final int navigation_menu=2131952473;

  public static final int new_password=2131952478;

  public static final int no_connection_error_message=2131952483;

  public static final int no_internet=2131952486;

  public static final int not_selected=2131952489;

  /**
   * off (2131952498) and on (2131952511) are 13 apart, with the offline_ and ok_ names between
   * them. Both are plain ints, so a switch can use them as separate case labels; unique values
   * rule out a duplicate-label compile error.
   */
  public static final int off=2131952498;

  public static final int offline_notification_text=2131952499;

  public static final int offline_notification_title=2131952500;

  public static final int offline_opt_in_confirm=2131952501;

  public static final int offline_opt_in_confirmation=2131952502;

  public static final int offline_opt_in_decline=2131952503;

  public static final int offline_opt_in_message=2131952504;

  public static final int offline_opt_in_title=2131952505;

  /**
   * ok (2131952506) precedes ok_compare_tutorial (2131952507), because a name that is a prefix of
   * another sorts first. ok_got_it_caps then skips to 2131952509, leaving 2131952508 unused.
   */
  public static final int ok=2131952506;

  public static final int ok_compare_tutorial=2131952507;

  public static final int ok_got_it_caps=2131952509;

  public static final int on=2131952511;

  public static final int only_numbers=2131952519;

  public static final int own_chat_msg=2131952530;

  public static final int password_not_match=2131952534;

  public static final int password_toggle_content_description=2131952535;

  /**
   * The four path_password_ fields are consecutive, 2131952536 to 2131952539. Their names follow
   * the same character ordering, so "eye" entries come before "strike_through".
   */
  public static final int path_password_eye=2131952536;

  public static final int path_password_eye_mask_strike_through=2131952537;

  public static final int path_password_eye_mask_visible=2131952538;

  public static final int path_password_strike_through=2131952539;

  public static final int phone_number=2131952542;

  public static final int pick_image_intent_chooser_title=2131952544;

  public static final int please_enter_your_password=2131952546;

  public static final int please_provide_a_delete_reason=2131952547;

  public static final int profile_area=2131952569;

  public static final int profile_error_send_message=2131952580;

  public static final int profile_photo_inapp_message=2131952590;

  public static final int profile_spotlight_edit=2131952613;

  public static final int profile_spotlight_edit_title=2131952618;

  public static final int profile_spotlight_own_profile=2131952619;

  public static final int profile_spotlight_own_profile_title=2131952620;

  /**
   * range_end (2131952649) sorts before range_start (2131952650) because "e" precedes "s". The
   * pair therefore runs in end-then-start order, which is the reverse of reading order.
   */
  public static final int range_end=2131952649;

  public static final int range_start=2131952650;

  public static final int rate_explanation=2131952652;

  public static final int rate_later=2131952653;

  public static final int rate_never=2131952656;

  public static final int rate_now=2131952657;

  public static final int rate_title=2131952658;

  public static final int region=2131952666;

  public static final int retry=2131952685;

  public static final int roboto_condensed=2131952689;

  public static final int roboto_light=2131952690;

  public static final int roboto_medium=2131952691;

  public static final int roboto_regular=2131952692;

  /**
   * s1 through s7 take the consecutive values 2131952693 to 2131952699, one apart each, directly
   * after the roboto_ block ends at 2131952692.
   */
  public static final int s1=2131952693;

  public static final int s2=2131952694;

  public static final int s3=2131952695;

  public static final int s4=2131952696;

  public static final int s5=2131952697;

  public static final int s6=2131952698;

  public static final int s7=2131952699;

  /**
   * Values jump from 2131952699 to 2131952713, leaving 13 unused numbers. That is enough room to
   * add up to 13 names sorting between s7 and save without disturbing any existing value.
   */
  public static final int save=2131952713;

  public static final int search_menu_title=2131952726;

  public static final int select_all_big=2131952736;

  public static final int select_gender=2131952740;

  public static final int select_location=2131952742;

  public static final int select_one_photo=2131952743;

  public static final int selected=2131952747;

  public static final int selected_image=2131952749;

  public static final int sell=2131952750;

  public static final int send=2131952758;

  public static final int set=2131952763;

  public static final int spotlight_next=2131952807;

  public static final int start_with_zero=2131952813;

  public static final int starting_from=2131952814;

  public static final int status_bar_notification_info_overflow=2131952816;

  public static final int switch_role=2131952837;

  /**
   * From tab (2131952838) through template_percent (2131952844) the values are consecutive, seven
   * fields in a row. tab_image follows tab directly because "tab" is its prefix.
   */
  public static final int tab=2131952838;

  public static final int tab_image=2131952839;

  public static final int tagmanager_preview_dialog_button=2131952840;

  public static final int tagmanager_preview_dialog_message=2131952841;

  public static final int tagmanager_preview_dialog_title=2131952842;

  public static final int take_picture=2131952843;

  public static final int template_percent=2131952844;

  /**
   * After template_percent the values jump by 26, to 2131952870. Consecutive fields in this class
   * can differ by anything from 1 upward, never by 0 or a negative amount.
   */
  public static final int title_apply_job=2131952870;

  public static final int title_new_building_submission=2131952873;

  public static final int today_new_item=2131952878;

  public static final int tutorial_count=2131952882;

  public static final int unexpected_error=2131952891;

  public static final int update_user_detail_fragment=2131952905;

  public static final int upload=2131952907;

  public static final int user_account_auto_sign_in=2131952910;

  public static final int user_account_sign_in=2131952911;

  public static final int user_account_sign_out=2131952912;

  public static final int user_detail_fragment=2131952915;

  /**
   * The name ends in _id, but the field holds an int constant of the same kind as every other
   * field here. Its value, 2131952933, follows user_detail_fragment at 2131952915.
   */
  public static final int web_client_id=2131952933;

  public static final int your_password=2131952940;

  /**
   * The last and largest value, 2131952941, sits 15530706 below Integer.MAX_VALUE (2147483647).
   * Adding an offset larger than that to it in int arithmetic would wrap around to a negative
   * number.
   */
  public static final int your_profile=2131952941;
}
