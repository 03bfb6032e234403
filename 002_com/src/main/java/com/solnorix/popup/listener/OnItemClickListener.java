package com.solnorix.popup.listener;

import android.view.View;

import com.solnorix.popup.ArrowPopupWindow;

/**
 * OnItemClickListener.java
 */
public interface OnItemClickListener<T> {
    /**
     * Method invoked when one item of the popup window is clicked
     *
     * @param popupWindow popup window
     * @param view        clicked view
     * @param item        item
     * @param position    item's position in its data source
     */
    public void onItemClick(ArrowPopupWindow<T> popupWindow, View view, T item, int position);
}
