/*
 * Base for the app's activities. onCreate creates the AntiShake and Gson helpers, registers the
 * activity with AppManager until onDestroy, and may start a version check. The automatic check
 * runs at most once per process, through a static flag, on the first created activity whose
 * canAutoVersionCheck returns true. A server version name that differs from the installed one is
 * sent as a show_update_float message with the parsed bean. Installing after the permission prompt
 * takes two steps: setmStringInstallPath stores the APK path before the request, and the result
 * for request code 101 installs it.
 */
package com.lz.public_library.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.public_library.bean.VersionCheckBean;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ShakeUtils.AntiShake;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 所有页面的基类: 防抖、Gson、页面栈登记、版本检查、安装权限回调
 */
public class BaseActivity extends AppCompatActivity {

    public AntiShake mAntiShake;
    public Gson mGson;

    //一次运行只自动检查一次版本
    private static boolean mBooleanHasAutoVersionCheck;
    /**
     * Per-instance flag that blocks overlapping requests until either callback clears it.
     */
    private boolean mBooleanIsVersionCheck;
    //等待安装权限的安装包路径
    private String mStringInstallPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAntiShake = new AntiShake();
        mGson = new Gson();
        AppManager.getInstance().addActivity(this);
        if (canAutoVersionCheck() && !mBooleanHasAutoVersionCheck) {
            // The flag is set before the request, so a failed check is not retried automatically
            // in this process.
            mBooleanHasAutoVersionCheck = true;
            versionCheck();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否在页面创建时自动检查版本
     */
    protected boolean canAutoVersionCheck() {
        // Subclasses return false to skip the automatic check; versionCheck can still be called
        // directly.
        return true;
    }

    /**
     * 检查升级信息, 有新版本时发出 show_update_float 消息
     */
    public void versionCheck() {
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
                        // Cleared first so that any early return below still allows a later check.
                        mBooleanIsVersionCheck = false;
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        VersionCheckBean bean = mGson.fromJson(result, VersionCheckBean.class);
                        // An empty result, a null parse or a non-zero status is ignored. A Gson
                        // parse exception propagates to HttpUtil, which prints it.
                        if (bean == null || bean.getStatus() != 0) {
                            return;
                        }
                        String versionname = bean.getVersionname();
                        // Any difference counts, not only a newer version: an installed 1.0.2
                        // against a server 1.0.1 also sends the message.
                        if (!TextUtils.isEmpty(versionname) && !versionname.equals(getVersionName())) {
                            MessageUtil.sendMsg("show_update_float", bean);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        mBooleanIsVersionCheck = false;
                    }
                });
    }

    private String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name means any non-empty server version differs.
            return "";
        }
    }

    public void setmStringInstallPath(String installPath) {
        mStringInstallPath = installPath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The path is cleared before installing, so a repeated result cannot install twice.
        // Installation depends on canRequestPackageInstalls, not on grantResults.
        if (requestCode == 101 && !TextUtils.isEmpty(mStringInstallPath)) {
            File apkFile = new File(mStringInstallPath);
            mStringInstallPath = null;
            if (getPackageManager().canRequestPackageInstalls()) {
                ApkFile.install(this, apkFile);
            }
        }
    }
}
