/*
 * A mutable holder for a maximum error count and a time limit; both fields stay zero until their
 * setters run.
 */
package com.lz.lib.setfg.bean;

public class TzRuleBean {
    private int maxErrorCnt;//最大可错误次数
    private long timeRule;//规定时间限制

    public int getMaxErrorCnt() {
        return maxErrorCnt;
    }

    public void setMaxErrorCnt(int maxErrorCnt) {
        this.maxErrorCnt = maxErrorCnt;
    }

    public long getTimeRule() {
        return timeRule;
    }

    public void setTimeRule(long timeRule) {
        this.timeRule = timeRule;
    }
}
