/*
 * Serializable set of member balances (wallet, total, finance, frozen, point and credit), kept as
 * strings exactly as set, so no parsing, rounding or summing happens here.
 */
package com.dorreto.wallet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the members
 * makes instances serialized earlier unreadable.
 */
public class MemberDetail implements Serializable {

    private String walletBalance;   // 钱包余额

    /**
     * Not computed from the other balances; whatever value is set is returned unchanged.
     */
    private String totalBalance; // 总余额

    private String financeBalance; // (专属、体验金)理财余额

    private String frozenBalance; // 冻结余额

    private String pointBalance; // 积分余额

    private String creditBalance; // 信用账户可用余额

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getFinanceBalance() {
        return financeBalance;
    }

    public void setFinanceBalance(String financeBalance) {
        this.financeBalance = financeBalance;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public String getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(String pointBalance) {
        this.pointBalance = pointBalance;
    }

    public String getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(String creditBalance) {
        this.creditBalance = creditBalance;
    }
}
