/*
 * Holds a single codeid string with no default or checks.
 */
package com.lz.lzadutis.bean;

public class AdShowBean {
    private String codeid;

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }
}
