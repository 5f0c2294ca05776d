/*
 * Computes a file's MD5 digest as a 32-character lowercase hex string by streaming the file
 * through MessageDigest in 2 KB chunks. byteToHexString converts the 16-byte result. Any failure,
 * such as a missing file, is printed and yields an empty string.
 */
package com.syvilio.tabscan.authorization;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5Util {
    /**
     * Maps each 4-bit value to its lowercase hex character.
     */
    static char[] hexdigits =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                    'f'};

    /**
     * 获取单个文件的MD5值，失败时返回空字符串
     */
    public static String getMD5(File file) {
        FileInputStream fileInputStream = null;
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length;
            // read returns -1 at end of file, and only the length bytes actually read are fed to
            // the digest.
            while ((length = fileInputStream.read(buffer)) != -1) {
                MD5.update(buffer, 0, length);
            }
            return byteToHexString(MD5.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on both the success and the error path, and a failure to close is only printed.
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用来将16字节的摘要转换成 16 进制表示的字符
     */
    private static String byteToHexString(byte[] tmp) {
        // Sized 32 because an MD5 digest is 16 bytes and each byte becomes two characters. The
        // loop reads exactly 16 entries.
        char str[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = tmp[i];
            // The byte is sign-extended to int before the shift, so the mask keeps only the high
            // nibble. For example, byte 0xA3 (-93) gives 0xA, which is 'a', and the next line
            // gives 3, which is '3'.
            str[k++] = hexdigits[byte0 >>> 4 & 0xf];
            str[k++] = hexdigits[byte0 & 0xf];
        }
        return new String(str);
    }


}
