/*
 * Drives a home tab page for setfg training. Each time the page becomes visible it sends two form
 * POSTs to the same endpoint, one for today's training-plan status and one for today's daily
 * challenge. It then refreshes three practice cards: two fixed mtypes, "jd" and "jdan", and one
 * mtype picked by PlanUtil. The response callbacks fill the bound views and set the status fields
 * mStringMrxlStatus, mStringZzl and mStringTzSuccess, which onPageViewClick later reads to choose
 * which activity to open. Two boolean flags allow at most one outstanding request of each kind,
 * and plan clicks are ignored while the plan request runs or before its status is known.
 */
package com.lz.localgamesetfg.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.activity.SetMRTZActivity;
import com.lz.lib.setfg.activity.SetRankActivity;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.BaoGaoActivity;
import com.lz.localgamesetfg.activity.CjdzActivity;
import com.lz.localgamesetfg.activity.PlanListActivity;
import com.lz.localgamesetfg.activity.SetXlPlanIntroActivity;
import com.lz.localgamesetfg.activity.XljqActivity;
import com.lz.localgamesetfg.bean.MrtzTodayBean;
import com.lz.localgamesetfg.bean.TodayPlanStatusBean;
import com.lz.localgamesetfg.utils.LockUtil;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.localgamesetfg.utils.PlanUtil;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeTextView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Request;

/**
 * mActivity, mGson and mAntiShake are not declared here, so they come from BaseFragmentIndexInner;
 * this class supplies the layout, the view binding and the work done when the page becomes
 * visible.
 */
public class FragmentIndex_Setxl extends BaseFragmentIndexInner {
    private TextView mTextTopZzl;
    private TextView mTextTopJqr;
    private TextView mTextTopTlrRate;
    private LinearLayout mLinearTopTlrRate;
    private TextView mTextTopXldays;
    private FitSizeTextView mTextTopStartMrxl;
    /**
     * Last zzl value from a plan response with status 0; it stays null until such a response
     * arrives and is passed unchanged as the "zzl" extra to SetXlPlanIntroActivity.
     */
    private String mStringZzl;
    private TextView mTextTopXlStatus;
    private ImageView mImageTopXlStatus;
    /**
     * True while a queryXlToday request is in flight; it blocks a second request and also makes
     * both plan-related clicks return early.
     */
    private boolean mBooleanIsGetMrxlData;
    /**
     * xl_status from the plan response: "1" is handled as finished and any other non-empty value
     * as unfinished; null or empty means no status yet, and the plan buttons ignore clicks in that
     * state.
     */
    private String mStringMrxlStatus;
    /**
     * True while a queryMrtzToday request is in flight, so repeated onPageVisible calls don't
     * stack challenge requests.
     */
    private boolean mBooleanIsGetMrtzData;
    private TextView mTextMrtzMyResult;
    private TextView mTextMrtzAllBest;
    private FitSizeTextView mTextMrtzBtn;
    /**
     * tz_success from the challenge response; it is reset to "" at each request start, so the
     * challenge card ignores taps until a fresh response arrives.
     */
    private String mStringTzSuccess;
    private ImageView mImageLockSet_jingdian;
    private ImageView mImageLockSet_jiandan;
    private TextView mTextModeSetJingDian;
    private TextView mTextModeSetJianDan;
    private TextView mTextBestCjSetJingDian;
    private TextView mTextBestCjSetJianDan;
    private ImageView mImageLockSet_random;
    private TextView mTextModeRandom;
    private TextView mTextBestCjSetRandom;
    /**
     * Mtype shown on the random card; when it is empty the card keeps its previous contents and
     * its click does nothing.
     */
    private String mStringRandomMtype;
    private TextView mTextSetNameRandom;
    private ImageView mImageSetIconRandom;
    /**
     * One listener is shared by every clickable view and forwards to onPageViewClick, which
     * dispatches on the view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_index_setxl;
    }

    @Override
    protected void onPageVisible() {
        // Both network calls return asynchronously, so the three local refreshes below run before
        // either response is handled; each call updates separate views, so their order does not
        // matter.
        getSetPlanData();
        getMrtzTodayData();
        resumeLockStatus();
        resumeMode();
        resumeRandomSet();
    }

    @Override
    protected void initView(View parentView) {
        // Some views are only click targets and are not kept in fields; onPageViewClick tells them
        // apart by id.
        parentView.findViewById(R.id.fl_go_rank).setOnClickListener(mClickListener);
        mTextTopZzl = (TextView) parentView.findViewById(R.id.tv_top_zzl);
        mTextTopJqr = (TextView) parentView.findViewById(R.id.tv_top_jqr);
        mTextTopTlrRate = (TextView) parentView.findViewById(R.id.tv_top_tlr_rate);
        mLinearTopTlrRate = (LinearLayout) parentView.findViewById(R.id.ll_tlr_rate_content);
        mTextTopXldays = (TextView) parentView.findViewById(R.id.tv_top_xldays);
        mTextTopXlStatus = (TextView) parentView.findViewById(R.id.tv_top_xl_status);
        mImageTopXlStatus = (ImageView) parentView.findViewById(R.id.iv_top_xl_status);
        mTextTopStartMrxl = (FitSizeTextView) parentView.findViewById(R.id.tv_start_set_mrxl);
        mTextTopStartMrxl.setOnClickListener(mClickListener);
        parentView.findViewById(R.id.fl_set_xl_plan).setOnClickListener(mClickListener);
        parentView.findViewById(R.id.fl_mrtz).setOnClickListener(mClickListener);
        mTextMrtzMyResult = (TextView) parentView.findViewById(R.id.tv_mrtz_my_result);
        mTextMrtzAllBest = (TextView) parentView.findViewById(R.id.tv_mrtz_all_best);
        mTextMrtzBtn = (FitSizeTextView) parentView.findViewById(R.id.tv_mrtz_btn);
        parentView.findViewById(R.id.ll_xljq).setOnClickListener(mClickListener);
        parentView.findViewById(R.id.ll_cjdz).setOnClickListener(mClickListener);
        mImageLockSet_jingdian = (ImageView) parentView.findViewById(R.id.iv_lock_set_jingdian);
        parentView.findViewById(R.id.fl_set_jingdian).setOnClickListener(mClickListener);
        mImageLockSet_jiandan = (ImageView) parentView.findViewById(R.id.iv_lock_set_jiandan);
        parentView.findViewById(R.id.fl_set_jiandan).setOnClickListener(mClickListener);
        mTextModeSetJingDian = parentView.findViewById(R.id.tv_mode_set_jingdian);
        mTextModeSetJianDan = parentView.findViewById(R.id.tv_mode_set_jiandan);
        mTextBestCjSetJingDian = parentView.findViewById(R.id.tv_best_cj_set_jingdian);
        mTextBestCjSetJianDan = parentView.findViewById(R.id.tv_best_cj_set_jiandan);

        parentView.findViewById(R.id.fl_set_random).setOnClickListener(mClickListener);
        mImageLockSet_random = (ImageView) parentView.findViewById(R.id.iv_lock_set_random);
        mTextModeRandom = parentView.findViewById(R.id.tv_mode_set_random);
        mTextBestCjSetRandom = parentView.findViewById(R.id.tv_best_cj_set_random);
        mTextSetNameRandom = parentView.findViewById(R.id.tv_set_name_random);
        mImageSetIconRandom = parentView.findViewById(R.id.iv_set_icon_random);
    }


    /**
     * 获取今日训练数据
     */
    private void getSetPlanData() {
        // Re-entry guard: onPageVisible can fire again before the previous request returns.
        if (mBooleanIsGetMrxlData) {
            return;
        }
        mBooleanIsGetMrxlData = true;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "queryXlToday");
        paramsMap.put("plantype", "setfg");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://app.example//miniapp/setfg/setfg.ashx", paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The flag is cleared before parsing, so an exception thrown later in this
                // callback cannot leave plan clicks blocked.
                mBooleanIsGetMrxlData = false;
                TodayPlanStatusBean planStatusBean = mGson.fromJson(result, TodayPlanStatusBean.class);
                // Only status 0 updates the views; any other status is passed to
                // RequestFailStausUtil, and the previous values stay on screen.
                if (planStatusBean.getStatus() == 0) {
                    mStringZzl = planStatusBean.getZzl();
                    if (!TextUtils.isEmpty(mStringZzl)) {
                        mTextTopZzl.setText(mStringZzl);
                    }
                    String tlrRate = planStatusBean.getTlr_rate();
                    // A negative age from ResultRuleUtil hides the whole beat-rate row; otherwise
                    // the row is shown even when tlr_rate is empty, in which case it keeps its old
                    // text.
                    int age = ResultRuleUtil.getAge(mActivity);
                    if (age < 0) {
                        //不显示击败率
                        mLinearTopTlrRate.setVisibility(View.GONE);
                    } else {
                        mLinearTopTlrRate.setVisibility(View.VISIBLE);
                        //显示击败率
                        if (!TextUtils.isEmpty(tlrRate)) {
                            // The rate is a fraction that is multiplied by 100 and truncated by
                            // the int cast, e.g. "0.876" gives 87.6, then 87, shown as "87%".
                            mTextTopTlrRate.setText((int) (Float.parseFloat(tlrRate) * 100) + "%");
                        }
                    }
                    //训练天数
                    String xldays = planStatusBean.getXldays();
                    if (!TextUtils.isEmpty(xldays)) {
                        mTextTopXldays.setText(xldays);
                    }
                    //较昨日的增长
                    String zzlYesterday = planStatusBean.getZzl_yesterday();
                    if (!TextUtils.isEmpty(mStringZzl) && !TextUtils.isEmpty(zzlYesterday)) {
                        BigDecimal todayBig = new BigDecimal(mStringZzl);
                        BigDecimal yesterdayBig = new BigDecimal(zzlYesterday);
                        // Compares as BigDecimal, so values like "12.50" and "12.5" count as
                        // equal; e.g. today "12.5" and yesterday "10" shows "2.5", while a tie or
                        // a drop shows "0".
                        if (todayBig.compareTo(yesterdayBig) <= 0) {
                            //打平 或者输昨天,填写0
                            mTextTopJqr.setText("0");
                        } else {
                            BigDecimal subtract = todayBig.subtract(yesterdayBig);
                            mTextTopJqr.setText(subtract.toString());
                        }
                    }
                    //今日需训练轮数
                    //查询本地的计划数来设置
                    String xlcnt_fmt = planStatusBean.getXlcnt_need();
                    // The required round count is the larger of the server and local plan counts,
                    // e.g. server "3" with local 5 becomes "5", while local 2 keeps "3"; a local
                    // count of 0 or less leaves the server value, even when it is empty.
                    int localNeedCnt = PlanUtil.getLocalToDayNeedXlCnt(mActivity, "setfg", mGson);
                    if (localNeedCnt > 0) {
                        //本地规划轮数大于服务器轮数
                        if (TextUtils.isEmpty(xlcnt_fmt) || localNeedCnt > Integer.parseInt(xlcnt_fmt)) {
                            xlcnt_fmt = localNeedCnt + "";
                        }
                    }
                    mStringMrxlStatus = planStatusBean.getXl_status();
                    //本地已完成的训练轮数
                    int orderInt = PlanUtil.getFinishXlCnt(mActivity, "setfg", mGson);
                    if ("1".equals(mStringMrxlStatus)) {
                        //已完成状态
                        mTextTopStartMrxl.setBackgroundColor(Color.parseColor("#a8b4fd"));
                        mTextTopStartMrxl.setText("查看报告");
                        mTextTopStartMrxl.setTextColor(Color.parseColor("#6d7efc"));
                        // In the finished state the ring is drawn full via
                        // getCircleProgressPic(orderInt, orderInt); e.g. 2 local rounds out of 4
                        // required shows "2/2", and 5 out of 4 shows "4/4" with orderInt clamped
                        // to 4.
                        if (orderInt > 0 && !TextUtils.isEmpty(xlcnt_fmt)) {
                            int xlcnt_fmt_int = Integer.parseInt(xlcnt_fmt);
                            if (orderInt < xlcnt_fmt_int) {
                                //网络完成了部分,显示本地完成
                                mTextTopXlStatus.setText(orderInt + "/" + orderInt);
                            } else {
                                //本地完成了全部
                                mTextTopXlStatus.setText(xlcnt_fmt + "/" + xlcnt_fmt);
                                orderInt = xlcnt_fmt_int;
                            }
                        } else {
                            //网络全部完成
                            mTextTopXlStatus.setText(xlcnt_fmt + "/" + xlcnt_fmt);
                            // When no rounds are recorded locally, the server count becomes the
                            // ring value, so 0 local rounds with "3" required shows "3/3" and a
                            // full ring.
                            orderInt = TextUtils.isEmpty(xlcnt_fmt) ? orderInt : Integer.parseInt(xlcnt_fmt);
                        }
                        //圆环显示满
                        mImageTopXlStatus.setImageResource(ResUtil.getCircleProgressPic(orderInt, orderInt));
                    } else {
                        //未完成状态
                        mTextTopStartMrxl.setBackgroundColor(Color.parseColor("#24c68a"));
                        mTextTopStartMrxl.setText("开始训练");
                        mTextTopStartMrxl.setTextColor(Color.parseColor("#ffffff"));
                        // Unfinished state: e.g. 1 of "3" shows "1/3", and if local rounds reach
                        // or pass the count it shows "3/3" with orderInt clamped to 3.
                        if (!TextUtils.isEmpty(xlcnt_fmt)) {
                            //网络有数量,本地是否完成了全部
                            if (orderInt < Integer.parseInt(xlcnt_fmt)) {
                                mTextTopXlStatus.setText(orderInt + "/" + xlcnt_fmt);
                            } else {
                                //本地训练完成了全部
                                mTextTopXlStatus.setText(xlcnt_fmt + "/" + xlcnt_fmt);
                                orderInt = Integer.parseInt(xlcnt_fmt);
                            }
                        } else {
                            mTextTopXlStatus.setText(orderInt + "/" + xlcnt_fmt);
                        }
                        // The progress ring is only redrawn when a required count exists, because
                        // getCircleProgressPic needs it as the total.
                        if (!TextUtils.isEmpty(xlcnt_fmt)) {
                            mImageTopXlStatus.setImageResource(ResUtil.getCircleProgressPic(orderInt, Integer.parseInt(xlcnt_fmt)));
                        }
                    }
                } else {
                    // A non-zero status still clears mBooleanIsGetMrxlData, because the flag was
                    // already reset at the top of this callback.
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A transport failure only clears the guard; every view keeps what it showed
                // before.
                mBooleanIsGetMrxlData = false;
            }
        });
    }

    /**
     * For each fixed mtype, the game mode n is shown as "nxn", and the best result for that mode's
     * level type is fetched through a callback: empty becomes "--", otherwise the value gets an
     * "s" suffix.
     */
    private void resumeMode() {
        int sdMode = SetUtil.getGameModeByMtype(mActivity, "jd");
        mTextModeSetJingDian.setText(sdMode + "x" + sdMode);
        SetUtil.queryUserCj(mActivity, "jd", SetUtil.getLevelTypeByGameMode("jd", sdMode), new IOnGetBestCj() {
            @Override
            public void onBestCj(String bestCj) {
                String result = null;
                if (TextUtils.isEmpty(bestCj)) {
                    result = "--";
                } else {
                    result = bestCj + "s";
                }
                mTextBestCjSetJingDian.setText(result);
            }
        });

        int db_ModeInt = SetUtil.getGameModeByMtype(mActivity, "jdan");
        mTextModeSetJianDan.setText(db_ModeInt + "x" + db_ModeInt);
        SetUtil.queryUserCj(mActivity, "jdan", SetUtil.getLevelTypeByGameMode("jdan", db_ModeInt), new IOnGetBestCj() {
            @Override
            public void onBestCj(String bestCj) {
                String result = null;
                if (TextUtils.isEmpty(bestCj)) {
                    result = "--";
                } else {
                    result = bestCj + "s";
                }
                mTextBestCjSetJianDan.setText(result);
            }
        });
    }

    /**
     * Each lock icon is set from LockUtil on every visible event, so an unlock made on another
     * screen shows up when the user returns.
     */
    private void resumeLockStatus() {
        checkLock("jd", mImageLockSet_jingdian);
        checkLock("jdan", mImageLockSet_jiandan);
    }

    private void resumeRandomSet() {
        mStringRandomMtype = PlanUtil.getIndexRandomXl(mActivity);
        // An empty pick leaves the random card's views as they were; the click handler checks the
        // same field before opening anything.
        if (TextUtils.isEmpty(mStringRandomMtype)) {
            return;
        }
        checkLock(mStringRandomMtype, mImageLockSet_random);
        String setName = ResUtil.getNameByMtype(mStringRandomMtype);
        mTextSetNameRandom.setText(setName);
        String nanDu = SetUtil.getNanDuByMtype(mActivity, mStringRandomMtype);
        mTextModeRandom.setText(nanDu);
        int resIconByMtype = ResUtil.getSmallResIconByMtype(mStringRandomMtype);
        mImageSetIconRandom.setImageResource(resIconByMtype);
        // The best result is looked up with the level type for the game mode currently stored for
        // this mtype, the same way resumeMode does for the fixed cards.
        int gameModeByMtype = SetUtil.getGameModeByMtype(mActivity, mStringRandomMtype);
        String mLevelTypeByGameMode = SetUtil.getLevelTypeByGameMode(mStringRandomMtype, gameModeByMtype);
        SetUtil.queryUserCj(mActivity, mStringRandomMtype, mLevelTypeByGameMode, new IOnGetBestCj() {
            @Override
            public void onBestCj(String bestCj) {
                String result = null;
                if (TextUtils.isEmpty(bestCj)) {
                    result = "--";
                } else {
                    result = bestCj + "s";
                }
                mTextBestCjSetRandom.setText(result);
            }
        });
    }


    /**
     * The lock icon is GONE when the mtype is unlocked and VISIBLE otherwise, so no space is kept
     * for it on unlocked cards.
     */
    private void checkLock(String mType, ImageView iv) {
        if (LockUtil.checkUnLockStatus(mType).isUnlock()) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取每日挑战数据
     */
    private void getMrtzTodayData() {
        if (mBooleanIsGetMrtzData) {
            return;
        }
        // Cleared before the request so a tap on the challenge card is ignored until this response
        // sets a new value.
        mStringTzSuccess = "";
        mBooleanIsGetMrtzData = true;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "queryMrtzToday");
        HttpUtil.getInstance().postFormRequest(mActivity, "https://app.example//miniapp/setfg/setfg.ashx", paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                MrtzTodayBean mrtzTodayBean = mGson.fromJson(result, MrtzTodayBean.class);
                // Only status 0 updates the button and the times; "1" in tz_success selects the
                // done style, and any other value, including empty, selects the start style.
                if (mrtzTodayBean.getStatus() == 0) {
                    mStringTzSuccess = mrtzTodayBean.getTz_success();
                    String myTime = mrtzTodayBean.getMy_time();
                    mrtzTodayBean.getPlayer_cnt();
                    String bestTime = mrtzTodayBean.getQwzj_time();
                    if ("1".equals(mStringTzSuccess)) {
                        //已经挑战成功,明日再来
                        mTextMrtzBtn.setTextColor(Color.parseColor("#8596fe"));
                        mTextMrtzBtn.setText("明日\n再来");
                        mTextMrtzBtn.setBackgroundColor(Color.parseColor("#f2f5ff"));
                        mTextMrtzBtn.setStroke(ScreenUtils.dp2px(mActivity, 2), Color.parseColor("#c9d1ff"));
                    } else {
                        //未挑战成功
                        mTextMrtzBtn.setTextColor(Color.parseColor("#24c68a"));
                        mTextMrtzBtn.setText("开始\n挑战");
                        mTextMrtzBtn.setBackgroundColor(Color.parseColor("#ffffff"));
                        mTextMrtzBtn.setStroke(ScreenUtils.dp2px(mActivity, 2), Color.parseColor("#24c68a"));
                    }
                    if (!TextUtils.isEmpty(myTime)) {
                        // my_time and qwzj_time are parsed as long and passed to
                        // TimeFormatUtil.mil2Second with 2, with "s" appended; an empty value
                        // leaves the previous text.
                        mTextMrtzMyResult.setText(TimeFormatUtil.mil2Second(Long.parseLong(myTime), 2) + "s");
                    }

                    if (!TextUtils.isEmpty(bestTime)) {
                        mTextMrtzAllBest.setText(TimeFormatUtil.mil2Second(Long.parseLong(bestTime), 2) + "s");
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
                // The flag is cleared at the end of the callback, after both the success and the
                // error-status paths.
                mBooleanIsGetMrtzData = false;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsGetMrtzData = false;
            }
        });
    }


    private void onPageViewClick(View v) {
        // When the inherited mAntiShake check returns true the click is dropped before any id is
        // examined.
        if (mAntiShake.check(v)) {
            return;
        }
        int i = v.getId();
        // Start-training button: ignored while the plan request runs or before any status arrives;
        // status "1" opens the report, any other status opens the plan list with plantype "setfg".
        if (i == R.id.tv_start_set_mrxl) {
            //获取是否已经完成 1 完成 其他 未完成
            if (mBooleanIsGetMrxlData || TextUtils.isEmpty(mStringMrxlStatus)) {
                return;
            }
            if ("1".equals(mStringMrxlStatus)) {
                //进入报告页面
                startActivity(new Intent(mActivity, BaoGaoActivity.class));
            } else {
                //非完成状态,进入规划列表
                Intent intent = new Intent(mActivity, PlanListActivity.class);
                intent.putExtra("plantype", "setfg");
                startActivity(intent);
            }

        } else if (i == R.id.fl_set_xl_plan) {
            //获取是否已经完成 1 完成 其他 未完成
            if (mBooleanIsGetMrxlData || TextUtils.isEmpty(mStringMrxlStatus)) {
                return;
            }
            // The plan card has the same loading guard as the start button, so mStringZzl here
            // comes from a status-0 response, though it can still be null if that response held no
            // zzl.
            Intent introIntent = new Intent(mActivity, SetXlPlanIntroActivity.class);
            introIntent.putExtra("zzl", mStringZzl);
            startActivity(introIntent);

        } else if (i == R.id.fl_go_rank) {
            startActivity(new Intent(mActivity, SetRankActivity.class));

        } else if (i == R.id.fl_mrtz) {
            // An empty value means the challenge response has not arrived yet or failed, so the
            // tap is ignored; "1" only shows a come-back-tomorrow toast.
            if (TextUtils.isEmpty(mStringTzSuccess)) {
                return;
            }
            if ("1".equals(mStringTzSuccess)) {
                //已经挑战成功,明日再来
                ToastUtils.showShortToast("请明日再来");
            } else {
                startActivity(new Intent(mActivity, SetMRTZActivity.class));
            }

        } else if (i == R.id.ll_xljq) {
            startActivity(new Intent(mActivity, XljqActivity.class));

        } else if (i == R.id.ll_cjdz) {
            startActivity(new Intent(mActivity, CjdzActivity.class));
        } else if (i == R.id.fl_set_jingdian) {
            // The two fixed cards always open their mtype's intro page; the lock icon is only
            // shown and does not block the tap here.
            PageUtils.openMtypeIntroPage(mActivity, "jd");

        } else if (i == R.id.fl_set_jiandan) {
            PageUtils.openMtypeIntroPage(mActivity, "jdan");
        } else if (i == R.id.fl_set_random) {
            // Uses the mtype chosen in the last resumeRandomSet call, so the page opened matches
            // the card currently shown.
            if (TextUtils.isEmpty(mStringRandomMtype)) {
                //没有随机训练项
                return;
            }
            PageUtils.openMtypeIntroPage(mActivity, mStringRandomMtype);
        }

    }
}
