/*
 * Turns backslash-u escapes with four hex digits into the characters they encode and copies all
 * other characters unchanged.
 */
package com.lz.public_library.utils;

import android.text.TextUtils;

/**
 * unicode 转义 (\\uXXXX) 转成文字
 */
public class UnicodeUtil {

    public static String unicodeToString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\' && i + 5 < str.length() && (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U')) {
                String hex = str.substring(i + 2, i + 6);
                try {
                    sb.append((char) Integer.parseInt(hex, 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    //不是合法的转义, 原样保留
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
