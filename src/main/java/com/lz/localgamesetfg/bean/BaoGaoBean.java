/*
 * Holds a training report response: a status code and message, zzl, xldays, age and tlr_rate as
 * strings, a tips text, and four lists. Two lists hold ZzlCharBean chart points, one holds
 * check-in times and one holds per-mode score records. The snake_case field names must match the
 * response keys wherever these beans are filled by field name. The two nested beans are static, so
 * they can be created without an outer instance.
 */
package com.lz.localgamesetfg.bean;

import java.util.List;

public class BaoGaoBean {

    /**
     * The only primitive field, so it is 0 when absent; every other field is null until set.
     */
    private int status;
    private String zzl;
    private String msg;
    /**
     * Day counts, age and rate are kept as strings. A caller has to parse them and must handle
     * null when a key is missing.
     */
    private String xldays;
    private String age;
    private String tlr_rate;
    /**
     * Both this list and yq_zzl_items hold ZzlCharBean points, so the same element code reads
     * either one.
     */
    private List<ZzlCharBean> zzl_items;
    private List<DkItemsBean> dk_items;
    private List<CjItemsBean> cj_items;
    private String qwzj_tips;
    private List<ZzlCharBean> yq_zzl_items;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean.
     */
    public List<ZzlCharBean> getYq_zzl_items() {
        return yq_zzl_items;
    }

    public void setYq_zzl_items(List<ZzlCharBean> yq_zzl_items) {
        this.yq_zzl_items = yq_zzl_items;
    }

    public String getQwzj_tips() {
        return qwzj_tips;
    }

    public void setQwzj_tips(String qwzj_tips) {
        this.qwzj_tips = qwzj_tips;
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

    public String getXldays() {
        return xldays;
    }

    public void setXldays(String xldays) {
        this.xldays = xldays;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTlr_rate() {
        return tlr_rate;
    }

    public void setTlr_rate(String tlr_rate) {
        this.tlr_rate = tlr_rate;
    }

    public List<ZzlCharBean> getZzl_items() {
        return zzl_items;
    }

    public void setZzl_items(List<ZzlCharBean> zzl_items) {
        this.zzl_items = zzl_items;
    }

    public List<DkItemsBean> getDk_items() {
        return dk_items;
    }

    public void setDk_items(List<DkItemsBean> dk_items) {
        this.dk_items = dk_items;
    }

    public List<CjItemsBean> getCj_items() {
        return cj_items;
    }

    public void setCj_items(List<CjItemsBean> cj_items) {
        this.cj_items = cj_items;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One check-in entry that holds only its time string.
     */
    public static class DkItemsBean {

        /**
         * Kept as raw text; nothing here parses it as a date.
         */
        private String dtime;

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }
    }

    /**
     * Per-mode score record with mode, level type, play count, best and last score, right and
     * wrong counts and the network-wide best, all as strings.
     */
    public static class CjItemsBean {

        private String mtype;
        private String leveltype;
        /**
         * Counts and scores are strings here, so compare them as numbers only after parsing; "10"
         * sorts before "9" as text.
         */
        private String playtimes;
        private String bestcj;
        private String lastcj;

        private String rightcnt;//正确数
        private String wrongcnt;//错误数
        private String qw_bestcj;//全网最佳

        public String getRightcnt() {
            return rightcnt;
        }

        public void setRightcnt(String rightcnt) {
            this.rightcnt = rightcnt;
        }

        public String getWrongcnt() {
            return wrongcnt;
        }

        public void setWrongcnt(String wrongcnt) {
            this.wrongcnt = wrongcnt;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getLeveltype() {
            return leveltype;
        }

        public void setLeveltype(String leveltype) {
            this.leveltype = leveltype;
        }

        public String getPlaytimes() {
            return playtimes;
        }

        public void setPlaytimes(String playtimes) {
            this.playtimes = playtimes;
        }

        public String getBestcj() {
            return bestcj;
        }

        public void setBestcj(String bestcj) {
            this.bestcj = bestcj;
        }

        public String getLastcj() {
            return lastcj;
        }

        public void setLastcj(String lastcj) {
            this.lastcj = lastcj;
        }

        public String getQw_bestcj() {
            return qw_bestcj;
        }

        public void setQw_bestcj(String qw_bestcj) {
            this.qw_bestcj = qw_bestcj;
        }
    }
}
