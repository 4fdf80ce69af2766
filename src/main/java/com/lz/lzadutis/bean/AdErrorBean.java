/*
 * Describes a failed ad: the ad slot id, a message and an error code, where -1 means the user
 * closed the ad early.
 */
package com.lz.lzadutis.bean;

public class AdErrorBean {
    /**
     * 出错的广告位id
     */
    private String codeid;
    /**
     * 出错信息
     */
    private String msg;
    /**
     * -1 为用户提前关闭了广告, 其他为加载失败
     */
    private int errorCode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
