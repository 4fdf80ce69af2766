/*
 * Runs a 5×5 maze game on a grid of tiles, each showing one of four shapes. A hidden route is
 * generated from a random column in the top row down to the bottom row, and the route's tiles
 * cycle through the four shapes in a fixed shuffled order. `chushihua` builds the board and
 * `addGridView` lays it out and wires the tiles. `StartGk` reveals the shapes and the start and
 * end markers. The tile click handler then lets the player extend, reject or rewind a chain of
 * selected tiles until the end tile is reached, which is reported to the `IOnXlListener`. All
 * delayed UI work goes through `mHandler` on the main looper, and `mBooleanCanClick` blocks taps
 * while a step is still being handled.
 */
package com.lz.lib.mglx.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.mglx.R;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.LayoutParamsUtil;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Board state lives in the fields below and is rebuilt in place by `chushihua`, so one instance
 * can play several rounds.
 */
public class MglxView extends FitSizeFrameLayout {


    private ImageView iv_cankao_img1;
    private ImageView                 iv_cankao_img2;
    private ImageView                 iv_cankao_img3;
    private ImageView                 iv_cankao_img4;
    private LinearLayout                    ll_content;
    private FrameLayout                     ll_btn_content;
    private LinearLayout                    ll_content_shipei;
    private FitSizeTextView                 tv_btn_start;
    private FitSizeTextView                 tv_btn_restart;
    private FrameLayout                     ll_gz_list;
    private Handler                         mHandler;
    private IOnXlListener                   onXlListener;
    /**
     * Handle of the endless bounce on the start tile's arrow. It is non-null from `StartGk` or a
     * reset until the start tile is tapped, and `reStartGk` does nothing while it is held.
     */
    private YoYo.YoYoString iv_qidian_d;

    public void setOnXlListener(IOnXlListener xlListener)
    {
        onXlListener = xlListener;
    }

    /**
     * Gate for tile taps. A tap sets it false, and it goes back to true only when that tap's
     * outcome (accept, reject delay or rewind) has finished; after a win it stays false.
     */
    private boolean mBooleanCanClick;

    public MglxView(Context context) {
        this(context,null);
    }

    public MglxView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so every instance builds a full board as soon as it is
     * created.
     */
    public MglxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Routes taps on the start and restart buttons to `onPageViewClick`.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Timestamp taken when a round starts or is reset. The time spent reported on a win is
     * measured from it.
     */
    private long mLongStartGameTime;

    private void initView(Context context) {

        mLongStartGameTime = 0;

        mHandler = new Handler(Looper.getMainLooper());

        // Lets child views draw outside this layout's bounds.
        setClipChildren(false);
        View rootView = View.inflate(getContext(), R.layout.view_mglx, null);
        ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
        ll_btn_content = (FrameLayout) rootView.findViewById(R.id.ll_btn_content);
        ll_content_shipei = (LinearLayout) rootView.findViewById(R.id.ll_content_shipei);
        tv_btn_start = (FitSizeTextView) rootView.findViewById(R.id.tv_btn_start);
        // Both buttons begin hidden; `addGridView` shows the start button once a board exists.
        tv_btn_start.setVisibility(GONE);
        tv_btn_restart = (FitSizeTextView) rootView.findViewById(R.id.tv_btn_restart);
        tv_btn_restart.setVisibility(GONE);

        tv_btn_restart.setOnClickListener(mClickListener);
        tv_btn_start.setOnClickListener(mClickListener);

        iv_cankao_img1 = (ImageView) rootView.findViewById(R.id.iv_cankao_img1);
        iv_cankao_img2 = (ImageView) rootView.findViewById(R.id.iv_cankao_img2);
        iv_cankao_img3 = (ImageView) rootView.findViewById(R.id.iv_cankao_img3);
        iv_cankao_img4 = (ImageView) rootView.findViewById(R.id.iv_cankao_img4);

        ll_gz_list = (FrameLayout) rootView.findViewById(R.id.ll_gz_list);

        // The board is built before the inflated root is attached, using views looked up from
        // `rootView` directly.
        chushihua();


        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds a fresh board and then goes through `reStartGk`. If the start arrow handle is still
     * held, `reStartGk` returns at once and the new board stays in its pre-start state with the
     * start button showing. After a win (`isNeedreStart` true), it goes straight into `StartGk`.
     */
    public void startAgain() {

        chushihua();
        reStartGk();

    }

    private void onPageViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_start) {
            StartGk();
        }
        if (id == R.id.tv_btn_restart) {
            reStartGk();
        }
    }

    /**
     * Row count of the grid; `h_index` and route `X` values range over 0..gezi_h_count-1.
     */
    private int gezi_h_count = 5;

    /**
     * Column count of the grid; `l_index` and route `Y` values range over 0..gezi_l_count-1.
     */
    private int gezi_l_count = 5;

    /**
     * Every tile of the current board in row-major order: index i is row i / gezi_l_count, column
     * i % gezi_l_count.
     */
    private List<GeZiGrid> mListGeZiGrids = new ArrayList<>();
    /**
     * The player's current chain in tap order; `mLastSelectGeziGrid` is its tail, or null when it
     * is empty.
     */
    private List<GeZiGrid> mListSelectGeZiGrids = new ArrayList<>();
    private GeZiGrid mLastSelectGeziGrid;


    /**
     * Shuffled list of the four shape background images that tiles show before the round starts. A
     * tile's `xzimglist_index` points into this list.
     */
    private List<Integer> tx_img_list_bg = new ArrayList<>();

    /**
     * Shape images parallel to `tx_img_list_bg`: index i holds the shape that matches background
     * i. This lets `StartGk` swap a tile's picture by reusing the same index.
     */
    private List<Integer> tx_img_list = new ArrayList<>();



    /**
     * Set when the end tile is reached. It makes the next `reStartGk` restyle the restart button
     * and begin the round instead of only clearing the chain.
     */
    private boolean isNeedreStart = false;

    /**
     * Every tile view ever inflated, kept across rebuilds so later boards reuse them instead of
     * inflating again.
     */
    private List<View> null_view_list_recycle = new ArrayList<>();

    /**
     * Starts a round by replacing each tile's background image with the matching shape from
     * `tx_img_list` at the same index. It also starts the bounce on the start tile, shows the end
     * marker, swaps the start button for restart and enables taps.
     */
    private void StartGk() {
        mLongStartGameTime = System.currentTimeMillis();
        //展示参考图片
        for (int i = 0; i < tx_img_list.size(); i++) {
            // The reference strip shows the four shapes in route order, because route step k uses
            // shape index k % 4.
            if (i == 0) {
                iv_cankao_img1.setImageResource(tx_img_list.get(i));
            }
            if (i == 1) {
                iv_cankao_img2.setImageResource(tx_img_list.get(i));
            }
            if (i == 2) {
                iv_cankao_img3.setImageResource(tx_img_list.get(i));
            }
            if (i == 3) {
                iv_cankao_img4.setImageResource(tx_img_list.get(i));
            }
        }

        //展示格子
        tv_btn_start.setVisibility(GONE);
        tv_btn_restart.setVisibility(VISIBLE);
        for (GeZiGrid geZiGrid : mListGeZiGrids) {
            if (geZiGrid == null) {
                continue;
            }
            View view = geZiGrid.getView();
            geZiGrid.hideAllLine();
            //隐藏所有线
            FitSizeFrameLayout grid_container = (FitSizeFrameLayout) view.findViewById(R.id.ll_grid_container);
            grid_container.setBackgroundColor(Color.parseColor("#efefef"));
            ImageView iv_grid_xz = (ImageView) view.findViewById(R.id.iv_grid_xz);
            iv_grid_xz.setImageResource(tx_img_list.get(geZiGrid.getXzimglist_index()));
            // A `zb_status` of 1 marks the start tile and 2 marks the end tile, as assigned in
            // `addGridView`.
            if (geZiGrid.getZb_status() == 1) {
                ImageView iv_qidian = (ImageView) view.findViewById(R.id.iv_qidian);
                iv_qidian_d = YoYo.with(Techniques.Bounce).duration(1000).repeat(Animation.INFINITE).playOn(iv_qidian);
                iv_qidian.setVisibility(VISIBLE);
            }
            if (geZiGrid.getZb_status() == 2) {
                ImageView iv_zhongdian = (ImageView) view.findViewById(R.id.iv_zhongdian);
                iv_zhongdian.setImageResource(R.mipmap.play_mglx_ending);
                iv_zhongdian.setVisibility(VISIBLE);
            }
        }
        //画出答案路线
        for (hl_zbindex hl_zbindex : luxian) {
            // Looks up each route point's tile by row and column and sets the same shape image
            // again.
            for (GeZiGrid geZiGrid : mListGeZiGrids) {
                if (geZiGrid == null) {
                    continue;
                }
                if (geZiGrid.getH_index() == hl_zbindex.X && geZiGrid.getL_index() == hl_zbindex.Y) {
                    int i = luxian.indexOf(hl_zbindex);


                    View view = geZiGrid.getView();
                    ImageView iv_grid_xz = (ImageView) view.findViewById(R.id.iv_grid_xz);
                    iv_grid_xz.setImageResource(tx_img_list.get(geZiGrid.getXzimglist_index()));

                }
            }
        }

        //可点击
        ll_gz_list.setVisibility(VISIBLE);

        // Taps are accepted only from here on; before this the handler drops them.
        mBooleanCanClick = true;
    }

    /**
     * Clears the player's chain while keeping the same board and route. The restart button is
     * hidden during the work and shown again at the end.
     */
    private void reStartGk() {
        // No-op while the start arrow is still bouncing, which means the start tile has not been
        // tapped since the round began or was last reset.
        if(iv_qidian_d!=null){
            return;
        }
        mLongStartGameTime = System.currentTimeMillis();
        //展示格子
        mLastSelectGeziGrid = null;
        mListSelectGeZiGrids.clear();
        tv_btn_restart.setVisibility(GONE);
        // This branch is taken after a win. It sets the restart button's text to "重置" ("reset"),
        // gray on light gray, 115×50 dp, then runs `StartGk` and returns.
        if (isNeedreStart) {
            tv_btn_restart.setText("重置");
            tv_btn_restart.setTextColor(Color.parseColor("#5d5d5d"));
            tv_btn_restart.setBackgroundColor(Color.parseColor("#efefef"));
            tv_btn_restart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            LayoutParamsUtil.setFrameLayoutParams(tv_btn_restart, ScreenUtils.dp2px(getContext(),115), ScreenUtils.dp2px(getContext(), 50), null);
            StartGk();
            isNeedreStart = false;
            return;
        }
        for (GeZiGrid geZiGrid : mListGeZiGrids) {
            if (geZiGrid == null) {
                continue;
            }
            View view = geZiGrid.getView();
            geZiGrid.hideAllLine();
            //隐藏所有线
            FitSizeFrameLayout grid_container = (FitSizeFrameLayout) view.findViewById(R.id.ll_grid_container);
            grid_container.setBackgroundColor(Color.parseColor("#efefef"));
            // Deselects every tile so that a tap on it is no longer treated as a rewind.
            geZiGrid.setIsselected(0);

            // Re-arms the start tile's bounce and stores its handle, so further resets are ignored
            // until the start tile is tapped again.
            if (geZiGrid.getZb_status() == 1) {
                ImageView iv_qidian = (ImageView) view.findViewById(R.id.iv_qidian);
                iv_qidian_d = YoYo.with(Techniques.Bounce).duration(1000).repeat(Animation.INFINITE).playOn(iv_qidian);
                iv_qidian.setVisibility(VISIBLE);
            }
        }
        tv_btn_restart.setVisibility(VISIBLE);
        ll_gz_list.setVisibility(VISIBLE);
        isNeedreStart = false;
        mBooleanCanClick = true;
    }


    //随机当道路线
    protected List<hl_zbindex> luxian = new ArrayList<>();

    /**
     * Rebuilds the whole board. It clears the old lists and tile views, draws a new shape order
     * and gets 25 tile views by reusing recycled ones first. `addGridView` then lays them out and
     * generates a new route.
     */
    protected void chushihua() {
        int h_count = gezi_h_count;
        int l_count = gezi_l_count;

        // Must run first: the image lists are appended to below, so leftovers from an earlier
        // board would shift the indices.
        clearGzList();

        tx_img_list_bg.add(R.mipmap.mglx_sjx_bg);
        tx_img_list_bg.add(R.mipmap.mglx_yx_bg);
        tx_img_list_bg.add(R.mipmap.mglx_wjx_bg);
        tx_img_list_bg.add(R.mipmap.mglx_fx_bg);
        // The shuffle fixes this round's shape cycle order, for example [star, circle, square,
        // triangle].
        Collections.shuffle(tx_img_list_bg);


        // Each background maps to its own shape, which keeps `tx_img_list` index-aligned with
        // `tx_img_list_bg`.
        for (int i = 0; i < tx_img_list_bg.size(); i++) {
            if (tx_img_list_bg.get(i) == R.mipmap.mglx_sjx_bg) {
                tx_img_list.add(R.mipmap.mglx_sjx);
            }
            if (tx_img_list_bg.get(i) == R.mipmap.mglx_yx_bg) {
                tx_img_list.add(R.mipmap.mglx_yx);
            }
            if (tx_img_list_bg.get(i) == R.mipmap.mglx_wjx_bg) {
                tx_img_list.add(R.mipmap.mglx_wjx);
            }
            if (tx_img_list_bg.get(i) == R.mipmap.mglx_fx_bg) {
                tx_img_list.add(R.mipmap.mglx_fx);
            }

            if (i == 0) {
                iv_cankao_img1.setImageResource(tx_img_list.get(i));

            }
            if (i == 1) {
                iv_cankao_img2.setImageResource(tx_img_list.get(i));
            }
            if (i == 2) {
                iv_cankao_img3.setImageResource(tx_img_list.get(i));

            }
            if (i == 3) {
                iv_cankao_img4.setImageResource(tx_img_list.get(i));

            }
        }


        List<View> mListGeZiView = new ArrayList<>();

        // Reuse count is min(recycled, 25). The first build reuses 0 and inflates 25; each later
        // build reuses those same 25.
        int reuse_len = null_view_list_recycle.size() >=h_count*l_count?h_count*l_count:null_view_list_recycle.size();

        for (int i = 0; i < reuse_len; i++) {
            View gz_view = null_view_list_recycle.get(i);
            // A reused view may still be attached to a container, so it is detached before being
            // added to the grid again.
            ViewParent parent = gz_view.getParent();
            if(parent!=null){
                ((ViewGroup)parent).removeView(gz_view);
            }
            mListGeZiView.add(gz_view);
        }

        if(mListGeZiView.size()>=h_count*l_count){
            addGridView(mListGeZiView);
        }else{
            // Inflates only the shortfall and records each new view for reuse on the next build.
            int need_new_v = h_count*l_count - mListGeZiView.size();
            for (int i = 0; i < need_new_v; i++) {
                View view = View.inflate(getContext(), R.layout.view_mglx_gezi, null);
                ViewParent parent = view.getParent();
                if(parent!=null){
                    ((ViewGroup)parent).removeView(view);
                }
                mListGeZiView.add(view);
                null_view_list_recycle.add(view);
            }
            addGridView(mListGeZiView);
        }



    }

    /**
     * Sizes and places the square tile grid and creates a `GeZiGrid` for each view. It generates
     * the route, gives off-route tiles random shapes and route tiles the cyclic shapes, and wires
     * tap handling. It also shrinks the content when the button area does not fit.
     */
    private void addGridView(List<View> mListGeZiView){
        int h_count = gezi_h_count;
        int l_count = gezi_l_count;


        // On a tablet the board uses 70% of the screen width.
        int gezi_parent_view_w = ScreenUtils.getScreenWidth(getContext());
        if(ScreenUtils.isPad(getContext())){
            gezi_parent_view_w = (int) ((float) gezi_parent_view_w * 0.7f);
        }
        int gezi_parent_view_margin_w = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        int gezi_view_margin_w = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);

        // Tile side = (width − 2·outer margin − 5−1 gaps) / 5. For example, with width 1080,
        // margin 45 and gap 18: (1080 − 90 − 72) / 5 = 183 px.
        int gezi_view_width = (gezi_parent_view_w - (gezi_parent_view_margin_w * 2) - (gezi_view_margin_w * (l_count - 1))) / l_count;
        // Width of all tiles plus gaps: 183·5 + 18·4 = 987 in the example. The container is made
        // square by also using this as its height.
        int gz_container_width = gezi_view_width * l_count + gezi_view_margin_w*(l_count-1);


        // Centers the container within the margins: (1080 − 90 − 987) / 2 + 45 = 46 in the
        // example. Integer division drops half-pixels.
        int container_left = (gezi_parent_view_w - (gezi_parent_view_margin_w * 2) - gz_container_width)/2 +gezi_parent_view_margin_w ;

        FrameLayout.LayoutParams ll_gz_list_lp = (FrameLayout.LayoutParams) ll_gz_list.getLayoutParams();
        ll_gz_list_lp.width = gz_container_width;
        ll_gz_list_lp.leftMargin = container_left;
        ll_gz_list_lp.rightMargin = container_left;
        ll_gz_list_lp.height = gz_container_width;
        ll_gz_list.setLayoutParams(ll_gz_list_lp);

        // Step between tile origins, tile plus one gap (201 px in the example). A tile's margins
        // are col·step and row·step.
        int gezi_height = gezi_view_margin_w+gezi_view_width;

        for (int i = 0; i < mListGeZiView.size(); i++) {
            int i_h = i / l_count;
            int i_w = i % l_count;
            View view = mListGeZiView.get(i);
            // Adding the view first gives it the container's `FrameLayout` layout params, which
            // makes the cast on the next lines valid.
            ll_gz_list.addView(view);


            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = gezi_view_width;
            layoutParams.height = gezi_view_width;
            layoutParams.leftMargin = i_w*gezi_height;
            layoutParams.topMargin = i_h*gezi_height;

            view.setLayoutParams(layoutParams);

            GeZiGrid geZiGrid = new GeZiGrid();

            geZiGrid.setH_index(i_h);
            geZiGrid.setL_index(i_w);
            geZiGrid.setIsfilled(0);
            geZiGrid.setIsselected(0);
            geZiGrid.setZb_status(0);
            geZiGrid.setView(view);
            geZiGrid.hideAllLine();
            mListGeZiGrids.add(geZiGrid);
        }

        // Fills `luxian` with the route. The route must exist before the tap handlers below and
        // the route-shape loop run.
        getChuTi(h_count, gezi_l_count);


        for (GeZiGrid geZiGrid : mListGeZiGrids) {
            if(geZiGrid==null)continue;
            View view = geZiGrid.getView();
            ImageView iv_grid_xz = (ImageView) view.findViewById(R.id.iv_grid_xz);
            final FitSizeFrameLayout temp_ll_grid_container = (FitSizeFrameLayout) view.findViewById(R.id.ll_grid_container);

            iv_grid_xz.setVisibility(VISIBLE);
            // Off-route tiles get a random shape index, so any of them may look like a valid next
            // step.
            int random_x = RandomUtils.getRandom(0, tx_img_list_bg.size() - 1);
            geZiGrid.setXzimglist_index(random_x);
            iv_grid_xz.setImageResource(tx_img_list_bg.get(random_x));
            ((ImageView)view.findViewById(R.id.iv_qidian)).setVisibility(GONE);
            ((ImageView)view.findViewById(R.id.iv_zhongdian)).setVisibility(GONE);
            final GeZiGrid temp_xuanze = geZiGrid;
            // Tap handler for each tile. The first pick must be the start tile. Each later pick
            // must be left, right or directly below the tail and carry the shape after the tail's
            // in the cycle. Tapping an already selected tile rewinds the chain back to before it.
            view.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (!mBooleanCanClick) {
                        return;
                    }
                    // Blocks further taps until this one is resolved, either below or in a delayed
                    // runnable.
                    mBooleanCanClick = false;
                    //放弃点击

                    final Runnable gzzhengpaiRunable = new Runnable() {
                        @Override
                        public void run() {

                            // Runs 300 ms after an invalid tap. It clears the tile's highlight and
                            // lines and, if the tail is adjacent, hides the tail border drawn
                            // toward it. It then plays the error sound and pops the tile before
                            // re-enabling taps.
                            temp_ll_grid_container.setBackgroundColor(Color.parseColor("#efefef"));
                            temp_xuanze.hideAllLine();
                            if (mLastSelectGeziGrid != null) {
                                boolean need_restore_border = false;
                                if (mLastSelectGeziGrid.getH_index() == temp_xuanze.getH_index()) {
                                    if (mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index() - 1 || mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index() + 1) {
                                        need_restore_border = true;
                                    }
                                }
                                if (mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index()) {
                                    if (mLastSelectGeziGrid.getH_index() == temp_xuanze.getH_index() - 1) {
                                        need_restore_border = true;
                                    }
                                }


                                //还原边框
                                if (need_restore_border) {
                                    if (mLastSelectGeziGrid.getH_index() == temp_xuanze.getH_index()) { //同一行
                                        if (mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index() - 1) { // 上一个在当前格子左边
                                            //隐藏上一个格子右边边框
                                            mLastSelectGeziGrid.setRightLineVisiable(false);
                                        } else { //在当前格子的右边
                                            //隐藏上一个格子左边边框
                                            mLastSelectGeziGrid.setLeftLineVisiable(false);
                                        }
                                    } else { // 同一列  //不是同一行 就是同一列吧
                                        //隐藏上一个格子下边边框
                                        mLastSelectGeziGrid.setBottomLineVisiable(false);
                                    }

                                }
                            }
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.mglx_fillerror);
                            YoYo.with(Techniques.ZoomIn).duration(100).playOn(temp_ll_grid_container);
                            mBooleanCanClick = true;
                        }
                    };
                    //点中心点隐藏箭头
                    if(temp_xuanze.getZb_status()==1){
                            // Tapping the start tile stops its bounce for good, even if the tap is
                            // later rejected. This also releases the `reStartGk` guard.
                            if(iv_qidian_d!=null) {
                                iv_qidian_d.stop();
                                iv_qidian_d = null;
                            }
                    }
                    //回车
                    if (temp_xuanze.getIsselected() == 1) {
                        // Rewind on a selected tile; `huiche_luxian` turns taps back on when it is
                        // done.
                        huiche_luxian(temp_xuanze);
                        return;
                    }
                    //选择高亮
                    temp_ll_grid_container.setBackgroundColor(Color.parseColor("#a2daec"));
                    // Adjacency allows only a tail to the left, to the right or directly above the
                    // tapped tile, so the chain can never move upward. A matching pair gets its
                    // facing borders shown as a joint.
                    if (mLastSelectGeziGrid != null) {
                        boolean need_drawline = false;
                        if (mLastSelectGeziGrid.getH_index() == temp_xuanze.getH_index()) {
                            if (mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index() - 1 || mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index() + 1) {
                                need_drawline = true;
                            }
                        }
                        if (mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index()) {
                            if (mLastSelectGeziGrid.getH_index() == temp_xuanze.getH_index() - 1) {
                                need_drawline = true;
                            }
                        }
                        if (need_drawline) {
                            if (mLastSelectGeziGrid.getH_index() == temp_xuanze.getH_index()) { //同一行
                                if (mLastSelectGeziGrid.getL_index() == temp_xuanze.getL_index() - 1) { // 上一个在当前格子左边
                                    //显示上一个格子右边边框
                                    mLastSelectGeziGrid.setRightLineVisiable(true);
                                    //显示当前格子左边边框
                                    temp_xuanze.setLeftLineVisiable(true);
                                } else { //在当前格子的右边
                                    //显示上一个格子左边边框
                                    mLastSelectGeziGrid.setLeftLineVisiable(true);
                                    //显示当前格子右边边框
                                    temp_xuanze.setRightLineVisiable(true);
                                }
                            } else { // 同一列
                                //显示上一个格子下边边框
                                mLastSelectGeziGrid.setBottomLineVisiable(true);
                                //显示当前格子上边边框
                                temp_xuanze.setTopLineVisiable(true);
                            }
                        } else {
                            mHandler.postDelayed(gzzhengpaiRunable, 300);
                            return;
                        }
                    }else{
                        // With an empty chain, only the start tile (`zb_status` 1) may be picked.
                        if(temp_xuanze.getZb_status()!=1){
                            mHandler.postDelayed(gzzhengpaiRunable, 300);
                            return;
                        }
                    }
                    //只能选顺序中的下一个图形
                    if(mLastSelectGeziGrid!=null){
                        // The expected next shape wraps around after 3: a tail of 1 expects 2, and
                        // a tail of 3 expects 0. This matches the cycle assigned to route tiles.
                        int bgIndex_ = mLastSelectGeziGrid.getXzimglist_index();
                        int curclickIdnex = temp_xuanze.getXzimglist_index();
                        int nextbgIndex_ = 0;

                        if(bgIndex_<3){
                            nextbgIndex_ = bgIndex_+1;
                        }
                        if(curclickIdnex!=nextbgIndex_){
                            mHandler.postDelayed(gzzhengpaiRunable, 300);
                            // On a wrong shape it also checks whether any neighbor of the tail
                            // could be taken, and shows a toast if none can.
                            checkLuxianWJ(mLastSelectGeziGrid.getH_index(),mLastSelectGeziGrid.getL_index(),nextbgIndex_);
                            return;
                        }
                    }
                    // Accepted: the tile becomes the new tail and is marked so that a later tap on
                    // it triggers a rewind.
                    mLastSelectGeziGrid = temp_xuanze;
                    temp_xuanze.setIsselected(1);
                    mListSelectGeZiGrids.add(temp_xuanze);

                    //到达终点 -流光溢彩
                    if (temp_xuanze.getZb_status() == 2) {
                        // Win: plays the pass sound, arms `isNeedreStart`, runs the highlight
                        // sweep and hides restart. Taps stay disabled because `mBooleanCanClick`
                        // is not restored on this path.
                        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.mglx_passlevel);
                        isNeedreStart = true;
                        luxian_liuguang();
                        tv_btn_restart.setVisibility(GONE);
                        if(onXlListener!=null){
                            XlResultBean resultBean = new XlResultBean();
                            // Elapsed milliseconds since the round start, floored at 0 in case the
                            // clock went backward.
                            long l = System.currentTimeMillis() - mLongStartGameTime;
                            resultBean.setSpendTime(Math.max(0,l));
                            resultBean.setMtype("mglx");
                            onXlListener.onXlSuccess(resultBean);
                        }
                        return;
                    }
                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.mglx_selgrid);

                    mBooleanCanClick = true;
                }
            });
        }

        // Gives route tiles the shape indices 0, 1, 2, 3, 0, … in route order, which overwrites
        // their random shapes.
        int random_xl = 0;
        for (hl_zbindex hl_zbindex : luxian) {
            for (GeZiGrid geZiGrid : mListGeZiGrids) {
                if (geZiGrid == null) {
                    continue;
                }
                if (geZiGrid.getH_index() == hl_zbindex.X && geZiGrid.getL_index() == hl_zbindex.Y) {
                    // `hl_zbindex` has no `equals` override, so `indexOf` finds this exact object,
                    // which is its route position.
                    int i = luxian.indexOf(hl_zbindex);

                    View view = geZiGrid.getView();
                    ImageView iv_grid_xz = (ImageView) view.findViewById(R.id.iv_grid_xz);
                    geZiGrid.setXzimglist_index(random_xl);
                    iv_grid_xz.setImageResource(tx_img_list_bg.get(random_xl));
                    random_xl++;
                    if (random_xl >= tx_img_list.size()) {
                        random_xl = 0;
                    }
                    // Route point 0 becomes the start tile with an arrow marker, hidden until
                    // `StartGk`.
                    if (i == 0) {
                        ImageView iv_qidian = (ImageView) view.findViewById(R.id.iv_qidian);
                        iv_qidian.setVisibility(INVISIBLE);
                        iv_qidian.setImageResource(R.mipmap.mglx_jt_bd);
                        //开始点
                        geZiGrid.setZb_status(1);

                    }
                    // The last route point, always in the bottom row, becomes the end tile.
                    if (i == luxian.size() - 1) {
                        ImageView iv_zhongdian = (ImageView) view.findViewById(R.id.iv_zhongdian);
                        iv_zhongdian.setVisibility(INVISIBLE);
                        //结束点
                        geZiGrid.setZb_status(2);
                    }

                }
            }
        }

        tv_btn_start.setVisibility(VISIBLE);

        // Runs after layout so the real sizes are known. If the button area's bottom lies below
        // the content height, the content is scaled down from its top-center. For example, a
        // height of 1600 and a bottom of 2000 give a scale of 0.8.
        ll_btn_content.post(new Runnable() {
            @Override
            public void run() {
                int ll_content_h = ll_content.getHeight();
                Log.e("fake","ll_content_h:"+ll_content_h);
                int ll_btn_content_b = ll_btn_content.getBottom();
                Log.e("fake","ll_btn_content_b:"+ll_btn_content_b +"    top: "+ll_btn_content.getTop()+"    height: "+ll_btn_content.getHeight());
                if (ll_btn_content_b <= ll_content_h) {
                    return;
                }
                float scaleXy = ll_content_h *1.0f / ll_btn_content_b;
                LayoutParamsUtil.setLinearLayoutParams(ll_content_shipei, LayoutParams.MATCH_PARENT, ll_btn_content_b, null);
                ll_content_shipei.setPivotY(0);
                ll_content_shipei.setPivotX(ll_content_shipei.getWidth() / 2);
                ll_content_shipei.setScaleX(scaleXy);
                ll_content_shipei.setScaleY(scaleXy);
            }
        });
    }

    /**
     * Builds the route by a random walk from (row 0, random column) until a bottom-row point has
     * been added. Steps are down, right or left and never revisit a point.
     */
    protected void getChuTi(int h_count, int l_count) {
                     //起点
                     int random_num = RandomUtils.getRandom(0, l_count - 1);
                     hl_zbindex hl_zbindex = new hl_zbindex();
                     hl_zbindex.X = 0;
                     hl_zbindex.Y = random_num;
                     luxian.add(hl_zbindex);
                     int next_h = hl_zbindex.X;
                     int next_w = hl_zbindex.Y;
                     //直到路线走到最后一行
                     while (next_h < h_count - 1) {
                                 // Candidates are only down, left or right of the current point;
                                 // an out-of-range left or right is left out.
                                 hl_zbindex = getNextZuoBiao(next_h, next_w);


                                 if (hl_zbindex == null) {
                                             break;
                                         }
                                 // A revisit is rejected and a new candidate is drawn from the
                                 // same point.
                                 boolean isExists = false;
                                 for (hl_zbindex hz : luxian)
                                         {
                                                 if (hz.X == hl_zbindex.X && hz.Y == hl_zbindex.Y)
                                                         {
                                                                 isExists = true;
                                                                 break;
                                                             }
                                             }

                                 if (isExists) //已经存在
                                         {
                                                 continue;
                                             }

                                 //检查  最近三个点当中与当前坐标同行或同列的次数
                                 int same_ponit_num = 0;
                                 // Once the route has more than 3 points, the candidate is
                                 // compared with the last three: each shared row and each shared
                                 // column counts 1. For example, after (2,1), (2,2), (2,3), the
                                 // candidate (2,4) scores 3 and is redrawn, while (3,3) scores 1
                                 // and is kept.
                                 if (luxian.size() > 3) {
                                             for (int j = 0; j < 3; j++) {
                                                             if (luxian.get(luxian.size() - (j + 1)).X == hl_zbindex.X)
                                                                     {
                                                                             same_ponit_num++;
                                                                         }
                                                             if (luxian.get(luxian.size() - (j + 1)).Y == hl_zbindex.Y)
                                                                     {
                                                                             same_ponit_num++;
                                                                         }
                                                         }
                                         }
                                 if (same_ponit_num >= 3) {//有可能会出现封闭路线  无法进行下一步
                                             continue;
                                         }
                                 luxian.add(hl_zbindex);
                                 next_h = hl_zbindex.X;
                                 next_w = hl_zbindex.Y;
                             }
             }

    /**
     * Rewinds the chain to just before the tapped tile. That tile and every later one are
     * deselected, have their highlight cleared and are removed from the chain, and any border
     * joint to their predecessor is hidden.
     */
    private void huiche_luxian(final GeZiGrid temp_xuanze) {
        // The tapped tile is always in the chain here, because only selected tiles reach this
        // method.
        int indexOf = mListSelectGeZiGrids.indexOf(temp_xuanze);
        if(indexOf>0){
            mLastSelectGeziGrid = mListSelectGeZiGrids.get(indexOf - 1);
        }else{
            mLastSelectGeziGrid = null;
        }
        // Delays are staggered in reverse, so the last tile clears first. With 5 selected tiles
        // and a tap on index 2, the delays are 100 ms for index 2, 0 for 3 and −100 (run at once)
        // for 4.
        int i1 = mListSelectGeZiGrids.size() - indexOf -1;
        for (int i = indexOf; i < mListSelectGeZiGrids.size(); i++) {
            i1--;
            //用 最后一个往前数
            final GeZiGrid geZiGrid = mListSelectGeZiGrids.get(i);
            int last_grid_index = i-1;
            // The predecessor is captured now, before any runnable removes entries from the list.
            final GeZiGrid lastGeZiGrid = last_grid_index < 0 ? null : mListSelectGeZiGrids.get(last_grid_index);
            // 设置延迟执行
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each removal is by object, so later runnables are not affected by list
                    // indices shifting.
                    geZiGrid.setIsselected(0);

                    FitSizeFrameLayout grid_container = (FitSizeFrameLayout) geZiGrid.getView().findViewById(R.id.ll_grid_container);
                    grid_container.setBackgroundColor(Color.parseColor("#efefef"));

                    mListSelectGeZiGrids.remove(geZiGrid);

                    geZiGrid.hideAllLine();
                    //上一个格子边框隐藏 =  还原
                    if (lastGeZiGrid != null) {
                        boolean need_restore_border = false;
                        if (lastGeZiGrid.getH_index() == geZiGrid.getH_index()) {
                            if (lastGeZiGrid.getL_index() == geZiGrid.getL_index() - 1 || lastGeZiGrid.getL_index() == geZiGrid.getL_index() + 1) {
                                need_restore_border = true;
                            }
                        }
                        if (lastGeZiGrid.getL_index() == geZiGrid.getL_index()) {
                            if (lastGeZiGrid.getH_index() == geZiGrid.getH_index() - 1) {
                                need_restore_border = true;
                            }
                        }

                        if (need_restore_border) {
                            if (lastGeZiGrid.getH_index() == geZiGrid.getH_index()) { //同一行
                                if (lastGeZiGrid.getL_index() == geZiGrid.getL_index() - 1) { // 上一个在当前格子左边
                                    //隐藏上一个格子右边边框
                                    lastGeZiGrid.setRightLineVisiable(false);
                                } else { //在当前格子的右边
                                    //隐藏上一个格子左边边框
                                    lastGeZiGrid.setLeftLineVisiable(false);
                                }
                            } else { // 同一列  //不是同一行 就是同一列吧
                                //隐藏上一个格子下边边框
                                lastGeZiGrid.setBottomLineVisiable(false);
                            }


                        }
                    }
                    // Taps are re-enabled only when the tapped tile itself is cleared, and that
                    // tile has the longest delay.
                    if (geZiGrid.getH_index() == temp_xuanze.getH_index() && geZiGrid.getL_index() == temp_xuanze.getL_index()) {
                        mBooleanCanClick = true;
                    }

                }
            }, i1 * 100); // 每动画已经执行的时间后执行
        }

    }


    /**
     * Counts the left, right and lower neighbors of the given tile whose shape index equals the
     * expected one. When there are none, it shows a toast saying no route is left and the player
     * can undo selected tiles. A neighbor's selection state is not checked.
     */
    private void checkLuxianWJ(int h_index_,int l_index_,int curselectedIndex) {
        int  hasHL = 0;
        int l_index_zuo = l_index_ - 1;
        int l_index_you = l_index_ + 1;
        int h_index_xia = h_index_ + 1;
        for (GeZiGrid geZiGrid : mListGeZiGrids) {
            if(geZiGrid.getH_index()==h_index_&&geZiGrid.getL_index()==l_index_zuo){
                if(curselectedIndex == geZiGrid.getXzimglist_index()){
                    hasHL++;
                }
            }
            if(geZiGrid.getH_index()==h_index_&&geZiGrid.getL_index()==l_index_you){
                if(curselectedIndex == geZiGrid.getXzimglist_index()){
                    hasHL++;
                }
            }
            if(geZiGrid.getH_index()==h_index_xia&&geZiGrid.getL_index()==l_index_){
                if(curselectedIndex == geZiGrid.getXzimglist_index()){
                    hasHL++;
                }
            }

        }
        if(hasHL==0){
            ToastUtils.showShortToast(("没有可选路线了，可撤回选中哦"));
        }
    }

    /**
     * Returns one random candidate step from (h, l), or null when no next row exists.
     */
    protected hl_zbindex getNextZuoBiao(int h, int l) {
        List<hl_zbindex> hl_zbindex_list = new ArrayList<>();
        // From here `h` means the next row, so the right and left candidates use `h − 1` to stay
        // on the current row.
        h = h + 1;
        if (h < gezi_h_count) {
            hl_zbindex hl_zb_1 = new hl_zbindex();
            hl_zb_1.X = h;
            hl_zb_1.Y = l;
            hl_zbindex_list.add(hl_zb_1);
            l = l + 1;
            if (l < gezi_l_count) {
                hl_zbindex hl_zb_2 = new hl_zbindex();
                hl_zb_2.X = h - 1;
                hl_zb_2.Y = l;
                hl_zbindex_list.add(hl_zb_2);
            }
            // Moves back from l+1 to l−1 for the left neighbor.
            l = l - 2;
            if (l >= 0) {
                hl_zbindex hl_zb_2 = new hl_zbindex();
                hl_zb_2.X = h - 1;
                hl_zb_2.Y = l;
                hl_zbindex_list.add(hl_zb_2);
            }
        }

        if (hl_zbindex_list.size() > 0) {
            int random = RandomUtils.getRandom(0, hl_zbindex_list.size() - 1);
            hl_zbindex hl_zbindex = hl_zbindex_list.get(random);
            return hl_zbindex;
        }
        return null;
    }



    //流光溢彩
    private void luxian_liuguang() {

        // Victory sweep: chain tile j turns bright at (j+3)·100 ms and fades to a lighter color
        // 400 ms later. The end tile then flashes its marker between two images five times at 200
        // ms intervals.
        int delaytime = 2;
        for (final GeZiGrid grid : mListSelectGeZiGrids) {
            delaytime++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final View view = grid.getView();
                    final FitSizeFrameLayout grid_container = (FitSizeFrameLayout) view.findViewById(R.id.ll_grid_container);
                    grid_container.setBackgroundColor(Color.parseColor("#a2daec"));
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            grid_container.setBackgroundColor(Color.parseColor("#d3e9f0"));
                            //光点
                            if (mListSelectGeZiGrids.indexOf(grid) == (mListSelectGeZiGrids.size() - 1)) {
                                final ImageView iv_zhongdian = (ImageView) view.findViewById(R.id.iv_zhongdian);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv_zhongdian.setImageResource(R.mipmap.play_mglx_ending1);
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                iv_zhongdian.setImageResource(R.mipmap.play_mglx_ending);
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        iv_zhongdian.setImageResource(R.mipmap.play_mglx_ending1);
                                                        mHandler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                iv_zhongdian.setImageResource(R.mipmap.play_mglx_ending);
                                                                mHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        iv_zhongdian.setImageResource(R.mipmap.play_mglx_ending1);
                                                                    }
                                                                }, 200);
                                                            }
                                                        }, 200);
                                                    }
                                                }, 200);
                                            }
                                        }, 200);
                                    }
                                }, 200);
                            }
                        }
                    }, 400);
                }
            }, delaytime * 100); // 每动画已经执行的时间后执行
        }
    }

    /**
     * Resets all per-board state. It detaches tile views from the grid without discarding them,
     * since `null_view_list_recycle` still holds them.
     */
    private void clearGzList() {
        mListGeZiGrids.clear();
        mListSelectGeZiGrids.clear();
        tx_img_list.clear();
        tx_img_list_bg.clear();
        ll_gz_list.removeAllViews();
        luxian.clear();
    }

    /**
     * Drops every pending delayed task, such as rejects, rewinds and the victory sweep, so none of
     * them runs against this view afterward.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One route point: `X` is the row and `Y` is the column.
     */
    public class hl_zbindex {
        private int X;
        private int Y;

        public int getX() {
            return X;
        }

        public void setX(int x) {
            X = x;
        }

        public int getY() {
            return Y;
        }

        public void setY(int y) {
            Y = y;
        }
    }

    /**
     * Per-tile state tied to one cell view. It holds the grid position, start/end role, selection
     * flag, shape index and the four border strips used to draw joints between consecutive chain
     * tiles.
     */
    public class GeZiGrid {

        private int h_index;
        private int l_index;

        private View view;

        /**
         * Border strips found in the cell layout. Visibility is toggled only when a strip was
         * found.
         */
        private View viewLeft;
        private View viewTop;
        private View viewRight;
        private View viewBottom;
        /**
         * 0 marks an ordinary tile, 1 the start tile and 2 the end tile.
         */
        private int zb_status;

        public View getView() {
            return view;
        }

        /**
         * Must be called before any border method, because it caches the four strips from the
         * given cell view.
         */
        public void setView(View view) {
            this.view = view;
            viewLeft = view.findViewById(R.id.view_left_line);
            viewTop = view.findViewById(R.id.view_top_line);
            viewRight = view.findViewById(R.id.view_right_line);
            viewBottom = view.findViewById(R.id.view_bottom_line);
        }

        /**
         * Does nothing unless all four strips were found.
         */
        public void hideAllLine() {
            if (viewLeft == null || viewTop == null || viewRight == null || viewBottom == null) {
                return;
            }
            viewLeft.setVisibility(INVISIBLE);
            viewTop.setVisibility(INVISIBLE);
            viewRight.setVisibility(INVISIBLE);
            viewBottom.setVisibility(INVISIBLE);
        }

        private void setLeftLineVisiable(boolean visiable) {
            if (viewLeft == null) {
                return;
            }
            viewLeft.setVisibility(visiable ? VISIBLE : INVISIBLE);
        }

        private void setTopLineVisiable(boolean visiable) {
            if (viewTop == null) {
                return;
            }
            viewTop.setVisibility(visiable ? VISIBLE : INVISIBLE);
        }

        private void setRightLineVisiable(boolean visiable) {
            if (viewRight == null) {
                return;
            }
            viewRight.setVisibility(visiable ? VISIBLE : INVISIBLE);
        }

        private void setBottomLineVisiable(boolean visiable) {
            if (viewBottom == null) {
                return;
            }
            viewBottom.setVisibility(visiable ? VISIBLE : INVISIBLE);
        }

        private int isfilled;
        /**
         * 1 while the tile is in the player's chain, 0 otherwise.
         */
        private int isselected;


        /**
         * Index into both `tx_img_list_bg` and `tx_img_list` selecting this tile's shape, from 0
         * to 3.
         */
        private int xzimglist_index;

        public int getIsfilled() {
            return isfilled;
        }

        public void setIsfilled(int isfilled) {
            this.isfilled = isfilled;
        }

        public int getIsselected() {
            return isselected;
        }

        public void setIsselected(int isselected) {
            this.isselected = isselected;
        }

        public int getH_index() {
            return h_index;
        }

        public void setH_index(int h_index) {
            this.h_index = h_index;
        }

        public int getL_index() {
            return l_index;
        }

        public void setL_index(int l_index) {
            this.l_index = l_index;
        }

        public int getZb_status() {
            return zb_status;
        }

        public void setZb_status(int zb_status) {
            this.zb_status = zb_status;
        }

        public int getXzimglist_index() {
            return xzimglist_index;
        }

        public void setXzimglist_index(int xzimglist_index) {
            this.xzimglist_index = xzimglist_index;
        }
    }

}
