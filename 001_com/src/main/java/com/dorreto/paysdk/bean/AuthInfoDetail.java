/*
 * Serializable bean holding verification details: a MemberInfo, an AuthInfo for name verification,
 * a name, a verification time kept as a string, and authNo, each reached through a plain getter
 * and setter. Serializing it needs MemberInfo and AuthInfo to be Serializable whenever those
 * fields are set.
 */
package com.dorreto.paysdk.bean;

import java.io.Serializable;

/**
 * 认证详情
 * 
 */
public class AuthInfoDetail implements Serializable {

	/**
	 * 低风险认证信息
	 */
	private MemberInfo member;

	/**
	 * 姓名验证
	 */
	private AuthInfo nameVerify;

	/**
	 * 认证名称
	 */
	private String authName;

	/**
	 * 认证时间
	 */
	private String nameVerifyTime;

	private String authNo;
	
	public AuthInfoDetail() {
		super();
	}

	public MemberInfo getMember() {
		return member;
	}

	public void setMember(MemberInfo member) {
		this.member = member;
	}
	
	public AuthInfo getNameVerify() {
		return nameVerify;
	}

	public void setNameVerify(AuthInfo nameVerify) {
		this.nameVerify = nameVerify;
	}

	public String getAuthName() {
		return authName;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public String getNameVerifyTime() {
		return nameVerifyTime;
	}

	public void setNameVerifyTime(String nameVerifyTime) {
		this.nameVerifyTime = nameVerifyTime;
	}

	public String getAuthNo() {
		return authNo;
	}

	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}
}
