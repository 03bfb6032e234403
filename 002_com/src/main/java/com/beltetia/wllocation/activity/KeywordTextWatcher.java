/*
 * Turns each text change in the keyword field into an AMap input-tips request. Empty or
 * whitespace-only text clears the tip list; any other text shows the progress bar and asks for
 * tips for the activity's city. Results arrive asynchronously in KeywordTipsResultListener, which
 * fills the activity's tip adapter and hides the progress bar.
 */
package com.beltetia.wllocation.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

class KeywordTextWatcher implements TextWatcher {

    final WLKeywordInputActivity activity;

    KeywordTextWatcher(WLKeywordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String newText = s.toString().trim();

        // A new Inputtips client is built on every change, even when the text is empty and no
        // request is sent.
        final Inputtips inputTips = new Inputtips(activity, new KeywordTipsResultListener(this));
        if (TextUtils.isEmpty(newText)) {
            activity.tipAdapter.clear();
        } else {
            try {
                // A null city becomes an empty string before it is passed as the second argument.
                if (activity.city == null)
                    activity.city = "";

                activity.progressBar.setVisibility(View.VISIBLE);
                inputTips.requestInputtips(newText, activity.city);// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
