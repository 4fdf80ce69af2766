/*
 * Routes a ClickBean to one action chosen by its method string: a share popup, sharing, in-app web
 * pages, the system browser, a QQ chat, a WeChat customer-service chat, the feedback screen or the
 * VIP screen. click is the only entry point. Each branch reads just the bean fields it needs, and
 * any Exception thrown along the way is caught and printed rather than passed to the caller.
 * DialogUtil calls it with the WebViewWithoutParams method to open the bundled privacy page.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lz.localgamesetfg.activity.CommonWebView;
import com.lz.localgamesetfg.activity.CommonWebViewWithoutParams;
import com.lz.localgamesetfg.activity.CzVipActivity;
import com.lz.localgamesetfg.activity.FanKuiActivity;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.utils.ShareSdk.MyShareSdkUtil;
import com.lz.localgamesetfg.view.WebSharePop;
import com.lz.public_library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

public class ClickUtil {
    /**
     * Returns at once when either argument is null or the method is empty; names are matched
     * case-sensitively, and a name matching no branch does nothing.
     */
    public static void click(Context context, ClickBean clickBean) {
        if (context == null || clickBean == null) {
            return;
        }
        try {
            String method = clickBean.getMethod();
            if (TextUtils.isEmpty(method)) {
                return;
            }
            if ("ShowSharePannel".equals(method)) {
                // The share popup is built on an Activity, so a plain Context returns without
                // showing anything.
                if (!(context instanceof Activity)) {
                    return;
                }
                String title = clickBean.getTitle();
                String json = clickBean.getConfig();
                WebSharePop webSharePop = new WebSharePop((Activity) context);
                webSharePop.setShareData((Activity) context, title, json);
                // If the new popup's window already reports showing after setShareData, showPopup
                // is not called a second time.
                if (webSharePop.popWindow != null && webSharePop.popWindow.isShowing()) {
                    return;
                }
                webSharePop.showPopup();

            } else if ("Share".equals(method)) {
                String configStr = clickBean.getConfig();
                //分享
                MyShareSdkUtil.share(context, configStr);
            } else if ("WebView".equals(method)) {
                Intent intent = new Intent(context, CommonWebView.class);
                // The config is URL-decoded before it becomes the config extra, so %3A turns into
                // a colon and a plus sign into a space; DialogUtil's JSON config has no escapes
                // and passes through unchanged.
                intent.putExtra("config", URLDecoder.decode(clickBean.getConfig()));
                context.startActivity(intent);
            } else if ("WebViewWithoutParams".equals(method)) {
                Intent intent = new Intent(context, CommonWebViewWithoutParams.class);
                intent.putExtra("config", URLDecoder.decode(clickBean.getConfig()));
                context.startActivity(intent);
            } else if ("Browser".equals(method)) {
                // The inner catch keeps a failed launch, such as no app able to handle the URL,
                // inside this branch; an empty URL launches nothing.
                try {
                    String url = clickBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("OpenQQ".equals(method)) {
                try {
                    String qq = clickBean.getQq();
                    // The QQ number is concatenated into the chat URI as is, with no encoding.
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=oicqzone.com";
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("OpenWxfk".equals(method)) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                // getWXAppSupportAPI reports the API level of the installed WeChat app; at or
                // above the fixed minimum the chat request is sent, otherwise only a toast
                // appears.
                int wxSdkVersion = api.getWXAppSupportAPI();
                // 微信需支持客服会话
                if (wxSdkVersion >= 671090490) {
                    WXOpenCustomerServiceChat.Req req6 = new WXOpenCustomerServiceChat.Req();
                    req6.corpId = "YOUR_CORP_ID"; // 企业ID
                    req6.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
                    api.sendReq(req6);
                } else {
                    ToastUtils.showShortToast(context, "微信版本过低，请先升级微信");
                }

            } else if ("OpenFanKui".equals(method)) {
                //意见反馈
                Intent intent = new Intent(context, FanKuiActivity.class);
                context.startActivity(intent);

            }else if ("czVip".equals(method)){
                if (context instanceof Activity) {
                    Activity act=(Activity) context;
                    Intent intent = new Intent(act, CzVipActivity.class);
                    // Started for result with request code 1, so the caller's onActivityResult
                    // sees requestCode 1; a non-Activity context opens nothing.
                    act.startActivityForResult(intent,1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
