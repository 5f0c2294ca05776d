package com.syvilio.tabscan.util.rsa;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the Base64 text (alphabet and pad of Shared) of the bytes written to it. Input is encoded in
 * groups of 3 bytes; commit() writes the last partial group with padding. flags: line length after which a
 * CRLF is inserted (0 = one line).
 */
public class Base64OutputStream extends OutputStream {
    private final OutputStream out;
    private final int lineLength;
    private int buffer = 0;
    private int count = 0;
    private int lineCount = 0;

    public Base64OutputStream(OutputStream out, int flags) {
        this.out = out;
        this.lineLength = flags;
    }

    @Override
    public void write(int b) throws IOException {
        buffer = (buffer << 8) | (b & 0xFF);
        count++;
        if (count == 3) {
            writeGroup(4);
            buffer = 0;
            count = 0;
        }
    }

    private void writeGroup(int chars) throws IOException {
        for (int i = 0; i < 4; i++) {
            if (lineLength > 0 && lineCount >= lineLength) {
                out.write('\r');
                out.write('\n');
                lineCount = 0;
            }
            if (i < chars) {
                out.write(Shared.chars.charAt((buffer >> (18 - 6 * i)) & 0x3F));
            } else {
                out.write(Shared.pad);
            }
            lineCount++;
        }
    }

    /** Writes the pending 1 or 2 bytes with padding. */
    public void commit() throws IOException {
        if (count > 0) {
            buffer = buffer << (8 * (3 - count));
            writeGroup(count + 1);
            buffer = 0;
            count = 0;
        }
        out.flush();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        commit();
        out.close();
    }
}
