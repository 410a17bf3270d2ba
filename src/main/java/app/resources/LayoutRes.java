/*
 * Maps each named layout entry to a fixed int identifier that other code passes where a layout is
 * requested by number. All values carry 0x7f0c in their upper sixteen bits, apart from the 0x7f08
 * and 0x7f10 tables, so a number from this table never equals a drawable or string identifier.
 * Even so, the compiler cannot stop an int from one table being passed where another is expected.
 * As compile-time constants the values are copied into callers at build time.
 */
package app.resources;

public final class LayoutRes
{
	public static final int	abc_action_bar_title_item		= 0x7f0c0000;
	public static final int	abc_action_bar_up_container		= 0x7f0c0001;
	public static final int	abc_action_menu_item_layout		= 0x7f0c0002;
	public static final int	abc_action_menu_layout			= 0x7f0c0003;
	public static final int	abc_action_mode_bar			= 0x7f0c0004;
	public static final int	abc_action_mode_close_item_material	= 0x7f0c0005;
	public static final int	abc_activity_chooser_view		= 0x7f0c0006;
	public static final int	abc_activity_chooser_view_list_item	= 0x7f0c0007;
	public static final int	abc_alert_dialog_button_bar_material	= 0x7f0c0008;
	public static final int	abc_alert_dialog_material		= 0x7f0c0009;
	public static final int	abc_alert_dialog_title_material		= 0x7f0c000a;
	public static final int	abc_cascading_menu_item_layout		= 0x7f0c000b;
	public static final int	abc_dialog_title_material		= 0x7f0c000c;
	public static final int	abc_expanded_menu_layout		= 0x7f0c000d;
	public static final int	abc_list_menu_item_checkbox		= 0x7f0c000e;
	public static final int	abc_list_menu_item_icon			= 0x7f0c000f;
	public static final int	abc_list_menu_item_layout		= 0x7f0c0010;
	public static final int	abc_list_menu_item_radio		= 0x7f0c0011;
	public static final int	abc_popup_menu_header_item_layout	= 0x7f0c0012;
	public static final int	abc_popup_menu_item_layout		= 0x7f0c0013;
	public static final int	abc_screen_content_include		= 0x7f0c0014;
	public static final int	abc_screen_simple			= 0x7f0c0015;
	public static final int	abc_screen_simple_overlay_action_mode	= 0x7f0c0016;
	public static final int	abc_screen_toolbar			= 0x7f0c0017;
	public static final int	abc_search_dropdown_item_icons_2line	= 0x7f0c0018;
	public static final int	abc_search_view				= 0x7f0c0019;
	public static final int	abc_select_dialog_material		= 0x7f0c001a;
	public static final int	abc_tooltip				= 0x7f0c001b;
	/**
	 * Values run consecutively from 0x0000 to 0x001b above, then jump to 0x00f9 here, so the table
	 * cannot be treated as a dense, zero-based index range.
	 */
	public static final int	custom_dialog				= 0x7f0c00f9;
	public static final int	notification_action			= 0x7f0c01e7;
	public static final int	notification_action_tombstone		= 0x7f0c01e8;
	/**
	 * Even within one name group the low half skips, from 0x01e8 to 0x01ef here, and again from
	 * 0x01f0 to 0x01f4 two lines down.
	 */
	public static final int	notification_template_custom_big	= 0x7f0c01ef;
	public static final int	notification_template_icon_group	= 0x7f0c01f0;
	public static final int	notification_template_part_chronometer	= 0x7f0c01f4;
	public static final int	notification_template_part_time		= 0x7f0c01f5;
	public static final int	select_dialog_item_material		= 0x7f0c01fc;
	public static final int	select_dialog_multichoice_material	= 0x7f0c01fd;
	public static final int	select_dialog_singlechoice_material	= 0x7f0c01fe;
	public static final int	support_simple_spinner_dropdown_item	= 0x7f0c0202;
}
