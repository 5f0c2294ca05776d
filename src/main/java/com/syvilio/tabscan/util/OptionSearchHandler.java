/*
 * Handler that forwards each Message to a MessageHandler it holds only through a WeakReference, so
 * the handler does not keep that target reachable. Once the target has been collected, incoming
 * messages are dropped without notice.
 */
package com.syvilio.tabscan.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class OptionSearchHandler extends Handler {
    private WeakReference<MessageHandler> mMessageHandler;

    public OptionSearchHandler(MessageHandler messageHandler) {
        mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
    }

    /**
     * Binds to the given Looper; the one-argument constructor uses the looper of the thread that
     * creates the handler.
     */
    public OptionSearchHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler messageHandler = mMessageHandler.get();
        if (messageHandler != null) {
            messageHandler.handleMessage(msg);
        }
    }

    public interface MessageHandler {
        public void handleMessage(Message msg);
    }
}
