/*
 * Parcelable trade record holding the parties, status, voucher number, three AmountInfo amounts,
 * submit and paid times, bank and card data, a memo and a benefit id. writeToParcel and
 * CREATOR.createFromParcel write and read the fields in one fixed order, so any new field must be
 * added at the same position in both. equals identifies a trade by voucher number plus trade type,
 * which TradeListInfo uses to drop duplicates; without a voucher number it falls back to identity.
 */
package com.dorreto.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易详情信息
 *
 */
public class TradeInfo implements Parcelable {
	/**
	 * All string fields start null, and setters store values without checks.
	 */
	private String tradeType; // 交易类型
	private String buyerId; // 买方ID
	private String buyerName; // 买方名称
	private String sellerId; // 卖方ID
	private String sellerName; // 卖方名称
	private String status; // 状态
	private String tradeVoucherNo; // 流水号
	/**
	 * The three AmountInfo fields are parcelled as nested values and may be null.
	 */
	private AmountInfo payAmount;// 支出金额
	private AmountInfo tradeAmount;// 交易金额
	private AmountInfo fee;// 交易手续费
	/**
	 * Both times are kept as raw long values and parcelled with writeLong; this class does no
	 * conversion.
	 */
	private long gmtPaid; // 交易完成时间
	private long gmtSubmit; //交易提交时间
	private String bankCode; // 银行编码
	private String bankName; // 银行名称
	private String bankLineNo; // 支行号
	private String accountNo; // 账号
	private String city; // 归属地
	/**
	 * Parcelled as a single byte, 1 for true and 0 for false.
	 */
	private boolean isPay; // 账户类型（对公和对私）
	private String cardType;// 卡类型
	private String cardNo;// 银行卡号
    private String tradeMemo;// 收支
	private String benefitId;//  权益ID

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTradeVoucherNo() {
		return tradeVoucherNo;
	}

	public void setTradeVoucherNo(String tradeVoucherNo) {
		this.tradeVoucherNo = tradeVoucherNo;
	}

	public AmountInfo getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(AmountInfo payAmount) {
		this.payAmount = payAmount;
	}

	public AmountInfo getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(AmountInfo tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public AmountInfo getFee() {
		return fee;
	}

	public void setFee(AmountInfo fee) {
		this.fee = fee;
	}

	public long getGmtPaid() {
		return gmtPaid;
	}

	public void setGmtPaid(long gmtPaid) {
		this.gmtPaid = gmtPaid;
	}

    public long getGmtSubmit() {
        return gmtSubmit;
    }

    public void setGmtSubmit(long gmtSubmit) {
        this.gmtSubmit = gmtSubmit;
    }

    public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankLineNo() {
		return bankLineNo;
	}

	public void setBankLineNo(String bankLineNo) {
		this.bankLineNo = bankLineNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isPay() {
		return isPay;
	}

	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

    public String getTradeMemo() {
        return tradeMemo;
    }

    public void setTradeMemo(String tradeMemo) {
        this.tradeMemo = tradeMemo;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tradeType);
		dest.writeString(buyerId);
		dest.writeString(buyerName);
		dest.writeString(sellerId);
		dest.writeString(sellerName);
		dest.writeString(status);
		dest.writeString(tradeVoucherNo);
		// writeValue records a type tag and the AmountInfo class before its data, and writes only
		// a null tag when the field is null.
		dest.writeValue(payAmount);
		dest.writeValue(tradeAmount);
		dest.writeValue(fee);
		dest.writeLong(gmtPaid);
		dest.writeLong(gmtSubmit);
		dest.writeString(bankCode);
		dest.writeString(bankName);
		dest.writeString(bankLineNo);
		dest.writeString(accountNo);
		dest.writeString(city);
		dest.writeByte((byte) (isPay ? 1 : 0));
		dest.writeString(cardType);
		dest.writeString(cardNo);
        dest.writeString(tradeMemo);
		// Written last and read last; toString leaves this field out.
		dest.writeString(benefitId);
	}

	/**
	 * Android finds this static CREATOR by name when unparcelling TradeInfo, including through
	 * readValue or readParcelable.
	 */
	public static Parcelable.Creator<TradeInfo> CREATOR = new Parcelable.Creator<TradeInfo>() {

		@Override
		public TradeInfo createFromParcel(Parcel source) {
			// Fields are assigned directly, bypassing the setters, in the same order writeToParcel
			// wrote them.
			TradeInfo mTradeInfo = new TradeInfo();
			mTradeInfo.tradeType = source.readString();
			mTradeInfo.buyerId = source.readString();
			mTradeInfo.buyerName = source.readString();
			mTradeInfo.sellerId = source.readString();
			mTradeInfo.sellerName = source.readString();
			mTradeInfo.status = source.readString();
			mTradeInfo.tradeVoucherNo = source.readString();
			// AmountInfo's class loader lets readValue find the AmountInfo CREATOR; a null written
			// earlier comes back as null, not as an empty AmountInfo.
			mTradeInfo.payAmount = (AmountInfo) source.readValue(AmountInfo.class.getClassLoader());
			mTradeInfo.tradeAmount = (AmountInfo) source.readValue(AmountInfo.class.getClassLoader());
			mTradeInfo.fee = (AmountInfo) source.readValue(AmountInfo.class.getClassLoader());
			mTradeInfo.gmtPaid = source.readLong();
			mTradeInfo.gmtSubmit = source.readLong();
			mTradeInfo.bankCode = source.readString();
			mTradeInfo.bankName = source.readString();
			mTradeInfo.bankLineNo = source.readString();
			mTradeInfo.accountNo = source.readString();
			mTradeInfo.city = source.readString();
			// Any non-zero byte reads as true.
			mTradeInfo.isPay = source.readByte() != 0;
			mTradeInfo.cardType = source.readString();
			mTradeInfo.cardNo = source.readString();
            mTradeInfo.tradeMemo = source.readString();
			mTradeInfo.benefitId = source.readString();
			return mTradeInfo;
		}

		@Override
		public TradeInfo[] newArray(int size) {
			return new TradeInfo[size];
		}
	};

	@Override
	public boolean equals(Object o) {

		if (tradeVoucherNo == null || !(o instanceof TradeInfo) ||
				((TradeInfo) o).tradeVoucherNo == null)
			return super.equals(o);
		return (tradeType == null ? ((TradeInfo) o).tradeType == null : tradeType.equals(((TradeInfo) o).tradeType))
				&& tradeVoucherNo.equals(((TradeInfo) o).tradeVoucherNo);
	}

	/**
	 * Prints fields for display or logs, including card and account numbers, but not benefitId.
	 */
	@Override
	public String toString() {
		return "TradeInfo [tradeType=" + tradeType + ", buyerId=" + buyerId
				+ ", buyerName=" + buyerName + ", sellerId=" + sellerId
				+ ", sellerName=" + sellerName + ", status=" + status
				+ ", tradeVoucherNo=" + tradeVoucherNo + ", payAmount="
				+ payAmount + ", tradeAmount=" + tradeAmount + ", fee=" + fee
				+ ", gmtPaid=" + gmtPaid + ", gmtSubmit=" + gmtSubmit + ", bankCode=" + bankCode
				+ ", bankName=" + bankName + ", bankLineNo=" + bankLineNo
				+ ", accountNo=" + accountNo + ", city=" + city + ", isPay="
				+ isPay + ", cardType=" + cardType + ", cardNo=" + cardNo 
                + ", tradeMemo=" + tradeMemo + "]";
	}

	public String getBenefitId() {
		return benefitId;
	}

	public void setBenefitId(String benefitId) {
		this.benefitId = benefitId;
	}
}
