/*
 * Holds one click action: a method name, its config, and the title, url, qq and id that go with
 * it, all kept as strings.
 */
package com.lz.localgamesetfg.bean;

/**
 * 点击动作: 方法名及其参数
 */
public class ClickBean {
    private String method;//WebView、Browser、czVip 等
    /**
     * Stored as received; any URL decoding and JSON parsing is left to the reader.
     */
    private String config;//json 参数 (url 编码)
    private String title;
    private String url;
    private String qq;
    private String id;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setId(String id) {
        this.id = id;
    }
}
