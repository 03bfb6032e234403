/*
 * Parcelable money value carrying an amount, a currency, a cent value and a cent factor.
 * writeToParcel and CREATOR must keep the same field order. BigDecimal fields travel as strings,
 * so a null amount or cent comes back as zero after a round trip.
 */
package com.dorreto.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额
 */
public class AmountInfo implements Parcelable {

	private BigDecimal amount;// 金额
	private String currency;// 币种
	private BigDecimal cent;   // 支付分.服务于老代码
    private int centFactor;   // 分和元的计算系数
	public AmountInfo() {
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Rounds half up to two places, e.g. 1.005 becomes "1.01" and 3 becomes "3.00"; amount must be
	 * set first.
	 */
	public String getAmountToString() {
		java.math.BigDecimal rounded = amount.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
		return rounded.toString();
	}

    public BigDecimal getAmount() {
        return amount;
    }

	public BigDecimal getCent() {
		return cent;
	}
	public void setCent(BigDecimal cent) {
		this.cent = cent;
	}
	
	public int getCentFactor() {
		return centFactor;
	}
	public void setCentFactor(int centFactor) {
		this.centFactor = centFactor;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Null becomes an empty string, which the creator turns back into zero.
	 */
	private String getBigDecimalString(BigDecimal bd) {
		return bd == null ? "" : bd.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getBigDecimalString(amount));
		dest.writeString(currency);
		dest.writeString(getBigDecimalString(cent));
		dest.writeInt(centFactor);
	}

	public static Parcelable.Creator<AmountInfo> CREATOR = new Parcelable.Creator<AmountInfo>() {

		// Empty or null text gives zero; any other non-numeric text makes the BigDecimal
		// constructor throw NumberFormatException.
		private BigDecimal stringToBigDecimal(String s) {
			return TextUtils.isEmpty(s) ? new BigDecimal("0"): new BigDecimal(s);
		}
		public AmountInfo createFromParcel(Parcel source) {
			AmountInfo mAmountInfo = new AmountInfo();
			mAmountInfo.amount = stringToBigDecimal(source.readString());
			mAmountInfo.currency = source.readString();	
			mAmountInfo.cent = stringToBigDecimal(source.readString());
			mAmountInfo.centFactor = source.readInt();
			return mAmountInfo;
		}

		public AmountInfo[] newArray(int size) {
			return new AmountInfo[size];
		}
	};

}
