/*
 * Wraps the Base64-related conversions used by the RSA code: decode feeds the string's bytes to
 * Base64.decode, while encode streams the string's low bytes through a Base64DecodingTransfer.
 */
package com.syvilio.tabscan.util.rsa;

import stub.codec.Base64DecodingTransfer;
import stub.codec.StreamTransfer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {
    /**
     * Base64 解码
     */
    public static byte[] decode(String s) {
        return Base64.decode(s.getBytes());
    }

    /**
     * 将字符串的低字节经 StreamTransfer 转换后返回, 字符串为 null 时返回 null
     */
    public static byte[] encode(String s) throws IOException {
        byte[] bytes = null;
        StreamTransfer streamTransfer = new Base64DecodingTransfer();
        if (s != null) {
            byte[] in = new byte[s.length()];
            // This String.getBytes overload keeps only the low eight bits of each char, so the
            // array holds exactly one byte per character.
            s.getBytes(0, s.length(), in, 0);
            ByteArrayInputStream is = new ByteArrayInputStream(in);
            ByteArrayOutputStream baoutputStream = new ByteArrayOutputStream();
            streamTransfer.transfer(is, baoutputStream);
            bytes = baoutputStream.toByteArray();
        }
        //返回处理结果字节数组
        return bytes;
    }
}
