/*
 * Converts between raw bytes and Base64 text by copying data through Base64OutputStream when
 * encoding and Base64InputStream when decoding. The byte-array overloads wrap the input in memory
 * streams, delegate to the stream overloads, return the collected output, and turn any IOException
 * into a RuntimeException.
 */
package com.syvilio.tabscan.util.rsa;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64 {
    public static byte[] encode(byte[] in) {
        return encode(in, 0);
    }

    /**
     * flags is passed unchanged to Base64OutputStream; the one-argument overload uses 0.
     */
    public static byte[] encode(byte[] in, int flags) {
        ByteArrayInputStream bais = new ByteArrayInputStream(in);
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        try {
            encode(bais, baos, flags);
        } catch (IOException uee) {
            // This should never propagate
            throw new RuntimeException("Unexpected I/O error", uee);
        } finally {
            try {
                bais.close();
            } catch (Throwable ignored) {}
            try{
                baos.close();
            } catch (Throwable ignored) {}
        }
        return baos.toByteArray();
    }

    public static byte[] decode(byte[] in) {
        ByteArrayInputStream bais = new ByteArrayInputStream(in);
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        try {
            decode(bais, baos);
        } catch (IOException uee) {
            // This should never propagate
            throw new RuntimeException("Unexpected I/O error", uee);
        } finally {
            try {
                bais.close();
            } catch (Throwable ignored) {}
            try{
                baos.close();
            } catch (Throwable ignored) {}
        }
        return baos.toByteArray();
    }

    public static void encode(InputStream is, OutputStream os, int flags) throws IOException {
        Base64OutputStream b64os = new Base64OutputStream(os, flags);
        copy(is, b64os);
        // Called once, after the whole input has been copied through the encoder.
        b64os.commit();
    }
    public static void decode(InputStream is, OutputStream os) throws IOException {
        Base64InputStream b64base = new Base64InputStream(is);
        copy(b64base, os);
    }

    /**
     * Moves data in chunks of up to 1024 bytes until read returns -1; a 2500-byte input takes
     * three writes of 1024, 1024 and 452 bytes.
     */
    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] copyBuff = new byte[1024];
        while (true) {
            int read = is.read(copyBuff);
            if (read == -1) {
                break;
            }
            os.write(copyBuff, 0, read);
        }
    }
}
