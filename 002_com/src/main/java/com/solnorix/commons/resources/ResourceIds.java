package com.solnorix.commons.resources;

import com.solnorix.merchant.R;

/**
 * 辅助类，对外提供资源 id
 */
public final class ResourceIds {
    /**
     * Re-exports these string ids so code outside this module can use them through one
     * class.
     */
    public static final class Telephony {
        public static final int
                telephony_camch = R.string.telephony_camch,
                telephony_camcm = R.string.telephony_camcm,
                telephony_cammv = R.string.telephony_cammv,
                telephony_camov = R.string.telephony_camov,
                telephony_camvm = R.string.telephony_camvm,
                telephony_damch = R.string.telephony_damch,
                telephony_damcm = R.string.telephony_damcm,
                telephony_sah = R.string.telephony_sah,
                telephony_sal = R.string.telephony_sal,
                telephony_sammv = R.string.telephony_sammv;
    }
}
