/*
 * Maps animation names to fixed int ids held as public static final fields. The values are all
 * distinct and rise in the same order as the declarations, with gaps after design_snackbar_out and
 * after fragment_fast_out_extra_slow_in. Most fields get their value in the declaration; six are
 * blank finals that the static block assigns when the class is initialized.
 */
package app.resources;

/**
 * Declared final so no subclass can add or shadow ids; every member is static and is read as
 * AnimRes.name.
 */
public final class AnimRes {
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
     * Blank final with no initializer, so the static block sets it. Unlike the fields with literal
     * values, it is not a constant variable: other classes read it at run time instead of having
     * the value copied in at compile time, and it cannot be used as a switch case label.
     */
    public static final int activity_close_scale;

    public static final int activity_close_translate;

    public static final int activity_open_scale;

    public static final int activity_open_translate;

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
     * The value jumps from 2130772018 to 2130772022 here and skips 2130772023 before the next
     * field, so the ids are not one contiguous run.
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

    public static final int slide_in_from_top = 2130772032;

    /**
     * Blank final like the activity_* fields; its value, 2130772033, still falls in order between
     * slide_in_from_top and slide_out_to_top.
     */
    public static final int slide_in_right;

    public static final int slide_out_left;

    public static final int slide_out_to_top = 2130772035;

    public static final int slide_up_from_bottom = 2130772036;

    static {
        // Runs once, when AnimRes is first initialized. Each of the six blank finals must be
        // assigned exactly once here or compilation fails. Reading one of them triggers this
        // block, whereas the fields with literal values can be read without initializing the
        // class.
        activity_close_scale = 2130771980;
        activity_close_translate = 2130771981;
        activity_open_scale = 2130771982;
        activity_open_translate = 2130771983;
        slide_in_right = 2130772033;
        slide_out_left = 2130772034;
    }
}
