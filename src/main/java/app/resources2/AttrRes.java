/*
 * Maps attribute names to int identifier constants: a few theme colour names, a large droid_
 * group, an srb_ group whose names concern stars and rating, and text and widget colour names.
 * Every field is static, final and set from a literal, so each is a compile-time constant that
 * javac inlines into its readers and that can serve as a switch case label. Declaration order,
 * name order and value order agree throughout the class, each value being greater than the one
 * before it.
 */
package app.resources2;

/**
 * Declared abstract, so new AttrRes() is rejected by the compiler; there are no instance members,
 * and readers use AttrRes.name directly.
 */
public abstract class AttrRes
{
	/**
	 * The first eleven values are not consecutive: 2130968838, 2130968844 to 2130968850,
	 * 2130968852, 2130968853 and 2130968856 to 2130968887 are not assigned here, so no id in this
	 * group can be found by counting from a neighbour.
	 */
	public static final int colorAccentLight = 2130968836;
	public static final int colorBackground = 2130968837;
	/**
	 * The Inverse offset is not uniform: colorBackground (2130968837) and colorBackgroundInverse
	 * (2130968839) differ by 2, whereas colorBackgroundPrimary and its Inverse (2130968840,
	 * 2130968841) differ by 1, so an Inverse id must be read from its own field.
	 */
	public static final int colorBackgroundInverse = 2130968839;
	public static final int colorBackgroundPrimary = 2130968840;
	public static final int colorBackgroundPrimaryInverse = 2130968841;
	public static final int colorBackgroundSecondary = 2130968842;
	public static final int colorBackgroundSecondaryInverse = 2130968843;
	public static final int colorDivider = 2130968851;
	public static final int colorIcon = 2130968854;
	public static final int colorIconInverse = 2130968855;
	/**
	 * colorRipple sits 33 above colorIconInverse, the widest gap in this leading group.
	 */
	public static final int colorRipple = 2130968888;
	/**
	 * The droid_ group runs without gaps from 2130969035 here to 2130969168 at droid_width, 134
	 * constants, so each value is 2130969035 plus the field's zero-based position in the group;
	 * droid_angle, fourth, is 2130969035 + 3 = 2130969038.
	 */
	public static final int droid_activeColor = 2130969035;
	public static final int droid_activeTintLeft = 2130969036;
	public static final int droid_activeTintRight = 2130969037;
	public static final int droid_angle = 2130969038;
	public static final int droid_animDuration = 2130969039;
	public static final int droid_applyColorFilter = 2130969040;
	public static final int droid_arrowAngle = 2130969041;
	public static final int droid_arrowCenter = 2130969042;
	public static final int droid_arrowHeight = 2130969043;
	public static final int droid_arrowLocation = 2130969044;
	public static final int droid_arrowPosition = 2130969045;
	public static final int droid_arrowWidth = 2130969046;
	public static final int droid_autoProgress = 2130969047;
	public static final int droid_background = 2130969048;
	public static final int droid_backgroundColor = 2130969049;
	public static final int droid_barSize = 2130969050;
	public static final int droid_barWeight = 2130969051;
	public static final int droid_borderColor = 2130969052;
	public static final int droid_borderWidth = 2130969053;
	public static final int droid_bottomTextSize = 2130969054;
	public static final int droid_buttonMarginLeft = 2130969055;
	public static final int droid_buttonMarginRight = 2130969056;
	public static final int droid_buttonPosition = 2130969057;
	public static final int droid_buttonText = 2130969058;
	public static final int droid_buttonType = 2130969059;
	public static final int droid_checkCharactersCountAtBeginning = 2130969060;
	public static final int droid_clearButton = 2130969061;
	public static final int droid_closeIcon = 2130969062;
	public static final int droid_collapseDrawable = 2130969063;
	public static final int droid_color = 2130969064;
	public static final int droid_colors = 2130969065;
	public static final int droid_cornerRadius = 2130969066;
	public static final int droid_curvature = 2130969067;
	public static final int droid_defaultSelection = 2130969068;
	public static final int droid_defaultValue = 2130969069;
	public static final int droid_diameter = 2130969070;
	public static final int droid_direction = 2130969071;
	public static final int droid_disabledBackgroundColor = 2130969072;
	public static final int droid_disabledColor = 2130969073;
	public static final int droid_drawable = 2130969074;
	public static final int droid_drawableTint = 2130969075;
	public static final int droid_emptyColor = 2130969076;
	public static final int droid_end = 2130969077;
	public static final int droid_errorColor = 2130969078;
	public static final int droid_expandDrawable = 2130969079;
	public static final int droid_finalNumber = 2130969080;
	/**
	 * The seven floatingLabel names take 2130969081 through 2130969087 in a row.
	 */
	public static final int droid_floatingLabel = 2130969081;
	public static final int droid_floatingLabelAlpha = 2130969082;
	public static final int droid_floatingLabelAlwaysShown = 2130969083;
	public static final int droid_floatingLabelAnimating = 2130969084;
	public static final int droid_floatingLabelText = 2130969085;
	public static final int droid_floatingLabelTextColor = 2130969086;
	public static final int droid_floatingLabelTextSize = 2130969087;
	public static final int droid_fontWeight = 2130969088;
	public static final int droid_gap = 2130969089;
	public static final int droid_gravity = 2130969090;
	public static final int droid_height = 2130969091;
	public static final int droid_helperText = 2130969092;
	public static final int droid_helperTextAlwaysShown = 2130969093;
	public static final int droid_helperTextColor = 2130969094;
	public static final int droid_hideUnderline = 2130969095;
	public static final int droid_hintTextColor = 2130969096;
	public static final int droid_hintTextSize = 2130969097;
	public static final int droid_icon = 2130969098;
	public static final int droid_iconColor = 2130969099;
	/**
	 * droid_iconLeft (2130969100) and droid_iconRight (2130969102) are two apart because
	 * droid_iconPadding sorts between them and takes 2130969101; name order, not the Left and
	 * Right pairing, sets the spacing.
	 */
	public static final int droid_iconLeft = 2130969100;
	public static final int droid_iconPadding = 2130969101;
	public static final int droid_iconRight = 2130969102;
	public static final int droid_iconSize = 2130969103;
	public static final int droid_inactiveColor = 2130969104;
	public static final int droid_inactiveTintLeft = 2130969105;
	public static final int droid_inactiveTintRight = 2130969106;
	/**
	 * Name order puts droid_finalNumber (2130969080) 27 below droid_initialNumber (2130969107);
	 * the values carry no relation beyond that order.
	 */
	public static final int droid_initialNumber = 2130969107;
	public static final int droid_interpolator = 2130969108;
	public static final int droid_interval = 2130969109;
	public static final int droid_isDeletable = 2130969110;
	public static final int droid_isRangeBar = 2130969111;
	public static final int droid_layout = 2130969112;
	public static final int droid_leftColor = 2130969113;
	public static final int droid_lineColor = 2130969114;
	public static final int droid_lineWeight = 2130969115;
	public static final int droid_loadedColor = 2130969116;
	public static final int droid_maxCharacters = 2130969117;
	public static final int droid_maxCollapsedLines = 2130969118;
	public static final int droid_maxProgress = 2130969119;
	public static final int droid_menuAnchor = 2130969120;
	public static final int droid_minBottomTextLines = 2130969121;
	public static final int droid_minCharacters = 2130969122;
	public static final int droid_normalColor = 2130969123;
	public static final int droid_padding = 2130969124;
	public static final int droid_pinAlwaysShown = 2130969125;
	public static final int droid_pinColor = 2130969126;
	public static final int droid_pinRadius = 2130969127;
	public static final int droid_progress = 2130969128;
	public static final int droid_radius = 2130969129;
	public static final int droid_rightColor = 2130969130;
	public static final int droid_rippleColor = 2130969131;
	public static final int droid_secondaryProgress = 2130969132;
	public static final int droid_selectorColor = 2130969133;
	public static final int droid_selectorSize = 2130969134;
	public static final int droid_showButton = 2130969135;
	public static final int droid_showHour = 2130969136;
	public static final int droid_showMinutes = 2130969137;
	public static final int droid_showSeconds = 2130969138;
	public static final int droid_singleLineEllipsis = 2130969139;
	public static final int droid_size = 2130969140;
	public static final int droid_slantedLength = 2130969141;
	public static final int droid_slantedMode = 2130969142;
	public static final int droid_start = 2130969143;
	public static final int droid_strokeColor = 2130969144;
	public static final int droid_strokeSize = 2130969145;
	public static final int droid_textColor = 2130969146;
	/**
	 * Each Left name and its Right counterpart are three apart, for example droid_textLeftColor
	 * 2130969149 and droid_textRightColor 2130969152.
	 */
	public static final int droid_textLeft = 2130969147;
	public static final int droid_textLeftClickColor = 2130969148;
	public static final int droid_textLeftColor = 2130969149;
	public static final int droid_textRight = 2130969150;
	public static final int droid_textRightClickColor = 2130969151;
	public static final int droid_textRightColor = 2130969152;
	public static final int droid_themeMode = 2130969153;
	public static final int droid_thumbColor = 2130969154;
	public static final int droid_thumbColorLeft = 2130969155;
	public static final int droid_thumbColorRight = 2130969156;
	public static final int droid_thumbElevation = 2130969157;
	public static final int droid_thumbRadius = 2130969158;
	public static final int droid_tickColor = 2130969159;
	public static final int droid_tickHeight = 2130969160;
	public static final int droid_trackColor = 2130969161;
	public static final int droid_trackSize = 2130969162;
	public static final int droid_underlineColor = 2130969163;
	public static final int droid_unitText = 2130969164;
	public static final int droid_unitTextColor = 2130969165;
	public static final int droid_unitTextSize = 2130969166;
	public static final int droid_validateOnFocusLost = 2130969167;
	/**
	 * droid_width closes the run at 2130969168; the next constant, srb_backgroundColor, is 712
	 * higher.
	 */
	public static final int droid_width = 2130969168;
	/**
	 * The srb_ group is another gapless run of 19 values, 2130969880 through 2130969898 at
	 * srb_stepSize.
	 */
	public static final int srb_backgroundColor = 2130969880;
	public static final int srb_borderColor = 2130969881;
	public static final int srb_drawBorderEnabled = 2130969882;
	public static final int srb_fillColor = 2130969883;
	public static final int srb_gravity = 2130969884;
	public static final int srb_isIndicator = 2130969885;
	public static final int srb_maxStarSize = 2130969886;
	public static final int srb_numberOfStars = 2130969887;
	public static final int srb_pressedBackgroundColor = 2130969888;
	public static final int srb_pressedBorderColor = 2130969889;
	public static final int srb_pressedFillColor = 2130969890;
	public static final int srb_pressedStarBackgroundColor = 2130969891;
	public static final int srb_rating = 2130969892;
	public static final int srb_starBackgroundColor = 2130969893;
	public static final int srb_starBorderWidth = 2130969894;
	public static final int srb_starCornerRadius = 2130969895;
	/**
	 * srb_starSize precedes srb_starsSeparation because uppercase S orders before lowercase s in a
	 * character-by-character comparison, and their values 2130969896 and 2130969897 follow the
	 * same order.
	 */
	public static final int srb_starSize = 2130969896;
	public static final int srb_starsSeparation = 2130969897;
	public static final int srb_stepSize = 2130969898;
	/**
	 * The textColor names skip 2130970088 between textColorPrimaryInverse and textColorSecondary,
	 * so, as with colorBackground, offsets between neighbouring names are not fixed.
	 */
	public static final int textColorDisabled = 2130970084;
	public static final int textColorDisabledInverse = 2130970085;
	public static final int textColorPrimary = 2130970086;
	public static final int textColorPrimaryInverse = 2130970087;
	public static final int textColorSecondary = 2130970089;
	public static final int textColorSecondaryInverse = 2130970090;
	/**
	 * The two widgetColorDisabled values, 2130970234 and 2130970235, are the largest in the class.
	 */
	public static final int widgetColorDisabled = 2130970234;
	public static final int widgetColorDisabledInverse = 2130970235;
}
