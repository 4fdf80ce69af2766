/*
 * Holds the daily plan response, with status and items. The top level has only getters, so it is
 * filled by deserialization. ItemsBean adds local fields for the mode actually played, completion
 * and score. ItemsBean is Serializable, which lets a single item travel in an Intent extra;
 * PlanBean itself is not.
 */
package com.lz.localgamesetfg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 今日训练计划 (queryXlModes)
 */
public class PlanBean {
    private int status;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 计划中的一项训练
     */
    public static class ItemsBean implements Serializable {
        private String xlmode;//玩法
        private String difflevel;//难度
        /**
         * realMode, finish and cj are marked as local. Until set they hold 0, false and null.
         */
        private int realMode;//实际的模式 (本地)
        private boolean finish;//是否完成 (本地)
        private String cj;//成绩 (本地)

        public String getXlmode() {
            return xlmode;
        }

        public void setXlmode(String xlmode) {
            this.xlmode = xlmode;
        }

        public String getDifflevel() {
            return difflevel;
        }

        public void setDifflevel(String difflevel) {
            this.difflevel = difflevel;
        }

        public int getRealMode() {
            return realMode;
        }

        public void setRealMode(int realMode) {
            this.realMode = realMode;
        }

        public boolean isFinish() {
            return finish;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public String getCj() {
            return cj;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }
    }
}
