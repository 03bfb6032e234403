/*
 * Lets the user pick an ID document type from a fixed list and returns the choice to the caller.
 * The list is built in onCreate and handed to an inner BaseAdapter, which renders each type's
 * message in a reused row view. A row tap sets RESULT_OK with the type's code under "certTypeCode"
 * and then plays the animated finish. Back finishes with the reverse transition and sets no
 * result.
 */
package com.dorreto.paysdk.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.activity.EngineActivity;
import com.dorreto.paysdk.enums.CertType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择证件类型
 * 
 */
public class VFSelectCertActivity extends EngineActivity {

    private LayoutInflater inflater;
    private ListView lvCert;
    private CertTypeAdapter mAdapter;
    private List<CertType> listCert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.vf_sdk_select_cert_type);
        inflater = LayoutInflater.from(this);
        // Built before super.onCreate so listCert is ready if the base class runs initWidget from
        // there.
        listCert = getAvailableCertType();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        lvCert = (ListView) findViewById(R.id.list_cert);
        mAdapter = new CertTypeAdapter();
        lvCert.setAdapter(mAdapter);
        // The list is set after setAdapter, so notifyDataSetChanged is what makes the ListView
        // draw the rows.
        mAdapter.setListBankInfo(listCert);
        mAdapter.notifyDataSetChanged();
        lvCert.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes the adapter list directly; getItemId plays no part in
                // the choice.
                intent.putExtra("certTypeCode", mAdapter.getItem(position).getCode());
                setResult(RESULT_OK, intent);
                animFinish();
            }
        });
    }

    /**
     * 获取证件类型
     * @return 当前sdk支持的证件类型
     */
    private List<CertType> getAvailableCertType() {
        // Insertion order is display order: position 0 is ID_CARD and position 5 is HU_KOU_BEN.
        List<CertType> availableCertTypes = new ArrayList<CertType>();
        availableCertTypes.add(CertType.ID_CARD);
        availableCertTypes.add(CertType.HU_ZHAO);
        availableCertTypes.add(CertType.JUN_GUAN_ZHENG);
        availableCertTypes.add(CertType.SOLDIER_NO);
        availableCertTypes.add(CertType.REENTRY_PERMIT);
        availableCertTypes.add(CertType.HU_KOU_BEN);
        return availableCertTypes;
    }

    public void ActionBack(View v) {
        finish();
        overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // ActionBack finishes here, and the key is then still passed to the superclass, unlike
            // the bind-phone screen, which consumes Back.
            ActionBack(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 证件列表适配器
     */
    class CertTypeAdapter extends BaseAdapter {

        private List<CertType> listCertType = new ArrayList<CertType>();

        public void setListBankInfo(List<CertType> listCertType) {
            // Keeps the caller's list reference by plain assignment, so later changes to listCert
            // show after notifyDataSetChanged.
            this.listCertType = listCertType;
        }

        @Override
        public int getCount() {
            return listCertType.size();
        }

        @Override
        public CertType getItem(int position) {
            return listCertType.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler relies on the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when no recycled one is given. The holder stored as
            // its tag saves the findViewById lookup when the row is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.vf_sdk_list_common_item, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CertType certType = getItem(position);
            holder.tvName.setText(certType.getMessage());
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }
    }
}
