/*
 * Parcelable pair of card lists, fastCardList and tradeCardList, both starting empty.
 * writeToParcel writes the fast list and then the trade list, and createFromParcel reads into a
 * new instance's lists in that same order, so the two methods must change together.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardListInfo implements Parcelable {
	private ArrayList<CardInfo> fastCardList = new ArrayList<CardInfo>();
	private ArrayList<CardInfo> tradeCardList = new ArrayList<CardInfo>();

	public ArrayList<CardInfo> getFastCardList() {
		return fastCardList;
	}

	/**
	 * Replaces the list object. The getters return the live lists, so edits made through them
	 * change what gets parcelled.
	 */
	public void setFastCardList(ArrayList<CardInfo> fastCardList) {
		this.fastCardList = fastCardList;
	}

	public ArrayList<CardInfo> getTradeCardList() {
		return tradeCardList;
	}

	public void setTradeCardList(ArrayList<CardInfo> tradeCardList) {
		this.tradeCardList = tradeCardList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(fastCardList);
		dest.writeTypedList(tradeCardList);
	}

	/**
	 * Alias of CREATOR; Android uses the field named CREATOR, which points at this same object.
	 */
	public static Parcelable.Creator<CardListInfo> CREAOTR = new Parcelable.Creator<CardListInfo>() {
		@Override
		public CardListInfo createFromParcel(Parcel source) {
			CardListInfo info = new CardListInfo();
			source.readTypedList(info.fastCardList, CardInfo.CREATOR);
			source.readTypedList(info.tradeCardList, CardInfo.CREATOR);
			return info;
		}

		@Override
		public CardListInfo[] newArray(int size) {
			return new CardListInfo[size];
		}
	};

	public static final Parcelable.Creator<CardListInfo> CREATOR = CREAOTR;
}
