/*
 * Maps names to fixed int ids, one public static final int field per name, with no methods and
 * nothing computed. Most fields are compile-time constants, so the compiler inlines their values
 * into any class that reads them. Reading such a constant does not trigger initialization of this
 * class. The two blank finals are assigned in the static initializer at the end of the class.
 * Reading either one triggers class initialization first, and the value is then read from the
 * field at runtime.
 */
package app.drawable;

/**
 * A class which provides the id for Drawables in app.
 */
public final class DrawableRes {
  /**
   * Values rise in declaration order but are not contiguous. For example, the field after
   * abc_spinner_textfield_background_material jumps from 0x7f080045 to 0x7f080048, so an id cannot
   * be worked out by adding to its neighbour's value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  /**
   * Another gap in the sequence: the previous field holds 0x7f08004c and this one 0x7f080050, so
   * 0x7f08004d through 0x7f08004f are skipped.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * Last of the abc_ fields. The next field jumps from 0x7f080055 to 0x7f0800e3.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * The eight btn_ fields run without gaps from 0x7f0800e3 to 0x7f0800ea in declaration order.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800e3;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e4;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e5;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e6;

  public static final int btn_radio_off_mtrl = 0x7f0800e7;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e8;

  public static final int btn_radio_on_mtrl = 0x7f0800e9;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ea;

  /**
   * Starts a run from 0x7f080104 to 0x7f08010f. The values 0x7f080108 and 0x7f08010e inside that
   * run belong to the two blank finals below, which have no initializer at their declarations.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f080104;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080105;

  public static final int com_facebook_auth_dialog_header_background = 0x7f080106;

  public static final int com_facebook_button_background = 0x7f080107;

  /**
   * Blank final: Java requires exactly one definite assignment to it in a static initializer, and
   * the block at the end of the class provides it. Because it is not a constant expression, it
   * cannot be used as a switch case label.
   */
  public static final int com_facebook_button_icon;

  public static final int com_facebook_button_like_background = 0x7f080109;

  public static final int com_facebook_button_like_icon_selected = 0x7f08010a;

  /**
   * Like the blank final two fields above, it is assigned in the static block and read from the
   * field at runtime rather than inlined.
   */
  public static final int com_facebook_close;

  /**
   * Ends that run at 0x7f08010f. The next value, 0x7f0802b1, starts a new one.
   */
  public static final int com_facebook_favicon_blue = 0x7f08010f;

  /**
   * The twelve fields from here through notify_panel_notification_icon_bg hold contiguous values
   * from 0x7f0802b1 to 0x7f0802bc.
   */
  public static final int notification_action_background = 0x7f0802b1;

  public static final int notification_bg = 0x7f0802b2;

  public static final int notification_bg_low = 0x7f0802b3;

  public static final int notification_bg_low_normal = 0x7f0802b4;

  public static final int notification_bg_low_pressed = 0x7f0802b5;

  public static final int notification_bg_normal = 0x7f0802b6;

  public static final int notification_bg_normal_pressed = 0x7f0802b7;

  public static final int notification_icon_background = 0x7f0802b8;

  public static final int notification_template_icon_bg = 0x7f0802b9;

  public static final int notification_template_icon_low_bg = 0x7f0802ba;

  public static final int notification_tile_bg = 0x7f0802bb;

  public static final int notify_panel_notification_icon_bg = 0x7f0802bc;

  /**
   * These two tooltip fields hold the highest values in the class, 0x7f0802ec and 0x7f0802ed.
   */
  public static final int tooltip_frame_dark = 0x7f0802ec;

  public static final int tooltip_frame_light = 0x7f0802ed;

  // Assigned here so these two ids are not compile-time constants
  static {
    // Runs once, when the class is initialized. Removing either assignment, or assigning either
    // field a second time, is a compile error. Both values fall inside the 0x7f080104 to
    // 0x7f08010f run of the neighbouring literals.
    com_facebook_button_icon = 0x7f080108;
    com_facebook_close = 0x7f08010e;
  }
}
