/*
 * Holds an ad reply: an int status, three cd values, an adtype and a message, stored as plain
 * fields with getters and setters.
 */
package com.lz.localgamesetfg.bean;

public class TishiAdBean {
    /**
     * All four ints start at 0, so an absent cd value looks the same as a real 0.
     */
    private int status, cd_duration, cd_times, cd_sec;
    private String adtype;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public int getCd_duration() {
        return cd_duration;
    }

    public void setCd_duration(int cd_duration) {
        this.cd_duration = cd_duration;
    }

    public int getCd_times() {
        return cd_times;
    }

    public void setCd_times(int cd_times) {
        this.cd_times = cd_times;
    }

    public int getCd_sec() {
        return cd_sec;
    }

    public void setCd_sec(int cd_sec) {
        this.cd_sec = cd_sec;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
