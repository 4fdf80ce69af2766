/*
 * Starts a QR login as soon as the screen is created: it posts action=qrLogin to UrlFianl.WX_LOGIN
 * and shows progress or error text in tv_msg. When status is 0, the whole response is parsed into
 * UserAccountBean with the inherited mGson, handed to WXEntryActivity.onLoginResult, and the
 * screen closes. Any other status, or a network failure, leaves the screen open with a message.
 */
package com.lz.localgamesetfg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.UrlFianl;
import com.lz.localgamesetfg.bean.UserAccountBean;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.setfg.wxapi.WXEntryActivity;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 微信扫码登录: 向服务器申请扫码登录, 登录成功后把结果交给 IndexActivity 中等待的 IOnWxLoginOrBind
 */
public class WxQrLoginActivity extends BaseActivity {

    private TextView mTextMsg;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            if (view.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_qr_login);
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);
        mTextMsg = findViewById(R.id.tv_msg);
        // qrLogin must run after mTextMsg is found, because both callbacks write to it.
        mTextMsg.setText("正在获取登录二维码…");
        qrLogin();
    }

    private void qrLogin() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "qrLogin");
        HttpUtil.getInstance().postFormRequest(this, UrlFianl.WX_LOGIN, dataMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = JsonUtil.JsonStringFormat(result);
                // A missing status reads as -1, so it counts as failure.
                if (JsonUtil.getIntInJson(jsonObject, "status", -1) != 0) {
                    String msg = JsonUtil.getStringInJson(jsonObject, "msg", "");
                    // The server msg is appended after a full-width colon only when it is
                    // non-empty.
                    mTextMsg.setText("微信登录失败" + (msg.isEmpty() ? "" : "：" + msg));
                    return;
                }
                UserAccountBean bean = mGson.fromJson(result, UserAccountBean.class);
                // The result is handed on before finish(), so this activity is still a live
                // context during the call.
                WXEntryActivity.onLoginResult(WxQrLoginActivity.this, bean);
                finish();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // No retry; the user has to leave and reopen the screen.
                mTextMsg.setText("请检查当前网络!");
            }
        });
    }
}
