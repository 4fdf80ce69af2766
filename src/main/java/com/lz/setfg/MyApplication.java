/*
 * Sets up the app process on start: loads the native msaoaidsec library, then initializes
 * LocalGameUtil with the app's name and company strings.
 */
package com.lz.setfg;

import android.app.Application;

import com.lz.localgamesetfg.utils.LocalGameUtil;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initVariousSDK();
    }

    private void initVariousSDK() {
        System.loadLibrary("msaoaidsec");
        LocalGameUtil.init(this,"","",0,"",getResources().getString(R.string.app_name),getResources().getString(R.string.app_company));

    }
}
