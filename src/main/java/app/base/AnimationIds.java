/*
 * Holds integer ids for animation resources as public static final ints. Most are literal
 * compile-time constants, which Java copies into each class that reads them, so a changed value
 * only reaches callers that are recompiled. The two slide_in entries are instead assigned in the
 * static block from the application's R.anim class and are read at run time.
 */
package app.base;

public final class AnimationIds {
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

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;

    public static final int design_bottom_sheet_slide_in = 2130772002;

    public static final int design_bottom_sheet_slide_out = 2130772003;

    public static final int design_snackbar_in = 2130772004;

    public static final int design_snackbar_out = 2130772005;

    public static final int mtrl_bottom_sheet_slide_in = 2130772017;

    public static final int mtrl_bottom_sheet_slide_out = 2130772018;

    public static final int mtrl_card_lowers_interpolator = 2130772019;

    public static final int pickerview_dialog_scale_in = 2130772020;

    public static final int pickerview_dialog_scale_out = 2130772021;

    public static final int pickerview_slide_in_bottom = 2130772022;

    public static final int pickerview_slide_out_bottom = 2130772023;

    public static final int pophide = 2130772024;

    public static final int popshow = 2130772025;

    /**
     * Declared without a value because the static block below assigns it from R.anim; being final,
     * it must be assigned exactly once there or the class will not compile.
     */
    public static final int slide_in_left;

    public static final int slide_in_right;

    static {
        // These assignments run when the class is first initialized, so readers of these two
        // fields get the current R.anim values rather than a number fixed in this source.
        slide_in_left = com.talmedor.app.student.R.anim.slide_in_left;
        slide_in_right = com.talmedor.app.student.R.anim.slide_in_right;
    }
}
