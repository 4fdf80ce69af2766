/*
 * Holds one status result as plain mutable properties: an int status plus eight strings, each with
 * a getter and setter. Apart from status, every value is kept as a String, including xlcnt_need,
 * xldays and tlr_rate, so callers must parse them and handle null or non-numeric text themselves.
 * Nothing is checked or derived, and each setter stores exactly what it is given.
 */
package com.lz.localgamesetfg.bean;

public class TodayPlanStatusBean {

    private String xlcnt_finish;
    /**
     * Being a primitive int, this reads 0 if never set, while the String fields read null.
     */
    private int status;
    private String zzl;
    private String zzl_yesterday;
    private String xldays;
    private String tlr_rate;
    private String xl_status;
    private String xlcnt_need;
    private String msg;

    public String getXlcnt_finish() {
        return xlcnt_finish;
    }

    public void setXlcnt_finish(String xlcnt_finish) {
        this.xlcnt_finish = xlcnt_finish;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZzl() {
        return zzl;
    }

    public void setZzl(String zzl) {
        this.zzl = zzl;
    }

    public String getZzl_yesterday() {
        return zzl_yesterday;
    }

    public void setZzl_yesterday(String zzl_yesterday) {
        this.zzl_yesterday = zzl_yesterday;
    }

    public String getXldays() {
        return xldays;
    }

    public void setXldays(String xldays) {
        this.xldays = xldays;
    }

    public String getTlr_rate() {
        return tlr_rate;
    }

    public void setTlr_rate(String tlr_rate) {
        this.tlr_rate = tlr_rate;
    }

    public String getXl_status() {
        return xl_status;
    }

    public void setXl_status(String xl_status) {
        this.xl_status = xl_status;
    }

    public String getXlcnt_need() {
        return xlcnt_need;
    }

    public void setXlcnt_need(String xlcnt_need) {
        this.xlcnt_need = xlcnt_need;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
