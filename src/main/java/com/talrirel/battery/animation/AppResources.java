/*
 * Gives each named entry of thirteen groups (anim, color, dimen, drawable, font, id, layout,
 * mipmap, navigation, raw, string, style, xml) a fixed int, so callers write
 * AppResources.group.name instead of a bare number. No code runs here beyond field initializers.
 * Each nested holder is a separate class, and its literals are assigned when that class is first
 * initialized, which the language triggers on the first read of one of its fields. The fields are
 * public, static and not final, so they are not compile-time constants: readers load the field
 * each time, a switch cannot use them as case labels, and an assignment anywhere changes what
 * every later reader sees. Within a group the values rise in the character-code order of the
 * names, with gaps, and the ranges of the groups never overlap, so no value appears twice in the
 * holder.
 */
package com.talrirel.battery.animation;

/*
 * Resource identifiers of the app, grouped by resource type.
 */
public final class AppResources {

    /**
     * Private, so no instance of the outer holder can be created from other classes. It declares
     * no instance state, so every use goes through the static nested classes.
     */
    private AppResources() {}

    /**
     * Holds the anim group: 24 fields whose values run from 2130771980 to 2130772041, all below
     * the smallest color value 2131099675, so an int from here never equals a color entry. Values
     * are not contiguous: battery_glow is 2130771983 but the next name, button_shimmer_sweep, is
     * 2130771996, so counting names from the first field does not give a field's value.
     */
    public static final class anim {
        /**
         * Like every nested holder here, the constructor is private and empty so the class serves
         * only as a namespace. Reading a field such as anim.slide_up initializes anim alone; the
         * enclosing holder and the sibling groups are not initialized by it.
         */
        private anim() {}

        /**
         * Values follow the character order of the names: apply_button_shimmer sorts before
         * battery_charge_pulse, and the four names from apply_button_shimmer to battery_glow take
         * the consecutive values 2130771980 to 2130771983.
         */
        public static int apply_button_shimmer = 2130771980;
        public static int battery_charge_pulse = 2130771981;
        public static int battery_energy_flow = 2130771982;
        public static int battery_glow = 2130771983;
        /**
         * Twelve values, 2130771984 through 2130771995, are skipped before this field, and six
         * more, 2130771998 through 2130772003, after button_zoom_pulse. No field in this group
         * holds them, so walking the range by adding 1 reaches numbers with no name here.
         */
        public static int button_shimmer_sweep = 2130771996;
        public static int button_zoom_pulse = 2130771997;
        /**
         * dialog_enter through fade_in_slow form one unbroken run from 2130772004 to 2130772009,
         * so each value there is the previous one plus one; for example emoji_bounce at 2130772006
         * directly follows dialog_exit at 2130772005.
         */
        public static int dialog_enter = 2130772004;
        public static int dialog_exit = 2130772005;
        public static int emoji_bounce = 2130772006;
        public static int emoji_happy_bounce = 2130772007;
        public static int emoji_wiggle = 2130772008;
        public static int fade_in_slow = 2130772009;
        /**
         * After fade_in_slow the value jumps by 21, from 2130772009 to 2130772030. From here to
         * text_reveal_overshoot the twelve fields again step by exactly one, ending at 2130772041,
         * the largest value in the group.
         */
        public static int preview_fade_in = 2130772030;
        public static int slide_down = 2130772031;
        public static int slide_in_left = 2130772032;
        public static int slide_in_left_overshoot = 2130772033;
        public static int slide_in_right = 2130772034;
        public static int slide_in_right_overshoot = 2130772035;
        public static int slide_out_left = 2130772036;
        public static int slide_out_right = 2130772037;
        public static int slide_up = 2130772038;
        public static int text_fade_in_up = 2130772039;
        public static int text_pulse_repeated = 2130772040;
        public static int text_reveal_overshoot = 2130772041;
    }

    /**
     * Holds the color group, 51 fields from 2131099675 to 2131100666. Names mix camelCase and
     * snake_case, and the ordering is by character code: an uppercase letter sorts before an
     * underscore, and both sort before lowercase letters. So bottomSheet_bg (2131099695) precedes
     * bottom_nav_item_color (2131099696) because 'S' comes before '_'.
     */
    public static final class color {
        private color() {}

        /**
         * ad_bg_color through ad_cta_color take the five consecutive values 2131099675 to
         * 2131099679. ad_body_2_color (2131099676) sorts before ad_body_color (2131099677) because
         * the digit '2' precedes the letter 'c'.
         */
        public static int ad_bg_color = 2131099675;
        public static int ad_body_2_color = 2131099676;
        public static int ad_body_color = 2131099677;
        public static int ad_color = 2131099678;
        public static int ad_cta_color = 2131099679;
        /**
         * Six values, 2131099680 through 2131099685, lie between ad_cta_color and this field and
         * have no name here. From bannerBgColor to bottom_nav_unselected the fourteen fields step
         * by one, from 2131099686 to 2131099699.
         */
        public static int bannerBgColor = 2131099686;
        public static int bg_blue_pro = 2131099687;
        public static int bg_color_enable = 2131099688;
        public static int bg_statusbar_menu = 2131099689;
        public static int black = 2131099690;
        public static int blue_app_color = 2131099691;
        public static int blue_light = 2131099692;
        public static int blue_progress_non_fill = 2131099693;
        public static int blur_dark = 2131099694;
        public static int bottomSheet_bg = 2131099695;
        public static int bottom_nav_item_color = 2131099696;
        /**
         * bottom_nav_selected_vip (2131099698) sorts between bottom_nav_selected (2131099697) and
         * bottom_nav_unselected (2131099699). In this group, unlike the drawable icon pairs, the
         * unselected value is therefore the selected value plus two.
         */
        public static int bottom_nav_selected = 2131099697;
        public static int bottom_nav_selected_vip = 2131099698;
        public static int bottom_nav_unselected = 2131099699;
        /**
         * This value is 19 above bottom_nav_unselected (2131099699 to 2131099718), and
         * cta_consent_selected follows 12 above it at 2131099730. The six cta_ fields then run
         * unbroken to 2131099735.
         */
        public static int chip_tab_text = 2131099718;
        public static int cta_consent_selected = 2131099730;
        public static int cta_consent_unselected = 2131099731;
        public static int cta_native_ads = 2131099732;
        public static int cta_native_home = 2131099733;
        public static int cta_native_language_first = 2131099734;
        public static int cta_native_language_second = 2131099735;
        /**
         * The six gradient names sort as Center, CenterNew, End, EndNew, Start, StartNew and take
         * 2131099789 to 2131099794. For each of the three pairs, the New variant is the plain
         * value plus one.
         */
        public static int gradientCenter = 2131099789;
        public static int gradientCenterNew = 2131099790;
        public static int gradientEnd = 2131099791;
        public static int gradientEndNew = 2131099792;
        public static int gradientStart = 2131099793;
        public static int gradientStartNew = 2131099794;
        public static int gray_unselected = 2131099795;
        public static int homeTextColor = 2131099798;
        public static int indicator_color = 2131099799;
        /**
         * The largest jump in the group is here: indicator_color is 2131099799 and this field is
         * 2131100635, a difference of 836 with no names in between. This field and the fifteen
         * after it lie between 2131100635 and 2131100666.
         */
        public static int radio_text_selector = 2131100635;
        public static int seekBarLightPink = 2131100642;
        public static int splash_bg_end = 2131100643;
        public static int splash_bg_start = 2131100644;
        public static int switch_thumb_tint = 2131100651;
        public static int switch_track_tint = 2131100652;
        public static int teal_700 = 2131100653;
        public static int text_color_pro = 2131100654;
        public static int titleColor = 2131100655;
        public static int titleSubColor = 2131100656;
        public static int titleSubColorIntro = 2131100657;
        public static int topStatusBarColor = 2131100660;
        public static int transparent_bg = 2131100661;
        public static int vip_pink = 2131100664;
        public static int white = 2131100665;
        /**
         * white50 sorts right after white because a name that is a prefix of another sorts first.
         * The pair are one apart, and 2131100666 is the group's largest value.
         */
        public static int white50 = 2131100666;
    }

    /**
     * Holds the dimen group. Its values lie above every color value (largest 2131100666) and below
     * every drawable value (smallest 2131231068), so each group keeps its own range.
     */
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        /**
         * activity_horizontal_margin and activity_vertical_margin are consecutive (2131165265,
         * 2131165266), while pager_spacing at 2131166246 is 980 higher. Even this three-field
         * group is far from contiguous.
         */
        public static int pager_spacing = 2131166246;
    }

    /**
     * Holds the drawable group, the largest range here, with values from 2131231068 to 2131231908.
     * Many names carry numeric suffixes, and because order follows characters rather than numbers,
     * suffixes 10 to 19 sort between 1 and 2. Several fields below give the exact offsets for code
     * that might compute a value from a suffix.
     */
    public static final class drawable {
        private drawable() {}

        /**
         * action_long_press through ad_bg_tag occupy the nine consecutive values 2131231068 to
         * 2131231076. Three values, 2131231077 to 2131231079, then pass with no name before
         * apply_button_shimmer_background at 2131231080.
         */
        public static int action_long_press = 2131231068;
        public static int action_single_tap = 2131231069;
        public static int action_swip_up_to_down = 2131231070;
        public static int action_swipe_left_to_right = 2131231071;
        public static int action_swipe_right_to_left = 2131231072;
        public static int action_swipe_up_down = 2131231073;
        /**
         * ad_bg, ad_bg_cta and ad_bg_tag (2131231074 to 2131231076) are distinct from bg_ad_cta
         * and bg_ad_tag (2131231085, 2131231086). Names that differ only in word order point to
         * different values.
         */
        public static int ad_bg = 2131231074;
        public static int ad_bg_cta = 2131231075;
        public static int ad_bg_tag = 2131231076;
        public static int apply_button_shimmer_background = 2131231080;
        public static int apply_cross = 2131231081;
        public static int apply_screen_bg = 2131231082;
        /**
         * From bg_ad_cta at 2131231085 the names step by one through bottom_3_widgets at
         * 2131231229, 145 fields in one run. Within that stretch a later name's value is this
         * value plus the number of names before it in the run; 2131231083 and 2131231084 are
         * skipped just before it.
         */
        public static int bg_ad_cta = 2131231085;
        public static int bg_ad_tag = 2131231086;
        public static int bg_badge_best_value = 2131231087;
        public static int bg_board = 2131231088;
        public static int bg_bottom_menu = 2131231089;
        public static int bg_bottom_nav_glass = 2131231090;
        public static int bg_bottom_sheet_two_corner = 2131231091;
        public static int bg_btn_turn_off = 2131231092;
        public static int bg_btn_turn_on = 2131231093;
        public static int bg_button_progress = 2131231094;
        public static int bg_chip_selected = 2131231095;
        public static int bg_chip_unselected = 2131231096;
        public static int bg_close_circle = 2131231097;
        public static int bg_continu = 2131231098;
        public static int bg_dialog_rounded = 2131231099;
        public static int bg_dialoge = 2131231100;
        public static int bg_emoji_cell = 2131231101;
        public static int bg_emoji_item = 2131231102;
        public static int bg_emoji_item_selected = 2131231103;
        public static int bg_enable_toggle_card = 2131231104;
        public static int bg_exit_button = 2131231105;
        public static int bg_explore_button = 2131231106;
        public static int bg_fade_to_white = 2131231107;
        public static int bg_features_card = 2131231108;
        public static int bg_full_rounded_item_white_stroke = 2131231109;
        public static int bg_get_start = 2131231110;
        public static int bg_get_started_button = 2131231111;
        public static int bg_get_started_pill = 2131231112;
        public static int bg_get_starterd_botton = 2131231113;
        public static int bg_home_animated_sticker_phone = 2131231114;
        public static int bg_home_blur = 2131231115;
        public static int bg_home_pager_item = 2131231116;
        public static int bg_home_screen_2 = 2131231117;
        public static int bg_horizontal_switch = 2131231118;
        public static int bg_horizontal_switch_small = 2131231119;
        public static int bg_indicator_line = 2131231120;
        public static int bg_intro_button = 2131231121;
        public static int bg_item_rectangle_101010 = 2131231122;
        public static int bg_lang_item = 2131231123;
        public static int bg_menu_anim = 2131231124;
        public static int bg_menu_emoji = 2131231125;
        public static int bg_menu_sticker = 2131231126;
        public static int bg_menu_widget = 2131231127;
        public static int bg_menus = 2131231128;
        public static int bg_native_ad = 2131231129;
        public static int bg_next_button = 2131231130;
        public static int bg_notch_card_island = 2131231131;
        public static int bg_other_screen = 2131231132;
        public static int bg_paywall_new_badge = 2131231133;
        public static int bg_paywall_new_divider = 2131231134;
        public static int bg_paywall_new_divider_gray = 2131231135;
        public static int bg_paywall_new_gradient = 2131231136;
        public static int bg_paywall_new_plan_selected = 2131231137;
        public static int bg_paywall_new_plan_unselected = 2131231138;
        public static int bg_paywall_new_subtitle_pill = 2131231139;
        public static int bg_plan_selected = 2131231140;
        public static int bg_plan_unselected = 2131231141;
        public static int bg_pro_badge_inner = 2131231142;
        public static int bg_pro_badge_pill = 2131231143;
        public static int bg_pro_button = 2131231144;
        public static int bg_pro_pill_gradient = 2131231145;
        public static int bg_pro_plan_gradient = 2131231146;
        public static int bg_pro_screen = 2131231147;
        public static int bg_remove_ads_btn = 2131231148;
        public static int bg_rewarded = 2131231149;
        public static int bg_round_more = 2131231150;
        public static int bg_rounded_fifa_widget = 2131231151;
        public static int bg_screen_pet = 2131231152;
        public static int bg_selected_border = 2131231153;
        public static int bg_selected_language = 2131231154;
        public static int bg_shimmer_circle = 2131231155;
        public static int bg_shimmer_rect = 2131231156;
        public static int bg_skip_intro = 2131231157;
        public static int bg_splash_button = 2131231158;
        public static int bg_splash_gradient = 2131231159;
        public static int bg_tab_selected = 2131231160;
        /**
         * bg_template1 is 2131231161 and bg_template10 is the next value, 2131231162, because '1'
         * followed by '0' sorts before '2'. Adding n − 1 to bg_template1 gives the right field
         * only for n = 1: for n from 2 to 9 the value is 2131231164 + n (bg_template2 =
         * 2131231166), and for n from 10 to 13 it is 2131231152 + n.
         */
        public static int bg_template1 = 2131231161;
        public static int bg_template10 = 2131231162;
        public static int bg_template11 = 2131231163;
        public static int bg_template12 = 2131231164;
        public static int bg_template13 = 2131231165;
        public static int bg_template2 = 2131231166;
        public static int bg_template3 = 2131231167;
        public static int bg_template4 = 2131231168;
        public static int bg_template5 = 2131231169;
        public static int bg_template6 = 2131231170;
        public static int bg_template7 = 2131231171;
        public static int bg_template8 = 2131231172;
        public static int bg_template9 = 2131231173;
        /**
         * bg_template_card (2131231174) sits between bg_template9 (2131231173) and bg_theme1
         * (2131231175). A loop stepping past the last numbered template therefore lands on it and
         * then on the theme set.
         */
        public static int bg_template_card = 2131231174;
        /**
         * The bg_theme set repeats the template pattern one run later: bg_theme1 is 2131231175,
         * bg_theme10 to bg_theme13 are 2131231166 + n, and bg_theme2 to bg_theme9 are 2131231178 +
         * n. For example, bg_theme2 = 2131231180 and bg_theme9 = 2131231187.
         */
        public static int bg_theme1 = 2131231175;
        public static int bg_theme10 = 2131231176;
        public static int bg_theme11 = 2131231177;
        public static int bg_theme12 = 2131231178;
        public static int bg_theme13 = 2131231179;
        public static int bg_theme2 = 2131231180;
        public static int bg_theme3 = 2131231181;
        public static int bg_theme4 = 2131231182;
        public static int bg_theme5 = 2131231183;
        public static int bg_theme6 = 2131231184;
        public static int bg_theme7 = 2131231185;
        public static int bg_theme8 = 2131231186;
        public static int bg_theme9 = 2131231187;
        public static int bg_unselect_language = 2131231188;
        public static int bg_upgrade_gradient = 2131231189;
        public static int bg_vip_close_btn = 2131231190;
        public static int bg_vip_cta = 2131231191;
        public static int bg_vip_paywall_card = 2131231192;
        public static int bg_vip_timer_pill = 2131231193;
        public static int bg_vip_trial_badge = 2131231194;
        public static int bg_vip_widget_card = 2131231195;
        public static int bg_vip_widget_timer = 2131231196;
        /**
         * bg_widget_10_1 to bg_widget_10_5 take 2131231197 to 2131231201. For prefixes 11, 13, 14,
         * 15, 16, 17, 19, 20, 22, 23, 26, 27, 3 and 7 only the _1 name exists, and for 4, 5, 6, 8,
         * 9, 12, 18, 21, 24 and 25 there is no bg_widget name at all. A lookup that builds a
         * bg_widget name from a widget_N_M pair finds a field only for the listed combinations.
         */
        public static int bg_widget_10_1 = 2131231197;
        public static int bg_widget_10_2 = 2131231198;
        public static int bg_widget_10_3 = 2131231199;
        public static int bg_widget_10_4 = 2131231200;
        public static int bg_widget_10_5 = 2131231201;
        public static int bg_widget_11_1 = 2131231202;
        public static int bg_widget_13_1 = 2131231203;
        public static int bg_widget_14_1 = 2131231204;
        public static int bg_widget_15_1 = 2131231205;
        public static int bg_widget_16_1 = 2131231206;
        public static int bg_widget_17_1 = 2131231207;
        public static int bg_widget_19_1 = 2131231208;
        /**
         * bg_widget_1_1 (2131231209) comes after bg_widget_19_1 (2131231208) because '9' precedes
         * '_' in character order. bg_widget_1_1 to bg_widget_1_5 are consecutive (2131231209 to
         * 2131231213), as are bg_widget_2_1 to bg_widget_2_5 (2131231219 to 2131231223).
         */
        public static int bg_widget_1_1 = 2131231209;
        public static int bg_widget_1_2 = 2131231210;
        public static int bg_widget_1_3 = 2131231211;
        public static int bg_widget_1_4 = 2131231212;
        public static int bg_widget_1_5 = 2131231213;
        public static int bg_widget_20_1 = 2131231214;
        public static int bg_widget_22_1 = 2131231215;
        public static int bg_widget_23_1 = 2131231216;
        public static int bg_widget_26_1 = 2131231217;
        public static int bg_widget_27_1 = 2131231218;
        public static int bg_widget_2_1 = 2131231219;
        public static int bg_widget_2_2 = 2131231220;
        public static int bg_widget_2_3 = 2131231221;
        public static int bg_widget_2_4 = 2131231222;
        public static int bg_widget_2_5 = 2131231223;
        public static int bg_widget_3_1 = 2131231224;
        public static int bg_widget_7_1 = 2131231225;
        public static int bg_yellow_button = 2131231226;
        public static int black_bottom_rounded_notch = 2131231227;
        public static int black_rounded_notch = 2131231228;
        public static int bottom_3_widgets = 2131231229;
        public static int btn_fill_anim = 2131231234;
        public static int button_shimmer_background = 2131231239;
        public static int chip_tab_selector = 2131231240;
        public static int circular_progress = 2131231241;
        public static int custom_progress_drawable = 2131231264;
        public static int custom_radiobutton = 2131231265;
        public static int custom_splash_progress = 2131231266;
        public static int custom_track_checked = 2131231267;
        public static int custom_track_unchecked = 2131231268;
        public static int default_airplan_icon = 2131231269;
        public static int default_data_icon = 2131231270;
        public static int default_hotspot_icon = 2131231271;
        public static int default_ringer_icon = 2131231272;
        public static int default_signal_icon = 2131231273;
        public static int default_wifi_icon = 2131231274;
        /**
         * emoji_battery_preview_1 through emoji_preview_default run from 2131231281 to 2131231284.
         * The six values 2131231275 to 2131231280 before them, after default_wifi_icon at
         * 2131231274, have no name here.
         */
        public static int emoji_battery_preview_1 = 2131231281;
        public static int emoji_cartone_preview_1 = 2131231282;
        public static int emoji_preview_1 = 2131231283;
        public static int emoji_preview_default = 2131231284;
        public static int exit_bg_anim = 2131231285;
        public static int exit_bg_emoji = 2131231286;
        public static int exit_bg_widget = 2131231287;
        public static int exit_feature = 2131231288;
        /**
         * The biggest gap in the group comes before this field: exit_feature is 2131231288 and
         * fg_template_card_ripple is 2131231370, so the 81 values between them name nothing in
         * this holder.
         */
        public static int fg_template_card_ripple = 2131231370;
        public static int get_started = 2131231371;
        /**
         * The four steps are consecutive (2131231374 to 2131231377), so step n is 2131231373 + n
         * for n from 1 to 4. With single-digit suffixes only, numeric order and character order
         * agree here.
         */
        public static int how_to_use_step_1 = 2131231374;
        public static int how_to_use_step_2 = 2131231375;
        public static int how_to_use_step_3 = 2131231376;
        public static int how_to_use_step_4 = 2131231377;
        /**
         * The twelve ic_airplane fields take 2131231378 to 2131231389 in the order 1, 10, 11, 12,
         * 2, 3, …, 9. Adding 1 to ic_airplane_1 gives 2131231379, which is ic_airplane_10, not
         * ic_airplane_2. The value of ic_airplane_n is 2131231369 + n for n from 10 to 12, and
         * 2131231380 + n for n from 2 to 9.
         */
        public static int ic_airplane_1 = 2131231378;
        public static int ic_airplane_10 = 2131231379;
        public static int ic_airplane_11 = 2131231380;
        public static int ic_airplane_12 = 2131231381;
        public static int ic_airplane_2 = 2131231382;
        public static int ic_airplane_3 = 2131231383;
        public static int ic_airplane_4 = 2131231384;
        public static int ic_airplane_5 = 2131231385;
        public static int ic_airplane_6 = 2131231386;
        public static int ic_airplane_7 = 2131231387;
        public static int ic_airplane_8 = 2131231388;
        public static int ic_airplane_9 = 2131231389;
        public static int ic_arabic = 2131231390;
        public static int ic_arrow_bottom = 2131231392;
        public static int ic_arrow_customize = 2131231393;
        public static int ic_arrow_left = 2131231394;
        public static int ic_arrow_left_do = 2131231395;
        public static int ic_arrow_right = 2131231396;
        public static int ic_arrow_top = 2131231397;
        public static int ic_battery_emoji = 2131231398;
        /**
         * ic_charge follows the same twelve-member order as ic_airplane, starting at 2131231405.
         * ic_charge_n is 2131231396 + n for n from 10 to 12 and 2131231407 + n for n from 2 to 9,
         * so ic_charge_2 is 2131231409.
         */
        public static int ic_charge_1 = 2131231405;
        public static int ic_charge_10 = 2131231406;
        public static int ic_charge_11 = 2131231407;
        public static int ic_charge_12 = 2131231408;
        public static int ic_charge_2 = 2131231409;
        public static int ic_charge_3 = 2131231410;
        public static int ic_charge_4 = 2131231411;
        public static int ic_charge_5 = 2131231412;
        public static int ic_charge_6 = 2131231413;
        public static int ic_charge_7 = 2131231414;
        public static int ic_charge_8 = 2131231415;
        public static int ic_charge_9 = 2131231416;
        public static int ic_check = 2131231417;
        public static int ic_check_off = 2131231418;
        public static int ic_check_on = 2131231419;
        public static int ic_checkmark_secure = 2131231420;
        public static int ic_close = 2131231423;
        public static int ic_close_bottom_sheet = 2131231424;
        public static int ic_color_picker = 2131231425;
        public static int ic_color_picker_pencil = 2131231426;
        public static int ic_crown_placeholder = 2131231427;
        /**
         * Each bottom-bar icon pair is adjacent with selected first, so for ic_customization,
         * ic_home, ic_island and ic_templates the unselected value is the selected value plus one.
         * For example, ic_home_selected is 2131231463 and ic_home_unselected is 2131231464.
         */
        public static int ic_customization_selected = 2131231428;
        public static int ic_customization_unselected = 2131231429;
        public static int ic_dashboard_black_24dp = 2131231430;
        /**
         * ic_data uses the same order, starting at 2131231431: ic_data_n is 2131231422 + n for n
         * from 10 to 12 and 2131231433 + n for n from 2 to 9, so ic_data_9 is 2131231442.
         */
        public static int ic_data_1 = 2131231431;
        public static int ic_data_10 = 2131231432;
        public static int ic_data_11 = 2131231433;
        public static int ic_data_12 = 2131231434;
        public static int ic_data_2 = 2131231435;
        public static int ic_data_3 = 2131231436;
        public static int ic_data_4 = 2131231437;
        public static int ic_data_5 = 2131231438;
        public static int ic_data_6 = 2131231439;
        public static int ic_data_7 = 2131231440;
        public static int ic_data_8 = 2131231441;
        public static int ic_data_9 = 2131231442;
        public static int ic_decor_heart = 2131231443;
        public static int ic_decor_sparkles = 2131231444;
        public static int ic_decor_star = 2131231445;
        public static int ic_dynamic_battery = 2131231446;
        public static int ic_dynamic_bluetooth = 2131231447;
        public static int ic_dynamic_mute = 2131231448;
        public static int ic_dynamic_notification = 2131231449;
        public static int ic_enable_bluetooth = 2131231450;
        public static int ic_english = 2131231451;
        public static int ic_espanol = 2131231452;
        public static int ic_exit_app = 2131231453;
        public static int ic_fix_emoji_battery = 2131231456;
        public static int ic_francias = 2131231457;
        public static int ic_gasture = 2131231458;
        public static int ic_go_pro = 2131231459;
        public static int ic_hindi = 2131231460;
        public static int ic_home_animation = 2131231461;
        public static int ic_home_emogi = 2131231462;
        public static int ic_home_selected = 2131231463;
        public static int ic_home_unselected = 2131231464;
        public static int ic_home_widgets = 2131231465;
        /**
         * ic_hotspot starts at 2131231466 with the same ordering: ic_hotspot_n is 2131231457 + n
         * for n from 10 to 12 and 2131231468 + n for n from 2 to 9, so ic_hotspot_2 is 2131231470.
         */
        public static int ic_hotspot_1 = 2131231466;
        public static int ic_hotspot_10 = 2131231467;
        public static int ic_hotspot_11 = 2131231468;
        public static int ic_hotspot_12 = 2131231469;
        public static int ic_hotspot_2 = 2131231470;
        public static int ic_hotspot_3 = 2131231471;
        public static int ic_hotspot_4 = 2131231472;
        public static int ic_hotspot_5 = 2131231473;
        public static int ic_hotspot_6 = 2131231474;
        public static int ic_hotspot_7 = 2131231475;
        public static int ic_hotspot_8 = 2131231476;
        public static int ic_hotspot_9 = 2131231477;
        public static int ic_indonesia = 2131231478;
        public static int ic_info = 2131231479;
        public static int ic_island_selected = 2131231480;
        public static int ic_island_unselected = 2131231481;
        public static int ic_italiano = 2131231482;
        public static int ic_japan = 2131231483;
        public static int ic_korean = 2131231485;
        /**
         * The mipmap group declares ic_launcher_background and ic_launcher_foreground too, with
         * values 2131689473 and 2131689474 against 2131231486 and 2131231487 here. The nested
         * class named in the access decides which entry is meant.
         */
        public static int ic_launcher_background = 2131231486;
        public static int ic_launcher_foreground = 2131231487;
        public static int ic_malay = 2131231491;
        public static int ic_menu_gasture = 2131231492;
        public static int ic_menu_statusbar = 2131231493;
        public static int ic_next_arrow = 2131231499;
        public static int ic_notification = 2131231500;
        public static int ic_notifications_black_24dp = 2131231501;
        public static int ic_paywall_check = 2131231502;
        public static int ic_paywall_close = 2131231503;
        public static int ic_paywall_radio_selected = 2131231504;
        public static int ic_paywall_radio_unselected = 2131231505;
        public static int ic_philipino = 2131231506;
        public static int ic_play = 2131231507;
        public static int ic_play_circle = 2131231508;
        public static int ic_portugues = 2131231509;
        public static int ic_pro = 2131231510;
        public static int ic_radio_checked_white = 2131231511;
        public static int ic_radio_reward = 2131231512;
        public static int ic_radio_unchecked_gray = 2131231513;
        public static int ic_ratio_checked = 2131231514;
        public static int ic_ratio_un_checked = 2131231515;
        public static int ic_remove = 2131231516;
        public static int ic_restore = 2131231517;
        public static int ic_reward_ad = 2131231518;
        /**
         * ic_ringer starts at 2131231519: ic_ringer_n is 2131231510 + n for n from 10 to 12 and
         * 2131231521 + n for n from 2 to 9, so ic_ringer_12 is 2131231522 and ic_ringer_2 is
         * 2131231523.
         */
        public static int ic_ringer_1 = 2131231519;
        public static int ic_ringer_10 = 2131231520;
        public static int ic_ringer_11 = 2131231521;
        public static int ic_ringer_12 = 2131231522;
        public static int ic_ringer_2 = 2131231523;
        public static int ic_ringer_3 = 2131231524;
        public static int ic_ringer_4 = 2131231525;
        public static int ic_ringer_5 = 2131231526;
        public static int ic_ringer_6 = 2131231527;
        public static int ic_ringer_7 = 2131231528;
        public static int ic_ringer_8 = 2131231529;
        public static int ic_ringer_9 = 2131231530;
        public static int ic_rotate = 2131231531;
        public static int ic_select_notch = 2131231533;
        public static int ic_setting = 2131231534;
        public static int ic_setting_language = 2131231535;
        public static int ic_setting_more_app = 2131231536;
        public static int ic_setting_next_arrow = 2131231537;
        public static int ic_setting_privacy_policy = 2131231538;
        public static int ic_setting_rate_us = 2131231539;
        public static int ic_setting_remove_ads = 2131231540;
        public static int ic_setting_share = 2131231541;
        public static int ic_setting_term_and_condition = 2131231542;
        /**
         * ic_signal starts at 2131231543: ic_signal_n is 2131231534 + n for n from 10 to 12 and
         * 2131231545 + n for n from 2 to 9, so ic_signal_9 is 2131231554.
         */
        public static int ic_signal_1 = 2131231543;
        public static int ic_signal_10 = 2131231544;
        public static int ic_signal_11 = 2131231545;
        public static int ic_signal_12 = 2131231546;
        public static int ic_signal_2 = 2131231547;
        public static int ic_signal_3 = 2131231548;
        public static int ic_signal_4 = 2131231549;
        public static int ic_signal_5 = 2131231550;
        public static int ic_signal_6 = 2131231551;
        public static int ic_signal_7 = 2131231552;
        public static int ic_signal_8 = 2131231553;
        public static int ic_signal_9 = 2131231554;
        public static int ic_templates_selected = 2131231555;
        public static int ic_templates_unselected = 2131231556;
        public static int ic_thailand = 2131231557;
        public static int ic_turkce = 2131231558;
        public static int ic_uncheck = 2131231559;
        public static int ic_vibration_feedback = 2131231560;
        public static int ic_vietnamese = 2131231561;
        public static int ic_vip_arrow_right = 2131231562;
        public static int ic_vip_award = 2131231563;
        public static int ic_vip_clock = 2131231564;
        public static int ic_vip_close = 2131231565;
        public static int ic_vip_cross_circle = 2131231566;
        public static int ic_vip_crown = 2131231567;
        public static int ic_vip_gift = 2131231568;
        public static int ic_vip_shield = 2131231569;
        public static int ic_whire_radio = 2131231570;
        public static int ic_why = 2131231571;
        /**
         * ic_wifi has sixteen members where the other icon sets have twelve, so a loop sized for
         * twelve stops before ic_wifi_13 to ic_wifi_16. ic_wifi_1 is 2131231572, ic_wifi_n is
         * 2131231563 + n for n from 10 to 16 and 2131231578 + n for n from 2 to 9, so ic_wifi_2 is
         * 2131231580.
         */
        public static int ic_wifi_1 = 2131231572;
        public static int ic_wifi_10 = 2131231573;
        public static int ic_wifi_11 = 2131231574;
        public static int ic_wifi_12 = 2131231575;
        public static int ic_wifi_13 = 2131231576;
        public static int ic_wifi_14 = 2131231577;
        public static int ic_wifi_15 = 2131231578;
        public static int ic_wifi_16 = 2131231579;
        public static int ic_wifi_2 = 2131231580;
        public static int ic_wifi_3 = 2131231581;
        public static int ic_wifi_4 = 2131231582;
        public static int ic_wifi_5 = 2131231583;
        public static int ic_wifi_6 = 2131231584;
        public static int ic_wifi_7 = 2131231585;
        public static int ic_wifi_8 = 2131231586;
        public static int ic_wifi_9 = 2131231587;
        public static int ic_zoom_in = 2131231588;
        public static int ic_zoom_out = 2131231589;
        public static int icon_airplan = 2131231590;
        public static int icon_applied_successfully = 2131231591;
        public static int icon_back_round = 2131231592;
        public static int icon_charging = 2131231593;
        /**
         * icon_exit_anim (2131231594) and icon_exit_animss (2131231595) are two distinct adjacent
         * fields. Matching by name prefix would select both.
         */
        public static int icon_exit_anim = 2131231594;
        public static int icon_exit_animss = 2131231595;
        public static int icon_exit_widget = 2131231596;
        public static int icon_gesture = 2131231597;
        public static int icon_next = 2131231598;
        public static int icon_pro = 2131231599;
        public static int icon_ringer = 2131231600;
        public static int icon_setting_round = 2131231601;
        public static int icon_signal = 2131231602;
        public static int icon_signal_data = 2131231603;
        public static int icon_signal_wifi = 2131231604;
        public static int icon_splash = 2131231605;
        public static int icon_status_bar = 2131231606;
        public static int icon_time_date = 2131231607;
        public static int icon_wifi = 2131231608;
        public static int icons_in_banner = 2131231609;
        public static int img_welcome_back = 2131231610;
        public static int intro_1 = 2131231611;
        public static int intro_1_img_image0_1_128 = 2131231612;
        public static int intro_3 = 2131231613;
        public static int intro_bg = 2131231614;
        public static int intro_decorations_1 = 2131231615;
        public static int intro_decorations_2 = 2131231616;
        public static int intro_img_1 = 2131231617;
        public static int intro_img_2 = 2131231618;
        public static int language_check = 2131231619;
        public static int language_select = 2131231620;
        public static int language_uncheck = 2131231621;
        public static int large_button_bg = 2131231622;
        public static int lottie_border = 2131231623;
        public static int menu_emoji = 2131231646;
        public static int menu_gasture = 2131231647;
        public static int menu_home = 2131231648;
        public static int menu_status_bar = 2131231649;
        public static int menu_status_bar_status = 2131231650;
        public static int menu_sticker = 2131231651;
        public static int menu_widget = 2131231652;
        public static int native_home_bg = 2131231690;
        public static int new_next_button = 2131231692;
        public static int notch_all_round = 2131231693;
        public static int notch_bottom_round = 2131231694;
        public static int notch_style_1 = 2131231695;
        public static int notch_style_2 = 2131231696;
        public static int notification_background = 2131231698;
        public static int paywall_cta_btn = 2131231711;
        public static int paywall_feature_calendar = 2131231712;
        public static int paywall_feature_noads = 2131231713;
        public static int paywall_feature_star = 2131231714;
        public static int paywall_feature_widgets = 2131231715;
        public static int paywall_new_bg_full = 2131231716;
        public static int paywall_new_hero = 2131231717;
        public static int pro_block_ads = 2131231718;
        public static int pro_dialog_anim = 2131231719;
        public static int pro_fast_exp = 2131231720;
        public static int pro_features = 2131231721;
        public static int pro_item = 2131231722;
        public static int pro_top = 2131231723;
        public static int rb_start_icon_selector = 2131231724;
        public static int rounded_corner_bg = 2131231725;
        public static int rounded_corners = 2131231726;
        public static int rounded_progress_bg = 2131231727;
        public static int rounded_progress_drawable = 2131231728;
        public static int rounded_top_bg = 2131231729;
        public static int rounded_top_corners = 2131231730;
        public static int seekbar_progress = 2131231731;
        public static int seekbar_thumb = 2131231732;
        public static int shimmer_button_effect = 2131231733;
        public static int shimmer_placeholder = 2131231734;
        public static int shimmer_placeholder_circle = 2131231735;
        public static int shimmer_placeholder_rounded = 2131231736;
        public static int splash_button_arrow = 2131231737;
        public static int splash_button_left_icon = 2131231738;
        public static int splash_main_feature = 2131231739;
        public static int switch_thumb_gradient = 2131231742;
        public static int switch_thumb_selector = 2131231743;
        public static int switch_track_background = 2131231744;
        public static int switch_track_decoration = 2131231745;
        public static int switch_track_home_card = 2131231746;
        public static int switch_track_home_top = 2131231747;
        public static int tab_background_selector = 2131231748;
        public static int tab_background_selector_2 = 2131231749;
        public static int tab_selected_bg = 2131231750;
        public static int tab_unselected_bg = 2131231751;
        public static int tab_unselected_bg_2 = 2131231752;
        /**
         * The string group also has template_battery_widgets, template_live_stickers,
         * template_screen_animations and template_screen_pet, with other values; for example,
         * string.template_battery_widgets is 2131952293 against 2131231754 here. This group has
         * template_battery_emoji and template_status_bar, while the string group has
         * template_battery_emojis and template_custom_status_bars, so names built for one group do
         * not all match the other.
         */
        public static int template_battery_emoji = 2131231753;
        public static int template_battery_widgets = 2131231754;
        public static int template_live_stickers = 2131231755;
        public static int template_screen_animations = 2131231756;
        public static int template_screen_pet = 2131231757;
        public static int template_status_bar = 2131231758;
        public static int tick_circle = 2131231760;
        public static int top_header_image = 2131231763;
        public static int track_home_card_off = 2131231764;
        public static int track_home_top_off = 2131231765;
        public static int track_off_solid = 2131231766;
        public static int track_on_gradient = 2131231767;
        public static int txt_view_more = 2131231768;
        public static int vip_paywall_bg = 2131231769;
        public static int vip_paywall_hero = 2131231770;
        public static int vip_widget_hero = 2131231771;
        /**
         * widget_N_M covers N from 1 to 27 and M from 1 to 5, 135 fields in one unbroken run from
         * 2131231772 to 2131231906. Within one N the five variants are consecutive, so widget_N_M
         * is widget_N_1 plus M − 1. Across N the order is 10 to 19, then 1, then 20 to 27, then 2
         * to 9, so widget_N_1 is not a fixed multiple of N away from widget_1_1.
         */
        public static int widget_10_1 = 2131231772;
        public static int widget_10_2 = 2131231773;
        public static int widget_10_3 = 2131231774;
        public static int widget_10_4 = 2131231775;
        public static int widget_10_5 = 2131231776;
        public static int widget_11_1 = 2131231777;
        public static int widget_11_2 = 2131231778;
        public static int widget_11_3 = 2131231779;
        public static int widget_11_4 = 2131231780;
        public static int widget_11_5 = 2131231781;
        public static int widget_12_1 = 2131231782;
        public static int widget_12_2 = 2131231783;
        public static int widget_12_3 = 2131231784;
        public static int widget_12_4 = 2131231785;
        public static int widget_12_5 = 2131231786;
        public static int widget_13_1 = 2131231787;
        public static int widget_13_2 = 2131231788;
        public static int widget_13_3 = 2131231789;
        public static int widget_13_4 = 2131231790;
        public static int widget_13_5 = 2131231791;
        public static int widget_14_1 = 2131231792;
        public static int widget_14_2 = 2131231793;
        public static int widget_14_3 = 2131231794;
        public static int widget_14_4 = 2131231795;
        public static int widget_14_5 = 2131231796;
        public static int widget_15_1 = 2131231797;
        public static int widget_15_2 = 2131231798;
        public static int widget_15_3 = 2131231799;
        public static int widget_15_4 = 2131231800;
        public static int widget_15_5 = 2131231801;
        public static int widget_16_1 = 2131231802;
        public static int widget_16_2 = 2131231803;
        public static int widget_16_3 = 2131231804;
        public static int widget_16_4 = 2131231805;
        public static int widget_16_5 = 2131231806;
        public static int widget_17_1 = 2131231807;
        public static int widget_17_2 = 2131231808;
        public static int widget_17_3 = 2131231809;
        public static int widget_17_4 = 2131231810;
        public static int widget_17_5 = 2131231811;
        public static int widget_18_1 = 2131231812;
        public static int widget_18_2 = 2131231813;
        public static int widget_18_3 = 2131231814;
        public static int widget_18_4 = 2131231815;
        public static int widget_18_5 = 2131231816;
        public static int widget_19_1 = 2131231817;
        public static int widget_19_2 = 2131231818;
        public static int widget_19_3 = 2131231819;
        public static int widget_19_4 = 2131231820;
        public static int widget_19_5 = 2131231821;
        /**
         * widget_1_1 (2131231822) follows widget_19_5 (2131231821). As a worked case of the per-N
         * rule, widget_14_1 is 2131231792, and adding 2 gives 2131231794, the value of
         * widget_14_3.
         */
        public static int widget_1_1 = 2131231822;
        public static int widget_1_2 = 2131231823;
        public static int widget_1_3 = 2131231824;
        public static int widget_1_4 = 2131231825;
        public static int widget_1_5 = 2131231826;
        public static int widget_20_1 = 2131231827;
        public static int widget_20_2 = 2131231828;
        public static int widget_20_3 = 2131231829;
        public static int widget_20_4 = 2131231830;
        public static int widget_20_5 = 2131231831;
        public static int widget_21_1 = 2131231832;
        public static int widget_21_2 = 2131231833;
        public static int widget_21_3 = 2131231834;
        public static int widget_21_4 = 2131231835;
        public static int widget_21_5 = 2131231836;
        public static int widget_22_1 = 2131231837;
        public static int widget_22_2 = 2131231838;
        public static int widget_22_3 = 2131231839;
        public static int widget_22_4 = 2131231840;
        public static int widget_22_5 = 2131231841;
        public static int widget_23_1 = 2131231842;
        public static int widget_23_2 = 2131231843;
        public static int widget_23_3 = 2131231844;
        public static int widget_23_4 = 2131231845;
        public static int widget_23_5 = 2131231846;
        public static int widget_24_1 = 2131231847;
        public static int widget_24_2 = 2131231848;
        public static int widget_24_3 = 2131231849;
        public static int widget_24_4 = 2131231850;
        public static int widget_24_5 = 2131231851;
        public static int widget_25_1 = 2131231852;
        public static int widget_25_2 = 2131231853;
        public static int widget_25_3 = 2131231854;
        public static int widget_25_4 = 2131231855;
        public static int widget_25_5 = 2131231856;
        public static int widget_26_1 = 2131231857;
        public static int widget_26_2 = 2131231858;
        public static int widget_26_3 = 2131231859;
        public static int widget_26_4 = 2131231860;
        public static int widget_26_5 = 2131231861;
        public static int widget_27_1 = 2131231862;
        public static int widget_27_2 = 2131231863;
        public static int widget_27_3 = 2131231864;
        public static int widget_27_4 = 2131231865;
        public static int widget_27_5 = 2131231866;
        /**
         * widget_2_1 (2131231867) follows widget_27_5 (2131231866), so the twos come after every
         * prefix that starts with 2 followed by a digit. widget_3_1 then continues at 2131231872.
         */
        public static int widget_2_1 = 2131231867;
        public static int widget_2_2 = 2131231868;
        public static int widget_2_3 = 2131231869;
        public static int widget_2_4 = 2131231870;
        public static int widget_2_5 = 2131231871;
        public static int widget_3_1 = 2131231872;
        public static int widget_3_2 = 2131231873;
        public static int widget_3_3 = 2131231874;
        public static int widget_3_4 = 2131231875;
        public static int widget_3_5 = 2131231876;
        public static int widget_4_1 = 2131231877;
        public static int widget_4_2 = 2131231878;
        public static int widget_4_3 = 2131231879;
        public static int widget_4_4 = 2131231880;
        public static int widget_4_5 = 2131231881;
        public static int widget_5_1 = 2131231882;
        public static int widget_5_2 = 2131231883;
        public static int widget_5_3 = 2131231884;
        public static int widget_5_4 = 2131231885;
        public static int widget_5_5 = 2131231886;
        public static int widget_6_1 = 2131231887;
        public static int widget_6_2 = 2131231888;
        public static int widget_6_3 = 2131231889;
        public static int widget_6_4 = 2131231890;
        public static int widget_6_5 = 2131231891;
        public static int widget_7_1 = 2131231892;
        public static int widget_7_2 = 2131231893;
        public static int widget_7_3 = 2131231894;
        public static int widget_7_4 = 2131231895;
        public static int widget_7_5 = 2131231896;
        public static int widget_8_1 = 2131231897;
        public static int widget_8_2 = 2131231898;
        public static int widget_8_3 = 2131231899;
        public static int widget_8_4 = 2131231900;
        public static int widget_8_5 = 2131231901;
        public static int widget_9_1 = 2131231902;
        public static int widget_9_2 = 2131231903;
        public static int widget_9_3 = 2131231904;
        public static int widget_9_4 = 2131231905;
        public static int widget_9_5 = 2131231906;
        /**
         * widget_fifa_preview (2131231907) and widget_preview (2131231908) follow widget_9_5
         * directly because 'f' and 'p' sort after every digit. widget_preview is the group's
         * largest value.
         */
        public static int widget_fifa_preview = 2131231907;
        public static int widget_preview = 2131231908;
    }

    /**
     * Holds the font group. agbalumo_regular to nunito_semibold take the eighteen consecutive
     * values 2131296256 to 2131296273. Then 2131296274 is skipped, and seymour_one_regular to
     * sf_pro_reguler take 2131296275 to 2131296278.
     */
    public static final class font {
        private font() {}

        public static int agbalumo_regular = 2131296256;
        /**
         * bagel_fat_one_regular and bagel_fat_one_regular_family are two distinct fields,
         * 2131296257 and 2131296258. Picking a font by name prefix matches both.
         */
        public static int bagel_fat_one_regular = 2131296257;
        public static int bagel_fat_one_regular_family = 2131296258;
        public static int bahianita_regular = 2131296259;
        public static int bangers_regular = 2131296260;
        public static int caesar_dressing_regular = 2131296261;
        public static int days_one_regular = 2131296262;
        public static int digital_numbers_regular = 2131296263;
        public static int dtg_etai_grotesk_display_black = 2131296264;
        public static int east_sea_dokdo_regular = 2131296265;
        public static int fontdiner_swanky_regular = 2131296266;
        public static int jersey15_regular = 2131296267;
        /**
         * The six nunito names run from 2131296268 to 2131296273 in the letter order of their
         * suffixes: nunito, nunito_black, nunito_bold, nunito_extrabold, nunito_medium,
         * nunito_semibold. Stepping by one from nunito_bold gives nunito_extrabold and then
         * nunito_medium.
         */
        public static int nunito = 2131296268;
        public static int nunito_black = 2131296269;
        public static int nunito_bold = 2131296270;
        public static int nunito_extrabold = 2131296271;
        public static int nunito_medium = 2131296272;
        public static int nunito_semibold = 2131296273;
        public static int seymour_one_regular = 2131296275;
        public static int sf_pro_bold = 2131296276;
        public static int sf_pro_medium = 2131296277;
        public static int sf_pro_reguler = 2131296278;
    }

    /**
     * Holds the id group, the longest list, with values from 2131361843 to 2131363051. Several
     * names here also appear in other groups with different values: nav_graph is 2131362527 here
     * but 2131755009 in navigation, and next is 2131362550 here but 2131952118 in string. The
     * nested class must always be named along with the field.
     */
    public static final class id {
        private id() {}

        /**
         * actionDynamicLabel, actionOnSwipeRightToLeft and actionScrollLabel (2131361843 to
         * 2131361845) sort before action_buttons_layout (2131361854) because uppercase letters
         * precede '_'. The eight values 2131361846 to 2131361853 between them are skipped.
         */
        public static int actionDynamicLabel = 2131361843;
        public static int actionOnSwipeRightToLeft = 2131361844;
        public static int actionScrollLabel = 2131361845;
        public static int action_buttons_layout = 2131361854;
        /**
         * The action_X_to_Y names are ordered by the word after action_ and then by the word after
         * to_. action_home_to_customStatusBar through action_home_to_viewAllWidget take 2131361858
         * to 2131361861.
         */
        public static int action_home_to_customStatusBar = 2131361858;
        public static int action_home_to_viewAllAnim = 2131361859;
        public static int action_home_to_viewAllEmoji = 2131361860;
        public static int action_home_to_viewAllWidget = 2131361861;
        public static int action_intro_to_language = 2131361863;
        public static int action_intro_to_main = 2131361864;
        public static int action_intro_to_pro = 2131361865;
        public static int action_language_to_intro = 2131361866;
        public static int action_language_to_main = 2131361867;
        public static int action_language_to_pro = 2131361868;
        /**
         * action_pro_new_to_intro, action_pro_new_to_language and action_pro_new_to_main
         * (2131361874 to 2131361876) sort before the action_pro_to_ names (2131361877 to
         * 2131361879) because 'n' precedes 't'.
         */
        public static int action_pro_new_to_intro = 2131361874;
        public static int action_pro_new_to_language = 2131361875;
        public static int action_pro_new_to_main = 2131361876;
        public static int action_pro_to_intro = 2131361877;
        public static int action_pro_to_language = 2131361878;
        public static int action_pro_to_main = 2131361879;
        public static int action_splash_to_intro = 2131361880;
        public static int action_splash_to_language = 2131361881;
        public static int action_splash_to_main = 2131361882;
        public static int action_splash_to_pro = 2131361883;
        /**
         * action_splash_to_pro (2131361883) and action_splash_to_pro_new (2131361884) are separate
         * adjacent fields. The five splash names form one run from 2131361880 to 2131361884.
         */
        public static int action_splash_to_pro_new = 2131361884;
        public static int action_viewAllEmoji_to_home = 2131361886;
        public static int ad_advertiser = 2131361889;
        /**
         * ad_advertiser through ad_tag are nineteen consecutive values, 2131361889 to 2131361907.
         * Each ad_X_shimmer sits right after its ad_X (ad_app_icon 2131361890, ad_app_icon_shimmer
         * 2131361891). ad_info_row at 2131361898 breaks the even/odd alternation, so from ad_label
         * on the plain names fall on odd values.
         */
        public static int ad_app_icon = 2131361890;
        public static int ad_app_icon_shimmer = 2131361891;
        public static int ad_body = 2131361892;
        public static int ad_body_shimmer = 2131361893;
        public static int ad_call_to_action = 2131361894;
        public static int ad_call_to_action_shimmer = 2131361895;
        public static int ad_headline = 2131361896;
        public static int ad_headline_shimmer = 2131361897;
        public static int ad_info_row = 2131361898;
        public static int ad_label = 2131361899;
        public static int ad_label_shimmer = 2131361900;
        public static int ad_media = 2131361901;
        public static int ad_media_shimmer = 2131361902;
        public static int ad_price = 2131361903;
        public static int ad_rating_bar = 2131361904;
        public static int ad_rating_text = 2131361905;
        public static int ad_store = 2131361906;
        /**
         * The string group also has a field named ad_tag, at 2131951665; this id field is
         * 2131361907.
         */
        public static int ad_tag = 2131361907;
        public static int airplaneIcon = 2131361912;
        public static int animationPreview = 2131361924;
        public static int applyButton = 2131361927;
        public static int applyIcon = 2131361928;
        public static int arrowLongTap = 2131361930;
        public static int arrowSingleTap = 2131361931;
        public static int arrowSwipLTR = 2131361932;
        public static int arrowSwipRTL = 2131361933;
        public static int arrowSwipeTap = 2131361934;
        public static int backward = 2131361946;
        public static int bannerAdContainer = 2131361947;
        public static int bannerAdCustomIcon = 2131361948;
        public static int bannerAdCustomize = 2131361949;
        public static int bannerAdHome = 2131361950;
        public static int bannerAdPermission = 2131361951;
        public static int bannerAdSplash = 2131361952;
        public static int bannerAdViewMore = 2131361953;
        public static int bannerEmojiApply = 2131361954;
        public static int batteryEmojiLabel = 2131361957;
        public static int batteryEmojiPercentageSeekbarSize = 2131361958;
        public static int batteryEmojiSeekbarSize = 2131361959;
        public static int batteryEmojiSizeValue = 2131361960;
        public static int batteryIcon = 2131361961;
        public static int batteryLevel = 2131361962;
        public static int batteryLevelStroke = 2131361963;
        public static int batteryListList = 2131361964;
        public static int batteryPercent = 2131361965;
        public static int batteryPercentageEmojiLabel = 2131361966;
        public static int batteryPercentageEmojiValue = 2131361967;
        public static int batteryPreview = 2131361968;
        public static int battery_icon = 2131361969;
        public static int bedTapOverlay = 2131361970;
        public static int bestValue = 2131361975;
        public static int bgBlurHome = 2131361976;
        public static int bgMain = 2131361977;
        public static int body2 = 2131361979;
        public static int bottomButtons = 2131361981;
        public static int bottomContainer = 2131361982;
        public static int bottomSheetRoot = 2131361983;
        public static int bottom_controls_card = 2131361984;
        public static int bottom_navigation = 2131361985;
        public static int btnActivateDisable = 2131361998;
        public static int btnActivateSelected = 2131361999;
        public static int btnAllowTxt = 2131362000;
        public static int btnApply = 2131362001;
        public static int btnApplyAnimation = 2131362002;
        public static int btnApplyChanges = 2131362003;
        public static int btnBack = 2131362004;
        public static int btnCancel = 2131362005;
        public static int btnClose = 2131362006;
        public static int btnExit = 2131362007;
        public static int btnGoPro = 2131362008;
        public static int btnNext = 2131362009;
        public static int btnPositionReset = 2131362010;
        public static int btnPremium = 2131362011;
        public static int btnPrev = 2131362012;
        public static int btnPro = 2131362013;
        public static int btnRemoveAds = 2131362014;
        public static int btnResetSize = 2131362015;
        public static int btnRotate = 2131362016;
        public static int btnSkip = 2131362017;
        public static int btnTrigger = 2131362018;
        public static int btnTurnOff = 2131362019;
        public static int btnTurnOn = 2131362020;
        public static int btnTurnOnInternet = 2131362021;
        public static int btnUnlockAll = 2131362022;
        public static int btnUploadImage = 2131362023;
        public static int btnViewAllBackgrounds = 2131362024;
        public static int btnViewAllBattery = 2131362025;
        public static int btnVipClose = 2131362026;
        public static int btnVipStartTrial = 2131362027;
        public static int btnWatchAd = 2131362028;
        public static int btnZoomIn = 2131362029;
        public static int btnZoomOut = 2131362030;
        public static int btn_move_bottom = 2131362031;
        public static int btn_move_left = 2131362032;
        public static int btn_move_right = 2131362033;
        public static int btn_move_top = 2131362034;
        public static int btn_remove_lottie = 2131362035;
        public static int buttonCustomizeAgain = 2131362037;
        public static int buttonEmojiHome = 2131362038;
        public static int buttonForApply = 2131362039;
        public static int buttonForGesture = 2131362040;
        public static int buttonForSetting = 2131362041;
        public static int buttonForStatusBar = 2131362042;
        public static int buyNow = 2131362044;
        /**
         * card1 to card5 are consecutive (2131362048 to 2131362052), so cardN is 2131362047 + N
         * for N from 1 to 5. The next value, cardBatteryEmoji at 2131362053, continues the run, so
         * an index of 6 reaches it.
         */
        public static int card1 = 2131362048;
        public static int card2 = 2131362049;
        public static int card3 = 2131362050;
        public static int card4 = 2131362051;
        public static int card5 = 2131362052;
        public static int cardBatteryEmoji = 2131362053;
        public static int cardBatteryWidgets = 2131362054;
        public static int cardLiveStickers = 2131362055;
        public static int cardPrimary = 2131362056;
        public static int cardScreenAnimations = 2131362057;
        public static int cardScreenPet = 2131362058;
        public static int cardSecondary = 2131362059;
        public static int cardStatusBar = 2131362060;
        public static int cardTooltip = 2131362061;
        public static int cartoonList = 2131362063;
        public static int chargingIcon = 2131362072;
        public static int checkTerms = 2131362073;
        public static int clAnimationPreview = 2131362078;
        public static int clLanguage = 2131362079;
        public static int clNotifications = 2131362080;
        public static int clPrivacyPolicy = 2131362081;
        public static int clTermAndService = 2131362082;
        public static int clWatchAd = 2131362083;
        public static int closeIcon = 2131362088;
        public static int closeScreen = 2131362089;
        public static int colorsList = 2131362094;
        public static int controls_container = 2131362105;
        public static int crown = 2131362110;
        public static int customIcon = 2131362113;
        public static int customIconLabel = 2131362114;
        public static int customView = 2131362116;
        public static int cvFeatures = 2131362118;
        public static int dataIcon = 2131362120;
        public static int dateText = 2131362121;
        public static int description = 2131362129;
        public static int descriptionHowToUse = 2131362130;
        public static int designEmoji = 2131362131;
        public static int designEnableAnim = 2131362132;
        public static int designEnableAnimBegin = 2131362133;
        public static int designEnableEmoji = 2131362134;
        public static int designSizeAnim = 2131362135;
        public static int dividerMonthly = 2131362150;
        public static int dividerYearly = 2131362151;
        public static int dotView = 2131362153;
        public static int dotsIndicator = 2131362154;
        public static int dpad_layout = 2131362155;
        public static int dummyNotchContainer = 2131362165;
        public static int dummyStatusBarContainer = 2131362166;
        public static int emojiIcon = 2131362176;
        public static int emojiPreview = 2131362177;
        public static int emojiPreviewInStatus = 2131362178;
        public static int emojiView = 2131362179;
        public static int emojiViewALl = 2131362180;
        public static int enableBatteryEmoji = 2131362181;
        public static int enableDynamic = 2131362182;
        public static int enableDynamicFeature = 2131362183;
        public static int enableEmojiCard = 2131362184;
        public static int enableShowBatteryEmoji = 2131362185;
        public static int enableShowBatteryPercentage = 2131362186;
        public static int enableSizeAnim = 2131362187;
        public static int enableSizeAnimValue = 2131362188;
        /**
         * The f1 to f4 fields interleave icon and title: fNIconBg is 2131362249 + 2N and fNTitle
         * is 2131362250 + 2N. For example, f3IconBg = 2131362249 + 6 = 2131362255.
         */
        public static int f1IconBg = 2131362251;
        public static int f1Title = 2131362252;
        public static int f2IconBg = 2131362253;
        public static int f2Title = 2131362254;
        public static int f3IconBg = 2131362255;
        public static int f3Title = 2131362256;
        public static int f4IconBg = 2131362257;
        public static int f4Title = 2131362258;
        public static int fcm_ad_tag = 2131362260;
        public static int fcm_body = 2131362261;
        public static int fcm_feature = 2131362262;
        public static int fcm_icon = 2131362263;
        public static int fcm_title = 2131362264;
        public static int fill = 2131362265;
        public static int footerLinksContainer = 2131362280;
        public static int forward = 2131362282;
        public static int fragmentContainer = 2131362283;
        public static int gestureEnable = 2131362287;
        public static int gestureSwitchEnable = 2131362288;
        public static int gestureView = 2131362289;
        public static int getMainFragment = 2131362290;
        public static int goProRoot = 2131362294;
        public static int guideBottom = 2131362301;
        public static int height_seekbar = 2131362304;
        public static int hotspotIcon = 2131362315;
        public static int ibBackButton = 2131362316;
        public static int ibHowToUseButton = 2131362317;
        public static int ibNextButton = 2131362318;
        public static int ibNextProgress = 2131362319;
        public static int icLang = 2131362320;
        public static int icMenuGestureBar = 2131362321;
        public static int icMenuStatusBar = 2131362322;
        /**
         * icMonthly and icMonthlyPrice are 2131362323 and 2131362324, but icNotifications,
         * icPrivacy and icTerms sort in before icWeekly (2131362328). The monthly pair is
         * therefore five below the weekly pair, and the weekly pair is two below the yearly pair
         * at 2131362330.
         */
        public static int icMonthly = 2131362323;
        public static int icMonthlyPrice = 2131362324;
        public static int icNotifications = 2131362325;
        public static int icPrivacy = 2131362326;
        public static int icTerms = 2131362327;
        public static int icWeekly = 2131362328;
        public static int icWeeklyPrice = 2131362329;
        public static int icYearly = 2131362330;
        public static int icYearlyPrice = 2131362331;
        public static int icon = 2131362332;
        public static int iconContainerLeft = 2131362333;
        public static int iconContainerRight = 2131362334;
        public static int iconCustomization = 2131362335;
        public static int iconGreeting = 2131362336;
        public static int iconHome = 2131362337;
        public static int iconIsland = 2131362338;
        public static int iconTemplates = 2131362339;
        public static int iconsPreview = 2131362342;
        public static int ifvClose = 2131362344;
        public static int ifvInfoRight = 2131362345;
        public static int ifvPro = 2131362346;
        public static int ifvSetting = 2131362347;
        public static int imageSlide2 = 2131362351;
        public static int imageSlide3 = 2131362352;
        /**
         * imageStep1 to imageStep4 are 2131362353 to 2131362356, and textTitleStep1 to
         * textTitleStep4 are 2131362844 to 2131362847. Both sets step by one, so imageStepN and
         * textTitleStepN differ by 491 for every N.
         */
        public static int imageStep1 = 2131362353;
        public static int imageStep2 = 2131362354;
        public static int imageStep3 = 2131362355;
        public static int imageStep4 = 2131362356;
        public static int imageView = 2131362357;
        public static int imgLongTap = 2131362358;
        public static int imgSingleTap = 2131362359;
        public static int imgSwipLTR = 2131362360;
        public static int imgSwipRTL = 2131362361;
        public static int imgSwipeTap = 2131362362;
        public static int imgVibrate = 2131362363;
        public static int indicator = 2131362367;
        public static int indicatorClose = 2131362368;
        public static int introFragment = 2131362371;
        public static int introRoot = 2131362372;
        public static int item_lottie = 2131362377;
        public static int item_root = 2131362378;
        public static int ivAwayTeam = 2131362380;
        public static int ivBackground = 2131362381;
        public static int ivCheckIcon = 2131362382;
        public static int ivClose = 2131362383;
        public static int ivCrown = 2131362384;
        public static int ivFlag = 2131362385;
        public static int ivHeader = 2131362386;
        public static int ivHeaderImage = 2131362387;
        public static int ivHero = 2131362388;
        public static int ivHomeTeam = 2131362389;
        public static int ivNextHowToUse = 2131362390;
        public static int ivSplashThumbnail = 2131362391;
        public static int ivTopGraphic = 2131362392;
        public static int ivVipBg = 2131362393;
        public static int ivVipHero = 2131362394;
        public static int ivVipReminderClose = 2131362395;
        public static int ivVipReminderHero = 2131362396;
        public static int ivVipWidgetClose = 2131362397;
        public static int ivVipWidgetHero = 2131362398;
        public static int labelIconSize = 2131362401;
        public static int languageFragment = 2131362403;
        public static int layoutBottomDecor = 2131362406;
        public static int layoutNoInternet = 2131362407;
        public static int layoutProBadge = 2131362408;
        public static int leftIcon = 2131362410;
        public static int leftSideViews = 2131362411;
        public static int left_margin_label = 2131362413;
        public static int left_margin_seek_bar = 2131362414;
        public static int llAdFeedback = 2131362423;
        public static int llCancelRow = 2131362424;
        public static int llContent = 2131362425;
        public static int llDebugAlarms = 2131362426;
        public static int llFeatures = 2131362427;
        public static int llLegal = 2131362428;
        public static int llMoreApp = 2131362429;
        public static int llPremiumRestore = 2131362430;
        public static int llRate = 2131362431;
        public static int llRemoveAds = 2131362432;
        public static int llShare = 2131362433;
        public static int llTrustFooter = 2131362434;
        public static int loadingOverlay = 2131362435;
        public static int loadingText = 2131362436;
        public static int lottiAnimation = 2131362438;
        public static int lottieIcon = 2131362439;
        public static int lottieView = 2131362440;
        public static int main = 2131362444;
        public static int mainRoot = 2131362445;
        public static int main_container = 2131362446;
        public static int mediaFram = 2131362472;
        public static int menuCard = 2131362473;
        public static int menuCustomization = 2131362474;
        public static int menuGesture = 2131362475;
        public static int menuGestureDesc = 2131362476;
        public static int menuGestureTitle = 2131362477;
        public static int menuHome = 2131362478;
        public static int menuIcon = 2131362479;
        public static int menuIsland = 2131362480;
        public static int menuStatusBar = 2131362481;
        public static int menuStatusDesc = 2131362482;
        public static int menuStatusTitle = 2131362483;
        public static int menuTemplates = 2131362484;
        public static int menuTitle = 2131362485;
        public static int moreMenu = 2131362495;
        public static int nativeAdContainer = 2131362520;
        public static int nativeAdLangFirstContainer = 2131362521;
        public static int native_ad_view = 2131362522;
        public static int native_fullscreen = 2131362523;
        public static int native_shimmer = 2131362524;
        public static int native_view = 2131362525;
        /**
         * navigation.nav_graph is 2131755009, while this id field is 2131362527. Passing one where
         * the other is expected hands over a different number.
         */
        public static int nav_graph = 2131362527;
        public static int nav_host_fragment = 2131362528;
        public static int navigation_custom_status_bar = 2131362538;
        public static int navigation_customize = 2131362539;
        public static int navigation_home = 2131362541;
        public static int navigation_island = 2131362542;
        public static int navigation_view_all_animation = 2131362544;
        public static int navigation_view_all_emoji = 2131362545;
        public static int navigation_view_all_widget = 2131362546;
        public static int next = 2131362550;
        public static int noInternetLayout = 2131362551;
        public static int notchLabel = 2131362557;
        public static int notchStyle1 = 2131362558;
        public static int notchStyle2 = 2131362559;
        public static int notificationBanner = 2131362560;
        public static int notificationIcon = 2131362561;
        public static int notificationIconsContainer = 2131362562;
        public static int notificationText = 2131362563;
        public static int notificationTitle = 2131362564;
        public static int notificationUrl = 2131362565;
        public static int notification_emoji = 2131362567;
        public static int notification_icon = 2131362568;
        public static int notification_message = 2131362571;
        public static int notification_title = 2131362572;
        public static int openColorPalate = 2131362577;
        public static int openUrlIcon = 2131362578;
        public static int pageContent = 2131362600;
        public static int pbBattery = 2131362609;
        public static int pbWatchAd = 2131362610;
        public static int petContainer = 2131362613;
        public static int playerHeader = 2131362615;
        public static int previewBatteryWidget = 2131362620;
        public static int previewContainer = 2131362621;
        public static int previewLottiAnimation = 2131362622;
        public static int previewWidgetView = 2131362623;
        /**
         * The string group also has a field named previous, at 2131952200; this id field is
         * 2131362624.
         */
        public static int previous = 2131362624;
        public static int priceMonthlyPerWeek = 2131362625;
        public static int priceWeekly = 2131362626;
        public static int priceYearlyPerWeek = 2131362627;
        /**
         * proFragment, proFragment2 and proFragmentNew take 2131362628 to 2131362630; the digit
         * suffix sorts before the letter suffix.
         */
        public static int proFragment = 2131362628;
        public static int proFragment2 = 2131362629;
        public static int proFragmentNew = 2131362630;
        public static int pro_title = 2131362631;
        public static int progressBar = 2131362632;
        public static int progressCategories = 2131362633;
        public static int progressContainer = 2131362634;
        public static int progressFeedback = 2131362635;
        public static int recyclerAllLotties = 2131362642;
        public static int recyclerChild = 2131362643;
        public static int recyclerForDisclaimer = 2131362644;
        public static int recyclerLotties = 2131362645;
        public static int recyclerView = 2131362646;
        public static int recyclerViewActions = 2131362647;
        public static int recyclerViewAlarms = 2131362648;
        public static int recyclerViewCustomIcon = 2131362649;
        public static int rightIcon = 2131362656;
        public static int rightPercentage = 2131362657;
        public static int rightSideViews = 2131362658;
        public static int right_margin_label = 2131362661;
        public static int right_margin_seek_bar = 2131362662;
        public static int ringerIcon = 2131362665;
        public static int root = 2131362666;
        public static int rootItem = 2131362667;
        public static int scrollContent = 2131362677;
        public static int scrollSteps = 2131362680;
        public static int seekBarAnimSize = 2131362693;
        public static int seekBarIconSize = 2131362694;
        public static int selectNotchStyle1 = 2131362695;
        public static int selectNotchStyle2 = 2131362696;
        public static int selectedOverlay = 2131362699;
        /**
         * The sh_ names (2131362701 to 2131362706) sort before shimmerBanner (2131362709) because
         * '_' precedes 'i'. The shimmer_ names, from 2131362712, follow shimmerNativeDark
         * (2131362711) because uppercase letters precede '_'.
         */
        public static int sh_ad_badge = 2131362701;
        public static int sh_cta_button = 2131362702;
        public static int sh_media_shimmer = 2131362703;
        public static int sh_shimmerNativeDark = 2131362704;
        public static int sh_shimmer_icon = 2131362705;
        public static int sh_shimmer_texts = 2131362706;
        public static int shimmerBanner = 2131362709;
        public static int shimmerLayout = 2131362710;
        public static int shimmerNativeDark = 2131362711;
        /**
         * Two naming schemes exist: shimmer_ad_app_icon here (2131362712) and ad_app_icon_shimmer
         * earlier (2131361891). The two are distinct fields, so a name must be spelled in the
         * scheme the caller means.
         */
        public static int shimmer_ad_app_icon = 2131362712;
        public static int shimmer_ad_body = 2131362713;
        public static int shimmer_ad_call_to_action = 2131362714;
        public static int shimmer_ad_headline = 2131362715;
        public static int shimmer_ad_tag = 2131362716;
        public static int shimmer_app_icon = 2131362717;
        public static int shimmer_body = 2131362718;
        public static int shimmer_cta = 2131362719;
        public static int shimmer_headline = 2131362720;
        public static int shimmer_icon = 2131362721;
        public static int shimmer_media = 2131362722;
        public static int shimmer_native_view = 2131362723;
        public static int shimmer_shimmerNativeBanner = 2131362724;
        public static int shimmer_sponsor = 2131362725;
        public static int shimmer_tag = 2131362726;
        public static int shimmer_view_container = 2131362727;
        public static int signalIcon = 2131362732;
        public static int spacerRoot = 2131362747;
        public static int spineView = 2131362750;
        public static int splashFragment = 2131362751;
        public static int spring_dots_indicator = 2131362758;
        public static int start = 2131362764;
        public static int statusBarRoot = 2131362771;
        public static int statusLottieAnim = 2131362772;
        public static int status_bar_height = 2131362773;
        public static int status_bar_height_seekbar = 2131362774;
        public static int status_bar_long_action = 2131362775;
        public static int status_bar_long_tap = 2131362776;
        public static int status_bar_single_tap = 2131362777;
        public static int status_bar_single_tap_action = 2131362778;
        public static int status_bar_swipe_tap = 2131362779;
        public static int status_bar_swipe_tap_action = 2131362780;
        public static int stickerIcon = 2131362781;
        public static int subtitle = 2131362786;
        public static int swipeLeftToContinue = 2131362789;
        public static int swipeLeftToRightView = 2131362790;
        /**
         * swipeRightToLeftTapLabel and swipeRightToLeftView (2131362791, 2131362792) precede
         * swipe_left_to_right (2131362793) because 'R' precedes '_'.
         */
        public static int swipeRightToLeftTapLabel = 2131362791;
        public static int swipeRightToLeftView = 2131362792;
        public static int swipe_left_to_right = 2131362793;
        public static int swipe_left_to_right_action = 2131362794;
        public static int switchAutoStart = 2131362795;
        public static int switchEnableAnimBegin = 2131362796;
        public static int switchEnableBatteryEmoji = 2131362797;
        public static int switchEnableBatteryEmojiHome = 2131362798;
        public static int switchEnableBatteryEmojiViewAll = 2131362799;
        public static int switchEnableDynamic = 2131362800;
        public static int switchEnableWidgetService = 2131362801;
        public static int switchNoRestriction = 2131362802;
        public static int switchNotifications = 2131362803;
        public static int switchVibrateFeedback = 2131362804;
        public static int sybTitleVibrateFeedback = 2131362805;
        public static int tabCategories = 2131362806;
        public static int tabLayout = 2131362807;
        public static int tabLayoutView = 2131362808;
        public static int textCustomization = 2131362827;
        public static int textDescSlide2 = 2131362828;
        public static int textDescSlide3 = 2131362829;
        public static int textDescription = 2131362830;
        public static int textEnglishName = 2131362832;
        public static int textHome = 2131362833;
        public static int textIsland = 2131362834;
        public static int textLeft = 2131362835;
        public static int textNativeName = 2131362836;
        public static int textRight = 2131362837;
        public static int textTemplates = 2131362841;
        public static int textTitle = 2131362842;
        public static int textTitleSlide2 = 2131362843;
        public static int textTitleStep1 = 2131362844;
        public static int textTitleStep2 = 2131362845;
        public static int textTitleStep3 = 2131362846;
        public static int textTitleStep4 = 2131362847;
        public static int textViewDesc = 2131362849;
        public static int textViewTitle = 2131362850;
        public static int themeItem = 2131362861;
        public static int themeList = 2131362862;
        public static int timeDateView = 2131362864;
        public static int timePreview = 2131362865;
        public static int timeText = 2131362866;
        public static int title = 2131362867;
        public static int titleBarStatus = 2131362868;
        public static int titleBattery = 2131362869;
        public static int titleColorPalate = 2131362870;
        public static int titleDynamicFeature = 2131362872;
        public static int titleEmoji = 2131362873;
        public static int titleEnableAnimBegin = 2131362874;
        public static int titleEnableWidgetService = 2131362875;
        public static int titleHeight = 2131362876;
        public static int titleIcons = 2131362877;
        public static int titleNotch = 2131362878;
        public static int titleNotchSize = 2131362879;
        public static int titleNotchStyle = 2131362880;
        public static int titleShowBatEmoji = 2131362881;
        public static int titleShowBatPercentage = 2131362882;
        public static int titleVibrateFeedback = 2131362883;
        public static int titleWidth = 2131362884;
        public static int titleXAxis = 2131362885;
        public static int titleYAxis = 2131362886;
        public static int titlebar = 2131362888;
        public static int titlebarEditEmoji = 2131362889;
        public static int titlebarHowToUse = 2131362890;
        public static int titlebarLanguage = 2131362891;
        public static int topBgHeader = 2131362894;
        public static int tvAdMoreApp = 2131362910;
        public static int tvAddEmoji = 2131362911;
        public static int tvAddStickers = 2131362912;
        public static int tvAnimations = 2131362913;
        public static int tvApplyNotch = 2131362914;
        public static int tvAuto = 2131362915;
        public static int tvAwayTeamName = 2131362916;
        public static int tvBatteryPct = 2131362917;
        public static int tvChip = 2131362918;
        public static int tvClose = 2131362919;
        public static int tvDesc = 2131362920;
        public static int tvDescription = 2131362921;
        public static int tvDynamicAction = 2131362922;
        public static int tvEnableEmoji = 2131362923;
        public static int tvFifaTitle = 2131362924;
        public static int tvGestureAction = 2131362925;
        public static int tvHeightDP = 2131362926;
        public static int tvHomeTeamName = 2131362927;
        public static int tvId = 2131362928;
        public static int tvLang = 2131362929;
        public static int tvLangValue = 2131362930;
        public static int tvLoading = 2131362931;
        public static int tvMatchDate = 2131362932;
        public static int tvMatchTime = 2131362933;
        public static int tvMessage = 2131362934;
        public static int tvMonthlyTitle = 2131362935;
        public static int tvMostPopular = 2131362936;
        public static int tvNextMatch = 2131362937;
        public static int tvNotifications = 2131362938;
        public static int tvOpenLinkPrivacy = 2131362939;
        public static int tvOpenLinkTerms = 2131362940;
        public static int tvPremiumPrivacyPolicy = 2131362941;
        public static int tvPremiumTermOfUse = 2131362942;
        public static int tvPrivacyPolicy = 2131362943;
        public static int tvScheduleInfo = 2131362944;
        public static int tvSkipButton = 2131362945;
        public static int tvSparkleLeft = 2131362946;
        public static int tvSparkleRight = 2131362947;
        public static int tvStepCount = 2131362948;
        public static int tvSubtitle = 2131362949;
        public static int tvTake15 = 2131362950;
        public static int tvTermsAndServices = 2131362951;
        public static int tvTermsText = 2131362952;
        public static int tvTitle = 2131362953;
        public static int tvUpgradeText = 2131362954;
        public static int tvVipCancel = 2131362955;
        public static int tvVipCta = 2131362956;
        public static int tvVipDesc = 2131362957;
        public static int tvVipLegal = 2131362958;
        public static int tvVipPerWeek = 2131362959;
        public static int tvVipPlanTitle = 2131362960;
        public static int tvVipPrice = 2131362961;
        public static int tvVipReminderDesc = 2131362962;
        public static int tvVipReminderTimer = 2131362963;
        public static int tvVipReminderTitle = 2131362964;
        public static int tvVipThen = 2131362965;
        public static int tvVipTimer = 2131362966;
        public static int tvVipTrialBadge = 2131362967;
        public static int tvVipWidgetDesc = 2131362968;
        public static int tvVipWidgetTimer = 2131362969;
        public static int tvVipWidgetTitle = 2131362970;
        public static int tvWatchAd = 2131362971;
        public static int tvWeekly = 2131362972;
        public static int tvWidthDP = 2131362973;
        public static int tvXAxisDP = 2131362974;
        public static int tvYAxisDP = 2131362975;
        public static int tvYearlyPriceShow = 2131362976;
        public static int tvYearlySave = 2131362977;
        public static int tvYearlyTitle = 2131362978;
        public static int txt_auto_start = 2131362979;
        public static int txt_no_restriction = 2131362980;
        public static int upgradeCard = 2131362985;
        public static int upgradeSubtitle = 2131362986;
        public static int upgradeTitle = 2131362987;
        public static int vibrateFeedbackEnable = 2131362991;
        public static int videoSplash = 2131362992;
        public static int viewActionDynamic = 2131362994;
        public static int viewActionScroll = 2131362995;
        public static int viewControlBackground = 2131362996;
        public static int viewControlEmojiSize = 2131362997;
        public static int viewControlPercentage = 2131362998;
        public static int viewHowToUse = 2131362999;
        public static int viewLongTap = 2131363000;
        public static int viewMonthly = 2131363001;
        public static int viewNotchHeightSize = 2131363002;
        public static int viewPager = 2131363003;
        public static int viewPagerMain = 2131363004;
        public static int viewPositionYAxis = 2131363005;
        public static int viewSingleTap = 2131363006;
        public static int viewSwipeUpAndDown = 2131363007;
        public static int viewWeekly = 2131363008;
        public static int viewYearly = 2131363009;
        public static int vipCancelRow = 2131363017;
        public static int vipCard = 2131363018;
        public static int vipCardFrame = 2131363019;
        public static int vipContent = 2131363020;
        public static int vipPaywallRoot = 2131363021;
        public static int vipReminderBox = 2131363022;
        public static int vipReminderCard = 2131363023;
        public static int vipTimerPill = 2131363024;
        public static int vipWeeklyWidget = 2131363025;
        public static int vipWidgetCard = 2131363026;
        public static int vipWidgetRoot = 2131363027;
        public static int vpEmojiCategories = 2131363030;
        public static int watchAdItem = 2131363031;
        public static int webViewFeedback = 2131363032;
        public static int widgetPreview = 2131363036;
        public static int widget_root = 2131363037;
        public static int width_seekbar = 2131363038;
        public static int wifiIcon = 2131363039;
        public static int x_axis_seekbar = 2131363048;
        /**
         * y_axis_seekbar is 2131363051, three above x_axis_seekbar at 2131363048, and it is the
         * group's largest value. The layout group starts above it, at 2131558428.
         */
        public static int y_axis_seekbar = 2131363051;
    }

    /**
     * Holds the layout group, values 2131558428 to 2131558656. Names can coincide with names in
     * other groups: custom_status_bar is 2131558460 here and 2131951756 in string.
     */
    public static final class layout {
        private layout() {}

        /**
         * accessibility_permission_dialog (2131558428) is followed by 23 activity_ fields running
         * unbroken from 2131558429 to 2131558451.
         */
        public static int accessibility_permission_dialog = 2131558428;
        public static int activity_ad_feedback = 2131558429;
        public static int activity_allow_accecibility = 2131558430;
        public static int activity_battery_widget_edit_apply = 2131558431;
        public static int activity_debug_alarm_test = 2131558432;
        public static int activity_emoji_edit_applay = 2131558433;
        public static int activity_exit = 2131558434;
        public static int activity_fifa_apply = 2131558435;
        public static int activity_how_to_use = 2131558436;
        public static int activity_interactive_lottie = 2131558437;
        public static int activity_languages = 2131558438;
        public static int activity_pro = 2131558439;
        public static int activity_screen_pet = 2131558440;
        public static int activity_settings = 2131558441;
        public static int activity_splash = 2131558442;
        public static int activity_status_bar_custommize = 2131558443;
        public static int activity_status_bar_gesture = 2131558444;
        public static int activity_status_bar_icon_settings = 2131558445;
        public static int activity_view_all_animation = 2131558446;
        public static int activity_view_all_backgrounds = 2131558447;
        public static int activity_view_all_emoji = 2131558448;
        public static int activity_view_all_widgets = 2131558449;
        public static int activity_view_more_emoji = 2131558450;
        public static int activity_vip_paywall = 2131558451;
        public static int custom_notch_bar = 2131558457;
        public static int custom_notification = 2131558458;
        public static int custom_notification_bar = 2131558459;
        public static int custom_status_bar = 2131558460;
        public static int dialog_ad_loading = 2131558476;
        public static int dialog_loading_ad = 2131558477;
        public static int dialog_pro_action = 2131558478;
        public static int dialog_set_notch = 2131558479;
        public static int dialog_vip_reminder = 2131558480;
        public static int dialog_watch_rewarded = 2131558481;
        public static int dialog_welcome_back = 2131558482;
        public static int enable_bluetooth_dialog = 2131558484;
        public static int fix_emoji_battery_dialog = 2131558495;
        public static int fragment_battery = 2131558496;
        public static int fragment_custom_status_bar = 2131558497;
        public static int fragment_customize = 2131558498;
        public static int fragment_dynamic_bottom_sheet = 2131558499;
        public static int fragment_emoji = 2131558500;
        public static int fragment_fullscreen_native_ad = 2131558501;
        public static int fragment_gesture_bottom_sheet = 2131558502;
        public static int fragment_home = 2131558503;
        public static int fragment_intro = 2131558504;
        public static int fragment_intro_slide = 2131558505;
        public static int fragment_island = 2131558506;
        public static int fragment_language = 2131558507;
        public static int fragment_main = 2131558508;
        public static int fragment_pro = 2131558509;
        public static int fragment_pro_new = 2131558510;
        public static int fragment_settings = 2131558511;
        /**
         * fragment_slide_one, fragment_slide_three and fragment_slide_two take 2131558512,
         * 2131558513 and 2131558514 in that order because the words sort by letters. Stepping by
         * one from slide_one reaches slide_three before slide_two.
         */
        public static int fragment_slide_one = 2131558512;
        public static int fragment_slide_three = 2131558513;
        public static int fragment_slide_two = 2131558514;
        public static int fragment_splash = 2131558515;
        public static int fragment_templates = 2131558516;
        public static int fragment_theme = 2131558517;
        public static int fragment_view_all_animation = 2131558518;
        public static int fragment_view_all_emoji = 2131558519;
        public static int fragment_view_all_widgets = 2131558520;
        /**
         * The 25 item_ layouts run unbroken from 2131558523 to 2131558547, and the four layout_
         * names follow at 2131558548 to 2131558551. Seven values, 2131558552 to 2131558558, are
         * then skipped before main_item_rv.
         */
        public static int item_action_dynamic = 2131558523;
        public static int item_action_scroll = 2131558524;
        public static int item_all_animation = 2131558525;
        public static int item_all_emoji = 2131558526;
        public static int item_all_fonts = 2131558527;
        public static int item_all_icons = 2131558528;
        public static int item_all_widget = 2131558529;
        public static int item_bullet_description = 2131558530;
        public static int item_bullet_title = 2131558531;
        public static int item_colors = 2131558532;
        public static int item_custome_icons = 2131558533;
        public static int item_debug_alarm = 2131558534;
        public static int item_fifa_widget = 2131558535;
        public static int item_home_card = 2131558536;
        public static int item_home_chip_tab = 2131558537;
        public static int item_home_pager_category = 2131558538;
        public static int item_language = 2131558539;
        public static int item_list_native_ad = 2131558540;
        public static int item_lottie_preview = 2131558541;
        public static int item_lottie_square = 2131558542;
        public static int item_small_emoji = 2131558543;
        public static int item_spacer = 2131558544;
        public static int item_status_bar_icon = 2131558545;
        public static int item_view_pager = 2131558546;
        public static int item_widget_slide = 2131558547;
        public static int layout_fcm_collapsed = 2131558548;
        public static int layout_fcm_expanded = 2131558549;
        public static int layout_status_bar_preview = 2131558550;
        public static int layout_tutorial_tooltip = 2131558551;
        public static int main_item_rv = 2131558559;
        public static int main_item_rv_anim_item = 2131558560;
        public static int main_item_rv_item = 2131558561;
        public static int main_item_title = 2131558562;
        /**
         * Each native_ad_ layout is followed at plus one by its _shimmer name: 2131558609 and
         * 2131558610 here, up to native_ad_small_media_2_shimmer at 2131558614.
         */
        public static int native_ad_bottom_media_120 = 2131558609;
        public static int native_ad_bottom_media_120_shimmer = 2131558610;
        public static int native_ad_small_media_1 = 2131558611;
        public static int native_ad_small_media_1_shimmer = 2131558612;
        public static int native_ad_small_media_2 = 2131558613;
        public static int native_ad_small_media_2_shimmer = 2131558614;
        public static int notification_dynamicbar_dialog = 2131558617;
        public static int notification_permission_dialog = 2131558618;
        /**
         * view_banner_ad_container (2131558628) and its shimmer (2131558629) start a stretch where
         * every layout is followed at plus one by the name with _shimmer appended. Through
         * view_native_small_banner_2_shimmer at 2131558651 the pairs begin on even values, so a
         * pair's plain layout is its shimmer value minus one.
         */
        public static int view_banner_ad_container = 2131558628;
        public static int view_banner_ad_container_shimmer = 2131558629;
        /**
         * As a worked pair, view_native_large_media_2 is 2131558634 and
         * view_native_large_media_2_shimmer is 2131558635.
         */
        public static int view_native_fullscreen_1 = 2131558630;
        public static int view_native_fullscreen_1_shimmer = 2131558631;
        public static int view_native_large_media_1 = 2131558632;
        public static int view_native_large_media_1_shimmer = 2131558633;
        public static int view_native_large_media_2 = 2131558634;
        public static int view_native_large_media_2_shimmer = 2131558635;
        public static int view_native_large_media_3 = 2131558636;
        public static int view_native_large_media_3_shimmer = 2131558637;
        public static int view_native_no_media_large_cta_1 = 2131558638;
        public static int view_native_no_media_large_cta_1_shimmer = 2131558639;
        public static int view_native_no_media_large_cta_2 = 2131558640;
        public static int view_native_no_media_large_cta_2_shimmer = 2131558641;
        public static int view_native_no_media_large_cta_3 = 2131558642;
        public static int view_native_no_media_large_cta_3_shimmer = 2131558643;
        public static int view_native_no_media_large_cta_4 = 2131558644;
        public static int view_native_no_media_large_cta_4_shimmer = 2131558645;
        public static int view_native_no_media_large_cta_5 = 2131558646;
        public static int view_native_no_media_large_cta_5_shimmer = 2131558647;
        public static int view_native_small_banner_1 = 2131558648;
        public static int view_native_small_banner_1_shimmer = 2131558649;
        public static int view_native_small_banner_2 = 2131558650;
        public static int view_native_small_banner_2_shimmer = 2131558651;
        /**
         * The shimmer partner of view_native_widget_dark (2131558652) is
         * view_native_widget_shimmer (2131558653), so appending _shimmer to this name finds no
         * field.
         */
        public static int view_native_widget_dark = 2131558652;
        public static int view_native_widget_shimmer = 2131558653;
        public static int view_vip_weekly_widget = 2131558654;
        public static int widget_battery = 2131558655;
        public static int widget_fifa_match = 2131558656;
    }

    /**
     * Holds the mipmap group, four consecutive values from 2131689472 to 2131689475.
     * ic_launcher_background and ic_launcher_foreground here differ from the drawable fields of
     * the same names.
     */
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;
    }

    /**
     * The nested class named navigation is separate from the string field navigation (2131952116)
     * and from the id fields prefixed navigation_. nav_graph here (2131755009) differs from
     * id.nav_graph (2131362527).
     */
    public static final class navigation {
        private navigation() {}

        public static int mobile_navigation = 2131755008;
        public static int nav_graph = 2131755009;
    }

    /**
     * keep is 2131886084 and video_splash is 2131886086; the value between them, 2131886085, has
     * no name here.
     */
    public static final class raw {
        private raw() {}

        public static int keep = 2131886084;
        public static int video_splash = 2131886086;
    }

    /**
     * Holds the string group, values 2131951617 to 2131952379. Each field is an int key, not the
     * text itself, so code that needs the text must resolve the key when it runs.
     */
    public static final class string {
        private string() {}

        /**
         * Names may start with an underscore. _1_month, _1_week and _1_year take the first three
         * values, 2131951617 to 2131951619, ahead of every letter-initial name because '_'
         * precedes lowercase letters.
         */
        public static int _1_month = 2131951617;
        public static int _1_week = 2131951618;
        public static int _1_year = 2131951619;
        public static int accessibility_desc = 2131951647;
        public static int accessibility_permission = 2131951648;
        public static int accessibility_service = 2131951649;
        public static int accessibility_service_description = 2131951650;
        public static int accessibility_service_usage = 2131951651;
        public static int action_applied = 2131951652;
        public static int action_back_action = 2131951653;
        public static int action_do_nothing = 2131951654;
        public static int action_home_action = 2131951655;
        public static int action_lock_screen = 2131951656;
        public static int action_open_control_centre = 2131951657;
        public static int action_open_notifications = 2131951658;
        public static int action_power_options = 2131951659;
        public static int action_quick_scroll_to_up = 2131951660;
        public static int action_recent_action = 2131951661;
        public static int action_take_screenshot = 2131951662;
        public static int ad = 2131951663;
        public static int ad_feedback = 2131951664;
        public static int ad_tag = 2131951665;
        public static int add_stickers = 2131951666;
        public static int add_widget = 2131951667;
        public static int agree = 2131951668;
        public static int airplane = 2131951669;
        public static int all = 2131951670;
        public static int allow = 2131951671;
        public static int allow_notification_access_so_we_can_show_notifications_in_your_custom_notch = 2131951672;
        public static int already_added = 2131951673;
        public static int and = 2131951674;
        public static int animated_status_bar_battery = 2131951676;
        public static int animated_sticker = 2131951677;
        public static int animated_stickers_for_nyour_status_bar = 2131951678;
        public static int animation_applied_successfully = 2131951679;
        public static int animation_size = 2131951680;
        public static int animation_tagline = 2131951681;
        public static int animations = 2131951682;
        public static int app_name = 2131951683;
        public static int applied_successfully = 2131951685;
        public static int apply = 2131951686;
        public static int auto_start = 2131951687;
        public static int back = 2131951688;
        public static int back_action = 2131951689;
        public static int battery = 2131951690;
        public static int battery_emoji = 2131951691;
        public static int battery_emoji_size = 2131951692;
        public static int battery_emoji_widget = 2131951693;
        public static int battery_widget_service = 2131951694;
        public static int best_value = 2131951695;
        public static int bg_color = 2131951696;
        public static int bluetooth = 2131951697;
        public static int browse_seamlessly_without_ads = 2131951703;
        public static int by_continuing_you_agree_to = 2131951704;
        public static int cancel = 2131951712;
        /**
         * cat_1 to cat_6 are consecutive, so cat_n is 2131951712 + n for n from 1 to 6; 2131951712
         * itself is cancel. cat_animations, cat_emojis and cat_widgets continue the run at
         * 2131951719 to 2131951721, so a loop that runs past 6 reaches cat_animations.
         */
        public static int cat_1 = 2131951713;
        public static int cat_2 = 2131951714;
        public static int cat_3 = 2131951715;
        public static int cat_4 = 2131951716;
        public static int cat_5 = 2131951717;
        public static int cat_6 = 2131951718;
        public static int cat_animations = 2131951719;
        public static int cat_emojis = 2131951720;
        public static int cat_widgets = 2131951721;
        public static int charging = 2131951725;
        public static int check_internet_connection = 2131951726;
        public static int choose = 2131951727;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951732;
        public static int com_google_firebase_crashlytics_version_control_info = 2131951733;
        public static int connected = 2131951752;
        public static int continu = 2131951753;
        public static int control_center = 2131951754;
        public static int custom_status_bar = 2131951756;
        public static int customize = 2131951757;
        public static int customize_dynamic_island = 2131951758;
        public static int customize_icon = 2131951759;
        public static int customize_now = 2131951760;
        public static int customize_your_top = 2131951761;
        public static int cute = 2131951762;
        public static int dafalut = 2131951763;
        public static int dark_mode = 2131951764;
        public static int data = 2131951765;
        public static int decorate_status_bar = 2131951766;
        public static int device_not_supported = 2131951770;
        public static int do_nothing = 2131951771;
        public static int don_t_allow = 2131951772;
        public static int done = 2131951773;
        public static int dot_point = 2131951774;
        public static int dp_unit = 2131951775;
        public static int edit = 2131951777;
        public static int emoji = 2131951778;
        public static int emoji_applied_successfully = 2131951779;
        public static int emoji_face = 2131951780;
        public static int emoji_tagline = 2131951781;
        public static int enable_animation = 2131951782;
        public static int enable_animations_to_begin = 2131951783;
        public static int enable_battery_anim = 2131951784;
        public static int enable_battery_emoji = 2131951785;
        public static int enable_battery_widget = 2131951786;
        public static int enable_bluetooth = 2131951787;
        public static int enable_bluetooth_desc = 2131951788;
        public static int enable_emoji_battery_to_begin = 2131951789;
        public static int enable_free_trial = 2131951790;
        public static int enable_notification_access = 2131951791;
        public static int enable_notification_dynamic = 2131951792;
        public static int enable_notifications = 2131951793;
        public static int enabled_free_trial = 2131951794;
        public static int english = 2131951795;
        public static int exclusive_templates = 2131951798;
        public static int experience_high_quality_nchoose_your_access_method_below = 2131951851;
        public static int explore = 2131951852;
        public static int facebook_app_id = 2131951856;
        public static int facebook_client_token = 2131951857;
        public static int faster_processing = 2131951861;
        public static int fix_emoji_battery_not_working = 2131951863;
        public static int free_trial_template = 2131951864;
        public static int gcm_defaultSenderId = 2131951865;
        public static int gesture = 2131951866;
        public static int gesture_action = 2131951867;
        public static int gesture_menu_details = 2131951868;
        public static int getStarted = 2131951869;
        public static int get_access_to_all_animations_battery_emojis_and_widgets_in_one_go = 2131951870;
        public static int get_premium = 2131951871;
        public static int get_started_desc = 2131951872;
        public static int get_started_title = 2131951873;
        public static int go_premium_unlimited_access = 2131951874;
        public static int go_pro = 2131951875;
        public static int go_to_setting = 2131951876;
        public static int google_api_key = 2131951877;
        public static int google_app_id = 2131951878;
        public static int google_crash_reporting_api_key = 2131951879;
        public static int google_play = 2131951880;
        public static int google_storage_bucket = 2131951881;
        public static int got_it = 2131951882;
        public static int height = 2131951883;
        public static int height_12_dp = 2131951884;
        public static int height_dp = 2131951885;
        public static int hello_blank_fragment = 2131951886;
        public static int high_resolution = 2131951888;
        public static int horizontal_x = 2131951889;
        public static int hotspot = 2131951890;
        public static int how_to_use = 2131951891;
        public static int icon_colour = 2131951892;
        /**
         * intro_description_1 to _3 (2131951896 to 2131951898) and intro_title_1 and _2
         * (2131951899, 2131951900) are followed directly by the intros_ set (2131951901 to
         * 2131951906), which has three titles. In the intro_ set, a title name built from
         * description index 3 names no field.
         */
        public static int intro_description_1 = 2131951896;
        public static int intro_description_2 = 2131951897;
        public static int intro_description_3 = 2131951898;
        public static int intro_title_1 = 2131951899;
        public static int intro_title_2 = 2131951900;
        public static int intros_description_1 = 2131951901;
        public static int intros_description_2 = 2131951902;
        public static int intros_description_3 = 2131951903;
        public static int intros_title_1 = 2131951904;
        public static int intros_title_2 = 2131951905;
        public static int intros_title_3 = 2131951906;
        public static int language = 2131951908;
        public static int later = 2131951909;
        public static int left_margin_16_dp = 2131951910;
        public static int left_margin_dp = 2131951911;
        public static int limit_reached = 2131951912;
        public static int loading = 2131951913;
        public static int loading_ad = 2131951914;
        public static int lock_screen_not_supported_on_your_device = 2131951915;
        public static int long_press = 2131951916;
        public static int long_press_action = 2131951917;
        public static int manage_permissions = 2131951992;
        public static int menu_customization = 2131952015;
        public static int menu_customize = 2131952016;
        public static int menu_dynamic_island = 2131952017;
        public static int menu_status_heading = 2131952018;
        public static int menu_template = 2131952019;
        public static int menu_templates = 2131952020;
        public static int module_desc_animation = 2131952021;
        public static int module_desc_battery_emoji = 2131952022;
        public static int module_desc_custom_status_bar = 2131952023;
        public static int module_desc_screen_pet = 2131952024;
        public static int module_desc_sticker_module = 2131952025;
        public static int module_desc_widget = 2131952026;
        public static int module_title_animation = 2131952027;
        public static int module_title_battery_emoji = 2131952028;
        public static int module_title_custom_status_bar = 2131952029;
        public static int module_title_screen_pet = 2131952030;
        public static int module_title_sticker_module = 2131952031;
        public static int module_title_widget = 2131952032;
        public static int monthly = 2131952033;
        public static int more_apps = 2131952034;
        public static int music = 2131952107;
        public static int mute = 2131952108;
        public static int navigation = 2131952116;
        public static int next = 2131952118;
        public static int no_internet_connection = 2131952119;
        public static int no_restrictions_on_battery_usage = 2131952120;
        public static int no_watermark = 2131952121;
        public static int not_now = 2131952122;
        public static int not_sure_yet = 2131952124;
        public static int notch_position = 2131952125;
        public static int notch_size = 2131952126;
        public static int notch_style = 2131952127;
        public static int notification = 2131952128;
        public static int notification_center = 2131952129;
        public static int notification_mesg = 2131952130;
        public static int notification_mesg_2 = 2131952131;
        public static int notification_permission = 2131952132;
        public static int notification_permission_denied = 2131952133;
        public static int open_app = 2131952134;
        public static int open_link = 2131952135;
        public static int open_settings = 2131952136;
        public static int paywall_annual_price = 2131952142;
        public static int paywall_annual_save = 2131952143;
        public static int paywall_annual_subtitle = 2131952144;
        public static int paywall_annual_title = 2131952145;
        public static int paywall_best_value = 2131952146;
        public static int paywall_cancel_anytime = 2131952147;
        public static int paywall_continue = 2131952148;
        /**
         * Each paywall_feature_N has _desc before _title because 'd' precedes 't':
         * paywall_feature_N_desc is 2131952147 + 2N and paywall_feature_N_title is 2131952148 +
         * 2N. For example, N = 3 gives 2131952153 and 2131952154.
         */
        public static int paywall_feature_1_desc = 2131952149;
        public static int paywall_feature_1_title = 2131952150;
        public static int paywall_feature_2_desc = 2131952151;
        public static int paywall_feature_2_title = 2131952152;
        public static int paywall_feature_3_desc = 2131952153;
        public static int paywall_feature_3_title = 2131952154;
        public static int paywall_feature_4_desc = 2131952155;
        public static int paywall_feature_4_title = 2131952156;
        public static int paywall_monthly_price = 2131952157;
        public static int paywall_monthly_subtitle = 2131952158;
        public static int paywall_monthly_title = 2131952159;
        public static int paywall_new_cancel_renew = 2131952160;
        public static int paywall_new_feature_1 = 2131952161;
        public static int paywall_new_feature_2 = 2131952162;
        public static int paywall_new_feature_3 = 2131952163;
        public static int paywall_new_feature_4 = 2131952164;
        public static int paywall_new_monthly = 2131952165;
        public static int paywall_new_most_popular = 2131952166;
        public static int paywall_new_privacy = 2131952167;
        public static int paywall_new_start_now = 2131952168;
        public static int paywall_new_subtitle = 2131952169;
        public static int paywall_new_terms = 2131952170;
        public static int paywall_new_title = 2131952171;
        public static int paywall_new_weekly_for = 2131952172;
        public static int paywall_new_yearly = 2131952173;
        public static int paywall_secure_payment = 2131952174;
        public static int paywall_subtitle = 2131952175;
        public static int paywall_title = 2131952176;
        /**
         * percentage_color (2131952177) and percentage_colour (2131952178) are two separate
         * adjacent keys. Selecting by name must use the exact spelling.
         */
        public static int percentage_color = 2131952177;
        public static int percentage_colour = 2131952178;
        public static int percentage_size = 2131952179;
        public static int percentage_size_16_dp = 2131952180;
        public static int personalize_your_screen_with_unique_battery_emojis = 2131952181;
        public static int pet = 2131952182;
        public static int please_accept_terms_of_service = 2131952183;
        public static int please_connect_to_internet = 2131952184;
        public static int please_enable_accessibility_service = 2131952185;
        public static int please_enable_animation = 2131952186;
        public static int please_enable_battery_emoji_service = 2131952187;
        public static int please_enable_bluetooth = 2131952188;
        public static int please_enable_dynamic_mode = 2131952189;
        public static int please_enable_gesture_mode = 2131952190;
        public static int please_keep_service_running_for_widgets_update = 2131952191;
        public static int please_open_app_and_try_again = 2131952192;
        public static int please_select_a_language = 2131952193;
        public static int please_select_a_plan = 2131952194;
        public static int please_turn_on_battery_percentage = 2131952195;
        public static int position_reset = 2131952196;
        public static int power_up_your_battery_style = 2131952197;
        public static int press_back_again_to_exit = 2131952198;
        public static int press_back_again_to_next = 2131952199;
        public static int previous = 2131952200;
        public static int privacy_policy = 2131952201;
        public static int privacy_policy_setting = 2131952202;
        public static int privacy_policy_url = 2131952203;
        public static int pro_label = 2131952204;
        public static int project_id = 2131952205;
        public static int rate_app = 2131952208;
        /**
         * remove_adds (2131952209) and remove_ads (2131952210) are distinct fields one apart, with
         * remove_ads_benefit at 2131952211.
         */
        public static int remove_adds = 2131952209;
        public static int remove_ads = 2131952210;
        public static int remove_ads_benefit = 2131952211;
        public static int renew = 2131952212;
        public static int reset_position = 2131952213;
        public static int reset_size = 2131952214;
        public static int restore_purchase = 2131952215;
        public static int restore_sub_url = 2131952216;
        public static int restore_subscription = 2131952217;
        public static int restore_successfully = 2131952218;
        public static int reward_ad_not_available = 2131952219;
        public static int right_margin_30_dp = 2131952220;
        public static int right_margin_dp = 2131952221;
        public static int ring = 2131952222;
        public static int rotation = 2131952223;
        public static int select_language = 2131952228;
        /**
         * service_note_1 and service_note_3 are adjacent (2131952230, 2131952231) because no
         * service_note_2 field exists. Deriving note 3 as note 1 plus 2 lands on service_title_1
         * at 2131952232.
         */
        public static int service_note_1 = 2131952230;
        public static int service_note_3 = 2131952231;
        /**
         * Each service_title_N is followed by its service_title_N_k entries, and the sets differ
         * in size: four under 1, three under 2 and 3, four under 4. So service_title_1 is
         * 2131952232, _1_1 to _1_4 are 2131952233 to 2131952236, service_title_2 is 2131952237,
         * and service_title_4_4 closes the run at 2131952249.
         */
        public static int service_title_1 = 2131952232;
        public static int service_title_1_1 = 2131952233;
        public static int service_title_1_2 = 2131952234;
        public static int service_title_1_3 = 2131952235;
        public static int service_title_1_4 = 2131952236;
        public static int service_title_2 = 2131952237;
        public static int service_title_2_1 = 2131952238;
        public static int service_title_2_2 = 2131952239;
        public static int service_title_2_3 = 2131952240;
        public static int service_title_3 = 2131952241;
        public static int service_title_3_1 = 2131952242;
        public static int service_title_3_2 = 2131952243;
        public static int service_title_3_3 = 2131952244;
        public static int service_title_4 = 2131952245;
        public static int service_title_4_1 = 2131952246;
        public static int service_title_4_2 = 2131952247;
        public static int service_title_4_3 = 2131952248;
        public static int service_title_4_4 = 2131952249;
        public static int setting = 2131952250;
        public static int share_app = 2131952251;
        public static int share_subject = 2131952252;
        public static int show_battery_percentage = 2131952253;
        public static int signals = 2131952256;
        public static int single_tap = 2131952257;
        public static int single_tap_action = 2131952258;
        public static int size = 2131952259;
        public static int size_dp = 2131952260;
        public static int size_reset = 2131952261;
        public static int skip = 2131952262;
        public static int start_7_days_trail = 2131952263;
        public static int status_bar = 2131952267;
        public static int statusbar_menu_details = 2131952269;
        public static int sticker_added_0_5 = 2131952270;
        public static int sticker_added_5 = 2131952271;
        public static int stop_service = 2131952272;
        public static int subscribe_now = 2131952273;
        public static int subscribe_now_free = 2131952274;
        public static int subscribed_to_plan = 2131952275;
        public static int subscription_not_available = 2131952276;
        public static int subscription_note = 2131952277;
        public static int support_the = 2131952278;
        public static int support_the_app = 2131952279;
        public static int swipe_down = 2131952280;
        public static int swipe_down_action = 2131952281;
        public static int swipe_left_to_right = 2131952282;
        public static int swipe_left_to_right_action = 2131952283;
        public static int swipe_right_to_left = 2131952284;
        public static int swipe_right_to_left_action = 2131952285;
        public static int swipe_up_to_down = 2131952286;
        public static int take_screenshot_not_supported_on_your_device = 2131952289;
        public static int takes_15_30_seconds = 2131952290;
        public static int tap_here_to_exit = 2131952291;
        public static int template_battery_emojis = 2131952292;
        public static int template_battery_widgets = 2131952293;
        public static int template_custom_status_bars = 2131952294;
        public static int template_live_stickers = 2131952295;
        public static int template_screen_animations = 2131952297;
        public static int template_screen_pet = 2131952298;
        public static int templates_title = 2131952299;
        public static int terms_and_services = 2131952300;
        public static int terms_of_service = 2131952301;
        public static int terms_of_service_url = 2131952302;
        /**
         * text_accessibility_ has three members and texts_accessibility_ has four, in one run from
         * 2131952304 to 2131952310. text_accessibility_3 plus one is texts_accessibility_1, not a
         * fourth text_ entry.
         */
        public static int text_accessibility_1 = 2131952304;
        public static int text_accessibility_2 = 2131952305;
        public static int text_accessibility_3 = 2131952306;
        public static int texts_accessibility_1 = 2131952307;
        public static int texts_accessibility_2 = 2131952308;
        public static int texts_accessibility_3 = 2131952309;
        public static int texts_accessibility_4 = 2131952310;
        public static int the_changes_have_been_saved_successfully = 2131952311;
        public static int theme = 2131952312;
        public static int this_action_may_contain_ads = 2131952313;
        public static int time = 2131952314;
        public static int title_dashboard = 2131952315;
        public static int title_home = 2131952316;
        public static int title_notifications = 2131952317;
        public static int to_show_app_alerts = 2131952318;
        public static int toy = 2131952321;
        public static int trendy = 2131952322;
        public static int try_gesture_now = 2131952323;
        public static int turn_off = 2131952324;
        public static int turn_on = 2131952325;
        public static int turn_on_internet = 2131952326;
        public static int txt_des_use_2 = 2131952327;
        public static int txt_des_use_3 = 2131952328;
        public static int txt_title_use_2 = 2131952329;
        public static int txt_title_use_3 = 2131952330;
        public static int unlimited_emoji_battery_styles = 2131952331;
        public static int unlock_all = 2131952332;
        public static int unlock_all_premium = 2131952333;
        public static int upgrade_plan = 2131952334;
        public static int upgrade_to_pro = 2131952335;
        public static int use_gestures_for_custom_actions = 2131952336;
        public static int vertical_y = 2131952337;
        public static int vibrate_feedback = 2131952338;
        public static int vibrate_when_interacting_with_the_status_bar = 2131952339;
        public static int view_all = 2131952340;
        public static int view_all_battery_animation = 2131952341;
        public static int view_all_battery_emoji = 2131952342;
        public static int view_all_battery_widget = 2131952343;
        public static int view_more = 2131952344;
        public static int vip_and = 2131952345;
        public static int vip_cancel_anytime = 2131952346;
        public static int vip_close = 2131952347;
        public static int vip_free_trial_badge = 2131952348;
        public static int vip_legal_prefix = 2131952349;
        public static int vip_paywall_desc = 2131952350;
        public static int vip_per_week = 2131952351;
        public static int vip_price_loading = 2131952352;
        public static int vip_privacy_policy = 2131952353;
        public static int vip_reminder_cta = 2131952354;
        public static int vip_reminder_title = 2131952355;
        public static int vip_start_trial = 2131952356;
        public static int vip_subscribe_now = 2131952357;
        public static int vip_terms_of_use = 2131952358;
        public static int vip_then = 2131952359;
        public static int vip_unlocked = 2131952360;
        public static int vip_weekly_plan = 2131952361;
        public static int vip_weekly_plan_caps = 2131952362;
        public static int vip_widget_desc = 2131952363;
        public static int watch_an_ad_to_continue = 2131952364;
        public static int weekly = 2131952365;
        public static int welcome = 2131952366;
        public static int welcome_back = 2131952367;
        public static int why_we_need_bluetooth_access = 2131952368;
        public static int why_we_need_notification_access = 2131952369;
        public static int widget_applied_successfully = 2131952370;
        public static int widget_design_preview = 2131952371;
        public static int widget_limit_reached = 2131952372;
        public static int widget_tagline = 2131952373;
        public static int widget_updated_successfully = 2131952374;
        public static int widgets = 2131952375;
        public static int width = 2131952376;
        public static int wifi = 2131952377;
        public static int yearly = 2131952378;
        public static int yearly_subscription_details = 2131952379;
    }

    /**
     * Holds the style group, values 2132017152 to 2132018023, with mostly capitalized names joined
     * by underscores. Theme_BatteryAnimation (2132017816) and Theme_BatteryAnimation_AppCompat
     * (2132017817) are separate adjacent fields.
     */
    public static final class style {
        private style() {}

        public static int AdTheme = 2132017152;
        public static int AppDialogTheme_Fullscreen = 2132017164;
        /**
         * Gaps are wide in this group: AppDialogTheme_Fullscreen is 2132017164 and
         * BottomDialogAnimation is 2132017444, 280 apart with no name between. The difference
         * between two values here says nothing about how many fields separate them.
         */
        public static int BottomDialogAnimation = 2132017444;
        public static int BottomDialogTheme = 2132017445;
        public static int BottomSheetDialogTheme = 2132017446;
        public static int DialogAnimation = 2132017450;
        public static int HomeChipTabText = 2132017488;
        public static int MainBottomNavItem = 2132017489;
        public static int MainBottomNavLabel = 2132017490;
        public static int MyRadioButtonStyle = 2132017517;
        public static int TabTextAppearance = 2132017640;
        /**
         * TemplateCard, TemplateCardImage and TemplateCardTitle take 2132017641 to 2132017643; a
         * name that is a prefix of another sorts first.
         */
        public static int TemplateCard = 2132017641;
        public static int TemplateCardImage = 2132017642;
        public static int TemplateCardTitle = 2132017643;
        public static int Theme_BatteryAnimation = 2132017816;
        public static int Theme_BatteryAnimation_AppCompat = 2132017817;
        public static int TopRoundedImageView = 2132018023;
    }

    /**
     * Holds the xml group, seven fields from 2132148224 to 2132148236. These are the largest
     * values in the holder, still 15335411 below Integer.MAX_VALUE, so every value here fits in an
     * int as a positive literal.
     */
    public static final class xml {
        private xml() {}

        public static int accessibility_service_config = 2132148224;
        public static int backup_rules = 2132148225;
        public static int battery_widget_info = 2132148226;
        public static int carousel_scene = 2132148227;
        /**
         * 2132148228 is skipped between carousel_scene and data_extraction_rules, and five values,
         * 2132148231 to 2132148235, are skipped between fifa_widget_info and
         * remote_config_defaults.
         */
        public static int data_extraction_rules = 2132148229;
        public static int fifa_widget_info = 2132148230;
        public static int remote_config_defaults = 2132148236;
    }
}
