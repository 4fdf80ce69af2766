/*
 * Pairs two Strings, tjid and tjpath, in a mutable holder whose setters store any value, null
 * included, without checks.
 */
package com.lz.public_library.bean;

public class TjPointBean {
    private String tjid;
    private String tjpath;

    public String getTjid() {
        return tjid;
    }

    public void setTjid(String tjid) {
        this.tjid = tjid;
    }

    public String getTjpath() {
        return tjpath;
    }

    public void setTjpath(String tjpath) {
        this.tjpath = tjpath;
    }
}
