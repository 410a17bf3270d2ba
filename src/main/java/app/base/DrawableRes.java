/*
 * Holds int ids for drawable resources as public static final fields of a final class that has no
 * methods. Most fields get their value in the declaration, which makes them compile-time constants
 * that javac copies into every caller. A smaller set is declared blank and assigned once in the
 * static initializer, so those are ordinary fields read at run time. Every value shares the high
 * half 0x7f08, and values rise in the same order as the fields are declared, so a field's place by
 * name and by value can be checked against its neighbours.
 */
package app.base;

/**
 * Drawable resource ids.
 */
public final class DrawableRes {
    /**
     * Because this initializer is a constant expression, the field is a constant variable. Callers
     * get 0x7f080007 (2131230727 in decimal) inlined at compile time, and the field may appear as
     * a switch case label. Changing it here has no effect on callers until they are recompiled.
     * All values in the class stay below 0x7fffffff, so they are positive ints and compare
     * correctly with signed comparisons.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    /**
     * Values are distinct and strictly ascending through the declaration list. Here they run one
     * apart (0x7f080007, 0x7f080008, and so on), but later they skip, so the value after a field
     * cannot be derived from the field before it.
     */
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
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * The sequence jumps here from 0x7f08005c to 0x7f080063, a step of 7, so consecutive fields do
     * not always differ by one.
     */
    public static final int avd_hide_password = 0x7f080063;
    public static final int avd_show_password = 0x7f080064;
    public static final int bag_addaccount = 0x7f080066;
    /**
     * Declared without an initializer, this field is a blank final, and the static block below
     * must assign it exactly once or the class will not compile. Unlike its neighbours it is not a
     * constant variable: its value is not inlined, it cannot be a switch case label, and reading
     * it triggers initialization of DrawableRes.
     */
    public static final int bg_homework_notice;
    /**
     * Assigned 0x7f080085 in the static block, one above bg_homework_notice. The two blank finals
     * therefore sit together in the value order between bag_addaccount (0x7f080066) and
     * bg_homework_result_s (0x7f080086).
     */
    public static final int bg_homework_notice_cry;
    public static final int bg_homework_result_s = 0x7f080086;
    public static final int bg_homework_result_u = 0x7f080087;
    public static final int bg_pc = 0x7f080093;
    /**
     * Another skip: from bg_pc at 0x7f080093 to 0x7f0800f7 here is 0x64, that is 100.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800f7;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f8;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f9;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800fa;
    public static final int btn_radio_off_mtrl = 0x7f080105;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080106;
    public static final int btn_radio_on_mtrl = 0x7f080107;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080108;
    public static final int default_picture = 0x7f080136;
    public static final int design_bottom_navigation_item_background = 0x7f080137;
    public static final int design_fab_background = 0x7f080138;
    public static final int design_ic_visibility = 0x7f080139;
    public static final int design_ic_visibility_off = 0x7f08013a;
    public static final int design_password_eye = 0x7f08013b;
    public static final int design_snackbar_background = 0x7f08013c;
    public static final int ic_arrow_right_gray = 0x7f080161;
    public static final int ic_back = 0x7f080167;
    public static final int ic_back_black = 0x7f080168;
    public static final int ic_back_white = 0x7f080169;
    public static final int ic_bule_instructions = 0x7f080178;
    public static final int ic_calendar_black_24dp = 0x7f080179;
    public static final int ic_clear_black_24dp = 0x7f08018d;
    public static final int ic_default_header = 0x7f08019f;
    public static final int ic_delete = 0x7f0801a3;
    public static final int ic_edit_black_24dp = 0x7f0801ac;
    /**
     * Blank final given 0x7f0801b0 in the static block. It still fits the ascending order between
     * ic_edit_black_24dp (0x7f0801ac) and ic_homework_guide (0x7f0801dd).
     */
    public static final int ic_empty_curriculum;
    public static final int ic_homework_guide = 0x7f0801dd;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080203;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080204;
    public static final int ic_menu_arrow_down_black_24dp = 0x7f08021f;
    public static final int ic_menu_arrow_up_black_24dp = 0x7f080220;
    public static final int ic_mtrl_checked_circle = 0x7f080222;
    public static final int ic_mtrl_chip_checked_black = 0x7f080223;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080224;
    public static final int ic_mtrl_chip_close_circle = 0x7f080225;
    public static final int ic_share = 0x7f080259;
    public static final int ic_text_cursor = 0x7f08026d;
    public static final int ic_time_gray = 0x7f08026f;
    public static final int ico_defauctstu = 0x7f08029a;
    public static final int icon_cry = 0x7f0802aa;
    public static final int icon_cs_time = 0x7f0802ab;
    public static final int icon_keguanti = 0x7f0802b4;
    /**
     * These three blank finals receive 0x7f0802b5, 0x7f0802b6 and 0x7f0802b7, so icon_n03 minus
     * icon_n01 is 2. They fill the run between icon_keguanti (0x7f0802b4) and icon_photo
     * (0x7f0802b8) with no gap.
     */
    public static final int icon_n01;
    public static final int icon_n02;
    public static final int icon_n03;
    public static final int icon_photo = 0x7f0802b8;
    public static final int icon_star_blue = 0x7f0802bb;
    public static final int icon_star_gray = 0x7f0802bc;
    public static final int icon_star_red = 0x7f0802bd;
    public static final int icon_work = 0x7f0802c1;
    public static final int list_selected = 0x7f0802ff;
    public static final int mtrl_dialog_background = 0x7f08034d;
    public static final int mtrl_dropdown_arrow = 0x7f08034e;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08034f;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080350;
    public static final int mtrl_ic_cancel = 0x7f080351;
    public static final int mtrl_ic_error = 0x7f080352;
    public static final int mtrl_popupmenu_background = 0x7f080353;
    public static final int mtrl_popupmenu_background_dark = 0x7f080354;
    public static final int mtrl_tabs_default_indicator = 0x7f080355;
    public static final int navigation_empty_icon = 0x7f080359;
    public static final int notification_action_background = 0x7f08035a;
    public static final int notification_bg = 0x7f08035b;
    public static final int notification_bg_low = 0x7f08035c;
    public static final int notification_bg_low_normal = 0x7f08035d;
    public static final int notification_bg_low_pressed = 0x7f08035e;
    public static final int notification_bg_normal = 0x7f08035f;
    public static final int notification_bg_normal_pressed = 0x7f080360;
    public static final int notification_icon_background = 0x7f080361;
    public static final int notification_template_icon_bg = 0x7f080362;
    public static final int notification_template_icon_low_bg = 0x7f080363;
    public static final int notification_tile_bg = 0x7f080364;
    public static final int notify_panel_notification_icon_bg = 0x7f080365;
    public static final int pick_img = 0x7f08036b;
    public static final int pick_img_checked = 0x7f08036c;
    public static final int pick_img_normal = 0x7f08036d;
    public static final int picker_picture_cover = 0x7f08036e;
    public static final int picture_dir_indicator = 0x7f08036f;
    public static final int picture_dir_indicator_normal = 0x7f080370;
    public static final int picture_dir_indicator_pressed = 0x7f080371;
    public static final int progress_bar_states = 0x7f080376;
    public static final int rb_drawable = 0x7f080378;
    public static final int rb_drawable_blue = 0x7f080379;
    public static final int release_takepic = 0x7f08037c;
    public static final int selector_back_button_bg = 0x7f080392;
    public static final int selector_pickerview_btn = 0x7f080397;
    public static final int selector_text_color = 0x7f08039d;
    public static final int shape_line_content = 0x7f0803c1;
    public static final int shape_radius_10_error = 0x7f0803d2;
    /**
     * From here to shape_solid_un_them, fields with and without initializers are interleaved, and
     * each uninitialized one gets its value in the static block. Together they cover 0x7f0803d2
     * through 0x7f0803f5 in rising order, so the value order holds across both kinds of field.
     */
    public static final int shape_radius_10_space;
    public static final int shape_radius_2_error = 0x7f0803d7;
    public static final int shape_radius_2_line_them;
    public static final int shape_radius_2_right = 0x7f0803da;
    public static final int shape_radius_2_them_20;
    /**
     * The eight shape_radius_6 blank finals take the contiguous values 0x7f0803e1 to 0x7f0803e8.
     */
    public static final int shape_radius_6_error;
    public static final int shape_radius_6_line_space;
    public static final int shape_radius_6_line_space_error;
    public static final int shape_radius_6_line_space_right;
    public static final int shape_radius_6_line_space_select;
    public static final int shape_radius_6_line_them;
    public static final int shape_radius_6_right;
    public static final int shape_radius_6_them_20;
    /**
     * The four shape_solid blank finals take 0x7f0803f2 to 0x7f0803f5. That is a skip of 10 after
     * shape_radius_6_them_20 at 0x7f0803e8.
     */
    public static final int shape_solid_error;
    public static final int shape_solid_right;
    public static final int shape_solid_them;
    public static final int shape_solid_un_them;
    /**
     * sp_dialog at 0x7f080401 continues the ascending order above the last static-block value,
     * 0x7f0803f5.
     */
    public static final int sp_dialog = 0x7f080401;
    public static final int test_custom_background = 0x7f080427;
    public static final int tooltip_frame_dark = 0x7f080432;
    /**
     * This is the largest value in the class, 0x7f080433. A field added by name after it would
     * need a larger value to keep the ascending order.
     */
    public static final int tooltip_frame_light = 0x7f080433;

    static {
        // These assignments run once, in this order, when DrawableRes is initialized. None reads
        // another field, so reordering them changes no value. Each must stay a single assignment,
        // because a second assignment to a final field is a compile error.
        bg_homework_notice = 0x7f080084;
        bg_homework_notice_cry = 0x7f080085;
        ic_empty_curriculum = 0x7f0801b0;
        icon_n01 = 0x7f0802b5;
        icon_n02 = 0x7f0802b6;
        icon_n03 = 0x7f0802b7;
        shape_radius_10_space = 0x7f0803d5;
        shape_radius_2_line_them = 0x7f0803d9;
        shape_radius_2_them_20 = 0x7f0803db;
        // Setting the value here rather than in the declaration keeps these ids out of constant
        // inlining. A caller compiled against this class reads the current value at run time, so
        // changing a number on these lines takes effect without recompiling callers.
        shape_radius_6_error = 0x7f0803e1;
        shape_radius_6_line_space = 0x7f0803e2;
        shape_radius_6_line_space_error = 0x7f0803e3;
        shape_radius_6_line_space_right = 0x7f0803e4;
        shape_radius_6_line_space_select = 0x7f0803e5;
        shape_radius_6_line_them = 0x7f0803e6;
        shape_radius_6_right = 0x7f0803e7;
        shape_radius_6_them_20 = 0x7f0803e8;
        shape_solid_error = 0x7f0803f2;
        shape_solid_right = 0x7f0803f3;
        shape_solid_them = 0x7f0803f4;
        shape_solid_un_them = 0x7f0803f5;
    }
}
