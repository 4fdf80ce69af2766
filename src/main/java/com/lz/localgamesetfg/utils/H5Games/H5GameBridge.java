/*
 * Routes named calls from web page JavaScript to native Android actions: opening pages and games,
 * clipboard access, share popups, and installing, uninstalling, launching or downloading apps.
 * execute posts every action onto the activity's UI thread and returns at once, so results reach
 * the page only through the callback context. Only GetCopyContent, CheckAppIsInstall and
 * InstallApk ever call that callback. Navigation-style actions are packed into a ClickBean with a
 * method name and a config, url or id, then handed to ClickUtil.click. The plugin relies on
 * privateInitialize having set activityInterface and webView before execute runs.
 */
package com.lz.localgamesetfg.utils.H5Games;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lz.localgamesetfg.activity.CommonWebView;
import com.lz.localgamesetfg.activity.CommonWebViewWithoutParams;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.JsBridge.LDJSCallbackContext;
import com.lz.localgamesetfg.utils.JsBridge.LDJSParams;
import com.lz.localgamesetfg.utils.JsBridge.LDJSPlugin;
import com.lz.localgamesetfg.utils.ShareSdk.MyShareSdkUtil;
import com.lz.lzadutis.view.LoadingView;
import com.lz.localgamesetfg.view.WebSharePop;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.public_library.utils.Md5Util;
import com.lz.public_library.utils.ToastUtils;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class H5GameBridge extends LDJSPlugin {
    private LoadingView loadingView;
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";

    public static final String TAG = "Device";
    public static String platform;
    public static String uuid;

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();
    }

    /**
     * Returns false only when no activity is available. Otherwise it returns true before the
     * posted work has run, so an unknown name or a step that throws still reports true, and
     * nothing reaches the callback.
     */
    @Override
    public boolean execute(final String realMethod, final LDJSParams args, final LDJSCallbackContext callbackContext) throws JSONException {
        final Activity activity = activityInterface.getActivity();
        if (activity == null) return false;
        //设置需要事件在UI线程中运行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Names are matched exactly and case-sensitively, and each branch ends with
                // return, so at most one action runs per call.
                if ("OpenWebView".equals(realMethod)) {
                    String config = args.get(0);
                    ClickBean clickBean = new ClickBean();
                    clickBean.setMethod("WebView");
                    clickBean.setConfig(config);
                    ClickUtil.click(activity, clickBean);
                    return;
                }
                // screenShotWithQRcode, BindWX, LoginOut and playCoinSound are accepted but return
                // at once without doing anything or replying.
                if ("screenShotWithQRcode".equals(realMethod)) {
                    return;
                }
                // Both host types are checked separately, so in any other activity this call has
                // no effect.
                if ("hideBackBtn".equals(realMethod)) {
                    if (activity instanceof CommonWebView) {
                        ((CommonWebView) activity).hideBackBtn();
                    }
                    if (activity instanceof CommonWebViewWithoutParams) {
                        ((CommonWebViewWithoutParams) activity).hideBackBtn();
                    }
                    return;
                }
                if ("colseAvtivity".equals(realMethod)) {
                    activity.finish();
                    return;
                }
                if ("BindWX".equals(realMethod)) {
                    return;
                }
                if ("LoginOut".equals(realMethod)) {
                    return;
                }

                if ("Browser".equals(realMethod)) {
                    String url = args.get(0);
                    // TextUtils.isEmpty covers both null and "", so a missing URL dispatches
                    // nothing.
                    if (!TextUtils.isEmpty(url)) {
                        ClickBean clickBean = new ClickBean();
                        clickBean.setMethod("Browser");
                        clickBean.setUrl(url);
                        ClickUtil.click(activity, clickBean);
                    }
                    return;
                }
                if ("copyContent".equals(realMethod)) {
                    String copyContent = args.get(0);
                    String toastText = args.get(1);
                    try {
                        // A null or empty text leaves the clipboard unchanged and shows no toast.
                        // The toast text in the second argument is optional.
                        if (TextUtils.isEmpty(copyContent)) return;
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copyContent);
                        if (!TextUtils.isEmpty(toastText)) {
                            ToastUtils.showShortToast(activity, toastText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if ("GetCopyContent".equals(realMethod)) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only plain text or HTML clips are read. A clip of any other type answers
                        // the page with an empty string.
                        boolean hasPlainText = clipboard.getPrimaryClipDescription().hasMimeType("text/plain");
                        String pasteText = "";
                        if (!hasPlainText && !clipboard.getPrimaryClipDescription().hasMimeType("text/html")) {
                            callbackContext.success("");
                        } else {
                            // Only the first item of the clip is read; later items are ignored.
                            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                            try {
                                pasteText = item.getText().toString();
                            } catch (Exception e) {
                                // 剪贴板内容无文本时返回空字符串
                            }
                            callbackContext.success(pasteText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if ("playCoinSound".equals(realMethod)) {
                    return;
                }

                // The game URL travels in the config field, not the url field that Browser uses.
                if ("openH5GameWebView".equals(realMethod)) {
                    String url = args.get(0);
                    if(!TextUtils.isEmpty(url)){
                        ClickBean clickBean= new ClickBean();
                        clickBean.setMethod("openH5GameWebView");
                        clickBean.setConfig(url);
                        ClickUtil.click(activity,clickBean);
                    }
                    return;
                }
                // The game id goes into the bean's id field, and an empty id is ignored.
                if ("startBaoquGameDetail".equals(realMethod)){
                    String id = args.get(0);
                    if(!TextUtils.isEmpty(id)){
                        ClickBean clickBean= new ClickBean();
                        clickBean.setId(id);
                        clickBean.setMethod("startBaoquGameDetail");
                        ClickUtil.click(activity,clickBean);
                    }
                    return;
                }
                if ("openMGCGame".equals(realMethod)){
                    ClickBean clickBean= new ClickBean();
                    clickBean.setMethod("openMGCGame");
                    ClickUtil.click(activity,clickBean);
                    return;
                }
                // Reloads by loading the current URL again. It is skipped when no webView was
                // attached or no page has loaded yet.
                if ("reload".equals(realMethod)) {
                    if(webView!=null&&!TextUtils.isEmpty(webView.getUrl()))
                        webView.loadUrl(webView.getUrl());
                    return;
                }
                // The arguments are, in order, ad id, ad name and download URL. See
                // downloadApkFile for which of them may be empty.
                if ("downloadApkFile".equals(realMethod)){//"downloadApkFile"
                    String advertId = args.get(0);
                    String advertName = args.get(1);
                    String url = args.get(2);
                    downloadApkFile(activity,advertId,advertName,url);
                    return;
                }
                // The argument is used as a path to a file on the device. installApk describes the
                // reply.
                if("InstallApk".equals(realMethod)){
                    String fileUrl = args.get(0);
                    installApk(activity,fileUrl,callbackContext);
                    return;
                }
                if ("unInstallApp".equals(realMethod)){//"unInstallApp"
                    //执行卸载App的方法
                    String pkName = args.get(0);
                    unInstallApp(activity,pkName);
                    return;
                }
                // The reply is a JSON object with a string status, built in checkAppIsInstall.
                if ("CheckAppIsInstall".equals(realMethod)){// app是否安装
                    String pkgName = args.get(0);
                    checkAppIsInstall(activity,pkgName,callbackContext);
                    return;
                }
                if ("startAnotherApp".equals(realMethod)){
                    String appId  =args.get(0);
                    startAnotherApp(activity,appId);
                    return;
                }
                if ("Share".equals(realMethod)) {//"Share"
                    //执行分享的方法
                    String shareMessage = args.get(0);
                    MyShareSdkUtil.share(activity, shareMessage);
                    return;
                }
                // The first argument is the share id and the second the image URL. Without an
                // image URL the popup is not shown.
                if("ShowSharePannel".equals(realMethod)){
                    String  shareId= args.get(0);
                    String  imgUrl= args.get(1);
                    showSharePannel(activity,shareId,imgUrl);
                    return;
                }
                if ("ShowShortVideo".equals(realMethod)) {//"ShowShortVideo"
                    //执行播放视频方法
                    String arg = args.get(0);
                    ClickBean bean=new ClickBean();
                    bean.setMethod("ShowShortVideo");
                    bean.setConfig(arg);
                    ClickUtil.click(activity,bean);
                    return;
                }
                // When the package is not installed, a toast is shown and no click is dispatched.
                if ("OpenWxkf".equals(realMethod)){//"OpenWxkf"
                    if(!ApkFile.isAPKinstall(activity,"com.tencent.mm")){
                        ToastUtils.showShortToast(activity,"您的设备未安装微信客户端");
                        return;
                    }
                    ClickBean clickBean= new ClickBean();
                    clickBean.setMethod("OpenWxfk");
                    ClickUtil.click(activity,clickBean);
                }
            }
        });
        return true;
    }

    /**
     * Creates the popup on first use and reuses it afterwards. New share data is applied even
     * while the popup is showing; in that case it is just not shown a second time. An empty imgUrl
     * does nothing.
     */
    private void showSharePannel(Activity activity, String shareId, String imgUrl) {
        if(activity!=null&&!TextUtils.isEmpty(imgUrl)){
            if(sharePop==null){
                sharePop=new WebSharePop(activity);
            }
            sharePop.setShareData(activity,shareId,imgUrl);
            if (null != sharePop && null != sharePop.popWindow && sharePop.popWindow.isShowing()) return;
            sharePop.showPopup();
        }
    }

    /**
     * Delegates to ApkFile.startAnotherApp only when an app id is given.
     */
    private void startAnotherApp(Activity activity, String appId) {
        if(activity!=null&&!TextUtils.isEmpty(appId)){
            ApkFile.startAnotherApp(activity,appId);
        }
    }

    /**
     * Replies with {"status":"1"} when the package is installed and {"status":"0"} otherwise. The
     * status here is a string, unlike the integer status sent by installApk. With an empty package
     * name or a null callback, nothing is sent.
     */
    private void checkAppIsInstall(Activity activity, String pkgName, LDJSCallbackContext cbc) {
        if(activity!=null&&!TextUtils.isEmpty(pkgName)&&cbc!=null){

            try {
                String status="0";
                if(ApkFile.isAPKinstall(activity,pkgName)){
                    status="1";
                }
                JSONObject obj= new JSONObject();
                obj.put("status",status);
                cbc.success(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * An empty package name is ignored, so no uninstall request is made.
     */
    private void unInstallApp(Activity activity, String pkName) {
        if(activity!=null&&!TextUtils.isEmpty(pkName))
            ApkFile.uninstallApk(activity,pkName);
    }

    /**
     * Needs a BaseActivity host; with any other activity it returns without replying. It replies
     * status 0 with a message when the path is empty or no file exists there. It replies status 1
     * as soon as ApkFile.install returns without throwing. If an exception occurs, it is printed
     * and no reply is sent.
     */
    private void installApk(Activity activity, String apkUrl, LDJSCallbackContext callbackContext) {
        if(callbackContext!=null&&activity!=null) {
            if(!(activity instanceof BaseActivity))return;
            BaseActivity  newActivity= (BaseActivity)activity;
            try {
                JSONObject rst = new JSONObject();
                if(TextUtils.isEmpty(apkUrl)){
                    rst.put("status",0);
                    rst.put("msg","安装路径为空");
                    callbackContext.success(rst);
                    return;
                }
                File file = new File(apkUrl);
                if(!file.exists()){
                    rst.put("status",0);
                    rst.put("msg","安装路径不存在");
                    callbackContext.success(rst);
                    return;
                }
                ApkFile.install(newActivity, file);
                rst.put("status",1);
                rst.put("msg","唤起安装成功");
                callbackContext.success(rst);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Single popup shared by all ShowSharePannel calls on this plugin instance, created lazily in
     * showSharePannel.
     */
    private WebSharePop sharePop;
    private void downloadApkFile(Activity activity, String advertId, String advertName, String downloadUrl) {
        // Needs a BaseActivity host and a non-empty ad id and URL; the ad name may be empty.
        if(activity==null||!(activity instanceof BaseActivity)||TextUtils.isEmpty(advertId)||TextUtils.isEmpty(downloadUrl))return;
        BaseActivity newActivity=(BaseActivity)activity;
        // The file name uses an MD5 of the ad id joined to the still-encoded URL. For example, id
        // "7" and URL "a%20b" hash the string "7a%20b", so the same pair always maps to the same
        // .apk path. The URL is decoded only for the download request itself.
        String downloadPath=ApkFile.getDownLoadPath(activity,"ddzwebad_"+ Md5Util.MD5(advertId+downloadUrl)+".apk");
        FileDownLoadUtil.startDownLoadFileToWeb(newActivity, URLDecoder.decode(downloadUrl),downloadPath,advertId,advertName);
    }
}
