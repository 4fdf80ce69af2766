package com.lz.localgamesetfg.bean;

/**
 * 用户信息 (UserInfo.ashx)
 */
public class UserInfoBean {
    private int status;
    private String headurl;//头像 (url 编码)
    private String nickname;//昵称 (url 编码)
    private String bindwx;//是否绑定微信

    public int getStatus() {
        return status;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBindwx() {
        return bindwx;
    }
}
