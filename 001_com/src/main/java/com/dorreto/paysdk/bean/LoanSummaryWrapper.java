/*
 * Wraps a single LoanSummary in one field, returned as stored and null until set.
 */
package com.dorreto.paysdk.bean;

/**
 * 借贷汇总信息
 */
public class LoanSummaryWrapper {
    public LoanSummary getLoanSummary() {
        return loanSummary;
    }

    public void setLoanSummary(LoanSummary loanSummary) {
        this.loanSummary = loanSummary;
    }

    private LoanSummary loanSummary;

}
