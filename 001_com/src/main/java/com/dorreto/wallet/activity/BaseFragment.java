/*
 * Base fragment that fixes the order of view creation. The subclass builds its layout, the loading
 * dialog is then created, and the subclass's initWidget runs last with the new view. Toast helpers
 * accept a string or a resource id and silently skip empty messages. The loading dialog helpers
 * work only after onCreateView has run, because the dialog is created there.
 */
package com.dorreto.wallet.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorreto.ofa.ui.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    private Dialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateLayout(inflater);
        // Created before initWidget so subclasses can already show the dialog from there.
        // Subclasses can override obtainLoaingDialog to supply a different dialog.
        mLoadingDialog = obtainLoaingDialog();
        initWidget(view);
        return view;
    }

    public abstract View onCreateLayout(LayoutInflater inflater);

    public abstract void initWidget(View view);

    public void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showShortToast(int resId) {
        showShortToast(getActivity().getString(resId));
    }

    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showLongToast(int resId) {
        showLongToast(getActivity().getString(resId));
    }

    public void showToast(String message, int duration) {
        // Null and empty messages are dropped instead of showing an empty toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(getActivity(), message, duration).show();
    }

    public void showLoadingDialog() {
        // mLoadingDialog is set in onCreateView, so calling this earlier fails.
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    public Dialog getLoadingDialog() {
        return mLoadingDialog;
    }

    public Dialog obtainLoaingDialog() {
        return new LoadingDialog(getActivity());
    }
}
