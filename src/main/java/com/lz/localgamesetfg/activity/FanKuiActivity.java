/*
 * Collects a feedback message, shows its live length, and posts it as a form to a remote endpoint.
 * A text watcher on the edit box updates the length counter and switches the upload button between
 * two color pairs, depending on whether the trimmed text is empty. Back and upload clicks both go
 * through one listener into onPageViewClick, which hides the keyboard and passes non-blank trimmed
 * text to startUploadSugestion. The mBooleanIsUpload field is shared between that method and the
 * network callbacks so one request runs at a time, and a success reply with status 0 closes the
 * screen.
 */
package com.lz.localgamesetfg.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeTextView;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class FanKuiActivity extends BaseActivity {
    private FitSizeTextView mTextUpload;
    private EditText mEditText;
    private TextView mTextLength;
    /**
     * True from the moment a request is sent until either callback runs, so a second tap cannot
     * send another request meanwhile.
     */
    private boolean mBooleanIsUpload;
    /**
     * Fetched lazily on the first upload click and reused afterwards.
     */
    private InputMethodManager mInputManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        mTextUpload = (FitSizeTextView) findViewById(R.id.tv_upload);
        mTextUpload.setOnClickListener(mClickListener);
        // Starts in the same colors the watcher uses for blank text, since the field is empty when
        // the screen is created.
        mTextUpload.setBackgroundColor(Color.parseColor("#b1bcf9"));
        mTextUpload.setTextColor(Color.parseColor("#f2f4f4"));

        mTextLength = (TextView) findViewById(R.id.tv_text_length);
        mTextLength.setText("0");
        mEditText = (EditText) findViewById(R.id.et_fankui);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    mTextLength.setText("0");
                } else {
                    // Counts raw characters including whitespace, so "a  " shows 3.
                    mTextLength.setText(text.length() + "");
                }
                // Tests the trimmed text, so input of two spaces shows 2 in the counter but leaves
                // the button in its blank-text colors.
                if (TextUtils.isEmpty(text.trim())) {
                    mTextUpload.setBackgroundColor(Color.parseColor("#b1bcf9"));
                    mTextUpload.setTextColor(Color.parseColor("#f2f4f4"));
                } else {
                    mTextUpload.setBackgroundColor(Color.parseColor("#647bff"));
                    mTextUpload.setTextColor(Color.parseColor("#f2f4f4"));
                }
            }
        });
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private void onPageViewClick(View view) {
        // A true result from mAntiShake.check drops the click entirely.
        if (mAntiShake.check(view)) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_upload) {
            if (mEditText == null) {
                return;
            }
            if (mInputManager == null) {
                mInputManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
            }
            // Hides the keyboard before validation, so it closes even when the empty-text toast
            // follows.
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
            String sug = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(sug)) {
                ToastUtils.showShortToast("意见和建议不能为空");
                return;
            }
            startUploadSugestion(sug);

        }
    }

    private void startUploadSugestion(String msg) {
        // Repeats the emptiness check so the method does not depend on its caller having tested
        // the text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast("意见和建议不能为空");
            return;
        }
        if (mBooleanIsUpload) {
            return;
        }
        // Set before the request is issued, so taps that arrive while it is pending return at the
        // check above.
        mBooleanIsUpload = true;
        HashMap<String, String> v = new HashMap<>();
        v.put("action", "addFeedback");
        // The message is URL-encoded into the form value, and the reply's msg is URL-decoded
        // below.
        v.put("content", URLEncoder.encode(msg));
        HttpUtil.getInstance().postFormRequest(this, "https://app.feedback-host.example//miniapp/com/feedback" +
                ".ashx", v, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Cleared before parsing, so a malformed reply that makes the JSONObject
                // constructor throw still allows another attempt.
                mBooleanIsUpload = false;
                JSONObject jsonObject = new JSONObject(result);
                // A missing status defaults to -1, which keeps the screen open.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                String msg = JsonUtil.getStringInJson(jsonObject, "msg", "");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(URLDecoder.decode(msg));
                }
                // Only status 0 closes the screen; any other value leaves the text in place to
                // edit and resubmit.
                if (status == 0) {
                    finish();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request only re-enables uploading and shows the user no message.
                mBooleanIsUpload = false;
            }
        });
    }
}
