/*
 * Holds a CardInfo list that starts empty and has no setter; callers change it through the
 * returned list.
 */
package com.dorreto.paysdk.bean;

import java.util.ArrayList;

public class BankCardList {

    private ArrayList<CardInfo> bankCardList = new ArrayList<CardInfo>();

    public BankCardList() {
    }

    public ArrayList<CardInfo> getBankCardList() {
        return bankCardList;
    }
}
