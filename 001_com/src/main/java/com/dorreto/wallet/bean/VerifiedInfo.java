/*
 * Holds real-name verification input and checks it before submission: name, ID number, validity
 * start date or type, tokens and the two ID photos. checkInfo stops at the first problem, shows
 * its message as a toast and returns false.
 */
package com.dorreto.wallet.bean;

import android.content.Context;
import android.widget.Toast;

import com.dorreto.wallet.R;
import com.solnorix.commons.utils.IdCardValidator;
import com.solnorix.commons.utils.RegexUtils;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class VerifiedInfo {

    public String timeType;
    public String startDate;
    public String realName;
    public String certification;
    private String token;
    private String third_party_token;
    // 身份证人像面的图片
    public File frontFile;
    // 身份证国徽面的图片
    public File backFile;

    public VerifiedInfo(String token, String third_party_token) {
        this.token = token;
        this.third_party_token = third_party_token;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThird_party_token() {
        return third_party_token;
    }

    public void setThird_party_token(String third_party_token) {
        this.third_party_token = third_party_token;
    }

    /**
     * Checks run in order: name, name format, ID number, ID format, validity, front photo, back
     * photo; only the first failure is reported. Toasts need a thread with a Looper, normally the
     * main thread.
     */
    public boolean checkInfo(Context context) {
        boolean isSuccess;
        if (isEmpty(realName))
            showToast(context, R.string.promt_realname_empty);
        else if (!RegexUtils.isChineseName(realName))
            showToast(context, R.string.promt_realname_format_error);
        else if (isEmpty(certification)) {
            showToast(context, R.string.promt_idcard_empty);
        } else if (!IdCardValidator.check(certification)) {
            showToast(context, R.string.promt_idcard_format_error);
        } else if (isEmpty(startDate) && isEmpty(timeType)) {
            showToast(context, R.string.promt_expriration_date_empty);
        } else if (frontFile == null) {
            showToast(context, R.string.hold_promt_idcard_photo_empty);
        } else if (backFile == null) {
            showToast(context, R.string.promt_idcard_photo_empty);
        } else {
            isSuccess = true;
            return isSuccess;
        }
        return false;
    }

    /**
     * StringUtils.isBlank counts null, empty and whitespace-only text as empty.
     */
    private boolean isEmpty(String content) {
        return StringUtils.isBlank(content);
    }

    private void showToast(Context context, int mesResId) {
        Toast.makeText(context, mesResId, Toast.LENGTH_SHORT).show();
    }

}
