/*
 * Pairs an ad id with a show count; both start at zero and the setters do no checks.
 */
package com.lz.lzadutis.bean;

public class LzAdShowBean {
    private int adid = 0;
    //已经展示多少次
    private int cnt = 0;

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }
}
