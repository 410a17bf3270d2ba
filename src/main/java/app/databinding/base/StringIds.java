/*
 * Holds a flat table of int constants, one per name, with no methods and no state beyond the
 * values. Read top to bottom, the names run in alphabetical order and the values rise strictly
 * with them, so every value in the table is distinct. Every field except app_name is a
 * compile-time constant, which Java copies into each class that reads it. Changing one of those
 * values therefore needs its readers rebuilt. app_name is instead read from this class when the
 * class is initialized.
 */
package app.databinding.base;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the default
 * public one still allows instances, although every member is static and needs none.
 */
public final class StringIds {
    /**
     * The first 27 constants take consecutive values from 0x7f100001 through 0x7f10001b, one step
     * per declaration, so inside this run each name's value is the previous one plus one.
     */
    public static final int abc_action_bar_home_description = 0x7f100001;

    public static final int abc_action_bar_up_description = 0x7f100002;

    public static final int abc_action_menu_overflow_description = 0x7f100003;

    public static final int abc_action_mode_done = 0x7f100004;

    public static final int abc_activity_chooser_view_see_all = 0x7f100005;

    public static final int abc_activitychooserview_choose_application = 0x7f100006;

    public static final int abc_capital_off = 0x7f100007;

    public static final int abc_capital_on = 0x7f100008;

    public static final int abc_menu_alt_shortcut_label = 0x7f100009;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;

    public static final int abc_menu_delete_shortcut_label = 0x7f10000b;

    public static final int abc_menu_enter_shortcut_label = 0x7f10000c;

    public static final int abc_menu_function_shortcut_label = 0x7f10000d;

    public static final int abc_menu_meta_shortcut_label = 0x7f10000e;

    public static final int abc_menu_shift_shortcut_label = 0x7f10000f;

    public static final int abc_menu_space_shortcut_label = 0x7f100010;

    public static final int abc_menu_sym_shortcut_label = 0x7f100011;

    public static final int abc_prepend_shortcut_label = 0x7f100012;

    public static final int abc_search_hint = 0x7f100013;

    public static final int abc_searchview_description_clear = 0x7f100014;

    public static final int abc_searchview_description_query = 0x7f100015;

    public static final int abc_searchview_description_search = 0x7f100016;

    public static final int abc_searchview_description_submit = 0x7f100017;

    public static final int abc_searchview_description_voice = 0x7f100018;

    public static final int abc_shareactionprovider_share_with = 0x7f100019;

    public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;

    public static final int abc_toolbar_collapse_description = 0x7f10001b;

    /**
     * The consecutive run ends here: 0x7f10001c is skipped, so all_img_folder_name sits two above
     * abc_toolbar_collapse_description. Wider gaps follow further down (0x7f10012d to 0x7f100134,
     * 0x7f100137 to 0x7f100208), so code must look a constant up by name and never derive one by
     * adding to another.
     */
    public static final int all_img_folder_name = 0x7f10001d;

    public static final int all_pictures = 0x7f10001f;

    /**
     * Declared final with no initializer, this is a blank final that the static block at the end
     * must assign exactly once. Because it is not a constant expression, it cannot serve as a
     * switch case label or an annotation value, unlike its neighbours.
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 0x7f100026;

    public static final int bottom_sheet_behavior = 0x7f1000e1;

    public static final int character_counter_content_description = 0x7f1000e4;

    public static final int character_counter_overflowed_content_description = 0x7f1000e5;

    public static final int character_counter_pattern = 0x7f1000e6;

    public static final int chip_text = 0x7f1000ec;

    public static final int clear_text_end_icon_content_description = 0x7f1000f0;

    public static final int complete = 0x7f100107;

    public static final int complete_button_enable_false = 0x7f100108;

    public static final int complete_button_enable_true = 0x7f100109;

    public static final int crop_picture = 0x7f100115;

    public static final int error_icon_content_description = 0x7f100122;

    public static final int exposed_dropdown_menu_content_description = 0x7f100123;

    public static final int fab_transformation_scrim_behavior = 0x7f100124;

    public static final int fab_transformation_sheet_behavior = 0x7f100125;

    public static final int folder_picture_count = 0x7f10012b;

    public static final int fri = 0x7f10012d;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f100134;

    public static final int icon_content_description = 0x7f100135;

    public static final int img_preview_count = 0x7f100137;

    public static final int mon = 0x7f100208;

    /**
     * The 34 names with the mtrl_ prefix occupy one unbroken run from 0x7f100210 to 0x7f100231. It
     * starts with this field and ends with mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f100210;

    public static final int mtrl_chip_close_icon_content_description = 0x7f100211;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f100212;

    public static final int mtrl_picker_a11y_next_month = 0x7f100213;

    public static final int mtrl_picker_a11y_prev_month = 0x7f100214;

    public static final int mtrl_picker_announce_current_selection = 0x7f100215;

    public static final int mtrl_picker_cancel = 0x7f100216;

    public static final int mtrl_picker_confirm = 0x7f100217;

    public static final int mtrl_picker_date_header_selected = 0x7f100218;

    public static final int mtrl_picker_date_header_title = 0x7f100219;

    public static final int mtrl_picker_date_header_unselected = 0x7f10021a;

    public static final int mtrl_picker_day_of_week_column_header = 0x7f10021b;

    public static final int mtrl_picker_invalid_format = 0x7f10021c;

    public static final int mtrl_picker_invalid_format_example = 0x7f10021d;

    public static final int mtrl_picker_invalid_format_use = 0x7f10021e;

    public static final int mtrl_picker_invalid_range = 0x7f10021f;

    public static final int mtrl_picker_navigate_to_year_description = 0x7f100220;

    public static final int mtrl_picker_out_of_range = 0x7f100221;

    public static final int mtrl_picker_range_header_only_end_selected = 0x7f100222;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f100223;

    public static final int mtrl_picker_range_header_selected = 0x7f100224;

    public static final int mtrl_picker_range_header_title = 0x7f100225;

    public static final int mtrl_picker_range_header_unselected = 0x7f100226;

    public static final int mtrl_picker_save = 0x7f100227;

    public static final int mtrl_picker_text_input_date_hint = 0x7f100228;

    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f100229;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f10022a;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f10022b;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f10022c;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f10022d;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f10022e;

    public static final int mtrl_picker_toggle_to_day_selection = 0x7f10022f;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100230;

    public static final int mtrl_picker_toggle_to_year_selection = 0x7f100231;

    public static final int password_toggle_content_description = 0x7f10024a;

    public static final int path_password_eye = 0x7f10024b;

    public static final int path_password_eye_mask_strike_through = 0x7f10024c;

    public static final int path_password_eye_mask_visible = 0x7f10024d;

    public static final int path_password_strike_through = 0x7f10024e;

    public static final int pick = 0x7f100252;

    public static final int pick_picture = 0x7f100253;

    /**
     * The pickerview_ names take eight consecutive values, 0x7f100254 to 0x7f10025b. The run
     * continues straight on from pick_picture at 0x7f100253 and into preview at 0x7f10025c.
     */
    public static final int pickerview_cancel = 0x7f100254;

    public static final int pickerview_day = 0x7f100255;

    public static final int pickerview_hours = 0x7f100256;

    public static final int pickerview_minutes = 0x7f100257;

    public static final int pickerview_month = 0x7f100258;

    public static final int pickerview_seconds = 0x7f100259;

    public static final int pickerview_submit = 0x7f10025a;

    public static final int pickerview_year = 0x7f10025b;

    public static final int preview = 0x7f10025c;

    public static final int preview_button_enable_false = 0x7f10025d;

    public static final int preview_button_enable_true = 0x7f10025e;

    /**
     * After preview_button_enable_true at 0x7f10025e the table thins out again. sat jumps to
     * 0x7f10027b, and the remaining names spread up to wed at 0x7f1002e1, the highest value in the
     * table.
     */
    public static final int sat = 0x7f10027b;

    public static final int search_menu_title = 0x7f100294;

    public static final int select_limit_tips = 0x7f100299;

    public static final int status_bar_notification_info_overflow = 0x7f10029f;

    public static final int sun = 0x7f1002c6;

    public static final int thu = 0x7f1002cb;

    public static final int tue = 0x7f1002d7;

    public static final int wed = 0x7f1002e1;

    static {
        // This is the one assignment of app_name, made when the class is initialized. Its value
        // 0x7f100024 falls between all_pictures (0x7f10001f) and appbar_scrolling_view_behavior
        // (0x7f100026), which keeps the table in ascending order. A second assignment, or none at
        // all, would not compile.
        app_name = 0x7f100024;
    }
}
