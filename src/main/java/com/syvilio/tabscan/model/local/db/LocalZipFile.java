package com.syvilio.tabscan.model.local.db;

/**
 * A zipped log file waiting for upload: path on the device, isUpload once the server has it, servicePath its server name.
 */
public class LocalZipFile {
    private Long id;
    private String path;
    private boolean isUpload;
    private String servicePath;

    public LocalZipFile(Long id, String path, boolean isUpload, String servicePath) {
        this.id = id;
        this.path = path;
        this.isUpload = isUpload;
        this.servicePath = servicePath;
    }

    public LocalZipFile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public String getServicePath() {
        return this.servicePath;
    }

    public void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }
}
