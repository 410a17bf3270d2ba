/*
 * Holds fixed integer identifiers for named drawables as public compile-time constants, with no
 * logic. The values rise down the list but have gaps, so no value can be derived from its
 * neighbour; each must be looked up by name.
 */
package app.databinding.base;

public final class DrawableResIds {
    /**
     * From here to abc_vector_test the values run without gaps: 86 entries cover 2131230727 to
     * 2131230812.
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
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * A jump of seven separates this entry from abc_vector_test, so values from here on do not
     * continue the run above.
     */
    public static final int avd_hide_password = 2131230819;
    public static final int avd_show_password = 2131230820;
    /**
     * The four checkbox entries are consecutive, 2131230967 to 2131230970. The four radio entries
     * after them form a separate run, 2131230981 to 2131230984.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230967;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230968;
    public static final int btn_checkbox_unchecked_mtrl = 2131230969;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230970;
    public static final int btn_radio_off_mtrl = 2131230981;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230982;
    public static final int btn_radio_on_mtrl = 2131230983;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230984;
    /**
     * From default_picture through design_snackbar_background the seven values are consecutive.
     */
    public static final int default_picture = 2131231030;
    public static final int design_bottom_navigation_item_background = 2131231031;
    public static final int design_fab_background = 2131231032;
    public static final int design_ic_visibility = 2131231033;
    public static final int design_ic_visibility_off = 2131231034;
    public static final int design_password_eye = 2131231035;
    public static final int design_snackbar_background = 2131231036;
    /**
     * The ic_ values from here to ico_defauctstu are widely spaced, so neighbouring names do not
     * imply neighbouring values.
     */
    public static final int ic_arrow_right_gray = 2131231073;
    public static final int ic_back = 2131231079;
    public static final int ic_back_black = 2131231080;
    public static final int ic_back_white = 2131231081;
    public static final int ic_calendar_black_24dp = 2131231097;
    public static final int ic_clear_black_24dp = 2131231117;
    public static final int ic_default_header = 2131231135;
    public static final int ic_delete = 2131231139;
    public static final int ic_edit_black_24dp = 2131231148;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231235;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231236;
    public static final int ic_menu_arrow_down_black_24dp = 2131231263;
    public static final int ic_menu_arrow_up_black_24dp = 2131231264;
    public static final int ic_mtrl_checked_circle = 2131231266;
    public static final int ic_mtrl_chip_checked_black = 2131231267;
    public static final int ic_mtrl_chip_checked_circle = 2131231268;
    public static final int ic_mtrl_chip_close_circle = 2131231269;
    public static final int ic_share = 2131231321;
    public static final int ic_text_cursor = 2131231341;
    public static final int ico_defauctstu = 2131231386;
    public static final int list_selected = 2131231487;
    /**
     * The nine mtrl_ entries are consecutive, 2131231565 to 2131231573.
     */
    public static final int mtrl_dialog_background = 2131231565;
    public static final int mtrl_dropdown_arrow = 2131231566;
    public static final int mtrl_ic_arrow_drop_down = 2131231567;
    public static final int mtrl_ic_arrow_drop_up = 2131231568;
    public static final int mtrl_ic_cancel = 2131231569;
    public static final int mtrl_ic_error = 2131231570;
    public static final int mtrl_popupmenu_background = 2131231571;
    public static final int mtrl_popupmenu_background_dark = 2131231572;
    public static final int mtrl_tabs_default_indicator = 2131231573;
    /**
     * From navigation_empty_icon through notify_panel_notification_icon_bg the thirteen values are
     * consecutive, 2131231577 to 2131231589.
     */
    public static final int navigation_empty_icon = 2131231577;
    public static final int notification_action_background = 2131231578;
    public static final int notification_bg = 2131231579;
    public static final int notification_bg_low = 2131231580;
    public static final int notification_bg_low_normal = 2131231581;
    public static final int notification_bg_low_pressed = 2131231582;
    public static final int notification_bg_normal = 2131231583;
    public static final int notification_bg_normal_pressed = 2131231584;
    public static final int notification_icon_background = 2131231585;
    public static final int notification_template_icon_bg = 2131231586;
    public static final int notification_template_icon_low_bg = 2131231587;
    public static final int notification_tile_bg = 2131231588;
    public static final int notify_panel_notification_icon_bg = 2131231589;
    /**
     * The seven pick and picture entries are consecutive, 2131231595 to 2131231601. The entries
     * after them are spaced apart again.
     */
    public static final int pick_img = 2131231595;
    public static final int pick_img_checked = 2131231596;
    public static final int pick_img_normal = 2131231597;
    public static final int picker_picture_cover = 2131231598;
    public static final int picture_dir_indicator = 2131231599;
    public static final int picture_dir_indicator_normal = 2131231600;
    public static final int picture_dir_indicator_pressed = 2131231601;
    public static final int progress_bar_states = 2131231606;
    public static final int release_takepic = 2131231612;
    public static final int selector_back_button_bg = 2131231634;
    public static final int selector_pickerview_btn = 2131231639;
    public static final int selector_text_color = 2131231645;
    public static final int shape_line_content = 2131231681;
    public static final int shape_radius_10_space = 2131231701;
    public static final int test_custom_background = 2131231783;
    public static final int tooltip_frame_dark = 2131231794;
    public static final int tooltip_frame_light = 2131231795;
}
