/*
 * Holds the result of a voucher operation: an int status and two voucher ids, set and read through
 * plain accessors with no checks.
 */
package com.dorreto.paysdk.bean;

public class VoucherResultInfo {
    /**
     * Reads 0 when never set.
     */
    private int status;
    private String voucherid;
    private String payVoucherid;

    public int getStatus() {
        return status; 
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getVoucherid() {
        return voucherid;
    }
    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }
    public String getPayVoucherid() {
        return payVoucherid;
    }
    public void setPayVoucherid(String payVoucherid) {
        this.payVoucherid = payVoucherid;
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}
