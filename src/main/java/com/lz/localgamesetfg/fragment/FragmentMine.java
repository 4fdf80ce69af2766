/*
 * Builds the "mine" page of the app and keeps it in step with the locally stored login flag from
 * SharedPreferencesUtil.getIsWxLogin. initView looks up the views, routes almost every click
 * through one shared listener into onPageViewClick, and persists the sound switch. onPageVisible
 * repaints the page in either its logged-out or logged-in state, and in the logged-in case fetches
 * VIP and profile data over HTTP. Login registers a result callback on IndexActivity before
 * starting the login flow, and that callback redraws the logged-in state. Logout posts to the
 * server and, on status 0, clears the flag and restores the logged-out layout.
 */
package com.lz.localgamesetfg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.AboutUsActivity;
import com.lz.localgamesetfg.activity.AccountActivity;
import com.lz.localgamesetfg.activity.ActivityShare;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.activity.MyResultTotalActivity;
import com.lz.localgamesetfg.activity.WxQrLoginActivity;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.UserAccountBean;
import com.lz.localgamesetfg.bean.UserInfoBean;
import com.lz.localgamesetfg.bean.VipInfoBean;
import com.lz.localgamesetfg.interfac.IOnWxLoginOrBind;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.utils.UnicodeUtil;
import com.lz.public_library.view.CheckBoxView;
import com.lz.public_library.view.FitSizeTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMine extends BaseLazyFragment
{
    /**
     * View references are assigned in initView, so every method below that touches them needs
     * initView to have run first.
     */
    private FrameLayout mFrameHead;
    private ImageView mImageHead;
    private TextView mTextNickName;
    private ImageView mImageVipIcon;
    private TextView mTextVipInfo;
    private TextView mTextVipDes;
    /**
     * The VIP button is a FitSizeTextView because its background colour and stroke are changed at
     * runtime (setBackgroundColor plus setStroke), not only its text.
     */
    private FitSizeTextView mTextVipBtn;
    private LinearLayout mLinearNotLogin;
    private LinearLayout mLinearHasLogin;

    /**
     * Agreement checkbox; both login paths refuse to start while it is unticked, and a successful
     * logout unticks it again.
     */
    private CheckBoxView mImageCheck;
    /**
     * Holds the login buttons; it is visible only while logged out.
     */
    private LinearLayout mLinearLoginArea;

    /**
     * Set while a logout request is in flight, so a repeated tap or onZhuXiaoSuccess cannot send a
     * second request; it is cleared in both the success and failure callbacks.
     */
    private boolean mBooleanIsLogout;
    private LinearLayout mLinearGeRenZiLiao;
    private TextView mTextLoginOut;

    /**
     * Mirrors the "sound_status_" boolean stored through AccountManager; it is reloaded on every
     * onPageVisible.
     */
    private Switch mSwitchSound;
    /**
     * Agreement links row; it is INVISIBLE rather than GONE when logged in, so the layout keeps
     * its space.
     */
    private LinearLayout mLinearYonghuxieyiYinsizhengce;
    /**
     * Supplies the layout that the base class inflates; initView receives views from this layout.
     */
    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * Binds the views and listeners once; all clickable views share mClickListener, so a new
     * clickable view also needs a branch in onPageViewClick.
     */
    @Override
    protected void initView(View view) {

        ImageView iv_share = view.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(mClickListener);


        mFrameHead = view.findViewById(R.id.fl_head);
        mFrameHead.setOnClickListener(mClickListener);

        mImageHead = view.findViewById(R.id.iv_head);
        mImageVipIcon = view.findViewById(R.id.iv_head_vip_icon);
        mLinearNotLogin = view.findViewById(R.id.ll_not_login);
        mLinearHasLogin = view.findViewById(R.id.ll_has_login);

        mTextNickName = view.findViewById(R.id.tv_nickname);
        mTextVipInfo = view.findViewById(R.id.tv_vip_info);
        mTextVipDes = view.findViewById(R.id.tv_vip_des);
        mTextVipBtn = view.findViewById(R.id.tv_vip_btn);

        View fl_vip_content = view.findViewById(R.id.fl_vip_content);
        fl_vip_content.setOnClickListener(mClickListener);

        LinearLayout ll_my_result = view
            .findViewById(R.id.ll_my_result);
        LinearLayout ll_yonghuxieyi = view.findViewById(R.id.ll_yonghuxieyi);
        LinearLayout ll_yinsizhengce = view.findViewById(R.id.ll_yinsizhengce);
        LinearLayout ll_yijianfankui = view.findViewById(R.id.ll_yijianfankui);

        ll_my_result.setOnClickListener(mClickListener);
        ll_yonghuxieyi.setOnClickListener(mClickListener);
        ll_yinsizhengce.setOnClickListener(mClickListener);
        ll_yijianfankui.setOnClickListener(mClickListener);




        mLinearGeRenZiLiao = view.findViewById(R.id.ll_my_info);
        mLinearGeRenZiLiao.setOnClickListener(mClickListener);


        LinearLayout ll_about_us = view.findViewById(R.id.ll_about_us);
        ll_about_us.setOnClickListener(mClickListener);

        mTextLoginOut = view.findViewById(R.id.tv_logout);
        mTextLoginOut.setOnClickListener(mClickListener);

        mLinearLoginArea = (LinearLayout) view.findViewById(R.id.ll_login_area);
        View ll_login_sm = view.findViewById(R.id.ll_login_sm);
        ll_login_sm.setOnClickListener(mClickListener);
        View ll_login_wx = view.findViewById(R.id.ll_login_wx);
        ll_login_wx.setOnClickListener(mClickListener);

        TextView tv_yinsi = view.findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(mClickListener);
        TextView tv_xieyi = view.findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(mClickListener);

        mImageCheck = (CheckBoxView) view.findViewById(R.id.iv_check_box);
        // The agreement starts unticked on each view creation, so the user must tick it before
        // logging in.
        mImageCheck.setChecked(false);


        mSwitchSound = view.findViewById(R.id.switch_sound);
        // Writes the new state straight to storage; CompoundButton only fires this on a real
        // change, so onPageVisible's setChecked with the stored value writes back only when the
        // two differ.
        mSwitchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AccountManager.getInstance(mActivity).putBoolean("sound_status_", isChecked);
            }
        });

        mLinearYonghuxieyiYinsizhengce = (LinearLayout) view.findViewById(R.id.ll_yonghuxieyi_yinsizhengce);

        ScrollView scrollView = view.findViewById(R.id.scrollview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }


    @Override
    protected void onPageVisible() {
        // Default true means a fresh install has sound on until the user turns it off.
        mSwitchSound.setChecked(AccountManager.getInstance(mActivity).getBoolean("sound_status_", true));
        // Not logged in: reset the head, VIP icon and texts to their defaults and show the login
        // area; the VIP button gets the same "upgrade" styling as the non-VIP branch of
        // getUserVipData.
        if(!SharedPreferencesUtil.getInstance(mActivity).getIsWxLogin()){
            mImageHead.setImageResource(R.mipmap.mine_mrtx);
            mImageVipIcon.setImageResource(R.mipmap.vip_icon_nov);
            mTextNickName.setText("");
            mTextVipInfo.setText("");
            mTextVipDes.setText("升级VIP");
            mTextVipBtn.setBackgroundColor(Color.parseColor("#7bdd8a"));
            mTextVipBtn.setStroke(ScreenUtils.dp2px(mActivity, 2),Color.parseColor("#a3e7ad"));
            mTextVipBtn.setText("立即升级");
            mTextVipBtn.setTextColor(Color.parseColor("#fffffe"));
            mLinearNotLogin.setVisibility(View.VISIBLE);
            mLinearHasLogin.setVisibility(View.GONE);
            mTextLoginOut.setVisibility(View.GONE);
            mLinearLoginArea.setVisibility(View.VISIBLE);
            mLinearGeRenZiLiao.setVisibility(View.GONE);

            mLinearYonghuxieyiYinsizhengce.setVisibility(View.VISIBLE);
        }else{
            mTextNickName.setText("");
            mTextVipInfo.setText("");
            mLinearNotLogin.setVisibility(View.GONE);
            mLinearHasLogin.setVisibility(View.VISIBLE);
            mTextLoginOut.setVisibility(View.VISIBLE);
            mLinearLoginArea.setVisibility(View.GONE);
            mLinearGeRenZiLiao.setVisibility(View.VISIBLE);
            mLinearYonghuxieyiYinsizhengce.setVisibility(View.INVISIBLE);
            // The two requests are independent and may finish in either order, since each writes
            // to different views.
            getUserVipData();
            getUserData();
        }
    }

    /**
     * Posts action=getUserVipInfo and, on status 0, stores the VIP flag and restyles the VIP icon,
     * text and button for VIP or non-VIP; any other status goes to RequestFailStausUtil.
     */
    public void getUserVipData(){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(mActivity,
            "https://app.example//miniapp/com/vip/vip.ashx", hashMap,"",new HttpUtil.DataCallBack(){
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty body is ignored, leaving the page as onPageVisible left it.
                if(TextUtils.isEmpty(result)){
                    return;
                }
                VipInfoBean vipInfoBean = mGson.fromJson(result, VipInfoBean.class);
                if (vipInfoBean.getStatus() == 0) {
                    String isVipStr = vipInfoBean.getIsvip();
                    // Only the exact string "1" counts as VIP; "0", any other value or a null
                    // field all store false.
                    SharedPreferencesUtil.getInstance(mActivity).setIsVip("1".equals(isVipStr) ? true : false);
                    String expireDate = "";
                    // VIP example: isvip "1" with expire_date "X" shows the "on" icon, the text
                    // prefix followed by X, and the "view benefits" button styling.
                    if("1".equals(isVipStr)){
                        mImageVipIcon.setImageResource(R.mipmap.index_vip_on);
                        expireDate = vipInfoBean.getExpire_date();
                        mTextVipInfo.setText("VIP到期时间：" + expireDate);
                        mTextVipDes.setText("专属VIP");
                        mTextVipBtn.setBackgroundColor(Color.parseColor("#a6b3fe"));
                        mTextVipBtn.setStroke(ScreenUtils.dp2px(mActivity, 2), Color.parseColor("#c1cafe"));
                        mTextVipBtn.setText("查看权益");
                        mTextVipBtn.setTextColor(Color.parseColor("#4a63fd"));
                    } else{
                        mImageVipIcon.setImageResource(R.mipmap.index_vip_gray);
                        mTextVipInfo.setText("");
                        mTextVipDes.setText("升级VIP");
                        mTextVipBtn.setBackgroundColor(Color.parseColor("#7bdd8a"));
                        mTextVipBtn.setStroke(ScreenUtils.dp2px(mActivity, 2), Color.parseColor("#a3e7ad"));
                        mTextVipBtn.setText("立即升级");
                        mTextVipBtn.setTextColor(Color.parseColor("#fffffe"));
                    }
                } else {
                    // Non-zero status: the raw body is handed to the shared error handler and no
                    // view is changed.
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }


    /**
     * Posts action=getUserInfo and, on status 0, loads the avatar and nickname; empty fields leave
     * the current image or text untouched.
     */
    public void getUserData(){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", "getUserInfo");
        HttpUtil.getInstance().postFormRequest(mActivity,
            "https://app.example//webservice/account/UserInfo.ashx", hashMap,"",new HttpUtil.DataCallBack(){
            @Override
            public void requestSuccess(String result) throws Exception {
                if(TextUtils.isEmpty(result)){
                    return;
                }

                UserInfoBean userInfoBean = mGson.fromJson(result, UserInfoBean.class);
                if (userInfoBean.getStatus() == 0) {
                    String strHeadUrl = userInfoBean.getHeadurl();
                    if(!TextUtils.isEmpty(strHeadUrl)){
                        // The head URL arrives URL-encoded, so it is decoded before Glide loads it
                        // as a circular bitmap.
                        GlideUtil.loadCircleBitmap(mActivity, mImageHead, URLDecoder.decode(strHeadUrl));
                    }
                    String strNickName = userInfoBean.getNickname();
                    if(!TextUtils.isEmpty(strNickName)){
                        // The nickname is URL-decoded (e.g. "a%20b" becomes "a b") and then passed
                        // through UnicodeUtil.unicodeToString before display.
                        mTextNickName.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(strNickName)));
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Shared listener for every clickable view in initView; it only forwards to onPageViewClick,
     * where the dispatch by view id happens.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // When mAntiShake.check reports true for this view, the click is dropped before any branch
        // runs.
        if(mAntiShake.check(v)){
            return;
        }
        int viewId = v.getId();
        if(viewId == R.id.iv_share){
            Intent intent = new Intent(mActivity, ActivityShare.class);
            // The share screen receives the host activity's share text under the "shareInfo"
            // extra.
            intent.putExtra("shareInfo", mActivity.getmStringShareInfo());
            startActivity(intent);
            // Enter animation 0 means no enter animation; bottom_silent is applied to the outgoing
            // screen.
            mActivity.overridePendingTransition(0, R.anim.bottom_silent);
        } else if(viewId == R.id.fl_vip_content){
            // The VIP area does not open a screen itself; it only broadcasts "czVip" with no
            // payload through MessageUtil.
            MessageUtil.sendMsg("czVip", null);
        } else if(viewId == R.id.tv_logout){
            // Logout is ignored unless the stored flag says logged in.
            if(!SharedPreferencesUtil.getInstance(mActivity).getIsWxLogin()){
                return;
            }
            actionLogOut();
        } else if(viewId == R.id.ll_login_wx){
            actionLogin();
        }
        else if(viewId == R.id.ll_login_sm){
            // This branch opens WxQrLoginActivity and has the same agreement check as actionLogin,
            // but not its client-installed check.
            if(!mImageCheck.isChecked()){
                ToastUtils.showShortToast(mActivity, "请先勾选同意用户协议与隐私政策");
                return;
            }
            // The callback is attached to the IndexActivity instance tracked by AppManager; if
            // none is found, the login screen still opens but this page is not redrawn on success.
            final Activity activity = AppManager.getInstance().getActivity(IndexActivity.class);
            if(null != activity){
                ((IndexActivity)activity).setiOnWxLoginOrBind(new IOnWxLoginOrBind() {
                    @Override
                    public void onBindOrLoginResult(UserAccountBean userAccountBean) {
                        mTextNickName.setText("");
                        mTextVipInfo.setText("");
                        mLinearNotLogin.setVisibility(View.GONE);
                        mLinearHasLogin.setVisibility(View.VISIBLE);
                        mTextLoginOut.setVisibility(View.VISIBLE);
                        mLinearLoginArea.setVisibility(View.GONE);
                        mLinearGeRenZiLiao.setVisibility(View.VISIBLE);
                        mLinearYonghuxieyiYinsizhengce.setVisibility(View.INVISIBLE);
                        getUserVipData();
                        // Both fetches run after the layout switch so their results land in views
                        // that are already visible.
                        getUserData();

                        //登录成功后从服务器查询个人配置，并进行设置
                        SetUtil.queryAndSetUserCfg(mActivity);
                    }
                });
            }
            // Started after the callback is registered, so the callback is already in place when a
            // result comes back.
            Intent intent = new Intent(mActivity, WxQrLoginActivity.class);
            startActivity(intent);
        } else if(viewId == R.id.tv_yinsi){
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configObject = new JSONObject();
                clickBean.setMethod("WebViewWithoutParams");
                // Local asset page; ClickUtil decides how a "WebViewWithoutParams" config is
                // opened.
                configObject.put("url", "file:///android_asset/yinsizhengce.html");
                clickBean.setConfig(configObject.toString());
                ClickUtil.click(mActivity, clickBean);
            } catch (JSONException e) {
                // JSONObject.put with a string value throws only for a null key, which cannot
                // occur with this literal.
                e.printStackTrace();
            }
        } else if(viewId == R.id.tv_xieyi){
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configObject = new JSONObject();
                clickBean.setMethod("WebViewWithoutParams");
                configObject.put("url", "file:///android_asset/yonghuxieyi.html");
                clickBean.setConfig(configObject.toString());
                ClickUtil.click(mActivity, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(viewId == R.id.ll_my_info || viewId == R.id.fl_head){
            // Profile and head taps do nothing while logged out.
            if(!SharedPreferencesUtil.getInstance(mActivity).getIsWxLogin()){
                return;
            }
            Intent intent = new Intent(mActivity, AccountActivity.class);
            // Started through the host activity, so the result with request code 0 goes to the
            // host's onActivityResult, not to this fragment.
            mActivity.startActivityForResult(intent, 0);
        } else if(viewId == R.id.ll_yinsizhengce){
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configObject = new JSONObject();
                clickBean.setMethod("WebViewWithoutParams");
                configObject.put("url", "file:///android_asset/yinsizhengce.html");
                clickBean.setConfig(configObject.toString());
                ClickUtil.click(mActivity, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(viewId == R.id.ll_yonghuxieyi){
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject configObject = new JSONObject();
                clickBean.setMethod("WebViewWithoutParams");
                configObject.put("url", "file:///android_asset/yonghuxieyi.html");
                clickBean.setConfig(configObject.toString());
                ClickUtil.click(mActivity, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(viewId == R.id.ll_yijianfankui){
            // No config is set; the "OpenFanKui" method alone tells ClickUtil what to do.
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenFanKui");
            ClickUtil.click(mActivity, clickBean);
        }  else if(viewId == R.id.ll_my_result){
            startActivity(new Intent(mActivity, MyResultTotalActivity.class));
        } else if(viewId == R.id.ll_about_us){
             startActivity(new Intent(mActivity, AboutUsActivity.class));
        }
    }

    /**
     * Posts to the logout endpoint with no form fields; the mBooleanIsLogout guard allows only one
     * request at a time.
     */
    private void actionLogOut(){
        if(mBooleanIsLogout){
            return;
        }
        mBooleanIsLogout = true;
        HttpUtil.getInstance().postFormRequest(mActivity,
            "https://app.example//webservice/account/LoginOut.ashx", null,"",new HttpUtil.DataCallBack(){
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // A missing status reads as -1, so it takes the error path like any non-zero
                // value.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if (status == 0) {
                   // The stored flag is cleared first, so the next onPageVisible also shows the
                   // logged-out layout.
                   SharedPreferencesUtil.getInstance(mActivity).setIsWxLogin(false);
                   mImageHead.setImageResource(R.mipmap.mine_mrtx);
                   mImageVipIcon.setImageResource(R.mipmap.index_vip_gray);
                   mTextNickName.setText("");
                   mTextVipInfo.setText("");
                   mLinearNotLogin.setVisibility(View.VISIBLE);
                   mLinearHasLogin.setVisibility(View.GONE);
                   mTextLoginOut.setVisibility(View.GONE);
                   mLinearLoginArea.setVisibility(View.VISIBLE);
                   mLinearGeRenZiLiao.setVisibility(View.GONE);

                   mLinearYonghuxieyiYinsizhengce.setVisibility(View.VISIBLE);
                   // Unticking the agreement forces the user to agree again before the next login.
                   mImageCheck.setChecked(false);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
                // Reset after either outcome on the success path, so a later logout tap can send a
                // new request.
                mBooleanIsLogout = false;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast("请检查当前网络!");
                // Network failure shows a toast and re-enables logout; the page stays in its
                // logged-in state.
                mBooleanIsLogout = false;
            }
        });
    }


    /**
     * Order of checks: agreement ticked, client package installed, callback registered, and only
     * then the auth request is sent.
     */
    private void actionLogin(){
        if(!mImageCheck.isChecked()){
            ToastUtils.showShortToast(mActivity, "请先勾选同意用户协议与隐私政策");
            return;
        }
        // Checks by package name through ApkFile; the SDK's isWXAppInstalled is checked again
        // below before sending.
        if(!ApkFile.isAPKinstall(mActivity,"com.tencent.mm")){
            ToastUtils.showShortToast(mActivity, "您的设备未安装微信客户端");
            return;
        }
        // Same redraw callback as the ll_login_sm branch; with no IndexActivity found, auth is
        // still requested but this page is not refreshed.
        final Activity activity = AppManager.getInstance().getActivity(IndexActivity.class);
        if(null != activity){
            ((IndexActivity)activity).setiOnWxLoginOrBind(new IOnWxLoginOrBind() {
                @Override
                public void onBindOrLoginResult(UserAccountBean userAccountBean) {
                    mTextNickName.setText("");
                    mTextVipInfo.setText("");
                    mLinearNotLogin.setVisibility(View.GONE);
                    mLinearHasLogin.setVisibility(View.VISIBLE);
                    mTextLoginOut.setVisibility(View.VISIBLE);
                    mLinearLoginArea.setVisibility(View.GONE);
                    mLinearGeRenZiLiao.setVisibility(View.VISIBLE);
                    mLinearYonghuxieyiYinsizhengce.setVisibility(View.INVISIBLE);
                    getUserVipData();
                    getUserData();

                    //登录成功后从服务器查询个人配置，并进行设置
                    SetUtil.queryAndSetUserCfg(mActivity);
                }
            });
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", false);
        // registerApp must come before sendReq so the SDK knows which app id to authorise.
        api.registerApp("YOUR_WX_APP_ID");

        if(api.isWXAppInstalled()){
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile scope, not only a silent login.
            req.scope = "snsapi_userinfo";
            // The state string is returned in the auth response, so whoever handles the response
            // can match it to this request.
            req.state = "wechat_sdk_login";
            api.sendReq(req);
        } else {
            ToastUtils.showShortToast(mActivity, "您的设备未安装微信客户端");
        }

    }

    /**
     * Public entry that reuses actionLogOut, so it shares the same in-flight guard and UI reset.
     */
    public void onZhuXiaoSuccess() {
        actionLogOut();
    }
}
