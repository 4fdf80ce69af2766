/*
 * Runs one difficulty of the game and keeps its progress across launches. The chosen difficulty is
 * stored under Key_Hnt_Mode, and its number is the suffix of every per-difficulty key, so it
 * selects both the saved in-progress level and the best step count. HntView reports back through
 * IOnXlListener. Each step or time update shows the new value and overwrites a JSON snapshot of
 * the level. A win records statistics, uploads the time, clears the snapshot and updates the best
 * step count. After a short delay it then deducts stamina and shows an end panel whose button
 * starts a fresh level. A drop-down panel lets the player switch difficulty, and lightMode marks
 * the current choice in it.
 */
package com.lz.lib.hnt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.hnt.R;
import com.lz.lib.hnt.bean.HntLevelBean;
import com.lz.lib.hnt.utils.HntUtil;
import com.lz.lib.hnt.view.HntView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.XlUtil;
import com.lz.public_library.view.FitSizeFrameLayout;

public class HntActivity extends BaseActivity implements IOnXlListener {
    /**
     * Preference key for the selected difficulty, read in initView with a default of 3 and written
     * by selectMode; the values used are 3 to 10.
     */
    public static final String Key_Hnt_Mode = "hnt_lib_mode";
    private FrameLayout mFrameFloat;
    /**
     * Delay in milliseconds between a win and the stamina deduction plus end panel in onXlSuccess.
     */
    private static final int ADD_TIME_GAME = 100;
    /**
     * Bound to the main looper so the delayed end-of-game runnable touches views on the UI thread;
     * its queue is cleared in finish and onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mTextLevelTime;
    private TextView mTextBestStep;
    private TextView mTextStep;
    /**
     * Current difficulty and suffix of the per-difficulty keys, e.g. 5 gives "hnt_history_5" for
     * the level snapshot and "hnt_best_step_5" for the best step count.
     */
    private int mIntSelectMode;
    private TextView mTextSelectMode;
    private ImageView mImageSelectArrow;
    private LinearLayout mLinearSelectModePage;
    private FitSizeFrameLayout mFrameSelectMode3;
    private FitSizeFrameLayout mFrameSelectMode4;
    private FitSizeFrameLayout mFrameSelectMode5;
    private FitSizeFrameLayout mFrameSelectMode6;
    private FitSizeFrameLayout mFrameSelectMode7;
    private FitSizeFrameLayout mFrameSelectMode8;
    private FitSizeFrameLayout mFrameSelectMode9;
    private FitSizeFrameLayout mFrameSelectMode10;
    private HntView mHntView;

    /**
     * Shared by the back button, about entry, difficulty toggle, the blank area and all eight
     * difficulty frames; onPageViewClick tells them apart by id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置显示屏幕内容
        setContentView(R.layout.activity_hnt);

        //初始化view
        initView();
    }

    /**
     * @说明 初始化页面参数
     */
    private void initView() {
        //隐藏状态栏、导航栏
        ScreenUtils.hideSystemUI(this);

        //修改状态栏
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        //关闭当前页面
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mClickListener);

        mFrameFloat = findViewById(R.id.fl_float);

        mTextBestStep = findViewById(R.id.tv_step_best);
        mTextStep = findViewById(R.id.tv_step);
        mTextLevelTime = findViewById(R.id.tv_level_time);

        //跳转到关于页面
        FrameLayout frame_about_hnt = findViewById(R.id.fl_about_hnt);
        frame_about_hnt.setOnClickListener(mClickListener);

        //主页面切换难度操作
        FrameLayout frame_select_mode = findViewById(R.id.fl_select_mode);
        // With nothing saved, the game starts at difficulty 3.
        mIntSelectMode = AccountManager.getInstance(this)
                .getInt(Key_Hnt_Mode, 3);
        mTextSelectMode = findViewById(R.id.tv_title_mode);
        mTextSelectMode.setText(mIntSelectMode + "");
        mImageSelectArrow = findViewById(R.id.iv_select_mode_arrow);

        //选择难度页面
        mLinearSelectModePage = findViewById(R.id.ll_select_mode_page);
        // The difficulty panel starts hidden, and the arrow image tracks its state: down while
        // hidden, up while shown.
        mLinearSelectModePage.setVisibility(View.GONE);

        //选择难度页面
        mFrameSelectMode3 = findViewById(R.id.fl_select_mode3);
        mFrameSelectMode4 = findViewById(R.id.fl_select_mode4);
        mFrameSelectMode5 = findViewById(R.id.fl_select_mode5);
        mFrameSelectMode6 = findViewById(R.id.fl_select_mode6);
        mFrameSelectMode7 = findViewById(R.id.fl_select_mode7);
        mFrameSelectMode8 = findViewById(R.id.fl_select_mode8);
        mFrameSelectMode9 = findViewById(R.id.fl_select_mode9);
        mFrameSelectMode10 = findViewById(R.id.fl_select_mode10);
        mFrameSelectMode3.setOnClickListener(mClickListener);
        mFrameSelectMode4.setOnClickListener(mClickListener);
        mFrameSelectMode5.setOnClickListener(mClickListener);
        mFrameSelectMode6.setOnClickListener(mClickListener);
        mFrameSelectMode7.setOnClickListener(mClickListener);
        mFrameSelectMode8.setOnClickListener(mClickListener);
        mFrameSelectMode9.setOnClickListener(mClickListener);
        mFrameSelectMode10.setOnClickListener(mClickListener);

        //处理点击这个空白区域隐藏显示的页面
        findViewById(R.id.view_hide_select_page).setOnClickListener(mClickListener);

        frame_select_mode.setOnClickListener(mClickListener);

        mHntView = findViewById(R.id.view_hnt);
        // Registers this activity to receive HntView's step, time and win callbacks.
        mHntView.setOnXlListener(this);

        String levelKey = "hnt_history_" + mIntSelectMode;
        String stepKey="hnt_best_step_" + mIntSelectMode;

        // An empty string comes back when no unfinished game is saved for this difficulty.
        String levelJson = AccountManager.getInstance(this)
                .getString(levelKey, "");
        int beseStep = AccountManager.getInstance(this)
                .getInt(stepKey, 0);
        mTextBestStep.setText(beseStep + "");

        // Hands the saved snapshot to the view, so a game left unfinished under this difficulty is
        // offered again; getAndSetLevel also refreshes the best step text.
        getAndSetLevel(levelJson);
    }

    /**
     * @说明 获取并且设置游戏关卡
     */
    private void getAndSetLevel(String levelJson) {
        // initView passes the saved snapshot, while selectMode and the end panel pass "", so a
        // difficulty change or a finished game never feeds an old snapshot back in.
        mHntView.loadLevel(mIntSelectMode, levelJson);

        //处理最佳步数的数据
        String levelKey="hnt_best_step_" + mIntSelectMode;
        // A stored 0, the default, means no level of this difficulty has been finished yet, and
        // the text shows "0".
        int beseStep = AccountManager.getInstance(this)
                .getInt(levelKey, 0);
        mTextBestStep.setText(beseStep + "");
    }

    /**
     * @说明 页面上控件的点击事件处理
     */
    private void onPageViewClick(View v) {
        //短时间内重复点击时，不再处理点击事件
        if (mAntiShake.check(v)) {
            return;
        }

        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.fl_about_hnt) {
            Intent intent = new Intent(HntActivity.this, AboutHntActivity.class);
            startActivity(intent);
        } else if (vId == R.id.fl_select_mode) {
            //处理显示或隐藏选择难度页面
            if (mLinearSelectModePage.getVisibility() == View.VISIBLE) {
                mLinearSelectModePage.setVisibility(View.GONE);
                mImageSelectArrow.setImageResource(R.mipmap.play_topbtn_down);
            } else {
                // Highlights the current difficulty before the panel becomes visible, so it opens
                // with the right frame marked.
                lightMode(mIntSelectMode);

                mLinearSelectModePage.setVisibility(View.VISIBLE);
                mImageSelectArrow.setImageResource(R.mipmap.play_topbtn_up);
            }
        } else if (vId == R.id.view_hide_select_page) {
            //处理隐藏选择难度页面
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectArrow.setImageResource(R.mipmap.play_topbtn_down);
        } else if (vId == R.id.fl_select_mode3) {
            //处理选择难度3
            selectMode(3);
        } else if (vId == R.id.fl_select_mode4) {
            //处理选择难度4
            selectMode(4);
        } else if (vId == R.id.fl_select_mode5) {
            //处理选择难度5
            selectMode(5);
        } else if (vId == R.id.fl_select_mode6) {
            //处理选择难度6
            selectMode(6);
        } else if (vId == R.id.fl_select_mode7) {
            //处理选择难度7
            selectMode(7);
        } else if (vId == R.id.fl_select_mode8) {
            //处理选择难度8
            selectMode(8);
        } else if (vId == R.id.fl_select_mode9) {
            //处理选择难度9
            selectMode(9);
        } else if (vId == R.id.fl_select_mode10) {
            //处理选择难度10
            selectMode(10);
        }

    }

    //选择模式
    private void selectMode(int selectMode) {
        // Choosing the difficulty already in play only collapses the panel; the running level is
        // left alone.
        if (mIntSelectMode == selectMode) {
            //当前选择的关卡也是相同的，直接处理收起界面
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectArrow.setImageResource(R.mipmap.play_topbtn_down);
        } else {
            // Highlights the new choice while mIntSelectMode still holds the old value; the panel
            // is hidden right after, so the highlight is seen the next time it opens.
            lightMode(selectMode);

            mIntSelectMode = selectMode;
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectArrow.setImageResource(R.mipmap.play_topbtn_down);
            mTextSelectMode.setText(selectMode + "");

            //将数据保存
            AccountManager.getInstance(this).putInt(Key_Hnt_Mode, mIntSelectMode);

            //更新选择关卡后再获取的关卡进行处理
            getAndSetLevel("");
        }
    }

    //将所有难度去掉高亮，再将选中的难度高亮
    private void lightMode(int selectMode) {
        // Resets all eight frames first. The unselected stroke keeps the same 4dp width, but its
        // colour has a zero alpha byte, so the border is invisible and only the grey background
        // shows.
        mFrameSelectMode3.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode3.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode4.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode4.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode5.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode5.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode6.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode6.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode7.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode7.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode8.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode8.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode9.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode9.setBackgroundColor(Color.parseColor("#dbdbdb"));
        mFrameSelectMode10.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#0025a991"));
        mFrameSelectMode10.setBackgroundColor(Color.parseColor("#dbdbdb"));

        // A value outside 3 to 10 matches no case, leaving every frame in the unselected look.
        switch (selectMode) {
            case 3:
                mFrameSelectMode3.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode3.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 4:
                mFrameSelectMode4.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode4.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 5:
                mFrameSelectMode5.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode5.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 6:
                mFrameSelectMode6.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode6.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 7:
                mFrameSelectMode7.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode7.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 8:
                mFrameSelectMode8.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode8.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 9:
                mFrameSelectMode9.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode9.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
            case 10:
                mFrameSelectMode10.setStroke(ScreenUtils.dp2px(this, 4), Color.parseColor("#25a991"));
                mFrameSelectMode10.setBackgroundColor(Color.parseColor("#d3e9e5"));
                break;
        }
    }

    @Override
    public void onXlSuccess(XlResultBean xlBean) {
        // A null result is ignored, so nothing is counted, saved or shown.
        if (xlBean == null) {
            return;
        }

        //统计通关的总关卡
        XlUtil.addTotalXlTimes(this, "hnt", mIntSelectMode + "");

        //统计通关的当天的总关卡
        XlUtil.addTodayXlTimes(this, "hnt", mIntSelectMode + "");

        final int step = xlBean.getStep();
        final long spendTime = xlBean.getSpendTime();

        //上传数据
        HntUtil.upLoadCj(this, mIntSelectMode+"",spendTime);

        String levelKey = "hnt_history_" + mIntSelectMode;
        //清除记录的行走记录
        AccountManager.getInstance(this)
                .putString(levelKey, "");

        //判断是否更新最佳步数记录
        String stepKey="hnt_best_step_" + mIntSelectMode;
        int beseStep = AccountManager.getInstance(this)
                .getInt(stepKey, 0);

        // Example: stored 25, this win 18 steps, so 18 is saved and shown; a win of 30 steps keeps
        // 25. A stored 0 or less counts as no record, so any step count replaces it.
        if (beseStep <= 0) {
            //没有记录过步数,直接处理保存
            AccountManager.getInstance(HntActivity.this)
                    .putInt(stepKey, step);
            beseStep = step;
        } else if (beseStep > step) {
            //记录过步数，对比现在的步数，判断是否要更新
            AccountManager.getInstance(HntActivity.this)
                    .putInt(stepKey, step);
            beseStep = step;
        }

        // Shows the best count, whether or not it changed.
        mTextBestStep.setText(beseStep + "");

        // The stamina deduction and end panel wait ADD_TIME_GAME ms; if the page closes first,
        // finish or onDestroy removes the pending runnable and neither happens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //扣体力
                TiLiUtil.cutTili(HntActivity.this, "tl_hnt");

                // The end panel gets the difficulty, steps and time from this win; its button
                // callback loads a fresh level of the same difficulty.
                FloatShowUtil.showEndPageNanDuTimeStep(HntActivity.this, mFrameFloat, "tl_hnt", mIntSelectMode, step, spendTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // Reloads with "" because the snapshot for this difficulty was already
                        // cleared above.
                        getAndSetLevel("");
                    }
                });
            }
        }, ADD_TIME_GAME);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        // Null actions and action names other than the two handled below are ignored.
        if (actionBean == null) return;
        String action = actionBean.getAction();
        // Sent as the player moves. The payload must be an HntLevelBean; its step count is shown
        // and the whole bean is saved as JSON, so the snapshot is current after every move.
        if ("action_add_step".equals(action)) {
            Object obj = actionBean.getObject();
            if (obj != null && obj instanceof HntLevelBean) {
                HntLevelBean levelBean = (HntLevelBean) obj;
                int step=levelBean.getStepCnt();
                mTextStep.setText(step + "");

                //处理记录关卡当前信息
                String levelKey = "hnt_history_" + mIntSelectMode;
                AccountManager.getInstance(this)
                        .putString(levelKey, mGson.toJson(levelBean));
            }
        } else if ("action_add_time".equals(action)) {
            Object obj = actionBean.getObject();
            if (obj != null && obj instanceof HntLevelBean) {
                HntLevelBean levelBean = (HntLevelBean) obj;
                long currentTime = levelBean.getLevelTime();
                // The null check lets a late timer update arrive without touching a missing view.
                if (mTextLevelTime != null) {
                    mTextLevelTime.setText(TimeFormatUtil.second2TimeSecond(currentTime));
                }

                //处理记录关卡当前信息
                String levelKey = "hnt_history_" + mIntSelectMode;
                AccountManager.getInstance(this)
                        .putString(levelKey, mGson.toJson(levelBean));
            }
        }

    }

    @Override
    public void finish() {
        // Frees the game view, drops pending handler work and releases the shared sound pool as
        // soon as the page is finished; onDestroy runs the same three steps again when the
        // activity is destroyed.
        super.finish();
        //释放游戏视图的资源
        mHntView.release();
        //清除Handler上的所有消息
        mHandler.removeCallbacksAndMessages(null);
        //释放掉音频资源
        SoundPoolUtil.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup for the case where the activity is destroyed without going through
        // finish.
        super.onDestroy();

        //释放游戏视图的资源
        mHntView.release();
        //清除Handler上的所有消息
        mHandler.removeCallbacksAndMessages(null);
        //释放掉音频资源
        SoundPoolUtil.getInstance().release();
    }

    @Override
    public void onXlFailed(XlResultBean xlBean) {

    }

}
