/*
 * Reads the signing certificates of an installed package and turns the app's own certificates into
 * lowercase MD5 hex strings, one per certificate, in the order the package manager returns them. A
 * null result marks a missing context, package or signature list.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureUtils {
    /**
     * Returns 32 lowercase hex characters, or null if MD5 hashing fails.
     */
    private static String toMd5Hex(byte[] bytes) {
        String str = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(bytes);

            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte digestByte = md[i];
                // Each digest byte gives two characters, high nibble first. For the byte 0xA3
                // (-93), sign extension makes 0xFFFFFFA3; then >>> 4 and & 0xf leave 0xA, so the
                // pair is "a3".
                buf[k++] = hexDigits[digestByte >>> 4 & 0xf];
                buf[k++] = hexDigits[digestByte & 0xf];
            }
            str = new String(buf);
            return str;
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Get the X.509 certificates used to sign the requested application
     * package, or null if the package could not be found.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        Signature[] ret = null;
        if (packageName == null || packageName.length() == 0) {
            return ret;
        }
        PackageInfo pkgInfo = null;
        PackageManager pm = context.getPackageManager();

        try {
            // GET_SIGNATURES fills pkgInfo.signatures; an unknown package name returns null
            // instead of throwing.
            pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return ret;
        }

        if (pkgInfo == null) {
            return ret;
        }

        ret = pkgInfo.signatures;

        return ret;
    }

    /**
     * Get the MD5 hashes of the signatures of the context's own package
     */
    public static String[] getSignatureHashes(Context context) {
        String info[] = null;
        if (context == null) {
            return info;
        }

        Signature[] signatureArray = getSignatures(context, context.getPackageName());
        if (signatureArray == null || signatureArray.length == 0) {
            return info;
        }

        int numCertificates = signatureArray.length;
        info = new String[numCertificates];
        for (int i = 0; i < numCertificates; i++) {
            Signature sig = signatureArray[i];
            // Hashes the certificate's encoded bytes; an entry is null if hashing fails.
            info[i] = toMd5Hex(sig.toByteArray());
        }
        return info;
    }
}
