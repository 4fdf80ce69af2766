/*
 * Holds a report response with a status code and message, an xldata string, chart points in
 * zzl_items and a plan_finished string.
 */
package com.lz.localgamesetfg.bean;

import java.util.List;

public class ReportBean {

    private int status;
    private String xldata;
    private String msg;
    private List<ZzlCharBean> zzl_items;
    /**
     * A string, not a boolean; null when the response did not include it.
     */
    private String plan_finished;

    public String getPlan_finished() {
        return plan_finished;
    }

    public void setPlan_finished(String plan_finished) {
        this.plan_finished = plan_finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getXldata() {
        return xldata;
    }

    public void setXldata(String xldata) {
        this.xldata = xldata;
    }

    /**
     * Returns the stored list itself or null, with no copy and no empty-list default.
     */
    public List<ZzlCharBean> getZzl_items() {
        return zzl_items;
    }

    public void setZzl_items(List<ZzlCharBean> zzl_items) {
        this.zzl_items = zzl_items;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
