/*
 * Routes clicks on the title bar's title container to the owner's OnTitleClickListener, read on
 * each click.
 */
package com.solnorix.commons.widget.titlebar;

import android.view.View;

class TitleClickAdapter implements View.OnClickListener {
    final BaseTitleBarWidget owner;

    TitleClickAdapter(BaseTitleBarWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped.
        if (null != owner.titleClickListener) {
            owner.titleClickListener.onTitleClick(v);
        }
    }
}
