package com.evlario.scorpionesc;

/**
 * Each constant is an Android string resource ID. The top byte 0x7f is the package, 0x08 is the
 * resource type, and the low 16 bits are the entry index. The indices run without gaps from 0x0000
 * to 0x0203, so the 516 fields each use one index exactly once.
 */
public final class R$string {
	/**
	 * Fields are listed in ASCII name order, and uppercase sorts before lowercase, so B0 through
	 * VOffset come first. Their IDs run 0x14 to 0x40, and action_settings continues at 0x41.
	 */
	public static final int B0__desc = 0x7f080014;
	public static final int B0__desc_short = 0x7f080015;
	public static final int B0__name = 0x7f080016;
	public static final int B0__type = 0x7f080017;
	public static final int B0__unit = 0x7f080018;
	public static final int B1__desc = 0x7f080019;
	public static final int B1__desc_short = 0x7f08001a;
	public static final int B1__name = 0x7f08001b;
	public static final int B1__type = 0x7f08001c;
	public static final int B1__unit = 0x7f08001d;
	public static final int IOffset__desc = 0x7f08001e;
	public static final int IOffset__desc_short = 0x7f08001f;
	public static final int IOffset__name = 0x7f080020;
	public static final int IOffset__type = 0x7f080021;
	public static final int IOffset__unit = 0x7f080022;
	public static final int KI__desc = 0x7f080023;
	public static final int KI__desc_short = 0x7f080024;
	public static final int KI__name = 0x7f080025;
	public static final int KI__type = 0x7f080026;
	public static final int KI__unit = 0x7f080027;
	public static final int KV__desc = 0x7f080028;
	public static final int KV__desc_short = 0x7f080029;
	public static final int KV__name = 0x7f08002a;
	public static final int KV__type = 0x7f08002b;
	public static final int KV__unit = 0x7f08002c;
	public static final int RP0__desc = 0x7f08002d;
	public static final int RP0__desc_short = 0x7f08002e;
	public static final int RP0__name = 0x7f08002f;
	public static final int RP0__type = 0x7f080030;
	public static final int RP0__unit = 0x7f080031;
	public static final int RP1__desc = 0x7f080032;
	public static final int RP1__desc_short = 0x7f080033;
	public static final int RP1__name = 0x7f080034;
	public static final int RP1__type = 0x7f080035;
	public static final int RP1__unit = 0x7f080036;
	public static final int V3__desc = 0x7f080037;
	public static final int V3__desc_short = 0x7f080038;
	public static final int V3__name = 0x7f080039;
	public static final int V3__type = 0x7f08003a;
	public static final int V3__unit = 0x7f08003b;
	public static final int VOffset__desc = 0x7f08003c;
	public static final int VOffset__desc_short = 0x7f08003d;
	public static final int VOffset__name = 0x7f08003e;
	public static final int VOffset__type = 0x7f08003f;
	public static final int VOffset__unit = 0x7f080040;
	/**
	 * The abc_ names hold the lowest entries, 0x00 to 0x12. status_bar_notification_info_overflow
	 * holds 0x13. So field order here is not ID order, and sorting by ID does not give name order.
	 */
	public static final int abc_action_bar_home_description = 0x7f080000;
	public static final int abc_action_bar_home_description_format = 0x7f080001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;
	public static final int abc_action_bar_up_description = 0x7f080003;
	public static final int abc_action_menu_overflow_description = 0x7f080004;
	public static final int abc_action_mode_done = 0x7f080005;
	public static final int abc_activity_chooser_view_see_all = 0x7f080006;
	public static final int abc_activitychooserview_choose_application = 0x7f080007;
	public static final int abc_capital_off = 0x7f080008;
	public static final int abc_capital_on = 0x7f080009;
	public static final int abc_search_hint = 0x7f08000a;
	public static final int abc_searchview_description_clear = 0x7f08000b;
	public static final int abc_searchview_description_query = 0x7f08000c;
	public static final int abc_searchview_description_search = 0x7f08000d;
	public static final int abc_searchview_description_submit = 0x7f08000e;
	public static final int abc_searchview_description_voice = 0x7f08000f;
	public static final int abc_shareactionprovider_share_with = 0x7f080010;
	public static final int abc_shareactionprovider_share_with_application = 0x7f080011;
	public static final int abc_toolbar_collapse_description = 0x7f080012;
	public static final int action_settings = 0x7f080041;
	public static final int announces_no_announces = 0x7f080042;
	public static final int announces_unable_to_download = 0x7f080043;
	public static final int app_name = 0x7f080044;
	public static final int appbar_scrolling_view_behavior = 0x7f080045;
	/**
	 * This is the first eight-key group, with default_value, min and max added to the five basic
	 * keys, at 0x46 to 0x4d.
	 */
	public static final int bat_cutoff_U_f__default_value = 0x7f080046;
	public static final int bat_cutoff_U_f__desc = 0x7f080047;
	public static final int bat_cutoff_U_f__desc_short = 0x7f080048;
	public static final int bat_cutoff_U_f__max = 0x7f080049;
	public static final int bat_cutoff_U_f__min = 0x7f08004a;
	public static final int bat_cutoff_U_f__name = 0x7f08004b;
	public static final int bat_cutoff_U_f__type = 0x7f08004c;
	public static final int bat_cutoff_U_f__unit = 0x7f08004d;
	/**
	 * This is a five-key group, so its name ID is desc + 2 (0x4e + 2 = 0x50). In the eight-key
	 * group above, name is default_value + 5 (0x46 + 5 = 0x4b). Group sizes run from three to
	 * eight keys, so adding a fixed offset to one key's ID does not reach its sibling. Look each
	 * key up by its own field.
	 */
	public static final int bat_cutoff_spd_f16__desc = 0x7f08004e;
	public static final int bat_cutoff_spd_f16__desc_short = 0x7f08004f;
	public static final int bat_cutoff_spd_f16__name = 0x7f080050;
	public static final int bat_cutoff_spd_f16__type = 0x7f080051;
	public static final int bat_cutoff_spd_f16__unit = 0x7f080052;
	public static final int bat_cutoff_time_u16__desc = 0x7f080053;
	public static final int bat_cutoff_time_u16__desc_short = 0x7f080054;
	public static final int bat_cutoff_time_u16__name = 0x7f080055;
	public static final int bat_cutoff_time_u16__type = 0x7f080056;
	public static final int bat_cutoff_time_u16__unit = 0x7f080057;
	public static final int bat_ovf_I_hi__desc = 0x7f080058;
	public static final int bat_ovf_I_hi__desc_short = 0x7f080059;
	public static final int bat_ovf_I_hi__name = 0x7f08005a;
	public static final int bat_ovf_I_hi__type = 0x7f08005b;
	public static final int bat_ovf_I_hi__unit = 0x7f08005c;
	public static final int bat_ovf_TDEV_hi__desc = 0x7f08005d;
	public static final int bat_ovf_TDEV_hi__desc_short = 0x7f08005e;
	public static final int bat_ovf_TDEV_hi__name = 0x7f08005f;
	public static final int bat_ovf_TDEV_hi__type = 0x7f080060;
	public static final int bat_ovf_TDEV_hi__unit = 0x7f080061;
	public static final int bat_ovf_TMTR_hi__desc = 0x7f080062;
	public static final int bat_ovf_TMTR_hi__desc_short = 0x7f080063;
	public static final int bat_ovf_TMTR_hi__name = 0x7f080064;
	public static final int bat_ovf_TMTR_hi__type = 0x7f080065;
	public static final int bat_ovf_TMTR_hi__unit = 0x7f080066;
	/**
	 * bat_ovf_U_hi and bat_ovf_U_lo share a prefix but are separate eight-key groups. The hi group
	 * takes 0x67 to 0x6e, and the lo group follows directly at 0x6f to 0x76.
	 */
	public static final int bat_ovf_U_hi__default_value = 0x7f080067;
	public static final int bat_ovf_U_hi__desc = 0x7f080068;
	public static final int bat_ovf_U_hi__desc_short = 0x7f080069;
	public static final int bat_ovf_U_hi__max = 0x7f08006a;
	public static final int bat_ovf_U_hi__min = 0x7f08006b;
	public static final int bat_ovf_U_hi__name = 0x7f08006c;
	public static final int bat_ovf_U_hi__type = 0x7f08006d;
	public static final int bat_ovf_U_hi__unit = 0x7f08006e;
	public static final int bat_ovf_U_lo__default_value = 0x7f08006f;
	public static final int bat_ovf_U_lo__desc = 0x7f080070;
	public static final int bat_ovf_U_lo__desc_short = 0x7f080071;
	public static final int bat_ovf_U_lo__max = 0x7f080072;
	public static final int bat_ovf_U_lo__min = 0x7f080073;
	public static final int bat_ovf_U_lo__name = 0x7f080074;
	public static final int bat_ovf_U_lo__type = 0x7f080075;
	public static final int bat_ovf_U_lo__unit = 0x7f080076;
	public static final int bat_ovf_ms__desc = 0x7f080077;
	public static final int bat_ovf_ms__desc_short = 0x7f080078;
	public static final int bat_ovf_ms__name = 0x7f080079;
	public static final int bat_ovf_ms__type = 0x7f08007a;
	public static final int bat_ovf_ms__unit = 0x7f08007b;
	public static final int bec_out_val_u16__desc = 0x7f08007c;
	public static final int bec_out_val_u16__desc_short = 0x7f08007d;
	public static final int bec_out_val_u16__name = 0x7f08007e;
	public static final int bec_out_val_u16__type = 0x7f08007f;
	public static final int bec_out_val_u16__unit = 0x7f080080;
	/**
	 * This is a six-key group, with default_value but no min or max, at 0x81 to 0x86.
	 */
	public static final int boost_ctrl_by_thrtl_u8__default_value = 0x7f080081;
	public static final int boost_ctrl_by_thrtl_u8__desc = 0x7f080082;
	public static final int boost_ctrl_by_thrtl_u8__desc_short = 0x7f080083;
	public static final int boost_ctrl_by_thrtl_u8__name = 0x7f080084;
	public static final int boost_ctrl_by_thrtl_u8__type = 0x7f080085;
	public static final int boost_ctrl_by_thrtl_u8__unit = 0x7f080086;
	public static final int boost_end_10rpm_u16__desc = 0x7f080087;
	public static final int boost_end_10rpm_u16__desc_short = 0x7f080088;
	public static final int boost_end_10rpm_u16__name = 0x7f080089;
	public static final int boost_end_10rpm_u16__type = 0x7f08008a;
	public static final int boost_end_10rpm_u16__unit = 0x7f08008b;
	public static final int boost_speed_u8__desc = 0x7f08008c;
	public static final int boost_speed_u8__desc_short = 0x7f08008d;
	public static final int boost_speed_u8__name = 0x7f08008e;
	public static final int boost_speed_u8__type = 0x7f08008f;
	public static final int boost_speed_u8__unit = 0x7f080090;
	public static final int boost_start_10rpm_u16__desc = 0x7f080091;
	public static final int boost_start_10rpm_u16__desc_short = 0x7f080092;
	public static final int boost_start_10rpm_u16__name = 0x7f080093;
	public static final int boost_start_10rpm_u16__type = 0x7f080094;
	public static final int boost_start_10rpm_u16__unit = 0x7f080095;
	public static final int boost_start_thr_fr16__desc = 0x7f080096;
	public static final int boost_start_thr_fr16__desc_short = 0x7f080097;
	public static final int boost_start_thr_fr16__name = 0x7f080098;
	public static final int boost_start_thr_fr16__type = 0x7f080099;
	public static final int boost_start_thr_fr16__unit = 0x7f08009a;
	public static final int boost_thr_time_u16__desc = 0x7f08009b;
	public static final int boost_thr_time_u16__desc_short = 0x7f08009c;
	public static final int boost_thr_time_u16__name = 0x7f08009d;
	public static final int boost_thr_time_u16__type = 0x7f08009e;
	public static final int boost_thr_time_u16__unit = 0x7f08009f;
	public static final int boost_timing_max_fr16__desc = 0x7f0800a0;
	public static final int boost_timing_max_fr16__desc_short = 0x7f0800a1;
	public static final int boost_timing_max_fr16__name = 0x7f0800a2;
	public static final int boost_timing_max_fr16__type = 0x7f0800a3;
	public static final int boost_timing_max_fr16__unit = 0x7f0800a4;
	/**
	 * bottom_sheet_behavior sits by name between the boost and brakes groups, at 0xa5. A numeric
	 * span from the first to the last parameter ID therefore also covers non-parameter strings,
	 * including this one, character_counter_pattern, the dashboard_ and menu_ names, and the
	 * waiting_connection_ names. Filter by the "__" in the name, not by ID range.
	 */
	public static final int bottom_sheet_behavior = 0x7f0800a5;
	public static final int brakes_curve_i16__desc = 0x7f0800a6;
	public static final int brakes_curve_i16__desc_short = 0x7f0800a7;
	public static final int brakes_curve_i16__name = 0x7f0800a8;
	public static final int brakes_curve_i16__type = 0x7f0800a9;
	public static final int brakes_curve_i16__unit = 0x7f0800aa;
	public static final int brakes_curve_norm__desc = 0x7f0800ab;
	public static final int brakes_curve_norm__desc_short = 0x7f0800ac;
	public static final int brakes_curve_norm__name = 0x7f0800ad;
	public static final int brakes_curve_norm__type = 0x7f0800ae;
	public static final int brakes_curve_norm__unit = 0x7f0800af;
	public static final int brakes_freq_hi_u16__desc = 0x7f0800b0;
	public static final int brakes_freq_hi_u16__desc_short = 0x7f0800b1;
	public static final int brakes_freq_hi_u16__name = 0x7f0800b2;
	public static final int brakes_freq_hi_u16__type = 0x7f0800b3;
	public static final int brakes_freq_hi_u16__unit = 0x7f0800b4;
	public static final int brakes_freq_lo_u16__desc = 0x7f0800b5;
	public static final int brakes_freq_lo_u16__desc_short = 0x7f0800b6;
	public static final int brakes_freq_lo_u16__name = 0x7f0800b7;
	public static final int brakes_freq_lo_u16__type = 0x7f0800b8;
	public static final int brakes_freq_lo_u16__unit = 0x7f0800b9;
	public static final int brakes_on_thrtl_loss_fr16__desc = 0x7f0800ba;
	public static final int brakes_on_thrtl_loss_fr16__desc_short = 0x7f0800bb;
	public static final int brakes_on_thrtl_loss_fr16__name = 0x7f0800bc;
	public static final int brakes_on_thrtl_loss_fr16__type = 0x7f0800bd;
	public static final int brakes_on_thrtl_loss_fr16__unit = 0x7f0800be;
	public static final int brakes_rvs_initial_brake_fr16__desc = 0x7f0800bf;
	public static final int brakes_rvs_initial_brake_fr16__desc_short = 0x7f0800c0;
	public static final int brakes_rvs_initial_brake_fr16__name = 0x7f0800c1;
	public static final int brakes_rvs_initial_brake_fr16__type = 0x7f0800c2;
	public static final int brakes_rvs_initial_brake_fr16__unit = 0x7f0800c3;
	public static final int brakes_rvs_use_u8__default_value = 0x7f0800c4;
	public static final int brakes_rvs_use_u8__desc = 0x7f0800c5;
	public static final int brakes_rvs_use_u8__desc_short = 0x7f0800c6;
	public static final int brakes_rvs_use_u8__name = 0x7f0800c7;
	public static final int brakes_rvs_use_u8__type = 0x7f0800c8;
	public static final int brakes_rvs_use_u8__unit = 0x7f0800c9;
	public static final int brakes_rvs_val_f16__desc = 0x7f0800ca;
	public static final int brakes_rvs_val_f16__desc_short = 0x7f0800cb;
	public static final int brakes_rvs_val_f16__name = 0x7f0800cc;
	public static final int brakes_rvs_val_f16__type = 0x7f0800cd;
	public static final int brakes_rvs_val_f16__unit = 0x7f0800ce;
	public static final int brakes_standstil_val_f16__desc = 0x7f0800cf;
	public static final int brakes_standstil_val_f16__desc_short = 0x7f0800d0;
	public static final int brakes_standstil_val_f16__name = 0x7f0800d1;
	public static final int brakes_standstil_val_f16__type = 0x7f0800d2;
	public static final int brakes_standstil_val_f16__unit = 0x7f0800d3;
	public static final int brakes_zero_use_u8__default_value = 0x7f0800d4;
	public static final int brakes_zero_use_u8__desc = 0x7f0800d5;
	public static final int brakes_zero_use_u8__desc_short = 0x7f0800d6;
	public static final int brakes_zero_use_u8__name = 0x7f0800d7;
	public static final int brakes_zero_use_u8__type = 0x7f0800d8;
	public static final int brakes_zero_use_u8__unit = 0x7f0800d9;
	public static final int brakes_zero_val_f16__desc = 0x7f0800da;
	public static final int brakes_zero_val_f16__desc_short = 0x7f0800db;
	public static final int brakes_zero_val_f16__name = 0x7f0800dc;
	public static final int brakes_zero_val_f16__type = 0x7f0800dd;
	public static final int brakes_zero_val_f16__unit = 0x7f0800de;
	/**
	 * character_counter_pattern has no double underscore and is not part of any parameter group,
	 * even though it sits between brakes_zero_val_f16 and current.
	 */
	public static final int character_counter_pattern = 0x7f0800df;
	/**
	 * current has the full eight keys, 0xe0 to 0xe7. Its __unit is the last key of the group, so
	 * the next ID, 0xe8, already belongs to dashboard_device_info_section.
	 */
	public static final int current__default_value = 0x7f0800e0;
	public static final int current__desc = 0x7f0800e1;
	public static final int current__desc_short = 0x7f0800e2;
	public static final int current__max = 0x7f0800e3;
	public static final int current__min = 0x7f0800e4;
	public static final int current__name = 0x7f0800e5;
	public static final int current__type = 0x7f0800e6;
	public static final int current__unit = 0x7f0800e7;
	public static final int dashboard_device_info_section = 0x7f0800e8;
	public static final int dashboard_device_metrics_section = 0x7f0800e9;
	/**
	 * description has default_value, desc, desc_short, name and type, but no __unit field. Code
	 * that reads a unit for every parameter must expect none here.
	 */
	public static final int description__default_value = 0x7f0800ea;
	public static final int description__desc = 0x7f0800eb;
	public static final int description__desc_short = 0x7f0800ec;
	public static final int description__name = 0x7f0800ed;
	public static final int description__type = 0x7f0800ee;
	/**
	 * device_error and device_state have only desc, desc_short, name and type. There is no unit
	 * and no default, so a lookup of either key has no constant to resolve to.
	 */
	public static final int device_error__desc = 0x7f0800ef;
	public static final int device_error__desc_short = 0x7f0800f0;
	public static final int device_error__name = 0x7f0800f1;
	public static final int device_error__type = 0x7f0800f2;
	public static final int device_state__desc = 0x7f0800f3;
	public static final int device_state__desc_short = 0x7f0800f4;
	public static final int device_state__name = 0x7f0800f5;
	public static final int device_state__type = 0x7f0800f6;
	/**
	 * device_temperature and motor_temperature both carry min and max, so each has its own limit
	 * strings. One cannot stand in for the other.
	 */
	public static final int device_temperature__default_value = 0x7f0800f7;
	public static final int device_temperature__desc = 0x7f0800f8;
	public static final int device_temperature__desc_short = 0x7f0800f9;
	public static final int device_temperature__max = 0x7f0800fa;
	public static final int device_temperature__min = 0x7f0800fb;
	public static final int device_temperature__name = 0x7f0800fc;
	public static final int device_temperature__type = 0x7f0800fd;
	public static final int device_temperature__unit = 0x7f0800fe;
	public static final int err_max_pwr_f16__desc = 0x7f0800ff;
	public static final int err_max_pwr_f16__desc_short = 0x7f080100;
	public static final int err_max_pwr_f16__name = 0x7f080101;
	public static final int err_max_pwr_f16__type = 0x7f080102;
	public static final int err_max_pwr_f16__unit = 0x7f080103;
	public static final int fun_ctl__default_value = 0x7f080104;
	public static final int fun_ctl__desc = 0x7f080105;
	public static final int fun_ctl__desc_short = 0x7f080106;
	public static final int fun_ctl__name = 0x7f080107;
	public static final int fun_ctl__type = 0x7f080108;
	public static final int fun_ctl__unit = 0x7f080109;
	public static final int icon_desc_connect_to_device = 0x7f08010a;
	public static final int load_log_from_device = 0x7f08010b;
	public static final int load_log_from_device_action = 0x7f08010c;
	public static final int load_log_from_file = 0x7f08010d;
	public static final int load_log_from_file_action = 0x7f08010e;
	public static final int load_log_from_recent_file_action = 0x7f08010f;
	public static final int load_recent_log_file = 0x7f080110;
	public static final int loading_please_wait = 0x7f080111;
	public static final int menu_announces = 0x7f080112;
	public static final int menu_boost = 0x7f080113;
	public static final int menu_brakes = 0x7f080114;
	public static final int menu_check_announces = 0x7f080115;
	public static final int menu_cutoff = 0x7f080116;
	public static final int menu_dashboard = 0x7f080117;
	public static final int menu_log = 0x7f080118;
	public static final int menu_main_announces_list = 0x7f080119;
	public static final int menu_main_read = 0x7f08011a;
	public static final int menu_main_reconnect = 0x7f08011b;
	public static final int menu_main_write = 0x7f08011c;
	public static final int menu_motor = 0x7f08011d;
	public static final int menu_protection = 0x7f08011e;
	public static final int menu_punch = 0x7f08011f;
	public static final int menu_read_log = 0x7f080120;
	public static final int menu_rotate = 0x7f080121;
	public static final int menu_settings_group_title = 0x7f080122;
	public static final int menu_stop_reading_log = 0x7f080123;
	public static final int menu_throttle = 0x7f080124;
	public static final int menu_turbo = 0x7f080125;
	public static final int motor_rpm__desc = 0x7f080126;
	public static final int motor_rpm__desc_short = 0x7f080127;
	public static final int motor_rpm__name = 0x7f080128;
	public static final int motor_rpm__type = 0x7f080129;
	public static final int motor_rpm__unit = 0x7f08012a;
	public static final int motor_temperature__default_value = 0x7f08012b;
	public static final int motor_temperature__desc = 0x7f08012c;
	public static final int motor_temperature__desc_short = 0x7f08012d;
	public static final int motor_temperature__max = 0x7f08012e;
	public static final int motor_temperature__min = 0x7f08012f;
	public static final int motor_temperature__name = 0x7f080130;
	public static final int motor_temperature__type = 0x7f080131;
	public static final int motor_temperature__unit = 0x7f080132;
	public static final int mtr_angle_advance__desc = 0x7f080133;
	public static final int mtr_angle_advance__desc_short = 0x7f080134;
	public static final int mtr_angle_advance__name = 0x7f080135;
	public static final int mtr_angle_advance__type = 0x7f080136;
	public static final int mtr_angle_advance__unit = 0x7f080137;
	/**
	 * mtr_check_mt_con_ms has a default_value but no limits. The neighbouring
	 * mtr_check_mt_con_pwm_val has neither.
	 */
	public static final int mtr_check_mt_con_ms__default_value = 0x7f080138;
	public static final int mtr_check_mt_con_ms__desc = 0x7f080139;
	public static final int mtr_check_mt_con_ms__desc_short = 0x7f08013a;
	public static final int mtr_check_mt_con_ms__name = 0x7f08013b;
	public static final int mtr_check_mt_con_ms__type = 0x7f08013c;
	public static final int mtr_check_mt_con_ms__unit = 0x7f08013d;
	public static final int mtr_check_mt_con_pwm_val__desc = 0x7f08013e;
	public static final int mtr_check_mt_con_pwm_val__desc_short = 0x7f08013f;
	public static final int mtr_check_mt_con_pwm_val__name = 0x7f080140;
	public static final int mtr_check_mt_con_pwm_val__type = 0x7f080141;
	public static final int mtr_check_mt_con_pwm_val__unit = 0x7f080142;
	public static final int mtr_hall_advance_delay_fr_16__desc = 0x7f080143;
	public static final int mtr_hall_advance_delay_fr_16__desc_short = 0x7f080144;
	public static final int mtr_hall_advance_delay_fr_16__name = 0x7f080145;
	public static final int mtr_hall_advance_delay_fr_16__type = 0x7f080146;
	public static final int mtr_hall_advance_delay_fr_16__unit = 0x7f080147;
	/**
	 * mtr_ramp_ppc_per_rot_fr16 is the only mtr_ group with min and max, at 0x14b and 0x14c.
	 */
	public static final int mtr_ramp_ppc_per_rot_fr16__default_value = 0x7f080148;
	public static final int mtr_ramp_ppc_per_rot_fr16__desc = 0x7f080149;
	public static final int mtr_ramp_ppc_per_rot_fr16__desc_short = 0x7f08014a;
	public static final int mtr_ramp_ppc_per_rot_fr16__max = 0x7f08014b;
	public static final int mtr_ramp_ppc_per_rot_fr16__min = 0x7f08014c;
	public static final int mtr_ramp_ppc_per_rot_fr16__name = 0x7f08014d;
	public static final int mtr_ramp_ppc_per_rot_fr16__type = 0x7f08014e;
	public static final int mtr_ramp_ppc_per_rot_fr16__unit = 0x7f08014f;
	public static final int mtr_start_min_val__desc = 0x7f080150;
	public static final int mtr_start_min_val__desc_short = 0x7f080151;
	public static final int mtr_start_min_val__name = 0x7f080152;
	public static final int mtr_start_min_val__type = 0x7f080153;
	public static final int mtr_start_min_val__unit = 0x7f080154;
	public static final int mtr_use_reverse__desc = 0x7f080155;
	public static final int mtr_use_reverse__desc_short = 0x7f080156;
	public static final int mtr_use_reverse__name = 0x7f080157;
	public static final int mtr_use_reverse__type = 0x7f080158;
	public static final int mtr_use_reverse__unit = 0x7f080159;
	public static final int navigation_drawer_close = 0x7f08015a;
	public static final int navigation_drawer_open = 0x7f08015b;
	public static final int no_log_data = 0x7f08015c;
	public static final int number_of_records_in_log__desc = 0x7f08015d;
	public static final int number_of_records_in_log__desc_short = 0x7f08015e;
	public static final int number_of_records_in_log__name = 0x7f08015f;
	public static final int number_of_records_in_log__type = 0x7f080160;
	public static final int number_of_records_in_log__unit = 0x7f080161;
	public static final int open_the_last_viewed = 0x7f080162;
	/**
	 * The four punch_rump_ groups all have eight keys and sit back to back, from 0x163 to 0x182.
	 * punch_start_max_fr16 and punch_start_rot_val_u8 after them have only five keys each.
	 */
	public static final int punch_rump_ppc_per_ms_1st_fr16__default_value = 0x7f080163;
	public static final int punch_rump_ppc_per_ms_1st_fr16__desc = 0x7f080164;
	public static final int punch_rump_ppc_per_ms_1st_fr16__desc_short = 0x7f080165;
	public static final int punch_rump_ppc_per_ms_1st_fr16__max = 0x7f080166;
	public static final int punch_rump_ppc_per_ms_1st_fr16__min = 0x7f080167;
	public static final int punch_rump_ppc_per_ms_1st_fr16__name = 0x7f080168;
	public static final int punch_rump_ppc_per_ms_1st_fr16__type = 0x7f080169;
	public static final int punch_rump_ppc_per_ms_1st_fr16__unit = 0x7f08016a;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__default_value = 0x7f08016b;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__desc = 0x7f08016c;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__desc_short = 0x7f08016d;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__max = 0x7f08016e;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__min = 0x7f08016f;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__name = 0x7f080170;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__type = 0x7f080171;
	public static final int punch_rump_ppc_per_ms_2nd_fr16__unit = 0x7f080172;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__default_value = 0x7f080173;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__desc = 0x7f080174;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__desc_short = 0x7f080175;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__max = 0x7f080176;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__min = 0x7f080177;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__name = 0x7f080178;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__type = 0x7f080179;
	public static final int punch_rump_rvs_ppc_per_ms_fr16__unit = 0x7f08017a;
	public static final int punch_rump_sw_point_fr16__default_value = 0x7f08017b;
	public static final int punch_rump_sw_point_fr16__desc = 0x7f08017c;
	public static final int punch_rump_sw_point_fr16__desc_short = 0x7f08017d;
	public static final int punch_rump_sw_point_fr16__max = 0x7f08017e;
	public static final int punch_rump_sw_point_fr16__min = 0x7f08017f;
	public static final int punch_rump_sw_point_fr16__name = 0x7f080180;
	public static final int punch_rump_sw_point_fr16__type = 0x7f080181;
	public static final int punch_rump_sw_point_fr16__unit = 0x7f080182;
	public static final int punch_start_max_fr16__desc = 0x7f080183;
	public static final int punch_start_max_fr16__desc_short = 0x7f080184;
	public static final int punch_start_max_fr16__name = 0x7f080185;
	public static final int punch_start_max_fr16__type = 0x7f080186;
	public static final int punch_start_max_fr16__unit = 0x7f080187;
	public static final int punch_start_rot_val_u8__desc = 0x7f080188;
	public static final int punch_start_rot_val_u8__desc_short = 0x7f080189;
	public static final int punch_start_rot_val_u8__name = 0x7f08018a;
	public static final int punch_start_rot_val_u8__type = 0x7f08018b;
	public static final int punch_start_rot_val_u8__unit = 0x7f08018c;
	public static final int pwm_freq_hi_u16__desc = 0x7f08018d;
	public static final int pwm_freq_hi_u16__desc_short = 0x7f08018e;
	public static final int pwm_freq_hi_u16__name = 0x7f08018f;
	public static final int pwm_freq_hi_u16__type = 0x7f080190;
	public static final int pwm_freq_hi_u16__unit = 0x7f080191;
	public static final int pwm_freq_lo_u16__desc = 0x7f080192;
	public static final int pwm_freq_lo_u16__desc_short = 0x7f080193;
	public static final int pwm_freq_lo_u16__name = 0x7f080194;
	public static final int pwm_freq_lo_u16__type = 0x7f080195;
	public static final int pwm_freq_lo_u16__unit = 0x7f080196;
	public static final int pwm_mode__default_value = 0x7f080197;
	public static final int pwm_mode__desc = 0x7f080198;
	public static final int pwm_mode__desc_short = 0x7f080199;
	public static final int pwm_mode__name = 0x7f08019a;
	public static final int pwm_mode__type = 0x7f08019b;
	public static final int pwm_mode__unit = 0x7f08019c;
	/**
	 * The reserved groups have only desc, desc_short and name, with no type and no unit. They are
	 * the smallest groups, at three keys. reserved10 and reserved12 sort before reserved3 because
	 * names are compared character by character.
	 */
	public static final int reserved10__desc = 0x7f08019d;
	public static final int reserved10__desc_short = 0x7f08019e;
	public static final int reserved10__name = 0x7f08019f;
	public static final int reserved12__desc = 0x7f0801a0;
	public static final int reserved12__desc_short = 0x7f0801a1;
	public static final int reserved12__name = 0x7f0801a2;
	public static final int reserved3__desc = 0x7f0801a3;
	public static final int reserved3__desc_short = 0x7f0801a4;
	public static final int reserved3__name = 0x7f0801a5;
	public static final int save_log = 0x7f0801a6;
	public static final int scorpion_drawer_header = 0x7f0801a7;
	/**
	 * serial_number is a six-key group, with default_value and unit but no min or max.
	 */
	public static final int serial_number__default_value = 0x7f0801a8;
	public static final int serial_number__desc = 0x7f0801a9;
	public static final int serial_number__desc_short = 0x7f0801aa;
	public static final int serial_number__name = 0x7f0801ab;
	public static final int serial_number__type = 0x7f0801ac;
	public static final int serial_number__unit = 0x7f0801ad;
	public static final int state_of_throttle_stick__desc = 0x7f0801ae;
	public static final int state_of_throttle_stick__desc_short = 0x7f0801af;
	public static final int state_of_throttle_stick__name = 0x7f0801b0;
	public static final int state_of_throttle_stick__type = 0x7f0801b1;
	public static final int state_of_throttle_stick__unit = 0x7f0801b2;
	/**
	 * This field sits here by name, but its value 0x13 belongs to the low block that ends just
	 * before B0__desc at 0x14.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f080013;
	public static final int thrtl_clr_on_loss_u8__desc = 0x7f0801b3;
	public static final int thrtl_clr_on_loss_u8__desc_short = 0x7f0801b4;
	public static final int thrtl_clr_on_loss_u8__name = 0x7f0801b5;
	public static final int thrtl_clr_on_loss_u8__type = 0x7f0801b6;
	public static final int thrtl_clr_on_loss_u8__unit = 0x7f0801b7;
	public static final int thrtl_curve_norm__desc = 0x7f0801b8;
	public static final int thrtl_curve_norm__desc_short = 0x7f0801b9;
	public static final int thrtl_curve_norm__name = 0x7f0801ba;
	public static final int thrtl_curve_norm__type = 0x7f0801bb;
	public static final int thrtl_curve_norm__unit = 0x7f0801bc;
	public static final int thrtl_fwd_curve_i16__desc = 0x7f0801bd;
	public static final int thrtl_fwd_curve_i16__desc_short = 0x7f0801be;
	public static final int thrtl_fwd_curve_i16__name = 0x7f0801bf;
	public static final int thrtl_fwd_curve_i16__type = 0x7f0801c0;
	public static final int thrtl_fwd_curve_i16__unit = 0x7f0801c1;
	public static final int thrtl_fwd_max_val_fr16__desc = 0x7f0801c2;
	public static final int thrtl_fwd_max_val_fr16__desc_short = 0x7f0801c3;
	public static final int thrtl_fwd_max_val_fr16__name = 0x7f0801c4;
	public static final int thrtl_fwd_max_val_fr16__type = 0x7f0801c5;
	public static final int thrtl_fwd_max_val_fr16__unit = 0x7f0801c6;
	public static final int thrtl_rvs_max_val_fr16__desc = 0x7f0801c7;
	public static final int thrtl_rvs_max_val_fr16__desc_short = 0x7f0801c8;
	public static final int thrtl_rvs_max_val_fr16__name = 0x7f0801c9;
	public static final int thrtl_rvs_max_val_fr16__type = 0x7f0801ca;
	public static final int thrtl_rvs_max_val_fr16__unit = 0x7f0801cb;
	public static final int thrtl_stick_reverse_u8__desc = 0x7f0801cc;
	public static final int thrtl_stick_reverse_u8__desc_short = 0x7f0801cd;
	public static final int thrtl_stick_reverse_u8__name = 0x7f0801ce;
	public static final int thrtl_stick_reverse_u8__type = 0x7f0801cf;
	public static final int thrtl_stick_reverse_u8__unit = 0x7f0801d0;
	public static final int thrtl_zero_before_rvs_u8__default_value = 0x7f0801d1;
	public static final int thrtl_zero_before_rvs_u8__desc = 0x7f0801d2;
	public static final int thrtl_zero_before_rvs_u8__desc_short = 0x7f0801d3;
	public static final int thrtl_zero_before_rvs_u8__name = 0x7f0801d4;
	public static final int thrtl_zero_before_rvs_u8__type = 0x7f0801d5;
	public static final int thrtl_zero_before_rvs_u8__unit = 0x7f0801d6;
	public static final int timing_status_no_timing = 0x7f0801d7;
	public static final int timing_status_timing_active = 0x7f0801d8;
	public static final int turbo_act_method_u8__default_value = 0x7f0801d9;
	public static final int turbo_act_method_u8__desc = 0x7f0801da;
	public static final int turbo_act_method_u8__desc_short = 0x7f0801db;
	public static final int turbo_act_method_u8__name = 0x7f0801dc;
	public static final int turbo_act_method_u8__type = 0x7f0801dd;
	public static final int turbo_act_method_u8__unit = 0x7f0801de;
	public static final int turbo_delay_ms_u16__desc = 0x7f0801df;
	public static final int turbo_delay_ms_u16__desc_short = 0x7f0801e0;
	public static final int turbo_delay_ms_u16__name = 0x7f0801e1;
	public static final int turbo_delay_ms_u16__type = 0x7f0801e2;
	public static final int turbo_delay_ms_u16__unit = 0x7f0801e3;
	public static final int turbo_diseng_tim_per_100_ms_fr16__desc = 0x7f0801e4;
	public static final int turbo_diseng_tim_per_100_ms_fr16__desc_short = 0x7f0801e5;
	public static final int turbo_diseng_tim_per_100_ms_fr16__name = 0x7f0801e6;
	public static final int turbo_diseng_tim_per_100_ms_fr16__type = 0x7f0801e7;
	public static final int turbo_diseng_tim_per_100_ms_fr16__unit = 0x7f0801e8;
	public static final int turbo_eng_tim_per_100_ms_fr16__desc = 0x7f0801e9;
	public static final int turbo_eng_tim_per_100_ms_fr16__desc_short = 0x7f0801ea;
	public static final int turbo_eng_tim_per_100_ms_fr16__name = 0x7f0801eb;
	public static final int turbo_eng_tim_per_100_ms_fr16__type = 0x7f0801ec;
	public static final int turbo_eng_tim_per_100_ms_fr16__unit = 0x7f0801ed;
	public static final int turbo_start_rpm_u16__desc = 0x7f0801ee;
	public static final int turbo_start_rpm_u16__desc_short = 0x7f0801ef;
	public static final int turbo_start_rpm_u16__name = 0x7f0801f0;
	public static final int turbo_start_rpm_u16__type = 0x7f0801f1;
	public static final int turbo_start_rpm_u16__unit = 0x7f0801f2;
	public static final int turbo_timing_fr16__desc = 0x7f0801f3;
	public static final int turbo_timing_fr16__desc_short = 0x7f0801f4;
	public static final int turbo_timing_fr16__name = 0x7f0801f5;
	public static final int turbo_timing_fr16__type = 0x7f0801f6;
	public static final int turbo_timing_fr16__unit = 0x7f0801f7;
	/**
	 * voltage is the last eight-key group, 0x1f8 to 0x1ff. The four waiting_connection_ strings
	 * after it take the final indices, 0x200 to 0x203.
	 */
	public static final int voltage__default_value = 0x7f0801f8;
	public static final int voltage__desc = 0x7f0801f9;
	public static final int voltage__desc_short = 0x7f0801fa;
	public static final int voltage__max = 0x7f0801fb;
	public static final int voltage__min = 0x7f0801fc;
	public static final int voltage__name = 0x7f0801fd;
	public static final int voltage__type = 0x7f0801fe;
	public static final int voltage__unit = 0x7f0801ff;
	public static final int waiting_connection_text_about_device = 0x7f080200;
	public static final int waiting_connection_text_about_device_and_cable = 0x7f080201;
	public static final int waiting_connection_text_about_success = 0x7f080202;
	public static final int waiting_connection_text_about_wait = 0x7f080203;
}
