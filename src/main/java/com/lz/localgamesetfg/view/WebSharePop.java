/*
 * Shows a full-screen share popup whose five channel buttons are configured from a JSON string.
 * setShareData must run first: it parses the string and keeps its "comcfig" object and "btns"
 * array, and showPopup returns silently if either is missing. showPopup shows the window and then
 * calls initFenXiangStatus, which merges the common config with each button's own "cfig" into
 * per-channel status, stype, dotype, text and URL fields. A click dismisses the popup and goes to
 * that channel's method. The method checks the channel's status flag and the installed apps, then
 * picks the share path from stype and dotype: a WxShareUtil call on a background thread, or a
 * query URL opened in the com.tencent.mtt app through shareByQQBrowser.
 */
package com.lz.localgamesetfg.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.utils.ShareSdk.WxShareUtil;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.utils.ToastUtils;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class is its own click listener, so a single onClick serves all five channel buttons and
 * tells them apart by view id.
 */
public class WebSharePop implements View.OnClickListener {

    /**
     * Created once in the constructor at -1 by -1 (MATCH_PARENT in both directions) and focusable,
     * so the translucent background covers the whole screen behind the share panel.
     */
    public PopupWindow popWindow;
    private View mView;

    private TextView pengyouquan;
    private TextView weixin;
    private TextView qqhaoyou;
    private TextView qqkongjian;
    private TextView weibo;
    private TextView mTextTitle;

    private String mStringTitle;
    private Activity mActivity;

    /**
     * These three stay null when a key is absent or parsing fails; a null array or public object
     * makes showPopup return before showing anything.
     */
    private JSONObject mJsonObj;
    private JSONObject mJsonObjPublic;
    private JSONArray mJsonarrayShareInfo;

    /**
     * Per-channel fields filled by initFenXiangStatus. Note that each *Url field holds the
     * config's "img" value, while the matching *ShareUrl field holds "shareurl".
     */
    private String mStringWXTitle;
    private String mStringWXDes;
    private String mStringWXUrl;
    private String mStringWXdotype;
    private String mStringWXstype;

    private String mStringPYQTitle;
    private String mStringPYQDes;
    private String mStringPYQUrl;
    private String mStringPYQdotype;
    private String mStringPYQstype;

    private String mStringQQTitle;
    private String mStringQQDes;
    private String mStringQQUrl;
    private String mStringQQdotype;
    private String mStringQQstype;

    private String mStringQQKJTitle;
    private String mStringQQKJDes;
    private String mStringQQKJUrl;
    private String mStringQQKJdotype;
    private String mStringQQKJstype;

    private String mStringWBTitle;
    private String mStringWBDes;
    private String mStringWBUrl;
    private String mStringWBdotype;
    private String mStringWBstype;

    /**
     * Each flag stays 0 for any channel that has no "btns" entry, so a click on that channel only
     * shows the not-available toast. Any value other than 1 also selects the greyed icon in
     * initFenXiangStatus.
     */
    private int mIntWX;//0为下线  1为上线
    private int mIntPYQ;
    private int mIntQQ;
    private int mIntQQKJ;
    private int mIntWB;

    private String mStringWXShareUrl;
    private String mStringPYQShareUrl;
    private String mStringQQShareUrl;
    private String mStringQQKJShareUrl;
    private String mStringWBShareUrl;

    public WebSharePop(Context context) {
        mView = View.inflate(context, R.layout.shitu_share_pop, null);
        if (popWindow == null) {
            popWindow = new PopupWindow(mView, -1, -1, true);
            // With clipping disabled, the window may extend past the screen bounds, so the dim
            // layer can reach under the system bars.
            popWindow.setClippingEnabled(false);
        }
        pengyouquan = (TextView) mView.findViewById(R.id.weixin_pengyouquan);
        weixin = (TextView) mView.findViewById(R.id.weixin_haoyou);
        qqhaoyou = (TextView) mView.findViewById(R.id.qq_haoyou);
        qqkongjian = (TextView) mView.findViewById(R.id.qq_kongjian);
        weibo = (TextView) mView.findViewById(R.id.weibo);
        mTextTitle = (TextView) mView.findViewById(R.id.fenxiangzhuanamt);

    }

    /**
     * The JSON is parsed once here and read later by initFenXiangStatus. If the string is invalid,
     * the exception is only logged and the JSON fields keep whatever they held before this call.
     */
    public void setShareData(Activity activity, String title, String shareinfo) {
        this.mActivity = activity;
        this.mStringTitle = title;
        try {
            mJsonObj = new JSONObject(shareinfo);

            if (mJsonObj.has("comcfig")) {
                mJsonObjPublic = mJsonObj.getJSONObject("comcfig");
            }

            if (mJsonObj.has("btns")) {
                mJsonarrayShareInfo = mJsonObj.getJSONArray("btns");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showPopup() {
        try {
            if (mJsonarrayShareInfo == null || mJsonObjPublic == null) {
                return;
            }
            // The title is URL-decoded and then rendered as HTML. For example,
            // "%3Cb%3EHi%3C%2Fb%3E" becomes a bold "Hi"; URLDecoder also turns "+" into a space.
            if (!TextUtils.isEmpty(mStringTitle)) {
                mTextTitle.setText(Html.fromHtml(URLDecoder.decode(mStringTitle)));
            }
            pengyouquan.setOnClickListener(this);
            weixin.setOnClickListener(this);
            qqhaoyou.setOnClickListener(this);
            qqkongjian.setOnClickListener(this);
            weibo.setOnClickListener(this);

            // setOnClickListener marks a view clickable, so disabling has to come after it. The
            // buttons stay inert until initFenXiangStatus has filled the channel fields. If that
            // method stops early, they stay inert.
            pengyouquan.setClickable(false);
            weixin.setClickable(false);
            qqhaoyou.setClickable(false);
            qqkongjian.setClickable(false);
            weibo.setClickable(false);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(false);

            // ARGB value: black with alpha 0x55, a partial dim behind the panel.
            int color = 0x55000000;
            ColorDrawable dw = new ColorDrawable(color);
            // 设置弹出窗体的背景
            popWindow.setBackgroundDrawable(dw);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置窗口显示的位置
            popWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });

            // Any touch that reaches the root view, meaning outside the share panel, dismisses the
            // popup. Returning false leaves the event unconsumed.
            mView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    return false;
                }
            });

            // Consuming every touch on the panel keeps taps there from falling through to the root
            // listener above, so touching the panel does not close the popup. The buttons inside
            // it still receive their own clicks.
            mView.findViewById(R.id.rl_share).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Runs after showAtLocation, so the window is already visible while the icons and
            // click state are being set.
            initFenXiangStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Each branch dismisses before starting its share. A share may then start another app's
        // activity or show a toast over the now-closed popup. Ids outside these five are ignored.
        if (id == R.id.weixin_pengyouquan) {
            // 分享到朋友圈
            popWindow.dismiss();
            weiXinPengYouQuan();
        } else if (id == R.id.weixin_haoyou) {
            // 分享到微信
            popWindow.dismiss();
            weixinhaoyou();
        } else if (id == R.id.qq_haoyou) {
            // 分享到QQ好友
            popWindow.dismiss();
            qqhaoyou();
        } else if (id == R.id.qq_kongjian) {
            // 分享到QQ空间
            popWindow.dismiss();
            qqkongjian();
        } else if (id == R.id.weibo) {
            // 分享到微博
            popWindow.dismiss();
            weibo();
        }
    }

    private void weiXinPengYouQuan() {
        // The status flag is checked first, so a disabled channel toasts even when the required
        // app is missing.
        if (mIntPYQ == 0) {
            ToastUtils.showShortToast(mActivity, "该功能暂未开通");
            return;
        }
        // Checks that the app with package com.tencent.mm is installed before any share path is
        // tried.
        if (!ApkFile.isAPKinstall(mActivity, "com.tencent.mm")) {
            ToastUtils.showShortToast(mActivity, "请先安装微信客户端");
            return;
        }

        //分享形式   0是可配置 dotype    1是直接分享  2是链接分享   3是函数触发
        if (!TextUtils.isEmpty(mStringPYQstype)) {
            // stype "0" with dotype "2" opens the share page in the browser app. Any other
            // non-empty stype with dotype "1" and a non-empty img value shares to the timeline. An
            // empty stype does nothing.
            if ("0".equals(mStringPYQstype)) {//可配置
                if (!TextUtils.isEmpty(mStringPYQdotype)) {
                    if ("0".equals(mStringPYQdotype)) {//nothing  啥也不干

                    } else if ("1".equals(mStringPYQdotype)) {//直接分享

                    } else if ("2".equals(mStringPYQdotype)) {//链接分享
                        // Each value is decoded here and encoded again in shareByQQBrowser, so
                        // config text arrives in the final URL encoded exactly once. For example,
                        // "a%20b" decodes to "a b" and is encoded back to "a%20b".
                        shareByQQBrowser(Uri.decode(mStringPYQTitle), Uri.decode(mStringPYQDes), Uri.decode(mStringPYQUrl), Uri.decode(mStringPYQShareUrl), "wxq");

                    } else if ("3".equals(mStringPYQdotype)) {//函数触发

                    }
                }
            } else {//直接给数据
                if (!TextUtils.isEmpty(mStringPYQdotype)) {
                    if ("0".equals(mStringPYQdotype)) {//nothing  啥也不干

                    } else if ("1".equals(mStringPYQdotype)) {//直接分享
                        if (!TextUtils.isEmpty(mStringPYQUrl)) {
                            // The share call runs on a new thread, off the UI thread. It gets the
                            // decoded description and the decoded img value as its two text
                            // arguments.
                            new Thread(new Runnable() {
                                public void run() {
                                    WxShareUtil.shareToTimeLine(mActivity, Uri.decode(mStringPYQDes), Uri.decode(mStringPYQUrl));
                                }
                            }).start();
                        }
                    } else if ("2".equals(mStringPYQdotype)) {//链接分享

                    } else if ("3".equals(mStringPYQdotype)) {//函数触发

                    } else if ("5".equals(mStringPYQdotype)) {//分享链接

                    }
                }

            }
        }
    }

    private void weixinhaoyou() {
        // Same gate as the timeline path: the status flag first, then the installed-package check
        // for com.tencent.mm.
        if (mIntWX == 0) {
            ToastUtils.showShortToast(mActivity, "该功能暂未开通");
            return;
        }
        if (!ApkFile.isAPKinstall(mActivity, "com.tencent.mm")) {
            ToastUtils.showShortToast(mActivity, "请先安装微信客户端");
            return;
        }

        //分享形式   0是可配置 dotype    1是直接分享  2是链接分享   3是函数触发
        if (!TextUtils.isEmpty(mStringWXstype)) {
            // Unlike the timeline path, dotype "1" shares to a friend under both stype "0" and any
            // other stype. Only stype "0" reaches the browser path, with toapp "wx".
            if ("0".equals(mStringWXstype)) {//可配置
                if (!TextUtils.isEmpty(mStringWXdotype)) {
                    if ("0".equals(mStringWXdotype)) {//nothing  啥也不干

                    } else if ("1".equals(mStringWXdotype)) {//直接分享
                        // Runs through the shared thread pool, so the share call stays off the UI
                        // thread.
                        ThreadPoolUtils.execute(new Runnable() {
                            public void run() {
                                WxShareUtil.shareToFriend(mActivity, Uri.decode(mStringWXDes), Uri.decode(mStringWXUrl));
                            }
                        });

                    } else if ("2".equals(mStringWXdotype)) {//链接分享

                        shareByQQBrowser(Uri.decode(mStringWXTitle), Uri.decode(mStringWXDes), Uri.decode(mStringWXUrl), Uri.decode(mStringWXShareUrl), "wx");

                    } else if ("3".equals(mStringWXdotype)) {//函数触发

                    }
                }
            } else {//直接给数据
                if (!TextUtils.isEmpty(mStringWXdotype)) {
                    if ("0".equals(mStringWXdotype)) {//nothing  啥也不干

                    } else if ("1".equals(mStringWXdotype)) {//直接分享

                        ThreadPoolUtils.execute(new Runnable() {
                            public void run() {
                                WxShareUtil.shareToFriend(mActivity, Uri.decode(mStringWXDes), Uri.decode(mStringWXUrl));
                            }
                        });

                    } else if ("2".equals(mStringWXdotype)) {//链接分享

                    } else if ("3".equals(mStringWXdotype)) {//函数触发

                    } else if ("5".equals(mStringWXdotype)) {//分享链接
                        if (!TextUtils.isEmpty(mStringWXUrl)) {

                        }
                    }
                }

            }
        }
    }

    private void qqhaoyou() {
        // With status 0 the channel only toasts and returns.
        if (mIntQQ == 0) {
            ToastUtils.showShortToast(mActivity, "该功能暂未开通");
            return;
        }

        if (TextUtils.isEmpty(mStringQQstype) || "0".equals(mStringQQstype)) {//分享类型为不分享或者 直接配置参数

        } else {//直接穿参数分享

            try {
                if (!TextUtils.isEmpty(mStringQQUrl)) {
                    if ("5".equals(mStringQQdotype)) {

                    } else {

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void qqkongjian() {
        if (mIntQQKJ == 0) {
            ToastUtils.showShortToast(mActivity, "该功能暂未开通");
            return;
        }


        // The toast appears only when neither com.qzone nor com.tencent.mobileqq is installed;
        // either one is enough to continue.
        if (!ApkFile.isAPKinstall(mActivity, "com.qzone") && !ApkFile.isAPKinstall(mActivity, "com.tencent.mobileqq")) {
            ToastUtils.showShortToast(mActivity, "请先安装完整版qq后再分享");
            return;
        }


        if (TextUtils.isEmpty(mStringQQKJstype) || "0".equals(mStringQQKJstype)) {//分享类型为不分享或者 直接配置参数

        } else {//直接穿参数分享

            try {
                if (TextUtils.isEmpty(mStringQQKJUrl)) {
                    if ("5".equals(mStringQQKJdotype)) {

                    } else {

                    }
                } else {
                    if ("5".equals(mStringQQKJdotype)) {

                    } else {

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void weibo() {
        // A disabled channel returns here after the toast.
        if (mIntWB == 0) {
            ToastUtils.showShortToast(mActivity, "该功能暂未开通");
            return;
        }

        if (TextUtils.isEmpty(mStringWBstype) || "0".equals(mStringWBstype)) {//分享类型为不分享或者 直接配置参数

        } else {//直接穿参数分享

            if (TextUtils.isEmpty(mStringWBUrl)) {

            } else {

            }
        }

    }

    /**
     * Runs inside showPopup's try block after the window is shown, and depends on both JSON fields
     * being non-null, which showPopup has already checked.
     */
    private void initFenXiangStatus() {
        try {
            String type = "";
            String stype = "";
            String dotype = "";
            String img = "";
            String title = "";
            String des = "";
            String shareurl = "";
            for (int i = 0; i < mJsonarrayShareInfo.length(); i++) {

                JSONObject json_object = (JSONObject) mJsonarrayShareInfo.get(i);

                // A button entry without "type" or "status" ends the whole method, not just this
                // entry. Later entries are skipped, and the buttons stay unclickable with their
                // icons unchanged.
                if (!json_object.has("type")) {
                    return;
                }
                if (!json_object.has("status")) {
                    return;
                }

                // The common values are reread on every pass, so one button's "cfig" overrides
                // cannot carry into the next button. getString throws if "comcfig" lacks any of
                // these six keys, and the catch at the end then leaves the buttons unclickable.
                stype = mJsonObjPublic.getString("stype");
                dotype = mJsonObjPublic.getString("dotype");
                title = mJsonObjPublic.getString("title");
                des = mJsonObjPublic.getString("des");
                img = mJsonObjPublic.getString("img");
                shareurl = mJsonObjPublic.getString("shareurl");

                type = json_object.getString("type");

                // 按钮自身的配置覆盖公共配置
                if (json_object.has("cfig")) {
                    // Only the keys present in "cfig" replace the common values. For example, a
                    // comcfig with stype "0" and dotype "1", combined with a cfig of
                    // {"dotype":"2"}, gives stype "0" and dotype "2".
                    JSONObject json_jsonObject = json_object.getJSONObject("cfig");
                    if (json_jsonObject.has("stype")) {
                        stype = json_jsonObject.getString("stype");
                    }
                    if (json_jsonObject.has("dotype")) {
                        dotype = json_jsonObject.getString("dotype");
                    }
                    if (json_jsonObject.has("title")) {
                        title = json_jsonObject.getString("title");
                    }
                    if (json_jsonObject.has("des")) {
                        des = json_jsonObject.getString("des");
                    }
                    if (json_jsonObject.has("img")) {
                        img = json_jsonObject.getString("img");
                    }
                    if (json_jsonObject.has("shareurl")) {
                        shareurl = json_jsonObject.getString("shareurl");
                    }
                }
                // An entry with an unknown type changes no channel. If two entries share a type,
                // the later one overwrites the earlier. Buttons with no entry keep their
                // visibility from the layout.
                if ("wx".equals(type)) {
                    weixin.setVisibility(View.VISIBLE);
                    // getInt throws when "status" cannot be read as a number, which ends the pass
                    // through the catch below.
                    mIntWX = json_object.getInt("status");
                    mStringWXstype = stype;
                    mStringWXdotype = dotype;
                    mStringWXTitle = title;
                    mStringWXDes = des;
                    // The img value goes into the *Url field. The share methods pass this field as
                    // the link, or as the image to the browser path.
                    mStringWXUrl = img;
                    mStringWXShareUrl = shareurl;
                }
                if ("wxq".equals(type)) {
                    pengyouquan.setVisibility(View.VISIBLE);
                    mIntPYQ = json_object.getInt("status");
                    mStringPYQstype = stype;
                    mStringPYQdotype = dotype;
                    mStringPYQTitle = title;
                    mStringPYQDes = des;
                    mStringPYQUrl = img;
                    mStringPYQShareUrl = shareurl;
                }
                if ("qq".equals(type)) {
                    qqhaoyou.setVisibility(View.VISIBLE);
                    mIntQQ = json_object.getInt("status");
                    mStringQQstype = stype;
                    mStringQQdotype = dotype;
                    mStringQQTitle = title;
                    mStringQQDes = des;
                    mStringQQUrl = img;
                    mStringQQShareUrl = shareurl;
                }
                if ("qzone".equals(type)) {
                    qqkongjian.setVisibility(View.VISIBLE);
                    mIntQQKJ = json_object.getInt("status");
                    mStringQQKJstype = stype;
                    mStringQQKJdotype = dotype;
                    mStringQQKJTitle = title;
                    mStringQQKJDes = des;
                    mStringQQKJUrl = img;
                    mStringQQKJShareUrl = shareurl;
                }
                if ("sina".equals(type)) {
                    weibo.setVisibility(View.VISIBLE);
                    mIntWB = json_object.getInt("status");
                    mStringWBstype = stype;
                    mStringWBdotype = dotype;
                    mStringWBTitle = title;
                    mStringWBDes = des;
                    mStringWBUrl = img;
                    mStringWBShareUrl = shareurl;
                }

            }

            // Clicks are re-enabled only after every entry has been read, so a click never sees
            // half-filled channel fields.
            pengyouquan.setClickable(true);
            weixin.setClickable(true);
            qqhaoyou.setClickable(true);
            qqkongjian.setClickable(true);
            weibo.setClickable(true);
            // Status 1 selects the normal icon and any other value the greyed one. The drawable is
            // set in the top slot, above the button text.
            if (mIntPYQ == 1) {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.fl_fx_pyq);
                pengyouquan.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            } else {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.pyq_h);
                pengyouquan.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            }

            if (mIntWX == 1) {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.fl_fx_wxhy);
                weixin.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            } else {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.wx_h);
                weixin.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            }

            if (mIntQQ == 1) {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.fl_fx_qq);
                qqhaoyou.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            } else {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.qq_h);
                qqhaoyou.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            }

            if (mIntQQKJ == 1) {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.fl_fx_qqkj);
                qqkongjian.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            } else {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.qqkj_h);
                qqkongjian.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            }

            if (mIntWB == 1) {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.fl_fx_xlwb);
                weibo.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            } else {
                Drawable left;
                left = mActivity.getResources().getDrawable(R.mipmap.wb_h);
                weibo.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // 通过QQ浏览器打开分享页
    private void shareByQQBrowser(String title, String des, String img, String url, String toapp) {
        try {
            // Checks first that com.tencent.mtt is installed; without it, a toast is shown and no
            // page is opened.
            boolean isinstall = ApkFile.isAPKinstall(mActivity, "com.tencent.mtt");
            if (!isinstall) {
                ToastUtils.showShortToast(mActivity, "请先安装QQ浏览器");
                return;
            }
            String domain = "https://share-page.example/";
            // Builds the page URL from the fixed domain plus query parameters. For example, the
            // title "Hi there" becomes "title=Hi%20there". toapp ("wx" or "wxq") is appended
            // without encoding, fromapp is the fixed value "flt", and fromappname comes from the
            // stored app name, encoded.
            final String surl = Uri.decode(domain) + "?title=" + Uri.encode(title) + "&des=" + Uri.encode(des) + "&img=" + Uri.encode(img) + "&url=" + Uri.encode(url) + "&toapp=" + toapp + "&fromapp=flt&fromappname=" + Uri.encode(SharedPreferencesUtil.getInstance(mActivity).getAppName());

            // Starting the activity is posted to the UI thread, so this method can be called from
            // any thread.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo("com.tencent.mtt", 0);
                        // A MAIN/LAUNCHER query limited to the browser package finds its launcher
                        // activity. The VIEW intent is then sent explicitly to that component, so
                        // no other browser can handle the URL.
                        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        resolveIntent.setPackage(packageInfo.packageName);

                        List<ResolveInfo> resolveinfoList = mActivity.getPackageManager().queryIntentActivities(resolveIntent, 0);

                        // Only the first launcher activity the query returns is used.
                        ResolveInfo resolveinfo = resolveinfoList.iterator().next();

                        if (resolveinfo != null) {
                            String packageName = resolveinfo.activityInfo.packageName;
                            String className = resolveinfo.activityInfo.name;
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(surl));
                            ComponentName cn = new ComponentName(packageName, className);
                            intent.setComponent(cn);
                            mActivity.startActivity(intent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
