/*
 * Carries a zip file name, an optional File, the SoftwareProductVersion it belongs to, and a field
 * ss typed with m over RequestResult of a_2. The constructor sets only the name and the version;
 * zipFile and ss are public and start null.
 */
package com.syvilio.tabscan.activity.other;

import com.syvilio.tabscan.model.remote.RequestResult;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.liulishuo.filedownloader.BaseDownloadTask;

import rx.Subscriber;

import java.io.File;

public class UnZipMsgBean {
    public String zipFileName;
    public File zipFile;
    public Subscriber<? super RequestResult<BaseDownloadTask>> ss;
    private SoftwareProductVersion bean;

    /**
     * The String argument named zipFile goes to zipFileName, not to the File field.
     */
    public UnZipMsgBean(String zipFile, SoftwareProductVersion bean) {
        this.zipFileName = zipFile;
        this.bean = bean;
    }

    public SoftwareProductVersion getBean() {
        return bean;
    }

    public void setBean(SoftwareProductVersion bean) {
        this.bean = bean;
    }
}
