package com.lanvimex.chatemoji;

public final class R {
    public static final class attr {

        /**
         * attribute值
         */
        public static final int font = 0x7f010140;
        public static final int fontProviderAuthority = 0x7f010139;
        public static final int fontProviderCerts = 0x7f01013c;
        public static final int fontProviderFetchStrategy = 0x7f01013d;
        public static final int fontProviderFetchTimeout = 0x7f01013e;
        public static final int fontProviderPackage = 0x7f01013a;
        public static final int fontProviderQuery = 0x7f01013b;
        public static final int fontStyle = 0x7f01013f;
        public static final int fontWeight = 0x7f010141;
    }
    public static final class bool {

        /**
         * bool值
         */
        public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
    }
    public static final class color {

        /**
         * color值
         */
        public static final int notification_action_color_filter = 0x7f0d0000;
        public static final int notification_icon_bg_color = 0x7f0d005e;
        public static final int notification_material_background_media_default_color = 0x7f0d005f;
        public static final int primary_text_default_material_dark = 0x7f0d0066;
        public static final int ripple_material_light = 0x7f0d006c;
        public static final int secondary_text_default_material_dark = 0x7f0d006d;
        public static final int secondary_text_default_material_light = 0x7f0d006e;
        public static final int white = 0x7f0d00a5;
    }
    public static final class dimen {

        /**
         * dimension值
         */
        public static final int compat_button_inset_horizontal_material = 0x7f09007a;
        public static final int compat_button_inset_vertical_material = 0x7f09007b;
        public static final int compat_button_padding_horizontal_material = 0x7f09007c;
        public static final int compat_button_padding_vertical_material = 0x7f09007d;
        public static final int compat_control_corner_material = 0x7f09007e;
        public static final int notification_action_icon_size = 0x7f0900e5;
        public static final int notification_action_text_size = 0x7f0900e6;
        public static final int notification_big_circle_margin = 0x7f0900e7;
        public static final int notification_content_margin_start = 0x7f090024;
        public static final int notification_large_icon_height = 0x7f0900e8;
        public static final int notification_large_icon_width = 0x7f0900e9;
        public static final int notification_main_column_padding_top = 0x7f090025;
        public static final int notification_media_narrow_margin = 0x7f090026;
        public static final int notification_right_icon_size = 0x7f0900ea;
        public static final int notification_right_side_padding_top = 0x7f090022;
        public static final int notification_small_icon_background_padding = 0x7f0900eb;
        public static final int notification_small_icon_size_as_large = 0x7f0900ec;
        public static final int notification_subtext_size = 0x7f0900ed;
        public static final int notification_top_pad = 0x7f0900ee;
        public static final int notification_top_pad_large_text = 0x7f0900ef;
    }
    public static final class drawable {

        /**
         * drawable值
         */
        public static final int notification_action_background = 0x7f0200a2;
        public static final int notification_bg = 0x7f0200a3;
        public static final int notification_bg_low = 0x7f0200a4;
        public static final int notification_bg_low_normal = 0x7f0200a5;
        public static final int notification_bg_low_pressed = 0x7f0200a6;
        public static final int notification_bg_normal = 0x7f0200a7;
        public static final int notification_bg_normal_pressed = 0x7f0200a8;
        public static final int notification_icon_background = 0x7f0200a9;
        public static final int notification_template_icon_bg = 0x7f020111;
        public static final int notification_template_icon_low_bg = 0x7f020112;
        public static final int notification_tile_bg = 0x7f0200aa;
        public static final int notify_panel_notification_icon_bg = 0x7f0200ab;
    }
    public static final class id {

        /**
         * id值
         */
        public static final int action0 = 0x7f0e0274;
        public static final int action_container = 0x7f0e0271;
        public static final int action_divider = 0x7f0e0278;
        public static final int action_image = 0x7f0e0272;
        public static final int action_text = 0x7f0e0273;
        public static final int actions = 0x7f0e0280;
        public static final int async = 0x7f0e005b;
        public static final int blocking = 0x7f0e005c;
        public static final int cancel_action = 0x7f0e0275;
        public static final int chronometer = 0x7f0e027c;
        public static final int end_padder = 0x7f0e0282;
        public static final int forever = 0x7f0e005d;
        public static final int gridView1 = 0x7f0e01bf;
        public static final int icon = 0x7f0e007b;
        public static final int icon_group = 0x7f0e0281;
        public static final int id_face_img = 0x7f0e0145;
        public static final int info = 0x7f0e027d;
        public static final int italic = 0x7f0e005e;
        public static final int line1 = 0x7f0e000d;
        public static final int line3 = 0x7f0e000e;
        public static final int media_actions = 0x7f0e0277;
        public static final int normal = 0x7f0e0037;
        public static final int notification_background = 0x7f0e027e;
        public static final int notification_main_column = 0x7f0e027a;
        public static final int notification_main_column_container = 0x7f0e0279;
        public static final int right_icon = 0x7f0e027f;
        public static final int right_side = 0x7f0e027b;
        public static final int status_bar_latest_event_content = 0x7f0e0276;
        public static final int text = 0x7f0e0019;
        public static final int text2 = 0x7f0e001a;
        public static final int time = 0x7f0e014d;
        public static final int title = 0x7f0e001e;
    }
    public static final class integer {

        /**
         * integer值
         */
        public static final int cancel_button_image_alpha = 0x7f0c0005;
        public static final int status_bar_notification_info_maxnum = 0x7f0c0009;
    }
    public static final class layout {

        /**
         * layout值
         */
        public static final int adapter_emontion = 0x7f040037;
        public static final int fragment_emontion = 0x7f040062;
        public static final int notification_action = 0x7f0400a1;
        public static final int notification_action_tombstone = 0x7f0400a2;
        public static final int notification_media_action = 0x7f0400a3;
        public static final int notification_media_cancel_action = 0x7f0400a4;
        public static final int notification_template_big_media = 0x7f0400a5;
        public static final int notification_template_big_media_custom = 0x7f0400a6;
        public static final int notification_template_big_media_narrow = 0x7f0400a7;
        public static final int notification_template_big_media_narrow_custom = 0x7f0400a8;
        public static final int notification_template_custom_big = 0x7f0400a9;
        public static final int notification_template_icon_group = 0x7f0400aa;
        public static final int notification_template_lines_media = 0x7f0400ab;
        public static final int notification_template_media = 0x7f0400ac;
        public static final int notification_template_media_custom = 0x7f0400ad;
        public static final int notification_template_part_chronometer = 0x7f0400ae;
        public static final int notification_template_part_time = 0x7f0400af;
    }
    public static final class mipmap {

        /**
         * mipmap值
         */
        public static final int u1 = 0x7f03005c;
        public static final int u10 = 0x7f03005d;
        public static final int u11 = 0x7f03005e;
        public static final int u12 = 0x7f03005f;
        public static final int u13 = 0x7f030060;
        public static final int u14 = 0x7f030061;
        public static final int u15 = 0x7f030062;
        public static final int u16 = 0x7f030063;
        public static final int u17 = 0x7f030064;
        public static final int u18 = 0x7f030065;
        public static final int u19 = 0x7f030066;
        public static final int u2 = 0x7f030067;
        public static final int u20 = 0x7f030068;
        public static final int u21 = 0x7f030069;
        public static final int u22 = 0x7f03006a;
        public static final int u23 = 0x7f03006b;
        public static final int u24 = 0x7f03006c;
        public static final int u25 = 0x7f03006d;
        public static final int u26 = 0x7f03006e;
        public static final int u27 = 0x7f03006f;
        public static final int u28 = 0x7f030070;
        public static final int u29 = 0x7f030071;
        public static final int u3 = 0x7f030072;
        public static final int u30 = 0x7f030073;
        public static final int u31 = 0x7f030074;
        public static final int u32 = 0x7f030075;
        public static final int u33 = 0x7f030076;
        public static final int u34 = 0x7f030077;
        public static final int u35 = 0x7f030078;
        public static final int u36 = 0x7f030079;
        public static final int u37 = 0x7f03007a;
        public static final int u38 = 0x7f03007b;
        public static final int u39 = 0x7f03007c;
        public static final int u4 = 0x7f03007d;
        public static final int u40 = 0x7f03007e;
        public static final int u41 = 0x7f03007f;
        public static final int u42 = 0x7f030080;
        public static final int u43 = 0x7f030081;
        public static final int u44 = 0x7f030082;
        public static final int u45 = 0x7f030083;
        public static final int u46 = 0x7f030084;
        public static final int u47 = 0x7f030085;
        public static final int u48 = 0x7f030086;
        public static final int u49 = 0x7f030087;
        public static final int u5 = 0x7f030088;
        public static final int u50 = 0x7f030089;
        public static final int u51 = 0x7f03008a;
        public static final int u52 = 0x7f03008b;
        public static final int u53 = 0x7f03008c;
        public static final int u54 = 0x7f03008d;
        public static final int u55 = 0x7f03008e;
        public static final int u56 = 0x7f03008f;
        public static final int u57 = 0x7f030090;
        public static final int u58 = 0x7f030091;
        public static final int u59 = 0x7f030092;
        public static final int u6 = 0x7f030093;
        public static final int u60 = 0x7f030094;
        public static final int u7 = 0x7f030095;
        public static final int u8 = 0x7f030096;
        public static final int u9 = 0x7f030097;
    }
    public static final class string {

        /**
         * string值
         */
        public static final int app_name = 0x7f080036;
        public static final int status_bar_notification_info_overflow = 0x7f080014;
    }
    public static final class style {

        /**
         * style值
         */
        public static final int TextAppearance_Compat_Notification = 0x7f0a0093;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0094;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0a0095;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a0124;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0a0125;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0a0096;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0a0097;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0a0098;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0a0099;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0a009a;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0a009b;
        public static final int Widget_Compat_NotificationActionText = 0x7f0a009c;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 0x7f010139, 0x7f01013a, 0x7f01013b, 0x7f01013c, 0x7f01013d, 0x7f01013e };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = { 0x7f01013f, 0x7f010140, 0x7f010141 };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
