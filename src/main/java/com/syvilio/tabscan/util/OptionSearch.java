package com.syvilio.tabscan.util;

import android.os.Looper;
import android.os.Message;

/**
 * Search-as-you-type: each keyword restarts a short delay, and only the last keyword typed is
 * handed to the listener, on the looper given (the callers pass the main looper).
 */
public class OptionSearch implements OptionSearchHandler.MessageHandler {
    private static final int MSG_SEARCH = 1;
    private static final long DELAY_MS = 300;

    private final OptionSearchHandler mHandler;
    private IFinishListener mListener;

    public OptionSearch(Looper looper) {
        mHandler = new OptionSearchHandler(looper, this);
    }

    public void setListener(IFinishListener listener) {
        mListener = listener;
    }

    public void optionSearch(String keyword) {
        mHandler.removeMessages(MSG_SEARCH);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SEARCH, keyword), DELAY_MS);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SEARCH && mListener != null) {
            mListener.getKeyword((String) msg.obj);
        }
    }

    public interface IFinishListener {
        void getKeyword(String keyword);
    }
}
