/*
 * Reverses the stored host encoding in two steps: DES decryption with the download-hosts key, then
 * AddressDecoder.decode.
 */
package com.solnorix.commons.utils;

import com.solnorix.commons.encypt.DESKeyInfoManager;
import com.solnorix.commons.encypt.DESUtils;

public class HostDecryptor {

    public static String decryptHost(String address) {
        String decryValue;
        try {
            address = DESUtils.doDecrypt(address, DESKeyInfoManager.getInstance().getDownloadHostsKey());
            LogUtils.debug("Utils", "decrypt-->" + address);
            decryValue = AddressDecoder.decode(address);
        } catch (Exception e) {
            // If decryption succeeds but decoding throws, the already decrypted text is returned,
            // not the original input.
            decryValue = address;
            e.printStackTrace();
        }
        return decryValue;
    }
}
