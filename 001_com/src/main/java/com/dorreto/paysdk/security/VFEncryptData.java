/*
 * Carries an encoded password and its digit count through a Parcel; it has no setters, so both
 * values stay as they were passed to the constructor.
 */
package com.dorreto.paysdk.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 安全键盘的输入结果：加密后的密文和已输入的位数，明文不保存
 */
public class VFEncryptData implements Parcelable {

	/** 密文，作为 payPassword/paypwd 提交；同样的输入得到同样的密文 */
	private String ciphertext;
	/** 已输入的位数 */
	private int length;

	public VFEncryptData(String ciphertext, int length) {
		this.ciphertext = ciphertext;
		this.length = length;
	}

	/**
	 * Reads ciphertext then length, the same order writeToParcel writes them.
	 */
	protected VFEncryptData(Parcel in) {
		ciphertext = in.readString();
		length = in.readInt();
	}

	public String getCiphertext() {
		return ciphertext;
	}

	public int getLength() {
		return length;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ciphertext);
		dest.writeInt(length);
	}

	/**
	 * Android uses this static CREATOR to rebuild instances when a Bundle or Intent holding one is
	 * read.
	 */
	public static final Creator<VFEncryptData> CREATOR = new Creator<VFEncryptData>() {
		@Override
		public VFEncryptData createFromParcel(Parcel in) {
			return new VFEncryptData(in);
		}

		@Override
		public VFEncryptData[] newArray(int size) {
			return new VFEncryptData[size];
		}
	};
}
