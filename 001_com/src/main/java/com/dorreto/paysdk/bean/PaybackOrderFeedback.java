/*
 * Holds a loan order number, loan details kept as one string, a URL and a list of payment voucher
 * ids, each with a plain getter and setter.
 */
package com.dorreto.paysdk.bean;

import java.util.ArrayList;

public class PaybackOrderFeedback {

    private String loanOrderNo;

    private String loanInfos;

    /**
     * Starts as an empty list, so getPayVoucherIds returns non-null by default; setPayVoucherIds
     * can replace it, including with null.
     */
    private ArrayList<String> payVoucherIds = new ArrayList<String>();

    public ArrayList<String> getPayVoucherIds() {
        return payVoucherIds;
    }

    public void setPayVoucherIds(ArrayList<String> payVoucherIds) {
        this.payVoucherIds = payVoucherIds;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLoanOrderNo() {
        return loanOrderNo;
    }

    public void setLoanOrderNo(String loanOrderNo) {
        this.loanOrderNo = loanOrderNo;
    }

    public String getLoanInfos() {
        return loanInfos;
    }

    public void setLoanInfos(String loanInfos) {
        this.loanInfos = loanInfos;
    }
}
