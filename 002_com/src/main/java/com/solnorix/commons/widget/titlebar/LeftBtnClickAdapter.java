/*
 * Routes clicks on the title bar's left container to the owner's OnBtnClickListener, read on each
 * click.
 */
package com.solnorix.commons.widget.titlebar;

import android.view.View;

class LeftBtnClickAdapter implements View.OnClickListener {
    final BaseTitleBarWidget owner;

    LeftBtnClickAdapter(BaseTitleBarWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped.
        if (null != owner.btnClickListener) {
            owner.btnClickListener.onLeftBtnClick(v);
        }
    }
}
