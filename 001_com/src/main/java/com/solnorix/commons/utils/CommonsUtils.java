/*
 * Strips all whitespace, including line breaks, from a string and then deletes three fixed
 * two-character sequences.
 */
package com.solnorix.commons.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonsUtils {

	/**
	 * 去除所有的空格和回车
	 */
    public static String replaceBlank(String str) {  
        // Null input returns the empty string, not null; for example " a b\n" becomes "ab".
        String dest = "";
        if (str!=null) {  
             Pattern p = Pattern.compile("\\s*");
             Matcher m = p.matcher(str);
             dest = m.replaceAll("");
             
             //去除特殊字符
             dest = dest.replaceAll("\u0787\u0787", "");
             dest = dest.replaceAll("\u0793\u0787", "");
             dest = dest.replaceAll("\u0633\u06cc", "");
        }  
        return dest;  
    } 
}
