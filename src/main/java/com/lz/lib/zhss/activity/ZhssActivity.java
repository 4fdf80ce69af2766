/*
 * Hosts the ZhssView puzzle and reacts to its callbacks. On create it reads the JSON saved under
 * Key_History_Data and passes it to loadLevel. Each "start" action overwrites that entry with the
 * current ZhssTmBean, so reopening the screen hands the view the last started puzzle. Timer ticks
 * arrive as "action_add_time" actions carrying a Long and only update the time label. A success
 * bumps the two XlUtil counters, uploads the spend time, calls TiLiUtil.cutTili and shows the end
 * page, whose button resets the time label and reloads the view with an empty string.
 */
package com.lz.lib.zhss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.zhss.R;
import com.lz.lib.zhss.bean.Config;
import com.lz.lib.zhss.bean.ZhssTmBean;
import com.lz.lib.zhss.utils.ZhssUtil;
import com.lz.lib.zhss.view.ZhssView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.XlUtil;

public class ZhssActivity extends BaseActivity implements IOnXlListener {

    /**
     * Preference key for the JSON of the last started puzzle; changing it orphans any entry
     * already stored under the old key.
     */
    private static final String Key_History_Data = "Key_History_Data_zhss";
    private ZhssView mZhssView;
    private FrameLayout mFrameFloat;

    private TextView mTextLevel;
    private TextView mTextLevelTime;
    /**
     * Routes clicks through onPageViewClick, which first runs the inherited mAntiShake check.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhss);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this,true);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        mFrameFloat = findViewById(R.id.fl_float);
        mTextLevel = findViewById(R.id.tv_level);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mZhssView = findViewById(R.id.view_zhss_id);
        mZhssView.setOnXlListener(this);

        // When nothing has been stored yet, the default empty string is what reaches loadLevel.
        String historyJson = AccountManager.getInstance(this).getString(Key_History_Data, "");
        mZhssView.loadLevel(historyJson);
    }

    private void onPageViewClick(View view) {
        // Clicks that the mAntiShake check reports are dropped before any view id is examined.
        if (mAntiShake.check(view)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Release runs after super.finish, so every path that finishes this activity, including
        // the back button, also releases the view.
        mZhssView.release();
    }

    @Override
    public void onXlSuccess(XlResultBean bean) {
        if (bean == null) {
            return;
        }
        // Both counters are bumped once per success; onXlFailed leaves them untouched.
        XlUtil.addTotalXlTimes(this, Config.GameMtype.zhss, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.zhss, "");
        long spendTime = bean.getSpendTime();
        ZhssUtil.upLoadCj(this, spendTime);
        TiLiUtil.cutTili(this, Config.TLScene.tl_zhss);

        //显示通关结算界面
        FloatShowUtil.showEndPageSuccesOrFailedWithTime(this, mFrameFloat, Config.TLScene.tl_zhss, true, spendTime, new IOnBtnClick() {
            @Override
            public void onClick(Object... os) {
                // Zeroes the time label, then reloads the view with an empty string instead of the
                // saved history JSON.
                mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(0L));
                mZhssView.loadLevel("");
            }
        });
    }

    @Override
    public void onXlDoAction(ActionBean bean) {
        if (bean == null) {
            return;
        }
        String action = bean.getAction();
        if ("action_add_time".equals(action)) {

            Object object = bean.getObject();
            if (object == null) {
                return;
            }

            // Payloads that are not a Long are ignored, so the view must send the elapsed value
            // boxed as a Long for the label to change.
            if (object instanceof Long) {
                long spendTime = (long) object;
                if (mTextLevelTime != null) {
                    mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(spendTime));
                }
            }
        }
        if ("start".equals(action)) {

            Object object = bean.getObject();
            if (object == null) {
                return;
            }

            if (object instanceof ZhssTmBean) {
                ZhssTmBean tm = (ZhssTmBean) object;
                int level = tm.getLevel();
                mTextLevel.setText(level + "");
                // The bean is serialized with the inherited mGson, which is the form the next
                // onCreate reads back from AccountManager.
                String historyTm = mGson.toJson(tm);
                AccountManager.getInstance(this).putString(Key_History_Data, historyTm);
            }

        }
    }

    @Override
    public void onXlFailed(XlResultBean bean) {

    }
}
