/*
 * Reads a whole file as GBK text, trims each line and joins the lines with no separator, returning
 * null if the file does not exist or reading fails. For example, lines "  ab " and "cd" give
 * "abcd".
 */
package com.solnorix.commons.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadTxtUtil {

    public static String getStringFromTxtFile(File file) {
        try {
            String encoding = "GBK";
            String lineTXT = null;
            String str ;
            // A missing file skips the read and falls through to return null.
            if (file.exists()) {
                try (InputStream file_txt = new FileInputStream(file)) {
                InputStreamReader read = new InputStreamReader(file_txt, encoding);
                BufferedReader bufferedReader = new BufferedReader(read);
                StringBuilder stringBuilder = new StringBuilder();
                while ((lineTXT = bufferedReader.readLine()) != null) {

                    // Line breaks are dropped here as well as the whitespace at each line's ends.
                    stringBuilder.append(lineTXT.trim());
                }
                read.close();
                str = stringBuilder.toString();
                return str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
