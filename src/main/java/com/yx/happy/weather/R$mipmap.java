/*
 * Maps each mipmap image resource name to the integer ID that Android resource lookups accept, so
 * code can name an image with a compile-checked constant instead of a string. The class has no
 * methods and no mutable state; callers only read its fields. Every ID shares the high 16 bits
 * 0x7F0D and differs only in the low 16-bit entry index, which starts at 0x0000 and rises by
 * exactly one from each field to the next. The fields appear in ASCII order of their names, and
 * that order alone decides each index.
 */
package com.yx.happy.weather;

/**
 * Every field is a static final int with a constant initializer, so javac copies the value into
 * each class that reads it instead of loading it at run time. Changing a value here therefore has
 * no effect on already compiled callers until they are recompiled too. Each ID is only meaningful
 * while it matches the resource table packaged with the app.
 */
public final class R$mipmap {
    /**
     * Android resource IDs follow the layout 0xPPTTEEEE: PP is the package byte (0x7F for the
     * app's own resources), TT is the type byte (0x0D for every mipmap here), and EEEE is the
     * entry index. Worked example: 0x7F0D0000 splits into package 0x7F, type 0x0D and entry 0, so
     * air_cold is the first mipmap entry.
     */
    public static final int air_cold = 0x7F0D0000;
    public static final int air_detail_progress = 0x7F0D0001;
    public static final int air_fishing = 0x7F0D0002;
    /**
     * A name that is a prefix of a longer name sorts first, so air_quality (entry 0x0003) comes
     * just before air_quality_grass_green (entry 0x0004).
     */
    public static final int air_quality = 0x7F0D0003;
    public static final int air_quality_grass_green = 0x7F0D0004;
    /**
     * Each coloured air_quality_ image (grass_green, green, orange, purple, red, yellow) has a
     * _keepout partner at the very next index, for example 0x0004 and 0x0005 here.
     * air_quality_shadow and air_quality_top have no partner, so the rule "plain index + 1" holds
     * for the colours only.
     */
    public static final int air_quality_grass_green_keepout = 0x7F0D0005;
    public static final int air_quality_green = 0x7F0D0006;
    public static final int air_quality_green_keepout = 0x7F0D0007;
    public static final int air_quality_orange = 0x7F0D0008;
    public static final int air_quality_orange_keepout = 0x7F0D0009;
    public static final int air_quality_purple = 0x7F0D000A;
    public static final int air_quality_purple_keepout = 0x7F0D000B;
    public static final int air_quality_red = 0x7F0D000C;
    public static final int air_quality_red_keepout = 0x7F0D000D;
    public static final int air_quality_shadow = 0x7F0D000E;
    public static final int air_quality_top = 0x7F0D000F;
    public static final int air_quality_yellow = 0x7F0D0010;
    public static final int air_quality_yellow_keepout = 0x7F0D0011;
    public static final int air_sports = 0x7F0D0012;
    /**
     * The number words in the air_ts_ and aqi_ names sort alphabetically, not by value: five,
     * four, one, six, three, two. So air_ts_one (0x0015) has a higher index than air_ts_five
     * (0x0013), and the index order does not follow the numbers.
     */
    public static final int air_ts_five = 0x7F0D0013;
    public static final int air_ts_four = 0x7F0D0014;
    public static final int air_ts_one = 0x7F0D0015;
    public static final int air_ts_six = 0x7F0D0016;
    public static final int air_ts_three = 0x7F0D0017;
    public static final int air_ts_two = 0x7F0D0018;
    public static final int aqi_five = 0x7F0D0019;
    public static final int aqi_four = 0x7F0D001A;
    public static final int aqi_item_bg = 0x7F0D001B;
    public static final int aqi_one = 0x7F0D001C;
    public static final int aqi_six = 0x7F0D001D;
    public static final int aqi_three = 0x7F0D001E;
    public static final int aqi_two = 0x7F0D001F;
    public static final int ic_agree_select_mine = 0x7F0D0020;
    public static final int ic_agree_select_mine2 = 0x7F0D0021;
    public static final int ic_agree_unselect_mine = 0x7F0D0022;
    public static final int ic_agree_unselect_mine2 = 0x7F0D0023;
    public static final int ic_air_cklw = 0x7F0D0024;
    public static final int ic_air_cy = 0x7F0D0025;
    public static final int ic_air_eyhd = 0x7F0D0026;
    public static final int ic_air_eyhl = 0x7F0D0027;
    public static final int ic_air_xklw = 0x7F0D0028;
    public static final int ic_air_yyht = 0x7F0D0029;
    public static final int ic_arrow_down = 0x7F0D002A;
    public static final int ic_dialog_float = 0x7F0D002B;
    public static final int ic_feedback = 0x7F0D002C;
    public static final int ic_location = 0x7F0D002D;
    public static final int ic_location_failed = 0x7F0D002E;
    public static final int ic_location_gif = 0x7F0D002F;
    public static final int ic_location_success = 0x7F0D0030;
    public static final int ic_serach = 0x7F0D0031;
    public static final int ic_setting = 0x7F0D0032;
    public static final int ic_today = 0x7F0D0033;
    public static final int ic_updateversion = 0x7F0D0034;
    /**
     * The ic_weather_icon_ names are ordered by character, not by number. _10 (0x0035 + 1 =
     * 0x0036) comes right after _1, and _1_white (0x0044) comes only after _18_white (0x0043),
     * because '_' is 0x5F, above every digit. The plain and _white forms of one icon are therefore
     * not always adjacent, so the white ID cannot be derived from the plain one by arithmetic.
     */
    public static final int ic_weather_icon_1 = 0x7F0D0035;
    public static final int ic_weather_icon_10 = 0x7F0D0036;
    public static final int ic_weather_icon_10_white = 0x7F0D0037;
    public static final int ic_weather_icon_12 = 0x7F0D0038;
    public static final int ic_weather_icon_12_white = 0x7F0D0039;
    public static final int ic_weather_icon_13 = 0x7F0D003A;
    public static final int ic_weather_icon_13_white = 0x7F0D003B;
    public static final int ic_weather_icon_14 = 0x7F0D003C;
    public static final int ic_weather_icon_14_white = 0x7F0D003D;
    public static final int ic_weather_icon_16 = 0x7F0D003E;
    public static final int ic_weather_icon_16_white = 0x7F0D003F;
    public static final int ic_weather_icon_17 = 0x7F0D0040;
    public static final int ic_weather_icon_17_white = 0x7F0D0041;
    public static final int ic_weather_icon_18 = 0x7F0D0042;
    public static final int ic_weather_icon_18_white = 0x7F0D0043;
    public static final int ic_weather_icon_1_white = 0x7F0D0044;
    public static final int ic_weather_icon_2 = 0x7F0D0045;
    public static final int ic_weather_icon_21 = 0x7F0D0046;
    public static final int ic_weather_icon_21_white = 0x7F0D0047;
    public static final int ic_weather_icon_22 = 0x7F0D0048;
    public static final int ic_weather_icon_22_white = 0x7F0D0049;
    public static final int ic_weather_icon_25 = 0x7F0D004A;
    public static final int ic_weather_icon_25_white = 0x7F0D004B;
    public static final int ic_weather_icon_29 = 0x7F0D004C;
    public static final int ic_weather_icon_29_white = 0x7F0D004D;
    public static final int ic_weather_icon_2_white = 0x7F0D004E;
    public static final int ic_weather_icon_3 = 0x7F0D004F;
    public static final int ic_weather_icon_30 = 0x7F0D0050;
    public static final int ic_weather_icon_30_white = 0x7F0D0051;
    public static final int ic_weather_icon_31 = 0x7F0D0052;
    public static final int ic_weather_icon_31_white = 0x7F0D0053;
    public static final int ic_weather_icon_32 = 0x7F0D0054;
    public static final int ic_weather_icon_32_white = 0x7F0D0055;
    public static final int ic_weather_icon_33 = 0x7F0D0056;
    public static final int ic_weather_icon_33_white = 0x7F0D0057;
    public static final int ic_weather_icon_34 = 0x7F0D0058;
    public static final int ic_weather_icon_34_white = 0x7F0D0059;
    public static final int ic_weather_icon_36 = 0x7F0D005A;
    public static final int ic_weather_icon_36_white = 0x7F0D005B;
    public static final int ic_weather_icon_37 = 0x7F0D005C;
    public static final int ic_weather_icon_37_white = 0x7F0D005D;
    public static final int ic_weather_icon_38 = 0x7F0D005E;
    public static final int ic_weather_icon_38_white = 0x7F0D005F;
    public static final int ic_weather_icon_39 = 0x7F0D0060;
    public static final int ic_weather_icon_39_white = 0x7F0D0061;
    public static final int ic_weather_icon_3_white = 0x7F0D0062;
    public static final int ic_weather_icon_4 = 0x7F0D0063;
    public static final int ic_weather_icon_43 = 0x7F0D0064;
    public static final int ic_weather_icon_43_white = 0x7F0D0065;
    public static final int ic_weather_icon_44 = 0x7F0D0066;
    public static final int ic_weather_icon_44_white = 0x7F0D0067;
    /**
     * ic_weather_icon_45 is the only numbered weather icon in this class without an _white
     * counterpart. Code that builds white variants has no constant here for 45.
     */
    public static final int ic_weather_icon_45 = 0x7F0D0068;
    public static final int ic_weather_icon_4_white = 0x7F0D0069;
    public static final int ic_weather_icon_5 = 0x7F0D006A;
    public static final int ic_weather_icon_5_white = 0x7F0D006B;
    public static final int ic_weather_icon_6 = 0x7F0D006C;
    public static final int ic_weather_icon_6_white = 0x7F0D006D;
    public static final int ic_weather_icon_7 = 0x7F0D006E;
    public static final int ic_weather_icon_7_white = 0x7F0D006F;
    public static final int ic_weather_icon_8 = 0x7F0D0070;
    public static final int ic_weather_icon_8_white = 0x7F0D0071;
    public static final int ic_weather_icon_9 = 0x7F0D0072;
    public static final int ic_weather_icon_9_white = 0x7F0D0073;
    /**
     * The index runs on from 0x0073 to 0x0074 as the prefix changes from ic_ to icon_. "ic_" sorts
     * before "ico" because '_' (0x5F) is below 'o' (0x6F).
     */
    public static final int icon_air_pollution = 0x7F0D0074;
    public static final int icon_air_quality_tip = 0x7F0D0075;
    public static final int icon_aiyjy = 0x7F0D0076;
    public static final int icon_allergy = 0x7F0D0077;
    public static final int icon_architecture = 0x7F0D0078;
    public static final int icon_asthma = 0x7F0D0079;
    public static final int icon_back = 0x7F0D007A;
    public static final int icon_business = 0x7F0D007B;
    public static final int icon_bz = 0x7F0D007C;
    public static final int icon_bzcy = 0x7F0D007D;
    public static final int icon_bzhh = 0x7F0D007E;
    public static final int icon_bzhy = 0x7F0D007F;
    public static final int icon_bzsm = 0x7F0D0080;
    /**
     * The icon_..._selected and icon_..._unselected pairs below sort with "selected" first, so the
     * selected image always has the lower index. For example, icon_calendar_selected is 0x0081 and
     * icon_calendar_unselected is 0x0082.
     */
    public static final int icon_calendar_selected = 0x7F0D0081;
    public static final int icon_calendar_unselected = 0x7F0D0082;
    public static final int icon_city_back = 0x7F0D0083;
    public static final int icon_cold = 0x7F0D0084;
    public static final int icon_delete = 0x7F0D0085;
    public static final int icon_dressing = 0x7F0D0086;
    public static final int icon_fire = 0x7F0D0087;
    public static final int icon_fishing = 0x7F0D0088;
    public static final int icon_hdxq = 0x7F0D0089;
    public static final int icon_home_head_add_address = 0x7F0D008A;
    public static final int icon_home_setting = 0x7F0D008B;
    public static final int icon_hot = 0x7F0D008C;
    public static final int icon_hypm = 0x7F0D008D;
    public static final int icon_indoor_activities = 0x7F0D008E;
    public static final int icon_j = 0x7F0D008F;
    public static final int icon_ji = 0x7F0D0090;
    public static final int icon_lapd = 0x7F0D0091;
    public static final int icon_left = 0x7F0D0092;
    public static final int icon_life = 0x7F0D0093;
    public static final int icon_location = 0x7F0D0094;
    public static final int icon_logo = 0x7F0D0095;
    public static final int icon_logout = 0x7F0D0096;
    public static final int icon_marriage = 0x7F0D0097;
    public static final int icon_mine_about_us = 0x7F0D0098;
    public static final int icon_mine_detailed = 0x7F0D0099;
    public static final int icon_mine_feedback = 0x7F0D009A;
    public static final int icon_mine_pri = 0x7F0D009B;
    public static final int icon_mine_push = 0x7F0D009C;
    public static final int icon_mine_sdk = 0x7F0D009D;
    public static final int icon_mine_updata = 0x7F0D009E;
    public static final int icon_mine_user = 0x7F0D009F;
    public static final int icon_motion = 0x7F0D00A0;
    public static final int icon_news_selected = 0x7F0D00A1;
    public static final int icon_news_unselected = 0x7F0D00A2;
    public static final int icon_pro_a = 0x7F0D00A3;
    public static final int icon_pro_b = 0x7F0D00A4;
    public static final int icon_pro_c = 0x7F0D00A5;
    public static final int icon_pro_d = 0x7F0D00A6;
    public static final int icon_pro_e = 0x7F0D00A7;
    public static final int icon_qcsqq = 0x7F0D00A8;
    public static final int icon_right = 0x7F0D00A9;
    public static final int icon_rmcs = 0x7F0D00AA;
    public static final int icon_sacrifice = 0x7F0D00AB;
    public static final int icon_self_tour = 0x7F0D00AC;
    public static final int icon_set_sail = 0x7F0D00AD;
    public static final int icon_shoe_comment_dimens_close = 0x7F0D00AE;
    public static final int icon_sss = 0x7F0D00AF;
    public static final int icon_star = 0x7F0D00B0;
    public static final int icon_syxp = 0x7F0D00B1;
    public static final int icon_traffic = 0x7F0D00B2;
    public static final int icon_travel = 0x7F0D00B3;
    public static final int icon_ultraviolet_rays = 0x7F0D00B4;
    public static final int icon_video_selected = 0x7F0D00B5;
    public static final int icon_video_unselected = 0x7F0D00B6;
    public static final int icon_voice = 0x7F0D00B7;
    /**
     * Another name can fall between a selected/unselected pair. icon_weather_sun (0x00B9) sits
     * between icon_weather_selected (0x00B8) and icon_weather_unselected (0x00BA), so here the
     * difference is 2, not 1.
     */
    public static final int icon_weather_selected = 0x7F0D00B8;
    public static final int icon_weather_sun = 0x7F0D00B9;
    public static final int icon_weather_unselected = 0x7F0D00BA;
    public static final int icon_x = 0x7F0D00BB;
    public static final int icon_xmfx = 0x7F0D00BC;
    public static final int icon_xzpd = 0x7F0D00BD;
    public static final int icon_yi = 0x7F0D00BE;
    public static final int icon_ys = 0x7F0D00BF;
    public static final int icon_zgjm = 0x7F0D00C0;
    public static final int icon_zwxp = 0x7F0D00C1;
    public static final int icon_zx = 0x7F0D00C2;
    public static final int icon_zyqm = 0x7F0D00C3;
    /**
     * The iv_ group starts at 0x00C4, after every icon_ entry, because 'v' sorts after 'c'.
     */
    public static final int iv_almanac_bg = 0x7F0D00C4;
    public static final int iv_arrow_black_right = 0x7F0D00C5;
    public static final int iv_arrow_down = 0x7F0D00C6;
    public static final int iv_arrow_right = 0x7F0D00C7;
    public static final int iv_arrow_up = 0x7F0D00C8;
    public static final int iv_back_news = 0x7F0D00C9;
    public static final int iv_back_white = 0x7F0D00CA;
    public static final int iv_bg_almanac = 0x7F0D00CB;
    public static final int iv_bg_calendar_mid = 0x7F0D00CC;
    public static final int iv_bg_calendar_top = 0x7F0D00CD;
    public static final int iv_bg_error = 0x7F0D00CE;
    /**
     * The home backgrounds come in day and night sets of cloud, snow and sun. Day entries 0x00CF
     * to 0x00D1 precede night entries 0x00D2 to 0x00D4, because "day" sorts before "night".
     */
    public static final int iv_bg_home_day_cloud = 0x7F0D00CF;
    public static final int iv_bg_home_day_snow = 0x7F0D00D0;
    public static final int iv_bg_home_day_sun = 0x7F0D00D1;
    public static final int iv_bg_home_night_cloud = 0x7F0D00D2;
    public static final int iv_bg_home_night_snow = 0x7F0D00D3;
    public static final int iv_bg_home_night_sun = 0x7F0D00D4;
    /**
     * The home backgrounds numbered 1, 2, 3 and 5 take the consecutive indices 0x00D5 to 0x00D8.
     * The numeral in the name therefore cannot be turned into an offset: other5 is 0x00D8, not
     * 0x00D5 + 4.
     */
    public static final int iv_bg_home_other1 = 0x7F0D00D5;
    public static final int iv_bg_home_other2 = 0x7F0D00D6;
    public static final int iv_bg_home_other3 = 0x7F0D00D7;
    public static final int iv_bg_home_other5 = 0x7F0D00D8;
    public static final int iv_bg_location_error = 0x7F0D00D9;
    public static final int iv_black_fock = 0x7F0D00DA;
    public static final int iv_greater = 0x7F0D00DB;
    public static final int iv_location_error = 0x7F0D00DC;
    public static final int iv_net_error = 0x7F0D00DD;
    public static final int iv_rain = 0x7F0D00DE;
    public static final int iv_splash_bottom = 0x7F0D00DF;
    public static final int iv_sunrise = 0x7F0D00E0;
    public static final int iv_sunset = 0x7F0D00E1;
    /**
     * This prefix group covers entries 0x00E2 to 0x00E6, and its members are ordered purely by
     * their suffix letters.
     */
    public static final int jpush_cool = 0x7F0D00E2;
    public static final int jpush_desspscan = 0x7F0D00E3;
    public static final int jpush_phonecool = 0x7F0D00E4;
    public static final int jpush_speed = 0x7F0D00E5;
    public static final int jpush_wifi = 0x7F0D00E6;
    /**
     * rb_choose (0x00E7) precedes rb_no_choose (0x00E8), because 'c' sorts before 'n'.
     */
    public static final int rb_choose = 0x7F0D00E7;
    public static final int rb_no_choose = 0x7F0D00E8;
    public static final int record_close = 0x7F0D00E9;
    public static final int text_new_version = 0x7F0D00EA;
    public static final int trans_bro = 0x7F0D00EB;
    /**
     * This is the final entry. 0x00EC is index 236, so the class holds 237 mipmap IDs, from
     * 0x7F0D0000 to 0x7F0D00EC.
     */
    public static final int trans_logo = 0x7F0D00EC;
}
