/*
 * Shows the account tied to the stored user id: the id itself, a nickname and avatar fetched from
 * the user info endpoint, and a stored age that can be edited in a floating view over mFrameFloat.
 * The page closes at once when no user id is stored, and again if the server leaves out any of
 * nickname, avatar or bindwx. The ll_zhuxiao row opens ZhuXiaoActivity for a result. When that
 * activity reports zhuxiao_status true, this activity sets the same flag in its own RESULT_OK
 * result and finishes, passing the outcome on to whatever started it.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.UserInfoBean;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

public class AccountActivity extends BaseActivity {


    private FrameLayout mFrameFloat;
    private TextView mTextUserid;
    private TextView mTextNickName;
    private LinearLayout mLinearSetAge;
    private TextView mTextAge;
    private ImageView mImageHead;

    private String mStringUserid;
    private String mStringNickName;
    private String mStringBindWx;
    private String mStringHeadUrl;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = findViewById(R.id.fl_float);
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(mClickListener);

        // Checked before any view lookup or request, so a page with no user id never calls
        // getData; the return also ends initView.
        mStringUserid = SharedPreferencesUtil.getInstance(this).getUserid();
        if (TextUtils.isEmpty(mStringUserid)) {
            finish();
            return;
        }

        mImageHead = findViewById(R.id.iv_head);
        mTextUserid = findViewById(R.id.tv_userid);
        mTextNickName = findViewById(R.id.tv_nickname);

        mLinearSetAge = findViewById(R.id.ll_set_age);
        mTextAge = findViewById(R.id.tv_age);

        mLinearSetAge.setOnClickListener(mClickListener);

        LinearLayout llZhuxiao = findViewById(R.id.ll_zhuxiao);
        llZhuxiao.setOnClickListener(mClickListener);

        // getData only starts the request; the text views are filled later in initData once a
        // valid response arrives.
        getData();

        int age = ResultRuleUtil.getAge(this);
        // A negative age from ResultRuleUtil is treated as unset, so the prompt text is shown
        // instead of a number.
        if (age < 0) {
            mTextAge.setText("设置年龄精准估测成绩");
        } else {
            mTextAge.setText(age + "岁");
        }
    }

    private void getData() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "getUserInfo");
        HttpUtil.getInstance().postFormRequest(this, "https://app.service.example//webservice/account/UserInfo.ashx",
                dataMap, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        UserInfoBean bean = mGson.fromJson(result, UserInfoBean.class);
                        if (bean == null) {
                            return;
                        }

                        // Status 0 is success; other statuses go to the shared error handler, and
                        // network failures are ignored, leaving the views unfilled.
                        if (bean.getStatus() == 0) {
                            mStringHeadUrl = bean.getHeadurl();
                            mStringNickName = bean.getNickname();
                            mStringBindWx = bean.getBindwx();

                            // All three values are required before decoding; an empty one closes
                            // the page instead of showing partial data.
                            if (TextUtils.isEmpty(mStringBindWx) || TextUtils.isEmpty(mStringNickName) || TextUtils.isEmpty(mStringHeadUrl)) {
                                finish();
                                return;
                            }
                            // The one-argument URLDecoder.decode uses the platform default charset
                            // and turns plus signs into spaces.
                            mStringNickName = URLDecoder.decode(mStringNickName);
                            mStringHeadUrl = URLDecoder.decode(mStringHeadUrl);
                            mStringBindWx = URLDecoder.decode(mStringBindWx);
                            initData();
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(AccountActivity.this, result);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }

    private void initData() {
        GlideUtil.loadCircleBitmap(this, mImageHead, mStringHeadUrl);
        mTextUserid.setText(mStringUserid);
        // The nickname is decoded twice: URL decoding in getData, then literal escape sequences in
        // unicodeToString.
        mTextNickName.setText(unicodeToString(mStringNickName));
    }

    /**
     * Replaces each literal backslash-u escape with 2 to 4 hex digits by the char of that code;
     * e.g. the text a, then backslash-u0041, then b matches with group 2 equal to 0041, and 0x41
     * is 65, giving aAb. Text without escapes comes back unchanged, and empty or null input gives
     * an empty string.
     */
    private String unicodeToString(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String pattern = "(\\\\u(\\p{XDigit}{2,4}))";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        // Each match's text is replaced everywhere in str by String.replace, so repeats of the
        // same escape are all handled by its first match.
        while (m.find()) {
            str = str.replace(m.group(1), (char) Integer.parseInt(m.group(2), 16) + "");
        }
        return str;
    }

    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            finish();
            return;
        }

        if (viewId == R.id.ll_zhuxiao) {
            Intent intent = new Intent(this, ZhuXiaoActivity.class);
            // Request code 0 is the value onActivityResult checks for.
            startActivityForResult(intent, 0);
            return;
        }

        if (viewId == R.id.ll_set_age) {
            FloatShowUtil.showUpdateAgeFloat(this, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... os) {
                    // A call with no arguments is ignored; otherwise the first argument must be an
                    // Integer, or the cast throws.
                    if (os == null || os.length <= 0) {
                        return;
                    }
                    int age = (int) os[0];
                    // The age is saved through ResultRuleUtil before the label changes, so the
                    // next getAge call in initView reads it.
                    ResultRuleUtil.setAge(AccountActivity.this, age);
                    mTextAge.setText(age + "岁");
                }
            });

            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // -1 is the value of Activity.RESULT_OK; any other result, or a missing or false flag,
        // keeps this page open.
        if (requestCode == 0 && -1 == resultCode) {
            boolean zhuxiaoStatus = data.getBooleanExtra("zhuxiao_status", false);
            if (zhuxiaoStatus) {
                Intent intent = new Intent();
                intent.putExtra("zhuxiao_status", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
