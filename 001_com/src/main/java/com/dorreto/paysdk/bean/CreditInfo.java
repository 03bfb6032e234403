package com.dorreto.paysdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Credit-payment record for one order: amounts, repayment state, dates and rates. Nothing here
 * computes one value from another, so each total is exactly what was set and no sum is checked
 * against the others. With no constructor, unset reference fields stay null and primitives stay 0
 * or false. Because it is Serializable, Java serialization writes every non-transient field, so
 * the AmountInfo values held here must also be serializable or writing an instance fails with
 * NotSerializableException.
 */
public class CreditInfo implements Serializable {

    /** 授信交易订单号 */
    private String bizNo;

    /** 用户id */
    private String memberId;

    /** 是否可还款 */
    private boolean canRepay;

    /** 放款项目号 */
    private String loanProjNo;

    /** 预付订单号 */
    private String outOrderId;

    /** 预付金额 */
    private AmountInfo amountOutOrder;

    /** 垫付金额 */
    private AmountInfo amountAdvance;

    /** 交易金额 */
    private AmountInfo submitAmount;

    /** 期数 */
    private String term;

    /** 期数单位信息 */
    private String termUnitMsg;

    /** 总利息 */
    private AmountInfo totalInterest;

    /** 总应还款金额 */
    private AmountInfo needRepayTotal;

    /** 逾期天数 */
    private int overdueDay;

    /** 当前逾期费 */
    private AmountInfo currNeedPenalty;

    /** 当前未结清总额 */
    private AmountInfo totalFee;

    /** 保证金 */
    private AmountInfo amountMargin;

    /** 已解冻总额 */
    private AmountInfo unfreezeMargin;

    /** 放款日期 */
    private long issueDate;

    /** 还款日期 */
    private long expireDate;

    /** 总已还 */
    private AmountInfo totalPaidAmount;

    /** 总未还 */
    private AmountInfo totalUnPaidAmount;

    /** 利率 */
    private BigDecimal interestRate;

    /** 费率单位信息 */
    private String interestRateUnitMsg;

    /** 还款日期信息 */
    private long repayDate;

    /** 还款方式 */
    private String repayMethod;

    /** 免息天数 */
    private String freeDays;

    /** 违约金利率 */
    private String unpaidPenaltyRate;

    /** 违约金费率单位信息 */
    private String unpaidPenaltyRateUnitMsg;

    /**
     * 获取needRepayTotal
     * 
     * @return 返回 needRepayTotal
     */
    public AmountInfo getNeedRepayTotal() {
        return needRepayTotal;
    }

    /**
     * 设置needRepayTotal
     * 
     * @param needRepayTotal
     *            对needRepayTotal进行赋值
     */
    public void setNeedRepayTotal(AmountInfo needRepayTotal) {
        // Setters store the reference as given, with no copy, so later changes to a shared
        // AmountInfo show up here too.
        this.needRepayTotal = needRepayTotal;
    }

    /**
     * 获取freeDays
     * 
     * @return 返回 freeDays
     */
    public String getFreeDays() {
        // freeDays is a String, not a number, so callers must parse it and handle null or
        // non-numeric text before comparing or adding days.
        return freeDays;
    }

    /**
     * 设置freeDays
     * 
     * @param freeDays
     *            对freeDays进行赋值
     */
    public void setFreeDays(String freeDays) {
        this.freeDays = freeDays;
    }

    /**
     * 获取repayMethod
     * 
     * @return 返回 repayMethod
     */
    public String getRepayMethod() {
        return repayMethod;
    }

    /**
     * 设置repayMethod
     * 
     * @param repayMethod
     *            对repayMethod进行赋值
     */
    public void setRepayMethod(String repayMethod) {
        this.repayMethod = repayMethod;
    }

    /**
     * 获取unpaidPenaltyRate
     * 
     * @return 返回 unpaidPenaltyRate
     */
    public String getUnpaidPenaltyRate() {
        // unpaidPenaltyRate is a String while interestRate is a BigDecimal, so this rate must be
        // converted before the two can be compared.
        return unpaidPenaltyRate;
    }

    /**
     * 设置unpaidPenaltyRate
     * 
     * @param unpaidPenaltyRate
     *            对unpaidPenaltyRate进行赋值
     */
    public void setUnpaidPenaltyRate(String unpaidPenaltyRate) {
        this.unpaidPenaltyRate = unpaidPenaltyRate;
    }

    /**
     * 获取unpaidPenaltyRateUnitMsg
     * 
     * @return 返回 unpaidPenaltyRateUnitMsg
     */
    public String getUnpaidPenaltyRateUnitMsg() {
        // The penalty rate value has no unit of its own; read it together with this unit message.
        return unpaidPenaltyRateUnitMsg;
    }

    /**
     * 设置unpaidPenaltyRateUnitMsg
     * 
     * @param unpaidPenaltyRateUnitMsg
     *            对unpaidPenaltyRateUnitMsg进行赋值
     */
    public void setUnpaidPenaltyRateUnitMsg(String unpaidPenaltyRateUnitMsg) {
        this.unpaidPenaltyRateUnitMsg = unpaidPenaltyRateUnitMsg;
    }

    /**
     * 获取repayDate
     * 
     * @return 返回 repayDate
     */
    public long getRepayDate() {
        // repayDate, issueDate and expireDate are plain longs. An unset date reads as 0, so a
        // caller cannot tell a missing date from a stored 0.
        return repayDate;
    }

    /**
     * 设置repayDate
     * 
     * @param repayDate
     *            对repayDate进行赋值
     */
    public void setRepayDate(long repayDate) {
        this.repayDate = repayDate;
    }

    /**
     * 获取memberId
     * 
     * @return 返回 memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * 设置memberId
     * 
     * @param memberId
     *            对memberId进行赋值
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 获取interestRate
     * 
     * @return 返回 interestRate
     */
    public BigDecimal getInterestRate() {
        // Compare interestRate with compareTo rather than equals, because equals also checks
        // scale: 0.1 and 0.10 are unequal under equals but compareTo returns 0.
        return interestRate;
    }

    /**
     * 设置interestRate
     * 
     * @param interestRate
     *            对interestRate进行赋值
     */
    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * 获取interestRateUnitMsg
     * 
     * @return 返回 interestRateUnitMsg
     */
    public String getInterestRateUnitMsg() {
        // Unit text for interestRate, kept apart from the number. Read the rate together with it.
        return interestRateUnitMsg;
    }

    /**
     * 设置interestRateUnitMsg
     * 
     * @param interestRateUnitMsg
     *            对interestRateUnitMsg进行赋值
     */
    public void setInterestRateUnitMsg(String interestRateUnitMsg) {
        this.interestRateUnitMsg = interestRateUnitMsg;
    }

    /**
     * 状态码
     */
    private String statusCode;

    /**
     * 状态信息
     */
    private String statusMsg;

    /**
     * 获取statusCode
     * 
     * @return 返回 statusCode
     */
    public String getStatusCode() {
        // statusCode and statusMsg are stored independently, and nothing here checks that a
        // message matches its code.
        return statusCode;
    }

    /**
     * 设置statusCode
     * 
     * @param statusCode
     *            对statusCode进行赋值
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 获取statusMsg
     * 
     * @return 返回 statusMsg
     */
    public String getStatusMsg() {
        return statusMsg;
    }

    /**
     * 设置statusMsg
     * 
     * @param statusMsg
     *            对statusMsg进行赋值
     */
    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * 获取loanProjNo
     * 
     * @return 返回 loanProjNo
     */
    public String getLoanProjNo() {
        return loanProjNo;
    }

    /**
     * 设置loanProjNo
     * 
     * @param loanProjNo
     *            对loanProjNo进行赋值
     */
    public void setLoanProjNo(String loanProjNo) {
        this.loanProjNo = loanProjNo;
    }

    /**
     * 获取outOrderId
     * 
     * @return 返回 outOrderId
     */
    public String getOutOrderId() {
        return outOrderId;
    }

    /**
     * 设置outOrderId
     * 
     * @param outOrderId
     *            对outOrderId进行赋值
     */
    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    /**
     * 获取amountOutOrder
     * 
     * @return 返回 amountOutOrder
     */
    public AmountInfo getAmountOutOrder() {
        return amountOutOrder;
    }

    /**
     * 设置amountOutOrder
     * 
     * @param amountOutOrder
     *            对amountOutOrder进行赋值
     */
    public void setAmountOutOrder(AmountInfo amountOutOrder) {
        this.amountOutOrder = amountOutOrder;
    }

    /**
     * 获取amountAdvance
     * 
     * @return 返回 amountAdvance
     */
    public AmountInfo getAmountAdvance() {
        return amountAdvance;
    }

    /**
     * 设置amountAdvance
     * 
     * @param amountAdvance
     *            对amountAdvance进行赋值
     */
    public void setAmountAdvance(AmountInfo amountAdvance) {
        this.amountAdvance = amountAdvance;
    }

    /**
     * 获取submitAmount
     * 
     * @return 返回 submitAmount
     */
    public AmountInfo getSubmitAmount() {
        return submitAmount;
    }

    /**
     * 设置submitAmount
     * 
     * @param submitAmount
     *            对submitAmount进行赋值
     */
    public void setSubmitAmount(AmountInfo submitAmount) {
        this.submitAmount = submitAmount;
    }

    /**
     * 获取term
     * 
     * @return 返回 term
     */
    public String getTerm() {
        // term is a String count whose unit is in termUnitMsg. For example, "3" alone does not say
        // whether it means three months or three days.
        return term;
    }

    /**
     * 设置term
     * 
     * @param term
     *            对term进行赋值
     */
    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * 获取termUnitMsg
     * 
     * @return 返回 termUnitMsg
     */
    public String getTermUnitMsg() {
        return termUnitMsg;
    }

    /**
     * 设置termUnitMsg
     * 
     * @param termUnitMsg
     *            对termUnitMsg进行赋值
     */
    public void setTermUnitMsg(String termUnitMsg) {
        this.termUnitMsg = termUnitMsg;
    }

    /**
     * 获取totalInterest
     * 
     * @return 返回 totalInterest
     */
    public AmountInfo getTotalInterest() {
        return totalInterest;
    }

    /**
     * 设置totalInterest
     * 
     * @param totalInterest
     *            对totalInterest进行赋值
     */
    public void setTotalInterest(AmountInfo totalInterest) {
        this.totalInterest = totalInterest;
    }

    /**
     * 获取overdueDay
     * 
     * @return 返回 overdueDay
     */
    public int getOverdueDay() {
        // overdueDay is an int, so an unset value reads as 0, the same as not overdue.
        return overdueDay;
    }

    /**
     * 设置overdueDay
     * 
     * @param overdueDay
     *            对overdueDay进行赋值
     */
    public void setOverdueDay(int overdueDay) {
        this.overdueDay = overdueDay;
    }

    /**
     * 获取currNeedPenalty
     * 
     * @return 返回 currNeedPenalty
     */
    public AmountInfo getCurrNeedPenalty() {
        return currNeedPenalty;
    }

    /**
     * 设置currNeedPenalty
     * 
     * @param currNeedPenalty
     *            对currNeedPenalty进行赋值
     */
    public void setCurrNeedPenalty(AmountInfo currNeedPenalty) {
        this.currNeedPenalty = currNeedPenalty;
    }

    /**
     * 获取totalFee
     * 
     * @return 返回 totalFee
     */
    public AmountInfo getTotalFee() {
        return totalFee;
    }

    /**
     * 设置totalFee
     * 
     * @param totalFee
     *            对totalFee进行赋值
     */
    public void setTotalFee(AmountInfo totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * 获取amountMargin
     * 
     * @return 返回 amountMargin
     */
    public AmountInfo getAmountMargin() {
        return amountMargin;
    }

    /**
     * 设置amountMargin
     * 
     * @param amountMargin
     *            对amountMargin进行赋值
     */
    public void setAmountMargin(AmountInfo amountMargin) {
        this.amountMargin = amountMargin;
    }

    /**
     * 获取unfreezeMargin
     * 
     * @return 返回 unfreezeMargin
     */
    public AmountInfo getUnfreezeMargin() {
        return unfreezeMargin;
    }

    /**
     * 设置unfreezeMargin
     * 
     * @param unfreezeMargin
     *            对unfreezeMargin进行赋值
     */
    public void setUnfreezeMargin(AmountInfo unfreezeMargin) {
        this.unfreezeMargin = unfreezeMargin;
    }

    /**
     * 获取issueDate
     * 
     * @return 返回 issueDate
     */
    public long getIssueDate() {
        return issueDate;
    }

    /**
     * 设置issueDate
     * 
     * @param issueDate
     *            对issueDate进行赋值
     */
    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * 获取expireDate
     * 
     * @return 返回 expireDate
     */
    public long getExpireDate() {
        return expireDate;
    }

    /**
     * 设置expireDate
     * 
     * @param expireDate
     *            对expireDate进行赋值
     */
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * 获取totalPaidAmount
     * 
     * @return 返回 totalPaidAmount
     */
    public AmountInfo getTotalPaidAmount() {
        return totalPaidAmount;
    }

    /**
     * 设置totalPaidAmount
     * 
     * @param totalPaidAmount
     *            对totalPaidAmount进行赋值
     */
    public void setTotalPaidAmount(AmountInfo totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    /**
     * 获取totalUnPaidAmount
     * 
     * @return 返回 totalUnPaidAmount
     */
    public AmountInfo getTotalUnPaidAmount() {
        return totalUnPaidAmount;
    }

    /**
     * 设置totalUnPaidAmount
     * 
     * @param totalUnPaidAmount
     *            对totalUnPaidAmount进行赋值
     */
    public void setTotalUnPaidAmount(AmountInfo totalUnPaidAmount) {
        this.totalUnPaidAmount = totalUnPaidAmount;
    }

    /**
     * 获取canRepay
     * 
     * @return 返回 canRepay
     */
    public boolean isCanRepay() {
        // canRepay is false until set, so a freshly built instance reports that repayment is not
        // allowed.
        return canRepay;
    }

    /**
     * 设置canRepay
     * 
     * @param canRepay
     *            对canRepay进行赋值
     */
    public void setCanRepay(boolean canRepay) {
        this.canRepay = canRepay;
    }

    /**
     * 获取bizNo
     * 
     * @return 返回 bizNo
     */
    public String getBizNo() {
        return bizNo;
    }

    /**
     * 设置bizNo
     * 
     * @param bizNo
     *            对bizNo进行赋值
     */
    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

}
