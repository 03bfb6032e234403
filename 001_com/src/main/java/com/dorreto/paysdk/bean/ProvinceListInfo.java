/*
 * Plain holder for two lists with no logic: both stay null until set, and the getters return the
 * same list objects that were set, so later changes a caller makes to them show through.
 */
package com.dorreto.paysdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表及提现可选的银行列表
 */
public class ProvinceListInfo {
    private List<ProvinceInfo> province;// 省份
    private ArrayList<BankInfo> bank;// 银行

    public List<ProvinceInfo> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceInfo> province) {
        this.province = province;
    }

    public ArrayList<BankInfo> getBank() {
        return bank;
    }

    public void setBank(ArrayList<BankInfo> bank) {
        this.bank = bank;
    }
}
