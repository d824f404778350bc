/*
 * Holds int ids named for layouts as public static final fields in an abstract class with no
 * methods, so callers only ever read the fields statically. Names fall into prefix groups
 * (dialog_, header_, layout_, row_, widget_), and each group occupies its own ascending run.
 * Values rise with declaration order and with alphabetical name order, from 2131492912 to
 * 2131493086, and no two fields share a value.
 */
package app.resources2;

/**
 * Being abstract stops instantiation with new, though with no declared constructor it can still be
 * subclassed; no instance is ever needed because every member is static.
 */
public abstract class LayoutResourceIds {

    /**
     * Each initializer is a constant expression, so the field is a compile-time constant that Java
     * copies into every class reading it; a changed value reaches those classes only once they are
     * recompiled.
     */
    public static final int dialog_bottom_sheet = 2131492912;

    public static final int dialog_button_bar = 2131492913;

    public static final int dialog_custom_view = 2131492915;

    public static final int dialog_date_picker = 2131492916;

    public static final int dialog_full_screen = 2131492917;

    public static final int dialog_month_year_picker = 2131492919;

    public static final int dialog_rate_application = 2131492920;

    public static final int dialog_repeat_days = 2131492921;

    public static final int dialog_simple_alert = 2131492922;

    public static final int dialog_time_picker = 2131492923;

    /**
     * This id and dialog_time_picker (2131492923) differ by one and are separate ids; both are
     * plain int, so using one in place of the other compiles without any warning.
     */
    public static final int dialog_time_picker_2 = 2131492924;

    public static final int header_date_picker_dialog = 2131492927;

    public static final int header_time_picker_dialog = 2131492929;

    public static final int layout_basic_activity = 2131492937;

    public static final int layout_billing_activity = 2131492938;

    public static final int layout_crop_image = 2131492941;

    public static final int layout_feedback = 2131492954;

    public static final int layout_help = 2131492956;

    public static final int layout_intent_picker = 2131492957;

    public static final int layout_navigation_activity = 2131492959;

    /**
     * The row_ run begins at 2131493037, above layout_navigation_activity at 2131492959, so the
     * prefix groups never interleave by value.
     */
    public static final int row_date_picker_year = 2131493037;

    public static final int row_navigation_group = 2131493043;

    public static final int row_navigation_item = 2131493044;

    public static final int row_search_view_list_item = 2131493046;

    public static final int row_simple_spinner_item = 2131493049;

    public static final int row_steppers_view_item = 2131493050;

    public static final int widget_calendar_day = 2131493057;

    public static final int widget_calendar_week = 2131493058;

    public static final int widget_chart_marker = 2131493059;

    public static final int widget_chip = 2131493060;

    public static final int widget_count_down_view = 2131493061;

    public static final int widget_crop_image_view = 2131493062;

    public static final int widget_date_picker_month = 2131493063;

    public static final int widget_date_time_view = 2131493064;

    public static final int widget_empty_state = 2131493065;

    public static final int widget_expandable_text_layout = 2131493066;

    public static final int widget_expansion_panel = 2131493067;

    public static final int widget_intent_picker_item = 2131493068;

    public static final int widget_linear_progress = 2131493070;

    public static final int widget_navigation_drawer = 2131493071;

    public static final int widget_notification = 2131493072;

    /**
     * A separate id from widget_notification (2131493072), one above it; neither value stands in
     * for the other.
     */
    public static final int widget_notification_big = 2131493073;

    public static final int widget_number_button = 2131493076;

    public static final int widget_number_check_box = 2131493077;

    public static final int widget_number_progress_view = 2131493078;

    public static final int widget_number_range_button = 2131493079;

    public static final int widget_search_bar = 2131493081;

    /**
     * Distinct from widget_search_bar (2131493081), which sits one below it.
     */
    public static final int widget_search_bar_expanded = 2131493082;

    public static final int widget_toast = 2131493083;

    public static final int widget_toolbar = 2131493084;

    public static final int widget_toolbar_with_progress = 2131493085;

    /**
     * Largest id in the class, so every value here lies in 2131492912 to 2131493086, below the
     * smallest id in MenuResourceIds (2131623937).
     */
    public static final int widget_value_unit_view = 2131493086;

}
