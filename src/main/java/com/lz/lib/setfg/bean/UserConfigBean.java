/*
 * Holds the user configuration response; birth and xlcnt are kept as strings, so callers must
 * handle empty or "0".
 */
package com.lz.lib.setfg.bean;

/**
 * 用户配置 (queryUserCfg 返回)
 */
public class UserConfigBean {
    private int status;
    private String birth;//出生年份, 没有设置为空或"0"
    private String xlcnt;//每日训练次数

    public int getStatus() {
        return status;
    }

    public String getBirth() {
        return birth;
    }

    public String getXlcnt() {
        return xlcnt;
    }
}
