package com.syvilio.tabscan.jni.diagnostic.bean.base;

import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.io.Serializable;

/**
 * Base of every screen bean the engine hands to the UI. The engine thread blocks in lockAndWait
 * until the screen answers with lockAndSignalAll; the bean also carries the side it is shown on
 * (nDispType 0 = left, 1 = right) and the title-bar search state.
 */
public class BaseBeanEvent implements Serializable {

    public int event_what;

    /** True while the engine thread waits on this bean. */
    public volatile boolean isLocked;

    private int nDispType;

    private boolean searchModel;

    private String searchTxt = "";

    private final transient Object lockObj = new Object();

    private transient boolean signalled;

    public int getnDispType() {
        return nDispType;
    }

    public void setnDispType(int nDispType) {
        this.nDispType = nDispType;
    }

    /** The function bar / system switch is shown when the engine turned it on. */
    public boolean isSysFunDisplay() {
        return JNIConstant.isFunSystemDisp;
    }

    public boolean isSearchModel() {
        return searchModel;
    }

    public void setSearchModel(boolean searchModel) {
        this.searchModel = searchModel;
    }

    public String getSearchTxt() {
        return searchTxt;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }

    private Object lock() {
        return lockObj == null ? this : lockObj;
    }

    /** Blocks the calling (engine) thread until lockAndSignalAll is called. */
    public void lockAndWait() {
        synchronized (lock()) {
            signalled = false;
            isLocked = true;
            try {
                while (!signalled) {
                    lock().wait();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                isLocked = false;
            }
        }
    }

    /** Releases the thread waiting in lockAndWait (a release with no waiter is dropped). */
    public void lockAndSignalAll() {
        synchronized (lock()) {
            if (isLocked) {
                signalled = true;
            }
            lock().notifyAll();
        }
    }
}
