package app.resources2;

import com.obdeto.weightlosscoach.R;

/**
 * The styleable arrays and indexes the widgets read, aliasing the R.styleable entries made from
 * res/values/attrs.xml.
 */
public abstract class StyleableIds
{
	public static final int[] ValriMex = R.styleable.ValriMex;
	public static final int ValriMex_android_enabled = R.styleable.ValriMex_android_enabled;
	public static final int ValriMex_android_textSize = R.styleable.ValriMex_android_textSize;
	public static final int ValriMex_android_textColor = R.styleable.ValriMex_android_textColor;
	public static final int ValriMex_android_text = R.styleable.ValriMex_android_text;
	public static final int ValriMex_android_hint = R.styleable.ValriMex_android_hint;
	public static final int ValriMex_android_labelTextSize = R.styleable.ValriMex_android_labelTextSize;
	public static final int ValriMex_droid_backgroundColor = R.styleable.ValriMex_droid_backgroundColor;
	public static final int ValriMex_droid_color = R.styleable.ValriMex_droid_color;
	public static final int ValriMex_droid_cornerRadius = R.styleable.ValriMex_droid_cornerRadius;
	public static final int ValriMex_droid_fontWeight = R.styleable.ValriMex_droid_fontWeight;
	public static final int ValriMex_droid_icon = R.styleable.ValriMex_droid_icon;
	public static final int ValriMex_droid_iconColor = R.styleable.ValriMex_droid_iconColor;
	public static final int ValriMex_droid_iconLeft = R.styleable.ValriMex_droid_iconLeft;
	public static final int ValriMex_droid_iconRight = R.styleable.ValriMex_droid_iconRight;
	public static final int ValriMex_droid_inactiveColor = R.styleable.ValriMex_droid_inactiveColor;
	public static final int ValriMex_droid_padding = R.styleable.ValriMex_droid_padding;
	public static final int ValriMex_droid_radius = R.styleable.ValriMex_droid_radius;
	public static final int ValriMex_droid_size = R.styleable.ValriMex_droid_size;
	public static final int ValriMex_droid_themeMode = R.styleable.ValriMex_droid_themeMode;
	public static final int ValriMex_droid_unitText = R.styleable.ValriMex_droid_unitText;
	public static final int ValriMex_droid_unitTextColor = R.styleable.ValriMex_droid_unitTextColor;
	public static final int ValriMex_droid_unitTextSize = R.styleable.ValriMex_droid_unitTextSize;

	public static final int[] ScaleView = R.styleable.ScaleView;

	public static final int[] DroidButton = R.styleable.DroidButton;
	public static final int DroidButton_droid_buttonType = R.styleable.DroidButton_droid_buttonType;

	public static final int[] DroidArcLayout = R.styleable.DroidArcLayout;
	public static final int DroidArcLayout_droid_curvature = R.styleable.DroidArcLayout_droid_curvature;
	public static final int DroidArcLayout_droid_gravity = R.styleable.DroidArcLayout_droid_gravity;

	public static final int[] DroidProgressView = R.styleable.DroidProgressView;
	public static final int DroidProgressView_droid_autoProgress = R.styleable.DroidProgressView_droid_autoProgress;

	public static final int[] DroidTimerView = R.styleable.DroidTimerView;
	public static final int DroidTimerView_droid_showHour = R.styleable.DroidTimerView_droid_showHour;
	public static final int DroidTimerView_droid_showMinutes = R.styleable.DroidTimerView_droid_showMinutes;
	public static final int DroidTimerView_droid_showSeconds = R.styleable.DroidTimerView_droid_showSeconds;
}
