/*
 * Fixed integer Android resource ids, grouped by resource kind, that the dialog classes pass
 * straight to inflate, findViewById, getString, getColor, setBackgroundResource and the dialog
 * theme constructor. No generated resource class is consulted, so each value must equal the id the
 * app's build assigns to that resource name; a mismatch makes a lookup return a different resource
 * or throw a not-found exception.
 */
package com.solnorix.dialog;

/**
 * 自定义对话框的资源id
 */
public final class DialogResIds {

    /**
     * dialog_default_title fills an empty title; dialog_default_left_btn labels an empty single
     * button and an empty left button, and dialog_default_right_btn labels an empty right button.
     */
    public final static class StringRes {
        public final static int dialog_default_title = 2131099895;
        public final static int dialog_default_content = 2131099891;
        public final static int dialog_default_left_btn = 2131099892;
        public final static int dialog_default_right_btn = 2131099894;
        public final static int dialog_default_middle_btn = 2131099893;
    }

    /**
     * The three alert content colors are chosen by DialogLevel in BaseDialog.updateContentColor,
     * with the ordinary one as fallback.
     */
    public final static class ColorRes {
        public final static int dialog_bg = 2131230772;
        public final static int dialog_seperator_line = 2131230775;
        public final static int dialog_title_bg = 2131230776;
        public final static int dialog_white = 2131230778;
        public final static int dialog_important_alert_content_color = 2131230773;
        public final static int dialog_ordinary_alert_content_color = 2131230774;
        public final static int dialog_warn_alert_content_color = 2131230777;
        public final static int wlqq_first_text_color = 2131230830;
        public final static int wlqq_second_text_color = 2131230832;
        public final static int wlqq_third_text_color = 2131230833;
        public final static int wlqq_fourth_text_color = 2131230831;
    }

    public final static class DrawableRes {
        public final static int tint_gray_drawable = 2130838034;
        public final static int white_drawable = 2130838035;
        public final static int dialog_left_btn_nor_drawable = 2130837649;
        public final static int dialog_left_btn_pre_drawable = 2130837650;
        public final static int dialog_right_btn_nor_drawable = 2130837651;
        public final static int dialog_right_btn_pre_drawable = 2130837652;
        public final static int dialog_btn_disable_drawable = 2130837648;
        public final static int wlqq_dialog_btn_bg_sel = 2130838022;
        public final static int wlqq_dialog_left_btn_bg_sel = 2130838023;
        public final static int wlqq_dialog_right_btn_bg_sel = 2130838024;
        public final static int ic_launcher = 2130837671;
    }

    /**
     * dialog_btn names the button in the single-button layout and also the button nested inside
     * the dialog_btn_left and dialog_btn_right containers of the two-button layout, so it can
     * repeat within one layout.
     */
    public final static class IdRes {
        public final static int dialog_tv_title = 2131362039;
        public final static int dialog_tv_content = 2131362038;
        public final static int dialog_container = 2131362037;
        public final static int dialog_btn = 2131362033;
        public final static int dialog_btn_left = 2131362034;
        public final static int dialog_btn_right = 2131362036;
        public final static int dialog_btn_middle = 2131362035;
        public final static int dialog_anchor = 2131362032;
    }

    /**
     * wlqq_dialog_base_layout is the shared frame; the single-button and two-button layouts are
     * inflated into its container.
     */
    public final static class LayoutRes {
        public final static int wlqq_dialog_base_layout = 2130903213;
        public final static int wlqq_dialog_single_btn = 2130903214;
        public final static int wlqq_dialog_two_btn = 2130903216;
        public final static int wlqq_dialog_three_btn = 2130903215;
    }

    /**
     * Dialog_Style is the theme DialogFactory passes to every dialog it builds.
     */
    public final static class StyleRes {
        public final static int AppBaseTheme = 2131165184;
        public final static int AppTheme = 2131165198;
        public final static int Dialog_Style = 2131165213;
        public final static int Wlqq_First_Text_Style = 2131165256;
        public final static int Wlqq_Second_Text_Style = 2131165258;
        public final static int Wlqq_Third_Text_Style = 2131165259;
        public final static int Wlqq_Fourth_Text_Style = 2131165257;
    }

}
