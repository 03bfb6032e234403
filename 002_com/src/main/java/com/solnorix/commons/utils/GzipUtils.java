/*
 * Gzip-compresses a string's UTF-8 bytes in memory, returning null for null or empty input or when
 * writing fails.
 */
package com.solnorix.commons.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] compress(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("utf-8"));
            // Closing before toByteArray writes the gzip trailer. Setting the stream to null
            // afterwards keeps the finally block from closing it a second time.
            gzip.close();
            gzip = null;
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
