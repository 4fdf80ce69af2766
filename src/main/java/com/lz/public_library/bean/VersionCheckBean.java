/*
 * Gson fills this from the version check response, so the field names must match the JSON keys.
 * BaseActivity treats status 0 as usable and compares versionname; the other fields are only
 * exposed through getters.
 */
package com.lz.public_library.bean;

/**
 * 版本检查接口的返回
 */
public class VersionCheckBean {
    private int status;
    private String msg;
    private String versionname;
    private String forceupdate;
    private String note;
    private String url;
    private String dloadtype;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public String getNote() {
        return note;
    }

    public String getUrl() {
        return url;
    }

    public String getDloadtype() {
        return dloadtype;
    }
}
