/*
 * Holds fixed integer identifiers for nine named string arrays. They are public compile-time
 * constants, and nothing here computes or checks them.
 */
package app.databinding.base;

public final class ArrayResIds {
    public static final int chinese_week_string_array = 2130903042;
    public static final int lunar_first_of_month = 2130903045;
    public static final int lunar_str = 2130903046;
    public static final int month_string_array = 2130903048;
    public static final int solar_festival = 2130903049;
    public static final int solar_term = 2130903050;
    public static final int special_festivals = 2130903051;
    public static final int tradition_festival = 2130903054;
    public static final int year_view_week_string_array = 2130903055;
}
