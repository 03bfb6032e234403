/*
 * Returns the tapped tip to the caller. It looks up the Tip at the clicked position in the
 * activity's adapter, puts it in the result intent under "tip" with RESULT_OK, and finishes the
 * activity.
 */
package com.beltetia.wllocation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.help.Tip;

class KeywordTipClickListener implements AdapterView.OnItemClickListener {

    final WLKeywordInputActivity activity;

    KeywordTipClickListener(WLKeywordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final Tip tip = activity.tipAdapter.getTip(position);
        final Intent intent = new Intent();
        intent.putExtra("tip", tip);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
