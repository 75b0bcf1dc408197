/*
 * Maps string resource names to int identifiers through public static final fields that other code
 * reads as ids. There are no methods, and every member is static. Most fields are compile-time
 * constants that javac inlines where they are used. Six insulin fields are the exception: the
 * three insulin_delete ones other than insulin_delete_values, and insulin_editor_add,
 * insulin_editor_basal and insulin_editor_edit. These are blank finals filled by the static
 * initializer, so readers see their values only at run time, after this class is initialized.
 */
package app.resources2;

/**
 * Final and stateless; all lookups are static field reads.
 */
public final class StringRes {

    /**
     * From here to abc_toolbar_collapse_description the values rise by one per line, 2131623936
     * through 2131623962. Later in the file the spacing is irregular, so no value should be
     * computed by offset.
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
     * The numbering steps from 2131623962 to 2131623965 here.
     */
    public static final int appbar_scrolling_view_behavior = 2131623965;
    public static final int bottom_sheet_behavior = 2131623966;
    public static final int character_counter_content_description = 2131623967;
    public static final int character_counter_overflowed_content_description = 2131623968;
    public static final int character_counter_pattern = 2131623969;
    /**
     * This is a gap of 5, from 2131623969 on the previous field to 2131623974.
     */
    public static final int chip_text = 2131623974;
    public static final int clear_text_end_icon_content_description = 2131623975;
    public static final int config_class_fit_handler = 2131623976;
    public static final int copy = 2131623977;
    public static final int error_icon_content_description = 2131623978;
    public static final int expand_button_title = 2131623979;
    /**
     * This is a jump of 25, from 2131623979 to 2131624004.
     */
    public static final int exposed_dropdown_menu_content_description = 2131624004;
    public static final int fab_transformation_scrim_behavior = 2131624005;
    public static final int fab_transformation_sheet_behavior = 2131624006;
    public static final int fit_name = 2131624007;
    /**
     * The numbering jumps from 2131624007 to 2131624021 here.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131624021;
    public static final int icon_content_description = 2131624022;
    /**
     * The next three fields have no initializer. The static block gives them 2131624023,
     * 2131624024 and 2131624025. With icon_content_description at 2131624022 and
     * insulin_delete_values at 2131624026, the run stays unbroken even though the values are set
     * in two places. Because they are not constant variables, these three cannot be switch case
     * labels.
     */
    public static final int insulin_delete_msg;
    public static final int insulin_delete_positive;
    public static final int insulin_delete_title;
    public static final int insulin_delete_values = 2131624026;
    /**
     * These three are also blank finals. They receive 2131624027, 2131624028 and 2131624029, which
     * fill the span between insulin_delete_values at 2131624026 and insulin_editor_half_units at
     * 2131624030.
     */
    public static final int insulin_editor_add;
    public static final int insulin_editor_basal;
    public static final int insulin_editor_edit;
    public static final int insulin_editor_half_units = 2131624030;
    public static final int insulin_editor_name = 2131624031;
    public static final int insulin_editor_save = 2131624032;
    public static final int insulin_list_title = 2131624033;
    /**
     * The numbering jumps from 2131624033 to 2131624039 here.
     */
    public static final int mtrl_badge_numberless_content_description = 2131624039;
    public static final int mtrl_chip_close_icon_content_description = 2131624040;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131624041;
    /**
     * These picker fields run unbroken from 2131624042 to 2131624072, 31 values, one per
     * declaration.
     */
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
     * The numbering jumps from 2131624073 on not_set to 2131624079.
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
     * This is a jump of 17, from 2131624086 to 2131624103, followed by another step of 5 to
     * 2131624108 on the next field.
     */
    public static final int settings_name = 2131624103;
    public static final int status_bar_notification_info_overflow = 2131624108;
    public static final int summary_collapsed_preference_list = 2131624109;
    /**
     * The time_ fields from here to time_night take 2131624110 through 2131624116 in order.
     * time_unused then skips to 2131624118.
     */
    public static final int time_afternoon = 2131624110;
    public static final int time_dinner = 2131624111;
    public static final int time_extra = 2131624112;
    public static final int time_late_morning = 2131624113;
    public static final int time_lunch = 2131624114;
    public static final int time_morning = 2131624115;
    public static final int time_night = 2131624116;
    public static final int time_unused = 2131624118;
    public static final int transition_glucose_fab = 2131624120;
    public static final int v7_preference_off = 2131624121;
    public static final int v7_preference_on = 2131624122;

    static {
        // The static block runs once, at class initialization. It assigns each of the six blank
        // finals exactly once, which the compiler requires. Reading an inlined constant above does
        // not trigger it; only an access such as reading one of these six fields does.
        insulin_delete_msg = 2131624023;
        insulin_delete_positive = 2131624024;
        insulin_delete_title = 2131624025;
        insulin_editor_add = 2131624027;
        insulin_editor_basal = 2131624028;
        insulin_editor_edit = 2131624029;
    }
}
