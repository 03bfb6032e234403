/*
 * Receives input-tip results for the keyword screen through the text watcher's activity reference.
 * Only rCode 0 replaces the adapter's tips and scrolls the list to the top; the progress bar is
 * hidden whatever the outcome.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

class KeywordTipsResultListener implements Inputtips.InputtipsListener {

    final KeywordTextWatcher watcher;

    KeywordTipsResultListener(KeywordTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        if (rCode == 0) {// 正确返回
            watcher.activity.tipAdapter.setTips(tips);
            watcher.activity.listView.setSelection(0);
        }
        watcher.activity.progressBar.setVisibility(View.GONE);
    }
}
