/*
 * Holds one result: a status code, a message, two name strings, and a list of items that each
 * carry a single zzl string. All values are stored as given, with getters and setters and no
 * checks.
 */
package com.lz.localgamesetfg.bean;

import java.util.List;

public class YqZzlBean {

    private int status;
    private String x_start_name;
    private String x_end_name;
    private String msg;
    /**
     * Stays null until setYq_zzl_items is called, so callers must check it before iterating.
     */
    private List<YqZzlItemsBean> yq_zzl_items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getX_start_name() {
        return x_start_name;
    }

    public void setX_start_name(String x_start_name) {
        this.x_start_name = x_start_name;
    }

    public String getX_end_name() {
        return x_end_name;
    }

    public void setX_end_name(String x_end_name) {
        this.x_end_name = x_end_name;
    }

    public List<YqZzlItemsBean> getYq_zzl_items() {
        return yq_zzl_items;
    }

    public void setYq_zzl_items(List<YqZzlItemsBean> yq_zzl_items) {
        this.yq_zzl_items = yq_zzl_items;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static, so an item holds no reference to an enclosing YqZzlBean and can be created on its
     * own.
     */
    public static class YqZzlItemsBean {

        private String zzl;

        public String getZzl() {
            return zzl;
        }

        public void setZzl(String zzl) {
            this.zzl = zzl;
        }
    }
}
