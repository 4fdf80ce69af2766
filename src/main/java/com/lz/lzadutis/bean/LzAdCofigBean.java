package com.lz.lzadutis.bean;

/**
 * 自有广告服务 ads.ashx 的应答 (getMatchAd_jl / getMatchAd_qp / getMatchAd_kp)
 */
public class LzAdCofigBean {
    /**
     * 0 为有广告
     */
    private int status;
    /**
     * 广告id (数字)
     */
    private String adid;
    /**
     * 广告页地址 (url 编码)
     */
    private String adpage;
    /**
     * 推广应用的名字
     */
    private String appname;
    /**
     * 开屏倒计时秒数
     */
    private String djs;
    /**
     * 开屏图片地址 (url 编码)
     */
    private String kpimg;
    /**
     * 开屏点击提示文字 (url 编码)
     */
    private String tips;

    public int getStatus() {
        return status;
    }

    public String getAdid() {
        return adid;
    }

    public String getAdpage() {
        return adpage;
    }

    public String getAppname() {
        return appname;
    }

    public String getDjs() {
        return djs;
    }

    public String getKpimg() {
        return kpimg;
    }

    public String getTips() {
        return tips;
    }
}
