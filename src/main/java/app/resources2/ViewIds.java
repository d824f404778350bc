/*
 * Declares named int constants whose names refer to views and menu actions, plus a few option
 * words such as bold, dark or top. They are gathered in an abstract class with no methods or
 * instance state. Every value carries the upper sixteen bits 0x7f09, so none can equal a constant
 * in the size or image classes. Within the class the values rise strictly as the names go in
 * character-code order. As literal compile-time constants they are copied into each referencing
 * class when it is compiled, and they can serve as switch case labels.
 */
package app.resources2;

/**
 * There is nothing to construct here. Read the fields through the class name.
 */
public abstract class ViewIds {
	/**
	 * Names that begin with a capital letter come first because uppercase precedes lowercase in
	 * character codes. 'C' is 0x43 and 'a' is 0x61, so CropOverlayView (0x7f090004) sorts before
	 * action_back (0x7f09003a).
	 */
	public static final int CropOverlayView = 0x7f090004;
	public static final int CropProgressBar = 0x7f090005;
	public static final int ImageView_image = 0x7f090007;
	public static final int action_back = 0x7f09003a;
	public static final int action_delete = 0x7f090045;
	public static final int action_search = 0x7f090051;
	public static final int action_share = 0x7f090053;
	public static final int action_view = 0x7f090057;
	public static final int action_voice = 0x7f090058;
	public static final int add = 0x7f09005b;
	public static final int appBarLayout = 0x7f090069;
	public static final int app_toolbar = 0x7f09006a;
	public static final int arrow_back = 0x7f09006c;
	public static final int arrow_forward = 0x7f09006d;
	public static final int banner_ads = 0x7f09007c;
	public static final int bold = 0x7f090084;
	public static final int bottom = 0x7f090085;
	public static final int button_accept = 0x7f090093;
	public static final int button_cancel = 0x7f090094;
	public static final int center = 0x7f090099;
	public static final int checkbox = 0x7f0900a5;
	public static final int chip_background = 0x7f0900a7;
	public static final int chip_icon = 0x7f0900a8;
	public static final int chip_text = 0x7f0900a9;
	public static final int container = 0x7f0900b8;
	public static final int content = 0x7f0900bc;
	public static final int content_dialog = 0x7f0900be;
	public static final int counter = 0x7f0900c6;
	public static final int cropImageView = 0x7f0900ca;
	public static final int currentNumber = 0x7f0900cb;
	public static final int custom_header = 0x7f0900d0;
	public static final int dark = 0x7f0900d2;
	public static final int date = 0x7f0900d3;
	public static final int date_day_picker_view = 0x7f0900d4;
	public static final int date_header_view = 0x7f0900d6;
	public static final int date_view = 0x7f0900d9;
	public static final int date_year_picker_view = 0x7f0900da;
	/**
	 * day0 through day6 are seven consecutive values, 0x7f0900db to 0x7f0900e1, so day0 plus an
	 * index from 0 to 6 gives the matching field. That holds only as long as these values stay
	 * unchanged and no field between them is added.
	 */
	public static final int day0 = 0x7f0900db;
	public static final int day1 = 0x7f0900dc;
	public static final int day2 = 0x7f0900dd;
	public static final int day3 = 0x7f0900de;
	public static final int day4 = 0x7f0900df;
	public static final int day5 = 0x7f0900e0;
	public static final int day6 = 0x7f0900e1;
	public static final int decrement = 0x7f0900ea;
	public static final int delete_icon = 0x7f0900ed;
	public static final int description1 = 0x7f0900f1;
	public static final int description2 = 0x7f0900f2;
	public static final int dialog_root = 0x7f0900f9;
	public static final int dialog_toolbar = 0x7f0900fa;
	public static final int drawer_layout = 0x7f09010f;
	public static final int droid_root_container = 0x7f090110;
	public static final int empty_state_button = 0x7f09011e;
	public static final int empty_state_icon = 0x7f09011f;
	public static final int empty_state_text = 0x7f090120;
	public static final int expand_collapse = 0x7f090131;
	public static final int expand_collapse_container = 0x7f090132;
	public static final int expandable_text = 0x7f090133;
	public static final int feedbackText = 0x7f090137;
	public static final int finalNumber = 0x7f09013c;
	public static final int flat = 0x7f090143;
	public static final int frame_container = 0x7f09014c;
	/**
	 * The weekday names are spread through the alphabet, for example friday at 0x7f09014d and
	 * monday at 0x7f0901d4. Unlike day0 to day6, they are neither in week order nor consecutive.
	 */
	public static final int friday = 0x7f09014d;
	public static final int grid = 0x7f090158;
	public static final int header = 0x7f09015d;
	public static final int header_container = 0x7f09015e;
	public static final int header_day = 0x7f09015f;
	public static final int header_divider = 0x7f090160;
	public static final int header_hour = 0x7f090161;
	public static final int header_minute = 0x7f090162;
	public static final int header_month = 0x7f090163;
	public static final int header_year = 0x7f090165;
	public static final int highlight = 0x7f090169;
	public static final int horizontal_flip = 0x7f09016e;
	/**
	 * hours, hours_stub and hours_unit take three consecutive values, 0x7f090170 to 0x7f090172.
	 * minutes and seconds repeat that pattern starting at 0x7f0901d1 and 0x7f0902b3. The three
	 * groups lie far apart, so no fixed offset leads from hours to minutes or seconds.
	 */
	public static final int hours = 0x7f090170;
	public static final int hours_stub = 0x7f090171;
	public static final int hours_unit = 0x7f090172;
	public static final int icon = 0x7f090174;
	public static final int icon_date_view = 0x7f090176;
	public static final int icon_time_view = 0x7f090179;
	public static final int icon_view = 0x7f09017a;
	public static final int increment = 0x7f090181;
	public static final int label = 0x7f09018e;
	public static final int layout = 0x7f090192;
	public static final int layout_background = 0x7f090193;
	public static final int layout_progress = 0x7f090194;
	public static final int layout_progress_holder = 0x7f090195;
	public static final int layout_secondary_progress = 0x7f090196;
	public static final int left = 0x7f090197;
	public static final int left_bottom = 0x7f090199;
	public static final int left_bottom_triangle = 0x7f09019a;
	public static final int left_triangle = 0x7f09019b;
	public static final int light = 0x7f09019d;
	public static final int marker = 0x7f0901aa;
	public static final int max = 0x7f0901c4;
	public static final int menu_crop = 0x7f0901ca;
	public static final int menu_rate_app = 0x7f0901cb;
	public static final int minutes = 0x7f0901d1;
	public static final int minutes_stub = 0x7f0901d2;
	public static final int minutes_unit = 0x7f0901d3;
	public static final int monday = 0x7f0901d4;
	public static final int month = 0x7f0901d5;
	public static final int month_page_adapter = 0x7f0901dc;
	public static final int month_view_pager = 0x7f0901de;
	/**
	 * nav_groupExpandedIndicator sorts before nav_group_itemIcon because 'E' (0x45) is below '_'
	 * (0x5f). The seven nav_ fields run without a gap from 0x7f0901fb to 0x7f090201.
	 */
	public static final int nav_groupExpandedIndicator = 0x7f0901fb;
	public static final int nav_group_itemIcon = 0x7f0901fc;
	public static final int nav_group_itemText = 0x7f0901fd;
	public static final int nav_itemContainer = 0x7f0901fe;
	public static final int nav_itemIcon = 0x7f0901ff;
	public static final int nav_itemText = 0x7f090200;
	public static final int nav_subContainer = 0x7f090201;
	public static final int navigation_view = 0x7f09021f;
	public static final int negative_button = 0x7f090222;
	public static final int never_ask_again = 0x7f090227;
	public static final int none = 0x7f09022f;
	public static final int normal = 0x7f090230;
	public static final int number = 0x7f090237;
	public static final int positive_button = 0x7f09026b;
	public static final int progress = 0x7f090272;
	public static final int progress_container = 0x7f090274;
	public static final int progress_view = 0x7f090276;
	public static final int raised = 0x7f090279;
	public static final int regular = 0x7f09027d;
	public static final int right = 0x7f090284;
	public static final int right_bottom = 0x7f090286;
	public static final int right_bottom_triangle = 0x7f090287;
	public static final int right_triangle = 0x7f09028a;
	public static final int rotate_left = 0x7f09028c;
	public static final int rotate_right = 0x7f09028d;
	public static final int rounded_view = 0x7f09028f;
	public static final int saturday = 0x7f090291;
	public static final int search = 0x7f09029f;
	public static final int search_box = 0x7f0902a2;
	public static final int search_box_collapsed = 0x7f0902a3;
	public static final int search_edit_text = 0x7f0902a7;
	public static final int search_expanded_box = 0x7f0902a8;
	public static final int search_expanded_content = 0x7f0902a9;
	public static final int search_expanded_root = 0x7f0902aa;
	public static final int search_hint_collapsed = 0x7f0902ac;
	public static final int search_view_container = 0x7f0902b0;
	public static final int secondary_drawer = 0x7f0902b2;
	public static final int seconds = 0x7f0902b3;
	public static final int seconds_stub = 0x7f0902b4;
	public static final int seconds_unit = 0x7f0902b5;
	public static final int sectioning_adapter_tag_key_view_viewholder = 0x7f0902b6;
	public static final int selected_background = 0x7f0902b9;
	/**
	 * Camel-case and underscore names share one ordering. selected_background (0x7f0902b9)
	 * precedes sendEmail (0x7f0902bc) because 'l' sorts before 'n', and letter case only matters
	 * once the earlier characters tie.
	 */
	public static final int sendEmail = 0x7f0902bc;
	public static final int separator_view = 0x7f0902bd;
	public static final int shadow = 0x7f0902be;
	public static final int shareDeviceInfo = 0x7f0902bf;
	public static final int small_icon = 0x7f0902cc;
	public static final int stepper_container = 0x7f0902ee;
	public static final int stepper_content = 0x7f0902ef;
	public static final int stepper_continue = 0x7f0902f0;
	public static final int stepper_desc = 0x7f0902f1;
	public static final int stepper_launch = 0x7f0902f2;
	public static final int stepper_title = 0x7f0902f3;
	public static final int sub_header_menu = 0x7f0902f6;
	public static final int subtract = 0x7f0902f9;
	public static final int sunday = 0x7f0902fa;
	public static final int text = 0x7f09030f;
	public static final int text_dummy = 0x7f090317;
	public static final int thursday = 0x7f090321;
	public static final int time = 0x7f090322;
	public static final int time_header_view = 0x7f090323;
	public static final int time_layout = 0x7f090324;
	/**
	 * time_mode_am, time_mode_layout and time_mode_pm are consecutive at 0x7f090325 to 0x7f090327.
	 * Because they are ordered by name, the layout name falls between the two modes, so am and pm
	 * are not adjacent values.
	 */
	public static final int time_mode_am = 0x7f090325;
	public static final int time_mode_layout = 0x7f090326;
	public static final int time_mode_pm = 0x7f090327;
	public static final int time_selector_view = 0x7f090328;
	public static final int time_view = 0x7f090329;
	public static final int title = 0x7f09032b;
	public static final int title_view = 0x7f09032e;
	/**
	 * The five toast_ fields run from 0x7f09032f to 0x7f090333 with no gap.
	 */
	public static final int toast_content = 0x7f09032f;
	public static final int toast_icon = 0x7f090330;
	public static final int toast_text = 0x7f090331;
	public static final int toast_title = 0x7f090332;
	public static final int toast_type = 0x7f090333;
	public static final int today_background = 0x7f090334;
	public static final int toolbar_container = 0x7f090336;
	public static final int toolbar_title = 0x7f090337;
	public static final int top = 0x7f090338;
	public static final int tuesday = 0x7f090348;
	public static final int unit = 0x7f09034b;
	public static final int value = 0x7f090350;
	public static final int web_view = 0x7f090361;
	public static final int wednesday = 0x7f090362;
	/**
	 * year, at 0x7f090372, is the highest value in the class. Values are literal and unchecked, so
	 * a new field needs a number no other field uses, or comparisons by value could no longer tell
	 * the two apart.
	 */
	public static final int year = 0x7f090372;
}
