/*
 * A color game view with a 3x3 grid of colored tiles, a text prompt naming a target color, and a
 * start button with a cycling background color. Pressing start hides the button, assigns shuffled
 * colors to the tiles and runs five rounds. Each round picks a random target name, reshuffles the
 * tiles and stamps a start time. A tile tap locks input, records the elapsed milliseconds (plus a
 * 1000 ms penalty for a wrong color), shows a right or wrong mark for one second, then advances.
 * After the fifth round the per-round times go to IOnXlListener with mtype czys.
 */
package com.lz.lib.czys.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.czys.R;
import com.lz.lib.czys.bean.Config;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CzysView extends FitSizeFrameLayout {
    /**
     * One listener for the page's clickable views, dispatched by view id in onPageViewClick. Only
     * the start button is registered with it.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private FrameLayout fl_btn_start;
    private TextView tv_progress;
    private TextView tv_total;
    private LinearLayout ll_gk_txt_js;
    private LinearLayout ll_gk_txt_gameing;
    private int gezi_h_count = 3;//格子纵数量
    private int gezi_l_count = 3;//格子横数量
    /**
     * Tile views cached by position so rebuilds reuse them instead of inflating again.
     */
    private List<View> mListGeZiGrids = new ArrayList<>();
    /**
     * Per-tile state in row-major order, rebuilt on every layout pass. InitColor iterates this
     * list, not the view cache.
     */
    private List<GeZiGrid> mListGeZiGrids_top = new ArrayList<>();
    private FrameLayout ll_gz_list; // 格子区

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    private int currentRound = 0;       // 当前轮次（1~5）
    private final int totalRounds = 5;  // 总轮次
    /**
     * One elapsed time per finished round, in round order. Cleared when a new game starts.
     */
    private List<Long> GridClickTimeList = new ArrayList<>();
    private long roundStartTime = 0;
    /**
     * Gate for tile taps. It is false while a result mark is showing and after the last round.
     */
    private boolean mBoolGridCanClick = true;
    private IOnXlListener onXlListener;
    public CzysView(Context context) {
        this(context, null);
    }

    public CzysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //目标颜色提示
    private TextView tvColorPrompt;
    // 颜色池（包含9种颜色）
    private static final Map<String, Integer> COLOR_MAP = new HashMap<String, Integer>() {{
        // The nine names match the nine tiles. InitColor gives each tile one distinct name by
        // index, so the grid must not have more tiles than this map has keys.
        put("灰色", Color.parseColor("#C0C9D2")); // 灰
        put("红色",Color.parseColor("#FF6E6E"));         // 红
        put("紫色", Color.parseColor("#A576F3"));         // 紫
        put("绿色", Color.parseColor("#41D285"));             // 绿
        put("蓝色", Color.parseColor("#3193F4"));             // 蓝
        put("粉色", Color.parseColor("#FF93D0"));         // 粉
        put("橙色", Color.parseColor("#FF9C53"));        // 橙
        put("黄色", Color.parseColor("#FFE371"));            // 黄
        put("黑色", Color.parseColor("#494949"));            //黑
    }};

    public CzysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Main-looper handler that schedules the next round. release removes its pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ValueAnimator colorAnimator;
    private void initView(Context context) {
        setClipChildren(false);
        // Inflated without a root, then added with MATCH_PARENT so the layout fills this view.
        View inflate = inflate(context, R.layout.view_czys, null);
        fl_btn_start = inflate.findViewById(R.id.fl_btn_start);
        fl_btn_start.setOnClickListener(mClickListener);
        tv_progress = inflate.findViewById(R.id.tv_progress);
        tv_total = inflate.findViewById(R.id.tv_total);
        tvColorPrompt = inflate.findViewById(R.id.tvColorPrompt);

        ll_gk_txt_js = inflate.findViewById(R.id.ll_gk_txt_js);
        ll_gk_txt_gameing = inflate.findViewById(R.id.ll_gk_txt_gameing);
        ll_gk_txt_js.setVisibility(View.VISIBLE);
        ll_gk_txt_gameing.setVisibility(View.GONE);
        ll_gz_list  = inflate.findViewById(R.id.ll_gz_list);
        addView(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        InitMain();
    }

    protected void InitMain() {
        gezi_h_count  = 3;
        gezi_l_count  = 3;
        initGridCss();
        //点击开始
        fl_btn_start.setVisibility(View.VISIBLE);
    }



    /**
     * 初始化格子宽度和格子间距等样式
     */
    protected void initGridCss() {
        // Old tile views must be detached before the cached ones are added again, because
        // Android's addView throws for a view that still has a parent.
        clearGzList();
        ll_gk_txt_js.setVisibility(View.VISIBLE);
        ll_gk_txt_gameing.setVisibility(View.GONE);
        int screen_width = ScreenUtils.getScreenWidth(getContext());
        int device_default_padding =  getSize(14); // 页面默认左右边距（14）

        //格子间距
        int MaginSize = 13;
        // Spacing shrinks as columns grow: 13 − 3 = 10 dp for three columns.
        int marginS = MaginSize - gezi_l_count;
        int marginSize = getSize(marginS); // 列数越少，间距越大


        //计算固定格子间距总宽度。生成格子容器固定宽度。
        int customGridDWidth = (int) ((screen_width - device_default_padding * 2 - (gezi_l_count - 1) * marginSize) / gezi_l_count);//格子宽度
        // Worked example with a 1080 px screen, 42 px padding and 30 px spacing: tile = (1080 − 84
        // − 60) / 3 = 312, so container = 60 + 936 = 996. Integer division can leave the container
        // a few pixels narrower than the space available.
        int gezi_container_width = ((gezi_l_count - 1) * marginSize) + customGridDWidth * gezi_l_count;//固定容器宽度

        //网格容器宽度
        int l_padding = ((screen_width - gezi_container_width - device_default_padding * 2) / 2) + device_default_padding;
        // The left margin centers the container: half of the leftover width plus the page padding.
        // With the numbers above, (1080 − 996 − 84) / 2 + 42 = 42.
        FrameLayout.LayoutParams ll_gz_list_params = (FrameLayout.LayoutParams) ll_gz_list.getLayoutParams();
        ll_gz_list_params.width = gezi_container_width;
        ll_gz_list_params.leftMargin = l_padding;
        ll_gz_list_params.rightMargin = l_padding;
        ll_gz_list.setLayoutParams(ll_gz_list_params);
        //开始按钮
        FrameLayout.LayoutParams fl_btn_start_params = (LayoutParams) fl_btn_start.getLayoutParams();
        if (gezi_h_count == 3) {
            //3行时按钮宽高与格子一致
            fl_btn_start_params.width = customGridDWidth+4;
            fl_btn_start_params.height = customGridDWidth+4;
        } else {
            //其他行数时按钮固定大小
            fl_btn_start_params.width = getSize(110);
            fl_btn_start_params.height = getSize(110);
        }

        fl_btn_start.setLayoutParams(fl_btn_start_params);

        // initGridCss runs again on every restart. Cancelling first keeps earlier infinite
        // animators from also writing the button background.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = ValueAnimator.ofArgb(
                Color.parseColor("#3193f4"),   // 起始色
                Color.parseColor("#8fe246"),   // 过渡色1
                Color.parseColor("#ff749b"),   // 过渡色2
                Color.parseColor("#3193f4")    // 结束色（闭合）
        );
        colorAnimator.setDuration(3200); // 按钮动画持续 3.2 秒
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限重复（闭合循环）
        // Each frame builds a new drawable with the interpolated ARGB color and 15 dp corners,
        // replacing the previous background.
        colorAnimator.addUpdateListener(animation -> {
            GradientDrawable drawable = new GradientDrawable();
            // 设置当前动画插值器计算出的颜色
            drawable.setColor((int) animation.getAnimatedValue());
            // 保持原按钮的圆角样式
            drawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15.0f));
            // 应用到按钮背景
            fl_btn_start.setBackground(drawable);
        });
        // 启动动画
        colorAnimator.start();

        //初始化格子
        int index = 0;
        for (int pRow = 0; pRow < gezi_h_count; pRow++) {
            for (int mIndex = 0; mIndex < gezi_l_count; mIndex++) {
                View view;
                // With a fixed 3x3 grid, the nine views are inflated once and reused by index on
                // later passes.
                if (mListGeZiGrids.size() > index) {
                    view = mListGeZiGrids.get(index);
                } else {
                    view = View.inflate(getContext(), R.layout.view_colorcz_gezi, null);
                    mListGeZiGrids.add(view);
                }
                index++;
                ll_gz_list.addView(view);
                //设置格子UI位置
                FrameLayout.LayoutParams gz_l_params = (FrameLayout.LayoutParams) view.getLayoutParams();
                gz_l_params.width = customGridDWidth;//格子宽度
                gz_l_params.height = customGridDWidth;//格子宽度
                // Tiles are placed absolutely inside the FrameLayout at index × (tile + spacing).
                // For example, column 2 sits at 2 × (312 + 30) = 684 px.
                gz_l_params.leftMargin = (marginSize + customGridDWidth) * mIndex;
                gz_l_params.topMargin = (marginSize + customGridDWidth) * pRow;
                view.setLayoutParams(gz_l_params);
                view.setVisibility(View.VISIBLE);
                // Reused tiles keep their old click listeners, so this blocks taps until InitColor
                // sets new listeners. On Android, setting a listener makes the view clickable
                // again.
                view.setClickable(false);

                FrameLayout  ll_grid_container= view.findViewById(R.id.ll_grid_container);
                GradientDrawable defaultDrawable = new GradientDrawable();
// 设置背景颜色
                defaultDrawable.setColor(Color.parseColor("#E6E9EE"));
                defaultDrawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), getRediusSize()));
                ll_grid_container.setBackground(defaultDrawable);

                // A new state object is made for each tile on every layout pass, with both flags
                // starting at 0.
                GeZiGrid mGrid = new GeZiGrid();
                mGrid.setIsfilled(0);
                mGrid.setIsinputWrong(0);
                mGrid.setView(view);
                mListGeZiGrids_top.add(mGrid);
            }
        }

    }

    /**
     * Corner radius in dp shrinks with the column count: 17 − 3 = 14 for this grid.
     */
    protected Integer getRediusSize() {
        Integer res=17;
        res = res - gezi_l_count;
        return res;
    }

    /**
     * Inner record tying one tile view to two flags whose values are 0 or 1.
     */
    public class GeZiGrid {
        private int isfilled;       //当前格子是否已填(== 0 || 1)
        private int isinputWrong;   //目标填空格子值是否是错误的(== 0 || 1)
        private View view;

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public int getIsfilled() {
            return isfilled;
        }

        public void setIsfilled(int isfilled) {
            this.isfilled = isfilled;
        }

        public int getIsinputWrong() {
            return isinputWrong;
        }

        public void setIsinputWrong(int isinputWrong) {
            this.isinputWrong = isinputWrong;
        }
    }

    /**
     * Empties the state list together with the container's children, so the rebuild loop starts
     * from nothing.
     */
    private void clearGzList() {
        mListGeZiGrids_top.clear();
        ll_gz_list.removeAllViews();
        ll_gz_list.setVisibility(View.VISIBLE);
    }

    private void onPageViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_btn_start) {
            StartGk();
        }
    }

    /**
     * currentRound is set to 0 so that startNextRound raises it to 1. InitColor runs first because
     * startNextRound picks its target from colorNames.
     */
    private void StartGk() {
        fl_btn_start.setVisibility(View.GONE);
        GridClickTimeList.clear();
        InitColor();
        mBoolGridCanClick = true;
        currentRound = 0;
        startNextRound();
        //变文字说明
        ll_gk_txt_js.setVisibility(View.GONE);
        ll_gk_txt_gameing.setVisibility(View.VISIBLE);

    }

    private String currentTargetColor; // 当前目标颜色
    private List<String> colorNames = new ArrayList<>();
    /* ========================= 核心逻辑 ========================= */
    private void InitColor() {
        colorNames.clear();
        // All nine names are reshuffled on each call, so every tile gets a distinct color and
        // positions change every round.
        colorNames = new ArrayList<>(COLOR_MAP.keySet());
        Collections.shuffle(colorNames); // 打乱颜色顺序

        // 将打乱后的颜色依次分配到各个格子
        int index = 0;
        for (GeZiGrid allGz : mListGeZiGrids_top) {
            if (allGz == null) {
                continue;
            }
            // Names are handed out by tile index. The tile's own name is captured so a tap
            // compares that tile's color, not the later contents of the list.
            final String colorName = colorNames.get(index++);
            View view = allGz.getView();

            FrameLayout  ll_grid_container= view.findViewById(R.id.ll_grid_container);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(COLOR_MAP.get(colorName));
            gradientDrawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), getRediusSize()));
            ll_grid_container.setBackground(gradientDrawable);


            final ImageView  iv_panduan = view.findViewById(R.id.iv_panduan);
            final LinearLayout  ll_grid_lost = view.findViewById(R.id.ll_grid_lost);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBoolGridCanClick ==false){
                        return;
                    }
                    onColorSelected(colorName, iv_panduan,ll_grid_lost);
                }
            });
        }
    }



    private void onColorSelected(String selectedColor, ImageView iv_panduan, LinearLayout ll_grid_lost) {
        // Locks input immediately, so a second tap during the one-second pause is ignored.
        mBoolGridCanClick = false;
        // 记录点击时间（毫秒）
        long cost = System.currentTimeMillis() - roundStartTime;
        iv_panduan.setVisibility(VISIBLE);
        if (selectedColor.equals(currentTargetColor)) {
            iv_panduan.setImageResource(R.mipmap.czys_play_img_right);
        } else {
            // 选择错误，罚时 1 秒
            cost = cost+1000;
            iv_panduan.setImageResource(R.mipmap.czys_play_img_wrong);
            ll_grid_lost.setVisibility(VISIBLE);
        }
        GridClickTimeList.add(cost);

        // After one second the marks are hidden and the next round starts. Taps stay locked in the
        // meantime.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_panduan.setVisibility(GONE);
                ll_grid_lost.setVisibility(GONE);
                startNextRound();      // 开始下一个轮次
            }
        }, 1000);

    }

    private void startNextRound() {
        // 检查是否完成全部轮次
        if (currentRound >= totalRounds) {
            // Reached on the call after the fifth tap's delay, when currentRound is 5 and the list
            // holds five times. Input stays locked and the completion sound plays.
            mBoolGridCanClick= false;
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.czys_tzcg);
            if (onXlListener != null) {
                XlResultBean xlResultBean = new XlResultBean();
                xlResultBean.setMtype(Config.GameMtype.czys);
                xlResultBean.setListTimeMx(GridClickTimeList);
                onXlListener.onXlSuccess(xlResultBean);
            }
            return;
        }
        mBoolGridCanClick= true;
        // 更新轮次计数
        currentRound++;

        // 更新进度显示
        tv_progress.setText(currentRound+"");
        tv_total.setText(totalRounds+"");

        // 随机设置目标颜色
        int randomIndex = new Random().nextInt(colorNames.size());
        currentTargetColor = colorNames.get(randomIndex);
        tvColorPrompt.setText(currentTargetColor);
        InitColor();
        // 更新颜色格子（打乱顺序以随机位置）

        // 记录开始时间
        roundStartTime = System.currentTimeMillis();

    }


    /**
     * Leaves currentRound and the time list alone. StartGk resets them when the button is pressed
     * again.
     */
    public void ReStartGk() {
        //重新显示开始按钮
            ll_gk_txt_js.setVisibility(View.VISIBLE);
            ll_gk_txt_gameing.setVisibility(View.GONE);
            fl_btn_start.setVisibility(View.VISIBLE);
            initGridCss();
    }

    /**
     * Stops the button animation and drops pending posts so a scheduled startNextRound cannot run
     * later. It also releases the SoundPoolUtil singleton.
     */
    public void release(){
        if (fl_btn_start!=null){
            fl_btn_start.animate().cancel();
            if (colorAnimator != null) {
                colorAnimator.cancel();
            }
            fl_btn_start.clearAnimation();
        }
        mHandler.removeCallbacksAndMessages(null);
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Converts a dp size to pixels with the shared screen-fit helper, which this class uses for
     * all of its sizes.
     */
    private int getSize(float sizeDp) {
        return ScreenUtils.getFitScreenSizeDp2Px(getContext(), sizeDp);
    }
}
