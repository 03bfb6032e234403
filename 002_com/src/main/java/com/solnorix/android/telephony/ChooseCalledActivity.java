/*
 * Full-screen picker for the number to dial on a net call. MultiNetCallRequest starts it with
 * itself as an extra; the screen lists that request's phones with the first highlighted, shows the
 * user's default caller number, and on creation runs VoipPriceTask with the sub source type name.
 * Same-package listener classes that get this activity handle clicks on the list, call, cancel,
 * change-caller, agreement box and protocol text, and several fields are package-private so those
 * classes can reach them. showNotes displays an HTML note in a dialog.
 */
package com.solnorix.android.telephony;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.adapter.GenericListAdapter;
import com.solnorix.android.bean.Phone;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.manager.BaseMenuActivity;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseCalledActivity extends BaseMenuActivity {

    private ListView listView;
    private Button changeCallerButton;
    private Button cancelButton;

    CalledNumberAdapter adapter;

    Button callButton;
    TextView tipView;
    TextView callerView;
    private TextView protocolView;
    private CheckBox agreeCheckBox;

    /**
     * Index of the chosen number; it starts at 0, matching the adapter's initial highlight of the
     * first row.
     */
    int selectedIndex;

    /**
     * The request this screen was started with; its phone list feeds the adapter.
     */
    MultiNetCallRequest request;

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        changeCallerButton = (Button) findViewById(R.id.changeDefaultCaller);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        callButton = (Button) findViewById(R.id.callButton);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        callerView = (TextView) findViewById(R.id.caller);
        tipView = (TextView) findViewById(R.id.tv_tip);
        protocolView = (TextView) findViewById(R.id.protocol);

        adapter = new CalledNumberAdapter(this);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        // The activity must be started with a MultiNetCallRequest under this key; without it the
        // next line throws NullPointerException, and any other type fails the cast.
        request = (MultiNetCallRequest) intent.getSerializableExtra("extra_key_call_request");
        ArrayList<Phone> stringArrayList = request.phoneNumberList;
        adapter.setItems(stringArrayList);
        // Shows the caller number stored in UserCache; MultiNetCallRequest opens this screen only
        // when that value is non-empty.
        callerView.setText(UserCache.getDefaultCaller());
    }

    private void bindListeners() {
        agreeCheckBox.setOnCheckedChangeListener(new CalledCheckChangeListener(this));
        protocolView.setOnClickListener(new CalledFetchClickListener(this));
        changeCallerButton.setOnClickListener(new PhoneNumberPickerListener(this));
        callButton.setOnClickListener(new CalledConfirmClickListener(this));
        listView.setOnItemClickListener(new CalledItemClickListener(this));
        cancelButton.setOnClickListener(new CalledCloseListener(this));
    }
    //#--------------------------------------------------------------------------
    //#		Instance Methods.
    //#--------------------------------------------------------------------------

    final void showNotes(String contentString) {
        // Builds a themed dialog from the call_notes layout. The text is parsed as HTML, so tags
        // in contentString render as formatting, and the OK button gets a listener that holds both
        // this activity and the dialog.
        Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.call_notes, null);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.contentTextView);
        contentTextView.setText(Html.fromHtml(contentString));
        Button okButton = (Button) contentView.findViewById(R.id.okButton);
        okButton.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setContentView(contentView);
        dialog.show();
    }

    private void loadSourceType() {
        Map<String, Object> params = new HashMap<String, Object>();
        // This extra is the sub source type's toString, set by MultiNetCallRequest.makeCall; it is
        // sent under the sourceType parameter.
        String sourceTypeName = getIntent().getStringExtra("extra_key_source_type");
        params.put("sourceType", sourceTypeName);
        // The activity is passed as both constructor arguments of the task.
        VoipPriceTask loadSourceTypeTask = new VoipPriceTask(this, this);
        loadSourceTypeTask.execute(new RequestParams2(params));
    }

    /**
     * Views are found before listeners are bound, and the task starts last, after the screen is
     * set up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_called);
        initViews();
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        bindListeners();
        loadSourceType();
    }

    //#--------------------------------------------------------------------------
    //#		Inner classes.
    //#--------------------------------------------------------------------------

    public static class CalledNumberAdapter extends GenericListAdapter<Phone> {

        /**
         * Row drawn as selected; it defaults to 0, so the first number stays highlighted until
         * setSelectedPosition is called.
         */
        private int selectedPosition;

        public CalledNumberAdapter(Context context) {
            super(context);
        }

        /**
         * notifyDataSetChanged redraws the rows so the highlight moves at once.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        /**
         * Reuses convertView through a ViewHolder tag to avoid repeated findViewById calls. Both
         * branches set the icon visibility, background and text colour, because a recycled row
         * keeps whatever its previous position left. Example: after position 2 is selected, a row
         * first drawn for position 0 and reused for position 3 is reset to the plain look.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.selected_called_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.numberView = (TextView) convertView.findViewById(R.id.tel);
                viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Phone number = items.get(position);
            viewHolder.numberView.setText(number.getNumber());
            if (position == selectedPosition) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                viewHolder.numberView.setTextColor(Color.parseColor(
                        "#ff6600" // Orange.
                ));
            } else {
                viewHolder.selectedIcon.setVisibility(View.GONE);
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.numberView.setTextColor(Color.parseColor("#333333"));
            }
            return convertView;
        }

        //#--------------------------------------------------------------------------
        //#		Inner classes.
        //#--------------------------------------------------------------------------

        static class ViewHolder {
            private TextView numberView;
            private ImageView selectedIcon;
        }
    }
}
