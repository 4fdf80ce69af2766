/*
 * Holds today's challenge result: a status code and message, a tz_success string, and my_time,
 * qwzj_time, player_cnt and avg_time, all kept as strings.
 */
package com.lz.localgamesetfg.bean;

public class MrtzTodayBean {

    /**
     * status is an int and defaults to 0; every other field is a String and stays null until set.
     */
    private int status;
    /**
     * A string, not a boolean, so a caller has to compare its text.
     */
    private String tz_success;
    private String my_time;
    private String qwzj_time;
    /**
     * Kept as text even though the name suggests a count, so it must be parsed before any
     * arithmetic.
     */
    private String player_cnt;
    private String avg_time;
    private String msg;

    public String getAvg_time() {
        return avg_time;
    }

    public void setAvg_time(String avg_time) {
        this.avg_time = avg_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTz_success() {
        return tz_success;
    }

    public void setTz_success(String tz_success) {
        this.tz_success = tz_success;
    }

    public String getMy_time() {
        return my_time;
    }

    public void setMy_time(String my_time) {
        this.my_time = my_time;
    }

    public String getQwzj_time() {
        return qwzj_time;
    }

    public void setQwzj_time(String qwzj_time) {
        this.qwzj_time = qwzj_time;
    }

    public String getPlayer_cnt() {
        return player_cnt;
    }

    public void setPlayer_cnt(String player_cnt) {
        this.player_cnt = player_cnt;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
