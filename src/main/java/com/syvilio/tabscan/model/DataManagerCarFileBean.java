/*
 * Groups files under one category with a sort id and a parent path; the nested FileBean describes
 * each file with its icon, image path, name, size, date, absolute path, version info and code.
 * Both types are Serializable, so a category and its files travel together. Most setters return
 * this for chaining; FileBean.setIconname is the one that returns void.
 */
package com.syvilio.tabscan.model;

import java.io.Serializable;
import java.util.List;

public class DataManagerCarFileBean implements Serializable {

    private int sortId;
    private String categoryName;
    private String parentPath;

    /**
     * Null until setFileBeanList is called, and stored by reference, so edits to the caller's list
     * show here.
     */
    private List<FileBean> mFileBeanList;

    public int getSortId() {
        return sortId;
    }

    public DataManagerCarFileBean setSortId(int sortId) {
        this.sortId = sortId;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public DataManagerCarFileBean setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public List<FileBean> getFileBeanList() {
        return mFileBeanList;
    }

    public DataManagerCarFileBean setFileBeanList(List<FileBean> mFileBeanList) {
        this.mFileBeanList = mFileBeanList;
        return this;
    }

    public String getParentPath() {
        return parentPath;
    }

    public DataManagerCarFileBean setParentPath(String parentPath) {
        this.parentPath = parentPath;
        return this;
    }

    /**
     * Prints only sortId and categoryName. Two beans that differ only in parentPath or files print
     * the same text.
     */
    @Override
    public String toString() {
        return "DataManagerCarFileBean{" +
                "sortId=" + sortId +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class FileBean implements Serializable {
        private String iconname;
        private String img_path;
        private String name;
        /**
         * Size and date are kept as strings exactly as given; nothing here parses or checks them.
         */
        private String size;
        private String date;
        private String absolute_path;
        private String verInfo;// 版本信息
        private String swsncode;

        public String getIconname() {
            return iconname;
        }

        /**
         * Returns void, so it can only end a chain: setName(n).setIconname(i) compiles, but
         * setIconname(i).setName(n) does not.
         */
        public void setIconname(String iconname) {
            this.iconname = iconname;
        }

        public String getImg_path() {
            return img_path;
        }

        public FileBean setImg_path(String img_path) {
            this.img_path = img_path;
            return this;
        }

        public String getName() {
            return name;
        }

        public FileBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getSize() {
            return size;
        }

        public FileBean setSize(String size) {
            this.size = size;
            return this;
        }

        public String getDate() {
            return date;
        }

        public FileBean setDate(String date) {
            this.date = date;
            return this;
        }

        public String getAbsolute_path() {
            return absolute_path;
        }

        public FileBean setAbsolute_path(String absolute_path) {
            this.absolute_path = absolute_path;
            return this;
        }

        public String getVerInfo() {
            return verInfo;
        }

        public FileBean setVerInfo(String verInfo) {
            this.verInfo = verInfo;
            return this;
        }

        public String getSwsncode() {
            return swsncode;
        }

        public FileBean setSwsncode(String swsncode) {
            this.swsncode = swsncode;
            return this;
        }
    }
}
