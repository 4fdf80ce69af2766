/*
 * Computes the MD5 digest of a string and returns it as lowercase hex.
 */
package com.lz.public_library.utils;

import java.security.MessageDigest;

public class Md5Util {

    public static String MD5(String str) { // md5摘要(不可逆，无法通过解码获取明码)
        MessageDigest md5 = null;
        try {
            // If the MD5 algorithm can't be obtained, an empty string is returned instead of
            // throwing.
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        // Each char is narrowed to a byte that keeps only its low 8 bits, so "A" (0x41) becomes
        // byte 0x41 and characters above 0xFF lose their high bits.
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints as
            // ff.
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads single-digit values so every byte gives two hex digits, turning 10 into "0a";
            // the 16-byte digest therefore always yields 32 characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
