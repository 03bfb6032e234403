/*
 * Call request for the local line. makeCall shows a dialog that lists each number and builds its
 * choice listener with this request and the activity. selectNumberAndCall opens the phone's dialer
 * for the number at a given index.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solnorix.android.bean.Phone;
import com.solnorix.merchant.R;

import java.util.ArrayList;

/**
 * Encapsulate the local call request.
 */
public class LocalCallRequest extends BaseCallRequest {

    public ArrayList<Phone> phoneNumberList;

    /**
     * Uses ACTION_DIAL, so the dialer opens with the number filled in and the user still confirms
     * the call; whichOne must be a valid index into phoneNumberList.
     */
    final void selectNumberAndCall(int whichOne,
                                   Activity context) {
        String number = this.phoneNumberList.get(whichOne).getNumber();
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

    @Override public void makeCall(final Activity context) {
        // A null or empty list shows no dialog.
        if (phoneNumberList == null || phoneNumberList.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择拨打电话");
        // Dialog items follow list order, so item i is phoneNumberList index i.
        String[] numbers = new String[phoneNumberList.size()];
        for (int i = 0; i < phoneNumberList.size(); i++) {
            numbers[i] = phoneNumberList.get(i).getNumber();
        }
        DialogInterface.OnClickListener listener = new LocalCallChoiceListener(this, context);
        builder.setItems(numbers, listener);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

}
