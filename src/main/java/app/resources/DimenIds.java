/*
 * Dimension names mapped to fixed integer identifiers, held as public static final constants for
 * code that asks for a dimension by identifier rather than by a literal size. The fields are
 * compile-time constants, so the compiler copies each value into every class that reads it, and
 * changing a value here has no effect until those classes are recompiled too.
 */
package app.resources;

/**
 * Dimension definitions.
 * They work like reference IDs (@*)
 */
public abstract class DimenIds {
    /**
     * Button inset, button padding and control corner entries carry a compat prefix and take
     * consecutive identifiers, each one higher than the last.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07005a;
    public static final int compat_button_inset_vertical_material = 0x7f07005b;
    public static final int compat_button_padding_horizontal_material = 0x7f07005c;
    public static final int compat_button_padding_vertical_material = 0x7f07005d;
    public static final int compat_control_corner_material = 0x7f07005e;
    public static final int compat_notification_large_icon_max_height = 0x7f07005f;
    public static final int compat_notification_large_icon_max_width = 0x7f070060;
    /**
     * The drawer elevation entry follows straight after the compat block, and the identifiers then
     * jump to the notification group below.
     */
    public static final int def_drawer_elevation = 0x7f070061;
    /**
     * The notification entries form one unbroken run of identifiers, one for each value from the
     * action icon size through the top pad for large text.
     */
    public static final int notification_action_icon_size = 0x7f070451;
    public static final int notification_action_text_size = 0x7f070452;
    public static final int notification_big_circle_margin = 0x7f070453;
    public static final int notification_content_margin_start = 0x7f070454;
    public static final int notification_large_icon_height = 0x7f070455;
    public static final int notification_large_icon_width = 0x7f070456;
    public static final int notification_main_column_padding_top = 0x7f070457;
    public static final int notification_media_narrow_margin = 0x7f070458;
    public static final int notification_right_icon_size = 0x7f070459;
    public static final int notification_right_side_padding_top = 0x7f07045a;
    public static final int notification_small_icon_background_padding = 0x7f07045b;
    public static final int notification_small_icon_size_as_large = 0x7f07045c;
    public static final int notification_subtext_size = 0x7f07045d;
    public static final int notification_top_pad = 0x7f07045e;
    public static final int notification_top_pad_large_text = 0x7f07045f;
}
