package com.dorreto.paysdk.bean;

/**
 * All balances are strings kept as received. Summing them requires parsing, and nothing here
 * checks that totalBalance matches the individual balances.
 */
public class MemberDetail {
    /**
     * 获取walletBalance
     * 
     * @return 返回 walletBalance
     */
    public String getWalletBalance() {
        return walletBalance;
    }

    /**
     * 设置walletBalance
     * 
     * @param walletBalance
     *            对walletBalance进行赋值
     */
    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * 获取totalBalance
     * 
     * @return 返回 totalBalance
     */
    public String getTotalBalance() {
        return totalBalance;
    }

    /**
     * 设置totalBalance
     * 
     * @param totalBalance
     *            对totalBalance进行赋值
     */
    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * 理财子钱包可用余额
     */
    private String financeBalance;

    /**
     * 积分可用余额
     */
    private String pointBalance;

    /**
     * 卡券余额
     */
    private String creditBalance;

    /**
     * 获取financeBalance
     * 
     * @return 返回 financeBalance
     */
    public String getFinanceBalance() {
        return financeBalance;
    }

    /**
     * 设置financeBalance
     * 
     * @param financeBalance
     *            对financeBalance进行赋值
     */
    public void setFinanceBalance(String financeBalance) {
        this.financeBalance = financeBalance;
    }

    /**
     * 获取pointBalance
     * 
     * @return 返回 pointBalance
     */
    public String getPointBalance() {
        // According to its field comment this is a points balance rather than money, so it is a
        // different unit from the wallet balances.
        return pointBalance;
    }

    /**
     * 设置pointBalance
     * 
     * @param pointBalance
     *            对pointBalance进行赋值
     */
    public void setPointBalance(String pointBalance) {
        this.pointBalance = pointBalance;
    }

    /**
     * 获取creditBalance
     * 
     * @return 返回 creditBalance
     */
    public String getCreditBalance() {
        // According to its field comment this holds the card-voucher balance, not a credit line.
        return creditBalance;
    }

    /**
     * 设置creditBalance
     * 
     * @param creditBalance
     *            对creditBalance进行赋值
     */
    public void setCreditBalance(String creditBalance) {
        this.creditBalance = creditBalance;
    }

    /**
     * 用户钱包账户可用余额
     */
    private String walletBalance;

    /**
     * 总余额
     */
    private String totalBalance;
}
