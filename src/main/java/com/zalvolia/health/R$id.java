/*
 * Holds the integer ids that the app uses to name views, tags and layout options, as 1463 public
 * static final int constants with no methods or state of their own. The values rise in listing
 * order from 2131361792 to 2131363254, each exactly one above the one before, so every name has
 * its own number and no two names share one. Callers read a field by name, for example
 * R$id.webView wherever an int id is expected, instead of writing the number. Each field is a
 * compile-time constant, so its number is copied into any class that uses it when that class is
 * compiled.
 */
package com.zalvolia.health;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated and serves only as a namespace for the constants. The dollar sign is an ordinary
 * identifier character in Java, so source code names the class in full, as in R$id.toolbar. Every
 * value is a distinct constant expression, so any set of these fields can be case labels in one
 * switch without a duplicate-label error.
 */
public final class R$id {
  /**
   * ALT is the lowest value and sits at offset 0. Every later constant equals this value plus its
   * position in the listing, so 2131361792 + 208 gives cLy and 2131361792 + 1462 gives
   * zhongdaNotOnline. Because this lowest value is positive and far above zero, no id here equals
   * -1 (View.NO_ID) or 0, the value Android treats as no resource.
   */
  public static final int ALT = 2131361792;
  
  public static final int BOTTOM_END = 2131361793;
  
  public static final int BOTTOM_START = 2131361794;
  
  public static final int CTRL = 2131361795;
  
  public static final int FUNCTION = 2131361796;
  
  public static final int META = 2131361797;
  
  public static final int NO_DEBUG = 2131361798;
  
  public static final int SHIFT = 2131361799;
  
  public static final int SHOW_ALL = 2131361800;
  
  public static final int SHOW_PATH = 2131361801;
  
  public static final int SHOW_PROGRESS = 2131361802;
  
  public static final int SYM = 2131361803;
  
  public static final int TOP_END = 2131361804;
  
  /**
   * TOP_START, at 2131361805, closes the upper-case names, which take offsets 0 to 13. The
   * lower-case names continue the same one-step sequence from accelerate at 2131361806 with no
   * gap.
   */
  public static final int TOP_START = 2131361805;
  
  public static final int accelerate = 2131361806;
  
  public static final int accessibility_action_clickable_span = 2131361807;
  
  /**
   * This starts a run of 32 constants with suffixes 0 to 31, filling 2131361808 to 2131361839. The
   * suffixes are ordered as text, not as numbers, so the id for suffix n is not this value plus n.
   * For example, suffix 1 is 2131361809, suffix 10 is 2131361810 and suffix 2 is 2131361820. Code
   * that needs the id for a numeric index has to map each index to its named field instead of
   * adding the index to this base.
   */
  public static final int accessibility_custom_action_0 = 2131361808;
  
  public static final int accessibility_custom_action_1 = 2131361809;
  
  /**
   * Suffix 10 sits straight after suffix 1 at base plus 2. A loop that computes 2131361808 + 10
   * would instead reach 2131361818, which is accessibility_custom_action_18.
   */
  public static final int accessibility_custom_action_10 = 2131361810;
  
  public static final int accessibility_custom_action_11 = 2131361811;
  
  public static final int accessibility_custom_action_12 = 2131361812;
  
  public static final int accessibility_custom_action_13 = 2131361813;
  
  public static final int accessibility_custom_action_14 = 2131361814;
  
  public static final int accessibility_custom_action_15 = 2131361815;
  
  public static final int accessibility_custom_action_16 = 2131361816;
  
  public static final int accessibility_custom_action_17 = 2131361817;
  
  public static final int accessibility_custom_action_18 = 2131361818;
  
  public static final int accessibility_custom_action_19 = 2131361819;
  
  /**
   * Suffix 2 follows the whole 10-to-19 block, so its value 2131361820 is twelve above suffix 0.
   * Adding 2 to the base would give 2131361810, the value of suffix 10.
   */
  public static final int accessibility_custom_action_2 = 2131361820;
  
  public static final int accessibility_custom_action_20 = 2131361821;
  
  public static final int accessibility_custom_action_21 = 2131361822;
  
  public static final int accessibility_custom_action_22 = 2131361823;
  
  public static final int accessibility_custom_action_23 = 2131361824;
  
  public static final int accessibility_custom_action_24 = 2131361825;
  
  public static final int accessibility_custom_action_25 = 2131361826;
  
  public static final int accessibility_custom_action_26 = 2131361827;
  
  public static final int accessibility_custom_action_27 = 2131361828;
  
  public static final int accessibility_custom_action_28 = 2131361829;
  
  public static final int accessibility_custom_action_29 = 2131361830;
  
  public static final int accessibility_custom_action_3 = 2131361831;
  
  public static final int accessibility_custom_action_30 = 2131361832;
  
  public static final int accessibility_custom_action_31 = 2131361833;
  
  public static final int accessibility_custom_action_4 = 2131361834;
  
  public static final int accessibility_custom_action_5 = 2131361835;
  
  public static final int accessibility_custom_action_6 = 2131361836;
  
  public static final int accessibility_custom_action_7 = 2131361837;
  
  public static final int accessibility_custom_action_8 = 2131361838;
  
  /**
   * Suffix 9 is the last of the 32 at 2131361839, base plus 31, while suffix 31 itself sits at
   * 2131361833, base plus 25.
   */
  public static final int accessibility_custom_action_9 = 2131361839;
  
  /**
   * The accessibility run ends just before this field at 2131361840. A range test from 2131361808
   * to 2131361839 inclusive therefore matches exactly the 32 custom action ids and no other
   * constant here.
   */
  public static final int account = 2131361840;
  
  public static final int account_deletion = 2131361841;
  
  public static final int account_title = 2131361842;
  
  /**
   * action is 2131361843 and action0 is one above it at 2131361844. They are two separate names
   * with two separate ids, and neither is the start of a numbered series in this listing.
   */
  public static final int action = 2131361843;
  
  public static final int action0 = 2131361844;
  
  public static final int action_bar = 2131361845;
  
  public static final int action_bar_activity_content = 2131361846;
  
  public static final int action_bar_container = 2131361847;
  
  public static final int action_bar_root = 2131361848;
  
  public static final int action_bar_spinner = 2131361849;
  
  public static final int action_bar_subtitle = 2131361850;
  
  public static final int action_bar_title = 2131361851;
  
  public static final int action_container = 2131361852;
  
  public static final int action_context_bar = 2131361853;
  
  public static final int action_divider = 2131361854;
  
  public static final int action_image = 2131361855;
  
  public static final int action_menu_divider = 2131361856;
  
  public static final int action_menu_presenter = 2131361857;
  
  public static final int action_mode_bar = 2131361858;
  
  public static final int action_mode_bar_stub = 2131361859;
  
  public static final int action_mode_close_button = 2131361860;
  
  public static final int action_text = 2131361861;
  
  public static final int actions = 2131361862;
  
  public static final int activity_chooser_view_content = 2131361863;
  
  public static final int add = 2131361864;
  
  public static final int adjust_height = 2131361865;
  
  public static final int adjust_width = 2131361866;
  
  public static final int advertise = 2131361867;
  
  public static final int alertTitle = 2131361868;
  
  public static final int aligned = 2131361869;
  
  public static final int all = 2131361870;
  
  public static final int allsize_textview = 2131361871;
  
  public static final int always = 2131361872;
  
  public static final int animateToEnd = 2131361873;
  
  public static final int animateToStart = 2131361874;
  
  public static final int animationView = 2131361875;
  
  public static final int appsize_textview = 2131361876;
  
  public static final int arcProgressBar = 2131361877;
  
  public static final int area = 2131361878;
  
  public static final int arrow_indicator = 2131361879;
  
  public static final int asConfigured = 2131361880;
  
  public static final int async = 2131361881;
  
  public static final int auto = 2131361882;
  
  public static final int autoComplete = 2131361883;
  
  public static final int autoCompleteToEnd = 2131361884;
  
  public static final int autoCompleteToStart = 2131361885;
  
  public static final int automatic = 2131361886;
  
  /**
   * banner (2131361887) and bannerPager (2131361888) are adjacent. img_Banner (2131362306),
   * iv_banner (2131362365) and topBanner (2131362783) are further separate ids, so each name picks
   * out a different view.
   */
  public static final int banner = 2131361887;
  
  public static final int bannerPager = 2131361888;
  
  public static final int barrier = 2131361889;
  
  public static final int baseline = 2131361890;
  
  public static final int beginOnFirstDraw = 2131361891;
  
  public static final int beginning = 2131361892;
  
  /**
   * bg at 2131361893 begins 30 names that start with bg, ending with bg_white at 2131361922.
   * Within them, bg_expiry_content_1 and bg_expiry_content_2 are adjacent at 2131361902 and
   * 2131361903.
   */
  public static final int bg = 2131361893;
  
  public static final int bg_about = 2131361894;
  
  public static final int bg_advice = 2131361895;
  
  public static final int bg_base = 2131361896;
  
  public static final int bg_bottom = 2131361897;
  
  public static final int bg_button_buttom = 2131361898;
  
  public static final int bg_content = 2131361899;
  
  public static final int bg_coupon = 2131361900;
  
  public static final int bg_data = 2131361901;
  
  public static final int bg_expiry_content_1 = 2131361902;
  
  public static final int bg_expiry_content_2 = 2131361903;
  
  public static final int bg_icon = 2131361904;
  
  public static final int bg_img = 2131361905;
  
  public static final int bg_input = 2131361906;
  
  public static final int bg_left = 2131361907;
  
  public static final int bg_menu = 2131361908;
  
  public static final int bg_middle = 2131361909;
  
  public static final int bg_old = 2131361910;
  
  public static final int bg_percentage = 2131361911;
  
  public static final int bg_pic = 2131361912;
  
  public static final int bg_right = 2131361913;
  
  public static final int bg_shop = 2131361914;
  
  public static final int bg_single = 2131361915;
  
  public static final int bg_solid = 2131361916;
  
  public static final int bg_tips = 2131361917;
  
  public static final int bg_title = 2131361918;
  
  public static final int bg_top = 2131361919;
  
  public static final int bg_vip_area = 2131361920;
  
  public static final int bg_warning = 2131361921;
  
  public static final int bg_white = 2131361922;
  
  public static final int blocking = 2131361923;
  
  /**
   * booking_step1 to booking_step3 take three consecutive values, 2131361924 to 2131361926.
   * Because the suffixes here stay single-digit, step n is 2131361923 + n, unlike the
   * accessibility run, where two-digit suffixes break that link.
   */
  public static final int booking_step1 = 2131361924;
  
  public static final int booking_step2 = 2131361925;
  
  public static final int booking_step3 = 2131361926;
  
  public static final int bottom = 2131361927;
  
  public static final int bottomLine = 2131361928;
  
  public static final int bottom_buttons = 2131361929;
  
  public static final int bottom_divider = 2131361930;
  
  public static final int bottom_layout = 2131361931;
  
  public static final int bottom_mask = 2131361932;
  
  public static final int bottom_space = 2131361933;
  
  public static final int bounce = 2131361934;
  
  public static final int bronze_price = 2131361935;
  
  /**
   * btn is 2131361936. The names that start with btn and have no underscore, btnBack to
   * btnViewRecord, fill 2131361937 to 2131361941 before the btn_ names begin at 2131361942.
   */
  public static final int btn = 2131361936;
  
  public static final int btnBack = 2131361937;
  
  public static final int btnInject = 2131361938;
  
  public static final int btnOneClickJoin = 2131361939;
  
  public static final int btnShare = 2131361940;
  
  public static final int btnViewRecord = 2131361941;
  
  /**
   * The btn_ names with a capital after the underscore, btn_About to btn_ViewNow, occupy
   * 2131361942 to 2131361958. Those with a lower-case letter start at btn_accept, 2131361959.
   */
  public static final int btn_About = 2131361942;
  
  public static final int btn_Award = 2131361943;
  
  public static final int btn_BLOCK_SCREEN = 2131361944;
  
  /**
   * btn_Confirm is 2131361945 and btn_confirm is 2131361970. Java names are case-sensitive, so
   * these are two ids 25 apart, and passing one where the other is meant selects a different view.
   */
  public static final int btn_Confirm = 2131361945;
  
  public static final int btn_Contact = 2131361946;
  
  public static final int btn_Controler = 2131361947;
  
  public static final int btn_DEBUG_MODEL = 2131361948;
  
  public static final int btn_Join = 2131361949;
  
  public static final int btn_LOG_PAGE = 2131361950;
  
  public static final int btn_MyActivity = 2131361951;
  
  public static final int btn_MyFriends = 2131361952;
  
  public static final int btn_RecommendedPolite = 2131361953;
  
  public static final int btn_Setting = 2131361954;
  
  public static final int btn_SourceManager = 2131361955;
  
  public static final int btn_TEST_PAGE = 2131361956;
  
  public static final int btn_UIDev = 2131361957;
  
  public static final int btn_ViewNow = 2131361958;
  
  public static final int btn_accept = 2131361959;
  
  public static final int btn_action = 2131361960;
  
  public static final int btn_add = 2131361961;
  
  public static final int btn_added = 2131361962;
  
  /**
   * btn_back (2131361963), btnBack (2131361937), img_back (2131362322), iv_back (2131362364) and
   * tv_back (2131362833) are five distinct ids. btn_back and btnBack differ by 26, so they never
   * name the same view.
   */
  public static final int btn_back = 2131361963;
  
  public static final int btn_bind_now = 2131361964;
  
  public static final int btn_cancel = 2131361965;
  
  public static final int btn_cardCollection = 2131361966;
  
  public static final int btn_card_unbind = 2131361967;
  
  public static final int btn_celebrus = 2131361968;
  
  public static final int btn_close = 2131361969;
  
  public static final int btn_confirm = 2131361970;
  
  public static final int btn_cumc_reservation = 2131361971;
  
  public static final int btn_delete = 2131361972;
  
  public static final int btn_evaluateJavascript = 2131361973;
  
  public static final int btn_exchange = 2131361974;
  
  public static final int btn_experience_now = 2131361975;
  
  public static final int btn_link = 2131361976;
  
  public static final int btn_logon = 2131361977;
  
  public static final int btn_ok = 2131361978;
  
  public static final int btn_pin_rootcert = 2131361979;
  
  /**
   * btn_pin_sso_tagging is 2131361980 and btn_pin_sso_tagging2 is 2131361981, one apart. The
   * trailing 2 makes a separate id, not an alias.
   */
  public static final int btn_pin_sso_tagging = 2131361980;
  
  public static final int btn_pin_sso_tagging2 = 2131361981;
  
  public static final int btn_pn_click1 = 2131361982;
  
  public static final int btn_promo_code = 2131361983;
  
  public static final int btn_qhms_reservation = 2131361984;
  
  public static final int btn_qrscan_sign_in = 2131361985;
  
  public static final int btn_query = 2131361986;
  
  public static final int btn_register = 2131361987;
  
  public static final int btn_route = 2131361988;
  
  public static final int btn_see_more = 2131361989;
  
  public static final int btn_share = 2131361990;
  
  public static final int btn_show_pn = 2131361991;
  
  public static final int btn_start = 2131361992;
  
  public static final int btn_start_one = 2131361993;
  
  public static final int btn_status = 2131361994;
  
  public static final int btn_submit = 2131361995;
  
  public static final int btn_upgrade = 2131361996;
  
  public static final int btn_userLogin = 2131361997;
  
  public static final int btn_wechat_login = 2131361998;
  
  public static final int buttonPanel = 2131361999;
  
  /**
   * cLy sits at 2131362000, offset 208 from ALT, between buttonPanel and calories. Checking ALT
   * plus an offset against the listed number is a quick way to confirm that a value has not been
   * mistyped.
   */
  public static final int cLy = 2131362000;
  
  public static final int calories = 2131362001;
  
  public static final int cancel_action = 2131362002;
  
  public static final int cancel_bg = 2131362003;
  
  public static final int cancel_button = 2131362004;
  
  public static final int cancel_imageview = 2131362005;
  
  public static final int canvasLayer = 2131362006;
  
  public static final int cardInfoContainer = 2131362007;
  
  public static final int card_bg = 2131362008;
  
  public static final int center = 2131362009;
  
  public static final int center_horizontal = 2131362010;
  
  public static final int center_vertical = 2131362011;
  
  public static final int chain = 2131362012;
  
  public static final int chains = 2131362013;
  
  public static final int checkbox = 2131362014;
  
  public static final int checked = 2131362015;
  
  public static final int chip = 2131362016;
  
  public static final int chip1 = 2131362017;
  
  public static final int chip2 = 2131362018;
  
  public static final int chip3 = 2131362019;
  
  public static final int chip_group = 2131362020;
  
  public static final int chronometer = 2131362021;
  
  public static final int circles = 2131362022;
  
  public static final int cl_login = 2131362023;
  
  public static final int cl_tips = 2131362024;
  
  public static final int clear_text = 2131362025;
  
  public static final int clip_horizontal = 2131362026;
  
  public static final int clip_vertical = 2131362027;
  
  public static final int code_icon = 2131362028;
  
  public static final int code_title = 2131362029;
  
  public static final int collapseActionView = 2131362030;
  
  public static final int column = 2131362031;
  
  public static final int column_reverse = 2131362032;
  
  /**
   * The six comp_ names, comp_bmi to comp_weight, fill 2131362033 to 2131362038. tv_bmi
   * (2131362835), tv_height (2131362896) and tv_weight (2131363038) have their own separate values
   * despite the shared words.
   */
  public static final int comp_bmi = 2131362033;
  
  public static final int comp_heart_rate = 2131362034;
  
  public static final int comp_height = 2131362035;
  
  public static final int comp_sport = 2131362036;
  
  public static final int comp_step = 2131362037;
  
  public static final int comp_weight = 2131362038;
  
  /**
   * component is 2131362039 and componentDayMonthYear is 2131362040. Both come before the 16
   * component_ names, which run from component_activityList at 2131362041 through
   * component_todaySteps at 2131362056.
   */
  public static final int component = 2131362039;
  
  public static final int componentDayMonthYear = 2131362040;
  
  public static final int component_activityList = 2131362041;
  
  public static final int component_banner_rdp = 2131362042;
  
  public static final int component_challenge = 2131362043;
  
  public static final int component_dashboard = 2131362044;
  
  public static final int component_finfit = 2131362045;
  
  public static final int component_insurance = 2131362046;
  
  public static final int component_inviteFriends = 2131362047;
  
  public static final int component_login = 2131362048;
  
  public static final int component_message = 2131362049;
  
  public static final int component_milestone = 2131362050;
  
  public static final int component_mine = 2131362051;
  
  public static final int component_news = 2131362052;
  
  public static final int component_points_cheats = 2131362053;
  
  public static final int component_ranking = 2131362054;
  
  public static final int component_titleBar = 2131362055;
  
  public static final int component_todaySteps = 2131362056;
  
  public static final int confirm_button = 2131362057;
  
  public static final int confirm_space = 2131362058;
  
  public static final int confirm_space_title = 2131362059;
  
  public static final int confirm_title = 2131362060;
  
  public static final int connect_data_error = 2131362061;
  
  /**
   * container (2131362062) is one id. container_SimplyFund, container_Tail, container_ZhongDa and
   * container_ZhuoJian take the next four values, 2131362063 to 2131362066.
   */
  public static final int container = 2131362062;
  
  public static final int container_SimplyFund = 2131362063;
  
  public static final int container_Tail = 2131362064;
  
  public static final int container_ZhongDa = 2131362065;
  
  public static final int container_ZhuoJian = 2131362066;
  
  public static final int content = 2131362067;
  
  public static final int contentPanel = 2131362068;
  
  public static final int contentScroller = 2131362069;
  
  public static final int content_id = 2131362070;
  
  public static final int content_layout = 2131362071;
  
  public static final int content_textview = 2131362072;
  
  public static final int cookies_policy = 2131362073;
  
  public static final int coordinator = 2131362074;
  
  public static final int cos = 2131362075;
  
  public static final int coupon = 2131362076;
  
  public static final int couponClicker = 2131362077;
  
  public static final int coupon_bottom_space = 2131362078;
  
  public static final int coupon_desc = 2131362079;
  
  public static final int coupon_detail = 2131362080;
  
  public static final int coupon_icon = 2131362081;
  
  public static final int custom = 2131362082;
  
  public static final int customPanel = 2131362083;
  
  public static final int cut = 2131362084;
  
  public static final int dark = 2131362085;
  
  public static final int dash_view = 2131362086;
  
  /**
   * data1, data2 and data3 are 2131362087, 2131362088 and 2131362089, and dataBinding follows at
   * 2131362090. A loop past data3 would therefore land on dataBinding's id.
   */
  public static final int data1 = 2131362087;
  
  public static final int data2 = 2131362088;
  
  public static final int data3 = 2131362089;
  
  public static final int dataBinding = 2131362090;
  
  public static final int date_picker_actions = 2131362091;
  
  public static final int day = 2131362092;
  
  public static final int decelerate = 2131362093;
  
  public static final int decelerateAndComplete = 2131362094;
  
  public static final int decor_content_parent = 2131362095;
  
  /**
   * def_component_steps through def_txt_unit take 2131362096 to 2131362099. They are distinct from
   * txt_stepCountTotal at 2131363153 and txt_unit at 2131363165 despite the shared endings.
   */
  public static final int def_component_steps = 2131362096;
  
  public static final int def_txt_des = 2131362097;
  
  public static final int def_txt_stepCountTotal = 2131362098;
  
  public static final int def_txt_unit = 2131362099;
  
  public static final int default_activity_button = 2131362100;
  
  public static final int deltaRelative = 2131362101;
  
  public static final int desc_space = 2131362102;
  
  public static final int desc_title = 2131362103;
  
  public static final int design_bottom_sheet = 2131362104;
  
  public static final int design_menu_item_action_area = 2131362105;
  
  public static final int design_menu_item_action_area_stub = 2131362106;
  
  public static final int design_menu_item_text = 2131362107;
  
  public static final int design_navigation_view = 2131362108;
  
  public static final int details = 2131362109;
  
  public static final int dialog_button = 2131362110;
  
  public static final int digitalRolloverLayout = 2131362111;
  
  public static final int dimensions = 2131362112;
  
  public static final int direct = 2131362113;
  
  public static final int disableHome = 2131362114;
  
  public static final int disablePostScroll = 2131362115;
  
  public static final int disableScroll = 2131362116;
  
  public static final int discount = 2131362117;
  
  public static final int discount_info = 2131362118;
  
  public static final int discount_information = 2131362119;
  
  public static final int divider = 2131362120;
  
  public static final int divider1 = 2131362121;
  
  public static final int divider_line = 2131362122;
  
  public static final int dragDown = 2131362123;
  
  public static final int dragEnd = 2131362124;
  
  public static final int dragLeft = 2131362125;
  
  public static final int dragRight = 2131362126;
  
  public static final int dragStart = 2131362127;
  
  public static final int dragUp = 2131362128;
  
  public static final int dropdown_menu = 2131362129;
  
  public static final int dynamicLayout = 2131362130;
  
  public static final int easeIn = 2131362131;
  
  public static final int easeInOut = 2131362132;
  
  public static final int easeOut = 2131362133;
  
  public static final int ed_input_email_address = 2131362134;
  
  public static final int edit_card_number = 2131362135;
  
  public static final int edit_input = 2131362136;
  
  public static final int edit_query = 2131362137;
  
  public static final int edt_code = 2131362138;
  
  public static final int edt_first = 2131362139;
  
  public static final int edt_input = 2131362140;
  
  public static final int edt_invitation_code = 2131362141;
  
  public static final int edt_mobile = 2131362142;
  
  public static final int edt_pwd = 2131362143;
  
  public static final int edt_second = 2131362144;
  
  public static final int empty_view = 2131362145;
  
  public static final int enable_service_text = 2131362146;
  
  public static final int end = 2131362147;
  
  public static final int endText = 2131362148;
  
  public static final int end_padder = 2131362149;
  
  public static final int enterAlways = 2131362150;
  
  public static final int enterAlwaysCollapsed = 2131362151;
  
  public static final int entrance_points_benefits = 2131362152;
  
  public static final int entrance_user_level = 2131362153;
  
  public static final int errorOnTop = 2131362154;
  
  /**
   * errorOnTop at 2131362154 comes just before the error_ group. That group runs from
   * error_NotAuth at 2131362155 to error_sync at 2131362161.
   */
  public static final int error_NotAuth = 2131362155;
  
  public static final int error_container = 2131362156;
  
  public static final int error_icon = 2131362157;
  
  public static final int error_message = 2131362158;
  
  public static final int error_space = 2131362159;
  
  public static final int error_sso = 2131362160;
  
  public static final int error_sync = 2131362161;
  
  public static final int ev_code = 2131362162;
  
  public static final int exclusive_price_gold = 2131362163;
  
  public static final int exclusive_price_silver = 2131362164;
  
  public static final int exclusive_price_title = 2131362165;
  
  public static final int exitUntilCollapsed = 2131362166;
  
  public static final int expand_activities_button = 2131362167;
  
  public static final int expanded_menu = 2131362168;
  
  public static final int expiry_content_1 = 2131362169;
  
  public static final int expiry_content_2 = 2131362170;
  
  public static final int fade = 2131362171;
  
  public static final int fill = 2131362172;
  
  public static final int fill_horizontal = 2131362173;
  
  public static final int fill_vertical = 2131362174;
  
  public static final int filled = 2131362175;
  
  /**
   * fin_fit1 and fin_fit2 are 2131362176 and 2131362177. They are separate from the fin_fit_ad_
   * names, which begin with fin_fit_ad_ins at 2131362178.
   */
  public static final int fin_fit1 = 2131362176;
  
  public static final int fin_fit2 = 2131362177;
  
  public static final int fin_fit_ad_ins = 2131362178;
  
  public static final int fin_fit_ad_member_benefits = 2131362179;
  
  public static final int fin_fit_ad_mpf = 2131362180;
  
  /**
   * The ten r-suffixed ids fill 2131362181 to 2131362190 in text order, so r10 is 2131362182,
   * straight after r1, and r2 is 2131362183. An index n from 2 to 9 maps to 2131362181 + n, n = 1
   * maps to the base, and n = 10 maps to base plus 1. The formula base + n - 1 would be wrong for
   * every n from 2 to 10.
   */
  public static final int fin_fit_ad_r1 = 2131362181;
  
  public static final int fin_fit_ad_r10 = 2131362182;
  
  public static final int fin_fit_ad_r2 = 2131362183;
  
  public static final int fin_fit_ad_r3 = 2131362184;
  
  public static final int fin_fit_ad_r4 = 2131362185;
  
  public static final int fin_fit_ad_r5 = 2131362186;
  
  public static final int fin_fit_ad_r6 = 2131362187;
  
  public static final int fin_fit_ad_r7 = 2131362188;
  
  public static final int fin_fit_ad_r8 = 2131362189;
  
  public static final int fin_fit_ad_r9 = 2131362190;
  
  /**
   * The s-suffixed ids s1 to s6 stay below 10 and so run in numeric order: sn is 2131362190 + n,
   * ending with s6 at 2131362196, and fin_fit_ad_simply_fund follows at 2131362197.
   */
  public static final int fin_fit_ad_s1 = 2131362191;
  
  public static final int fin_fit_ad_s2 = 2131362192;
  
  public static final int fin_fit_ad_s3 = 2131362193;
  
  public static final int fin_fit_ad_s4 = 2131362194;
  
  public static final int fin_fit_ad_s5 = 2131362195;
  
  public static final int fin_fit_ad_s6 = 2131362196;
  
  public static final int fin_fit_ad_simply_fund = 2131362197;
  
  public static final int fin_fit_local_account = 2131362198;
  
  public static final int fin_fit_local_scan_code = 2131362199;
  
  public static final int finfit_floating = 2131362200;
  
  public static final int fitToContents = 2131362201;
  
  public static final int fixed = 2131362202;
  
  public static final int fl_container = 2131362203;
  
  public static final int fl_use = 2131362204;
  
  public static final int flag_YesThick = 2131362205;
  
  public static final int flex_end = 2131362206;
  
  public static final int flex_start = 2131362207;
  
  public static final int flip = 2131362208;
  
  public static final int floating = 2131362209;
  
  public static final int focusBottomLine = 2131362210;
  
  public static final int footBar = 2131362211;
  
  public static final int forever = 2131362212;
  
  public static final int forum = 2131362213;
  
  /**
   * fragment is 2131362214. fragment_card, fragment_container_view_tag, fragment_dashboard and
   * fragment_exchange follow at 2131362215 to 2131362218, each a separate id.
   */
  public static final int fragment = 2131362214;
  
  public static final int fragment_card = 2131362215;
  
  public static final int fragment_container_view_tag = 2131362216;
  
  public static final int fragment_dashboard = 2131362217;
  
  public static final int fragment_exchange = 2131362218;
  
  public static final int free = 2131362219;
  
  public static final int free_title = 2131362220;
  
  public static final int ghost_view = 2131362221;
  
  public static final int ghost_view_holder = 2131362222;
  
  public static final int gifFoot = 2131362223;
  
  public static final int glLeft = 2131362224;
  
  public static final int glRight = 2131362225;
  
  public static final int glide_custom_view_target_tag = 2131362226;
  
  public static final int goSee = 2131362227;
  
  public static final int gold = 2131362228;
  
  public static final int gold_price = 2131362229;
  
  public static final int gone = 2131362230;
  
  public static final int gradient = 2131362231;
  
  public static final int graph = 2131362232;
  
  public static final int graph_wrap = 2131362233;
  
  public static final int group_Icon = 2131362234;
  
  public static final int group_date = 2131362235;
  
  public static final int group_divider = 2131362236;
  
  public static final int groups = 2131362237;
  
  /**
   * guide (2131362238) and guide1 to guide3 (2131362239 to 2131362241) come before
   * guide_component, guide_line and guideline at 2131362242 to 2131362244. guide_line and
   * guideline differ only by the underscore yet are distinct ids one apart.
   */
  public static final int guide = 2131362238;
  
  public static final int guide1 = 2131362239;
  
  public static final int guide2 = 2131362240;
  
  public static final int guide3 = 2131362241;
  
  public static final int guide_component = 2131362242;
  
  public static final int guide_line = 2131362243;
  
  public static final int guideline = 2131362244;
  
  public static final int guild_01 = 2131362245;
  
  public static final int hardware = 2131362246;
  
  public static final int hase_info = 2131362247;
  
  public static final int head = 2131362248;
  
  public static final int header = 2131362249;
  
  /**
   * The four melrilix_ ids take 2131362250 to 2131362253. melrilix_webView (2131362253) is a
   * different id from webView (2131363242) and webViewContainer (2131363243), so a lookup by one
   * never returns the view tagged with another.
   */
  public static final int melrilix_auth_back_icon = 2131362250;
  
  public static final int melrilix_auth_title = 2131362251;
  
  public static final int melrilix_main = 2131362252;
  
  public static final int melrilix_webView = 2131362253;
  
  public static final int hideable = 2131362254;
  
  public static final int home = 2131362255;
  
  public static final int homeAsUp = 2131362256;
  
  /**
   * home_ad_r1 to r4 are 2131362257 to 2131362260, and home_ad_s1 to s4 are 2131362261 to
   * 2131362264. With single-digit suffixes each series is consecutive, so rn is 2131362256 + n and
   * sn is 2131362260 + n.
   */
  public static final int home_ad_r1 = 2131362257;
  
  public static final int home_ad_r2 = 2131362258;
  
  public static final int home_ad_r3 = 2131362259;
  
  public static final int home_ad_r4 = 2131362260;
  
  public static final int home_ad_s1 = 2131362261;
  
  public static final int home_ad_s2 = 2131362262;
  
  public static final int home_ad_s3 = 2131362263;
  
  public static final int home_ad_s4 = 2131362264;
  
  public static final int homg_push_img = 2131362265;
  
  public static final int honorRequest = 2131362266;
  
  public static final int horizontal = 2131362267;
  
  /**
   * The ten hwid_ ids fill 2131362268 to 2131362277: two button themes, then five color policies,
   * then three corner radii. Each option therefore has its own value for a switch to branch on.
   */
  public static final int hwid_button_theme_full_title = 2131362268;
  
  public static final int hwid_button_theme_no_title = 2131362269;
  
  public static final int hwid_color_policy_black = 2131362270;
  
  public static final int hwid_color_policy_gray = 2131362271;
  
  public static final int hwid_color_policy_red = 2131362272;
  
  public static final int hwid_color_policy_white = 2131362273;
  
  public static final int hwid_color_policy_white_with_border = 2131362274;
  
  public static final int hwid_corner_radius_large = 2131362275;
  
  public static final int hwid_corner_radius_medium = 2131362276;
  
  public static final int hwid_corner_radius_small = 2131362277;
  
  public static final int ic = 2131362278;
  
  public static final int ic0 = 2131362279;
  
  public static final int ic_ferris = 2131362280;
  
  public static final int ic_weel = 2131362281;
  
  public static final int icon = 2131362282;
  
  public static final int iconIv = 2131362283;
  
  public static final int icon_Subscript = 2131362284;
  
  public static final int icon_group = 2131362285;
  
  public static final int icon_left = 2131362286;
  
  public static final int icon_only = 2131362287;
  
  public static final int icon_right = 2131362288;
  
  public static final int icon_status = 2131362289;
  
  public static final int icon_vip = 2131362290;
  
  public static final int idLL = 2131362291;
  
  /**
   * idLL is 2131362291. The three id_circle_menu_item_ ids are 2131362292 to 2131362294, and
   * id_menulayout follows at 2131362295.
   */
  public static final int id_circle_menu_item_center = 2131362292;
  
  public static final int id_circle_menu_item_image = 2131362293;
  
  public static final int id_circle_menu_item_text = 2131362294;
  
  public static final int id_menulayout = 2131362295;
  
  public static final int ifRoom = 2131362296;
  
  public static final int ignore = 2131362297;
  
  public static final int ignoreRequest = 2131362298;
  
  public static final int image = 2131362299;
  
  public static final int imageView = 2131362300;
  
  /**
   * img (2131362301) and img0 (2131362302) are separate ids, as are img_01 to img_03 at 2131362303
   * to 2131362305. img0 and img_01 are two different numbers.
   */
  public static final int img = 2131362301;
  
  public static final int img0 = 2131362302;
  
  public static final int img_01 = 2131362303;
  
  public static final int img_02 = 2131362304;
  
  public static final int img_03 = 2131362305;
  
  public static final int img_Banner = 2131362306;
  
  /**
   * img_Bg is 2131362307, img_Bg1 is 2131362308 and img_bg is 2131362324. The case of the b
   * chooses between ids 17 apart, and img_background at 2131362323 is a fourth, separate id.
   */
  public static final int img_Bg = 2131362307;
  
  public static final int img_Bg1 = 2131362308;
  
  public static final int img_CombinedShape = 2131362309;
  
  /**
   * img_Icon (2131362310) and img_icon (2131362327) are 17 apart, and iv_icon (2131362387) is a
   * third id. img_Icon1 and img_Icon2 follow img_Icon at 2131362311 and 2131362312.
   */
  public static final int img_Icon = 2131362310;
  
  public static final int img_Icon1 = 2131362311;
  
  public static final int img_Icon2 = 2131362312;
  
  public static final int img_IconErr = 2131362313;
  
  public static final int img_Logo = 2131362314;
  
  public static final int img_LogoZD = 2131362315;
  
  public static final int img_LogoZJ = 2131362316;
  
  public static final int img_LuckyDotLine = 2131362317;
  
  public static final int img_Olive = 2131362318;
  
  public static final int img_OutBg = 2131362319;
  
  public static final int img_UserLevel = 2131362320;
  
  public static final int img_avatar = 2131362321;
  
  public static final int img_back = 2131362322;
  
  public static final int img_background = 2131362323;
  
  public static final int img_bg = 2131362324;
  
  public static final int img_empty_holder = 2131362325;
  
  public static final int img_help = 2131362326;
  
  public static final int img_icon = 2131362327;
  
  public static final int img_left = 2131362328;
  
  public static final int img_loading = 2131362329;
  
  public static final int img_more = 2131362330;
  
  public static final int img_poster = 2131362331;
  
  public static final int img_pwdShow = 2131362332;
  
  public static final int img_right = 2131362333;
  
  public static final int img_share = 2131362334;
  
  public static final int indicator = 2131362335;
  
  public static final int indicator_space = 2131362336;
  
  public static final int info = 2131362337;
  
  public static final int input_component = 2131362338;
  
  public static final int input_space = 2131362339;
  
  public static final int input_space_title = 2131362340;
  
  public static final int input_title = 2131362341;
  
  public static final int insurance_content = 2131362342;
  
  public static final int insurance_title = 2131362343;
  
  public static final int integralClicker = 2131362344;
  
  public static final int integral_upgrade = 2131362345;
  
  public static final int invisible = 2131362346;
  
  public static final int italic = 2131362347;
  
  /**
   * item1 to item3 are 2131362348 to 2131362350. The next value, 2131362351, belongs to
   * item_touch_helper_previous_elevation, so stepping one past item3 reaches an unrelated id.
   */
  public static final int item1 = 2131362348;
  
  public static final int item2 = 2131362349;
  
  public static final int item3 = 2131362350;
  
  public static final int item_touch_helper_previous_elevation = 2131362351;
  
  public static final int iv = 2131362352;
  
  public static final int ivOlive = 2131362353;
  
  public static final int ivPrizeIcon = 2131362354;
  
  public static final int ivTheme = 2131362355;
  
  public static final int ivThemeLeft = 2131362356;
  
  public static final int ivThemeRight = 2131362357;
  
  /**
   * iv_activity_process_1 to _3 (2131362358 to 2131362360) match by suffix with
   * tv_activity_process_1 to _3 (2131362820 to 2131362822). Each matched pair is 462 apart, and
   * they are separate ids.
   */
  public static final int iv_activity_process_1 = 2131362358;
  
  public static final int iv_activity_process_2 = 2131362359;
  
  public static final int iv_activity_process_3 = 2131362360;
  
  public static final int iv_ad_check = 2131362361;
  
  public static final int iv_arrow = 2131362362;
  
  public static final int iv_avatar = 2131362363;
  
  public static final int iv_back = 2131362364;
  
  public static final int iv_banner = 2131362365;
  
  public static final int iv_bar_code = 2131362366;
  
  public static final int iv_bg = 2131362367;
  
  public static final int iv_bg_light = 2131362368;
  
  public static final int iv_close = 2131362369;
  
  public static final int iv_code_clear = 2131362370;
  
  public static final int iv_coin = 2131362371;
  
  public static final int iv_consent = 2131362372;
  
  public static final int iv_dm_check = 2131362373;
  
  public static final int iv_empty = 2131362374;
  
  /**
   * The eight iv_ferris_ ids, iv_ferris_arrow to iv_ferris_rainbow, take 2131362375 to 2131362382.
   * ic_ferris, at 2131362280, lies outside that run.
   */
  public static final int iv_ferris_arrow = 2131362375;
  
  public static final int iv_ferris_big_gift = 2131362376;
  
  public static final int iv_ferris_bottom = 2131362377;
  
  public static final int iv_ferris_gift = 2131362378;
  
  public static final int iv_ferris_go = 2131362379;
  
  public static final int iv_ferris_mainly_title = 2131362380;
  
  public static final int iv_ferris_olive = 2131362381;
  
  public static final int iv_ferris_rainbow = 2131362382;
  
  public static final int iv_first = 2131362383;
  
  public static final int iv_flow = 2131362384;
  
  public static final int iv_gift = 2131362385;
  
  public static final int iv_gold_level = 2131362386;
  
  public static final int iv_icon = 2131362387;
  
  public static final int iv_icon_top = 2131362388;
  
  public static final int iv_image = 2131362389;
  
  public static final int iv_img = 2131362390;
  
  public static final int iv_lock = 2131362391;
  
  public static final int iv_medal = 2131362392;
  
  public static final int iv_message = 2131362393;
  
  public static final int iv_oliveIcon = 2131362394;
  
  public static final int iv_operate = 2131362395;
  
  public static final int iv_pic = 2131362396;
  
  /**
   * iv_point1 is 2131362397, with iv_point1_xiaomi straight after at 2131362398. iv_point2 and
   * iv_point2_xiaomi follow at 2131362399 and 2131362400, so each plain id and its _xiaomi partner
   * are one apart.
   */
  public static final int iv_point1 = 2131362397;
  
  public static final int iv_point1_xiaomi = 2131362398;
  
  public static final int iv_point2 = 2131362399;
  
  public static final int iv_point2_xiaomi = 2131362400;
  
  public static final int iv_policy = 2131362401;
  
  public static final int iv_qr_code = 2131362402;
  
  public static final int iv_recommend = 2131362403;
  
  public static final int iv_second = 2131362404;
  
  public static final int iv_selected = 2131362405;
  
  public static final int iv_silver_level = 2131362406;
  
  public static final int iv_tc_check = 2131362407;
  
  public static final int iv_tier = 2131362408;
  
  public static final int iv_title_icon = 2131362409;
  
  public static final int iv_video = 2131362410;
  
  public static final int jumpToEnd = 2131362411;
  
  public static final int jumpToStart = 2131362412;
  
  public static final int key_edit_tag = 2131362413;
  
  public static final int labeled = 2131362414;
  
  public static final int language = 2131362415;
  
  public static final int largeLabel = 2131362416;
  
  public static final int layout = 2131362417;
  
  public static final int layout0 = 2131362418;
  
  public static final int layout1 = 2131362419;
  
  public static final int layoutAddByPhoneNumber = 2131362420;
  
  public static final int layoutGuide = 2131362421;
  
  public static final int layoutNewFriend = 2131362422;
  
  /**
   * layout0 and layout1 (2131362418, 2131362419) and layout_0 to layout_2 (2131362423 to
   * 2131362425) are five separate ids. The underscore decides which set a name belongs to.
   */
  public static final int layout_0 = 2131362423;
  
  public static final int layout_1 = 2131362424;
  
  public static final int layout_2 = 2131362425;
  
  public static final int layout_ContactList = 2131362426;
  
  public static final int layout_Des = 2131362427;
  
  public static final int layout_OptionContainer = 2131362428;
  
  public static final int layout_input_email_address = 2131362429;
  
  public static final int layout_milestone = 2131362430;
  
  public static final int layout_options = 2131362431;
  
  /**
   * layout_samsung is 2131362432 and layout_xiaomi is 2131362433, adjacent. tv_samsung
   * (2131362980) and tv_xiaomi (2131363041) are separate ids.
   */
  public static final int layout_samsung = 2131362432;
  
  public static final int layout_xiaomi = 2131362433;
  
  public static final int left = 2131362434;
  
  public static final int light = 2131362435;
  
  public static final int limit_discount = 2131362436;
  
  public static final int line = 2131362437;
  
  /**
   * line is 2131362437, line0 is 2131362438, line1 is 2131362439 and line3 is 2131362440. So line3
   * is line0 plus 2, not plus 3, and no arithmetic on the suffix gives the right id.
   */
  public static final int line0 = 2131362438;
  
  public static final int line1 = 2131362439;
  
  public static final int line3 = 2131362440;
  
  public static final int line_input = 2131362441;
  
  public static final int linear = 2131362442;
  
  public static final int linkToMoreZD = 2131362443;
  
  public static final int linkToMoreZJ = 2131362444;
  
  public static final int listMode = 2131362445;
  
  public static final int list_item = 2131362446;
  
  public static final int ll_FunctionDescription = 2131362447;
  
  public static final int ll_gift = 2131362448;
  
  public static final int ll_invitation = 2131362449;
  
  public static final int ll_stamp_area_bg = 2131362450;
  
  public static final int ll_tips = 2131362451;
  
  public static final int ll_upgrade = 2131362452;
  
  public static final int loadAnim = 2131362453;
  
  public static final int loadMore = 2131362454;
  
  public static final int loadingView = 2131362455;
  
  public static final int lottie_complete = 2131362456;
  
  public static final int lottie_gift = 2131362457;
  
  public static final int lottie_layer_name = 2131362458;
  
  public static final int luckyCount = 2131362459;
  
  public static final int luckyGroup = 2131362460;
  
  public static final int lv_bottom_tabs = 2131362461;
  
  public static final int mLuckyDraw = 2131362462;
  
  public static final int mVideoPlayerView = 2131362463;
  
  public static final int maskLayer = 2131362464;
  
  public static final int masked = 2131362465;
  
  public static final int material = 2131362466;
  
  public static final int media_actions = 2131362467;
  
  public static final int membership_benefits3 = 2131362468;
  
  public static final int membership_offer = 2131362469;
  
  public static final int menuBar = 2131362470;
  
  public static final int message = 2131362471;
  
  public static final int message_center_view_detail = 2131362472;
  
  public static final int middle = 2131362473;
  
  public static final int milestone = 2131362474;
  
  public static final int mini = 2131362475;
  
  public static final int month = 2131362476;
  
  public static final int month_grid = 2131362477;
  
  public static final int month_navigation_bar = 2131362478;
  
  public static final int month_navigation_fragment_toggle = 2131362479;
  
  public static final int month_navigation_next = 2131362480;
  
  public static final int month_navigation_previous = 2131362481;
  
  public static final int month_title = 2131362482;
  
  public static final int more = 2131362483;
  
  public static final int moreOfChallenges = 2131362484;
  
  public static final int moreOfNews = 2131362485;
  
  public static final int motion_base = 2131362486;
  
  /**
   * The mtrl_ ids fill 2131362487 to 2131362507, 21 in all: eight mtrl_calendar_ names, then four
   * other mtrl_ names, then nine mtrl_picker_ names from 2131362499 to 2131362507.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131362487;
  
  public static final int mtrl_calendar_days_of_week = 2131362488;
  
  public static final int mtrl_calendar_frame = 2131362489;
  
  public static final int mtrl_calendar_main_pane = 2131362490;
  
  public static final int mtrl_calendar_months = 2131362491;
  
  public static final int mtrl_calendar_selection_frame = 2131362492;
  
  public static final int mtrl_calendar_text_input_frame = 2131362493;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362494;
  
  public static final int mtrl_card_checked_layer_id = 2131362495;
  
  public static final int mtrl_child_content_container = 2131362496;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362497;
  
  public static final int mtrl_motion_snapshot_view = 2131362498;
  
  public static final int mtrl_picker_fullscreen = 2131362499;
  
  public static final int mtrl_picker_header = 2131362500;
  
  public static final int mtrl_picker_header_selection_text = 2131362501;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362502;
  
  public static final int mtrl_picker_header_toggle = 2131362503;
  
  public static final int mtrl_picker_text_input_date = 2131362504;
  
  public static final int mtrl_picker_text_input_range_end = 2131362505;
  
  public static final int mtrl_picker_text_input_range_start = 2131362506;
  
  public static final int mtrl_picker_title_text = 2131362507;
  
  public static final int multiply = 2131362508;
  
  public static final int my_coupon = 2131362509;
  
  public static final int nameTv = 2131362510;
  
  public static final int name_layout = 2131362511;
  
  public static final int name_textview = 2131362512;
  
  public static final int navigation_header_container = 2131362513;
  
  public static final int nestedScrollView = 2131362514;
  
  public static final int never = 2131362515;
  
  public static final int new_message_point = 2131362516;
  
  public static final int noScroll = 2131362517;
  
  public static final int none = 2131362518;
  
  public static final int normal = 2131362519;
  
  public static final int notification_background = 2131362520;
  
  public static final int notification_main_column = 2131362521;
  
  public static final int notification_main_column_container = 2131362522;
  
  public static final int nowrap = 2131362523;
  
  public static final int off = 2131362524;
  
  public static final int offline_Zhongda = 2131362525;
  
  public static final int offline_Zhuojian = 2131362526;
  
  public static final int on = 2131362527;
  
  public static final int onAttachStateChangeListener = 2131362528;
  
  public static final int onDateChanged = 2131362529;
  
  public static final int online_Zhongda = 2131362530;
  
  public static final int online_Zhuojian = 2131362531;
  
  public static final int originBG = 2131362532;
  
  public static final int origin_price = 2131362533;
  
  public static final int outline = 2131362534;
  
  public static final int packed = 2131362535;
  
  public static final int panelOfContactIsNull = 2131362536;
  
  public static final int panelOfNoData = 2131362537;
  
  public static final int parallax = 2131362538;
  
  public static final int parent = 2131362539;
  
  public static final int parentPanel = 2131362540;
  
  public static final int parentRelative = 2131362541;
  
  public static final int parent_matrix = 2131362542;
  
  public static final int password_toggle = 2131362543;
  
  public static final int path = 2131362544;
  
  public static final int pathRelative = 2131362545;
  
  public static final int pc_birthday = 2131362546;
  
  public static final int pc_email = 2131362547;
  
  public static final int pc_gender = 2131362548;
  
  public static final int pc_icon = 2131362549;
  
  public static final int pc_mobile = 2131362550;
  
  public static final int pc_nickname = 2131362551;
  
  public static final int peekHeight = 2131362552;
  
  public static final int percent = 2131362553;
  
  public static final int percentSlitLine = 2131362554;
  
  public static final int pic = 2131362555;
  
  public static final int pin = 2131362556;
  
  public static final int point_1 = 2131362557;
  
  public static final int point_2 = 2131362558;
  
  public static final int point_desc = 2131362559;
  
  public static final int point_detail = 2131362560;
  
  public static final int point_icon = 2131362561;
  
  public static final int point_reward = 2131362562;
  
  public static final int popupBar = 2131362563;
  
  public static final int position = 2131362564;
  
  public static final int postLayout = 2131362565;
  
  public static final int privacy_policy = 2131362566;
  
  public static final int prizeBg = 2131362567;
  
  public static final int progressBar = 2131362568;
  
  public static final int progress_circular = 2131362569;
  
  public static final int progress_horizontal = 2131362570;
  
  public static final int pullRefreshLayout = 2131362571;
  
  public static final int pwdSmsLL = 2131362572;
  
  public static final int pwdSmsLL1 = 2131362573;
  
  public static final int pwd_setting = 2131362574;
  
  /**
   * qr_decode, qr_decode_failed, qr_decode_succeeded and qr_quit are 2131362575 to 2131362578.
   * Because the four values differ, each can be its own case label in one switch.
   */
  public static final int qr_decode = 2131362575;
  
  public static final int qr_decode_failed = 2131362576;
  
  public static final int qr_decode_succeeded = 2131362577;
  
  public static final int qr_quit = 2131362578;
  
  public static final int quick_upgrade = 2131362579;
  
  public static final int radio = 2131362580;
  
  public static final int radio_button_no = 2131362581;
  
  public static final int radio_button_yes = 2131362582;
  
  public static final int radio_group_dm_agreement_check = 2131362583;
  
  public static final int ratio = 2131362584;
  
  public static final int rcy_content = 2131362585;
  
  /**
   * rdp_banner (2131362586) and component_banner_rdp (2131362042) are different ids. The order of
   * the words in the name decides which view is meant.
   */
  public static final int rdp_banner = 2131362586;
  
  public static final int recommend_cut_line = 2131362587;
  
  public static final int record_Zhuojian = 2131362588;
  
  public static final int rectangles = 2131362589;
  
  /**
   * recycler_List is 2131362590 and recycler_list is 2131362591, one apart. They differ only by
   * the case of the L, so a caller must use the exact spelling to get the intended view.
   */
  public static final int recycler_List = 2131362590;
  
  public static final int recycler_list = 2131362591;
  
  public static final int recycler_listOfChallenges = 2131362592;
  
  public static final int recycler_listOfNews = 2131362593;
  
  public static final int recycler_shop_list = 2131362594;
  
  public static final int recycler_video_category = 2131362595;
  
  public static final int recycler_video_corner = 2131362596;
  
  public static final int reference = 2131362597;
  
  public static final int restart = 2131362598;
  
  public static final int reverse = 2131362599;
  
  public static final int reverseSawtooth = 2131362600;
  
  public static final int right = 2131362601;
  
  public static final int rightButton = 2131362602;
  
  public static final int right_icon = 2131362603;
  
  public static final int right_side = 2131362604;
  
  public static final int ring = 2131362605;
  
  public static final int rlIv = 2131362606;
  
  public static final int rlLaber = 2131362607;
  
  public static final int rl_go = 2131362608;
  
  /**
   * roll0, roll10, roll100, roll1000 and roll10000 take 2131362609 to 2131362613 in that order.
   * Each extra zero in the suffix adds one to the id, so roll1000 is roll0 plus 3.
   */
  public static final int roll0 = 2131362609;
  
  public static final int roll10 = 2131362610;
  
  public static final int roll100 = 2131362611;
  
  public static final int roll1000 = 2131362612;
  
  public static final int roll10000 = 2131362613;
  
  public static final int root = 2131362614;
  
  public static final int root_view = 2131362615;
  
  public static final int rounded = 2131362616;
  
  public static final int row = 2131362617;
  
  public static final int row_index_key = 2131362618;
  
  public static final int row_reverse = 2131362619;
  
  public static final int rrGallery = 2131362620;
  
  public static final int rtl = 2131362621;
  
  /**
   * rvList (2131362622) and rv_list (2131362627) are different ids, five apart. recycler_list
   * (2131362591) and vp_list (2131363213) are separate again.
   */
  public static final int rvList = 2131362622;
  
  public static final int rv_btn = 2131362623;
  
  public static final int rv_code = 2131362624;
  
  public static final int rv_coupon = 2131362625;
  
  public static final int rv_day = 2131362626;
  
  public static final int rv_list = 2131362627;
  
  /**
   * rv_day, rv_month and rv_year are 2131362626, 2131362628 and 2131362633, not consecutive.
   * rv_list, rv_reward_list2 and other rv_ names lie between them.
   */
  public static final int rv_month = 2131362628;
  
  public static final int rv_reward_list2 = 2131362629;
  
  public static final int rv_right = 2131362630;
  
  public static final int rv_selected = 2131362631;
  
  public static final int rv_unselected = 2131362632;
  
  public static final int rv_year = 2131362633;
  
  public static final int save_non_transition_alpha = 2131362634;
  
  public static final int save_overlay_view = 2131362635;
  
  public static final int sawtooth = 2131362636;
  
  public static final int scale = 2131362637;
  
  public static final int screen = 2131362638;
  
  public static final int scroll = 2131362639;
  
  public static final int scrollIndicatorDown = 2131362640;
  
  public static final int scrollIndicatorUp = 2131362641;
  
  public static final int scrollView = 2131362642;
  
  public static final int scroll_layout = 2131362643;
  
  public static final int scrollable = 2131362644;
  
  public static final int searchView = 2131362645;
  
  public static final int searchViewBg = 2131362646;
  
  public static final int search_badge = 2131362647;
  
  public static final int search_bar = 2131362648;
  
  public static final int search_button = 2131362649;
  
  public static final int search_close_btn = 2131362650;
  
  public static final int search_edit_frame = 2131362651;
  
  public static final int search_go_btn = 2131362652;
  
  public static final int search_mag_icon = 2131362653;
  
  public static final int search_plate = 2131362654;
  
  public static final int search_src_text = 2131362655;
  
  public static final int search_voice_btn = 2131362656;
  
  public static final int select_dialog_listview = 2131362657;
  
  public static final int selected = 2131362658;
  
  public static final int shareListRv = 2131362659;
  
  public static final int shortcut = 2131362660;
  
  public static final int showCustom = 2131362661;
  
  public static final int showHome = 2131362662;
  
  public static final int showTitle = 2131362663;
  
  public static final int sign_in_activity_middle_1 = 2131362664;
  
  public static final int sign_in_activity_middle_2 = 2131362665;
  
  public static final int silver = 2131362666;
  
  public static final int silver_price = 2131362667;
  
  public static final int silver_tips = 2131362668;
  
  public static final int sin = 2131362669;
  
  public static final int single_content = 2131362670;
  
  public static final int single_icon = 2131362671;
  
  public static final int single_space = 2131362672;
  
  public static final int single_title = 2131362673;
  
  public static final int size_layout = 2131362674;
  
  public static final int skipCollapsed = 2131362675;
  
  public static final int slide = 2131362676;
  
  public static final int smallLabel = 2131362677;
  
  public static final int smartisan = 2131362678;
  
  public static final int snackbar_action = 2131362679;
  
  public static final int snackbar_text = 2131362680;
  
  public static final int snap = 2131362681;
  
  public static final int snapMargins = 2131362682;
  
  public static final int software = 2131362683;
  
  public static final int source_tv = 2131362684;
  
  public static final int space = 2131362685;
  
  public static final int spaceS = 2131362686;
  
  public static final int space_around = 2131362687;
  
  public static final int space_between = 2131362688;
  
  public static final int space_bottom = 2131362689;
  
  public static final int space_date = 2131362690;
  
  public static final int space_evenly = 2131362691;
  
  public static final int space_expiry_content_1 = 2131362692;
  
  public static final int space_expiry_content_2 = 2131362693;
  
  public static final int space_input = 2131362694;
  
  public static final int space_middle = 2131362695;
  
  public static final int space_middle_title = 2131362696;
  
  public static final int space_title = 2131362697;
  
  public static final int space_top = 2131362698;
  
  public static final int spacer = 2131362699;
  
  public static final int special_effects_controller_view_tag = 2131362700;
  
  public static final int spline = 2131362701;
  
  public static final int split = 2131362702;
  
  /**
   * split (2131362702), split1 (2131362703) and splitFF (2131362704) are three separate ids, and
   * split_action_bar follows at 2131362705.
   */
  public static final int split1 = 2131362703;
  
  public static final int splitFF = 2131362704;
  
  public static final int split_action_bar = 2131362705;
  
  public static final int spn_code = 2131362706;
  
  public static final int spread = 2131362707;
  
  public static final int spread_inside = 2131362708;
  
  public static final int square = 2131362709;
  
  public static final int src_atop = 2131362710;
  
  public static final int src_in = 2131362711;
  
  public static final int src_over = 2131362712;
  
  public static final int standard = 2131362713;
  
  public static final int start = 2131362714;
  
  public static final int startHorizontal = 2131362715;
  
  public static final int startVertical = 2131362716;
  
  public static final int staticLayout = 2131362717;
  
  public static final int staticPostLayout = 2131362718;
  
  public static final int status_bar_latest_event_content = 2131362719;
  
  public static final int stop = 2131362720;
  
  public static final int stretch = 2131362721;
  
  public static final int subTit = 2131362722;
  
  public static final int submenuarrow = 2131362723;
  
  public static final int submit_area = 2131362724;
  
  public static final int sv_content = 2131362725;
  
  public static final int switch_btn = 2131362726;
  
  public static final int tabMode = 2131362727;
  
  public static final int tab_layout = 2131362728;
  
  /**
   * The thirteen tag_ ids take 2131362729 to 2131362741. Android's View.setTag(int, Object) throws
   * IllegalArgumentException for a key whose value shifted right by 24 bits is below 2. For
   * 2131362729, as for every value in this class, that shift gives 127, so these ids pass that
   * check.
   */
  public static final int tag_accessibility_actions = 2131362729;
  
  public static final int tag_accessibility_clickable_spans = 2131362730;
  
  public static final int tag_accessibility_heading = 2131362731;
  
  public static final int tag_accessibility_pane_title = 2131362732;
  
  public static final int tag_on_apply_window_listener = 2131362733;
  
  public static final int tag_on_receive_content_listener = 2131362734;
  
  public static final int tag_on_receive_content_mime_types = 2131362735;
  
  public static final int tag_screen_reader_focusable = 2131362736;
  
  public static final int tag_state_description = 2131362737;
  
  public static final int tag_transition_group = 2131362738;
  
  public static final int tag_unhandled_key_event_manager = 2131362739;
  
  public static final int tag_unhandled_key_listeners = 2131362740;
  
  public static final int tag_window_insets_animation_callback = 2131362741;
  
  public static final int test_checkbox_android_button_tint = 2131362742;
  
  public static final int test_checkbox_app_button_tint = 2131362743;
  
  public static final int test_radiobutton_android_button_tint = 2131362744;
  
  public static final int test_radiobutton_app_button_tint = 2131362745;
  
  /**
   * text (2131362746) and text2 (2131362747) are adjacent. textView at 2131362753 and txt at
   * 2131363043 are further separate ids.
   */
  public static final int text = 2131362746;
  
  public static final int text2 = 2131362747;
  
  public static final int textEnd = 2131362748;
  
  public static final int textLayer = 2131362749;
  
  public static final int textSpacerNoButtons = 2131362750;
  
  public static final int textSpacerNoTitle = 2131362751;
  
  public static final int textStart = 2131362752;
  
  public static final int textView = 2131362753;
  
  public static final int textWatcher = 2131362754;
  
  public static final int text_input_end_icon = 2131362755;
  
  public static final int text_input_start_icon = 2131362756;
  
  public static final int textinput_counter = 2131362757;
  
  public static final int textinput_error = 2131362758;
  
  public static final int textinput_helper_text = 2131362759;
  
  public static final int textinput_placeholder = 2131362760;
  
  public static final int textinput_prefix_text = 2131362761;
  
  public static final int textinput_suffix_text = 2131362762;
  
  public static final int texture_view = 2131362763;
  
  public static final int theRealToolBarID = 2131362764;
  
  public static final int third_app_dl_progress_text = 2131362765;
  
  public static final int third_app_dl_progressbar = 2131362766;
  
  public static final int third_app_warn_text = 2131362767;
  
  public static final int third_title = 2131362768;
  
  public static final int tier_icon = 2131362769;
  
  public static final int tier_title = 2131362770;
  
  public static final int time = 2131362771;
  
  public static final int tips = 2131362772;
  
  public static final int title = 2131362773;
  
  public static final int titleDividerNoCustom = 2131362774;
  
  public static final int title_template = 2131362775;
  
  public static final int toDaasc = 2131362776;
  
  public static final int toDaascLy = 2131362777;
  
  public static final int toggle = 2131362778;
  
  /**
   * toolBar is 2131362779 and toolbar is 2131362780, separated only by the case of the B.
   * theRealToolBarID, at 2131362764, is a third, unrelated id.
   */
  public static final int toolBar = 2131362779;
  
  public static final int toolbar = 2131362780;
  
  public static final int tools_Zhuojian = 2131362781;
  
  public static final int top = 2131362782;
  
  public static final int topBanner = 2131362783;
  
  public static final int topBtnLL = 2131362784;
  
  public static final int topContainer = 2131362785;
  
  public static final int topLL = 2131362786;
  
  public static final int topPanel = 2131362787;
  
  public static final int topViewContain = 2131362788;
  
  public static final int top_bar = 2131362789;
  
  public static final int top_bg = 2131362790;
  
  public static final int top_mask = 2131362791;
  
  public static final int top_space = 2131362792;
  
  public static final int top_space2 = 2131362793;
  
  public static final int touch_outside = 2131362794;
  
  public static final int transitionToEnd = 2131362795;
  
  public static final int transitionToStart = 2131362796;
  
  public static final int transition_current_scene = 2131362797;
  
  public static final int transition_layout_save = 2131362798;
  
  public static final int transition_position = 2131362799;
  
  public static final int transition_scene_layoutid_cache = 2131362800;
  
  public static final int transition_transform = 2131362801;
  
  public static final int triangle = 2131362802;
  
  /**
   * The four tv names without an underscore, tvCenterMsg to tvThemeTxt, take 2131362803 to
   * 2131362806, just before the tv_ names begin.
   */
  public static final int tvCenterMsg = 2131362803;
  
  public static final int tvDetailEndDay = 2131362804;
  
  public static final int tvEqual = 2131362805;
  
  public static final int tvThemeTxt = 2131362806;
  
  /**
   * The tv_ names, tv_about to tv_year, fill 236 consecutive values from 2131362807 to 2131363042,
   * the largest group sharing one prefix in this class.
   */
  public static final int tv_about = 2131362807;
  
  public static final int tv_about_content = 2131362808;
  
  public static final int tv_about_source = 2131362809;
  
  public static final int tv_achieved_status = 2131362810;
  
  public static final int tv_act = 2131362811;
  
  public static final int tv_action = 2131362812;
  
  public static final int tv_activities = 2131362813;
  
  public static final int tv_activity_content_1_desc_1 = 2131362814;
  
  public static final int tv_activity_content_1_desc_2 = 2131362815;
  
  public static final int tv_activity_content_1_title = 2131362816;
  
  public static final int tv_activity_content_2 = 2131362817;
  
  public static final int tv_activity_content_2_desc_1 = 2131362818;
  
  public static final int tv_activity_content_3 = 2131362819;
  
  public static final int tv_activity_process_1 = 2131362820;
  
  public static final int tv_activity_process_2 = 2131362821;
  
  public static final int tv_activity_process_3 = 2131362822;
  
  public static final int tv_activity_title = 2131362823;
  
  public static final int tv_ad = 2131362824;
  
  public static final int tv_ad_head = 2131362825;
  
  public static final int tv_ad_title = 2131362826;
  
  public static final int tv_advice = 2131362827;
  
  public static final int tv_advice_colon = 2131362828;
  
  public static final int tv_advice_title = 2131362829;
  
  public static final int tv_agree_email_address = 2131362830;
  
  public static final int tv_all = 2131362831;
  
  public static final int tv_authorize = 2131362832;
  
  public static final int tv_back = 2131362833;
  
  public static final int tv_base = 2131362834;
  
  public static final int tv_bmi = 2131362835;
  
  public static final int tv_booking_tips = 2131362836;
  
  public static final int tv_bottom_content_desc = 2131362837;
  
  public static final int tv_bottom_content_title = 2131362838;
  
  public static final int tv_bottom_desc = 2131362839;
  
  public static final int tv_bottom_holder = 2131362840;
  
  public static final int tv_bottom_title = 2131362841;
  
  public static final int tv_btn = 2131362842;
  
  public static final int tv_bubble = 2131362843;
  
  public static final int tv_campaign_earn_point = 2131362844;
  
  public static final int tv_cancel = 2131362845;
  
  public static final int tv_card_desc = 2131362846;
  
  public static final int tv_card_entry = 2131362847;
  
  public static final int tv_card_title = 2131362848;
  
  public static final int tv_cash = 2131362849;
  
  public static final int tv_cash_tips = 2131362850;
  
  public static final int tv_code_error = 2131362851;
  
  public static final int tv_code_title = 2131362852;
  
  public static final int tv_commit = 2131362853;
  
  public static final int tv_confirm = 2131362854;
  
  public static final int tv_congratulation = 2131362855;
  
  public static final int tv_consent = 2131362856;
  
  public static final int tv_content = 2131362857;
  
  public static final int tv_content_expand = 2131362858;
  
  public static final int tv_content_title = 2131362859;
  
  public static final int tv_continue = 2131362860;
  
  public static final int tv_continuous_day = 2131362861;
  
  public static final int tv_continuous_day_title = 2131362862;
  
  public static final int tv_conversion = 2131362863;
  
  public static final int tv_copy = 2131362864;
  
  public static final int tv_current = 2131362865;
  
  public static final int tv_data = 2131362866;
  
  public static final int tv_date = 2131362867;
  
  public static final int tv_day = 2131362868;
  
  public static final int tv_desc = 2131362869;
  
  public static final int tv_desc_content = 2131362870;
  
  public static final int tv_desc_title = 2131362871;
  
  public static final int tv_description = 2131362872;
  
  public static final int tv_details_desc = 2131362873;
  
  public static final int tv_details_time = 2131362874;
  
  public static final int tv_details_title = 2131362875;
  
  public static final int tv_discount = 2131362876;
  
  public static final int tv_dm = 2131362877;
  
  public static final int tv_dm_content = 2131362878;
  
  public static final int tv_dm_footer = 2131362879;
  
  public static final int tv_empty = 2131362880;
  
  public static final int tv_end = 2131362881;
  
  public static final int tv_enter = 2131362882;
  
  public static final int tv_error = 2131362883;
  
  public static final int tv_error_space = 2131362884;
  
  public static final int tv_exclusive = 2131362885;
  
  public static final int tv_exclusive_desc = 2131362886;
  
  public static final int tv_expiry = 2131362887;
  
  public static final int tv_first_error = 2131362888;
  
  public static final int tv_first_title = 2131362889;
  
  public static final int tv_flow_content = 2131362890;
  
  public static final int tv_forget = 2131362891;
  
  public static final int tv_free1 = 2131362892;
  
  public static final int tv_get_code = 2131362893;
  
  public static final int tv_go_qhms = 2131362894;
  
  public static final int tv_gold_lever_title = 2131362895;
  
  public static final int tv_height = 2131362896;
  
  public static final int tv_history = 2131362897;
  
  public static final int tv_hs_code = 2131362898;
  
  public static final int tv_ignore = 2131362899;
  
  public static final int tv_input_tips = 2131362900;
  
  public static final int tv_insure = 2131362901;
  
  public static final int tv_integral = 2131362902;
  
  public static final int tv_integral_desc = 2131362903;
  
  public static final int tv_integral_tips = 2131362904;
  
  public static final int tv_integral_title = 2131362905;
  
  public static final int tv_invitation = 2131362906;
  
  public static final int tv_invitation_code = 2131362907;
  
  public static final int tv_invitation_error = 2131362908;
  
  public static final int tv_invitation_input = 2131362909;
  
  public static final int tv_item = 2131362910;
  
  public static final int tv_loading = 2131362911;
  
  public static final int tv_login = 2131362912;
  
  public static final int tv_logout = 2131362913;
  
  public static final int tv_makeup = 2131362914;
  
  public static final int tv_man = 2131362915;
  
  public static final int tv_marketing = 2131362916;
  
  public static final int tv_marketing_tips = 2131362917;
  
  public static final int tv_max_days = 2131362918;
  
  public static final int tv_member_benefits = 2131362919;
  
  public static final int tv_member_tips_content = 2131362920;
  
  public static final int tv_member_tips_title = 2131362921;
  
  public static final int tv_membership_code = 2131362922;
  
  public static final int tv_middle_content_title = 2131362923;
  
  public static final int tv_middle_desc = 2131362924;
  
  public static final int tv_mobile = 2131362925;
  
  public static final int tv_mobile_error = 2131362926;
  
  public static final int tv_mobile_title = 2131362927;
  
  public static final int tv_mobile_title_sso = 2131362928;
  
  public static final int tv_mobile_title_ssoLayout = 2131362929;
  
  public static final int tv_mobile_title_sso_show = 2131362930;
  
  public static final int tv_month = 2131362931;
  
  public static final int tv_my_coupon = 2131362932;
  
  public static final int tv_my_points = 2131362933;
  
  public static final int tv_my_tag = 2131362934;
  
  public static final int tv_name = 2131362935;
  
  public static final int tv_next = 2131362936;
  
  public static final int tv_next_sso = 2131362937;
  
  public static final int tv_no = 2131362938;
  
  public static final int tv_no_chance = 2131362939;
  
  /**
   * tv_num1 to tv_num6 run from 2131362940 to 2131362945, so tv_num n is 2131362939 + n for n from
   * 1 to 6. 2131362939 itself is tv_no_chance, not a tv_num id.
   */
  public static final int tv_num1 = 2131362940;
  
  public static final int tv_num2 = 2131362941;
  
  public static final int tv_num3 = 2131362942;
  
  public static final int tv_num4 = 2131362943;
  
  public static final int tv_num5 = 2131362944;
  
  public static final int tv_num6 = 2131362945;
  
  public static final int tv_old = 2131362946;
  
  public static final int tv_online = 2131362947;
  
  public static final int tv_online_booking = 2131362948;
  
  public static final int tv_pics = 2131362949;
  
  public static final int tv_point = 2131362950;
  
  public static final int tv_point1 = 2131362951;
  
  public static final int tv_point1_xiaomi = 2131362952;
  
  public static final int tv_point2 = 2131362953;
  
  public static final int tv_point2_xiaomi = 2131362954;
  
  public static final int tv_point3 = 2131362955;
  
  public static final int tv_point3_xiaomi = 2131362956;
  
  public static final int tv_pointNeed = 2131362957;
  
  public static final int tv_policy = 2131362958;
  
  public static final int tv_policy_ref = 2131362959;
  
  public static final int tv_promo_code = 2131362960;
  
  public static final int tv_promo_code_help = 2131362961;
  
  public static final int tv_promo_code_title = 2131362962;
  
  public static final int tv_promotion_code = 2131362963;
  
  public static final int tv_qr_code = 2131362964;
  
  public static final int tv_qrscan_sign_in_successfully_content = 2131362965;
  
  public static final int tv_range = 2131362966;
  
  public static final int tv_rate_tips = 2131362967;
  
  public static final int tv_recommend = 2131362968;
  
  public static final int tv_recommend_content = 2131362969;
  
  public static final int tv_recommend_more = 2131362970;
  
  public static final int tv_recommend_more_address = 2131362971;
  
  public static final int tv_recommend_title = 2131362972;
  
  public static final int tv_refuse = 2131362973;
  
  public static final int tv_register = 2131362974;
  
  public static final int tv_reward = 2131362975;
  
  public static final int tv_right = 2131362976;
  
  public static final int tv_rightMenu = 2131362977;
  
  public static final int tv_rights = 2131362978;
  
  public static final int tv_rule = 2131362979;
  
  public static final int tv_samsung = 2131362980;
  
  public static final int tv_save = 2131362981;
  
  public static final int tv_scan = 2131362982;
  
  public static final int tv_scan_intro = 2131362983;
  
  public static final int tv_score = 2131362984;
  
  public static final int tv_second_error = 2131362985;
  
  public static final int tv_second_title = 2131362986;
  
  public static final int tv_secret = 2131362987;
  
  public static final int tv_select_data_source_hint = 2131362988;
  
  public static final int tv_select_data_source_note_below = 2131362989;
  
  public static final int tv_sequence = 2131362990;
  
  public static final int tv_shop_title = 2131362991;
  
  public static final int tv_silver_lever_desc = 2131362992;
  
  public static final int tv_silver_lever_title = 2131362993;
  
  public static final int tv_small_text = 2131362994;
  
  public static final int tv_start = 2131362995;
  
  /**
   * tv_statement_1 to _4 take 2131362996 to 2131362999. The next value, 2131363000, is tv_status
   * at offset 1208 from ALT.
   */
  public static final int tv_statement_1 = 2131362996;
  
  public static final int tv_statement_2 = 2131362997;
  
  public static final int tv_statement_3 = 2131362998;
  
  public static final int tv_statement_4 = 2131362999;
  
  public static final int tv_status = 2131363000;
  
  public static final int tv_step = 2131363001;
  
  public static final int tv_step1 = 2131363002;
  
  public static final int tv_steps = 2131363003;
  
  public static final int tv_sticky = 2131363004;
  
  public static final int tv_submit = 2131363005;
  
  public static final int tv_subtitle = 2131363006;
  
  public static final int tv_tab = 2131363007;
  
  public static final int tv_tag = 2131363008;
  
  public static final int tv_tandc = 2131363009;
  
  public static final int tv_tc = 2131363010;
  
  public static final int tv_text = 2131363011;
  
  public static final int tv_text_01 = 2131363012;
  
  public static final int tv_text_02 = 2131363013;
  
  public static final int tv_tier = 2131363014;
  
  public static final int tv_time = 2131363015;
  
  public static final int tv_tips = 2131363016;
  
  public static final int tv_title = 2131363017;
  
  public static final int tv_title_attach = 2131363018;
  
  public static final int tv_unit = 2131363019;
  
  public static final int tv_unit_bmi = 2131363020;
  
  public static final int tv_unit_height = 2131363021;
  
  public static final int tv_unit_weight = 2131363022;
  
  public static final int tv_unreached_date = 2131363023;
  
  public static final int tv_unread = 2131363024;
  
  public static final int tv_update = 2131363025;
  
  public static final int tv_upgrade = 2131363026;
  
  public static final int tv_upgrade_desc = 2131363027;
  
  public static final int tv_upgrade_title = 2131363028;
  
  public static final int tv_use = 2131363029;
  
  public static final int tv_validity = 2131363030;
  
  public static final int tv_value = 2131363031;
  
  public static final int tv_verify_email_address = 2131363032;
  
  public static final int tv_version = 2131363033;
  
  public static final int tv_video_corner_bottom_text = 2131363034;
  
  public static final int tv_video_corner_limit = 2131363035;
  
  public static final int tv_video_right_of_interpretation = 2131363036;
  
  public static final int tv_view_numbers = 2131363037;
  
  public static final int tv_weight = 2131363038;
  
  public static final int tv_what = 2131363039;
  
  public static final int tv_woman = 2131363040;
  
  public static final int tv_xiaomi = 2131363041;
  
  public static final int tv_year = 2131363042;
  
  /**
   * txt and txt0 to txt2 take 2131363043 to 2131363046, and txtArea follows at 2131363047.
   */
  public static final int txt = 2131363043;
  
  public static final int txt0 = 2131363044;
  
  public static final int txt1 = 2131363045;
  
  public static final int txt2 = 2131363046;
  
  public static final int txtArea = 2131363047;
  
  public static final int txtMyFriend = 2131363048;
  
  public static final int txtMyFriendCount = 2131363049;
  
  public static final int txtPrompt = 2131363050;
  
  public static final int txt_01 = 2131363051;
  
  public static final int txt_02 = 2131363052;
  
  public static final int txt_1 = 2131363053;
  
  /**
   * The txt_ names with a capital after the underscore run from txt_Announcement at 2131363054 to
   * txt_WrongValue at 2131363095. The lower-case ones start at txt_activityDetail, 2131363096.
   */
  public static final int txt_Announcement = 2131363054;
  
  public static final int txt_BannerTitle = 2131363055;
  
  public static final int txt_Benefits = 2131363056;
  
  public static final int txt_Content2 = 2131363057;
  
  public static final int txt_Correct = 2131363058;
  
  public static final int txt_CorrectRate = 2131363059;
  
  public static final int txt_CorrectRateValue = 2131363060;
  
  public static final int txt_CorrectValue = 2131363061;
  
  public static final int txt_Count = 2131363062;
  
  public static final int txt_Coupon = 2131363063;
  
  public static final int txt_CouponValue = 2131363064;
  
  /**
   * txt_Des (2131363065), txt_Desc (2131363070) and txt_des (2131363114) are three distinct ids.
   * txt_Des and txt_des are 49 apart, so a change of case selects a different view.
   */
  public static final int txt_Des = 2131363065;
  
  public static final int txt_Des1 = 2131363066;
  
  public static final int txt_Des2 = 2131363067;
  
  public static final int txt_DesZD = 2131363068;
  
  public static final int txt_DesZJ = 2131363069;
  
  public static final int txt_Desc = 2131363070;
  
  public static final int txt_Disclaimer = 2131363071;
  
  public static final int txt_Flag = 2131363072;
  
  public static final int txt_FunctionDescription = 2131363073;
  
  public static final int txt_Hint = 2131363074;
  
  /**
   * txt_Integral is 2131363075 and txt_integral is 2131363128, 53 apart. txt_IntegralValue
   * (2131363076) and txt_integralValue (2131363130) are another pair separated only by case.
   */
  public static final int txt_Integral = 2131363075;
  
  public static final int txt_IntegralValue = 2131363076;
  
  public static final int txt_LevelName = 2131363077;
  
  public static final int txt_Message = 2131363078;
  
  public static final int txt_Name = 2131363079;
  
  public static final int txt_NameZD = 2131363080;
  
  public static final int txt_NameZJ = 2131363081;
  
  public static final int txt_Number = 2131363082;
  
  public static final int txt_ProfileCompleteToCollectPoints = 2131363083;
  
  public static final int txt_Result = 2131363084;
  
  public static final int txt_ShowluckyDetail = 2131363085;
  
  public static final int txt_SimplyFundDescription = 2131363086;
  
  public static final int txt_Tail = 2131363087;
  
  /**
   * txt_Title, txt_Title1 and txt_Title2 (2131363088 to 2131363090) and txt_title, txt_title0 and
   * txt_title1 (2131363159 to 2131363161) form two sets of three. txt_Title1 and txt_title1 differ
   * by 72.
   */
  public static final int txt_Title = 2131363088;
  
  public static final int txt_Title1 = 2131363089;
  
  public static final int txt_Title2 = 2131363090;
  
  public static final int txt_TodayLuckyCount = 2131363091;
  
  public static final int txt_TodaySteps = 2131363092;
  
  public static final int txt_Total = 2131363093;
  
  public static final int txt_Wrong = 2131363094;
  
  public static final int txt_WrongValue = 2131363095;
  
  public static final int txt_activityDetail = 2131363096;
  
  public static final int txt_activityDetailValue = 2131363097;
  
  public static final int txt_activityRuleDescription = 2131363098;
  
  public static final int txt_activityRuleDescriptionValue = 2131363099;
  
  public static final int txt_calories = 2131363100;
  
  public static final int txt_calories_des = 2131363101;
  
  public static final int txt_challengeRecordCongratulations = 2131363102;
  
  public static final int txt_challengeRecordEarnPoints = 2131363103;
  
  public static final int txt_challengeRecordEarnPointsValue = 2131363104;
  
  public static final int txt_challengeRecordFriendRanking = 2131363105;
  
  public static final int txt_challengeRecordFriendRankingValue = 2131363106;
  
  public static final int txt_contactIsNull = 2131363107;
  
  public static final int txt_copy = 2131363108;
  
  public static final int txt_count = 2131363109;
  
  public static final int txt_countValue = 2131363110;
  
  public static final int txt_cumulativeSteps = 2131363111;
  
  public static final int txt_current = 2131363112;
  
  public static final int txt_daysRemaining = 2131363113;
  
  public static final int txt_des = 2131363114;
  
  public static final int txt_desText = 2131363115;
  
  public static final int txt_desTitle = 2131363116;
  
  /**
   * txt_description_01 to _05 are 2131363117 to 2131363121. With zero-padded suffixes, suffix n
   * maps to 2131363116 + n, and 2131363116 itself is txt_desTitle.
   */
  public static final int txt_description_01 = 2131363117;
  
  public static final int txt_description_02 = 2131363118;
  
  public static final int txt_description_03 = 2131363119;
  
  public static final int txt_description_04 = 2131363120;
  
  public static final int txt_description_05 = 2131363121;
  
  public static final int txt_distance = 2131363122;
  
  public static final int txt_distance_des = 2131363123;
  
  public static final int txt_error = 2131363124;
  
  public static final int txt_friendsRanking = 2131363125;
  
  public static final int txt_hangseng_account_opening_process = 2131363126;
  
  public static final int txt_history = 2131363127;
  
  public static final int txt_integral = 2131363128;
  
  public static final int txt_integral50_success_des = 2131363129;
  
  public static final int txt_integralValue = 2131363130;
  
  public static final int txt_invitationCode = 2131363131;
  
  public static final int txt_laber = 2131363132;
  
  public static final int txt_link = 2131363133;
  
  public static final int txt_linkToActivityDetail = 2131363134;
  
  public static final int txt_linkToActivityDetail2 = 2131363135;
  
  public static final int txt_link_to_friends = 2131363136;
  
  public static final int txt_message = 2131363137;
  
  public static final int txt_milestone = 2131363138;
  
  public static final int txt_mobile = 2131363139;
  
  public static final int txt_mobile_title = 2131363140;
  
  public static final int txt_month = 2131363141;
  
  public static final int txt_msg = 2131363142;
  
  public static final int txt_msg_of_status = 2131363143;
  
  public static final int txt_myInvitationCode = 2131363144;
  
  public static final int txt_my_points = 2131363145;
  
  public static final int txt_name = 2131363146;
  
  public static final int txt_noActivity = 2131363147;
  
  public static final int txt_num = 2131363148;
  
  public static final int txt_pwd_title = 2131363149;
  
  public static final int txt_ranking = 2131363150;
  
  public static final int txt_share_des = 2131363151;
  
  public static final int txt_share_title = 2131363152;
  
  public static final int txt_stepCountTotal = 2131363153;
  
  public static final int txt_steps = 2131363154;
  
  public static final int txt_stepsValue = 2131363155;
  
  public static final int txt_tab = 2131363156;
  
  public static final int txt_tag = 2131363157;
  
  public static final int txt_time = 2131363158;
  
  public static final int txt_title = 2131363159;
  
  public static final int txt_title0 = 2131363160;
  
  public static final int txt_title1 = 2131363161;
  
  public static final int txt_todaySteps = 2131363162;
  
  public static final int txt_todayStepsValue = 2131363163;
  
  public static final int txt_type = 2131363164;
  
  public static final int txt_unit = 2131363165;
  
  public static final int txt_value = 2131363166;
  
  public static final int txt_year = 2131363167;
  
  public static final int unchecked = 2131363168;
  
  public static final int uniform = 2131363169;
  
  public static final int unlabeled = 2131363170;
  
  public static final int up = 2131363171;
  
  public static final int useLogo = 2131363172;
  
  public static final int userRanking = 2131363173;
  
  public static final int user_agreement = 2131363174;
  
  public static final int vEmpty = 2131363175;
  
  public static final int vPager = 2131363176;
  
  public static final int vSelector = 2131363177;
  
  public static final int v_center = 2131363178;
  
  public static final int v_tv_click = 2131363179;
  
  public static final int verify_email_component = 2131363180;
  
  public static final int version_layout = 2131363181;
  
  public static final int version_textview = 2131363182;
  
  public static final int vertical = 2131363183;
  
  public static final int video_category_title = 2131363184;
  
  public static final int video_component = 2131363185;
  
  public static final int video_title = 2131363186;
  
  public static final int viewPager = 2131363187;
  
  public static final int viewPagerLL = 2131363188;
  
  public static final int viewPoints = 2131363189;
  
  public static final int view_Split = 2131363190;
  
  public static final int view_content_cut_line = 2131363191;
  
  public static final int view_cut_line = 2131363192;
  
  public static final int view_detail = 2131363193;
  
  public static final int view_detail_back = 2131363194;
  
  public static final int view_flipper = 2131363195;
  
  public static final int view_indicator = 2131363196;
  
  public static final int view_mask = 2131363197;
  
  public static final int view_offset_helper = 2131363198;
  
  public static final int view_tree_lifecycle_owner = 2131363199;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363200;
  
  public static final int view_tree_saved_state_registry_owner = 2131363201;
  
  public static final int view_tree_view_model_store_owner = 2131363202;
  
  public static final int viewfinder_view = 2131363203;
  
  public static final int vip_area = 2131363204;
  
  public static final int vip_floating = 2131363205;
  
  public static final int visible = 2131363206;
  
  public static final int visible_removing_fragment_view_tag = 2131363207;
  
  public static final int vp_card = 2131363208;
  
  public static final int vp_content = 2131363209;
  
  public static final int vp_fullscreen_gesture_view = 2131363210;
  
  public static final int vp_fullscreen_view_stub = 2131363211;
  
  public static final int vp_guide = 2131363212;
  
  public static final int vp_list = 2131363213;
  
  public static final int vp_small_window_view_id = 2131363214;
  
  /**
   * The 26 vp_video_ ids run from 2131363215 to 2131363240. vp_video_fullScreen_back at 2131363225
   * is followed by vp_video_fullscreen at 2131363226, two different ids despite the shared stem.
   */
  public static final int vp_video_bottom_controller_view = 2131363215;
  
  public static final int vp_video_bottom_progress = 2131363216;
  
  public static final int vp_video_brightness = 2131363217;
  
  public static final int vp_video_brightness_icon = 2131363218;
  
  public static final int vp_video_brightness_progressbar = 2131363219;
  
  public static final int vp_video_change_progress_bar = 2131363220;
  
  public static final int vp_video_change_progress_current = 2131363221;
  
  public static final int vp_video_change_progress_icon = 2131363222;
  
  public static final int vp_video_change_progress_total = 2131363223;
  
  public static final int vp_video_change_progress_view = 2131363224;
  
  public static final int vp_video_fullScreen_back = 2131363225;
  
  public static final int vp_video_fullscreen = 2131363226;
  
  public static final int vp_video_header_view = 2131363227;
  
  public static final int vp_video_loading = 2131363228;
  
  public static final int vp_video_play = 2131363229;
  
  public static final int vp_video_play_error_view = 2131363230;
  
  public static final int vp_video_play_time = 2131363231;
  
  public static final int vp_video_seek_progress = 2131363232;
  
  public static final int vp_video_small_window_back = 2131363233;
  
  public static final int vp_video_surface_container = 2131363234;
  
  public static final int vp_video_thumb = 2131363235;
  
  public static final int vp_video_title = 2131363236;
  
  public static final int vp_video_total_time = 2131363237;
  
  public static final int vp_video_volume = 2131363238;
  
  public static final int vp_video_volume_icon = 2131363239;
  
  public static final int vp_video_volume_progressbar = 2131363240;
  
  public static final int water_drop = 2131363241;
  
  /**
   * webView is 2131363242, webViewContainer is 2131363243 and web_component is 2131363244. These
   * three are distinct, so a view and its container are told apart by a difference of one.
   */
  public static final int webView = 2131363242;
  
  public static final int webViewContainer = 2131363243;
  
  public static final int web_component = 2131363244;
  
  public static final int wechat_setting = 2131363245;
  
  public static final int week = 2131363246;
  
  public static final int wide = 2131363247;
  
  public static final int withText = 2131363248;
  
  public static final int withinBounds = 2131363249;
  
  public static final int wrap = 2131363250;
  
  public static final int wrap_content = 2131363251;
  
  public static final int wrap_reverse = 2131363252;
  
  public static final int zero_corner_chip = 2131363253;
  
  /**
   * zhongdaNotOnline is the highest value at 2131363254, offset 1462 from ALT, which gives 1463
   * constants. Every integer from 2131361792 to 2131363254 is already taken, so a further constant
   * with a value in that range would repeat an existing id. The int maximum of 2147483647 lies
   * 16120393 above this value.
   */
  public static final int zhongdaNotOnline = 2131363254;
  
  /**
   * The constructor is private and empty, so no instance of R$id can be created from outside the
   * class. Every field is static, so the constants are read through the class name with no object
   * needed.
   */
  private R$id() {}
}
