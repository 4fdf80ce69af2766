/*
 * Read-only account result with status, userid and token; WxQrLoginActivity fills it from the
 * login response with Gson.
 */
package com.lz.localgamesetfg.bean;

/**
 * 注册 / 自动登录 / 微信登录的用户
 */
public class UserAccountBean {
    private int status;
    private String userid;
    private String token;

    public int getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
