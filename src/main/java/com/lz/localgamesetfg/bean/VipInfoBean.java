/*
 * Read-only membership response. isvip and expire_date are strings, so membership is tested by
 * comparing text.
 */
package com.lz.localgamesetfg.bean;

/**
 * 会员信息 (getUserVipInfo)
 */
public class VipInfoBean {
    private int status;
    private String isvip;//1 为会员
    private String expire_date;//到期日期

    public int getStatus() {
        return status;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getExpire_date() {
        return expire_date;
    }
}
