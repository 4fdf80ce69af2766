/*
 * Builds every pop-up panel the app shows over its screens: version update, WeChat login, payment
 * confirmation, age picker, time-limit and unlock offers, training intros, end-of-plan result
 * cards, intensity choice and level-up rules. All but the version-update dialog use a
 * caller-supplied ViewGroup as a one-slot host: they return at once if it already has a child,
 * otherwise make it visible, inflate a layout into it, and close by hiding it and removing all its
 * children. User choices go back through IOnBtnClick, usually as an int code, so the caller
 * decides what a button means. Two result cards upload the time, query the user's best and fetch a
 * shared average, filling their labels when those async replies arrive.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lz.lib.setfg.bean.TzRuleBean;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.activity.WxQrLoginActivity;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.interfac.IOnWxLoginOrBind;
import com.lz.localgamesetfg.utils.html.HtmlTextUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.LayoutParamsUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.CheckBoxView;
import com.lz.public_library.view.FitSizeTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static methods; callers share nothing through this class except the host
 * ViewGroup they pass in, whose child count decides whether a new panel may open.
 */
public class FloatShowUtil {

    /**
     * 版本更新弹窗
     *
     * @param activity       当前页面
     * @param showNotButton  是否显示暂不更新按钮
     * @param newversion     最新版本号
     * @param releaseNotes   更新日志
     * @param updateUrl      新版本链接
     * @param downloadType   页面跳转 OR 应用内下载,1表示页面跳转,0表示应用内下载
     */
    public static void showUpdataVersionDialog(final BaseActivity activity, String showNotButton, final String newversion, String releaseNotes, final String updateUrl, final String downloadType) {
        // Any of the activity, the "not now" flag, the version or the URL being null or empty
        // shows nothing. Release notes are optional and fall back to an empty string below.
        if (activity != null && !TextUtils.isEmpty(showNotButton) && !TextUtils.isEmpty(newversion) && !TextUtils.isEmpty(updateUrl)) {
            // The dialog is inflated without a parent and then laid over the whole activity
            // window, so it covers the current screen rather than living inside a host container
            // like the other panels.
            final View view = View.inflate(activity, R.layout.dialog_update_version, null);
            Window window = activity.getWindow();
            // If the window is null the view is never attached, yet the rest of the setup still
            // runs on the detached view and nothing appears.
            if (window != null) {
                window.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView tvReleaseNotes = view.findViewById(R.id.tv_verison_check_releasenotes);
            if (TextUtils.isEmpty(releaseNotes)) {
                releaseNotes = "";
            }
            // The notes arrive URL-encoded; decoding before building the spans lets HtmlTextUtil
            // see the real markup, and LinkMovementMethod on the next lines makes any clickable
            // spans respond to taps.
            String releaseNotesDecode = URLDecoder.decode(releaseNotes);
            tvReleaseNotes.setText(HtmlTextUtil.getClickableSpan(activity, releaseNotesDecode));
            tvReleaseNotes.setMovementMethod(LinkMovementMethod.getInstance());
            //更新版本
            final LinearLayout llProgress = view.findViewById(R.id.ll_progress);
            final TextView tvProgress = view.findViewById(R.id.tv_progress);
            final ProgressBar progressBar = view.findViewById(R.id.pb_versin_check);
            // The progress row starts hidden and only appears once an in-app download begins; the
            // button row is the visible state until then.
            llProgress.setVisibility(View.GONE);

            final LinearLayout llBtn = view.findViewById(R.id.ll_version_btn);

            final TextView tvStartUpdate = view.findViewById(R.id.tv_verison_startupdate);

            final TextView tvNotUpdate = view.findViewById(R.id.tv_version_not);
            // Only the exact string "1" shows the "not now" button; any other non-empty value
            // hides it, so the update cannot be dismissed from this dialog.
            if ("1".equals(showNotButton)) {
                tvNotUpdate.setVisibility(View.VISIBLE);
            } else {
                tvNotUpdate.setVisibility(View.GONE);
            }
            tvNotUpdate.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Saving the offered version lets other code recognise that the user declined
                    // this version; the dialog view is then removed from whatever parent
                    // addContentView gave it.
                    SharedPreferencesUtil.getInstance(activity).setNewVerison(newversion);
                    ViewParent vp = view.getParent();
                    if (vp != null && vp instanceof ViewGroup) {
                        ((ViewGroup) vp).removeView(view);
                    }
                }
            });

            llBtn.setVisibility(View.VISIBLE);

            final LinearLayout llFloat = view.findViewById(R.id.ll_float);
            // The start button's listener is attached inside the first layout pass because it
            // needs the measured width of the panel; before that pass, tapping the button does
            // nothing.
            llFloat.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps this setup to a single run, so later
                    // layout passes do not re-register the click handler.
                    llFloat.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int minLeftMargin = ScreenUtils.dp2px(activity, 24);
                    // The travel range of the percentage label is the panel width minus 73dp of
                    // margins. Example at density 3: a 1000px panel gives minLeftMargin 72px and
                    // qujian 1000 - 219 = 781px.
                    int qujian = llFloat.getWidth() - ScreenUtils.dp2px(activity, 24 + 24 + 25);

                    tvStartUpdate.setOnClickListener(new CustClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // Download type "1" hands the decoded URL to any app that can view it,
                            // leaving the dialog as is; any other value downloads the APK inside
                            // the app with a progress bar.
                            if ("1".equals(downloadType)) {
                                try {
                                    // Parsing or launching can fail, for example when no app
                                    // handles the URI; the exception is only printed, so the user
                                    // sees no response.
                                    Uri uri = Uri.parse(URLDecoder.decode(updateUrl));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Switch from buttons to progress and reset the bar and label to
                                // 0% at the left edge, so a retry after an error starts from a
                                // clean state.
                                if (llProgress != null) {
                                    llProgress.setVisibility(View.VISIBLE);
                                }
                                if (llBtn != null) {
                                    llBtn.setVisibility(View.GONE);
                                }
                                if (progressBar != null) {
                                    progressBar.setProgress(0);
                                }
                                if (tvProgress != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
                                    layoutParams.leftMargin = minLeftMargin;
                                    tvProgress.setLayoutParams(layoutParams);
                                    tvProgress.setText("0%");
                                }
                                // The file name is the URL-encoded app name followed by the
                                // version and ".apk", so each version downloads to its own file.
                                String appName = "舒尔特方格训练";
                                String name = "";
                                if (!TextUtils.isEmpty(appName)) {
                                    name = URLEncoder.encode(appName);
                                }
                                name += newversion;
                                name += ".apk";

                                String downLoadPath = ApkFile.getDownLoadPath(activity, name);
                                // When no download path can be obtained the method returns without
                                // starting a download, after the progress row has already been
                                // shown.
                                if (TextUtils.isEmpty(downLoadPath)) {
                                    return;
                                }
                                FileDownLoadUtil.startDownLoadFile(URLDecoder.decode(updateUrl), downLoadPath, "", new FileDownLoadUtil.FileDownLoaderCallBack() {
                                    @Override
                                    public void downLoadProgress(BaseDownloadTask task, int plans, int totalPlans) {
                                        // Progress is the downloaded fraction times 100, truncated
                                        // to an int. Example: 3,000 of 12,000 bytes gives 0.25 and
                                        // so 25%.
                                        double p = (double) plans / (double) totalPlans;
                                        int progress = (int) (p * 100);
                                        if (progressBar != null) {
                                            progressBar.setProgress(progress);
                                        }
                                        if (tvProgress != null) {
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
                                            // The label slides with the bar: with the numbers
                                            // above, 25% places it at 72 + 781 × 0.25 = 267px from
                                            // the left.
                                            layoutParams.leftMargin = (int) (minLeftMargin + qujian * (progress / 100.0));
                                            tvProgress.setLayoutParams(layoutParams);
                                            tvProgress.setText(progress + "%");
                                        }
                                    }

                                    @Override
                                    public void downLoadComplated(BaseDownloadTask task) {
                                        if (progressBar != null) {
                                            progressBar.setProgress(100);
                                        }
                                        if (llProgress != null) {
                                            llProgress.setVisibility(View.GONE);
                                        }
                                        if (llBtn != null) {
                                            llBtn.setVisibility(View.VISIBLE);
                                        }
                                        if (tvProgress != null) {
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
                                            layoutParams.leftMargin = minLeftMargin + qujian;
                                            tvProgress.setLayoutParams(layoutParams);
                                            tvProgress.setText("100%");
                                        }
                                        File file = new File(task.getPath());
                                        ApkFile.install(activity, file);
                                    }

                                    @Override
                                    public void downLoadPause(BaseDownloadTask task, int plans, int totalPlans) {

                                    }

                                    @Override
                                    public void downLoadError(BaseDownloadTask task, Throwable ex) {
                                        if (llProgress != null) {
                                            llProgress.setVisibility(View.GONE);
                                        }
                                        if (llBtn != null) {
                                            llBtn.setVisibility(View.VISIBLE);
                                        }
                                    }

                                });
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 微信登录弹窗
     *
     * @param context
     * @param parent
     */
    public static void showWxLoginFloat(final Context context, final ViewGroup parent, final IOnWxLoginOrBind onWxLoginOrBind) {
        // The host must be empty; a second call while a panel is showing does nothing, which stops
        // panels from stacking in the same container.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_wx_login, null);
        parent.addView(view);

        final CheckBoxView ivCheck = view.findViewById(R.id.cb_xieyi);
        // The agreement box always starts unticked, so both login routes below are blocked until
        // the user ticks it during this showing.
        ivCheck.setChecked(false);
        TextView tvYinsi = view.findViewById(R.id.tv_yinsi);
        // The privacy and agreement links both build a ClickBean for the "WebViewWithoutParams"
        // method with a JSON config holding a bundled asset URL; ClickUtil decides how to open it.
        tvYinsi.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject object = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    object.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(object.toString());
                    ClickUtil.click(context, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        TextView tvXieyi = view.findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject object = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    object.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(object.toString());
                    ClickUtil.click(context, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        View llLoginWx = view.findViewById(R.id.ll_login_wx);
        llLoginWx.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Login is refused with a toast until the agreement box is ticked; this check
                // comes before any WeChat work.
                if (!ivCheck.isChecked()) {
                    ToastUtils.showShortToast(context, "请先勾选同意用户协议与隐私政策");
                    return;
                }

                /*如果没有安装微信*/
                if (!ApkFile.isAPKinstall(context, "com.tencent.mm")) {
                    ToastUtils.showShortToast(context, "您的设备未安装微信客户端");
                    return;
                }

                // The login callback is handed to the IndexActivity instance held by AppManager,
                // if one exists; the result of the WeChat auth comes back outside this method, and
                // without a live IndexActivity the callback is never registered.
                Activity activity = AppManager.getInstance().getActivity(IndexActivity.class);
                if (activity != null) {
                    ((IndexActivity) activity).setiOnWxLoginOrBind(onWxLoginOrBind);
                }

                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
                api.registerApp("YOUR_WX_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShortToast(context, "您的设备未安装微信客户端");
                    return;
                }
                // Sends an auth request asking for the user-info scope; the state string is
                // returned unchanged by WeChat with the response, so the receiving side can match
                // it.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login";
                api.sendReq(req);
            }
        });

        // The second login route opens WxQrLoginActivity for QR-code login, after the same
        // agreement check and the same callback registration on IndexActivity.
        View llLoginSm = view.findViewById(R.id.ll_login_sm);
        llLoginSm.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!ivCheck.isChecked()) {
                    ToastUtils.showShortToast(context, "请先勾选同意用户协议与隐私政策");
                    return;
                }
                Activity activity = AppManager.getInstance().getActivity(IndexActivity.class);
                if (activity != null) {
                    ((IndexActivity) activity).setiOnWxLoginOrBind(onWxLoginOrBind);
                }
                Intent intent = new Intent(context, WxQrLoginActivity.class);
                context.startActivity(intent);
            }
        });

        final ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Closing hides the host and drops every child, which resets the host so the next
                // show call passes the empty check.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        // Tapping the backdrop reuses the close button's handler through performClick, so both
        // routes stay identical.
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                ivClose.performClick();
            }
        });

        LinearLayout llFloat = view.findViewById(R.id.ll_float);
        // Only the inner panel is animated in; the full-screen backdrop appears without animation.
        Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.main_in);
        llFloat.startAnimation(mAnimation);

    }


    /**
     * 确认支付弹窗
     *
     * @param context
     * @param parent
     * @param price
     * @param content
     */
    public static void showConfirmPayFloat(final Context context, final ViewGroup parent, String price, String content, final IOnBtnClick iOnBtnClick) {

        // Besides the usual empty-host check, an empty price or description shows nothing.
        if (context == null || parent == null || parent.getChildCount() > 0 || TextUtils.isEmpty(price) || TextUtils.isEmpty(content)) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_confirm_pay_float, null);
        parent.addView(view);

        /*弹窗容器*/
        LinearLayout llFloat = view.findViewById(R.id.ll_float);

        //左上，右上产生圆角
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff"));
        int pxRoundCorner = ScreenUtils.getFitScreenSizeDp2Px(context, 10);
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners are rounded, matching a panel attached to the bottom edge.
        gd.setCornerRadii(new float[]{pxRoundCorner, pxRoundCorner, pxRoundCorner, pxRoundCorner, 0, 0, 0, 0});
        llFloat.setBackground(gd);

        TextView tvPayTitle = view.findViewById(R.id.tv_pay_title);
        // Sizes go through getFitScreenSizeDp2Px so spacing scales with the screen; -1 for width
        // and height is passed to the helper alongside the margin array of left, top, right,
        // bottom.
        LayoutParamsUtil.setFrameLayoutParams(tvPayTitle, -1, -1, new int[]{0, ScreenUtils.getFitScreenSizeDp2Px(context, 23), 0, 0});

        final ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setPadding(ScreenUtils.getFitScreenSizeDp2Px(context, 17), ScreenUtils.getFitScreenSizeDp2Px(context, 24),
                ScreenUtils.getFitScreenSizeDp2Px(context, 17), ScreenUtils.getFitScreenSizeDp2Px(context, 24));
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout llPrice = view.findViewById(R.id.ll_price);
        LayoutParamsUtil.setLinearLayoutParams(llPrice, -1, -1, new int[]{0, ScreenUtils.getFitScreenSizeDp2Px(context, 8), 0, 0});


        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                ivClose.performClick();
            }
        });


        TextView tvMoney = view.findViewById(R.id.tv_money);
        tvMoney.setText(price);

        TextView tvDes = view.findViewById(R.id.tv_des);
        LayoutParamsUtil.setLinearLayoutParams(tvDes, -1, -1, new int[]{0, ScreenUtils.getFitScreenSizeDp2Px(context, 10), 0, 0});
        tvDes.setText(content);


        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        LayoutParamsUtil.setLinearLayoutParams(tvConfirm, -1, ScreenUtils.getFitScreenSizeDp2Px(context, 43),
                new int[]{ScreenUtils.getFitScreenSizeDp2Px(context, 15), ScreenUtils.getFitScreenSizeDp2Px(context, 42)
                        , ScreenUtils.getFitScreenSizeDp2Px(context, 15), ScreenUtils.getFitScreenSizeDp2Px(context, 15)});
        GradientDrawable tvConfirmGd = new GradientDrawable();
        tvConfirmGd.setColor(Color.parseColor("#34ad4d"));
        tvConfirmGd.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(context, 5));
        tvConfirm.setBackground(tvConfirmGd);
        // The panel is closed before the callback fires, so the caller may open another panel in
        // the same host from inside onClick.
        tvConfirm.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                ivClose.performClick();
                if (iOnBtnClick != null) {
                    // The confirm callback is called with no arguments; the caller already knows
                    // the price it asked about.
                    iOnBtnClick.onClick();
                }
            }
        });
    }

    /**
     * 设置用户年龄弹窗
     *
     * @param context
     * @param parent
     * @param iOnBtnClick 确认选择年龄之后的回调,将选择的年龄传递过去
     */
    public static void showUpdateAgeFloat(final Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {

        // Shows a year wheel for the birth year and reports the resulting age through the
        // callback.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_update_age, null);
        parent.addView(view);

        final ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        // The backdrop here uses a plain OnClickListener instead of CustClickListener, while still
        // delegating to the close button.
        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClose.performClick();
            }
        });

        final WheelView wheelView = view.findViewById(R.id.wheelview);

        final FitSizeTextView tvConfirm = view.findViewById(R.id.tv_confirm);

        //wheelview初始化
        wheelView.setCyclic(false);//禁止循环
        wheelView.setTextSize(24);//设置字体大小
        wheelView.setDividerColor(Color.parseColor("#00000000"));//设置分割线的颜色
        wheelView.setLineSpacingMultiplier(1.2f);//设置两横线之间的间隔
        // The wheel is non-cyclic, so scrolling stops at the first and last years, and shows five
        // rows at a time.
        wheelView.setItemsVisibleCount(5);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The current year is raised to a fixed floor, so the list always reaches at least that
        // year even if the device clock reads an earlier one.
        if (currentYear <= 2023) {
            currentYear = 2024;
        }
        final List<String> options = new ArrayList<>();
        // Options are the year strings from a fixed first year through the current year inclusive,
        // in ascending order; index 0 is the earliest year.
        for (int i = 1949; i <= currentYear; i++) {
            options.add("" + i);
        }

        // By default the wheel points at the current year, which is the last option.
        int defIndex = options.indexOf("" + currentYear);

        int age = ResultRuleUtil.getAge(context);
        if (age >= 0) {
            // With a stored age the wheel points at current year minus age, for example age 10
            // selects the year ten before the last one, and the button reads as a change. If the
            // age reaches past the first year, indexOf gives -1 and the wheel keeps its own
            // default.
            defIndex = options.indexOf("" + (currentYear - age));
            tvConfirm.setText("修改");
        } else {
            tvConfirm.setText("确定");
        }
        if (defIndex >= 0) {
            wheelView.setCurrentItem(defIndex);
        }

        // The adapter reads straight from the options list; out-of-range indexes return an empty
        // string rather than throwing.
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return options.size();
            }

            @Override
            public Object getItem(int index) {
                if (index >= 0 && index < options.size()) {
                    return options.get(index);
                }
                return "";
            }

            @Override
            public int indexOf(Object o) {
                return options.indexOf(o);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes first; the age is computed and the birth year saved only when a
                // callback was passed, so a null callback saves nothing.
                ivClose.performClick();
                if (iOnBtnClick != null) {
                    int currentItem = wheelView.getCurrentItem();

                    int year = Integer.parseInt(options.get(options.size() - 1));
                    // Age is the last year in the list minus the selected year. Example: with the
                    // list ending at year Y and the wheel on Y - 8, the callback receives 8 and
                    // the year string Y - 8 is saved as the birth year.
                    int age1 = year - Integer.parseInt(options.get(currentItem));

                    iOnBtnClick.onClick(age1);
                    SetUtil.saveUserBirth(context, options.get(currentItem));
                }
            }
        });
    }

    /**
     * 添加提高时长弹窗
     *
     * @param context
     * @param parent
     * @param iOnBtnClick
     */
    public static void showNoTiLiFloat(final Context context, final ViewGroup parent, String mtype, final IOnBtnClick iOnBtnClick) {

        // Dispatches to one of two panel variants; the guard repeats in each variant, so a direct
        // call to either one is also blocked when the host is busy.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        // TiLiUtil decides from the mtype whether the user gets the VIP-only offer or the
        // ad-or-VIP offer.
        if (TiLiUtil.checkFloatType(context, mtype) == TiLiUtil.TiliFloatType.VIP) {
            showNoTiliFloatVip(context, parent, iOnBtnClick);
        } else {
            showNoTiliFloatAd(context, parent, mtype, iOnBtnClick);
        }
    }

    /**
     * 添加提高时长弹窗-观看广告提高时长 OR 开通VIP无限时长(分开展示)
     *
     * @param context
     * @param parent
     * @param iOnBtnClick
     */
    private static void showNoTiliFloatAd(final Context context, final ViewGroup parent, String mtype, final IOnBtnClick iOnBtnClick) {

        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_no_tili_ad, null);
        parent.addView(view);

        // The close button here is not final and is not reused; the backdrop repeats the
        // hide-and-clear steps itself.
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        TextView tvMoreChanceAd = view.findViewById(R.id.tv_more_chance_ad);
        TextView tvCzvip = view.findViewById(R.id.tv_czvip);

        // The ad and VIP buttons report 0 and 1 without closing the panel, so the caller must
        // close it, for example with HideFC, once it acts.
        tvMoreChanceAd.setOnClickListener(new CustClickListener() {

            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });

        tvCzvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
        TextView tvCnt = view.findViewById(R.id.tv_cnt);
        // Shows the default count for this mtype that TiLiUtil reports.
        tvCnt.setText(TiLiUtil.getDefaultTiliCnt(context, mtype) + "");
    }

    /**
     * 添加提高时长弹窗-开通VIP无限时长
     *
     * @param context
     * @param parent
     * @param iOnBtnClick
     */
    public static void showNoTiliFloatVip(final Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {

        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_no_tili_vip, null);
        parent.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout tvCzvip = view.findViewById(R.id.ll_czvip);
        tvCzvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    // The VIP button reports code 2, which lets a caller sharing one callback with
                    // the ad variant tell the two offers apart; the panel stays open.
                    iOnBtnClick.onClick(2);
                }
            }
        });
    }


    /**
     * 添加VIP解锁弹窗
     *
     * @param context
     * @param parent
     * @param iOnBtnClick
     */
    public static void showVipUnLockFloat(final Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {

        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_vip_lock, null);
        parent.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout tvCzvip = view.findViewById(R.id.ll_czvip);
        tvCzvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    // The unlock button fires the callback with no arguments and leaves the panel
                    // open for the caller to close.
                    iOnBtnClick.onClick();
                }
            }
        });
    }


    /**
     * 添加广告解锁/VIP解锁弹窗
     *
     * @param context
     * @param parent
     * @param iOnBtnClick
     */
    public static void showAdUnLockFloat(final Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {

        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_ad_lock, null);
        parent.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        TextView tvDes = view.findViewById(R.id.tv_des);
        // Html.fromHtml turns the inline bold and font-colour tags into styled text for the
        // description.
        tvDes.setText(Html.fromHtml("升级<b><font color=#ff9548>VIP</font></b>无限畅玩"));

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        TextView tvSeeAd = view.findViewById(R.id.tv_see_ad);
        TextView tvCzvip = view.findViewById(R.id.tv_czvip);
        // See-ad reports 0 and upgrade reports 1; neither closes the panel.
        tvSeeAd.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });

        tvCzvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }

    /**
     * 训练详细介绍弹窗
     *
     * @param context
     * @param parent
     * @param name
     * @param intro
     * @param xlhc
     */
    public static void showXlIntroFloat(Context context, ViewGroup parent, String name, String intro, String xlhc) {
        // The intro panel only displays text and closes three ways: the close icon, the backdrop
        // and the acknowledge button, each hiding and clearing the host.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_xl_intro, null);
        parent.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        View flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        View tvKnown = view.findViewById(R.id.tv_known);
        tvKnown.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);

        TextView tvIntro = view.findViewById(R.id.tv_intro);
        tvIntro.setText(intro);

        TextView tvXLHC = view.findViewById(R.id.tv_xlhc);
        tvXLHC.setText(xlhc);
    }

    /**
     * 训练计划模式-完成所有计划-有规则显示的结尾弹窗
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     */
    public static void showSetXlPlanCanCheckResultEndFloat(
            Context context, final ViewGroup parent, final int finishPlanCnt, final int totalPlanCnt, final XlResultBean xlResultBean, final IOnBtnClick iOnBtnClick) {
        // Result card for a plan step that has grading rules: it shows the grade, the user's best
        // and the shared average, the latter two arriving asynchronously. xlResultBean must be
        // non-null, and context must be an Activity for the back button.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_set_can_check_result_xlplan_end, null);
        parent.addView(view);

        // Back finishes the whole hosting activity rather than just closing the panel; this card
        // has no close button.
        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });
        String mtype = xlResultBean.getMtype();
        TextView tvMtypeName = view.findViewById(R.id.tv_mtype_name);
        // Maps the mtype code to its display name; an mtype outside this list leaves whatever text
        // the layout holds.
        if ("jd".equals(mtype)) {
            tvMtypeName.setText(" 经典舒尔特 ");
        } else if ("jdan".equals(mtype)) {
            tvMtypeName.setText(" 简单舒尔特 ");
        } else if ("dx".equals(mtype)) {
            tvMtypeName.setText(" 倒序舒尔特 ");
        } else if ("dl".equals(mtype)) {
            tvMtypeName.setText(" 打乱舒尔特 ");
        } else if ("js".equals(mtype)) {
            tvMtypeName.setText(" 奇数舒尔特 ");
        } else if ("zm".equals(mtype)) {
            tvMtypeName.setText(" 字母舒尔特 ");
        } else if ("cy".equals(mtype)) {
            tvMtypeName.setText(" 成语舒尔特 ");
        } else if ("gs".equals(mtype)) {
            tvMtypeName.setText(" 古诗舒尔特 ");
        }

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        // ResUtil picks the ring image for this finished/total ratio and it is set as the
        // container background.
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        TextView tvBtn = view.findViewById(R.id.tv_btn);

        ImageView ivFinishAllPlanIcon = view.findViewById(R.id.iv_finish_all_plan_icon);
        // When every plan is finished an extra icon shows and the button reports 1 to open the
        // report; otherwise it reports 0 to go on to the next training.
        if (finishPlanCnt == totalPlanCnt) {
            ivFinishAllPlanIcon.setVisibility(View.VISIBLE);
            tvBtn.setText("查看报告");
        } else {
            ivFinishAllPlanIcon.setVisibility(View.GONE);
            tvBtn.setText("下一个训练");
        }
        tvBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (finishPlanCnt == totalPlanCnt) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                } else {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            }
        });

        final ImageView ivResultLevelIcon = view.findViewById(R.id.iv_result_level_icon);
        final LinearLayout llNoAgeSeeJieXi = view.findViewById(R.id.ll_success_no_age_see_jiexi);
        final LinearLayout llSuccessHasAgeJieXiArea = view.findViewById(R.id.ll_success_has_age_jiexi_area);
        final FrameLayout mFrameFloat = view.findViewById(R.id.fl_float);
        final TextView tvSuccessHasAgeDes = view.findViewById(R.id.tv_success_has_age_des);
        final TextView tvEndPageYouXiuRule = view.findViewById(R.id.tv_end_youxiu_rule);
        final TextView tvEndPageLiangHaoRule = view.findViewById(R.id.tv_end_lianghao_rule);
        final TextView tvEndPageHeGeRule = view.findViewById(R.id.tv_end_hege_rule);

        // A negative spend time from the bean is clamped to 0 before it is shown, graded, uploaded
        // or stored.
        long spendTime = xlResultBean.getSpendTime() >= 0 ? xlResultBean.getSpendTime() : 0;

        TextView tvLevelPassTime = view.findViewById(R.id.tv_level_pass_time);
        // The pass time is shown in seconds with two decimals, while the grade gap and the stats
        // below use one.
        tvLevelPassTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");

        // Grading lives in a Runnable so it can run now and again after the user sets an age,
        // without rebuilding the card.
        final Runnable resumeRestLevelRunnable = new Runnable() {//显示测试结果
            @Override
            public void run() {

                // ResultRuleUtil grades this mtype, game mode and time and returns the tier, the
                // time still needed for the top tier and the three rule texts.
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(context, xlResultBean.getMtype(), xlResultBean.getGameMode(), spendTime);
                ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
                long cutYouXiuTime = resultTypeBean.getCutYouXiuTime();
                final String youXiuRule = resultTypeBean.getYouXiuRule();
                final String liangHaoRule = resultTypeBean.getLiangHaoRule();
                final String heGeRule = resultTypeBean.getHeGeRule();

                // NONE means no grade could be given; the tier icon and rule area hide and a
                // prompt appears whose tap opens the age picker below.
                if (resultType == ResultRuleUtil.ResultType.NONE) {//没有年龄显示详细结果
                    ivResultLevelIcon.setVisibility(View.GONE);
                    llNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                    llSuccessHasAgeJieXiArea.setVisibility(View.GONE);

                } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {

                    tvEndPageYouXiuRule.setText(youXiuRule);
                    tvEndPageLiangHaoRule.setText(liangHaoRule);
                    tvEndPageHeGeRule.setText(heGeRule);

                    ivResultLevelIcon.setVisibility(View.VISIBLE);
                    ivResultLevelIcon.setImageResource(com.lz.lib.setfg.R.mipmap.play_icon_bhg);
                    tvSuccessHasAgeDes.setText(Html.fromHtml("&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!"));

                    llNoAgeSeeJieXi.setVisibility(View.GONE);
                    llSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                } else if (resultType == ResultRuleUtil.ResultType.HE_GE) {

                    tvEndPageYouXiuRule.setText(youXiuRule);
                    tvEndPageLiangHaoRule.setText(liangHaoRule);
                    tvEndPageHeGeRule.setText(heGeRule);

                    ivResultLevelIcon.setVisibility(View.VISIBLE);
                    ivResultLevelIcon.setImageResource(com.lz.lib.setfg.R.mipmap.play_icon_hg);
                    tvSuccessHasAgeDes.setText(Html.fromHtml("&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!"));

                    llNoAgeSeeJieXi.setVisibility(View.GONE);
                    llSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                } else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {

                    tvEndPageYouXiuRule.setText(youXiuRule);
                    tvEndPageLiangHaoRule.setText(liangHaoRule);
                    tvEndPageHeGeRule.setText(heGeRule);

                    ivResultLevelIcon.setVisibility(View.VISIBLE);
                    ivResultLevelIcon.setImageResource(com.lz.lib.setfg.R.mipmap.play_icon_lh);
                    tvSuccessHasAgeDes.setText(Html.fromHtml("&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!"));

                    llNoAgeSeeJieXi.setVisibility(View.GONE);
                    llSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                } else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {

                    tvEndPageYouXiuRule.setText(youXiuRule);
                    tvEndPageLiangHaoRule.setText(liangHaoRule);
                    tvEndPageHeGeRule.setText(heGeRule);

                    ivResultLevelIcon.setVisibility(View.VISIBLE);
                    ivResultLevelIcon.setImageResource(com.lz.lib.setfg.R.mipmap.play_icon_yx);
                    llNoAgeSeeJieXi.setVisibility(View.GONE);
                    llSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                    // The top tier shows praise instead of a gap, since there is nothing left to
                    // reach.
                    tvSuccessHasAgeDes.setText(" 你真棒，继续保持哦！");
                }

            }
        };
        // First grading pass; with no stored age this shows the age prompt.
        resumeRestLevelRunnable.run();

        llNoAgeSeeJieXi.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                // The age picker from the setfg library opens inside this card's own float
                // container, not the outer host, so it layers on top of the result card.
                com.lz.lib.setfg.utils.FloatShowUtil.showSetAgeFloat(context, mFrameFloat, false, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... obs) {
                        // Only a picker result with at least one value is used; the first value is
                        // stored as the age and grading is rerun so the card swaps the prompt for
                        // a tier.
                        if (obs != null && obs.length > 0) {
                            int age = (int) obs[0];
                            ResultRuleUtil.setAge(context, age);
                            resumeRestLevelRunnable.run();
                        }
                    }
                });
            }
        });


        final TextView tvResultFanyinResult = view.findViewById(R.id.tv_result_fanyin_result);
        final TextView tvResultShousuResult = view.findViewById(R.id.tv_result_shousu_result);
        final TextView tvResultBodongResult = view.findViewById(R.id.tv_result_bodong_result);
        final TextView tvResultErrorResult = view.findViewById(R.id.tv_result_error_result);
        final TextView tvResultWdzjResult = view.findViewById(R.id.tv_result_wdzj_result);
        final TextView tvResultQwzjResult = view.findViewById(R.id.tv_result_qwzj_result);
        // Every stat starts at zero; reaction, hand speed, fluctuation and error count are filled
        // at once below, while the best and average labels keep "0.0" until their network replies
        // arrive.
        tvResultFanyinResult.setText("0.0");
        tvResultShousuResult.setText("0.0");
        tvResultBodongResult.setText("0.0");
        tvResultErrorResult.setText("0");
        tvResultWdzjResult.setText("0.0");
        tvResultQwzjResult.setText("0.0");

        tvResultFanyinResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getTime_fanying(), 1));
        tvResultShousuResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getShousu(), 1));
        tvResultBodongResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getBodong(), 1));
        tvResultErrorResult.setText(xlResultBean.getErrorCnt() + "");

        String gameMode = xlResultBean.getGameMode();


        // Builds the local storage key for the best time and the leveltype the server expects,
        // starting from "6".
        String keyBestTime = null;
        String leveltype = "6";
        if ("cy".equals(mtype)) {//成语
            // For idiom mode the numeric game mode picks a 4-column grid. Example: "4" gives key
            // suffix "_4 x 5" and leveltype "5"; "5" gives "_4 x 6" but keeps the default
            // leveltype "6"; any other value falls to "_4 x 7" with "7".
            if ("3".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 4";
                leveltype = "4";
            } else if ("4".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 5";
                leveltype = "5";
            } else if ("5".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 6";
            } else {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 7";
                leveltype = "7";
            }
        } else if ("gs".equals(mtype)) {//古诗
            // Poetry mode has two sizes: "3" means five-character lines with leveltype "5";
            // anything else means seven-character lines with "7".
            if ("3".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_5y";
                leveltype = "5";
            } else {
                keyBestTime = "bestTime_mil_" + mtype + "_7y";
                leveltype = "7";
            }
        } else {//其他(3X3,4X4,5X5,6X6,7X7)
            // Grid modes send the grid side as leveltype, for example "6 x 6" gives "6"; an
            // unknown mode falls back to "3". The key then uses the raw mode string, such as
            // "bestTime_mil_jd_6 x 6".
            if ("3 x 3".equals(gameMode)) {
                leveltype = "3";
            } else if ("4 x 4".equals(gameMode)) {
                leveltype = "4";
            } else if ("5 x 5".equals(gameMode)) {
                leveltype = "5";
            } else if ("6 x 6".equals(gameMode)) {
                leveltype = "6";
            } else if ("7 x 7".equals(gameMode)) {
                leveltype = "7";
            } else if ("8 x 8".equals(gameMode)) {
                leveltype = "8";
            } else {
                leveltype = "3";
            }
            keyBestTime = "bestTime_mil_" + xlResultBean.getMtype() + "_" + xlResultBean.getGameMode();
        }

        // Final copies are needed because the anonymous callbacks below capture these values.
        final String levelType = leveltype;
        final String keyBestTimeFinal = keyBestTime;

        final ImageView ivBestTimeIcon = view.findViewById(R.id.iv_best_time_icon);

        // The score is uploaded first and the best score is queried only after the upload reports
        // success, so the query already includes this attempt; if the upload fails the best label
        // stays at "0.0".
        SetUtil.upLoadCj(context, xlResultBean.getMtype(), leveltype, spendTime, new ISuccess() {
            @Override
            public void onSuccess() {
                SetUtil.queryUserCj(context, xlResultBean.getMtype(), levelType, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String result) {
                        // The server best is in seconds while spendTime is in ms, hence the ×1000.
                        // Example: result "12.5" and spendTime 12340 give 12340 ≤ 12500, so this
                        // run is stored locally as the best, the icon shows and 12.3 s is
                        // displayed. An empty result also counts as a new best; a non-empty result
                        // must parse as a number.
                        if (TextUtils.isEmpty(result) || spendTime <= Float.parseFloat(result) * 1000) {
                            AccountManager.getInstance(context).putLong(keyBestTimeFinal, spendTime);
                            ivBestTimeIcon.setVisibility(View.VISIBLE);
                            tvResultWdzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                        } else {
                            // Otherwise the server's best is shown, converted back to ms for
                            // formatting, and the icon is made invisible while keeping its space.
                            ivBestTimeIcon.setVisibility(View.INVISIBLE);
                            tvResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(result) * 1000), 1));
                        }
                    }
                });
            }
        });


        // A separate form post sends the same mtype, leveltype and time with action
        // "updateUserLevel"; its reply supplies the average time shown in the last stat.
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", xlResultBean.getMtype());
        params.put("leveltype", levelType);
        params.put("action", "updateUserLevel");
        params.put("millsec", spendTime + "");
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        // Only status 0 is used; a missing status counts as -1 and any other value
                        // leaves the average label at "0.0".
                        int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                        if (status == 0) {
                            String avg_time = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                            // An empty or "0" average falls back to the user's own time; otherwise
                            // avg_time is read as milliseconds and must parse as a long.
                            if (TextUtils.isEmpty(avg_time) || "0".equals(avg_time)) {
                                tvResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));

                            } else {
                                long avgTime = Long.parseLong(avg_time);
                                tvResultQwzjResult.setText(TimeFormatUtil.mil2Second(avgTime, 1));
                            }
                        }
                    }

                    // On a network failure nothing changes; the average label keeps its
                    // placeholder.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }


    /**
     * 训练计划模式-完成所有计划-无规则显示的结尾弹窗
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     */
    public static void showSetXlPlanNoCheckResultEndFloat(
            Context context, final ViewGroup parent, final int finishPlanCnt, final int totalPlanCnt, final XlResultBean xlResultBean, final IOnBtnClick iOnBtnClick) {
        // Result card for a plan step with no grading: the same stats, best-time lookup and
        // average as the graded card but without tiers or age prompt. xlResultBean must be
        // non-null and context must be an Activity for the back button.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_set_no_check_result_xlplan_end, null);
        parent.addView(view);

        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        TextView tvBtn = view.findViewById(R.id.tv_btn);

        ImageView ivFinishAllPlanIcon = view.findViewById(R.id.iv_finish_all_plan_icon);
        // For mtype "dds" the last-step button reports 2 instead of 1, so the caller can send that
        // type somewhere other than the report.
        if (finishPlanCnt == totalPlanCnt) {
            ivFinishAllPlanIcon.setVisibility(View.VISIBLE);
            String mtype = xlResultBean.getMtype();
            if ("dds".equals(mtype)) {
                tvBtn.setText("更多训练");
            } else {
                tvBtn.setText("查看报告");
            }
        } else {
            ivFinishAllPlanIcon.setVisibility(View.GONE);
            tvBtn.setText("下一个训练");
        }
        tvBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (finishPlanCnt == totalPlanCnt) {
                    String mtype = xlResultBean.getMtype();
                    if ("dds".equals(mtype)) {
                        if (iOnBtnClick != null) {
                            iOnBtnClick.onClick(2);
                        }
                    } else {
                        if (iOnBtnClick != null) {
                            iOnBtnClick.onClick(1);
                        }
                    }


                } else {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            }
        });


        // Negative times are clamped to 0 as in the graded card.
        long spendTime = xlResultBean.getSpendTime() >= 0 ? xlResultBean.getSpendTime() : 0;


        final TextView tvResultFanyinResult = view.findViewById(R.id.tv_result_fanyin_result);
        final TextView tvResultShousuResult = view.findViewById(R.id.tv_result_shousu_result);
        final TextView tvResultBodongResult = view.findViewById(R.id.tv_result_bodong_result);
        final TextView tvResultErrorResult = view.findViewById(R.id.tv_result_error_result);
        final TextView tvResultWdzjResult = view.findViewById(R.id.tv_result_wdzj_result);
        final TextView tvResultQwzjResult = view.findViewById(R.id.tv_result_qwzj_result);
        // Placeholders are written first; best and average keep "0.0" until the async replies
        // update them.
        tvResultFanyinResult.setText("0.0");
        tvResultShousuResult.setText("0.0");
        tvResultBodongResult.setText("0.0");
        tvResultErrorResult.setText("0");
        tvResultWdzjResult.setText("0.0");
        tvResultQwzjResult.setText("0.0");


        tvResultFanyinResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getTime_fanying(), 1));
        tvResultShousuResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getShousu(), 1));
        tvResultBodongResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getBodong(), 1));
        tvResultErrorResult.setText(xlResultBean.getErrorCnt() + "");

        String mtype = xlResultBean.getMtype();
        TextView tvCjTitle = view.findViewById(R.id.tv_cj_title);
        // The title is the mtype's display name from ResUtil followed by the word for score.
        tvCjTitle.setText(ResUtil.getNameByMtype(mtype) + "成绩");


        TextView tvLevelPassTime = view.findViewById(R.id.tv_level_pass_time);
        tvLevelPassTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");


        String gameMode = xlResultBean.getGameMode();


        String keyBestTime = null;
        String leveltype = "6";
        // This card also handles mtype "ss", whose game modes "3" to "6" map to leveltypes "1" to
        // "4" with their own key suffixes; any other mode gives "5" and "_jjf_50".
        if ("ss".equals(mtype)) {//舒尔特
            if ("3".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_jjf";
                leveltype = "1";
            } else if ("4".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_ccf";
                leveltype = "2";
            } else if ("5".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_hhys";
                leveltype = "3";
            } else if ("6".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_jjf_30";
                leveltype = "4";
            } else {
                keyBestTime = "bestTime_mil_" + mtype + "_jjf_50";
                leveltype = "5";
            }
        } else if ("cy".equals(mtype)) {//成语
            // Idiom mode maps as in the graded card, including mode "5" keeping the default
            // leveltype "6".
            if ("3".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 4";
                leveltype = "4";
            } else if ("4".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 5";
                leveltype = "5";
            } else if ("5".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 6";
            } else {
                keyBestTime = "bestTime_mil_" + mtype + "_4 x 7";
                leveltype = "7";
            }
        } else if ("gs".equals(mtype)) {//古诗
            if ("3".equals(gameMode)) {
                keyBestTime = "bestTime_mil_" + mtype + "_5y";
                leveltype = "5";
            } else {
                keyBestTime = "bestTime_mil_" + mtype + "_7y";
                leveltype = "7";
            }
        } else {//其他(3X3,4X4,5X5,6X6,7X7)
            // Grid sizes map side length to leveltype, unknown modes to "3", and the key uses the
            // raw mode string.
            if ("3 x 3".equals(gameMode)) {
                leveltype = "3";
            } else if ("4 x 4".equals(gameMode)) {
                leveltype = "4";
            } else if ("5 x 5".equals(gameMode)) {
                leveltype = "5";
            } else if ("6 x 6".equals(gameMode)) {
                leveltype = "6";
            } else if ("7 x 7".equals(gameMode)) {
                leveltype = "7";
            } else if ("8 x 8".equals(gameMode)) {
                leveltype = "8";
            } else {
                leveltype = "3";
            }
            keyBestTime = "bestTime_mil_" + xlResultBean.getMtype() + "_" + xlResultBean.getGameMode();
        }

        final ImageView ivBestTimeIcon = view.findViewById(R.id.iv_best_time_icon);

        final String keyBestTimeFinal = keyBestTime;
        final String leveltypeFinal = leveltype;
        // Upload then query, exactly as in the graded card; the best label updates only after both
        // succeed.
        SetUtil.upLoadCj(context, xlResultBean.getMtype(), leveltype, spendTime, new ISuccess() {
            @Override
            public void onSuccess() {
                SetUtil.queryUserCj(context, xlResultBean.getMtype(), leveltypeFinal, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String result) {
                        // Same comparison as the graded card: a server best of "20.0" against
                        // spendTime 21000 ms keeps the server value, showing 20.0 s with the icon
                        // invisible.
                        if (TextUtils.isEmpty(result) || spendTime <= Float.parseFloat(result) * 1000) {
                            AccountManager.getInstance(context).putLong(keyBestTimeFinal, spendTime);
                            ivBestTimeIcon.setVisibility(View.VISIBLE);
                            tvResultWdzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                        } else {
                            ivBestTimeIcon.setVisibility(View.INVISIBLE);
                            tvResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(result) * 1000), 1));
                        }
                    }
                });
            }
        });


        // Average request as in the graded card, sending the leveltype just resolved.
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", xlResultBean.getMtype());
        params.put("leveltype", leveltype);
        params.put("action", "updateUserLevel");
        params.put("millsec", spendTime + "");
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                        if (status == 0) {
                            String avg_time = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                            if (TextUtils.isEmpty(avg_time) || "0".equals(avg_time)) {
                                tvResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));

                            } else {
                                long avgTime = Long.parseLong(avg_time);
                                tvResultQwzjResult.setText(TimeFormatUtil.mil2Second(avgTime, 1));
                            }
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });


    }


    /**
     * 训练计划模式-完成所有计划-显示用时/jy时间/反应时间/错误次数 的结尾弹窗
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     * @param xlResultBean
     * @param jyTime
     * @param fyTime
     * @param errCnt
     */
    public static void showXlPlanTimeJytimeFyTimeErrorcntResultEndFloat(Context context, final ViewGroup parent,
                                                                        final int finishPlanCnt, final int totalPlanCnt,
                                                                        final XlResultBean xlResultBean,
                                                                        long spendTime, long jyTime,
                                                                        long fyTime, int errCnt,
                                                                        final IOnBtnClick iOnBtnClick) {
        // A display-only card: all four values come from the arguments rather than from
        // xlResultBean, and nothing is uploaded or fetched.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_time_jytime_fytime_errortimes_result_xlplan_end, null);
        parent.addView(view);

        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        TextView tvBtn = view.findViewById(R.id.tv_btn);

        ImageView ivFinishAllPlanIcon = view.findViewById(R.id.iv_finish_all_plan_icon);
        // Last step shows the icon and reports 1; earlier steps report 0.
        if (finishPlanCnt == totalPlanCnt) {
            ivFinishAllPlanIcon.setVisibility(View.VISIBLE);
            tvBtn.setText("更多训练");
        } else {
            ivFinishAllPlanIcon.setVisibility(View.GONE);
            tvBtn.setText("下一个训练");
        }
        tvBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (finishPlanCnt == totalPlanCnt) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }
                } else {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            }
        });


        TextView tvLevelPassTime = view.findViewById(R.id.tv_level_pass_time);
        // Times come in ms; the pass time uses two decimals and the memory and reaction times one.
        tvLevelPassTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");

        TextView tvResultJyResult = view.findViewById(R.id.tv_result_jy_result);
        tvResultJyResult.setText(TimeFormatUtil.mil2Second(jyTime, 1));

        TextView tvResultFanyinResult = view.findViewById(R.id.tv_result_fanyin_result);
        tvResultFanyinResult.setText(TimeFormatUtil.mil2Second(fyTime, 1));

        TextView tvResultErrorResult = view.findViewById(R.id.tv_result_error_result);
        tvResultErrorResult.setText("" + errCnt);

    }


    /**
     * 训练计划模式-完成所有计划-结尾弹窗-显示用时
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     * @param xlResultBean
     * @param iOnBtnClick
     */
    public static void showXlPlanTimeResultEndFloat(
            Context context,
            final ViewGroup parent, final int finishPlanCnt, final int totalPlanCnt,
            final XlResultBean xlResultBean,
            long spendTime, final IOnBtnClick iOnBtnClick) {
        // Convenience overload that always formats the value as a time.
        showXlPlanTimeResultEndFloat(context, parent, finishPlanCnt, totalPlanCnt, xlResultBean, spendTime, true, iOnBtnClick);
    }

    /**
     * 训练计划模式-完成所有计划-结尾弹窗-显示用时
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     * @param xlResultBean
     * @param iOnBtnClick
     */
    public static void showXlPlanTimeResultEndFloat(
            Context context,
            final ViewGroup parent, final int finishPlanCnt, final int totalPlanCnt,
            final XlResultBean xlResultBean,
            long time, boolean isUseTime, final IOnBtnClick iOnBtnClick) {
        // Shows one headline value; isUseTime chooses between a time in ms and a raw number such
        // as a count.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_time_result_xlplan_end, null);
        parent.addView(view);

        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        String mtype = xlResultBean.getMtype();
        TextView tvCjTitle = view.findViewById(R.id.tv_cj_title);
        tvCjTitle.setText(ResUtil.getNameByMtype(mtype) + "成绩");


        TextView tvBtn = view.findViewById(R.id.tv_btn);

        ImageView ivFinishAllPlanIcon = view.findViewById(R.id.iv_finish_all_plan_icon);
        if (finishPlanCnt == totalPlanCnt) {
            ivFinishAllPlanIcon.setVisibility(View.VISIBLE);
            tvBtn.setText("更多训练");
        } else {
            ivFinishAllPlanIcon.setVisibility(View.GONE);
            tvBtn.setText("下一个训练");
        }
        // Finished plans report 1, unfinished ones 0; the panel itself stays open either way.
        tvBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (finishPlanCnt == totalPlanCnt) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }


                } else {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            }
        });


        TextView tvLevelPassTime = view.findViewById(R.id.tv_level_pass_time);
        // With isUseTime the value is treated as ms and shown in seconds with two decimals;
        // otherwise it is printed as a bare number with no unit.
        if (isUseTime) {
            tvLevelPassTime.setText(TimeFormatUtil.mil2Second(time, 2) + "s");
        } else {
            tvLevelPassTime.setText("" + time);
        }
    }


    /**
     * 训练计划模式-完成所有计划-结尾弹窗-显示用时-且成绩不合格
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     * @param xlResultBean
     * @param iOnBtnClick
     */
    public static void showXlPlanTimeResultFailedEndFloat(
            Context context,
            final ViewGroup parent, final int finishPlanCnt, final int totalPlanCnt,
            final XlResultBean xlResultBean,
            long spendTime,
            final IOnBtnClick iOnBtnClick) {
        // Card for a failed attempt: it offers a retry and, when more than one step remains, a
        // skip to the next step.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_time_result_failed_xlplan_end, null);
        parent.addView(view);

        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        String mtype = xlResultBean.getMtype();
        TextView tvCjTitle = view.findViewById(R.id.tv_cj_title);
        tvCjTitle.setText(ResUtil.getNameByMtype(mtype) + "成绩");


        TextView tvLevelPassTime = view.findViewById(R.id.tv_level_pass_time);
        tvLevelPassTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");

        TextView tvBtnAgain = view.findViewById(R.id.tv_btn_again);
        TextView tvBtnNext = view.findViewById(R.id.tv_btn_next);
        // Next is hidden when at most one step remains. Example: total 5 and finished 4 gives 4 ≥
        // 4, so only retry shows; finished 3 shows both.
        if (finishPlanCnt >= totalPlanCnt - 1) {
            tvBtnNext.setVisibility(View.GONE);
        } else {
            tvBtnNext.setVisibility(View.VISIBLE);
        }
        // Retry reports 1 and next reports 0; neither closes the panel.
        tvBtnAgain.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });

        tvBtnNext.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });
    }

    /**
     * 训练计划模式-完成所有计划-结尾弹窗-显示用时及错误次数
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     * @param xlResultBean
     * @param spendTime
     * @param iOnBtnClick
     */
    public static void showXlPlanTimeErrorStepResultEndFloat(Context context, final ViewGroup parent,
                                                             final int finishPlanCnt, final int totalPlanCnt,
                                                             final XlResultBean xlResultBean,
                                                             long spendTime, int errorStepCnt,
                                                             final IOnBtnClick iOnBtnClick) {
        // Display-only card with the time and a wrong-step count, both from the arguments.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_time_errorstep_result_xlplan_end, null);
        parent.addView(view);

        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        String mtype = xlResultBean.getMtype();
        TextView tvCjTitle = view.findViewById(R.id.tv_cj_title);
        tvCjTitle.setText(ResUtil.getNameByMtype(mtype) + "成绩");

        TextView tvBtn = view.findViewById(R.id.tv_btn);

        ImageView ivFinishAllPlanIcon = view.findViewById(R.id.iv_finish_all_plan_icon);
        if (finishPlanCnt == totalPlanCnt) {
            ivFinishAllPlanIcon.setVisibility(View.VISIBLE);
            tvBtn.setText("更多训练");
        } else {
            ivFinishAllPlanIcon.setVisibility(View.GONE);
            tvBtn.setText("下一个训练");
        }
        // Same button codes as the other plan cards: 1 when the plan is complete, 0 otherwise.
        tvBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (finishPlanCnt == totalPlanCnt) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }


                } else {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            }
        });


        TextView tvLevelPassTime = view.findViewById(R.id.tv_level_pass_time);
        tvLevelPassTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");

        // The error count is shown as a plain integer.
        TextView tvLevelErrorCnt = view.findViewById(R.id.tv_level_error_cnt);
        tvLevelErrorCnt.setText(errorStepCnt + "");
    }

    /**
     * 训练计划模式-完成所有计划-结尾弹窗-显示正确测验个数，错误测验个数
     *
     * @param context
     * @param parent
     * @param finishPlanCnt
     * @param totalPlanCnt
     * @param xlResultBean
     * @param rightCnt
     * @param errorCnt
     * @param iOnBtnClick
     */
    public static void showXlPlanRightStepErrorStepResultEndFloat(Context context, final ViewGroup parent,
                                                                  final int finishPlanCnt, final int totalPlanCnt,
                                                                  final XlResultBean xlResultBean,
                                                                  int rightCnt, int errorCnt,
                                                                  final IOnBtnClick iOnBtnClick) {
        // Display-only card showing counts of right and wrong answers passed in by the caller.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_rightsteo_errorstep_result_xlplan_end, null);
        parent.addView(view);

        view.findViewById(R.id.iv_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity) context).finish();
            }
        });

        FrameLayout flProgress = view.findViewById(R.id.fl_progress);
        TextView tvFinishCnt = view.findViewById(R.id.tv_finish_cnt);
        TextView tvTotalCnt = view.findViewById(R.id.tv_total_cnt);
        tvFinishCnt.setText(finishPlanCnt + "");
        tvTotalCnt.setText("/" + totalPlanCnt);
        int pic = ResUtil.getCircleProgressPic(finishPlanCnt, totalPlanCnt);
        flProgress.setBackgroundResource(pic);

        String mtype = xlResultBean.getMtype();
        TextView tvCjTitle = view.findViewById(R.id.tv_cj_title);
        tvCjTitle.setText(ResUtil.getNameByMtype(mtype) + "成绩");

        TextView tvBtn = view.findViewById(R.id.tv_btn);

        ImageView ivFinishAllPlanIcon = view.findViewById(R.id.iv_finish_all_plan_icon);
        if (finishPlanCnt == totalPlanCnt) {
            ivFinishAllPlanIcon.setVisibility(View.VISIBLE);
            tvBtn.setText("更多训练");
        } else {
            ivFinishAllPlanIcon.setVisibility(View.GONE);
            tvBtn.setText("下一个训练");
        }
        tvBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (finishPlanCnt == totalPlanCnt) {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(1);
                    }


                } else {
                    if (iOnBtnClick != null) {
                        iOnBtnClick.onClick(0);
                    }
                }
            }
        });


        // Both counts are printed as given; the card does not check that they add up to anything.
        TextView tvLevelRightCnt = view.findViewById(R.id.tv_level_right_cnt);
        tvLevelRightCnt.setText(rightCnt + "");

        TextView tvLevelErrorCnt = view.findViewById(R.id.tv_level_error_cnt);
        tvLevelErrorCnt.setText(errorCnt + "");
    }


    /**
     * 更改强度
     *
     * @param context
     * @param parent
     * @param iOnBtnClick
     */
    public static void showChangeQiangDuFloat(final Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {

        // Lets the user choose a training count of 4, 5 or 6; the current choice is read from
        // account storage.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_change_qiangdu, null);
        parent.addView(view);

        final ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        final ImageView ivSelectQs = view.findViewById(R.id.iv_select_qs);
        final ImageView ivSelectSz = view.findViewById(R.id.iv_select_sz);
        final ImageView ivSelectJq = view.findViewById(R.id.iv_select_jq);
        // All three marks are cleared first so exactly one shows for a stored 4, 5 or 6; any other
        // stored value shows none.
        ivSelectQs.setVisibility(View.GONE);
        ivSelectSz.setVisibility(View.GONE);
        ivSelectJq.setVisibility(View.GONE);
        // A missing key defaults to 4, so the first option is marked on first use.
        int xl_cnt = AccountManager.getInstance(context).getInt("Key_Set_Xl_Cnt_", 4);
        if (xl_cnt == 4) {
            ivSelectQs.setVisibility(View.VISIBLE);
        } else if (xl_cnt == 5) {
            ivSelectSz.setVisibility(View.VISIBLE);
        } else if (xl_cnt == 6) {
            ivSelectJq.setVisibility(View.VISIBLE);
        }

        View flItemQs = view.findViewById(R.id.fl_item_qs);
        View flItemSz = view.findViewById(R.id.fl_item_sz);
        View flItemJq = view.findViewById(R.id.fl_item_jq);

        // Each option closes the panel and reports its count; this method does not store the
        // choice, so the caller must save it for the mark to change next time.
        flItemQs.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ivClose.performClick();
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(4);
                }
            }
        });

        flItemSz.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ivClose.performClick();
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(5);
                }
            }
        });
        flItemJq.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ivClose.performClick();
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(6);
                }
            }
        });
    }


    /**
     * 训练结尾弹窗-达到标准后弹出新标准
     *
     * @param context
     * @param parent
     * @param mtype
     * @param level   第几阶
     */
    public static void showJinJiBiaoZhunFloat(final Context context, final ViewGroup parent, String mtype, int level) {

        // Shows the next level's time and error limits for an mtype; level is the stage number.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_jjbz_float, null);
        parent.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });


        View flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        View tvKnown = view.findViewById(R.id.tv_known);
        tvKnown.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        TextView tvLevelName = view.findViewById(R.id.tv_level_name);
        // Grid types show a square of side level + 2, for example level 3 gives "5X5"; idiom shows
        // 4 columns by level + 3, so level 1 gives "4X4"; poetry uses level 1 for five-character
        // lines and any other level for seven; other mtypes keep the layout text.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dx".equals(mtype) || "dl".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype)
                || "zc".equals(mtype)) {
            int size = level + 2;
            tvLevelName.setText(size + "X" + size);
        } else if ("cy".equals(mtype)) {
            tvLevelName.setText("4X" + (level + 3));
        } else if ("gs".equals(mtype)) {
            if (level == 1) {
                tvLevelName.setText("五言");
            } else {
                tvLevelName.setText("七言");
            }
        }

        TextView tvTimeRule = view.findViewById(R.id.tv_time_rule);
        TextView tvErrorRule = view.findViewById(R.id.tv_error_rule);
        // The limits come from SetUtil for this mtype and level; both are printed as plain values
        // with no unit.
        TzRuleBean tzRuleBean = SetUtil.getTzRuleBean(context, mtype, level);
        tvTimeRule.setText(tzRuleBean.getTimeRule() + "");
        tvErrorRule.setText(tzRuleBean.getMaxErrorCnt() + "");

        TextView tvRuleDes = view.findViewById(R.id.tv_rule_des);
        // The rule text is HTML with bold coloured numbering and a line break, rendered through
        // Html.fromHtml.
        tvRuleDes.setText(Html.fromHtml("<b><font color=#6d7efc>1.</font></b> 错误率高的 “快” 没有意义，反而会强化不良习惯，因此在限时的同时，还会限制错误次数，同时满足这两个条件才算挑战成功1次。<br/><b><font color=#6d7efc>2.</font></b> 为了避免成功1次的偶然性，因此连续成功3次才会被认为成绩稳定，才能逐步挑战更高难度。"));
    }

    /**
     * 展示View
     *
     * @param parent
     * @param view
     */
    public static void ShowFC(ViewGroup parent, View view) {
        // Generic show: attaches a ready-made view to an empty host and makes the host visible; a
        // busy host ignores the call and the view stays unattached.
        if (parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        parent.addView(view);
    }


    /**
     * 隐藏前置
     *
     * @param parent
     */
    public static void HideFC(ViewGroup parent) {
        // Generic hide, matching the close buttons above; on an already empty host it returns
        // early and leaves visibility unchanged.
        if (parent == null || parent.getChildCount() == 0) {
            return;
        }
        parent.setVisibility(View.GONE);
        parent.removeAllViews();
    }
}
