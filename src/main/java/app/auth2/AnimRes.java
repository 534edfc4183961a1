/*
 * Gives each animation name a public static final int, with no methods and no per-instance state;
 * code reads a field by name to get its id. Most fields are compile-time constants. Two are blank
 * finals filled in by the static initializer at the end, so callers read them at run time instead
 * of getting an inlined literal.
 */
package app.auth2;

/**
 * Animation resource ids.
 */
public final class AnimRes {

  /**
   * Ids grow with each declaration, e.g. abc_fade_in 2130771968 then abc_fade_out 2130771969, and
   * every value is larger than the one before it, so no two fields share an id.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  public static final int activity_close_scale = 2130771980;

  public static final int activity_close_translate = 2130771981;

  public static final int activity_open_scale = 2130771982;

  public static final int activity_open_translate = 2130771983;

  public static final int balloon_dispose_center = 2130771984;

  public static final int balloon_elastic_center = 2130771985;

  public static final int balloon_fade = 2130771986;

  public static final int balloon_fade_in = 2130771987;

  public static final int balloon_fade_out = 2130771988;

  public static final int balloon_heartbeat_bottom = 2130771989;

  public static final int balloon_heartbeat_center = 2130771990;

  public static final int balloon_heartbeat_left = 2130771991;

  public static final int balloon_heartbeat_right = 2130771992;

  public static final int balloon_heartbeat_top = 2130771993;

  public static final int balloon_overshoot_center = 2130771994;

  public static final int balloon_shake_bottom = 2130771995;

  public static final int balloon_shake_left = 2130771996;

  public static final int balloon_shake_right = 2130771997;

  public static final int balloon_shake_top = 2130771998;

  public static final int balloon_show_down_center = 2130771999;

  public static final int balloon_show_up_center = 2130772000;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772001;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772002;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130772003;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772004;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772005;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772006;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772007;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772008;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772009;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772010;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772011;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772012;

  public static final int common_slide_down = 2130772013;

  public static final int common_slide_up = 2130772014;

  public static final int design_bottom_sheet_slide_in = 2130772015;

  public static final int design_bottom_sheet_slide_out = 2130772016;

  public static final int design_snackbar_in = 2130772017;

  public static final int design_snackbar_out = 2130772018;

  /**
   * The sequence skips here: design_snackbar_out above is 2130772018, this is 2130772022 and the
   * next is 2130772024. An id therefore can't be worked out by adding one to its neighbour; each
   * must be read from its own field.
   */
  public static final int fragment_fast_out_extra_slow_in = 2130772022;

  public static final int mtrl_bottom_sheet_slide_in = 2130772024;

  public static final int mtrl_bottom_sheet_slide_out = 2130772025;

  public static final int mtrl_card_lowers_interpolator = 2130772026;

  public static final int nav_default_enter_anim = 2130772027;

  public static final int nav_default_exit_anim = 2130772028;

  public static final int nav_default_pop_enter_anim = 2130772029;

  public static final int nav_default_pop_exit_anim = 2130772030;

  public static final int slide_down_from_top = 2130772031;

  /**
   * Blank final, so not a constant expression: callers load it from AnimRes at run time rather
   * than inlining it, and it can't serve as a switch case label or annotation value.
   */
  public static final int slide_in_from_top;

  public static final int slide_in_right = 2130772033;

  public static final int slide_out_left = 2130772034;

  /**
   * Same blank-final pattern as slide_in_from_top; the static block must assign it exactly once or
   * the class won't compile.
   */
  public static final int slide_out_to_top;

  public static final int slide_up_from_bottom = 2130772036;

  static {
    // These values keep the ascending order: 2130772032 sits between slide_down_from_top
    // 2130772031 and slide_in_right 2130772033, and 2130772035 between slide_out_left 2130772034
    // and slide_up_from_bottom 2130772036.
    slide_in_from_top = 2130772032;
    slide_out_to_top = 2130772035;
  }
}
