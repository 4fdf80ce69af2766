/*
 * Shows one type of training plan, chosen by the "plantype" extra, as a list of today's tasks and
 * starts the next unfinished one. Each onResume sets the bottom buttons from the plan type and VIP
 * state, then sends two chained POSTs to the same endpoint. First, queryXlToday returns the header
 * value and the day's status. Second, queryXlModes returns the task list, whose items get a
 * realMode picked from their mode and difficulty before the list is filtered and shown. Click
 * handling reads the loaded list, so starting a task, viewing the report and changing intensity
 * all act on the most recent reload. Intensity changes are posted separately and also cached on
 * the device under "Key_Set_Xl_Cnt_".
 */
package com.lz.localgamesetfg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.adapter.PlanItemAdapter;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.localgamesetfg.bean.TodayPlanStatusBean;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.utils.PlanUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Besides the fields set in initView, it uses mGson and mAntiShake from BaseActivity. Its network
 * callbacks change views directly.
 */
public class PlanListActivity extends BaseActivity {
    private LinearLayout mLinearChangeQaingDu;
    /**
     * The type code read from the intent. It selects titles, icons and button layout, and it goes
     * with every request and with the task screen's intent.
     */
    private String mStringPlanType;
    private RecyclerView mRecyclerView;
    /**
     * The same list object is given to the adapter in initView and is later refilled in place, so
     * the adapter and the click handlers always see the same tasks.
     */
    private List<PlanBean.ItemsBean> mListData;
    private PlanItemAdapter mAdapter;
    private TextView mTextTaskCnt;
    private LinearLayout mLinearBottomTwoBtns;
    /**
     * The single bottom button. It is used by every type except "setfg" without VIP, and its label
     * shows whether tasks remain.
     */
    private TextView mTextBottomOneBtn;
    /**
     * The day's status from queryXlToday. The value "1" marks every loaded task as finished. It
     * must be set before the task list callback reads it.
     */
    private String mStringXlStatus;
    private TextView mTextTopZzl;
    /**
     * Holder for the VIP-unlock and intensity popups. The unlock callback hides and empties it.
     */
    private FrameLayout mFrameFloat;
    private FrameLayout mFrameGoSeeBaoGao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views.
        setContentView(R.layout.activity_plan_list);

        initView();
    }

    private void initView() {
        // Sets full-screen UI, a translucent status bar and dark status-bar text before any views
        // are set up.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);


        mStringPlanType = getIntent().getStringExtra("plantype");
        // A missing or empty type makes the activity close.
        if (TextUtils.isEmpty(mStringPlanType)) {
            finish();
        }

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);

        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        // A type code not listed here keeps the title from the layout.
        if ("setfg".equals(mStringPlanType)) {
            tvTitle.setText("每日训练");
        } else if ("jyl".equals(mStringPlanType)) {
            tvTitle.setText("记忆力训练计划");
        } else if ("ljl".equals(mStringPlanType)) {
            tvTitle.setText("逻辑力训练计划");
        } else if ("fyl".equals(mStringPlanType)) {
            tvTitle.setText("反应力训练计划");
        } else if ("jsl".equals(mStringPlanType)) {
            tvTitle.setText("计算力训练计划");
        }

        mLinearChangeQaingDu = (LinearLayout) findViewById(R.id.ll_change_qiangdu);
        mLinearChangeQaingDu.setOnClickListener(mClickListener);

        mFrameGoSeeBaoGao = (FrameLayout) findViewById(R.id.fl_go_see_baogao);
        // Starts hidden, and the task list callback only hides it again.
        mFrameGoSeeBaoGao.setVisibility(View.GONE);
        mFrameGoSeeBaoGao.setOnClickListener(mClickListener);

        mTextTaskCnt = (TextView) findViewById(R.id.tv_top_task_cnt);
        TextView tvTopSet = (TextView) findViewById(R.id.tv_top_set);
        TextView tvTopZzlTitle = (TextView) findViewById(R.id.tv_top_zzl_title);
        TextView tvTopPlanType = (TextView) findViewById(R.id.tv_top_plantype);
        mTextTopZzl = (TextView) findViewById(R.id.tv_top_zzl);
        ImageView ivTopIcon = (ImageView) findViewById(R.id.iv_top_icon);

        // "setfg" is the only type that shows the settings label and the focus headline. The four
        // other known codes each get their own label and icon, and an unknown code keeps the
        // layout's defaults for both.
        if ("setfg".equals(mStringPlanType)) {
            tvTopSet.setVisibility(View.VISIBLE);
            tvTopZzlTitle.setText("专注力训练任务");
            tvTopPlanType.setText("当前专注力");
            ivTopIcon.setImageResource(R.mipmap.plan_head_icon1);
        } else {
            tvTopSet.setVisibility(View.INVISIBLE);
            tvTopZzlTitle.setText("训练任务");
            if ("jyl".equals(mStringPlanType)) {
                tvTopPlanType.setText("记忆力");
                ivTopIcon.setImageResource(R.mipmap.plan_head_icon2);
            } else if ("ljl".equals(mStringPlanType)) {
                tvTopPlanType.setText("逻辑力");
                ivTopIcon.setImageResource(R.mipmap.plan_head_icon3);
            } else if ("fyl".equals(mStringPlanType)) {
                tvTopPlanType.setText("反应力");
                ivTopIcon.setImageResource(R.mipmap.plan_head_icon4);
            } else if ("jsl".equals(mStringPlanType)) {
                tvTopPlanType.setText("计算力");
                ivTopIcon.setImageResource(R.mipmap.plan_head_icon5);
            }
        }


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListData = new ArrayList<>();
        mAdapter = new PlanItemAdapter(PlanListActivity.this, R.layout.item_plan, mListData, mStringPlanType);
        mRecyclerView.setAdapter(mAdapter);

        // Adds an elastic bounce effect when the list is dragged past its top or bottom.
        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        findViewById(R.id.tv_open_vip).setOnClickListener(mClickListener);
        findViewById(R.id.tv_start_xl).setOnClickListener(mClickListener);

        mLinearBottomTwoBtns = (LinearLayout) findViewById(R.id.ll_bottom_two_btns);
        mTextBottomOneBtn = (TextView) findViewById(R.id.tv_start_xl_one_btn);
        // Both bottom button layouts stay hidden until onResume decides which one fits the plan
        // type and VIP state.
        mLinearBottomTwoBtns.setVisibility(View.GONE);
        mTextBottomOneBtn.setVisibility(View.GONE);
        mTextBottomOneBtn.setOnClickListener(mClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from a finished task reloads status
        // and task states. The request is asynchronous, so the button visibility below is set
        // before any data arrives.
        getPlanStatusData();
        // Runs on every resume, so a VIP unlock made on another screen changes the buttons on
        // return.
        resumeChangeQiangDuBtn();
    }

    /**
     * Posts queryXlToday for the current type. On status 0 it fills the header and saves
     * xl_status, then calls queryXlModes from inside the callback. Because of that chain, the task
     * list is only fetched after the day's status is known.
     */
    private void getPlanStatusData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryXlToday");
        map.put("plantype", mStringPlanType);

        HttpUtil.getInstance().postFormRequest(PlanListActivity.this, "https://app.trainplan.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Any non-zero status is passed whole to RequestFailStausUtil, and the task list
                // is not requested.
                TodayPlanStatusBean todayPlanStatusBean = mGson.fromJson(result, TodayPlanStatusBean.class);

                if (todayPlanStatusBean.getStatus() == 0) {
                    String zzl = todayPlanStatusBean.getZzl();
                    // The header value shows only for "setfg" and only when non-empty; every other
                    // case clears it.
                    if (!TextUtils.isEmpty(zzl) && "setfg".equals(mStringPlanType)) {
                        mTextTopZzl.setText(zzl);
                    }else {
                        mTextTopZzl.setText("");
                    }

                    mStringXlStatus = todayPlanStatusBean.getXl_status();
                    queryXlModes();
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(PlanListActivity.this,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On a transport failure the screen keeps whatever it showed before and only shows
                // a toast.
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    /**
     * Sets which bottom controls show. For "setfg", VIP users get the intensity switch and the
     * single button, and other users get the two-button row with the open-VIP option. Every other
     * type shows only the single button, labelled "start training" here. For "setfg" the label is
     * set later from task progress.
     */
    private void resumeChangeQiangDuBtn() {
        if ("setfg".equals(mStringPlanType)) {
            if (AccountManager.getInstance(PlanListActivity.this).canUseVip()) {
                mLinearChangeQaingDu.setVisibility(View.VISIBLE);
                mLinearBottomTwoBtns.setVisibility(View.GONE);
                mTextBottomOneBtn.setVisibility(View.VISIBLE);
            }else {
                mLinearChangeQaingDu.setVisibility(View.GONE);
                mLinearBottomTwoBtns.setVisibility(View.VISIBLE);
                mTextBottomOneBtn.setVisibility(View.GONE);
            }
        }else {
            mLinearChangeQaingDu.setVisibility(View.GONE);
            mLinearBottomTwoBtns.setVisibility(View.GONE);
            mTextBottomOneBtn.setVisibility(View.VISIBLE);
            mTextBottomOneBtn.setText("开始训练");
        }
    }


    /**
     * Posts queryXlModes and turns the reply into the shown list. It sets each item's realMode,
     * passes the items through PlanUtil.checkPlanItems, marks them all finished when the day's
     * status is "1", refreshes the count and adapter, then labels the button for "setfg".
     */
    private void queryXlModes() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "queryXlModes");
        map.put("plantype", mStringPlanType);

        HttpUtil.getInstance().postFormRequest(PlanListActivity.this, "https://app.trainplan.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                PlanBean planBean = mGson.fromJson(result, PlanBean.class);

                if (planBean.getStatus() == 0) {
                    List<PlanBean.ItemsBean> items = planBean.getItems();
                    // A null item list returns early, so the count, list and button label keep
                    // their previous values.
                    if (items == null)
                        return;

                    // derive each item's real mode from its training mode and difficulty level
                    for (PlanBean.ItemsBean itemsBean : items) {
                        String xlmode = itemsBean.getXlmode();
                        String difflevel = itemsBean.getDifflevel();

                        // An empty level counts as "0" from here on, so it picks the lowest mode
                        // in each branch below.
                        if (TextUtils.isEmpty(difflevel)) {
                            difflevel = "0";
                        }

                        // The eight modes from here through "mw" share one rule: level "0" gives
                        // 3, "1" gives 4 and "2" gives 5. Any other level, such as "3", gives 5 or
                        // 6 at random, so the result can change on each reload.
                        if ("jd".equals(xlmode) || "jdan".equals(xlmode) || "dl".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if ("1".equals(difflevel)) {
                                    itemsBean.setRealMode(4);
                                } else {
                                    if ("2".equals(difflevel)) {
                                        itemsBean.setRealMode(5);
                                    } else {
                                        if (RandomUtils.isRandom()) {
                                            itemsBean.setRealMode(5);
                                        } else {
                                            itemsBean.setRealMode(6);
                                        }
                                    }
                                }
                            }
                        } else if ("js".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if ("1".equals(difflevel)) {
                                    itemsBean.setRealMode(4);
                                } else {
                                    if ("2".equals(difflevel)) {
                                        itemsBean.setRealMode(5);
                                    } else {
                                        if (RandomUtils.isRandom()) {
                                            itemsBean.setRealMode(5);
                                        } else {
                                            itemsBean.setRealMode(6);
                                        }
                                    }
                                }
                            }
                        } else if ("zm".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if ("1".equals(difflevel)) {
                                    itemsBean.setRealMode(4);
                                } else {
                                    if ("2".equals(difflevel)) {
                                        itemsBean.setRealMode(5);
                                    } else {
                                        if (RandomUtils.isRandom()) {
                                            itemsBean.setRealMode(5);
                                        } else {
                                            itemsBean.setRealMode(6);
                                        }
                                    }
                                }
                            }
                        } else if ("zc".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if ("1".equals(difflevel)) {
                                    itemsBean.setRealMode(4);
                                } else {
                                    if ("2".equals(difflevel)) {
                                        itemsBean.setRealMode(5);
                                    } else {
                                        if (RandomUtils.isRandom()) {
                                            itemsBean.setRealMode(5);
                                        } else {
                                            itemsBean.setRealMode(6);
                                        }
                                    }
                                }
                            }
                        } else if ("dx".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if ("1".equals(difflevel)) {
                                    itemsBean.setRealMode(4);
                                } else {
                                    if ("2".equals(difflevel)) {
                                        itemsBean.setRealMode(5);
                                    } else {
                                        if (RandomUtils.isRandom()) {
                                            itemsBean.setRealMode(5);
                                        } else {
                                            itemsBean.setRealMode(6);
                                        }
                                    }
                                }
                            }
                        }else if ("mw".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if ("1".equals(difflevel)) {
                                    itemsBean.setRealMode(4);
                                } else {
                                    if ("2".equals(difflevel)) {
                                        itemsBean.setRealMode(5);
                                    } else {
                                        if (RandomUtils.isRandom()) {
                                            itemsBean.setRealMode(5);
                                        } else {
                                            itemsBean.setRealMode(6);
                                        }
                                    }
                                }
                            }
                        } else if ("gs".equals(xlmode)) {
                            // Level "0" gives 3; any other level gives 3 or 4 at random.
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                if (RandomUtils.isRandom()) {
                                    itemsBean.setRealMode(3);
                                } else {
                                    itemsBean.setRealMode(4);
                                }
                            }
                        } else if ("cy".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                // getRandom(3,6) is called again on every reload, so a non-zero
                                // level can give a different realMode on each visit.
                                itemsBean.setRealMode(RandomUtils.getRandom(3,6));
                            }
                        }  else if ("ss".equals(xlmode)) {
                            // The opposite of the others: level "0" gives the fixed value 6, and
                            // any other level gives a random value from getRandom(3,7).
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(6);
                            } else {
                                itemsBean.setRealMode(RandomUtils.getRandom(3,7));
                            }
                        } else if ("dds".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                itemsBean.setRealMode(RandomUtils.getRandom(3,6));
                            }
                        } else if ("hnt".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                itemsBean.setRealMode(RandomUtils.getRandom(3,6));
                            }
                        }else if ("mglx".equals(xlmode)) {
                        }else if ("zhss".equals(xlmode)) {
                        }else if ("szhrd".equals(xlmode)) {
                            // The level is offset by three, for example "2" gives 5. A non-numeric
                            // level makes parseInt throw NumberFormatException.
                            itemsBean.setRealMode(3+Integer.parseInt(difflevel));
                        } else if ("jsfy".equals(xlmode)) {
                        } else if ("czys".equals(xlmode)) {
                        } else if ("yshx".equals(xlmode)) {
                        } else if ("txdy".equals(xlmode)) {
                        } else if ("jyds".equals(xlmode)) {
                            // The only branch starting at 2: level "0" gives 2, and any other
                            // level gives a value from getRandom(2,3).
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(2);
                            } else {
                                itemsBean.setRealMode(RandomUtils.getRandom(2,3));
                            }
                        } else if ("kslx".equals(xlmode)) {
                        } else if ("ktjjf".equals(xlmode)) {
                        } else if ("ssdr".equals(xlmode)) {
                        } else if ("fhtk".equals(xlmode)) {
                        } else if ("szzh".equals(xlmode)) {
                           itemsBean.setRealMode(3+Integer.parseInt(difflevel));
                        } else if ("csdr".equals(xlmode)) {
                        } else if ("szkj".equals(xlmode)) {
                        } else if ("sljy".equals(xlmode)) {
                        } else if ("kspp".equals(xlmode)) {
                            // Always 4, whatever the level.
                            itemsBean.setRealMode(4);
                        } else if ("txsj".equals(xlmode)) {
                        } else if ("txbh".equals(xlmode)) {
                        } else if ("tx_4g".equals(xlmode)) {
                        } else if ("xzfk".equals(xlmode)) {
                            if ("0".equals(difflevel)) {
                                itemsBean.setRealMode(3);
                            } else {
                                itemsBean.setRealMode(RandomUtils.getRandom(3,6));
                            }
                        } else if ("ysbh".equals(xlmode)) {
                        }
                    }

                    // The checked list, not the raw items, is what gets counted, marked and shown.
                    List<PlanBean.ItemsBean> itemsBeanList = PlanUtil.checkPlanItems(PlanListActivity.this, items, mStringPlanType, mGson);

                    // Marking happens after the check, so it covers exactly the items that will be
                    // shown.
                    if ("1".equals(mStringXlStatus)) {//全部设置为已完成
                        for (PlanBean.ItemsBean itemsBean : itemsBeanList) {
                            itemsBean.setFinish(true);
                        }
                    }

                    mTextTaskCnt.setText(itemsBeanList.size() + "");
                    // The list is cleared and refilled rather than reassigned, which keeps the
                    // list the adapter was given.
                    mListData.clear();
                    mListData.addAll(itemsBeanList);
                    mAdapter.notifyDataSetChanged();

                    // Finds the first unfinished task, the same way the click handler does, so the
                    // label always matches what a tap will do. With no unfinished task it shows
                    // "view report", and otherwise "start training".
                    if ("setfg".equals(mStringPlanType)) {
                        PlanBean.ItemsBean currentPlan = null;
                        for (PlanBean.ItemsBean itemsBean : mListData) {
                            if (!itemsBean.isFinish()) {
                                currentPlan = itemsBean;
                                break;
                            }
                        }

                        if (currentPlan == null){
                            mTextBottomOneBtn.setText("查看报告");
                        }else {
                            mTextBottomOneBtn.setText("开始训练");
                        }
                    }else {
                        mFrameGoSeeBaoGao.setVisibility(View.GONE);
                    }

                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(PlanListActivity.this,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // Clicks that mAntiShake.check flags are dropped before any action runs.
        if (mAntiShake.check(v))
            return;

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }else
        if (id == R.id.tv_start_xl || id == R.id.tv_start_xl_one_btn) {
            // Does nothing until a task list has loaded with at least one item.
            if (mListData == null || mListData.size() == 0)
                return;

            PlanBean.ItemsBean currentPlan = null;
            for (PlanBean.ItemsBean itemsBean : mListData) {
                if (!itemsBean.isFinish()) {
                    currentPlan = itemsBean;
                    break;
                }
            }

            // When every task is finished, "setfg" opens the report and other types show a "come
            // back tomorrow" toast.
            if (currentPlan == null){
                if ("setfg".equals(mStringPlanType)){
                    startActivity(new Intent(PlanListActivity.this,BaoGaoActivity.class));
                }else {
                    ToastUtils.showShortToast("今日训练已完成，请明日再来");
                }
                return;
            }

            Intent intent = new Intent(PlanListActivity.this,XlActivity.class);
            Bundle bundle = new Bundle();
            // Sends the whole list, which is an ArrayList and so Serializable, along with the
            // first unfinished task and the type. The task screen gets both the full plan and
            // where to begin.
            bundle.putSerializable("all_plan", (Serializable) mListData);
            intent.putExtras(bundle);
            intent.putExtra("plantype",mStringPlanType);
            intent.putExtra("current_plan",currentPlan);
            startActivity(intent);
        }else
        if (id == R.id.fl_go_see_baogao) {
            // Opens the report only after the list has loaded and has no unfinished task.
            if (mListData == null || mListData.size() == 0)
                return;

            PlanBean.ItemsBean currentPlan = null;
            for (PlanBean.ItemsBean itemsBean : mListData) {
                if (!itemsBean.isFinish()) {
                    currentPlan = itemsBean;
                    break;
                }
            }
            if (currentPlan != null){
                ToastUtils.showShortToast("请先完成所有训练");
                return;
            }
            startActivity(new Intent(PlanListActivity.this,BaoGaoActivity.class));
        } else if (id == R.id.tv_open_vip) {
            Intent intent = new Intent(PlanListActivity.this,SetXlPlanIntroActivity.class);
            // Opens the plan intro screen with from_status 1.
            intent.putExtra("from_status",1);
            startActivity(intent);
        } else if (id == R.id.ll_change_qiangdu) {
            // canUseVip is checked on each tap, so the same control shows either the unlock popup
            // or the intensity picker.
            if (!AccountManager.getInstance(PlanListActivity.this).canUseVip()){
                FloatShowUtil.showVipUnLockFloat(PlanListActivity.this,mFrameFloat,new IOnBtnClick() {
                    @Override
                    public void onClick(Object... vs) {
                        // The unlock popup's callback registers a Runnable with MessageUtil under
                        // "czVip". When it runs, it closes the popup and clicks this control
                        // again, which checks VIP once more.
                        MessageUtil.sendMsg("czVip",new Runnable() {
                            @Override
                            public void run() {
                                mFrameFloat.setVisibility(View.GONE);
                                mFrameFloat.removeAllViews();
                                mLinearChangeQaingDu.performClick();
                            }
                        });
                    }
                });
            }else {
                FloatShowUtil.showChangeQiangDuFloat(PlanListActivity.this, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... vs) {
                        if (vs != null && vs.length > 0) {
                            // The picker passes the chosen count as its first argument, which is
                            // unboxed here to an int.
                            int cnt = (int) vs[0];
                            // Choosing the stored count, 4 by default, sends no request. For
                            // example, picking 4 when nothing was saved does nothing.
                            if (cnt == AccountManager.getInstance(PlanListActivity.this).getInt("Key_Set_Xl_Cnt_", 4))
                                return;
                            updateQiangDu(cnt);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts saveUserXlcnt with the new count. On status 0 it stores the count under
     * "Key_Set_Xl_Cnt_", so choosing the same value again later is skipped. The task list is not
     * reloaded, and the toast says the change takes effect the next day.
     */
    private void updateQiangDu(final int quangdu) {
        HashMap map = new HashMap<>();
        map.put("action", "saveUserXlcnt");
        map.put("xlcnt", "" + quangdu);

        HttpUtil.getInstance().postFormRequest(PlanListActivity.this, "https://app.trainplan.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // A reply with no status field reads as -1, which goes to RequestFailStausUtil
                // like any other non-zero status.
                int status = JsonUtil.getIntInJson(jsonObject,"status",-1);
                if (status == 0){
                    AccountManager.getInstance(PlanListActivity.this).putInt("Key_Set_Xl_Cnt_", quangdu);
                    ToastUtils.showShortToast("修改强度成功，次日生效");
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(PlanListActivity.this,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The count is saved locally only after a successful reply, so a network failure
                // leaves the old value in place.
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }
}
