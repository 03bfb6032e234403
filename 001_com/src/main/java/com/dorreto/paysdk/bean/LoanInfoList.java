/*
 * Serializable holder for one list of CreditInfo records, set and returned as the same list
 * reference with no copy or null check.
 */
package com.dorreto.paysdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 还款的贷款详情信息
 */
public class LoanInfoList implements Serializable {

    public List<CreditInfo> getLoanInfoList() {
        return loanInfoList;
    }

    public void setLoanInfoList(List<CreditInfo> loanInfoList) {
        this.loanInfoList = loanInfoList;
    }

    private List<CreditInfo> loanInfoList;

}
