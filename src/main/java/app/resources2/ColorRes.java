/*
 * Maps colour names to int identifier constants: plain colours, theme colours, a block of utils_
 * colours and two switch selectors. As in the other constant classes, each field is a compile-time
 * constant that javac inlines into its readers, so a changed value reaches them only after they
 * are recompiled.
 */
package app.resources2;

public abstract class ColorRes
{
	public static final int black = 2131099683;
	public static final int colorAccent = 2131099702;
	public static final int colorPrimary = 2131099709;
	public static final int colorPrimaryDark = 2131099710;
    public static final int color_go_pro = 2131099715;
    public static final int color_high = 2131099716;
    public static final int color_ideal = 2131099717;
    public static final int color_less = 2131099718;
    /**
     * The color_ values skip 2131099719 between color_less and color_very_high.
     */
    public static final int color_very_high = 2131099720;
	public static final int transparent = 2131100657;
	/**
	 * From utils_accent to utils_toast_background the 31 values are consecutive, 2131100658 to
	 * 2131100688, with transparent just below at 2131100657 and white just above at 2131100689.
	 */
	public static final int utils_accent = 2131100658;
	public static final int utils_accent_light = 2131100659;
	public static final int utils_background = 2131100660;
	public static final int utils_background_inverse = 2131100661;
	public static final int utils_background_primary = 2131100662;
	public static final int utils_background_primary_inverse = 2131100663;
	public static final int utils_background_secondary = 2131100664;
	public static final int utils_background_secondary_inverse = 2131100665;
	public static final int utils_background_shadow = 2131100666;
	public static final int utils_disabled_text = 2131100667;
	public static final int utils_disabled_text_inverse = 2131100668;
	public static final int utils_disabled_widget = 2131100669;
	public static final int utils_disabled_widget_inverse = 2131100670;
	public static final int utils_divider = 2131100671;
	public static final int utils_edit_text_error = 2131100672;
	public static final int utils_icon_color = 2131100673;
	public static final int utils_icon_color_inverse = 2131100674;
	public static final int utils_notification_background = 2131100675;
	public static final int utils_overlay = 2131100676;
	public static final int utils_primary = 2131100677;
	public static final int utils_primary_dark = 2131100678;
	public static final int utils_primary_text = 2131100679;
	public static final int utils_primary_text_inverse = 2131100680;
	public static final int utils_ripple = 2131100681;
	public static final int utils_secondary_text = 2131100682;
	public static final int utils_secondary_text_inverse = 2131100683;
	public static final int utils_switch_thumb_off = 2131100684;
	public static final int utils_switch_thumb_off_inverse = 2131100685;
	public static final int utils_switch_track_off = 2131100686;
	public static final int utils_switch_track_off_inverse = 2131100687;
	public static final int utils_toast_background = 2131100688;
	public static final int white = 2131100689;
	/**
	 * These two are declared after white although their values, 2131100643 and 2131100644, are
	 * lower than transparent's, so in this class declaration order does not follow value order.
	 */
	public static final int selector_switch_thumb = 2131100643;
	public static final int selector_switch_track = 2131100644;
}
