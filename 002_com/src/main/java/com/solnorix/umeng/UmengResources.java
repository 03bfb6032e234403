/*
 * Fixed integer string resource ids, named after the string resources they refer to, so code can
 * look those strings up without a generated resource class. Each value must equal the id the app's
 * build gives that name. They share their numeric space with DialogResIds.StringRes, whose values
 * 2131099891 to 2131099895 fall outside every run here, so none of them collide.
 */
package com.solnorix.umeng;

/**
 * 友盟的资源引用
 */
public final class UmengResources {

    /**
     * Holds 88 constants in three runs: 2131099648 to 2131099692, 2131100444 to 2131100483, and
     * 2131099697 to 2131099699.
     */
    public final static class UmengStringRes {
        /**
         * From here through umeng_common_network_break_alert, the values rise by one per line from
         * 2131099648 to 2131099692, so line order matches id order and each value appears once.
         */
        public final static int UMAppUpdate = 2131099648;
        public final static int UMBreak_Network = 2131099649;
        public final static int UMContentTooLong = 2131099650;
        public final static int UMDeleteFeedback = 2131099651;
        public final static int UMDeleteMsg = 2131099652;
        public final static int UMDeleteThread = 2131099653;
        public final static int UMDialog_InstallAPK = 2131099654;
        public final static int UMEmptyFbNotAllowed = 2131099655;
        public final static int UMFbList_ListItem_State_Fail = 2131099656;
        public final static int UMFbList_ListItem_State_ReSend = 2131099657;
        public final static int UMFbList_ListItem_State_Resending = 2131099658;
        public final static int UMFbList_ListItem_State_Sending = 2131099659;
        public final static int UMFb_Atom_State_Fail = 2131099660;
        public final static int UMFb_Atom_State_Resend = 2131099661;
        public final static int UMFb_Atom_State_Sending = 2131099662;
        public final static int UMFeedbackContent = 2131099663;
        public final static int UMFeedbackConversationTitle = 2131099664;
        public final static int UMFeedbackGoBack = 2131099665;
        public final static int UMFeedbackGotIt = 2131099666;
        public final static int UMFeedbackListTitle = 2131099667;
        public final static int UMFeedbackSeeDetail = 2131099668;
        public final static int UMFeedbackSummit = 2131099669;
        public final static int UMFeedbackTitle = 2131099670;
        public final static int UMFeedbackUmengTitle = 2131099671;
        public final static int UMGprsCondition = 2131099672;
        public final static int UMNewReplyAlertTitle = 2131099673;
        public final static int UMNewReplyFlick = 2131099674;
        public final static int UMNewReplyHint = 2131099675;
        public final static int UMNewReplyTitle = 2131099676;
        public final static int UMNewVersion = 2131099677;
        public final static int UMNotNow = 2131099678;
        public final static int UMResendFeedback = 2131099679;
        public final static int UMToast_IsUpdating = 2131099680;
        public final static int UMUpdateNow = 2131099681;
        public final static int UMUpdateTitle = 2131099682;
        public final static int UMViewFeedback = 2131099683;
        public final static int UMViewThread = 2131099684;
        /**
         * The umeng_common_ group continues the same run straight after UMViewThread, ending at
         * 2131099692.
         */
        public final static int umeng_common_action_cancel = 2131099685;
        public final static int umeng_common_action_continue = 2131099686;
        public final static int umeng_common_action_info_exist = 2131099687;
        public final static int umeng_common_action_pause = 2131099688;
        public final static int umeng_common_download_failed = 2131099689;
        public final static int umeng_common_download_notification_prefix = 2131099690;
        public final static int umeng_common_info_interrupt = 2131099691;
        public final static int umeng_common_network_break_alert = 2131099692;
        /**
         * From umeng_fb_back the second run starts at 2131100447 and rises by one per line through
         * umeng_fb_title at 2131100460.
         */
        public final static int umeng_fb_back = 2131100447;
        public final static int umeng_fb_contact_info = 2131100448;
        public final static int umeng_fb_contact_info_hint = 2131100449;
        public final static int umeng_fb_contact_title = 2131100450;
        public final static int umeng_fb_contact_update_at = 2131100451;
        public final static int umeng_fb_notification_content_formatter_multiple_msg = 2131100452;
        public final static int umeng_fb_notification_content_formatter_single_msg = 2131100453;
        public final static int umeng_fb_notification_ticker_text = 2131100454;
        public final static int umeng_fb_powered_by = 2131100455;
        public final static int umeng_fb_reply_content_default = 2131100456;
        public final static int umeng_fb_reply_content_hint = 2131100457;
        public final static int umeng_fb_reply_date_default = 2131100458;
        public final static int umeng_fb_send = 2131100459;
        public final static int umeng_fb_title = 2131100460;
        /**
         * The run continues, but 2131100464 is not on the line after umeng_my_feed_back;
         * umeng_promt_check_update further down holds it.
         */
        public final static int umeng_input_feed_back_hint = 2131100461;
        public final static int umeng_latest_version = 2131100462;
        public final static int umeng_my_feed_back = 2131100463;
        public final static int umeng_submit = 2131100465;
        public final static int umeng_wifi_update = 2131100466;
        /**
         * The umeng_xp_ group takes 2131100467 to 2131100483 in line order.
         */
        public final static int umeng_xp_action_browse = 2131100467;
        public final static int umeng_xp_action_callphone = 2131100468;
        public final static int umeng_xp_action_download = 2131100469;
        public final static int umeng_xp_action_open = 2131100470;
        public final static int umeng_xp_back = 2131100471;
        public final static int umeng_xp_back_to_top = 2131100472;
        public final static int umeng_xp_dowloadOrNot = 2131100473;
        public final static int umeng_xp_dowload_dialog_cinfo = 2131100474;
        public final static int umeng_xp_dowload_dialog_dinfo = 2131100475;
        public final static int umeng_xp_failed_loading = 2131100476;
        public final static int umeng_xp_info_banner_deprecated = 2131100477;
        public final static int umeng_xp_more = 2131100478;
        public final static int umeng_xp_network_break_alert = 2131100479;
        public final static int umeng_xp_no_browser_tips = 2131100480;
        public final static int umeng_xp_size = 2131100481;
        public final static int umeng_xp_tip_download_pre = 2131100482;
        public final static int umeng_xp_title_info = 2131100483;
        /**
         * These four fill the rest of the second run out of order: umeng_back 2131100444,
         * umeng_check_update 2131100445, umeng_check_update_timeout 2131100446 and
         * umeng_promt_check_update 2131100464. Together with the lines above, every value from
         * 2131100444 to 2131100483 is used exactly once.
         */
        public final static int umeng_back = 2131100444;
        public final static int umeng_check_update_timeout = 2131100446;
        public final static int umeng_promt_check_update = 2131100464;
        public final static int umeng_check_update = 2131100445;
        /**
         * The last three count down from 2131099699 to 2131099697, between the first run's end at
         * 2131099692 and DialogResIds.StringRes. Line order here does not follow id order, so
         * check both runs and this tail for the value before adding a constant.
         */
        public final static int UMUpdateSize = 2131099699;
        public final static int UMUpdateContent = 2131099698;
        public final static int UMTargetSize = 2131099697;
    }

}
