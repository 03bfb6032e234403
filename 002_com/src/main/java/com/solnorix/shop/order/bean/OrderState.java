/*
 * Lists the known order states, each pairing a numeric code with a snake_case name, and maps a
 * code back to its constant.
 */
package com.solnorix.shop.order.bean;

public enum OrderState {

    /**
     * 待支付
     */
    WAIT_PAY(10, "wait_pay"),
    /**
     * 订单待确认
     */
    ORDER_WAIT_CONFIRM(11, "order_wait_confirm"),
    /**
     * 已支付待确认
     */
    PAID_WAIT_CONFIRM(21, "paid_wait_confirm"),
    /**
     * 待服务
     */
    WAIT_SERVICE(41, "wait_service"),
    /**
     * 待支付尾款
     */
    WAIT_PAY_RETAINAGE(48, "wait_pay_retainage"),
    /**
     * 待客户确认
     */
    WAIT_CUSTOM_CONFIRM(49, "wait_custom_confirm"),
    /**
     * 客户已确认
     */
    CUSTOM_CONFIRMED(59, "custom_confirmed");

    private int state;
    private String name;

    OrderState(int state, String name) {
        this.state = state;
        this.name = name;
    }

    /**
     * Looks up a constant by numeric code with a linear scan over values(), returning the first
     * match or null when none matches. For example, 48 gives WAIT_PAY_RETAINAGE and 30 gives null.
     * It overloads the built-in valueOf(String) and does not replace it.
     */
    public static OrderState valueOf(int state) {
        OrderState[] orderStates = values();
        for (OrderState orderState : orderStates) {
            if (orderState.getState() == state) {
                return orderState;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }
}
