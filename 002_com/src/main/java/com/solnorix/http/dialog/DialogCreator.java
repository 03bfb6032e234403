package com.solnorix.http.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Creates the loading dialog a task shows while its request runs; null means no dialog.
 */
public interface DialogCreator {

    Dialog createDialog(Activity activity);
}
