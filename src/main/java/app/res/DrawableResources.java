/*
 * Declares named int constants, all static and final, in one class that other code reads through
 * the class name. Most are compile-time constants whose value is given in the declaration. Seven
 * are blank finals that the static initializer at the end sets once, so callers read them at run
 * time instead of getting a copy from the compiler. Read in declaration order, the values rise
 * strictly, and the names are in alphabetical order. As a result no two constants in the class
 * share a value.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed. It holds only static fields and one static
 * initializer, so it keeps no per-instance state and nothing here needs an instance.
 */
public final class DrawableResources {
  /**
   * This is the smallest value in the class. From here the values climb by exactly one per line,
   * so 2131230727 is followed by 2131230728 and then 2131230729. A new entry needs a value that no
   * other constant here uses. Uniqueness rests only on the values rising strictly, so an entry
   * placed out of order can silently collide with another.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  public static final int abc_action_bar_item_background_material = 2131230728;
  public static final int abc_btn_borderless_material = 2131230729;
  public static final int abc_btn_check_material = 2131230730;
  public static final int abc_btn_check_material_anim = 2131230731;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  public static final int abc_btn_colored_material = 2131230734;
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  public static final int abc_btn_radio_material = 2131230736;
  public static final int abc_btn_radio_material_anim = 2131230737;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  public static final int abc_cab_background_internal_bg = 2131230742;
  public static final int abc_cab_background_top_material = 2131230743;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  public static final int abc_control_background_material = 2131230745;
  public static final int abc_dialog_material_background = 2131230746;
  public static final int abc_edit_text_material = 2131230747;
  public static final int abc_ic_ab_back_material = 2131230748;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  public static final int abc_ic_clear_material = 2131230750;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  public static final int abc_ic_go_search_api_material = 2131230752;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_overflow_material = 2131230755;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  public static final int abc_ic_search_api_material = 2131230759;
  public static final int abc_ic_voice_search_api_material = 2131230760;
  public static final int abc_item_background_holo_dark = 2131230761;
  public static final int abc_item_background_holo_light = 2131230762;
  public static final int abc_list_divider_material = 2131230763;
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  public static final int abc_list_focused_holo = 2131230765;
  public static final int abc_list_longpressed_holo = 2131230766;
  public static final int abc_list_pressed_holo_dark = 2131230767;
  public static final int abc_list_pressed_holo_light = 2131230768;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  public static final int abc_list_selector_holo_dark = 2131230773;
  public static final int abc_list_selector_holo_light = 2131230774;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  public static final int abc_ratingbar_indicator_material = 2131230777;
  public static final int abc_ratingbar_material = 2131230778;
  public static final int abc_ratingbar_small_material = 2131230779;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  public static final int abc_seekbar_thumb_material = 2131230785;
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  public static final int abc_seekbar_track_material = 2131230787;
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  public static final int abc_spinner_textfield_background_material = 2131230789;
  public static final int abc_star_black_48dp = 2131230790;
  public static final int abc_star_half_black_48dp = 2131230791;
  public static final int abc_switch_thumb_material = 2131230792;
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  public static final int abc_tab_indicator_material = 2131230794;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  public static final int abc_text_cursor_material = 2131230796;
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  public static final int abc_textfield_search_material = 2131230804;
  public static final int abc_vector_test = 2131230805;
  public static final int admob_close_button_black_circle_white_cross = 2131230806;
  public static final int admob_close_button_white_circle_black_cross = 2131230807;
  /**
   * The run of ones breaks here. The line above holds 2131230807 and this one holds 2131230809, so
   * no constant in this class uses 2131230808. Gaps like this recur through the file, and nothing
   * shown relies on neighbouring entries differing by one.
   */
  public static final int avd_hide_password = 2131230809;
  public static final int avd_show_password = 2131230810;
  public static final int balloon_arrow_drawable = 2131230811;
  public static final int bg_action_bar = 2131230812;
  /**
   * The gap here is larger: the value goes from 2131230812 on the line above to 2131230819, so six
   * values are unused.
   */
  public static final int bg_border_green_box = 2131230819;
  public static final int bg_border_grey_box = 2131230820;
  public static final int bg_border_grey_box_otp = 2131230822;
  /**
   * The value jumps from 2131230822 to 2131230842, so nineteen values between them go unused.
   */
  public static final int bg_btn_tutorial = 2131230842;
  public static final int bg_chat_rect = 2131230847;
  public static final int bg_edit_text_box_view_selected = 2131230857;
  public static final int bg_edit_text_box_view_unselected = 2131230858;
  public static final int bg_edit_text_view = 2131230859;
  public static final int bg_gray_filled_box = 2131230869;
  public static final int bg_gray_stoke_filled_gray_box = 2131230871;
  public static final int bg_gray_stoke_filled_trans_box = 2131230872;
  /**
   * The value goes from 2131230872 to 2131230880, which skips seven values.
   */
  public static final int bg_in_app_notification = 2131230880;
  public static final int bg_profile_ad_placeholder = 2131230893;
  public static final int bg_red_filled_box = 2131230902;
  public static final int bg_rounded_corner_8_red = 2131230904;
  public static final int bg_rounded_corner_red = 2131230911;
  public static final int bg_snack_bar = 2131230937;
  public static final int bg_vertical_line = 2131230945;
  /**
   * After 2131230945 on the line above comes 2131230947. From here eight entries run by ones up to
   * 2131230954.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230947;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230948;
  public static final int btn_checkbox_unchecked_mtrl = 2131230949;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230950;
  public static final int btn_radio_off_mtrl = 2131230951;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230952;
  public static final int btn_radio_on_mtrl = 2131230953;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230954;
  /**
   * From here, 61 names hold 61 consecutive values, from 2131230961 up to 2131231021. The change
   * of name prefix partway through the run is not marked by any gap.
   */
  public static final int com_braze_card_background = 2131230961;
  public static final int com_braze_content_card_background = 2131230962;
  public static final int com_braze_content_card_icon_pinned = 2131230963;
  public static final int com_braze_content_card_icon_read = 2131230964;
  public static final int com_braze_content_card_icon_unread = 2131230965;
  public static final int com_braze_content_card_scrim = 2131230966;
  public static final int com_braze_content_card_scrim_focused = 2131230967;
  public static final int com_braze_content_cards_rounded_corner_background = 2131230968;
  public static final int com_braze_content_cards_unread_bar_background = 2131230969;
  public static final int com_braze_inappmessage_button_background = 2131230970;
  public static final int com_braze_inappmessage_button_close = 2131230971;
  public static final int com_braze_inappmessage_button_close_focused = 2131230972;
  public static final int com_braze_inappmessage_chevron = 2131230973;
  public static final int com_braze_inappmessage_close_button_selector = 2131230974;
  public static final int com_braze_inappmessage_icon_background = 2131230975;
  public static final int com_braze_inappmessage_modal_background = 2131230976;
  public static final int com_braze_inappmessage_slideup_background = 2131230977;
  public static final int com_braze_push_ic_left_arrow = 2131230978;
  public static final int com_braze_push_ic_right_arrow = 2131230979;
  /**
   * The values keep climbing by one across this change of prefix (2131230979, then 2131230980), so
   * a gap cannot be used to find the border between groups of names.
   */
  public static final int com_facebook_auth_dialog_background = 2131230980;
  public static final int com_facebook_auth_dialog_cancel_background = 2131230981;
  public static final int com_facebook_auth_dialog_header_background = 2131230982;
  public static final int com_facebook_button_background = 2131230983;
  public static final int com_facebook_button_icon = 2131230984;
  public static final int com_facebook_button_like_background = 2131230985;
  public static final int com_facebook_button_like_icon_selected = 2131230986;
  public static final int com_facebook_button_send_background = 2131230987;
  public static final int com_facebook_button_send_icon_blue = 2131230988;
  public static final int com_facebook_button_send_icon_white = 2131230989;
  public static final int com_facebook_close = 2131230990;
  public static final int com_facebook_favicon_blue = 2131230991;
  public static final int com_facebook_profile_picture_blank_portrait = 2131230992;
  public static final int com_facebook_profile_picture_blank_square = 2131230993;
  public static final int com_facebook_send_button_icon = 2131230994;
  public static final int com_facebook_tooltip_black_background = 2131230995;
  public static final int com_facebook_tooltip_black_bottomnub = 2131230996;
  public static final int com_facebook_tooltip_black_topnub = 2131230997;
  public static final int com_facebook_tooltip_black_xout = 2131230998;
  public static final int com_facebook_tooltip_blue_background = 2131230999;
  public static final int com_facebook_tooltip_blue_bottomnub = 2131231000;
  public static final int com_facebook_tooltip_blue_topnub = 2131231001;
  public static final int com_facebook_tooltip_blue_xout = 2131231002;
  public static final int common_full_open_on_phone = 2131231003;
  public static final int common_google_signin_btn_icon_dark = 2131231004;
  public static final int common_google_signin_btn_icon_dark_focused = 2131231005;
  public static final int common_google_signin_btn_icon_dark_normal = 2131231006;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231007;
  public static final int common_google_signin_btn_icon_disabled = 2131231008;
  public static final int common_google_signin_btn_icon_light = 2131231009;
  public static final int common_google_signin_btn_icon_light_focused = 2131231010;
  public static final int common_google_signin_btn_icon_light_normal = 2131231011;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231012;
  public static final int common_google_signin_btn_text_dark = 2131231013;
  public static final int common_google_signin_btn_text_dark_focused = 2131231014;
  public static final int common_google_signin_btn_text_dark_normal = 2131231015;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231016;
  public static final int common_google_signin_btn_text_disabled = 2131231017;
  public static final int common_google_signin_btn_text_light = 2131231018;
  public static final int common_google_signin_btn_text_light_focused = 2131231019;
  public static final int common_google_signin_btn_text_light_normal = 2131231020;
  public static final int common_google_signin_btn_text_light_normal_background = 2131231021;
  /**
   * The value goes from 2131231021 to 2131231027, which skips five values. The following entries
   * climb by one again up to 2131231033.
   */
  public static final int default_no_image = 2131231027;
  public static final int design_fab_background = 2131231028;
  public static final int design_ic_visibility = 2131231029;
  public static final int design_ic_visibility_off = 2131231030;
  public static final int design_password_eye = 2131231031;
  public static final int design_snackbar_background = 2131231032;
  public static final int favorites_default = 2131231033;
  /**
   * The value goes from 2131231033 to 2131231035, so 2131231034 is unused. The next line goes on
   * by one to 2131231036.
   */
  public static final int googleg_disabled_color_18 = 2131231035;
  public static final int googleg_standard_color_18 = 2131231036;
  /**
   * The value goes from 2131231036 to 2131231039, which skips two values.
   */
  public static final int ic_action_overflow_white = 2131231039;
  /**
   * This is a blank final with no initializer here. Java requires the static block below to assign
   * it exactly once, and leaving out or doubling that assignment is a compile error. Because it is
   * not a constant variable, it cannot serve as a switch case label. Reading it from another class
   * triggers initialization of this class. Its value, 2131231056, still lies between 2131231039
   * above and 2131231066 below, so the rising order holds.
   */
  public static final int ic_arrow_back;
  public static final int ic_avatar_white = 2131231066;
  public static final int ic_back_arrow = 2131231067;
  public static final int ic_blue_dotted_lines = 2131231070;
  /**
   * The value goes from 2131231070 to 2131231073, and then six entries climb by one to 2131231078.
   */
  public static final int ic_call_answer = 2131231073;
  public static final int ic_call_answer_low = 2131231074;
  public static final int ic_call_answer_video = 2131231075;
  public static final int ic_call_answer_video_low = 2131231076;
  public static final int ic_call_decline = 2131231077;
  public static final int ic_call_decline_low = 2131231078;
  public static final int ic_cancel = 2131231081;
  public static final int ic_chat_white = 2131231092;
  public static final int ic_clear_grey = 2131231105;
  public static final int ic_clear_text = 2131231107;
  public static final int ic_clock_black_24dp = 2131231108;
  public static final int ic_close = 2131231109;
  public static final int ic_default_avatar = 2131231116;
  public static final int ic_delete_white_24 = 2131231119;
  public static final int ic_down_arrow = 2131231125;
  /**
   * The value goes from 2131231125 to 2131231160, so 34 values are skipped.
   */
  public static final int ic_in_app_notification_icon = 2131231160;
  public static final int ic_keyboard_black_24dp = 2131231167;
  public static final int ic_launcher_background = 2131231168;
  public static final int ic_launcher_foreground = 2131231169;
  public static final int ic_maintenance = 2131231178;
  public static final int ic_mtrl_checked_circle = 2131231186;
  public static final int ic_mtrl_chip_checked_black = 2131231187;
  public static final int ic_mtrl_chip_checked_circle = 2131231188;
  public static final int ic_mtrl_chip_close_circle = 2131231189;
  public static final int ic_mudah_placeholder = 2131231190;
  public static final int ic_open_in = 2131231202;
  public static final int ic_photo_counts = 2131231205;
  public static final int ic_place_holder = 2131231209;
  public static final int ic_placeholder_white = 2131231215;
  public static final int ic_profile_ad_placeholder = 2131231219;
  /**
   * The value goes from 2131231219 to 2131231249, which leaves 29 values unused.
   */
  public static final int ic_promo_fee = 2131231249;
  public static final int ic_radio_rounded_button_selected = 2131231251;
  public static final int ic_radio_rounded_button_unselected = 2131231252;
  public static final int ic_safe_deal_bank_list = 2131231267;
  /**
   * This is another blank final, set to 2131231268 in the static block. That is one above
   * 2131231267 on the line before and one below 2131231269 on the next, so it completes a run of
   * ones and does not fall in a gap.
   */
  public static final int ic_safe_deal_buy_now;
  public static final int ic_safe_deal_contine_payment = 2131231269;
  public static final int ic_safe_deal_empty = 2131231270;
  public static final int ic_safe_deal_find_more = 2131231271;
  public static final int ic_safe_deal_fpx = 2131231272;
  public static final int ic_safe_deal_handling = 2131231273;
  public static final int ic_safe_deal_icon = 2131231274;
  public static final int ic_safe_deal_info_blue = 2131231275;
  public static final int ic_safe_deal_info_red = 2131231276;
  public static final int ic_safe_deal_person = 2131231277;
  public static final int ic_safe_deal_success = 2131231278;
  public static final int ic_safe_deal_support = 2131231279;
  public static final int ic_safe_deal_van = 2131231280;
  /**
   * The value goes from 2131231280 to 2131231291, so ten values are skipped.
   */
  public static final int ic_seller_flow_delivered = 2131231291;
  public static final int ic_seller_flow_phone = 2131231292;
  public static final int ic_seller_flow_wrap_box = 2131231293;
  public static final int ic_top_arrow = 2131231310;
  public static final int ic_transaction_chip_selected = 2131231311;
  public static final int ic_transaction_chip_selector = 2131231312;
  public static final int ic_transaction_chip_unselected = 2131231313;
  public static final int ic_trust_app = 2131231314;
  /**
   * The value goes from 2131231314 to 2131231318, which skips three values.
   */
  public static final int ic_visibility = 2131231318;
  /**
   * This is a blank final assigned 2131231320 in the static block, between 2131231318 above and
   * 2131231334 below. If it were given a direct initializer instead, it would become a constant
   * variable that compilers copy into calling classes. Those classes would then keep the old
   * number until they were recompiled.
   */
  public static final int ic_web_view_close;
  public static final int img_camera_white = 2131231334;
  public static final int img_cat_grid_others = 2131231335;
  public static final int img_cat_others = 2131231336;
  /**
   * The value goes from 2131231336 to 2131231350, so thirteen values are skipped.
   */
  public static final int img_free_btngimmick = 2131231350;
  public static final int img_loader_connection_lost = 2131231356;
  public static final int img_loader_retry = 2131231357;
  public static final int img_progress_horizontal = 2131231363;
  public static final int img_top_menu_logo = 2131231374;
  public static final int loading_placeholder = 2131231376;
  /**
   * From here, 43 names hold 43 consecutive values, from 2131231378 up to 2131231420. This run
   * crosses several changes of name prefix without a gap.
   */
  public static final int material_cursor_drawable = 2131231378;
  public static final int material_ic_calendar_black_24dp = 2131231379;
  public static final int material_ic_clear_black_24dp = 2131231380;
  public static final int material_ic_edit_black_24dp = 2131231381;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231382;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231383;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231384;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231385;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231386;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231387;
  public static final int mds_tab_indicator_color = 2131231388;
  public static final int messenger_bubble_large_blue = 2131231389;
  public static final int messenger_bubble_large_white = 2131231390;
  public static final int messenger_bubble_small_blue = 2131231391;
  public static final int messenger_bubble_small_white = 2131231392;
  public static final int messenger_button_blue_bg_round = 2131231393;
  public static final int messenger_button_blue_bg_selector = 2131231394;
  public static final int messenger_button_send_round_shadow = 2131231395;
  public static final int messenger_button_white_bg_round = 2131231396;
  public static final int messenger_button_white_bg_selector = 2131231397;
  public static final int mtrl_dialog_background = 2131231398;
  public static final int mtrl_dropdown_arrow = 2131231399;
  public static final int mtrl_ic_arrow_drop_down = 2131231400;
  public static final int mtrl_ic_arrow_drop_up = 2131231401;
  public static final int mtrl_ic_cancel = 2131231402;
  public static final int mtrl_ic_error = 2131231403;
  public static final int mtrl_navigation_bar_item_background = 2131231404;
  public static final int mtrl_popupmenu_background = 2131231405;
  public static final int mtrl_popupmenu_background_dark = 2131231406;
  public static final int mtrl_tabs_default_indicator = 2131231407;
  public static final int navigation_empty_icon = 2131231408;
  public static final int notification_action_background = 2131231409;
  public static final int notification_bg = 2131231410;
  public static final int notification_bg_low = 2131231411;
  public static final int notification_bg_low_normal = 2131231412;
  public static final int notification_bg_low_pressed = 2131231413;
  public static final int notification_bg_normal = 2131231414;
  public static final int notification_bg_normal_pressed = 2131231415;
  public static final int notification_icon_background = 2131231416;
  public static final int notification_template_icon_bg = 2131231417;
  public static final int notification_template_icon_low_bg = 2131231418;
  public static final int notification_tile_bg = 2131231419;
  public static final int notify_panel_notification_icon_bg = 2131231420;
  /**
   * The value goes from 2131231420 to 2131231427, which leaves six values unused.
   */
  public static final int ripple_button = 2131231427;
  public static final int selector_btn_loader_connection_lost = 2131231431;
  public static final int selector_edit_text_box_view = 2131231436;
  public static final int selector_radio_button = 2131231445;
  public static final int selector_radio_rounded_button = 2131231447;
  public static final int selector_text_item = 2131231449;
  public static final int shape_rectangle_retry = 2131231457;
  /**
   * All four step constants are blank finals. Their values follow the alphabetical order of the
   * names, not the step numbers: four is 2131231459, one is 2131231460, three is 2131231461 and
   * two is 2131231462. Code must not assume that step_one_safe_deal is the smallest, or that
   * adding one to a step's value gives the next step.
   */
  public static final int step_four_safe_deal;
  public static final int step_one_safe_deal;
  public static final int step_three_safe_deal;
  public static final int step_two_safe_deal;
  /**
   * The value goes from 2131231462 to 2131231464, so 2131231463 is unused.
   */
  public static final int test_custom_background = 2131231464;
  public static final int test_level_drawable = 2131231465;
  public static final int tooltip_frame_dark = 2131231468;
  /**
   * This is the largest value in the class, 2131231469. It is 16,252,178 below Integer.MAX_VALUE
   * (2,147,483,647). Int arithmetic on these values, such as adding an offset, wraps to a negative
   * number once the sum passes that bound.
   */
  public static final int tooltip_frame_light = 2131231469;

  static {
    // These assignments run once, when the class is initialized. Each of the seven blank finals
    // declared above gets exactly one assignment. The order of the lines has no effect, because
    // none of them reads another field.
    ic_arrow_back = 2131231056;
    ic_safe_deal_buy_now = 2131231268;
    ic_web_view_close = 2131231320;
    // The step constants are assigned in alphabetical name order, four before one. This matches
    // their declarations and keeps each value one above the previous.
    step_four_safe_deal = 2131231459;
    step_one_safe_deal = 2131231460;
    step_three_safe_deal = 2131231461;
    step_two_safe_deal = 2131231462;
  }
}
