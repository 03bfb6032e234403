/*
 * Mutable parameter holder with three String fields that are set and read independently and never
 * checked. A caller fills only the fields its operation needs and leaves the others null.
 */
package com.dorreto.paysdk;

/**
 * 订单参数：校验支付密码时的订单号和金额，解绑银行卡时的银行卡 id
 */
public class VFOrder {
    private String orderId;// 订单号
    private String amount;// 金额
    private String bankcardId;// 银行卡id

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }

    /**
     * Builds debug text for logging; a field that was never set prints as the word null inside the
     * quotes, for example orderId='null'.
     */
    @Override
    public String toString() {
        return "VFOrder{orderId='" + orderId + '\'' + ", amount='" + amount + '\''
                + ", bankcardId='" + bankcardId + '\'' + '}';
    }
}
