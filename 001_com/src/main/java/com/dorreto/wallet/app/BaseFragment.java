package com.dorreto.wallet.app;

import com.dorreto.ofa.app.VFinFragment;

/**
 * 钱包 Fragment 基类，内容视图、加载框和提示都由 VFinFragment 提供
 */
public abstract class BaseFragment extends VFinFragment {

}
