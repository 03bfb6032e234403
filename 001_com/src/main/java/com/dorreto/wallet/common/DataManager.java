/*
 * Holds the logged-in user's data in a process-wide singleton and mirrors most of it to
 * VFPreferencesUtils storage keyed by the current UID. Each getter loads its object from storage
 * on first use and caches it; each setter updates the cache and writes through to storage.
 * setUserInfo stores the UID that the other storage calls look up, and cleanup drops the caches
 * and the entries stored under that UID.
 */
package com.dorreto.wallet.common;

import android.content.Context;
import android.text.TextUtils;

import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.bean.LoanInfoList;
import com.dorreto.paysdk.bean.LoanSummary;
import com.dorreto.paysdk.utils.VFPreferencesUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.solnorix.commons.utils.ContextHolder;

public class DataManager {
	/**
	 * Created when the class loads, so getInstance only builds a new instance if this field has
	 * been set to null.
	 */
	private static DataManager INSTANCE = new DataManager();

	/**
	 * The cookies live only in memory and are never written to storage, so they are lost when the
	 * process ends.
	 */
	private String mFundCookie;

	private UserInfo userInfo; // 用户信息
	private AccountInfo accountInfo; // 我的账户信息
	private MemberDetail memberDetail; // 账户信息
	private String encryptTicket; // 普通登录token
	private String mCookie;

    private LoanInfoList mLoanInfoList;
    private LoanSummary mLoanSummary;
    private AuthInfoDetail mAuthInfoDetail;

	public static DataManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DataManager();
		}

		return INSTANCE;
	}

	private static final String mSource = "188888888888";

	public String getSource() {
		return mSource;
	}

    public AuthInfoDetail getAuthInfoDetail(Context context) {
        // While the cache is null, every call reads storage again, so if the read yields null the
        // next call repeats it; the same lazy pattern is used by the other getters.
        if (mAuthInfoDetail ==null) {
            mAuthInfoDetail = (AuthInfoDetail) VFPreferencesUtils.readObject(context, VFPreferencesUtils.getUID(context), "auth_info_detail");
        }
        return mAuthInfoDetail;
    }

    public void setAuthInfoDetail(Context context, AuthInfoDetail authInfoDetail) {
        mAuthInfoDetail = authInfoDetail;
        VFPreferencesUtils.saveObject(context, VFPreferencesUtils.getUID(context), "auth_info_detail", authInfoDetail);
    }

	public void saveCookie(Context context, String cookie) {
		// A null or empty cookie is ignored, so the previous cookie stays in place.
		if (!TextUtils.isEmpty(cookie)) {
			mCookie = cookie;
		}
	}

	public void saveFundCookie(Context context, String cookie) {
		// Only null is ignored here; an empty string does replace the stored fund cookie.
		if (cookie != null) {
			mFundCookie = cookie;
		}
	}

	public String getFundCookie() {
		return mFundCookie;
	}

	public String getCookie(Context context) {
		return mCookie;
	}

	/** 用户信息 */
	public UserInfo getUserInfo(Context context) {
		if (userInfo == null) {
			userInfo = (UserInfo) VFPreferencesUtils.readObject(context,
					VFPreferencesUtils.getUID(context), "user_info");
		}
		return userInfo;
	}

	public void setUserInfo(Context context, UserInfo userInfo) {
		this.userInfo = userInfo;
		// The UID is saved before the object, so later getUID lookups, including those in the
		// other setters, point at this user. Setters called before this one write under the
		// previous UID. A null userInfo throws NullPointerException here.
		VFPreferencesUtils.putUID(context, userInfo.getUid());
		VFPreferencesUtils.saveObject(context, userInfo.getUid(), "user_info",
				userInfo);
	}

	/** 普通登录返回的token **/
	public String getEncryptTicket(Context context) {
		// Reloads when the cached ticket is null or empty, not only when it is null; the default
		// null is returned when nothing is stored.
		if (TextUtils.isEmpty(encryptTicket)) {
			encryptTicket = VFPreferencesUtils.getString(context,
					VFPreferencesUtils.getUID(context),
					"encrypt_ticket", null);
		}
		return encryptTicket;
	}

	public void setEncryptTicket(Context context, String encryptTicket) {
		this.encryptTicket = encryptTicket;
		VFPreferencesUtils.putString(context,
				VFPreferencesUtils.getUID(context),
				"encrypt_ticket", encryptTicket);
	}

	/** 账户信息 */
	public AccountInfo getAccountInfo(Context context) {
		if (accountInfo == null) {
			accountInfo = (AccountInfo) VFPreferencesUtils.readObject(context,
					VFPreferencesUtils.getUID(context), "account_info");
		}
		return accountInfo;
	}

	public void setAccountInfo(Context context, AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
		VFPreferencesUtils.saveObject(context,
				VFPreferencesUtils.getUID(context), "account_info", accountInfo);
	}

	/** 账户详细信息 */
	public MemberDetail getMemberDetail(Context context) {
		if (memberDetail == null) {
			memberDetail = (MemberDetail) VFPreferencesUtils.readObject(context,
					VFPreferencesUtils.getUID(context),  "member_detail");
		}
		return memberDetail;
	}

	public void setMemberDetail(Context context, MemberDetail memberDetail) {
		this.memberDetail = memberDetail;
		VFPreferencesUtils.saveObject(context,
                VFPreferencesUtils.getUID(context),  "member_detail", memberDetail);
	}

	public LoanSummary getLoanSummary(Context context) {
        if (mLoanSummary == null) {
            mLoanSummary = (LoanSummary) VFPreferencesUtils.readObject(context, VFPreferencesUtils.getUID(context), "loan_summary");
        }
        return mLoanSummary;
    }

    public void setLoanSummary(Context context, LoanSummary loanSummary) {
        mLoanSummary = loanSummary;
        VFPreferencesUtils.saveObject(context, VFPreferencesUtils.getUID(context), "loan_summary", loanSummary);
    }

    public LoanInfoList getLoanInfoList(Context context) {
        if (mLoanInfoList == null) {
            mLoanInfoList = (LoanInfoList) VFPreferencesUtils.readObject(context, VFPreferencesUtils.getUID(context), "loan_info_list");
        }
        return mLoanInfoList;
    }
    
    public void setLoanInfoList(Context context, LoanInfoList loanInfoList) {
        mLoanInfoList = loanInfoList;
        VFPreferencesUtils.saveObject(context, VFPreferencesUtils.getUID(context), "loan_info_list", loanInfoList);
    }

	public void cleanup() {
		// encryptTicket and both cookies are not reset here, so they keep their in-memory values
		// after cleanup.
		userInfo = null;
		accountInfo = null;
		memberDetail = null;
		mAuthInfoDetail = null;
        mLoanSummary = null;
        mLoanInfoList = null;

		// Uses the context from ContextHolder instead of a parameter, and clears only the entries
		// stored under the UID that is current at this moment.
		Context context = ContextHolder.getContext();
		VFPreferencesUtils.clearSharePreVlaue(context,
				VFPreferencesUtils.getUID(context));
	}
}
