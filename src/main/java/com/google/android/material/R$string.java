/*
 * Holds named int constants that other code reads as identifiers for strings; the class is only a
 * table of values and has no behaviour. Fields given a literal in their declaration are
 * compile-time constants, while the blank finals get their values from the static initializer when
 * the class is initialised. Either way each field is assigned exactly once and never changes
 * afterwards. No call order is needed, because reading any field that is not a compile-time
 * constant triggers class initialisation first.
 */
package com.google.android.material;

/**
 * Declared final, and its constructor is private, so the class cannot be subclassed or
 * instantiated and exists only for its static fields.
 */
public final class R$string
{
    /**
     * A literal initializer makes this a constant expression, so the Java compiler copies the
     * value into each referencing class. Changing the value here does not reach callers until they
     * are recompiled too.
     */
    public static final int abc_action_bar_home_description = 2131755016;
    public static final int abc_action_bar_up_description = 2131755017;
    public static final int abc_action_menu_overflow_description = 2131755018;
    public static final int abc_action_mode_done = 2131755019;
    public static final int abc_activity_chooser_view_see_all = 2131755020;
    public static final int abc_activitychooserview_choose_application = 2131755021;
    public static final int abc_capital_off = 2131755022;
    public static final int abc_capital_on = 2131755023;
    public static final int abc_menu_alt_shortcut_label = 2131755024;
    public static final int abc_menu_ctrl_shortcut_label = 2131755025;
    public static final int abc_menu_delete_shortcut_label = 2131755026;
    public static final int abc_menu_enter_shortcut_label = 2131755027;
    public static final int abc_menu_function_shortcut_label = 2131755028;
    public static final int abc_menu_meta_shortcut_label = 2131755029;
    public static final int abc_menu_shift_shortcut_label = 2131755030;
    public static final int abc_menu_space_shortcut_label = 2131755031;
    public static final int abc_menu_sym_shortcut_label = 2131755032;
    public static final int abc_prepend_shortcut_label = 2131755033;
    public static final int abc_search_hint = 2131755034;
    public static final int abc_searchview_description_clear = 2131755035;
    public static final int abc_searchview_description_query = 2131755036;
    public static final int abc_searchview_description_search = 2131755037;
    public static final int abc_searchview_description_submit = 2131755038;
    public static final int abc_searchview_description_voice = 2131755039;
    public static final int abc_shareactionprovider_share_with = 2131755040;
    public static final int abc_shareactionprovider_share_with_application = 2131755041;
    public static final int abc_toolbar_collapse_description = 2131755042;
    /**
     * The values are not contiguous across the class: this one is 57 above the previous field
     * (2131755099 − 2131755042). An identifier can never be derived by adding an offset to another
     * field.
     */
    public static final int appbar_scrolling_view_behavior = 2131755099;
    public static final int bottom_sheet_behavior = 2131755162;
    /**
     * This is a blank final with no initializer, so it is not a compile-time constant. Readers
     * load it from this class at run time, and the static block must assign it exactly once or the
     * class will not compile.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 2131755235;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 2131755449;
    public static final int fab_transformation_sheet_behavior = 2131755450;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755551;
    public static final int icon_content_description = 2131755583;
    public static final int item_view_role_description;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_announce_current_selection;
    /**
     * Declaration order does not follow value order here. This field (2131755780) and the next one
     * (2131755781) are both lower than mtrl_picker_announce_current_selection, which is declared
     * above them and set to 2131755782 in the static block. Code must not rely on field order to
     * infer values.
     */
    public static final int mtrl_picker_a11y_next_month = 2131755780;
    public static final int mtrl_picker_a11y_prev_month = 2131755781;
    public static final int mtrl_picker_cancel = 2131755783;
    public static final int mtrl_picker_confirm = 2131755784;
    public static final int mtrl_picker_date_header_selected = 2131755785;
    public static final int mtrl_picker_date_header_title = 2131755786;
    public static final int mtrl_picker_date_header_unselected = 2131755787;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 2131755789;
    public static final int mtrl_picker_invalid_format_example = 2131755790;
    public static final int mtrl_picker_invalid_format_use = 2131755791;
    public static final int mtrl_picker_invalid_range = 2131755792;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 2131755794;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755795;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755796;
    public static final int mtrl_picker_range_header_selected = 2131755797;
    public static final int mtrl_picker_range_header_title = 2131755798;
    public static final int mtrl_picker_range_header_unselected = 2131755799;
    public static final int mtrl_picker_save = 2131755800;
    public static final int mtrl_picker_text_input_date_hint = 2131755801;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755802;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755803;
    public static final int mtrl_picker_text_input_day_abbr = 2131755804;
    public static final int mtrl_picker_text_input_month_abbr = 2131755805;
    public static final int mtrl_picker_text_input_year_abbr = 2131755806;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 2131755865;
    public static final int path_password_eye_mask_strike_through = 2131755866;
    public static final int path_password_eye_mask_visible = 2131755867;
    public static final int path_password_strike_through = 2131755868;
    public static final int search_menu_title = 2131755988;
    public static final int status_bar_notification_info_overflow = 2131756063;

    /**
     * The empty private constructor replaces the implicit public one, which blocks instantiation
     * from outside the class.
     */
    private R$string() {
    }

    /**
     * Runs once, when the class is first initialised, and sets every blank final declared above.
     * The assignments are independent of each other, so their order here does not matter.
     */
    static
    {
      // Moving a field between a literal initializer and this block keeps its value but changes
      // whether callers inline it. This value (2131755232) sits beside chip_text (2131755235),
      // which is inlined, even though the two are one apart in their range.
      character_counter_content_description = 2131755232;

      character_counter_overflowed_content_description = 2131755233;

      character_counter_pattern = 2131755234;

      clear_text_end_icon_content_description = 2131755237;

      error_icon_content_description = 2131755438;

      exposed_dropdown_menu_content_description = 2131755447;

      item_view_role_description = 2131755632;

      material_slider_range_end = 2131755732;

      material_slider_range_start = 2131755733;

      mtrl_badge_numberless_content_description = 2131755776;

      mtrl_chip_close_icon_content_description = 2131755777;

      mtrl_exceed_max_badge_number_content_description = 2131755778;

      mtrl_exceed_max_badge_number_suffix = 2131755779;

      mtrl_picker_announce_current_selection = 2131755782;

      // This value (2131755788) falls between the inline mtrl_picker_date_header_unselected
      // (2131755787) and mtrl_picker_invalid_format (2131755789), so the blank finals share one
      // value range with the inline fields.
      mtrl_picker_day_of_week_column_header = 2131755788;

      mtrl_picker_navigate_to_year_description = 2131755793;

      mtrl_picker_toggle_to_calendar_input_mode = 2131755807;

      mtrl_picker_toggle_to_day_selection = 2131755808;

      mtrl_picker_toggle_to_text_input_mode = 2131755809;

      mtrl_picker_toggle_to_year_selection = 2131755810;

      // This is the last blank-final assignment. Any new field declared without an initializer
      // needs its own assignment added in this block.
      password_toggle_content_description = 2131755863;
    }
}
