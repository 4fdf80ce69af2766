/*
 * Fetches the device OAID through MdidSdkHelper and hands it to an AppIdsUpdater. getDeviceIds
 * initialises the certificate, sets a 5000 ms timeout, then starts the SDK with this object as its
 * IIdentifierListener. onSupport takes the OAID from whatever IdSupplier arrives and forwards it
 * to the listener. For the failure codes, getDeviceIds calls onSupport itself with a new
 * IdSupplierImpl, so the listener is still called. loadPemFromAssetFile supplies the certificate
 * text that getDeviceIds expects.
 */
package com.lz.localgamesetfg.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper implements IIdentifierListener {
    private AppIdsUpdater _listener = null;
    /**
     * Set once InitCert succeeds; while it stays false, each getDeviceIds call tries the
     * certificate again.
     */
    private boolean isCertInit = false;

    public static final String TAG = "DemoHelper";
    /**
     * Compared with the SDK's own version code in the constructor; a mismatch only logs a warning.
     */
    public static final int HELPER_VERSION_CODE = 20230919;
    public boolean isSDKLogOn = true;

    /**
     * 收到sdk结果时的回调，取出oaid交给监听者
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        if(idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        if(_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public OaidHelper(AppIdsUpdater callback) {
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }
        this._listener = callback;
    }

    /**
     * 获取设备的oaid等其他ids
     */
    public void getDeviceIds(Context cxt, String CertPem) {
        // 检验证书合法性
        if (!isCertInit) {
            // Only Error is caught, so linkage failures from the SDK library are logged instead of
            // ending the call, and isCertInit then stays false.
            try {
                isCertInit = MdidSdkHelper.InitCert(cxt, CertPem);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            // 设置全局超时时间，单位毫秒
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }
        // code stays 0 if InitSdk throws an Error. That falls to the unknown-code branch and
        // leaves the listener uncalled.
        int code = 0;
        try {
            code = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        // 通过错误码类别来获取设备的ids
        IdSupplier _supplier = new IdSupplierImpl();;
        if (code == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_supplier);
        } else if (code == 1008612) {
            Log.w(TAG, "device not supported");
            //设备不支持
            onSupport(_supplier);

        } else if (code == 1008613) {
            Log.w(TAG, "failed to load config file");
            //读配置文件出错
            onSupport(_supplier);
        } else if (code == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_supplier);
        } else if (code == 1008614) {
            Log.i(TAG, "result delay (async)");
            //获取接口是异步的，结果会在回调中返回

        } else if (code == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(_supplier);
        } else if (code == 1008610) {
            // No onSupport call is made from this branch.
            Log.i(TAG, "result ok (sync)");
            //同步返回结果
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + code);
        }
    }

    /**
     * Appends each asset line followed by a newline, so the result ends with '\n'. On an
     * IOException it logs and returns an empty string.
     */
    public static String loadPemFromAssetFile(Context ctx, String assetsPemFileName) {
        try {
            InputStream in = ctx.getAssets().open(assetsPemFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            return out.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }


}
