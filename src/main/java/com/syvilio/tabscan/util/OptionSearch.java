/*
 * Each optionSearch call removes the pending search message and sends a new one 300 ms later
 * through the handler built on the constructor's looper. Only the last keyword of a burst reaches
 * handleMessage and then the listener.
 */
package com.syvilio.tabscan.util;

import android.os.Looper;
import android.os.Message;

/**
 * Debounced keyword search: the listener gets the keyword once typing has paused for 300 ms.
 */
public class OptionSearch implements OptionSearchHandler.MessageHandler {

    private static final int MSG_SEARCH = 1;
    private static final long DELAY_MS = 300;
    private final OptionSearchHandler handler;
    private IFinishListener listener;

    public OptionSearch(Looper looper) {
        handler = new OptionSearchHandler(looper, this);
    }

    public void setListener(IFinishListener listener) {
        this.listener = listener;
    }

    public void optionSearch(String keyword) {
        // Removing first is what debounces the input. Typing "a", "ab" and "abc" within 300 ms
        // leaves only "abc" to be delivered.
        handler.removeMessages(MSG_SEARCH);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SEARCH, keyword), DELAY_MS);
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener set, the keyword is dropped.
        if (msg.what == MSG_SEARCH && listener != null) {
            listener.getKeyword((String) msg.obj);
        }
    }

    public interface IFinishListener {
        void getKeyword(String keyword);
    }
}
