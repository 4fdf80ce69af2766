/*
 * Builds and shows full-window custom dialogs on top of an AlertDialog: a first-run privacy
 * consent prompt, two follow-up prompts for users who decline it, and a generic one- or two-button
 * confirm dialog. One lazily created instance holds the only Dialog reference. Every show method
 * therefore returns early while that dialog is still showing, and each new dialog replaces the
 * previous reference. Button taps dismiss first and then report the choice through IOnBtnClick, 0
 * for the agree or first button and 1 for the decline or second. The repeat decline prompt
 * differs: its decline button exits the app. The privacy link in each consent text calls ClickUtil
 * to open the bundled privacy page, and agreeing records the consent flag in
 * SharedPreferencesUtil.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.utils.html.HtmlTextUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ShakeUtils.AntiShake;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.CheckBoxView;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtil {
    /**
     * Shared by every caller, so the one-dialog-at-a-time check applies across all screens that
     * use this class.
     */
    private static DialogUtil instance = null;
    /**
     * The last dialog created by any show method; it stays set after dismissal, so isShowing, not
     * a null check, tells whether a dialog is up.
     */
    private Dialog myDialog;
    private AntiShake mAntiShake = new AntiShake();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the most recent dialog, which may already be dismissed, or null before any show
     * call.
     */
    public Dialog getMyDialog() {
        return myDialog;
    }

    private DialogUtil() {

    }

    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * 显示隐私协议Dialog
     */
    public void showYinSiXieYiDialog(Activity activity, IOnBtnClick onBtnClickListener) {
        if (activity == null) {
            return;
        }
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }
        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        // show() runs before the window is configured because AlertDialog installs its own layout
        // when first shown; content set earlier would be replaced.
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(activity, R.layout.dialog_yinsixieyi, null);
        window.setContentView(view);
        // Not cancelable, so back press and outside taps cannot close it; only the two buttons do.
        myDialog.setCancelable(false);
        RelativeLayout rl_root = view.findViewById(R.id.rl_root);
        rl_root.setBackground(null);

        ScrollView scrollView = view.findViewById(R.id.scrollview);
        // The scroll area is a quarter of the screen height, e.g. 2400 px gives 600 px; the cast
        // requires the scroll view's parent in the layout to be a FrameLayout.
        int dst = (int) (ScreenUtils.getScreenHeight(activity) * 0.25);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.height = dst;
        scrollView.setLayoutParams(layoutParams);
        LinearLayout ll_toggle = view.findViewById(R.id.ll_toggle);
        ll_toggle.setVisibility(View.VISIBLE);
        CheckBoxView cb_xieyi = view.findViewById(R.id.cb_xieyi);
        // Consent starts unticked on every show, so the user must tick it each time.
        cb_xieyi.setChecked(false);
        // One span instance serves both texts; a tap builds a WebViewWithoutParams bean whose
        // config JSON holds the privacy page's asset URL and hands it to ClickUtil.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject config = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    config.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(config.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        TextView tv_agree_des = view.findViewById(R.id.tv_agree_des);
        SpannableString spannableString = new SpannableString("已阅读并同意遵循隐私政策");
        // Offsets 8 to 12 select the last four characters, 隐私政策, of the twelve-character agreement
        // text; editing the text means recounting them.
        spannableString.setSpan(clickableSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件段落没有下划线
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置点击事件段落文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9548")), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree_des.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tv_agree_des.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_des = view.findViewById(R.id.tv_des);
        // The app name comes from SharedPreferencesUtil, where LocalGameUtil.init stores it, and
        // is inserted three times.
        String con = "      感谢您安装使用" + SharedPreferencesUtil.getInstance(activity).getAppName() + "！在您使用前请仔细阅读《隐私政策》的条款内容，"
                + SharedPreferencesUtil.getInstance(activity).getAppName() + "将严格遵守相关法律与政策收集使用您的个人信息，"
                + SharedPreferencesUtil.getInstance(activity).getAppName() + "将严格保护您的个人信息。"
                + "\n\n        为了您享受本平台的优质服务，使用过程中可能需要开启手机以下权限，否则可能会导致本平台功能缺失。  \n\n  " +
                "网络状态：提供网络服务，为了正常使用此互联网软件app，我们需要此权限功能" +
                "\n\n    " +
                "安装应用：app在版本管理，升级安装的时候，需要申请此权限" +
                "\n\n   如您已经阅读并同意用户协议和隐私政策的相关服务说明，请点击下方同意并继续按钮开始使用吧！";
        // The link is located by search because the app name inserted before it shifts the
        // position; e.g. a four-character name moves startIndex by four. The span covers the six
        // characters of 《隐私政策》.
        int startIndex = con.indexOf("《隐私政策》");
        SpannableString con_spannableString = new SpannableString(con);
        con_spannableString.setSpan(clickableSpan, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置点击事件段落没有下划线
        con_spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, startIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置点击事件段落文字颜色
        con_spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9548")), startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(con_spannableString);
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tv_know = view.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // Without the tick only a toast appears, and the dialog stays open.
                if (!cb_xieyi.isChecked()) {
                    ToastUtils.showShortToast(activity, "请先勾选同意用户协议与隐私政策");
                } else {
                    // The flag is saved before dismissal and the callback, so a callback that
                    // reads it already sees true.
                    SharedPreferencesUtil.getInstance(activity).setHasshowysxy(true);
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(0);
                    }
                }
            }
        });
        TextView tv_noagree = view.findViewById(R.id.tv_noagree);
        tv_noagree.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // Declining does not save the has-shown flag.
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(1);
                }

            }
        });
    }

    /**
     * Same layout as the repeat prompt, but titled 温馨提示. Agree saves the flag and reports 0 with
     * no checkbox needed, decline reports 1, and the toast at the end appears only when the dialog
     * is actually built.
     */
    public void showDisagreeYinsiXieYiDialog(Activity activity, IOnBtnClick onBtnClickListener) {
        if (activity == null) {
            return;
        }
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }
        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(activity, R.layout.dialog_disagree_xieyi, null);
        window.setContentView(view);
        myDialog.setCancelable(false);
        RelativeLayout rl_root = view.findViewById(R.id.rl_root);
        rl_root.setBackground(null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        TextView tv_des = view.findViewById(R.id.tv_des);
        SpannableString spannableString = new SpannableString("      根据相关法律规定，请您同意《隐私政策》的条款内容后再开始使用我们的应用服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject config = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    config.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(config.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Offsets 19 to 25 cover 《隐私政策》 including the brackets: six leading spaces plus thirteen
        // characters put the opening bracket at index 19.
        spannableString.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件段落没有下划线
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置点击事件段落文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9548")), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(spannableString);
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tv_know = view.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                SharedPreferencesUtil.getInstance(activity).setHasshowysxy(true);
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(0);
                }
            }
        });
        TextView tv_noagree = view.findViewById(R.id.tv_noagree);
        tv_noagree.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(1);
                }

            }
        });
        ToastUtils.showShortToast(activity, "同意后可继续使用");
    }

    /**
     * Identical text and agree behaviour to the previous prompt, but the decline button is
     * relabelled and exits the whole app through AppManager instead of reporting 1.
     */
    public void showDisagreeYinsiXieYiDialogAgain(Activity activity, IOnBtnClick onBtnClickListener) {
        if (activity == null) {
            return;
        }
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }
        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(activity, R.layout.dialog_disagree_xieyi, null);
        window.setContentView(view);
        myDialog.setCancelable(false);
        RelativeLayout rl_root = view.findViewById(R.id.rl_root);
        rl_root.setBackground(null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("亲，要不再想想");
        TextView tv_des = view.findViewById(R.id.tv_des);
        SpannableString spannableString = new SpannableString("      根据相关法律规定，请您同意《隐私政策》的条款内容后再开始使用我们的应用服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject config = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    config.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(config.toString());
                    ClickUtil.click(activity, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        spannableString.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件段落没有下划线
        spannableString.setSpan(new HtmlTextUtil.NoUnderlineSpan(), 0, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置点击事件段落文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9548")), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(spannableString);
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tv_know = view.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                SharedPreferencesUtil.getInstance(activity).setHasshowysxy(true);
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(0);
                }
            }
        });
        TextView tv_noagree = view.findViewById(R.id.tv_noagree);
        tv_noagree.setText("退出应用");
        tv_noagree.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                // No callback fires on this path, so the caller only ever receives 0 from this
                // dialog.
                AppManager.getInstance().appExit();
            }
        });
    }

    /**
     * Generic confirm dialog. An empty title, des or btn1Text keeps the layout's default text, an
     * empty btn2Text hides the second button, and isClickable decides whether back press or an
     * outside tap may cancel it.
     */
    public void showZhuxiaoDialog(Activity activity, String title, String des, String btn1Text, String btn2Text, boolean isClickable, IOnBtnClick onBtnClick) {
        if (activity == null) {
            return;
        }
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }
        myDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        myDialog.show();
        myDialog.setOwnerActivity(activity);
        Window window = myDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(activity));
        View view = View.inflate(activity, R.layout.dialog_zhuxiao, null);
        window.setContentView(view);
        myDialog.setCancelable(isClickable);
        RelativeLayout rl_root = view.findViewById(R.id.rl_root);
        // Tapping the root layout dismisses without calling onBtnClick, even when isClickable is
        // false, since that flag only governs cancel.
        rl_root.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }
        });
        TextView tv_title = window.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView tv_des = window.findViewById(R.id.tv_des);
        if (!TextUtils.isEmpty(des)) {
            tv_des.setText(des);
        }
        TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
        if (!TextUtils.isEmpty(btn1Text)) {
            tv_btn1.setText(btn1Text);
        }
        tv_btn1.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                if (onBtnClick != null) {
                    onBtnClick.onClick(0);
                }
            }
        });
        TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
        if (!TextUtils.isEmpty(btn2Text)) {
            tv_btn2.setText(btn2Text);
        } else {
            // With the second button gone, onBtnClick can only ever report 0.
            tv_btn2.setVisibility(View.GONE);
        }
        tv_btn2.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                if (onBtnClick != null) {
                    onBtnClick.onClick(1);
                }

            }
        });
    }

}
