/*
 * Holds a status reply: an int status and five string fields, each with a getter and setter and no
 * logic.
 */
package com.lz.localgamesetfg.bean;

public class SignStatusBean {
    /*status 1成功，0失败*/

    private int status;
    /**
     * lxdays is kept as text, so a day count has to be parsed by the reader.
     */
    private String lxdays;
    /**
     * today_signed, canwxhb and wxhb_status are strings rather than booleans, so checks on them
     * compare text.
     */
    private String today_signed;
    private String canwxhb;
    private String wxhb_status;
    private String msg;

    /**
     * An unset status reads as 0, which is the same as the failure value in the note above.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLxdays() {
        return lxdays;
    }

    public void setLxdays(String lxdays) {
        this.lxdays = lxdays;
    }

    public String getToday_signed() {
        return today_signed;
    }

    public void setToday_signed(String today_signed) {
        this.today_signed = today_signed;
    }

    public String getCanwxhb() {
        return canwxhb;
    }

    public void setCanwxhb(String canwxhb) {
        this.canwxhb = canwxhb;
    }

    public String getWxhb_status() {
        return wxhb_status;
    }

    public void setWxhb_status(String wxhb_status) {
        this.wxhb_status = wxhb_status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
