package com.solnorix.commons.resources;

import com.solnorix.commons.R;

/**
 * 辅助类，对外提供资源 id
 */
public final class ResourceIds {
    /**
     * Re-exports these string-array ids so code outside this module can use them through one
     * class.
     */
    public static final class Telephony {
        public static final int
                telephony_camch = R.array.telephony_camch,
                telephony_camcm = R.array.telephony_camcm,
                telephony_cammv = R.array.telephony_cammv,
                telephony_camov = R.array.telephony_camov,
                telephony_camvm = R.array.telephony_camvm,
                telephony_damch = R.array.telephony_damch,
                telephony_damcm = R.array.telephony_damcm,
                telephony_sah = R.array.telephony_sah,
                telephony_sal = R.array.telephony_sal,
                telephony_sammv = R.array.telephony_sammv;
    }
}
