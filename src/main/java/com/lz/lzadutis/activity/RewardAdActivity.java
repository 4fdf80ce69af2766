/*
 * Shows a full-screen ad by taking a WebView held by the LzAdUtils singleton and placing it in
 * this activity's container. onCreate reads the ad id, app name and type from the launching
 * Intent. It records the show time for that type and appends the id to a per-type JSON list in
 * shared preferences, then attaches the WebView and reports onAdShow. onDestroy blanks the WebView
 * and calls releaseRewardVideo on LzAdUtils. A background task also deletes downloaded files older
 * than a day.
 */
package com.lz.lzadutis.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.R;
import com.lz.lzadutis.utils.ApkFile;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.lzadutis.utils.LzAdUtils;
import com.lz.public_library.utils.ThreadPoolUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class RewardAdActivity extends AppCompatActivity {
    private FrameLayout mFrameContainer;
    private String mStringAdid;
    private String mStringType;
    private String mStringAppname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before the content view is set, so it must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_reward_video);
        // Remove downloaded files older than one day
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String path = ApkFile.getDownLoadDir(RewardAdActivity.this);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isDirectory()) {
                        File[] files = file.listFiles();
                        for (File apkFile : files) {
                            if (apkFile.isFile()) {
                                // Age is taken from the last-modified time against 86,400,000 ms
                                // (24*60*60*1000), so a file touched 25 hours ago is deleted and
                                // one touched 23 hours ago is kept; subfolders are skipped by
                                // isFile.
                                if (System.currentTimeMillis() - apkFile.lastModified() > 24 * 60 * 60 * 1000) {
                                    apkFile.delete();
                                }
                            }
                        }
                    }
                }
            }
        });
        mStringAdid = getIntent().getStringExtra("adid");
        mStringAppname = getIntent().getStringExtra("appname");
        mStringType = getIntent().getStringExtra("type");
        // A missing or empty id becomes "", so later code only needs isEmpty; the type extra is
        // used as given as the preferences key.
        mStringAdid = TextUtils.isEmpty(mStringAdid) ? "" : mStringAdid;
        // The app name is URL-decoded, so "a%20b" or "a+b" becomes "a b".
        mStringAppname = TextUtils.isEmpty(mStringAppname) ? "" : URLDecoder.decode(mStringAppname);
        mFrameContainer = findViewById(R.id.fl_container);
        LzAdAndOcpcSharedPreferencesUtil.getInstance(this).setShowLzAdLastTime(mStringType, System.currentTimeMillis());
        String idStr = LzAdAndOcpcSharedPreferencesUtil.getInstance(this).getShowLzAdIds(mStringType);
        List<Integer> listid = new ArrayList<>();
        Gson gson = new Gson();
        // With nothing stored the list stays an empty ArrayList, so the add below still works.
        if (!TextUtils.isEmpty(idStr)) {
            listid = gson.fromJson(idStr, new TypeToken<List<Integer>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(mStringAdid)) {
            // The id must parse as an int. It is appended even if already present, so showing id 3
            // twice turns "[3]" into "[3,3]".
            listid.add(Integer.parseInt(mStringAdid));
            LzAdAndOcpcSharedPreferencesUtil.getInstance(this).setShowLzAdIds(mStringType, gson.toJson(listid));
        }
        // With no WebView in LzAdUtils the container stays empty and onAdShow is not called.
        if (LzAdUtils.getIntance().getWebView() != null) {
            ViewParent parent = LzAdUtils.getIntance().getWebView().getParent();
            // A View can have only one parent, and addView throws IllegalStateException if it
            // still has one, so it is detached first.
            if (parent != null) {
                ((ViewGroup) parent).removeView(LzAdUtils.getIntance().getWebView());
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mFrameContainer.addView(LzAdUtils.getIntance().getWebView(), layoutParams);
            if (LzAdUtils.getIntance().getShowAdStatus() != null) {
                // Reports "0", not the id read from the Intent.
                LzAdUtils.getIntance().getShowAdStatus().onAdShow("0");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (LzAdUtils.getIntance().getWebView() != null) {
            // Loading about:blank stops the current page before releaseRewardVideo runs.
            LzAdUtils.getIntance().getWebView().loadUrl("about:blank");
        }
        LzAdUtils.getIntance().releaseRewardVideo();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finish turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for Back consumes it, so the user cannot leave with that key; other keys
        // return false and pass on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
