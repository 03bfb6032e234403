/*
 * Subclass of CordovaWebView that adds no behavior; each of its four constructors passes its
 * arguments straight to the matching superclass constructor.
 */
package com.dorreto.wallet.cordova;

import android.content.Context;
import android.util.AttributeSet;

import org.apache.cordova.CordovaWebView;

public class VFinCordovaWebView extends CordovaWebView {

    public VFinCordovaWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public VFinCordovaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VFinCordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFinCordovaWebView(Context context) {
        super(context);
    }

}
