/*
 * Holds named int constants, each public static final and set to a literal, listed in ASCII order
 * of name with values strictly increasing down the list. The class has no methods and no state
 * beyond these constants, so all it supplies is the values the compiler copies into code that
 * reads them.
 */
package app.dialog;

/**
 * Being final blocks subclassing; with no declared constructor Java still supplies a public
 * no-argument one.
 */
public final class ViewIds {
    /**
     * As compile-time constants these values are inlined into each class that reads them, so
     * changing one here takes effect there only once that class is recompiled too.
     */
    public static final int action0 = 2131296303;

    public static final int action_bar = 2131296304;

    public static final int action_bar_activity_content = 2131296305;

    public static final int action_bar_container = 2131296306;

    public static final int action_bar_root = 2131296307;

    public static final int action_bar_spinner = 2131296308;

    public static final int action_bar_subtitle = 2131296309;

    public static final int action_bar_title = 2131296310;

    public static final int action_container = 2131296311;

    public static final int action_context_bar = 2131296312;

    public static final int action_divider = 2131296313;

    public static final int action_image = 2131296314;

    public static final int action_menu_divider = 2131296315;

    public static final int action_menu_presenter = 2131296316;

    public static final int action_mode_bar = 2131296317;

    public static final int action_mode_bar_stub = 2131296318;

    public static final int action_mode_close_button = 2131296319;

    public static final int action_text = 2131296320;

    public static final int actions = 2131296321;

    /**
     * Values are not contiguous: action_text and actions are 2131296320 and 2131296321, but this
     * entry jumps to 2131296330, so no constant can be computed from another by adding an offset.
     */
    public static final int activity_chooser_view_content = 2131296330;

    public static final int add = 2131296407;

    public static final int alertTitle = 2131296420;

    public static final int async = 2131296448;

    public static final int blocking = 2131296506;

    public static final int bottom = 2131296508;

    public static final int buttonPanel = 2131296530;

    public static final int cancel_action = 2131296534;

    public static final int checkbox = 2131296566;

    public static final int chronometer = 2131296570;

    public static final int contentPanel = 2131296594;

    public static final int custom = 2131296643;

    public static final int customPanel = 2131296644;

    public static final int dataBinding = 2131296647;

    public static final int decor_content_parent = 2131296650;

    public static final int default_activity_button = 2131296651;

    public static final int edit_query = 2131296741;

    public static final int end = 2131296744;

    public static final int end_padder = 2131296745;

    public static final int expand_activities_button = 2131296768;

    public static final int expanded_menu = 2131296769;

    public static final int forever = 2131296795;

    public static final int home = 2131296900;

    public static final int icon = 2131296904;

    public static final int icon_group = 2131296905;

    public static final int image = 2131296910;

    public static final int info = 2131296912;

    public static final int italic = 2131296915;

    public static final int item_touch_helper_previous_elevation = 2131296986;

    public static final int left = 2131297072;

    public static final int line1 = 2131297075;

    /**
     * Names carry no arithmetic meaning: line1 is 2131297075 and line3 is 2131297076, adjacent
     * values despite the skipped number in the names.
     */
    public static final int line3 = 2131297076;

    public static final int listMode = 2131297077;

    public static final int list_item = 2131297079;

    public static final int media_actions = 2131297169;

    /**
     * All values are distinct, which lets any of them serve as case labels in one switch; two
     * equal constants there would not compile.
     */
    public static final int message = 2131297171;

    public static final int multiply = 2131297206;

    public static final int none = 2131297217;

    public static final int normal = 2131297218;

    public static final int notification_background = 2131297219;

    public static final int notification_main_column = 2131297220;

    public static final int notification_main_column_container = 2131297221;

    public static final int onAttachStateChangeListener = 2131297224;

    public static final int onDateChanged = 2131297225;

    public static final int parentPanel = 2131297240;

    public static final int pb = 2131297243;

    public static final int progress_circular = 2131297265;

    public static final int progress_horizontal = 2131297266;

    public static final int radio = 2131297285;

    public static final int right = 2131297327;

    public static final int right_icon = 2131297328;

    public static final int right_side = 2131297329;

    public static final int rv = 2131297360;

    public static final int screen = 2131297394;

    public static final int scrollIndicatorDown = 2131297396;

    public static final int scrollIndicatorUp = 2131297397;

    public static final int scrollView = 2131297398;

    /**
     * The ten search_ constants currently hold the consecutive values 2131297400 to 2131297409,
     * starting here; nothing in this class enforces that run, so code should not treat it as a
     * range.
     */
    public static final int search_badge = 2131297400;

    public static final int search_bar = 2131297401;

    public static final int search_button = 2131297402;

    public static final int search_close_btn = 2131297403;

    public static final int search_edit_frame = 2131297404;

    public static final int search_go_btn = 2131297405;

    public static final int search_mag_icon = 2131297406;

    public static final int search_plate = 2131297407;

    public static final int search_src_text = 2131297408;

    public static final int search_voice_btn = 2131297409;

    public static final int select_dialog_listview = 2131297413;

    public static final int shortcut = 2131297423;

    public static final int spacer = 2131297437;

    public static final int split_action_bar = 2131297438;

    public static final int src_atop = 2131297441;

    public static final int src_in = 2131297442;

    public static final int src_over = 2131297443;

    public static final int start = 2131297446;

    public static final int status_bar_latest_event_content = 2131297448;

    public static final int submenuarrow = 2131297451;

    public static final int submit_area = 2131297452;

    public static final int tabMode = 2131297465;

    public static final int tag_transition_group = 2131297473;

    public static final int tag_unhandled_key_event_manager = 2131297474;

    public static final int tag_unhandled_key_listeners = 2131297475;

    public static final int text = 2131297478;

    public static final int text2 = 2131297479;

    public static final int textSpacerNoButtons = 2131297481;

    public static final int textSpacerNoTitle = 2131297482;

    public static final int textWatcher = 2131297485;

    public static final int time = 2131297493;

    public static final int title = 2131297496;

    public static final int titleDividerNoCustom = 2131297498;

    public static final int title_template = 2131297502;

    public static final int top = 2131297512;

    public static final int topPanel = 2131297513;

    public static final int tv = 2131297521;

    public static final int tv_list = 2131297600;

    public static final int tv_msg = 2131297605;

    public static final int uniform = 2131297671;

    public static final int up = 2131297673;

    public static final int v_list_load = 2131297689;

    public static final int wrap_content = 2131297843;

    /**
     * This is the largest value, 2131297844, which is 16185803 below Integer.MAX_VALUE
     * (2147483647); int arithmetic adding more than that to it overflows to a negative number.
     */
    public static final int wv = 2131297844;
}
