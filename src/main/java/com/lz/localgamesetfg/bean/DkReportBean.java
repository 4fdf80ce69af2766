/*
 * One day cell of the check-in calendar: where the day falls relative to today, its date number,
 * and whether training was finished.
 */
package com.lz.localgamesetfg.bean;

/**
 * 打卡日历中的一天
 */
public class DkReportBean {
    /**
     * Defaults to 0 when never set, which reads as a past day.
     */
    private int day_status;//0 以前, 1 今天, 2 以后
    private String num;//日期数字
    private boolean finishDk;//当天是否完成训练

    public int getDay_status() {
        return day_status;
    }

    public void setDay_status(int day_status) {
        this.day_status = day_status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isFinishDk() {
        return finishDk;
    }

    public void setFinishDk(boolean finishDk) {
        this.finishDk = finishDk;
    }
}
