/*
 * Parcelable wrapper for a list of BankListItem. writeToParcel writes the list as one typed list,
 * and CREATOR reads it back into the empty list that a new instance starts with.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BankListInfo implements Parcelable {

	private ArrayList<BankListItem> cashierCardList = new ArrayList<BankListItem>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(cashierCardList);
	}

	public ArrayList<BankListItem> getCashierCardList() {
		return cashierCardList;
	}

	public void setCashierCardList(ArrayList<BankListItem> cashierCardList) {
		this.cashierCardList = cashierCardList;
	}

	/**
	 * This is the same object as CREATOR below; Android looks up the field named CREATOR, so that
	 * alias is what unparceling uses.
	 */
	public static Parcelable.Creator<BankListInfo> CREAOTR = new Parcelable.Creator<BankListInfo>() {
		@Override
		public BankListInfo createFromParcel(Parcel source) {
			BankListInfo info = new BankListInfo();
			source.readTypedList(info.cashierCardList, BankListItem.CREATOR);
			return info;
		}

		@Override
		public BankListInfo[] newArray(int size) {
			return new BankListInfo[size];
		}
	};

	public static final Parcelable.Creator<BankListInfo> CREATOR = CREAOTR;
}
