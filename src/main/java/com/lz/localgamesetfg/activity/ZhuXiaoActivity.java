/*
 * Runs the account deletion flow. The user first confirms in a dialog, and only then does a form
 * POST with action WriteOff go out. Only a JSON response with status 0 leads to a success dialog.
 * Acknowledging that dialog clears the locally stored account data, returns RESULT_OK with the
 * boolean extra zhuxiao_status set to true, and finishes. Any other outcome, including a network
 * failure, leaves the user on the page with no message.
 */
package com.lz.localgamesetfg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.utils.DialogUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import java.io.IOException;
import java.util.HashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONObject;

public class ZhuXiaoActivity extends BaseActivity {

    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao);
        initView();
    }

    private void initView(){
        // Gives the status bar a white background with dark text so it blends into the page
        // header.
        StatusBarUtils.setStatusBarBg(this,getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        RelativeLayout rlBack=findViewById(R.id.rl_back);
        rlBack.setOnClickListener(mClickListener);

        ScrollView scrollView=findViewById(R.id.scrollview);
        // Adds an overscroll bounce effect to the scroll view.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        TextView tvStart=findViewById(R.id.tv_start_zhuxiao);
        tvStart.setOnClickListener(mClickListener);
    }

    private void onPageViewClick(View view){
        if(mAntiShake.check(view))
            return;
        int id=view.getId();
        if(id==R.id.rl_back) {
            finish();
        }else if(id==R.id.tv_start_zhuxiao){
            // The callback's first argument is read as an int position. Only position 0 sends the
            // deletion request; any other position, or no argument at all, just dismisses the
            // dialog.
            DialogUtil.getInstance()
                    .showZhuxiaoDialog(this, "温馨提示", "请谨记：注销帐号，你将无法再使用本帐号或找回你添加或绑定的任何内容或信息!", "开始注销", "取消注销", true, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... args) {
                            if(args==null||args.length<=0)
                                return;
                            // The cast assumes the dialog passes an Integer; any other type would
                            // throw a ClassCastException here.
                            int pos=(int)args[0];
                            if(pos!=0)
                                return;
                            startZhuxiao();
                        }
                    });
        }
    }

    private void startZhuxiao(){
        // The only form field sent is the action name.
        HashMap<String,String> paramMap=new HashMap<>();
        paramMap.put("action","WriteOff");
        HttpUtil.getInstance()
                .postFormRequest(this, "https://app.demo-service.example//webservice/account/account.ashx", paramMap, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // An empty response body is ignored silently, exactly like a failed
                        // status.
                        if(TextUtils.isEmpty(result))
                            return;
                        // Malformed JSON throws a JSONException here, which propagates out of
                        // requestSuccess.
                        JSONObject jsObject=new JSONObject(result);
                        // Status starts at -1, so a response without a status field counts as
                        // failure. For example, {"status":1} returns here and nothing is shown.
                        int status=-1;
                        if(jsObject.has("status"))
                            status=jsObject.getInt("status");
                        if(status!=0)
                            return;
                        DialogUtil.getInstance()
                                .showZhuxiaoDialog(ZhuXiaoActivity.this, "温馨提示", "感谢使用，您的账号已注销成功！", "知道了", "", false, new IOnBtnClick() {
                                    @Override
                                    public void onClick(Object... args) {
                                        if(args==null||args.length<=0)
                                            return;
                                        int pos=(int)args[0];
                                        if(pos!=0)
                                            return;
                                        // Local account data is cleared before the result is set,
                                        // so the caller sees a logged-out state along with the
                                        // zhuxiao_status extra.
                                        AccountManager.getInstance(ZhuXiaoActivity.this).clearData();
                                        Intent intent=new Intent();
                                        intent.putExtra("zhuxiao_status",true);
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                });
                    }

                    // Network failures are swallowed: no dialog or retry, and the page stays open.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }

}
