package com.dorreto.paysdk.bean;

import java.io.Serializable;

/**
 * 借贷汇总信息
 */
public class LoanSummary implements Serializable {

    /**
     * 获取creditLimit
     * 
     * @return 返回 creditLimit
     */
    public AmountInfo getCreditLimit() {
        // Each amount is stored exactly as set. availableCredit is never derived here from
        // creditLimit and currentDebt, so keeping them consistent is up to whoever fills this
        // object.
        return creditLimit;
    }

    /**
     * 设置creditLimit
     * 
     * @param creditLimit
     *            对creditLimit进行赋值
     */
    public void setCreditLimit(AmountInfo creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * 获取currentDebt
     * 
     * @return 返回 currentDebt
     */
    public AmountInfo getCurrentDebt() {
        return currentDebt;
    }

    /**
     * 设置currentDebt
     * 
     * @param currentDebt
     *            对currentDebt进行赋值
     */
    public void setCurrentDebt(AmountInfo currentDebt) {
        this.currentDebt = currentDebt;
    }

    /**
     * 获取availableCredit
     * 
     * @return 返回 availableCredit
     */
    public AmountInfo getAvailableCredit() {
        return availableCredit;
    }

    /**
     * 设置availableCredit
     * 
     * @param availableCredit
     *            对availableCredit进行赋值
     */
    public void setAvailableCredit(AmountInfo availableCredit) {
        this.availableCredit = availableCredit;
    }

    /**
     * 获取totalUsedCredit
     * 
     * @return 返回 totalUsedCredit
     */
    public AmountInfo getTotalUsedCredit() {
        // Nothing here relates totalUsedCredit and totalRepayCredit to currentDebt. Each one is
        // only the value it was given.
        return totalUsedCredit;
    }

    /**
     * 设置totalUsedCredit
     * 
     * @param totalUsedCredit
     *            对totalUsedCredit进行赋值
     */
    public void setTotalUsedCredit(AmountInfo totalUsedCredit) {
        this.totalUsedCredit = totalUsedCredit;
    }

    /**
     * 获取totalRepayCredit
     * 
     * @return 返回 totalRepayCredit
     */
    public AmountInfo getTotalRepayCredit() {
        return totalRepayCredit;
    }

    /**
     * 设置totalRepayCredit
     * 
     * @param totalRepayCredit
     *            对totalRepayCredit进行赋值
     */
    public void setTotalRepayCredit(AmountInfo totalRepayCredit) {
        this.totalRepayCredit = totalRepayCredit;
    }

    /**
     * 获取applyLoanSucTime
     * 
     * @return 返回 applyLoanSucTime
     */
    public int getApplyLoanSucTime() {
        // According to its field comment this is a count of successful loan applications, not a
        // time. It reads 0 when unset.
        return applyLoanSucTime;
    }

    /**
     * 设置applyLoanSucTime
     * 
     * @param applyLoanSucTime
     *            对applyLoanSucTime进行赋值
     */
    public void setApplyLoanSucTime(int applyLoanSucTime) {
        this.applyLoanSucTime = applyLoanSucTime;
    }

    /**
     * 额度
     */
    private AmountInfo creditLimit;

    /**
     * 当前待还款
     */
    private AmountInfo currentDebt;

    /**
     * 可用额度
     */
    private AmountInfo availableCredit;

    /**
     * 总借款金额
     */
    private AmountInfo totalUsedCredit;

    /**
     * 总还款金额
     */
    private AmountInfo totalRepayCredit;

    /**
     * 申请借款成功总次数
     */
    private int applyLoanSucTime;

}
