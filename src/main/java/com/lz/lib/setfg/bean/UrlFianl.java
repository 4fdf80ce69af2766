/*
 * Holds the service hosts and a request path for the setfg endpoint.
 */
package com.lz.lib.setfg.bean;

public class UrlFianl {
    //正式环境
    public static final String HOST_URL = "https://app.service.example/";
    //测试环境
    public static final String TEST_HOST_URL = "http://apptest.service.example/";
    /**
     * Compile-time constant false, so SETFG always uses HOST_URL.
     */
    public static final boolean isDebug = false;
    public static final String SETFG = (isDebug ? TEST_HOST_URL : HOST_URL ) + "/miniapp/setfg/setfg.ashx";

}
