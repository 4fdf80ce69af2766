/*
 * Shows the About page: the installed version name, a fl_check_version row, a fl_kefu row and a
 * text line built from the stored company name and the BeiAnString constant. Taps go through
 * onPageViewClick, which starts the version check, hands the OpenWxfk method to ClickUtil only
 * after confirming a given package is installed, or opens a fixed URL through ClickUtil's Browser
 * method. The version check allows one request at a time, guarded by mBooleanIsVersionCheck, and
 * either toasts that the app is current or opens the update dialog with the server's fields.
 */
package com.lz.localgamesetfg.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.VersionCheckBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class AboutUsActivity extends BaseActivity {

    private static final String BeiAnString = "浙ICP备17039253号-36A";

    /**
     * True while a version request is in flight; both callbacks reset it, so a second tap during a
     * request does nothing.
     */
    private boolean mBooleanIsVersionCheck;
    /**
     * Stays null when reading the package info fails.
     */
    private String mStringVersionName;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    private void initView() {
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        TextView textAppVersion = findViewById(R.id.tv_app_version);
        try {
            PackageManager packageManager = getPackageManager();
            // On any exception the version label is not set and mStringVersionName stays null,
            // which later makes every successful check open the update dialog.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            mStringVersionName = packageInfo.versionName;
            textAppVersion.setText("V" + mStringVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrameLayout flCheckVersion = findViewById(R.id.fl_check_version);
        flCheckVersion.setOnClickListener(mClickListener);
        FrameLayout flKefu = findViewById(R.id.fl_kefu);
        flKefu.setOnClickListener(mClickListener);


        TextView tvBeiAn = findViewById(R.id.tv_beian);
        String companyName = SharedPreferencesUtil.getInstance(this).getAppCompany();
        // Built by concatenation, so a null company name would appear as the text null.
        String beiaCompany = companyName + "（版权所有）\n" +
                "APP备案号：" + BeiAnString;
        tvBeiAn.setText(beiaCompany);

        tvBeiAn.setOnClickListener(mClickListener);
    }

    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) {
            return;
        }
        int viewId = view.getId();
        // No return follows finish, but the remaining ids cannot match, so nothing else runs.
        if (viewId == R.id.iv_back) {
            finish();
        }
        if (viewId == R.id.fl_check_version) {
            versionCheckSetfg();
            return;
        }
        if (viewId == R.id.fl_kefu) {
            // The OpenWxfk method is only handed to ClickUtil when that package is installed;
            // otherwise a toast is shown and nothing is launched.
            boolean apkInstall = ApkFile.isAPKinstall(this, "com.tencent.mm");
            if (!apkInstall) {
                ToastUtils.showShortToast(this, "您的设备未安装微信客户端");
                return;
            }
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("OpenWxfk");
            ClickUtil.click(this, clickBean);
            return;
        }
        if (viewId == R.id.tv_beian) {
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("Browser");
            clickBean.setUrl("https://beian.miit.gov.cn/");
            ClickUtil.click(this, clickBean);
            return;
        }
    }

    /**
     * 检查 升级信息 接口
     */
    public void versionCheckSetfg() {
        if (mBooleanIsVersionCheck) {
            return;
        }
        mBooleanIsVersionCheck = true;
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "versionCheck");
        HttpUtil.getInstance().postFormRequest(this, "https://app.service.example//webservice/base/VersionCheck.ashx",
                dataMap, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // The flag is cleared before any early return so an empty or unparsable
                        // response cannot block later checks.
                        mBooleanIsVersionCheck = false;
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        VersionCheckBean bean = mGson.fromJson(result, VersionCheckBean.class);
                        if (bean == null) {
                            return;
                        }

                        if (bean.getStatus() == 0) {
                            String versionname = bean.getVersionname();
                            bean.getForceupdate();
                            String note = bean.getNote();
                            String url = bean.getUrl();
                            String dloadtype = bean.getDloadtype();

                            // Exact string match only: an empty or null server version, or any
                            // difference such as 1.2 against 1.2.0, opens the update dialog
                            // instead of the toast.
                            if (!TextUtils.isEmpty(versionname) && versionname.equals(mStringVersionName)) {
                                ToastUtils.showShortToast(AboutUsActivity.this, "当前已是最新版本");
                            } else {
                                FloatShowUtil.showUpdataVersionDialog(AboutUsActivity.this, "1", versionname, note, url, dloadtype);
                            }
                        } else {
                            // A non-zero status is passed with the raw body to the shared error
                            // handler; the flag was already cleared above.
                            RequestFailStausUtil.handlerRequestErrorStatus(AboutUsActivity.this, result);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Transport failures also clear the flag and show a network toast, so the
                        // user can tap again.
                        mBooleanIsVersionCheck = false;
                        ToastUtils.showShortToast("请检查当前网络!");
                    }
                });
    }


    private int scaleSize(float value) {
        return ScreenUtils.getFitScreenSizeDp2Px(this, value);
    }
}
