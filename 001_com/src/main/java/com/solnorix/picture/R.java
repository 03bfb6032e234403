package com.solnorix.picture;

public final class R {
    public static final class drawable {
        public static final int button_bg=0x7f02003f;
        public static final int orange1=0x7f020171;
        public static final int orange2=0x7f020172;
        public static final int orange3=0x7f020173;
        public static final int thumbnails=0x7f02011f;
    }
    public static final class id {
        public static final int ll_bottom=0x7f0a0121;
        public static final int discard=0x7f0a0122;
        public static final int save=0x7f0a0123;
        public static final int image=0x7f0a009e;
    }
    public static final class string {
        public static final int not_enough_space=0x7f0c00d9;
        public static final int can_not_load=0x7f0c005f;
        public static final int preparing_card=0x7f0c00f5;
        public static final int save=0x7f0c012a;
        public static final int no_storage_card=0x7f0c00d8;
        public static final int compressing=0x7f0c006d;
        public static final int cancel=0x7f0c0060;
        public static final int app_name=0x7f0c0047;
    }
    public static final class dimen {
        public static final int button_text_size=0x7f090003;
        public static final int condition_button_margin=0x7f090004;
        public static final int condition_button_width=0x7f090005;
        public static final int condition_content_padding_horizontal=0x7f090006;
        public static final int condition_diver_height=0x7f090007;
        public static final int condition_having_selected_min_height=0x7f090008;
        public static final int condition_layout_pading_horizontal=0x7f090009;
        public static final int condition_layout_pading_vertical=0x7f09000a;
        public static final int dimen_1=0x7f09000f;
        public static final int dimen_10=0x7f090010;
        public static final int dimen_12=0x7f090011;
        public static final int dimen_14=0x7f090012;
        public static final int dimen_15=0x7f090013;
        public static final int dimen_16=0x7f090014;
        public static final int dimen_18=0x7f090015;
        public static final int dimen_2=0x7f090016;
        public static final int dimen_20=0x7f090017;
        public static final int dimen_22=0x7f090018;
        public static final int dimen_23=0x7f090019;
        public static final int dimen_26=0x7f09001a;
        public static final int dimen_3=0x7f09001b;
        public static final int dimen_30=0x7f09001c;
        public static final int dimen_40=0x7f09001d;
        public static final int dimen_40_5=0x7f09001e;
        public static final int dimen_44=0x7f09001f;
        public static final int dimen_47_5=0x7f090020;
        public static final int dimen_5=0x7f090021;
        public static final int dimen_50=0x7f090022;
        public static final int dimen_51_5=0x7f090023;
        public static final int dimen_59_5=0x7f090024;
        public static final int dimen_60=0x7f090025;
        public static final int dimen_77_5=0x7f090026;
        public static final int dimen_8=0x7f090027;
        public static final int editText_size=0x7f090028;
        public static final int font_size_11=0x7f090029;
        public static final int font_size_13=0x7f09002a;
        public static final int font_size_14=0x7f09002b;
        public static final int font_size_15=0x7f09002c;
        public static final int font_size_16=0x7f09002d;
        public static final int font_size_17=0x7f09002e;
        public static final int font_size_18=0x7f09002f;
        public static final int font_size_20=0x7f090030;
        public static final int font_size_22=0x7f090031;
        public static final int font_size_26=0x7f090032;
        public static final int layout_margin_1=0x7f09003b;
        public static final int layout_margin_10=0x7f09003c;
        public static final int layout_margin_100=0x7f09003d;
        public static final int layout_margin_12=0x7f09003e;
        public static final int layout_margin_120=0x7f09003f;
        public static final int layout_margin_13=0x7f090040;
        public static final int layout_margin_130=0x7f090041;
        public static final int layout_margin_14=0x7f090042;
        public static final int layout_margin_140=0x7f090043;
        public static final int layout_margin_15=0x7f090044;
        public static final int layout_margin_150=0x7f090045;
        public static final int layout_margin_16=0x7f090046;
        public static final int layout_margin_17=0x7f090047;
        public static final int layout_margin_180=0x7f090048;
        public static final int layout_margin_19=0x7f090049;
        public static final int layout_margin_2=0x7f09004a;
        public static final int layout_margin_20=0x7f09004b;
        public static final int layout_margin_22=0x7f09004c;
        public static final int layout_margin_266=0x7f09004d;
        public static final int layout_margin_27=0x7f09004e;
        public static final int layout_margin_3=0x7f09004f;
        public static final int layout_margin_30=0x7f090050;
        public static final int layout_margin_32=0x7f090051;
        public static final int layout_margin_35=0x7f090052;
        public static final int layout_margin_4=0x7f090053;
        public static final int layout_margin_40=0x7f090054;
        public static final int layout_margin_45=0x7f090055;
        public static final int layout_margin_5=0x7f090056;
        public static final int layout_margin_50=0x7f090057;
        public static final int layout_margin_6=0x7f090058;
        public static final int layout_margin_60=0x7f090059;
        public static final int layout_margin_7=0x7f09005a;
        public static final int layout_margin_70=0x7f09005b;
        public static final int layout_margin_8=0x7f09005c;
        public static final int layout_margin_80=0x7f09005d;
        public static final int layout_margin_90=0x7f09005e;
        public static final int length_100=0x7f09005f;
        public static final int length_40=0x7f090060;
        public static final int list_item_margin_bottom=0x7f090061;
        public static final int list_item_margin_left=0x7f090062;
        public static final int list_item_margin_right=0x7f090063;
        public static final int list_item_margin_top=0x7f090064;
        public static final int list_item_r2_margin_top=0x7f090065;
        public static final int list_item_r3_margin_top=0x7f090066;
        public static final int list_item_r4_margin_top=0x7f090067;
        public static final int margin_top_14=0x7f090078;
        public static final int margin_top_20=0x7f090079;
        public static final int margin_top_25=0x7f09007a;
        public static final int margin_top_30=0x7f09007b;
        public static final int padding_10=0x7f09007c;
        public static final int padding_18=0x7f09007d;
        public static final int padding_5=0x7f09007e;
        public static final int popup_width=0x7f09008a;
        public static final int push_custom_layout_height=0x7f09008b;
        public static final int subscribe_btn_height=0x7f09008c;
        public static final int textView_size=0x7f09008d;
        public static final int textView_size_12=0x7f09008e;
        public static final int textView_size_14=0x7f09008f;
        public static final int textView_size_17=0x7f090090;
        public static final int text_size=0x7f090091;
        public static final int title_text_size=0x7f090092;
        public static final int view_text_size_12=0x7f0900b2;
        public static final int view_text_size_14=0x7f0900b3;
        public static final int view_text_size_15=0x7f0900b4;
        public static final int view_text_size_16=0x7f0900b5;
        public static final int view_text_size_17=0x7f0900b6;
        public static final int view_text_size_18=0x7f0900b7;
        public static final int view_text_size_20=0x7f0900b8;
        public static final int view_text_size_23=0x7f0900b9;
        public static final int view_text_size_24=0x7f0900ba;
        public static final int view_text_size_25=0x7f0900bb;
        public static final int view_text_size_30=0x7f0900bc;
        public static final int view_text_size_8=0x7f0900bd;
        public static final int wlqq_title_bar_control_margin=0x7f0900be;
        public static final int wlqq_title_bar_height=0x7f0900bf;
        public static final int wlqq_title_bar_text_size=0x7f0900c0;
    }
    public static final class layout {
        public static final int cropimage=0x7f040047;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0d0001;
    }
}
