/*
 * Holds fixed integer ids as public static final fields inside the nested classes Layout, Array,
 * Drawable2, String, Id, Color2 and Styleable, each read by a qualified name such as
 * ResourceIds.Layout.main. There are no methods, so nothing runs beyond class initialization. Each
 * int field is a compile-time constant, which Java copies into every class that reads it, so after
 * a value here changes those readers keep the old number until they are recompiled. Styleable
 * works differently: its int[] fields list ids and its int fields are positions into those arrays,
 * so the two must be kept in step.
 */
package com.beltetia.wllocation;

/**
 * Declared final and holding only static nested classes, so every constant is reached through
 * class names alone without creating an instance; the same field name may appear in two groups,
 * and the group named in the reference decides which value is read.
 */
public final class ResourceIds {

    /**
     * Entries are in no numeric order and nothing in this class depends on their order, so a new
     * constant may go anywhere; the values here all fall between 2130903063
     * (address_collection_activity) and 2130903191 (textview), and no two are equal.
     */
    public static final class Layout {
        public static final int keyword_input_activity = 2130903101;
        public static final int poi_footer_action_c_view = 2130903137;
        public static final int headview = 2130903094;
        public static final int listview_foot = 2130903110;
        public static final int poi_map_activity = 2130903143;
        public static final int image_view_item = 2130903096;
        public static final int listview_head = 2130903111;
        public static final int keyword_list_item = 2130903102;
        public static final int address_collection_activity = 2130903063;
        public static final int poi_head_layout = 2130903139;
        public static final int driving_mode_dialog = 2130903086;
        public static final int poi_extra_field_list_item = 2130903136;
        public static final int main = 2130903116;
        public static final int poi_list_item = 2130903142;
        public static final int route_activity = 2130903166;
        public static final int textview = 2130903191;
        public static final int poi_list_activity = 2130903141;
        public static final int poi_head_layout_of_map = 2130903140;
        public static final int poi_footer_action_view = 2130903138;
        public static final int poi_detail_activity = 2130903135;
        public static final int image_pager_activity = 2130903095;
    }

    /**
     * Four separate constants in two adjacent pairs: driving_mode 2131034117 with driving_mode_str
     * 2131034118, and poi_icon_array 2131034124 with poi_selected_icon_array 2131034125; nothing
     * in this class relates the members of a pair.
     */
    public static final class Array {
        public static final int driving_mode_str = 2131034118;
        public static final int poi_icon_array = 2131034124;
        public static final int poi_selected_icon_array = 2131034125;
        public static final int driving_mode = 2131034117;
    }

    /**
     * The largest group; plain names sit beside _normal and _pressed forms, for example button_bg
     * 2130837631, button_bg_normal 2130837632 and button_bg_pressed 2130837633, but each is its
     * own constant and nothing here maps one form's id to another's.
     */
    public static final class Drawable2 {
        public static final int locate_button_bg = 2130837811;
        public static final int btn_locate_normal = 2130837579;
        public static final int radio_error_normal = 2130837878;
        public static final int bg_network_pic = 2130837541;
        public static final int icon_location_4 = 2130837718;
        public static final int back_button_bg = 2130837516;
        public static final int icon_location_2 = 2130837716;
        public static final int ico_network_map_way = 2130837675;
        public static final int ic_launcher = 2130837671;
        public static final int icon_location_7 = 2130837721;
        public static final int icon_location_selected_8 = 2130837735;
        public static final int ic_arrow_up = 2130837668;
        public static final int marker_other_highlight = 2130837830;
        public static final int back = 2130837515;
        public static final int wb_btn_pressed = 2130838019;
        public static final int icon_arrows = 2130837681;
        /**
         * The icon_location series does not follow its numbers: icon_location is 2130837713, _1 is
         * 2130837714, _10 is 2130837715, then _2 is 2130837716 up to _9 at 2130837723, so _10 sits
         * between _1 and _2; computing icon_location_1 + (n - 1) works for 1 to 9 but for 10
         * yields 2130837723, the id of _9.
         */
        public static final int icon_location = 2130837713;
        public static final int ico_network_map_checkway = 2130837673;
        public static final int head_back_button_bg = 2130837659;
        public static final int icon_location_current = 2130837724;
        public static final int icon_location_selected_1 = 2130837727;
        public static final int icon_location_10 = 2130837715;
        public static final int icon_location_other = 2130837725;
        public static final int back_pressed = 2130837517;
        public static final int head = 2130837658;
        public static final int icon_location_selected_2 = 2130837729;
        public static final int icon_location_selected_4 = 2130837731;
        public static final int arrow_down = 2130837511;
        public static final int radio_error_selected = 2130837879;
        public static final int icon_location_5 = 2130837719;
        public static final int bg_edit_pressed = 2130837527;
        public static final int marker = 2130837829;
        public static final int white_button_bg = 2130838021;
        public static final int button_bg_pressed = 2130837633;
        public static final int icon_location_6 = 2130837720;
        public static final int icon_location_selected_5 = 2130837732;
        public static final int actionbar_btn = 2130837506;
        public static final int wb_back_btn_pressed = 2130838016;
        public static final int arrow_up = 2130837514;
        public static final int select_box_circle_selector = 2130837902;
        public static final int btn_locate_pressed = 2130837580;
        public static final int bg_edit = 2130837526;
        public static final int button_bg_normal = 2130837632;
        public static final int list_item_bg = 2130837805;
        public static final int icon_location_selected_3 = 2130837730;
        public static final int icon_location_selected_6 = 2130837733;
        public static final int ico_network_map_phone = 2130837674;
        public static final int wb_btn_normal = 2130838018;
        public static final int icon_location_selected_10 = 2130837728;
        public static final int icon_location_1 = 2130837714;
        public static final int icon_location_selected_7 = 2130837734;
        public static final int icon_location_3 = 2130837717;
        public static final int icon_location_selected_9 = 2130837736;
        public static final int wb_back_btn_normal = 2130838015;
        public static final int button_bg = 2130837631;
        public static final int icon_location_8 = 2130837722;
        public static final int icon_location_9 = 2130837723;
        /**
         * The selected series has the same order one block higher (icon_location_selected
         * 2130837726, _1 2130837727, _10 2130837728, _2 2130837729 up to _9 2130837736); in these
         * values each selected id is 13 above its unselected one, as 2130837727 - 2130837714 for
         * 1, and any arithmetic on that gap breaks if either list changes.
         */
        public static final int icon_location_selected = 2130837726;
    }

    /**
     * Inside ResourceIds the simple name String means this nested class, not java.lang.String, so
     * any member added to ResourceIds that needs text must write java.lang.String; code outside
     * reaches this group as ResourceIds.String.
     */
    public static final class String {
        /**
         * The five wl_ strings hold the consecutive values 2131100521 to 2131100525, assigned in
         * alphabetical order of their names rather than the order listed here.
         */
        public static final int wl_please_select_error_type = 2131100525;
        public static final int app_name = 2131099718;
        public static final int thank_you = 2131100412;
        public static final int please_enter_new_value_hint = 2131100220;
        /**
         * Drawable2 also has a back constant, 2130837515, while this one is 2131099728; moving a
         * reference from one group to the other silently changes the number callers get.
         */
        public static final int back = 2131099728;
        public static final int loading_address = 2131100030;
        public static final int wl_please_enter_other_type = 2131100522;
        public static final int loading_data = 2131100031;
        public static final int correct = 2131099861;
        public static final int select_tips = 2131100326;
        public static final int thanks = 2131100413;
        public static final int cancel = 2131099780;
        public static final int wl_please_input_new_value = 2131100524;
        public static final int time_priority = 2131100416;
        public static final int request_address_failed = 2131100287;
        public static final int wl_please_enter_phone = 2131100523;
        public static final int wl_please_enter_new_value = 2131100521;
        public static final int avoid_congestion = 2131099727;
        public static final int cal = 2131099769;
        public static final int enter_address_keyword = 2131099906;
        public static final int err = 2131099909;
        public static final int final_update_time = 2131099951;
        public static final int ge = 2131099968;
        public static final int km = 2131100011;
        public static final int last_update = 2131100014;
        public static final int list = 2131100027;
        public static final int listview_foot_loading = 2131100028;
        /**
         * Id.map shares this name but holds 2131362774, so ResourceIds.String.map and
         * ResourceIds.Id.map are not interchangeable.
         */
        public static final int map = 2131100058;
        public static final int no_expressways = 2131100117;
        public static final int no_poi_tips = 2131100123;
        public static final int no_tel = 2131100127;
        public static final int not_more = 2131100136;
        public static final int ok = 2131100150;
        public static final int picture = 2131100214;
        public static final int please_choice = 2131100217;
        public static final int pull_to_refresh = 2131100254;
        public static final int refreshing = 2131100275;
        public static final int release_to_refresh = 2131100278;
        public static final int save_money = 2131100305;
        public static final int search_poi_failed = 2131100314;
        public static final int search_route_failed = 2131100316;
        public static final int select_address = 2131100322;
        public static final int short_distance = 2131100345;
        public static final int total_poi = 2131100441;
        public static final int view_route = 2131100503;
    }

    /**
     * Names that share a prefix with a Layout entry, such as poi_list_listview and
     * Layout.poi_list_activity, are still unrelated numbers; nothing in this class links an id
     * here to any layout.
     */
    public static final class Id {
        public static final int poi_detail_extra_list = 2131362906;
        public static final int address_collection_progress = 2131362779;
        public static final int keyword_list_item_district = 2131362857;
        public static final int poi_list_item_distance = 2131362925;
        public static final int poi_img_head_image_layout = 2131362916;
        public static final int layout_top = 2131362905;
        public static final int head_contentLayout = 2131362877;
        public static final int address_collection_marker = 2131362775;
        public static final int address_collection_complete_button = 2131362777;
        public static final int poi_bottom_arrow_up = 2131362931;
        public static final int poi_bottom_count_prefix = 2131362935;
        public static final int poi_list_progress = 2131362923;
        public static final int map = 2131362774;
        public static final int poi_img_head_address = 2131362921;
        public static final int headview_title_textview = 2131362835;
        public static final int keyword_input_listview = 2131362855;
        public static final int stroke = 2131362641;
        public static final int poi_bottom_extras_layout = 2131362932;
        public static final int head_progressBar = 2131362879;
        public static final int address_collection_bottom_layout = 2131362773;
        public static final int poi_footer_action_cal_text = 2131362913;
        public static final int poi_bottom_head_layout = 2131362930;
        public static final int keyword_input_progress = 2131362854;
        public static final int poi_img_head_title = 2131362919;
        public static final int poi_list_item_address = 2131362926;
        public static final int header = 2131362116;
        public static final int keyword_input_keyword_edittext = 2131362853;
        public static final int keyword_list_item_name = 2131362856;
        public static final int poi_bottom_layout = 2131362929;
        public static final int route_progress = 2131362965;
        public static final int poi_footer_action_route_button = 2131362914;
        public static final int layout_bottom = 2131362904;
        public static final int foot_progress = 2131362875;
        public static final int poi_bottom_count_layout = 2131362934;
        public static final int foot_promt = 2131362876;
        public static final int headview_action_textview = 2131362836;
        public static final int head_arrowImageView = 2131362878;
        public static final int poi_img_head_distance_and_address = 2131362920;
        public static final int poi_extra_field_list_item_value = 2131362908;
        public static final int head_lastUpdatedTextView = 2131362881;
        public static final int headview_back_textview = 2131362834;
        public static final int image_pager_viewflow = 2131362837;
        public static final int poi_loading_progress = 2131362928;
        public static final int route_map = 2131362964;
        public static final int images_view_item_imageview = 2131362839;
        public static final int head_tipsTextView = 2131362880;
        public static final int poi_list_item_title = 2131362924;
        public static final int address_collection_address_edittext = 2131362778;
        public static final int address_collection_location = 2131362776;
        public static final int poi_footer_action_cal_button = 2131362911;
        public static final int poi_img_head_main_layout = 2131362915;
        public static final int poi_list_listview = 2131362922;
        public static final int poi_footer_action_tel_image = 2131362912;
        public static final int image_pager_page_number = 2131362838;
        public static final int poi_img_head_thumb = 2131362917;
        public static final int poi_bottom_extras_list = 2131362933;
        public static final int poi_img_head_image_count = 2131362918;
        public static final int poi_map = 2131362927;
        public static final int poi_bottom_count = 2131362936;
        public static final int poi_footer_action_correct_layout = 2131362910;
        public static final int fill = 2131362640;
        public static final int poi_extra_field_list_item_display_name = 2131362907;
        public static final int poi_footer_action_layout = 2131362909;
    }

    /**
     * Thirteen constants with values from 2131230720 (F9F9F9) to 2131230829 (wl_blue); the name
     * F9F9F9 is only an identifier, and the int it holds is all a caller receives.
     */
    public static final class Color2 {
        public static final int semi_transparent = 2131230807;
        public static final int white = 2131230828;
        public static final int blank = 2131230726;
        public static final int wl_blue = 2131230829;
        public static final int F9F9F9 = 2131230720;
        public static final int tint_blank = 2131230820;
        public static final int tint_orange = 2131230821;
        public static final int deep_gray = 2131230770;
        public static final int deep_red = 2131230771;
        public static final int gray = 2131230780;
        public static final int green = 2131230781;
        public static final int orange = 2131230796;
        public static final int title_bar_bg_color = 2131230822;
    }

    /**
     * Each int[] lists ids in ascending order, and each int named with an array's prefix, such as
     * ViewFlow_sidebuffer, is an index into that array; final fixes only the array reference, and
     * since arrays are not compile-time constants their elements are read at run time rather than
     * copied into callers.
     */
    public static final class Styleable {
        /**
         * Nine entries, and the CircleFlowIndicator_ constants below use each index from 0 to 8
         * exactly once; for example CircleFlowIndicator_radius = 2 selects the third entry,
         * 2130771974.
         */
        public static final int[] CircleFlowIndicator = {2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
        /**
         * Index constants are listed out of numeric order; if an entry is inserted into the array
         * above, every index at or after the insertion point must be raised by one or it will pick
         * the wrong id.
         */
        public static final int CircleFlowIndicator_centered = 4;
        public static final int CircleFlowIndicator_fadeOut = 5;
        public static final int CircleFlowIndicator_activeType = 7;
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 6;
        public static final int CircleFlowIndicator_spacing = 3;
        public static final int CircleFlowIndicator_snap = 8;
        /**
         * Eleven entries, and the TitleFlowIndicator_ constants use each index from 0 to 10
         * exactly once; for example TitleFlowIndicator_customTypeface = 10 selects the last entry,
         * 2130772032.
         */
        public static final int[] TitleFlowIndicator = {2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032};
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        public static final int TitleFlowIndicator_selectedColor = 2;
        public static final int TitleFlowIndicator_textSize = 6;
        public static final int TitleFlowIndicator_customTypeface = 10;
        public static final int TitleFlowIndicator_footerColor = 8;
        public static final int TitleFlowIndicator_clipPadding = 1;
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        public static final int TitleFlowIndicator_selectedSize = 4;
        public static final int TitleFlowIndicator_textColor = 5;
        public static final int TitleFlowIndicator_titlePadding = 0;
        public static final int TitleFlowIndicator_selectedBold = 3;
        /**
         * A single entry, so ViewFlow_sidebuffer must stay 0; any other index would fall outside
         * this one-element array.
         */
        public static final int[] ViewFlow = {2130772033};
        public static final int ViewFlow_sidebuffer = 0;
    }

}
