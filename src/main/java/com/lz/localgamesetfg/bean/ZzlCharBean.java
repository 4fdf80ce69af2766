/*
 * Mutable pair of two strings, dtime and zzl, with a public no-argument constructor and a getter
 * and setter for each.
 */
package com.lz.localgamesetfg.bean;

public class ZzlCharBean {

    private String dtime;
    private String zzl;

    public ZzlCharBean() {
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getZzl() {
        return zzl;
    }

    public void setZzl(String zzl) {
        this.zzl = zzl;
    }
}
