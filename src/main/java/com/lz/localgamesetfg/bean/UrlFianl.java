/*
 * Gathers the app's endpoint addresses and a debug switch as static constants, so request code
 * refers to a name rather than a literal. Most server URLs are built by appending a path to
 * HOST_URL. The user agreement and privacy policy pages instead point at files packaged with the
 * app.
 */
package com.lz.localgamesetfg.bean;

public class UrlFianl {

    /**
     * As a static final boolean this is a compile-time constant, so any check against it is
     * settled when the code is compiled, not at run time.
     */
    public static final boolean isDebug = false;

    /**
     * Every server constant below appends its path to this base, so changing it repoints all of
     * them at once; the two asset pages are unaffected.
     */
    public final static String HOST_URL = "https://app.sample-host.example/";
    public final static String TEST_HOST_URL = "http://apptest.sample-host.example/";

    /**
     * Each concatenation of constant strings is itself a compile-time constant, so the full
     * address is fixed when the code is built.
     */
    public final static String FEEDBACK = HOST_URL + "/miniapp/com/feedback.ashx";//意见反馈

    public final static String AD_CONFIG = HOST_URL + "/webservice/config/adConfig.ashx";//广告配置
    public final static String STARTAPP_CONFIG = HOST_URL + "/webservice/config/appConfig.ashx";//启动APP时配置信息获取
    public final static String SCENE_LOGIN = HOST_URL + "/webservice/config/sceneConfig.ashx";//场景配置

    public final static String USER_REGISTER = HOST_URL + "/webservice/base/UserReg.ashx";//用户信息注册
    public final static String VERISON_CHECK = HOST_URL + "/webservice/base/VersionCheck.ashx";//版本获取
    public final static String AUTO_LOGIN = HOST_URL + "/webservice/base/AutoLogin.ashx";//自动登录接口
    public final static String WX_LOGIN = HOST_URL + "/webservice/base/LoginWeChat.ashx";//微信号登录接口


    public final static String TONGJI = HOST_URL + "/webservice/game/tongji.ashx";//统计

    public final static String USER_XIEYI = "file:///android_asset/yonghuxieyi.html";//用户协议
    public final static String USER_ZHENGCE = "file:///android_asset/yinsizhengce.html";//隐私政策
    public final static String VIP_XIEYI = HOST_URL + "/miniapp/com/page/vip_fwxy.aspx";//会员服务协议

    public final static String ACCOUNT = HOST_URL + "/webservice/account/account.ashx";//账号
    public final static String LOGINOUT = HOST_URL + "/webservice/account/LoginOut.ashx";//退出登录
    public final static String USER_INFO = HOST_URL + "/webservice/account/UserInfo.ashx";//用户信息获取

    public final static String VIP = HOST_URL + "/miniapp/com/vip/vip.ashx";//vip功能
    //微信支付
    public final static String WXPAY_CREATE_ORDER = HOST_URL + "/miniapp/com/vip/pay/wx/createOrder.ashx";//创建订单
    public final static String WXPAY_CHECK_ORDER = HOST_URL + "/miniapp/com/vip/pay/wx/queryOrder.ashx";//查询订单
    //支付宝支付
    public final static String ALIPAY_CREATE_ORDER = HOST_URL + "/miniapp/com/vip/pay/alipay/createOrder.ashx";//创建订单
    public final static String ALIPAY_CHECK_ORDER = HOST_URL + "/miniapp/com/vip/pay/alipay/queryOrder.ashx";//查询订单

    /**
     * Built from HOST_URL like the other server endpoints.
     */
    public final static String SETFG = HOST_URL + "/miniapp/setfg/setfg.ashx";
}
