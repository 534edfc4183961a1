/*
 * Gathers animation identifiers as public int constants grouped by name prefix, so callers read
 * them directly with no instance or method.
 */
package balloon;

/**
 * Animation resource ids.
 **/
public final class AnimResIds {
  /**
   * Each field is a static final int constant, so Java copies its value into every class that
   * reads it at compile time, and a changed value reaches those classes only after they are
   * recompiled.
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
  /**
   * The balloon_* entries cover dispose, elastic, fade, heartbeat, overshoot, shake and show
   * animations, several in per-side or centered variants.
   */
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
  /**
   * The btn_* entries name the checkbox and radio button state-change animations.
   */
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
  /**
   * Neighbouring fields do not always hold neighbouring values, so an id cannot be derived by
   * adding an offset to another field; read the named constant instead.
   */
  public static final int fragment_fast_out_extra_slow_in = 2130772022;
}
