/*
 * Holds the string constants for tracking events, grouped by role: event ids, labels, keys of the
 * event value map, and the values stored under those keys.
 */
package com.dorreto.paysdk.track;

public class TrackConstant {

    /**
     * Private, so the holder is never instantiated.
     */
    private TrackConstant() {

    }

    /**
     * Event ids passed to trackEvent; StepTrack reports under WALLET_STEP.
     */
    public static class EventId {
        public static final String PAGE_VIEW = "page_view";
        public static final String WALLET_STEP = "wallet_step";
        public static final String ID_WALLET_PAY = "wallet_pay_v2";
        public static final String ID_WALLET_RECHARGE = "wallet_recharge_v2";
    }

    /**
     * Event labels, sent as the label argument alongside an event id.
     */
    public static class Label {
        public static final String LABEL_SUCCESS = "success";
        public static final String LABEL_FAILED = "failed";
        public static final String LABEL_ENTER = "enter";
    }

    /**
     * Keys of the HashMap value sent with an event.
     */
    public static class KEY {
        public static final String RESULT_CODE = "result_code";
        public static final String TASK_NAME = "task_name";
        public static final String PAY_WAY = "pay_way";
    }

    /**
     * Values for the PAY_WAY and TASK_NAME keys: the first group is payment methods and the second
     * is task names.
     */
    public static class VALUE {
        public static final String VALUE_PAY_WAY_CREDIT = "Credit";
        public static final String VALUE_PAY_WAY_YEEPAY = "YeePay";
        public static final String VALUE_PAY_WAY_WEIXIN = "Weixin";
        public static final String VALUE_PAY_WAY_ALIPAY = "Alipay";
        public static final String VALUE_PAY_WAY_BALANCE = "Balance";
        public static final String VALUE_PAY_WAY_COUPON = "Coupon";
        public static final String VALUE_PAY_WAY_BANK = "Bank";
        public static final String VALUE_PAY_WAY_BRINETEC = "BrineTec";

        public static final String VALUE_TASK_PAYMENT_SELECT_METHOD = "PaymentSelectMethodTask";
        public static final String VALUE_TASK_PAYMENT_ALL = "PaymentAllTask";
        public static final String VALUE_TASK_PAYMENT_VOU = "PaymentVouTask";
        public static final String VALUE_TASK_CHECK_PAY_PWD = "CheckPayPswHaveNextWorkTask";
        public static final String VALUE_TASK_RECHARGE_ONLINE_BANK_JUMP = "RechargeOnlineBankJumpOnlineBankTask";
        public static final String VALUE_TASK_RECHARGE_ONLINE_BANK = "RechargeOnlineBankTask";
        public static final String VALUE_TASK_AUTH = "AuthTask";
    }
}
