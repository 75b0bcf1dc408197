/*
 * Holds 125 named int constants, each a compile-time constant that callers read directly, with no
 * methods or instance state. Names are declared in ascending order and the values rise with them,
 * from 2131623936 to 2131624122. That span has 187 values, so 62 carry no name here, spread over
 * nine gaps. All values are distinct, so each number maps back to a single name in this class.
 */
package app.res.ids;

/**
 * The string in this annotation is not a warning name that javac defines, so it has no effect on
 * compilation. It only tells IDE spelling inspections to skip this class, whose field names are
 * not dictionary words.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class StringRes {
  /**
   * Smallest value in the class. It and the 26 entries after it take consecutive values up to
   * 2131623962. As static final int fields set to literals, these are copied into reading classes
   * at compile time, so edits here only reach callers that are recompiled.
   */
  public static final int abc_action_bar_home_description = 2131623936;
  public static final int abc_action_bar_up_description = 2131623937;
  public static final int abc_action_menu_overflow_description = 2131623938;
  public static final int abc_action_mode_done = 2131623939;
  public static final int abc_activity_chooser_view_see_all = 2131623940;
  public static final int abc_activitychooserview_choose_application = 2131623941;
  public static final int abc_capital_off = 2131623942;
  public static final int abc_capital_on = 2131623943;
  public static final int abc_menu_alt_shortcut_label = 2131623944;
  public static final int abc_menu_ctrl_shortcut_label = 2131623945;
  public static final int abc_menu_delete_shortcut_label = 2131623946;
  public static final int abc_menu_enter_shortcut_label = 2131623947;
  public static final int abc_menu_function_shortcut_label = 2131623948;
  public static final int abc_menu_meta_shortcut_label = 2131623949;
  public static final int abc_menu_shift_shortcut_label = 2131623950;
  public static final int abc_menu_space_shortcut_label = 2131623951;
  public static final int abc_menu_sym_shortcut_label = 2131623952;
  public static final int abc_prepend_shortcut_label = 2131623953;
  public static final int abc_search_hint = 2131623954;
  public static final int abc_searchview_description_clear = 2131623955;
  public static final int abc_searchview_description_query = 2131623956;
  public static final int abc_searchview_description_search = 2131623957;
  public static final int abc_searchview_description_submit = 2131623958;
  public static final int abc_searchview_description_voice = 2131623959;
  public static final int abc_shareactionprovider_share_with = 2131623960;
  public static final int abc_shareactionprovider_share_with_application = 2131623961;
  public static final int abc_toolbar_collapse_description = 2131623962;
  /**
   * Skips 2131623963 and 2131623964 after abc_toolbar_collapse_description's 2131623962.
   */
  public static final int appbar_scrolling_view_behavior = 2131623965;
  public static final int bottom_sheet_behavior = 2131623966;
  public static final int character_counter_content_description = 2131623967;
  public static final int character_counter_overflowed_content_description = 2131623968;
  public static final int character_counter_pattern = 2131623969;
  /**
   * Skips four values, 2131623970 to 2131623973, after character_counter_pattern's 2131623969.
   */
  public static final int chip_text = 2131623974;
  /**
   * From this entry at 2131623975, the values run unbroken through fit_name at 2131624007: 33
   * entries in a row, each one more than the last.
   */
  public static final int clear_text_end_icon_content_description = 2131623975;
  public static final int config_class_fit_handler = 2131623976;
  public static final int copy = 2131623977;
  public static final int error_icon_content_description = 2131623978;
  public static final int expand_button_title = 2131623979;
  public static final int export_ask_auth_message = 2131623980;
  public static final int export_ask_auth_title = 2131623981;
  public static final int export_ask_ml_message = 2131623982;
  public static final int export_ask_ml_title = 2131623983;
  public static final int export_ask_positive = 2131623984;
  public static final int export_ask_xlsx_message = 2131623985;
  public static final int export_ask_xlsx_summary = 2131623986;
  public static final int export_ask_xlsx_title = 2131623987;
  public static final int export_completed_failure = 2131623988;
  public static final int export_completed_success = 2131623989;
  public static final int export_failed_auth = 2131623990;
  public static final int export_notification_channel = 2131623991;
  public static final int export_notification_title = 2131623992;
  public static final int export_share = 2131623993;
  public static final int export_sheet_glucose_basal = 2131623994;
  public static final int export_sheet_glucose_date = 2131623995;
  public static final int export_sheet_glucose_eat = 2131623996;
  public static final int export_sheet_glucose_insulin = 2131623997;
  public static final int export_sheet_glucose_insulin_value = 2131623998;
  public static final int export_sheet_glucose_value = 2131623999;
  public static final int export_sheet_insulin_basal = 2131624000;
  public static final int export_sheet_insulin_half_units = 2131624001;
  public static final int export_sheet_insulin_name = 2131624002;
  public static final int export_sheet_insulin_time_frame = 2131624003;
  public static final int exposed_dropdown_menu_content_description = 2131624004;
  public static final int fab_transformation_scrim_behavior = 2131624005;
  public static final int fab_transformation_sheet_behavior = 2131624006;
  public static final int fit_name = 2131624007;
  /**
   * Jumps by fourteen from fit_name's 2131624007 to 2131624021, leaving 2131624008 through
   * 2131624020 without a name here.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131624021;
  public static final int icon_content_description = 2131624022;
  /**
   * A gap of sixteen, since 2131624023 to 2131624038 have no entry. From here the entries run
   * consecutively to not_set at 2131624073, 35 values in a row.
   */
  public static final int mtrl_badge_numberless_content_description = 2131624039;
  public static final int mtrl_chip_close_icon_content_description = 2131624040;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131624041;
  public static final int mtrl_picker_a11y_next_month = 2131624042;
  public static final int mtrl_picker_a11y_prev_month = 2131624043;
  public static final int mtrl_picker_announce_current_selection = 2131624044;
  public static final int mtrl_picker_cancel = 2131624045;
  public static final int mtrl_picker_confirm = 2131624046;
  public static final int mtrl_picker_date_header_selected = 2131624047;
  public static final int mtrl_picker_date_header_title = 2131624048;
  public static final int mtrl_picker_date_header_unselected = 2131624049;
  public static final int mtrl_picker_day_of_week_column_header = 2131624050;
  public static final int mtrl_picker_invalid_format = 2131624051;
  public static final int mtrl_picker_invalid_format_example = 2131624052;
  public static final int mtrl_picker_invalid_format_use = 2131624053;
  public static final int mtrl_picker_invalid_range = 2131624054;
  public static final int mtrl_picker_navigate_to_year_description = 2131624055;
  public static final int mtrl_picker_out_of_range = 2131624056;
  public static final int mtrl_picker_range_header_only_end_selected = 2131624057;
  public static final int mtrl_picker_range_header_only_start_selected = 2131624058;
  public static final int mtrl_picker_range_header_selected = 2131624059;
  public static final int mtrl_picker_range_header_title = 2131624060;
  public static final int mtrl_picker_range_header_unselected = 2131624061;
  public static final int mtrl_picker_save = 2131624062;
  public static final int mtrl_picker_text_input_date_hint = 2131624063;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131624064;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131624065;
  public static final int mtrl_picker_text_input_day_abbr = 2131624066;
  public static final int mtrl_picker_text_input_month_abbr = 2131624067;
  public static final int mtrl_picker_text_input_year_abbr = 2131624068;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131624069;
  public static final int mtrl_picker_toggle_to_day_selection = 2131624070;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131624071;
  public static final int mtrl_picker_toggle_to_year_selection = 2131624072;
  public static final int not_set = 2131624073;
  /**
   * Skips five values, 2131624074 to 2131624078, after not_set.
   */
  public static final int password_toggle_content_description = 2131624079;
  public static final int path_password_eye = 2131624080;
  public static final int path_password_eye_mask_strike_through = 2131624081;
  public static final int path_password_eye_mask_visible = 2131624082;
  public static final int path_password_strike_through = 2131624083;
  public static final int preference_copied = 2131624084;
  public static final int remove = 2131624085;
  public static final int search_menu_title = 2131624086;
  /**
   * Another gap of sixteen: no constant holds 2131624087 through 2131624102.
   */
  public static final int settings_name = 2131624103;
  /**
   * Skips 2131624104 to 2131624107. The nine entries from here through time_night take 2131624108
   * to 2131624116 without a break.
   */
  public static final int status_bar_notification_info_overflow = 2131624108;
  public static final int summary_collapsed_preference_list = 2131624109;
  public static final int time_afternoon = 2131624110;
  public static final int time_dinner = 2131624111;
  public static final int time_extra = 2131624112;
  public static final int time_late_morning = 2131624113;
  public static final int time_lunch = 2131624114;
  public static final int time_morning = 2131624115;
  public static final int time_night = 2131624116;
  /**
   * Skips 2131624117 after time_night. The next entry skips 2131624119 as well.
   */
  public static final int time_unused = 2131624118;
  public static final int transition_glucose_fab = 2131624120;
  public static final int v7_preference_off = 2131624121;
  /**
   * Last and largest value, 2131624122. Any number above it or below 2131623936 has no name in
   * this class.
   */
  public static final int v7_preference_on = 2131624122;
}
