package com.syvilio.tabscan.jni.diagnostic.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Global lock of the diagnosis bridge (used around page clears and for the engine's thread end
 * hand-shake) and the hex helpers for the VCI's device config.
 */
public class Util {
    private static final ReentrantLock sLock = new ReentrantLock();
    private static final Object sWait = new Object();
    private static boolean sSignalled;

    public static void lock() {
        sLock.lock();
    }

    public static void unLock() {
        if (sLock.isHeldByCurrentThread()) sLock.unlock();
    }

    /** Blocks until lockAndSignalAll (a signal given before the wait is not lost). */
    public static void lockAndWait() {
        synchronized (sWait) {
            try {
                while (!sSignalled) sWait.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sSignalled = false;
        }
    }

    /** Drops a signal nobody waited for (a thread that ended on its own before a new one begins). */
    public static void clearSignal() {
        synchronized (sWait) {
            sSignalled = false;
        }
    }

    public static void lockAndSignalAll() {
        synchronized (sWait) {
            sSignalled = true;
            sWait.notifyAll();
        }
    }

    /** Hex text → the printable ASCII fields it holds (split on non-printable bytes); never empty. */
    public static List<String> convertHexToStringCheckSerial(String hex) {
        List<String> fields = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        String h = hex == null ? "" : hex.replaceAll("[^0-9A-Fa-f]", "");
        for (int i = 0; i + 1 < h.length(); i += 2) {
            int c = Integer.parseInt(h.substring(i, i + 2), 16);
            if (c > 0x20 && c < 0x7F) {
                sb.append((char) c);
            } else if (sb.length() > 0) {
                fields.add(sb.toString());
                sb.setLength(0);
            }
        }
        if (sb.length() > 0 || fields.isEmpty()) fields.add(sb.toString());
        return fields;
    }

    /** As convertHexToStringCheckSerial, keeping only letters and digits of each field. */
    public static List<String> convertHexToStringCheckSerialSn(String hex) {
        List<String> fields = new ArrayList<>();
        for (String s : convertHexToStringCheckSerial(hex)) {
            fields.add(s.replaceAll("[^0-9A-Za-z]", ""));
        }
        return fields;
    }
}
