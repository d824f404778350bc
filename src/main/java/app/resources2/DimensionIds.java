/*
 * Holds named integer constants whose names describe sizes, such as widths, heights, paddings,
 * margins, text sizes, corner radii and elevations. Other code can pass one of these constants
 * wherever such an identifier is expected. The class is abstract and has only public static final
 * int fields, so it has no methods and no state beyond these fixed values. Every value shares the
 * upper sixteen bits 0x7f07. The values rise strictly in declaration order, and that order follows
 * the names sorted by character code.
 */
package app.resources2;

/**
 * Being abstract only blocks direct construction with new. A subclass could still be declared, and
 * through it the same static fields would be reached, not copies of them.
 */
public abstract class DimensionIds {
	/**
	 * Each initializer is an int literal, so every field here is a compile-time constant. The Java
	 * compiler copies the value into any class that names it, so a changed number only reaches
	 * those callers after they are recompiled as well. The same property lets these fields serve
	 * as case labels in a switch.
	 */
	public static final int about_app_content_width = 0x7f070051;
	/**
	 * about_app_content_width (0x7f070051) and bottomsheet_default_sheet_width (0x7f070053) sit
	 * far below the utils_ block, and 0x7f070052 is not declared in this class. No field can be
	 * reached from another by adding an offset.
	 */
	public static final int bottomsheet_default_sheet_width = 0x7f070053;
	/**
	 * From here to the end of the class the utils_ fields form one unbroken run of 163 values,
	 * from 0x7f070469 to 0x7f07050b. Each value is exactly one above the one before: 0x50b minus
	 * 0x469 is 0xa2, which is 162 steps. All fields are currently distinct, and comparing them
	 * with == or switching on them relies on that. Inserting a field in the middle of this run
	 * without renumbering the rest would repeat an existing value.
	 */
	public static final int utils_app_intro_view_bottom_bar_height = 0x7f070469;
	public static final int utils_app_intro_view_padding_bottom = 0x7f07046a;
	public static final int utils_app_intro_view_padding_left = 0x7f07046b;
	public static final int utils_app_intro_view_padding_right = 0x7f07046c;
	public static final int utils_app_intro_view_padding_top = 0x7f07046d;
	public static final int utils_app_intro_view_title_text_size = 0x7f07046e;
	public static final int utils_arc_progress_view_default_size = 0x7f07046f;
	public static final int utils_arc_progress_view_text_padding = 0x7f070470;
	public static final int utils_arc_progress_view_text_size = 0x7f070471;
	public static final int utils_bottom_selector_height = 0x7f070472;
	public static final int utils_button_corner_radius = 0x7f070473;
	public static final int utils_button_dialog_padding_left_right = 0x7f070474;
	public static final int utils_button_min_height = 0x7f070475;
	public static final int utils_button_min_width = 0x7f070476;
	public static final int utils_button_padding_left_right = 0x7f070477;
	public static final int utils_button_padding_top_bottom = 0x7f070478;
	public static final int utils_button_text_size = 0x7f070479;
	public static final int utils_card_view_corner_radius = 0x7f07047a;
	public static final int utils_card_view_elevation = 0x7f07047b;
	public static final int utils_check_box_padding = 0x7f07047c;
	public static final int utils_circle_checked_view_default_size = 0x7f07047d;
	/**
	 * A name sorts after any of its own prefixes, so default_size takes 0x7f07047d and its longer
	 * forms follow it. _micro gets 0x7f07047e and _mini gets 0x7f07047f, because 'c' comes before
	 * 'n'.
	 */
	public static final int utils_circle_checked_view_default_size_micro = 0x7f07047e;
	public static final int utils_circle_checked_view_default_size_mini = 0x7f07047f;
	public static final int utils_circle_checked_view_padding = 0x7f070480;
	public static final int utils_circle_checked_view_padding_micro = 0x7f070481;
	public static final int utils_circle_checked_view_size = 0x7f070482;
	public static final int utils_circular_image_view_padding = 0x7f070483;
	public static final int utils_circular_progress_view_height = 0x7f070484;
	public static final int utils_circular_progress_view_padding = 0x7f070485;
	public static final int utils_circular_progress_view_width = 0x7f070486;
	public static final int utils_count_down_view_stub_padding = 0x7f070487;
	public static final int utils_count_down_view_time_text_size = 0x7f070488;
	public static final int utils_crop_view_default_crop_frame_stoke_width = 0x7f070489;
	public static final int utils_crop_view_default_crop_grid_stoke_width = 0x7f07048a;
	public static final int utils_crop_view_height_divider_shadow = 0x7f07048b;
	public static final int utils_crop_view_height_horizontal_wheel_progress_line = 0x7f07048c;
	public static final int utils_crop_view_height_wrapper_controls = 0x7f07048d;
	public static final int utils_crop_view_height_wrapper_states = 0x7f07048e;
	public static final int utils_crop_view_icon_wrapper_size = 0x7f07048f;
	public static final int utils_crop_view_margin_horizontal_wheel_progress_line = 0x7f070490;
	public static final int utils_crop_view_padding_crop_frame = 0x7f070491;
	public static final int utils_crop_view_width_horizontal_wheel_progress_line = 0x7f070492;
	public static final int utils_date_header_max_width = 0x7f070493;
	public static final int utils_date_picker_body_height = 0x7f070494;
	public static final int utils_date_picker_body_width = 0x7f070495;
	public static final int utils_date_picker_date_label_size = 0x7f070496;
	public static final int utils_dialog_corner_radius = 0x7f070497;
	public static final int utils_dialog_horizontal_padding = 0x7f070498;
	public static final int utils_dialog_margin = 0x7f070499;
	public static final int utils_dialog_vertical_padding = 0x7f07049a;
	public static final int utils_dialog_width = 0x7f07049b;
	public static final int utils_disabled_label_height = 0x7f07049c;
	public static final int utils_empty_state_icon_big = 0x7f07049d;
	public static final int utils_empty_state_icon_small = 0x7f07049e;
	public static final int utils_fab_margin = 0x7f07049f;
	public static final int utils_fill_progress_view_stroke_width = 0x7f0704a0;
	public static final int utils_floating_progress_view_size = 0x7f0704a1;
	/**
	 * The utils_general_ fields follow the character order of their names, not the size each name
	 * mentions. utils_general_48dp gets 0x7f0704a5 and utils_general_4dp gets the next value,
	 * 0x7f0704a6. After the shared prefix utils_general_4, '8' (0x38) sorts before 'd' (0x64).
	 */
	public static final int utils_general_12dp = 0x7f0704a2;
	public static final int utils_general_16dp = 0x7f0704a3;
	public static final int utils_general_24dp = 0x7f0704a4;
	public static final int utils_general_48dp = 0x7f0704a5;
	public static final int utils_general_4dp = 0x7f0704a6;
	public static final int utils_general_8dp = 0x7f0704a7;
	public static final int utils_header_view_end_horizontal_margin = 0x7f0704a8;
	public static final int utils_header_view_end_text_size = 0x7f0704a9;
	public static final int utils_header_view_start_margin = 0x7f0704aa;
	public static final int utils_header_view_start_text_size = 0x7f0704ab;
	public static final int utils_hint_text_size = 0x7f0704ac;
	public static final int utils_image_view_icon_padding = 0x7f0704ad;
	public static final int utils_image_view_icon_size = 0x7f0704ae;
	public static final int utils_input_text_bottom_text_size = 0x7f0704af;
	public static final int utils_input_text_ellipsis_height = 0x7f0704b0;
	public static final int utils_input_text_floating_label_text_size = 0x7f0704b1;
	public static final int utils_input_text_horizontal_padding = 0x7f0704b2;
	public static final int utils_input_text_inner_components_spacing = 0x7f0704b3;
	public static final int utils_input_text_inner_padding_left = 0x7f0704b4;
	public static final int utils_input_text_inner_padding_right = 0x7f0704b5;
	public static final int utils_input_text_vertical_padding = 0x7f0704b6;
	public static final int utils_label_text_size = 0x7f0704b7;
	public static final int utils_layout_card_horizontal_margin = 0x7f0704b8;
	/**
	 * The _2 suffix makes a separate constant with its own value, 0x7f0704b9. It is not derived
	 * from utils_layout_card_horizontal_margin (0x7f0704b8), and where values are compared the two
	 * never match.
	 */
	public static final int utils_layout_card_horizontal_margin_2 = 0x7f0704b9;
	public static final int utils_layout_card_vertical_margin = 0x7f0704ba;
	public static final int utils_layout_card_view_margin = 0x7f0704bb;
	public static final int utils_layout_horizontal_margin = 0x7f0704bc;
	public static final int utils_layout_recycler_view_margin = 0x7f0704bd;
	public static final int utils_layout_root_margin = 0x7f0704be;
	public static final int utils_layout_root_view_margin = 0x7f0704bf;
	public static final int utils_layout_vertical_margin = 0x7f0704c0;
	public static final int utils_linear_progress_view_padding_left_right = 0x7f0704c1;
	public static final int utils_linear_progress_view_padding_top_bottom = 0x7f0704c2;
	public static final int utils_login_view_padding = 0x7f0704c3;
	public static final int utils_login_view_width = 0x7f0704c4;
	public static final int utils_navigation_view_elevation = 0x7f0704c5;
	public static final int utils_navigation_view_icon_padding = 0x7f0704c6;
	public static final int utils_navigation_view_icon_size = 0x7f0704c7;
	public static final int utils_navigation_view_max_width = 0x7f0704c8;
	public static final int utils_navigation_view_menu_text_size = 0x7f0704c9;
	public static final int utils_navigation_view_menu_text_size_selected = 0x7f0704ca;
	public static final int utils_navigation_view_padding_bottom = 0x7f0704cb;
	public static final int utils_navigation_view_padding_top = 0x7f0704cc;
	public static final int utils_navigation_view_separator_vertical_padding = 0x7f0704cd;
	public static final int utils_navigation_view_width = 0x7f0704ce;
	public static final int utils_oval_button_size = 0x7f0704cf;
	public static final int utils_progress_stack_value_view_default_size = 0x7f0704d0;
	public static final int utils_progress_stack_value_view_progress_width = 0x7f0704d1;
	public static final int utils_progress_stack_value_view_text_padding = 0x7f0704d2;
	public static final int utils_progress_stack_value_view_unit_size = 0x7f0704d3;
	public static final int utils_progress_stack_value_view_value_size = 0x7f0704d4;
	public static final int utils_radio_border_radius = 0x7f0704d5;
	public static final int utils_radio_height = 0x7f0704d6;
	public static final int utils_radio_ripple_radius = 0x7f0704d7;
	public static final int utils_radio_stroke_width = 0x7f0704d8;
	public static final int utils_radio_thumb_radius = 0x7f0704d9;
	public static final int utils_radio_width = 0x7f0704da;
	public static final int utils_range_bar_connecting_line_weight = 0x7f0704db;
	public static final int utils_range_bar_min_height = 0x7f0704dc;
	public static final int utils_range_bar_pin_padding = 0x7f0704dd;
	public static final int utils_range_bar_pin_radius = 0x7f0704de;
	public static final int utils_range_bar_pin_radius_big = 0x7f0704df;
	public static final int utils_range_bar_pin_text_size = 0x7f0704e0;
	public static final int utils_range_bar_selector_size = 0x7f0704e1;
	public static final int utils_range_bar_weight = 0x7f0704e2;
	public static final int utils_scale_view_large_line_size = 0x7f0704e3;
	public static final int utils_scale_view_margin_top = 0x7f0704e4;
	public static final int utils_scale_view_mark_line_height = 0x7f0704e5;
	public static final int utils_scale_view_mark_line_width = 0x7f0704e6;
	public static final int utils_scale_view_medium_line_size = 0x7f0704e7;
	public static final int utils_scale_view_small_line_size = 0x7f0704e8;
	public static final int utils_search_icon_padding = 0x7f0704e9;
	public static final int utils_search_view_padding = 0x7f0704ea;
	public static final int utils_search_view_text_padding = 0x7f0704eb;
	public static final int utils_segmented_bar_view_min_height = 0x7f0704ec;
	public static final int utils_segmented_bar_view_padding = 0x7f0704ed;
	public static final int utils_spinner_arrow_size = 0x7f0704ee;
	public static final int utils_spinner_item_min_height = 0x7f0704ef;
	public static final int utils_spinner_item_padding_left_right = 0x7f0704f0;
	public static final int utils_spinner_item_text_size = 0x7f0704f1;
	public static final int utils_spinner_min_width = 0x7f0704f2;
	public static final int utils_spinner_mini_min_width = 0x7f0704f3;
	public static final int utils_spinner_mini_min_width_2 = 0x7f0704f4;
	public static final int utils_switch_thumb_radius = 0x7f0704f5;
	public static final int utils_switch_track_size = 0x7f0704f6;
	public static final int utils_tab_strip_height = 0x7f0704f7;
	public static final int utils_tab_strip_indicator_corner_radius = 0x7f0704f8;
	public static final int utils_tab_strip_indicator_thickness = 0x7f0704f9;
	public static final int utils_tab_strip_tab_text_padding = 0x7f0704fa;
	public static final int utils_text_view_padding = 0x7f0704fb;
	public static final int utils_time_header_max_width = 0x7f0704fc;
	public static final int utils_time_picker_body_height = 0x7f0704fd;
	public static final int utils_time_picker_body_width = 0x7f0704fe;
	public static final int utils_time_picker_time_label_size = 0x7f0704ff;
	public static final int utils_title_text_size = 0x7f070500;
	/**
	 * utils_title_text_size, its _big form and its _big_extra form take three consecutive values,
	 * 0x7f070500 to 0x7f070502. They follow the same prefix-first ordering.
	 */
	public static final int utils_title_text_size_big = 0x7f070501;
	public static final int utils_title_text_size_big_extra = 0x7f070502;
	public static final int utils_toolbar_height = 0x7f070503;
	public static final int utils_unit_text_size = 0x7f070504;
	public static final int utils_unit_text_size_small = 0x7f070505;
	public static final int utils_view_pager_header_height = 0x7f070506;
	public static final int utils_view_pager_header_height_extra = 0x7f070507;
	public static final int utils_widget_elevation = 0x7f070508;
	public static final int utils_year_picker_padding = 0x7f070509;
	public static final int utils_year_text_size_normal = 0x7f07050a;
	/**
	 * Values here are written by hand, not computed. A field added after this one needs its own
	 * distinct number, and nothing in the class checks it against the values above.
	 */
	public static final int utils_year_text_size_selected = 0x7f07050b;
}
