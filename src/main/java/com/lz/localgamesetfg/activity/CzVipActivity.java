/*
 * VIP purchase screen: it loads a list of VIP wares from the server and turns them into a
 * horizontal row of selectable cards, and it separately loads the user's VIP status to choose
 * which description block to show. Tapping a card makes it the only checked one, stored in
 * mFrameCurrentSelect, and copies its name and price into the bottom buy bar. The buy button runs
 * gotoBuy, which checks for a selection, a login, whether the ware can be bought and, when
 * required, the agreement checkbox, then opens a pay-type float. A successful payment stores the
 * VIP flag and finishes the screen, which returns it as the "paysuccess" extra.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.UserAccountBean;
import com.lz.localgamesetfg.bean.VipInfoBean;
import com.lz.localgamesetfg.bean.VipWaresBean;
import com.lz.localgamesetfg.interfac.IOnWxLoginOrBind;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.view.CzVipWaresView;
import com.lz.localgamesetfg.view.SelectPayTypeFloatView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.LayoutParamsUtil;
import com.lz.public_library.utils.MessageChannelIntance;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.MyScrollViewWithListener;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面VIP
 */
public class CzVipActivity extends BaseActivity {


    /**
     * Only one of the two description layouts is visible at a time; getUserVipData switches them.
     */
    private LinearLayout mLinearNotVipDes, mLinearIsVipDes, mLinearVipWaresContainer;
    private TextView mTextVipInfo, mTextBottomBuyName, mTextBottomBuyPrice;
    private HorizontalScrollView mScrollWares;
    private FrameLayout mFrameStartCz, mFrameFloat;
    private boolean isCreateOrder;
    /**
     * One listener is shared by all fixed page controls; it forwards to onPageViewClick, which
     * first drops repeated clicks through mAntiShake.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * The card that is checked now, or null. gotoBuy and the bottom bar read it, and the first
     * auto-selection after the wares load only runs while it is null.
     */
    private CzVipWaresView mFrameCurrentSelect;
    /**
     * This handler is passed to the pay-type view, and finish removes all of its pending
     * callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mLinearNeedConfirmArea;
    private LinearLayout mLinearNotConfirm;
    private ImageView mImageCheckBox;
    /**
     * The agreement checkbox state, flipped on each fl_check_box click; gotoBuy only checks it
     * when mStringShow_pay_confirm is "1".
     */
    private boolean mBooleanHasSelectCheckBox;
    private View mViewCheckBoxBg;
    /**
     * Pixel diameters of the oval behind the checkbox: 14dp when unchecked and 16dp when checked.
     */
    private int mIntCheckBoxBgUnSelectSize;
    private int mIntCheckBoxBgSelectSize;
    /**
     * Copied from a live IndexActivity; it stays null when none is found.
     */
    private String mStringShow_pay_confirm;
    /**
     * Set from the server's VIP status or after a successful payment, and returned by finish as
     * "paysuccess".
     */
    private boolean mBooleanIsVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_czvip);

        //隐藏导航条
        ScreenUtils.hideSystemUI(this);

        //状态栏透明
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        //返回
        ImageView imageBack = findViewById(R.id.iv_back);
        imageBack.setOnClickListener(mClickListener);
        //客服
        ImageView mImageKefu = findViewById(R.id.iv_kefu);
        mImageKefu.setOnClickListener(mClickListener);
        mLinearNotVipDes = findViewById(R.id.ll_not_vip_des);
        mLinearIsVipDes = findViewById(R.id.ll_is_vip_des);
        mTextVipInfo = findViewById(R.id.tv_vip_info);
        mTextBottomBuyName = findViewById(R.id.tv_bottom_buy_name);
        mTextBottomBuyPrice = findViewById(R.id.tv_bottom_buy_price);
        mScrollWares = findViewById(R.id.scrollview_wares);
        mLinearVipWaresContainer = findViewById(R.id.ll_vip_wares_conteinaer);
        mFrameStartCz = findViewById(R.id.fl_lijikaitong);
        // The ware request starts here; its callback only uses mScrollWares and
        // mLinearVipWaresContainer, which are already bound above.
        getVipWares();
        mFrameFloat = findViewById(R.id.fl_float);

        //会员协议相关
        TextView tvMemberAgreement = findViewById(R.id.tv_huiyuanxieyi);
        TextView tvUserAgreement = findViewById(R.id.tv_yonghuxieyi);
        tvMemberAgreement.setOnClickListener(mClickListener);
        tvUserAgreement.setOnClickListener(mClickListener);

        //会员协议相关2
        mLinearNotConfirm = findViewById(R.id.ll_not_confirm_area);
        mLinearNeedConfirmArea = findViewById(R.id.ll_need_confirm_area);
        FrameLayout frameCheckBox = findViewById(R.id.fl_check_box);
        mImageCheckBox = findViewById(R.id.iv_check_box);
        mViewCheckBoxBg = findViewById(R.id.view_check_box_bg);

        // These set the unchecked look (no check image, not-confirm oval, 14dp) so it matches
        // mBooleanHasSelectCheckBox = false set below.
        mImageCheckBox.setImageDrawable(null);
        mViewCheckBoxBg.setBackgroundResource(R.drawable.oval_not_confirm);
        mIntCheckBoxBgUnSelectSize = ScreenUtils.dp2px(this, 14);
        mIntCheckBoxBgSelectSize = ScreenUtils.dp2px(this, 16);
        LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgUnSelectSize, mIntCheckBoxBgUnSelectSize, null);

        TextView tvHuiyuanxieyiConfirm = findViewById(R.id.tv_huiyuanxieyi_confirm);
        tvHuiyuanxieyiConfirm.setOnClickListener(mClickListener);
        mBooleanHasSelectCheckBox = false;
        frameCheckBox.setOnClickListener(mClickListener);
        //从首页读取是否需要确认会员协议
        Activity foundActivity = AppManager.getInstance().getActivity(IndexActivity.class);
        if (foundActivity != null) {
            IndexActivity activity = (IndexActivity) foundActivity;
            mStringShow_pay_confirm = activity.getmStringShow_pay_confirm();
        }

        // Only the exact string "1" shows the agreement checkbox area. Null, which means no
        // IndexActivity was found, or any other value shows the plain area and lets gotoBuy skip
        // the checkbox check.
        if ("1".equals(mStringShow_pay_confirm)) {
            mLinearNeedConfirmArea.setVisibility(View.VISIBLE);
            mLinearNotConfirm.setVisibility(View.GONE);
        } else {
            mLinearNeedConfirmArea.setVisibility(View.GONE);
            mLinearNotConfirm.setVisibility(View.VISIBLE);
        }

        //滑动时渐变标题栏背景
        MyScrollViewWithListener scrollView = findViewById(R.id.scrollview);
        LinearLayout llTitleBg = findViewById(R.id.ll_title_bg);
        // The title background fades in over the first 50 screen-fit dp of vertical scroll.
        int maxH = ScreenUtils.getFitScreenSizeDp2Px(this, 50);
        scrollView.setOnScrollListener(new MyScrollViewWithListener.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Alpha is clamped to 0..1 and is linear in between. For example, with maxH = 150
                // px and scrollY = 60 the alpha is 60 / 150 = 0.4.
                if (scrollY <= 0) {
                    llTitleBg.setAlpha(0);
                } else if (scrollY >= maxH) {
                    llTitleBg.setAlpha(1);
                } else {
                    llTitleBg.setAlpha(scrollY * 1.0f / maxH);
                }
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);



        // When the user is not logged in, this shows the non-VIP block without sending a request.
        getUserVipData();
    }

    /**
     * Posts action getVipWares and rebuilds the card row from the returned items. The buy button
     * only gets its listener once a status-0 response with at least one item arrives.
     */
    private void getVipWares() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getVipWares");
        HttpUtil.getInstance().postFormRequest(this, "https://app.vipshop.example//miniapp/com/vip/vip.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                VipWaresBean vipWaresBean = mGson.fromJson(result, VipWaresBean.class);
                if (vipWaresBean == null) {
                    return;
                }
                // A status of 0 means success; any other status goes to RequestFailStausUtil with
                // the raw response.
                if (vipWaresBean.getStatus() == 0) {
                    List<VipWaresBean.ItemsBean> items = vipWaresBean.getItems();
                    // Old cards are removed before the empty check, so an empty or missing list
                    // leaves the row empty.
                    mLinearVipWaresContainer.removeAllViews();
                    if (items == null || items.size() <= 0) {
                        return;
                    }
                    // Posting this delays the work until mScrollWares has been laid out, so
                    // getWidth gives its real width for the centring below.
                    mScrollWares.post(new Runnable() {
                        @Override
                        public void run() {
                            int lightWidth = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 135);
                            int smallWidth = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 108);
                            int edgeMargin = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 15);
                            int normalMargin = ScreenUtils.getFitScreenSizeDp2Px(CzVipActivity.this, 10);
                            int itemsTotalWidth = 0;
                            // Each card is 135 dp wide when width_type is "1" and 108 dp
                            // otherwise. The first card gets a 15 dp left margin, the others 10
                            // dp, and the last card also gets 15 dp on the right. For wide,
                            // narrow, narrow cards the total is 15+135 + 10+108 + 10+108+15 = 401
                            // dp.
                            for (int i = 0; i < items.size(); i++) {
                                VipWaresBean.ItemsBean itemsBean = items.get(i);
                                String width_type = itemsBean.getWidth_type();
                                CzVipWaresView czVipWaresView = new CzVipWaresView(CzVipActivity.this);

                                LinearLayout.LayoutParams layoutParam;
                                if ("1".equals(width_type)) {
                                    //宽的
                                    layoutParam = new LinearLayout.LayoutParams(lightWidth, -1);
                                    itemsTotalWidth += lightWidth;
                                } else {
                                    //窄的
                                    layoutParam = new LinearLayout.LayoutParams(smallWidth, -1);
                                    itemsTotalWidth += smallWidth;
                                }
                                if (i == 0) {
                                    //第一个
                                    layoutParam.leftMargin = edgeMargin;
                                    itemsTotalWidth += edgeMargin;
                                } else {
                                    //正常
                                    layoutParam.leftMargin = normalMargin;
                                    itemsTotalWidth += normalMargin;
                                }
                                if (i == items.size() - 1) {
                                    layoutParam.rightMargin = edgeMargin;
                                    itemsTotalWidth += edgeMargin;
                                } else {
                                    layoutParam.rightMargin = 0;
                                }
                                mLinearVipWaresContainer.addView(czVipWaresView, layoutParam);
                                //设置数据
                                czVipWaresView.setWaresBean(itemsBean);
                                //设置点击
                                czVipWaresView.setOnClickListener(new CustClickListener() {
                                    @Override
                                    protected void onViewClick(View v) {
                                        //之前的设置未选择
                                        if (mFrameCurrentSelect != null) {
                                            setWaresItemUnSelect(mFrameCurrentSelect);
                                        }
                                        //点击的设置选择
                                        setWaresItemSelected(czVipWaresView);
                                        //滚动使点击项居中
                                        if (mScrollWares.getWidth() < mLinearVipWaresContainer.getWidth()) {
                                            mScrollWares.smoothScrollTo(czVipWaresView.getLeft() - (mScrollWares.getWidth() - czVipWaresView.getWidth()) / 2, 0);
                                        }
                                    }
                                });
                            }
                            //根据宽度调整外边距
                            int hscrollViewWidth = mScrollWares.getWidth();
                            if (hscrollViewWidth > itemsTotalWidth) {
                                FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) mLinearVipWaresContainer.getLayoutParams();
                                parmas.leftMargin = (int) ((hscrollViewWidth - itemsTotalWidth) * 0.5f);
                                mLinearVipWaresContainer.setLayoutParams(parmas);
                            }

                            //判断设置最初的选择项
                            if (mFrameCurrentSelect == null) {
                                if(mLinearVipWaresContainer.getChildCount() > 0) {
                                    // Child index i matches item index i because the cards were
                                    // added in item order right after removeAllViews.
                                    for (int i = 0; i < items.size(); i++) {
                                        VipWaresBean.ItemsBean itemsBean = items.get(i);
                                        String canbuy = itemsBean.getCanbuy();
                                        if (!"0".equals(canbuy)) {
                                            mLinearVipWaresContainer.getChildAt(i).performClick();
                                            break;
                                        }
                                    }
                                    if (mFrameCurrentSelect == null) {
                                        mLinearVipWaresContainer.getChildAt(0).performClick();
                                    }
                                }
                            }
                        }
                    });
                    mFrameStartCz.setOnClickListener(mClickListener);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(CzVipActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Checks the card, records it as the current selection and refreshes the bottom bar. The card
     * listener always calls unselect on the previous card before calling this.
     */
    private void setWaresItemSelected(CzVipWaresView waresView) {
        waresView.setChecked(true);
        mFrameCurrentSelect = waresView;
        //刷新底部购买栏
        resumeBottomBtn(waresView);
    }

    private void setWaresItemUnSelect(CzVipWaresView waresView) {
        waresView.setChecked(false);
        mFrameCurrentSelect = null;
    }

    /**
     * Shows the URL-decoded ware name, and the price with a "¥" prefix. For example, nprice "19.9"
     * becomes "¥19.9". A null or empty field clears its text.
     */
    private void resumeBottomBtn(CzVipWaresView frameCurrentSelect) {
        if (frameCurrentSelect == null || frameCurrentSelect.getWaresBean() == null) {
            return;
        }
        VipWaresBean.ItemsBean waresBean = frameCurrentSelect.getWaresBean();
        String waresname = waresBean.getWaresname();
        if (!TextUtils.isEmpty(waresname)) {
            waresname = URLDecoder.decode(waresname);
            mTextBottomBuyName.setText(waresname);
        } else {
            mTextBottomBuyName.setText("");
        }
        String nprice = waresBean.getNprice();
        if (!TextUtils.isEmpty(nprice)) {
            nprice = URLDecoder.decode(nprice);
            mTextBottomBuyPrice.setText("¥" + nprice);
        } else {
            mTextBottomBuyPrice.setText("");
        }
    }

    /**
     * Always returns RESULT_OK with the current VIP flag, so a back press also tells the caller
     * whether the user is VIP. Handler callbacks are removed after super.finish.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("paysuccess", mBooleanIsVip);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            //返回
            finish();
        } else if (id == R.id.iv_kefu) {
            //客服
            Boolean isInstall = ApkFile.isAPKinstall(this, "com.tencent.mm");
            if (!isInstall) {
                //没有安装
                ToastUtils.showShortToast(this, "您的设备未安装微信客户端");
            } else {
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("OpenWxfk");
                ClickUtil.click(this, clickBean);
            }
        } else if (id == R.id.fl_check_box) {
            // Unchecking restores the empty image, the not-confirm oval and the 14dp size.
            // Checking sets the check image over a filled oval of the parsed colour and grows it
            // to 16dp. The flag is flipped after the visuals are updated.
            if (mBooleanHasSelectCheckBox) {
                mImageCheckBox.setImageDrawable(null);
                mViewCheckBoxBg.setBackgroundResource(R.drawable.oval_not_confirm);
                LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgUnSelectSize, mIntCheckBoxBgUnSelectSize, null);
            } else {
                mImageCheckBox.setImageResource(R.mipmap.g);
                GradientDrawable shapeDrawable = new GradientDrawable();
                shapeDrawable.setShape(GradientDrawable.OVAL);
                shapeDrawable.setColor(Color.parseColor("#fc9f3b"));
                mViewCheckBoxBg.setBackground(shapeDrawable);
                LayoutParamsUtil.setFrameLayoutParams(mViewCheckBoxBg, mIntCheckBoxBgSelectSize, mIntCheckBoxBgSelectSize, null);
            }
            mBooleanHasSelectCheckBox = !mBooleanHasSelectCheckBox;
        }
        // This chain is separate from the one above, so ids handled there match nothing here.
        if (id == R.id.fl_lijikaitong) {
            gotoBuy();
        } else if (id == R.id.tv_huiyuanxieyi || id == R.id.tv_huiyuanxieyi_confirm) {
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject config = new JSONObject();
                clickBean.setMethod("WebView");
                config.put("url", "https://app.vipshop.example//miniapp/com/page/vip_fwxy.aspx");
                clickBean.setConfig(config.toString());
                ClickUtil.click(this, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_yonghuxieyi) {
            try {
                ClickBean clickBean = new ClickBean();
                JSONObject config = new JSONObject();
                clickBean.setMethod("WebViewWithoutParams");
                config.put("url", "file:///android_asset/yonghuxieyi.html");
                clickBean.setConfig(config.toString());
                ClickUtil.click(this, clickBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The gates run in order: a card must be selected, the user must be logged in, the ware's
     * canbuy must not be "0", and the agreement must be accepted when required. Only then does the
     * pay float open.
     */
    private void gotoBuy() {
        if (mFrameCurrentSelect == null) {
            return;
        }
        //判断是否登录
        boolean isWxLogin = SharedPreferencesUtil.getInstance(this).getIsWxLogin();
        if (!isWxLogin) {
            // When the user is not logged in, the login float is shown. After login it is hidden
            // and cleared, the VIP status and user config are reloaded, and the purchase is not
            // resumed, so the user taps buy again.
            FloatShowUtil.showWxLoginFloat(this, mFrameFloat, new IOnWxLoginOrBind() {
                @Override
                public void onBindOrLoginResult(UserAccountBean userAccountBean) {
                    mFrameFloat.setVisibility(View.GONE);
                    mFrameFloat.removeAllViews();
                    getUserVipData();
                    SetUtil.queryAndSetUserCfg(CzVipActivity.this);
                }
            });
            return;
        }
        VipWaresBean.ItemsBean waresBean = mFrameCurrentSelect.getWaresBean();
        if(waresBean == null){
            return;
        }
        String canbuy = waresBean.getCanbuy();
        // Only canbuy "0" blocks the purchase, with a toast of the decoded buymsg when there is
        // one. Null or any other value lets it go on.
        if("0".equals(canbuy)){
            String buymsg = waresBean.getBuymsg();
            if(!TextUtils.isEmpty(buymsg)){
                ToastUtils.showShortToast(URLDecoder.decode(buymsg));
            }
            return;
        }
        if ("1".equals(mStringShow_pay_confirm) && !mBooleanHasSelectCheckBox) {
            ToastUtils.showShortToast("请先同意会员服务协议");
            return;
        }
        SelectPayTypeFloatView selectPayTypeFloatView = new SelectPayTypeFloatView(this);
        // On success the VIP flag is stored and set, then a pending runnable from
        // MessageChannelIntance is taken and cleared before it runs, so it runs at most once.
        // Finally finish returns paysuccess = true.
        selectPayTypeFloatView.setConfig(waresBean, mHandler, new SelectPayTypeFloatView.ISelectPayTypeFloatDelegate() {
            @Override
            public void close() {
            }

            @Override
            public void pay_success() {
                SharedPreferencesUtil.getInstance(CzVipActivity.this).setIsVip(true);
                mBooleanIsVip = true;
                ToastUtils.showShortToast("VIP升级成功，已开启无限畅玩");
                Runnable msgRunnable = MessageChannelIntance.getInstance().getMsgRunnable();
                MessageChannelIntance.getInstance().setMsgRunnable(null);
                if (msgRunnable != null) msgRunnable.run();
                finish();
            }
        });
        FloatShowUtil.ShowFC(mFrameFloat, selectPayTypeFloatView);
    }

    //网络获取是否为VIP数据，并且设置
    public void getUserVipData() {
        // This method is public and is also called again after a login from gotoBuy.
        boolean isWxLogin = SharedPreferencesUtil.getInstance(this).getIsWxLogin();
        if (!isWxLogin) {
            mTextVipInfo.setText("");
            mLinearNotVipDes.setVisibility(View.VISIBLE);
            mLinearIsVipDes.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(this, "https://app.vipshop.example//miniapp/com/vip/vip.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                VipInfoBean vipInfoBean = mGson.fromJson(result, VipInfoBean.class);
                // With status 0, isvip "1" stores true and shows the expiry date in the VIP block;
                // any other value stores false and shows the non-VIP block.
                if (vipInfoBean.getStatus() == 0) {
                    String isvip = vipInfoBean.getIsvip();
                    SharedPreferencesUtil.getInstance(CzVipActivity.this).setIsVip("1".equals(isvip));
                    mBooleanIsVip = "1".equals(isvip);
                    if ("1".equals(isvip)) {
                        String expire_date = vipInfoBean.getExpire_date();
                        mTextVipInfo.setText("到期时间：" + expire_date);
                        mLinearNotVipDes.setVisibility(View.GONE);
                        mLinearIsVipDes.setVisibility(View.VISIBLE);
                    } else {
                        mTextVipInfo.setText("");
                        mLinearNotVipDes.setVisibility(View.VISIBLE);
                        mLinearIsVipDes.setVisibility(View.GONE);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(CzVipActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On network failure only a toast is shown, and the VIP views keep their previous
                // state.
                ToastUtils.showShortToast("网络异常，请检查当前网络");
            }
        });
    }
}
