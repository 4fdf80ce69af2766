/*
 * Builds and runs one round of a sum puzzle. Six distinct random digits from 1 to 9 become the
 * answer buttons, and the sum of two to five of them becomes the target. setLevelData must be
 * called after construction to start a round, and again for each new round; it resets the views
 * and adapters first. The two adapters lay out the buttons and judge the answer, then call back
 * into this view through IOplayGameStatus. onGameSuccess and onGameFailed show the chosen pair,
 * restyle the question box and forward a result tagged with the game type to the optional
 * IOnXlListener. release frees the adapter and sound resources when the view is no longer used.
 */
package com.lz.lib.csdr.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.csdr.R;
import com.lz.lib.csdr.adapter.AnswerBtnsShowAdapter;
import com.lz.lib.csdr.adapter.AnswerQuestionAdapter;
import com.lz.lib.csdr.bean.Config;
import com.lz.lib.csdr.interfac.IOplayGameStatus;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.LayoutParamsUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All sizes are derived from the screen width when the view is created, so the layout scales with
 * the device rather than with the parent's measured size.
 */
public class CsdrView extends FitSizeFrameLayout implements IOplayGameStatus {
    private FrameLayout mFrameContent;
    private TextView mTextResult;
    private LinearLayout mLinearQuestionDengshi;
    private TextView mTextNum1;
    private TextView mTextNum2;
    private TextView mTextDengHao;
    private FrameLayout mFrameAnswerBtnsContainer;
    private FitSizeView mViewQuestionContentBg;

    /**
     * String form of the six button digits of the current round; it is cleared and refilled by
     * setLevelData.
     */
    private List<String> mListBtnsNums;
    private int mIntScreenWidth;
    private int mIntGridSize;//注意高宽一样
    /**
     * Vertical gap between the two rows of answer grids, scaled from the content height.
     */
    private int mIntGridRowJianJu;
    /**
     * Horizontal gap between grid columns, scaled from the content height.
     */
    private int mIntGridColJianJu;
    /**
     * False while a round is being reset and true once setLevelData has finished building it.
     */
    private boolean mBooleanGameCanClick;
    private AnswerBtnsShowAdapter mAnswerBtnsShowAdapter;
    private AnswerQuestionAdapter mAnswerQuestionAdapter;
    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public CsdrView(Context context) {
        this(context, null);
    }

    public CsdrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CsdrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with no root and then sizes each region as a fraction of the content
     * height, which uses a 310-unit design scale.
     */
    private void initView(Context context) {
        setClipChildren(false);
        View inflate = View.inflate(context, R.layout.view_csdr, null);
        mIntScreenWidth = ScreenUtils.getScreenWidth(context);

        mListBtnsNums = new ArrayList<>();

        //实例化视图
        mFrameContent = inflate.findViewById(R.id.fl_content);
        // Content width is the screen width minus 32dp (16dp margin per side), and the height
        // keeps a 343:310 ratio; for example, a 1080 px screen where 32dp is 96 px gives a width
        // of 984 and a height of 984*310/343 = 889 after integer division.
        int parentWidth = mIntScreenWidth - ScreenUtils.getFitScreenSizeDp2Px(context, 32);
        int parentHeight = parentWidth * 310 / 343;
        LayoutParamsUtil.setLinearLayoutParams(mFrameContent, -1, parentHeight, new int[]{ScreenUtils.getFitScreenSizeDp2Px(context, 16), 0, ScreenUtils.getFitScreenSizeDp2Px(context, 16), 0});
        mLinearQuestionDengshi = inflate.findViewById(R.id.ll_question_dengshi);
        // The question row starts 42/310 of the content height from the top, so 120 px for an 889
        // px content height.
        LayoutParamsUtil.setFrameLayoutParams(mLinearQuestionDengshi, -1, -1, new int[]{0, parentHeight * 42 / 310, 0, 0});

        mTextResult = inflate.findViewById(R.id.tv_result);
        LayoutParamsUtil.setFrameLayoutParams(mTextResult, -1, -1, new int[]{0, parentHeight * 42 / 310, 0, 0});
        mTextResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);

        mTextNum1 = inflate.findViewById(R.id.tv_num1);
        mTextNum2 = inflate.findViewById(R.id.tv_num2);
        mTextDengHao = inflate.findViewById(R.id.tv_denghao);

        mFrameAnswerBtnsContainer = inflate.findViewById(R.id.fl_answer_btns_container);
        // With an 889 px content height these give a row gap of 34, a column gap of 48 and a grid
        // size of 215. The container then holds two rows: 215*2+34 = 464 px.
        mIntGridRowJianJu = parentHeight * 12 / 310;
        mIntGridColJianJu = parentHeight * 17 / 310;
        mIntGridSize = parentHeight * 75 / 310;
        int answerBtnsContainerHeight = mIntGridSize * 2+mIntGridRowJianJu;
        // The answer container sits 109/310 of the content height below the top, under the
        // question row.
        LayoutParamsUtil.setFrameLayoutParams(mFrameAnswerBtnsContainer, -1, answerBtnsContainerHeight, new int[]{0, parentHeight * 109 / 310, 0, 0});

        mViewQuestionContentBg = inflate.findViewById(R.id.view_question_content_bg);

        // The inflated view had no parent, so it is attached here to fill this layout.
        addView(inflate, -1, -1);

        // The adapters are created once and reused for every round; clearLevel resets them between
        // rounds.
        mAnswerBtnsShowAdapter = new AnswerBtnsShowAdapter();
        mAnswerQuestionAdapter = new AnswerQuestionAdapter();
    }

    /**
     * Math.round on a value in [start, end) makes both ends reachable but half as likely as inner
     * values; for (2,5), values below 2.5 give 2 (1/6), 3 and 4 each get 1/3, and values from 4.5
     * give 5 (1/6).
     */
    private int getRandomNum(int start, int end) {
        return (int) Math.round(Math.random() * (end - start) + start);
    }

    /**
     * Must run after construction, since it uses the views found in initView; it fully replaces
     * any round in progress.
     */
    public void setLevelData() {
        clearLevel();

        //生成数字1-9
        List<Integer> listNums = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            listNums.add(i);
        }
        // Shuffling 1 to 9 and taking the first six guarantees six distinct digits on the buttons.
        Collections.shuffle(listNums);

        List<Integer> listAnswerNums = new ArrayList<>();
        //选取前6个数字
        for (int i = 0; i < 6; i++) {
            int value = listNums.get(i);
            listAnswerNums.add(value);
        }

        //随机取前2-5个数字求和作为题目结果
        int r = getRandomNum(2,5);
        int sum = 0;
        for (int i = 0; i < r; i++) {
            int value = listAnswerNums.get(i);
            sum = sum + value;
        }
        // A second shuffle moves the addends away from the first positions, so the button order
        // does not reveal them.
        Collections.shuffle(listAnswerNums);
        mTextResult.setText(sum + "");

        //选取答案和干扰数
        mListBtnsNums.clear();

        for (Integer item : listAnswerNums) {
            mListBtnsNums.add(item + "");
        }


        //--------------------------------关卡内容填充--------------------------------
        //填充方格
        List<AnswerBtnsShowAdapter.AnswerGrids> answerBtnsShowAdapter = mAnswerBtnsShowAdapter.showCsdrAnsers(getContext(), mFrameAnswerBtnsContainer, listAnswerNums,
                mIntScreenWidth - ScreenUtils.getFitScreenSizeDp2Px(getContext(), 32), 3, mIntGridSize, mIntGridRowJianJu, mIntGridColJianJu);
        //设置题目
        mAnswerQuestionAdapter.setAnswerCsdrQuestionLevel(getContext(), answerBtnsShowAdapter, sum, this);

        // Clicks are enabled only after the grids have been built from listAnswerNums and the
        // question adapter has received them, the target sum and this view as its status callback.
        mAnswerQuestionAdapter.setCanGameClick(true);
        mBooleanGameCanClick = true;
    }

    /**
     * Disables clicks first, then clears the texts, resets both adapters and restores the neutral
     * green border of the question box.
     */
    private void clearLevel() {
        mBooleanGameCanClick = false;

        mTextResult.setText("");

        mTextNum1.setText("");
        mTextNum2.setText("");
        // INVISIBLE rather than GONE keeps the equation row's width stable while the sign is
        // hidden.
        mTextDengHao.setVisibility(View.INVISIBLE);

        if (mAnswerBtnsShowAdapter != null) mAnswerBtnsShowAdapter.clearLevel();
        if (mAnswerQuestionAdapter != null) mAnswerQuestionAdapter.clearLevel();

        mViewQuestionContentBg.setBackgroundColor(Color.parseColor("#ffffff"));
        mViewQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(), 4), Color.parseColor("#4bd2a7"));
    }

    @Override
    public void onGridClick() {

    }

    @Override
    public void onGameSuccess(String ansers) {
        // Expects the answer as exactly two comma-separated parts; for example, "4,7" shows 4 and
        // 7. An empty string or any other number of parts leaves the number texts unchanged.
        if (!TextUtils.isEmpty(ansers)) {
            String[] split = ansers.split(",");
            if (split != null && split.length == 2) {
                mTextNum1.setText(split[0]);
                mTextNum2.setText(split[1]);
                mTextNum2.setTextColor(Color.parseColor("#03aa93"));
                mTextDengHao.setText("=");
                mTextDengHao.setVisibility(View.VISIBLE);
            }
        }
        String answerTxt = mTextResult.getText().toString();
        // The target text is cleared and the question box keeps the neutral border after a correct
        // answer.
        mTextResult.setText("");
        mViewQuestionContentBg.setBackgroundColor(Color.parseColor("#ffffff"));
        mViewQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(), 4), Color.parseColor("#4bd2a7"));
        // The listener is optional, and the result it gets carries only the game type.
        if (onXlListener != null) {
            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setMtype(Config.GameMtype.csdr);
            onXlListener.onXlSuccess(xlResultBean);
        }
    }

    @Override
    public void onGameFailed(String ansers) {
        if (!TextUtils.isEmpty(ansers)) {
            String[] split = ansers.split(",");
            if (split != null && split.length == 2) {
                mTextNum1.setText(split[0]);
                mTextNum2.setText(split[1]);
                // The second number turns red here and green on success; clearLevel does not reset
                // this color, so it stays until the next result sets it.
                mTextNum2.setTextColor(Color.parseColor("#fe6466"));
                mTextDengHao.setText("≠");
                mTextDengHao.setVisibility(View.VISIBLE);
            }
        }

        String answerTxt = mTextResult.getText().toString();
        mTextResult.setText("");
        mViewQuestionContentBg.setBackgroundColor(Color.parseColor("#ffffff"));
        // A red border and a 300 ms flash on the question box mark the wrong answer.
        mViewQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(), 4), Color.parseColor("#ff989a"));
        YoYo.with(Techniques.Flash)
                .duration(300)
                .playOn(mViewQuestionContentBg);
        if (onXlListener != null) {
            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setMtype(Config.GameMtype.csdr);
            onXlListener.onXlFailed(xlResultBean);
        }
    }

    /**
     * Releases the question adapter and also the instance returned by SoundPoolUtil.getInstance(),
     * which other code may share.
     */
    public void release() {
        if (mAnswerQuestionAdapter!=null)
        mAnswerQuestionAdapter.release();

        SoundPoolUtil.getInstance().release();
    }
}
