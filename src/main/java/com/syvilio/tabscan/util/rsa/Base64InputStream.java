/*
 * Decodes Base64 lazily: read() serves bytes from a buffer of up to three, and fill() refills it
 * from the next group of four significant characters. Once the pad or the end of input is seen,
 * eof stays set and no further group is read.
 */
package com.syvilio.tabscan.util.rsa;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Base64 text (alphabet and pad of Shared) from the wrapped stream and returns the decoded bytes.
 * White space is skipped; decoding stops at the pad character. Other characters are an error.
 */
public class Base64InputStream extends InputStream {
    private final InputStream in;
    private final int[] decoded = new int[3];
    private int decodedCount = 0;
    private int decodedPos = 0;
    private boolean eof = false;

    public Base64InputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        if (decodedPos >= decodedCount) {
            if (eof) {
                return -1;
            }
            fill();
            if (decodedCount == 0) {
                return -1;
            }
        }
        return decoded[decodedPos++];
    }

    private void fill() throws IOException {
        decodedCount = 0;
        decodedPos = 0;
        int group = 0;
        int n = 0;
        while (n < 4) {
            int c = in.read();
            if (c == -1 || c == Shared.pad) {
                eof = true;
                break;
            }
            if (Character.isWhitespace(c)) {
                continue;
            }
            int v = Shared.chars.indexOf(c);
            if (v < 0) {
                throw new IOException("Bad base64 stream: '" + (char) c + "'");
            }
            group = (group << 6) | v;
            n++;
        }
        // A single character holds only 6 bits, too few for a byte. With n characters, n-1 bytes
        // come out, so two characters give one byte and three give two.
        if (n == 1) {
            throw new IOException("Bad base64 stream: truncated group");
        }
        if (n == 0) {
            return;
        }
        // Left-aligns a short group into 24 bits. For example, two values a and b become
        // (a<<18)|(b<<12), so the first byte is taken from bits 16 to 23, as in a full group.
        group = group << (6 * (4 - n));
        int bytes = n - 1;
        for (int i = 0; i < bytes; i++) {
            decoded[i] = (group >> (16 - 8 * i)) & 0xFF;
        }
        decodedCount = bytes;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
