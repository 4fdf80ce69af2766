/*
 * Holds the server base URLs and a debug switch; ShuDu joins the base chosen by isDebug with a
 * fixed handler path.
 */
package com.lz.lib.txsd.bean;

public class UrlFianl {

    public static final String HOST_URL = "https://app.gamehost.example/";
    public static final String TEST_HOST_URL = "http://apptest.gamehost.example/";
    public static final boolean isDebug = false;


    public static final String ShuDu = (isDebug ? TEST_HOST_URL : HOST_URL) + "/miniapp/yesd/yesd.ashx";

}
