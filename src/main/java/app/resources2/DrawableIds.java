/*
 * Declares named int constants whose names describe images such as backgrounds, icons, shapes and
 * a chart marker, all held in an abstract class with no other members. Every value carries the
 * upper sixteen bits 0x7f08, unlike the 0x7f07 of the size constants. Values rise as the names go
 * in character order.
 */
package app.resources2;

public abstract class DrawableIds {
	/**
	 * The values leave gaps, for example 0x7f080081 followed by 0x7f080084, so no constant can be
	 * reached from another by an offset. Refer to each one by name.
	 */
	public static final int background_number_button = 0x7f080081;
	public static final int background_toast = 0x7f080084;
	public static final int bg_no_item_cactus = 0x7f080086;
	public static final int chart_marker = 0x7f080090;
	public static final int gplus_sign_in = 0x7f0800ad;
	public static final int ic_add = 0x7f0800ae;
	public static final int ic_add_list = 0x7f0800af;
	public static final int ic_arrow_down = 0x7f0800b2;
	public static final int ic_arrow_left = 0x7f0800b3;
	public static final int ic_arrow_right = 0x7f0800b4;
	public static final int ic_arrow_up = 0x7f0800b5;
	public static final int ic_back_indicator = 0x7f0800b7;
	public static final int ic_barcode = 0x7f0800b8;
	public static final int ic_bravo = 0x7f0800b9;
	public static final int ic_bug_report = 0x7f0800bb;
	public static final int ic_camera = 0x7f0800c2;
	public static final int ic_clear = 0x7f0800c4;
	public static final int ic_date = 0x7f0800c9;
	public static final int ic_delete = 0x7f0800ca;
	public static final int ic_done = 0x7f0800cf;
	public static final int ic_edit = 0x7f0800d0;
	public static final int ic_email = 0x7f0800d1;
	public static final int ic_expand_less = 0x7f0800d5;
	public static final int ic_expand_more = 0x7f0800d7;
	public static final int ic_flip = 0x7f0800db;
	public static final int ic_gallery = 0x7f0800de;
	/**
	 * ic_go_pro and ic_go_pro_white are adjacent, at 0x7f0800df and 0x7f0800e0, because the longer
	 * name sorts right after its prefix.
	 */
	public static final int ic_go_pro = 0x7f0800df;
	public static final int ic_go_pro_white = 0x7f0800e0;
	public static final int ic_help_translate = 0x7f0800e5;
	public static final int ic_history = 0x7f0800e6;
	public static final int ic_idea = 0x7f0800e7;
	public static final int ic_menu = 0x7f0800f2;
	public static final int ic_navigation_back = 0x7f0800fa;
	public static final int ic_navigation_forward = 0x7f0800fb;
	public static final int ic_no_internet = 0x7f0800fd;
	public static final int ic_no_notifications = 0x7f0800fe;
	public static final int ic_password = 0x7f080102;
	public static final int ic_pause = 0x7f080103;
	public static final int ic_play = 0x7f080105;
	public static final int ic_rate_app = 0x7f080106;
	public static final int ic_reset = 0x7f080108;
	public static final int ic_rotate_left = 0x7f08010b;
	public static final int ic_rotate_right = 0x7f08010c;
	public static final int ic_scale = 0x7f08010e;
	public static final int ic_search = 0x7f08010f;
	public static final int ic_send_mail = 0x7f080111;
	public static final int ic_settings = 0x7f080112;
	public static final int ic_share = 0x7f080113;
	public static final int ic_time = 0x7f080118;
	public static final int ic_upgrade = 0x7f08011a;
	public static final int ic_user = 0x7f08011b;
	public static final int ic_view = 0x7f08011d;
	public static final int ic_voice_search = 0x7f08011e;
	/**
	 * The shape_ fields jump from 0x7f08011e to 0x7f0801ad. Each field here is a literal
	 * compile-time constant, so callers compiled against an older value keep that value until they
	 * are rebuilt.
	 */
	public static final int shape_divider = 0x7f0801ad;
	public static final int shape_range_bar_pin = 0x7f0801ae;
	public static final int shape_scroll_bar_thumb = 0x7f0801b0;
	public static final int shape_shadow = 0x7f0801b1;
}
