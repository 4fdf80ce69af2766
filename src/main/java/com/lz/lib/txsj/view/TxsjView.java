/*
 * Runs an 8×8 memory game inside a custom layout: a start page, then a board where each round
 * shows one new tile alongside every tile already tapped. On start, a shuffled list of 64 image
 * resources is built. resetQiPanData hides all tiles and, after 200 ms on a main-thread Handler,
 * pops a random untapped tile with the next image from that list and re-shows the tapped ones.
 * Tapping the new tile adds it to the tapped list and starts the next round, or reports success
 * once all 64 are tapped. Tapping any earlier tile reports failure. The mBooleanGameCanClick flag
 * gates every tap handler, and results go to an IOnXlListener.
 */
package com.lz.lib.txsj.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.txsj.R;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TxsjView extends FitSizeFrameLayout {
    private FrameLayout mFrameStartBtn;
    private LinearLayout mLinearStartPage;
    private int mIntScreenW;
    private int mIntGridSize;
    private LinearLayout mLinearGamePage;
    /**
     * Shared gate for every tap handler: a handler returns at once while it is false. It stays
     * false after success or failure until showStartPage or startAgain sets it back to true.
     */
    private boolean mBooleanGameCanClick;

    private List<FrameLayout> mListFrameAllGrids; //所有格子
    /**
     * Holds tiles in the order they were tapped. Its size is the current round number and the
     * index of the next image in mListAllGridsData.
     */
    private List<FrameLayout> mListTextHasClickGrids; //点击到的格子

    //回调监听
    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public TxsjView(Context context) {
        this(context, null);
    }

    public TxsjView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxsjView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Lets child views draw outside this layout's bounds, so a tile's pop-in animation is not
        // cut off at the edges.
        setClipChildren(false);
        View view = View.inflate(context, R.layout.view_txsj, null);
        mBooleanGameCanClick = false;
        mIntScreenW = ScreenUtils.getScreenWidth(context);

        mLinearStartPage = view.findViewById(R.id.ll_start_page);
        mFrameStartBtn = view.findViewById(R.id.fl_startpage_btn);
        mFrameStartBtn.setOnClickListener(mCustClickListener);
        mLinearGamePage = view.findViewById(R.id.ll_game_page);

        // Integer sizing from screen width W. For W=1080: gap p5=8, outer margin mp5=28, surplus
        // 1052, tile size (1052-56)/8=124, leftover lRight=1080-992-56=32, so lLeft=16 centres the
        // row.
        int p5 = mIntScreenW * 3 / 375; //格子间隙
        int mp5 = mIntScreenW * 2 * 5 / 375;
        int mSurplusW = mIntScreenW - mp5;
        mIntGridSize = (mSurplusW - 7 * p5) / 8;
        int lRight = mIntScreenW - mIntGridSize * 8 - 7 * p5;
        int lLeft = lRight / 2; //左内边距

        FrameLayout frameQi = view.findViewById(R.id.fl_qipan);
        LinearLayout.LayoutParams qiLayoutParams = (LinearLayout.LayoutParams) frameQi.getLayoutParams();
        // Board height is eight tiles plus seven gaps, for example 124*8+56=1048 px, with no gap
        // above the first row.
        qiLayoutParams.height = mIntGridSize * 8 + 7 * p5;
        frameQi.setLayoutParams(qiLayoutParams);

        mListFrameAllGrids = new ArrayList<>();
        mListTextHasClickGrids = new ArrayList<>();

        // Tile i sits at row i/8 and column i%8, so list order is row by row. Each tile wraps one
        // ImageView found later by its fixed id.
        for (int i = 0; i < 8 * 8; i++) {
            FrameLayout fl=new FrameLayout(context);
            ImageView ivBg=new ImageView(context);
            ivBg.setId(R.id.txsj_iv_grid_id);
            fl.addView(ivBg);
            mListFrameAllGrids.add(fl);

            int iRow=i / 8;
            int iColumn=i % 8;

            //添加
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Tiles are placed by absolute margins within the board, each step being one tile plus
            // one gap.
            params.leftMargin = lLeft + iColumn * (mIntGridSize + p5);
            params.topMargin = iRow * (mIntGridSize + p5);
            frameQi.addView(fl, params);

            //自身
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivBg.getLayoutParams();
            lp.width = mIntGridSize;
            lp.height = mIntGridSize;
            lp.gravity = Gravity.CENTER;
            ivBg.setLayoutParams(lp);
        }

        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every new view opens on the start page with taps enabled.
        showStartPage();
    }

    /**
     * 显示开始界面
     */
    public void showStartPage() {
        mLinearStartPage.setVisibility(VISIBLE);
        mLinearGamePage.setVisibility(GONE);
        mBooleanGameCanClick=true;
    }

    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * 页面交互
     */
    private void onPageViewClick(View view) {
        if (view.getId() == R.id.fl_startpage_btn) {
            if(!mBooleanGameCanClick){
                return;
            }
            // Closes the gate while the board is set up so a repeated tap cannot start a second
            // game. A fresh image order is drawn on every start, and it must exist before
            // resetQiPanData queues the first round.
            mBooleanGameCanClick=false;
            mListAllGridsData=getAllGrisDataList();
            resetQiPanData();
            mLinearGamePage.setVisibility(VISIBLE);
            mLinearStartPage.setVisibility(GONE);
            mBooleanGameCanClick=true;
        }
    }

    /**
     * 重新玩
     */
    public void startAgain(){
        // Clears progress so the next start begins at round 0. Images are regenerated only when
        // the start button is tapped.
        mListTextHasClickGrids.clear();
        mLinearGamePage.setVisibility(GONE);
        mLinearStartPage.setVisibility(VISIBLE);
        mBooleanGameCanClick=true;
    }

    /**
     * 重置棋盘数据
     */
    private void resetQiPanData(){
        // Runs once per round: on game start and after each correct tap. Each call sends a "start"
        // action to the listener.
        if(mListFrameAllGrids!=null&&mListTextHasClickGrids!=null){
            if(onXlListener!=null){
                ActionBean bean = new ActionBean();
                bean.setAction("start");
                onXlListener.onXlDoAction(bean);
            }
            // Hides every tile and drops its listener, so only the tiles re-shown by the delayed
            // round below can respond.
            for (FrameLayout fl : mListFrameAllGrids) {
                fl.setClickable(false);
                fl.setOnClickListener(null);
                fl.setBackground(null);
                fl.setVisibility(INVISIBLE);
            }
            // Cancels any round still queued, so at most one pending round exists at a time.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //随机pop出一个
                    List<FrameLayout> frameNoHasClickGrids=new ArrayList<>();
                    for (FrameLayout mListFrameAllGrid : mListFrameAllGrids) {
                        if(!mListTextHasClickGrids.contains(mListFrameAllGrid)){
                            frameNoHasClickGrids.add(mListFrameAllGrid);
                        }
                    }
                    if(frameNoHasClickGrids.size()<=0){
                        return;
                    }

                    // Picks a uniform random candidate. Math.random() is below 1, so the index
                    // stays within 0..size-1.
                    final FrameLayout frameLayoutNextShow = frameNoHasClickGrids.get((int) (Math.random() * frameNoHasClickGrids.size()));
                    // Round k uses image k. k stays below 64 here because at least one tile is
                    // untapped.
                    int index=mListTextHasClickGrids.size();
                    int aRes=mListAllGridsData.get(index).getIvRes();
                    ImageView imageView = frameLayoutNextShow.findViewById(R.id.txsj_iv_grid_id);
                    imageView.setImageResource(aRes); //设置图片
                    frameLayoutNextShow.setVisibility(VISIBLE);
                    frameLayoutNextShow.setBackgroundResource(R.drawable.txsj_selector_pop_bottom_bg);
                    Animation animation= AnimationUtils.loadAnimation(getContext(),R.anim.txsj_grid_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Marks the tile clickable once its pop-in animation has finished.
                            frameLayoutNextShow.setClickable(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    frameLayoutNextShow.startAnimation(animation);
                    frameLayoutNextShow.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Correct tap. The gate stays closed after the 64th tile so no further
                            // taps count after success.
                            if(!mBooleanGameCanClick){
                                return;
                            }
                            mBooleanGameCanClick=false;
                            mListTextHasClickGrids.add(frameLayoutNextShow);
                            if(mListTextHasClickGrids.size()==mListFrameAllGrids.size()){
                                //回调成功
                                if(onXlListener!=null){
                                    XlResultBean xlResultBean = new XlResultBean();
                                    xlResultBean.setMtype("txsj");
                                    xlResultBean.setResult(mListFrameAllGrids.size());
                                    onXlListener.onXlSuccess(xlResultBean);
                                }
                            }else{
                                // Queues the next round before reopening the gate. Taps made
                                // during the 200 ms delay reach only listeners already cleared by
                                // the reset.
                                resetQiPanData();
                                mBooleanGameCanClick=true;
                            }
                        }
                    });
                    //重新显示已点击过的格子,再次点击即失败
                    for (FrameLayout frameLayout : mListTextHasClickGrids) {
                        frameLayout.setVisibility(VISIBLE);
                        frameLayout.setBackgroundResource(R.drawable.txsj_selector_pop_bottom_bg);
                        Animation animation1= AnimationUtils.loadAnimation(getContext(),R.anim.txsj_grid_in);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                frameLayout.setClickable(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        frameLayout.startAnimation(animation1);
                        frameLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!mBooleanGameCanClick){
                                    return;
                                }
                                mBooleanGameCanClick=false;
                                // Failure hides both pages and vibrates for 60 ms. It reports as
                                // the score how many tiles were tapped correctly, and leaves the
                                // gate closed.
                                mLinearStartPage.setVisibility(GONE);
                                mLinearGamePage.setVisibility(GONE);
                                VibrateHelp.vSimple(getContext(),60);
                                if(onXlListener!=null){
                                    XlResultBean xlResultBean = new XlResultBean();
                                    xlResultBean.setMtype("txsj");
                                    xlResultBean.setResult(mListTextHasClickGrids.size());
                                    onXlListener.onXlFailed(xlResultBean);
                                }
                            }
                        });
                    }

                }
            }, 200);

        }




    }
    /**
     * Image order for one game, one entry per tile. It is rebuilt each time the start button is
     * tapped.
     */
    private List<GridData> mListAllGridsData;//所有随机格子数组
    /**
     * 获取所有需要显示的数据
     */
    private List<GridData> getAllGrisDataList(){
        List<GridData> listAllData=new ArrayList<>();
        //准备数组
        //随机所有数据
        List<Integer> listt=new ArrayList<>();
        listt.add(R.mipmap.txsj_tb1);
        listt.add(R.mipmap.txsj_tb2);
        listt.add(R.mipmap.txsj_tb3);
        listt.add(R.mipmap.txsj_tb4);
        listt.add(R.mipmap.txsj_tb5);
        listt.add(R.mipmap.txsj_tb6);
        listt.add(R.mipmap.txsj_tb7);
        listt.add(R.mipmap.txsj_tb8);
        listt.add(R.mipmap.txsj_tb9);
        listt.add(R.mipmap.txsj_tb10);
        listt.add(R.mipmap.txsj_tb11);
        listt.add(R.mipmap.txsj_tb12);
        listt.add(R.mipmap.txsj_tb13);
        listt.add(R.mipmap.txsj_tb14);
        listt.add(R.mipmap.txsj_tb15);
        listt.add(R.mipmap.txsj_tb16);
        listt.add(R.mipmap.txsj_tb17);
        listt.add(R.mipmap.txsj_tb18);
        listt.add(R.mipmap.txsj_tb19);
        listt.add(R.mipmap.txsj_tb20);
        listt.add(R.mipmap.txsj_tb21);
        listt.add(R.mipmap.txsj_tb22);
        listt.add(R.mipmap.txsj_tb23);
        listt.add(R.mipmap.txsj_tb24);
        listt.add(R.mipmap.txsj_tb25);
        listt.add(R.mipmap.txsj_tb26);
        listt.add(R.mipmap.txsj_tb27);
        listt.add(R.mipmap.txsj_tb28);
        listt.add(R.mipmap.txsj_tb29);
        listt.add(R.mipmap.txsj_tb30);

        // After shuffling, the first 30 rounds show 30 distinct images.
        Collections.shuffle(listt);
        int length=listt.size();
        //随机数不足以补上空位
        List<Integer> remainList=new ArrayList<>();
        remainList.addAll(listt);
        // Pads up to the tile count: 64-30=34 extra entries, each a random pick with repeats from
        // the 30. If there were fewer tiles than images, the loop would not run and the list would
        // keep all 30.
        for (int i = 0; i < mListFrameAllGrids.size() - length; i++) {
            //空数重组
            int rIndex=(int) (Math.random() * remainList.size());
            listt.add(remainList.get(rIndex));
        }
        for (int i = 0; i < listt.size(); i++) {
            GridData gridData=new GridData();
            gridData.setIvRes(listt.get(i));
            listAllData.add(gridData);
        }

        return listAllData;
    }
    /**
     * Per-round record holding only the drawable resource id shown on a tile.
     */
    class GridData{
        private int ivRes;

        public int getIvRes() {
            return ivRes;
        }

        public void setIvRes(int ivRes) {
            this.ivRes = ivRes;
        }
    }

    /**
     * Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Drops any queued round so no tile pops up after this call.
     */
    public void release(){
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
