/*
 * Draws one arithmetic-comparison question at a time, such as "7+8 > 12", and lets the player
 * judge it with a right or a wrong button. loadLevel builds the expression, a comparison number
 * and a random symbol, and stores in mIntResultTag whether the shown statement is true.
 * onPageViewClick checks which button matches that tag. Each answer recolours the question area,
 * plays a sound and reports a XlResultBean to the listener set by setOnXlListener, and the view
 * stays locked until the next loadLevel call, so each question accepts one answer.
 */
package com.lz.lib.ssdr.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.ssdr.R;
import com.lz.lib.ssdr.bean.Config;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeImageView;
import com.lz.public_library.view.FitSizeLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 算式比大小自定义view
 */
public class SsdrView extends FitSizeFrameLayout{
    private ImageView mImageGamePageRight;// 对
    private ImageView mImageGamePageWrong;// 错
    /**
     * Set true only at the end of loadLevel, and false in clearLevel and on the first tap.
     */
    private boolean mBooleanGameCanClick; // 游戏是否可点击 如果此值为true才可点击答案
    private IOnXlListener onXlListener;
    private FitSizeImageView mImageQuestionContentBg;// 等式背景
    private FitSizeLinearLayout mLinearDengShi;
    private TextView mTextNum1;
    private TextView mTextNum2;
    private TextView mTextSymbol;
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * 1 means the right button is the correct answer and 0 means the wrong button is; -1 lasts
     * only while the view is locked.
     */
    private int mIntResultTag=-1; // -1:未出题 1:成立 0:不成立
    public void setOnXlListener(IOnXlListener listener) {
        onXlListener = listener;
    }

    public SsdrView(Context context) {
        this(context, null);
    }

    public SsdrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SsdrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setClipChildren(false);
        View view=View.inflate(context, R.layout.view_ssdr,null);
        mLinearDengShi=view.findViewById(R.id.ll_question_dengshi); // 等式id
        mTextNum1=view.findViewById(R.id.tv_num1); // 等式数字1
        mTextNum2=view.findViewById(R.id.tv_num2); // 等式数字2
        mTextSymbol=view.findViewById(R.id.tv_symbol); // 等式符号
        TextView gamePageGameDes=view.findViewById(R.id.tv_gamepage_des);
        mImageGamePageRight=view.findViewById(R.id.iv_gamepage_right);
        mImageGamePageRight.setOnClickListener(mClickListener);
        mImageGamePageWrong=view.findViewById(R.id.iv_gamepage_wrong);
        mImageGamePageWrong.setOnClickListener(mClickListener);
        mImageQuestionContentBg=view.findViewById(R.id.iv_question_content_bg); // 等式图片id

        // The inflated layout is added to fill this frame.
        addView(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    /**
     * 加载关卡
     */
    public void loadLevel() {
        clearLevel();
        // The operation is random; addition and subtraction use operands up to 50, and
        // multiplication stays within 10x10.
        int tempTag = getRandomNum(1, 3); // 运算类型 1加 2减 3乘
        int tempLimit=0;

        int tempNum1 = 0;
        int tempNum2 = 0;
        int tempResult = 0;
        String tempSymbol = "";
        if (tempTag == 1) {
            tempSymbol = "+";
            // 随机数
            tempNum1 = getRandomNum(1, 50);
            tempNum2 = getRandomNum(1, 50);
            tempResult = tempNum1 + tempNum2;
            tempLimit=50;
        } else if(tempTag==2){
            tempSymbol = "-";
            // 随机数
            tempNum1 = getRandomNum(5, 50);
            // The second operand is drawn below the first, so the difference is positive; the
            // first starts at 5 to leave room.
            tempNum2 = getRandomNum(1, tempNum1-1);
            tempResult = tempNum1 - tempNum2;
            tempLimit=50;
        }else{
            tempSymbol = "x";
            // 随机数
            tempNum1 = getRandomNum(1, 10);
            tempNum2 = getRandomNum(1, 10);
            tempResult = tempNum1 * tempNum2;
            tempLimit=10;
        }

        // Worked example: 50+50 becomes 50+49=99 and 10x10 becomes 10x9=90; subtraction draws
        // tempNum2 below tempNum1, so it does not match here.
        if(tempNum1==tempNum2&&tempNum2==tempLimit){
            tempNum2--;
            tempResult = "x".equals(tempSymbol) ? tempNum1 * tempNum2 : tempNum1 + tempNum2; // 操作数改小后重新计算结果
        }

        // 按结果大小选择比较数的偏移范围
         List<String> list=new ArrayList<>();
        // Candidate offsets grow with the result: ±5 always, ±10 above 20, ±20 above 50; for
        // example 7x8=56 has all three, while 3+4=7 has only ±5.
        list.add("+-5");
        if(tempResult>20){
            list.add("+-10");
        }
        if(tempResult>50){
            list.add("+-20");
        }
        int index=getRandomNum(0,list.size()-1);
        String type=list.get(index);
        int tempComPareNum=0;
        if("+-5".equals(type)){
            // ±5 picks from a window around the result with its lower edge clamped to 1, so the
            // comparison can equal the result; for a result of 3 the window is 1 to 8.
            int min=tempResult-5;
            if(min<1){
                min=1;
            }
            tempComPareNum=getRandomNum(min,tempResult+5);
        }
        if("+-10".equals(type)){
            // ±10 and ±20 take exactly one of two endpoints, so the comparison never equals the
            // result and "=" is false; because the result exceeds 20 or 50, the lower value stays
            // positive.
            int[] values = {tempResult-10, tempResult+10};
            double tempRandom=Math.random();
            if(tempRandom>0.5){
                tempComPareNum=values[1];
            }else{
                tempComPareNum=values[0];
            }
        }
        if("+-20".equals(type)){
            int[] values = {tempResult-20, tempResult+20};
            double tempRandom=Math.random();
            if(tempRandom>0.5){
                tempComPareNum=values[1];
            }else{
                tempComPareNum=values[0];
            }
        }
        // The symbol is picked independently of the numbers, so the shown statement may be true or
        // false.
        String[] symbols= {">", "=", "<"};
        String symbol = symbols[getRandomNum(0, 2)];
        mTextNum1.setText(tempNum1+tempSymbol+tempNum2);
        mTextNum2.setText(tempComPareNum+"");
        mTextSymbol.setText(symbol);
        mTextSymbol.setVisibility(VISIBLE); // 显示比较符号
        // Worked example: 3+4 against 9 with "<" gives 7<9, so the tag is 1; the same numbers with
        // ">" give a tag of 0.
        if(">".equals(symbol)){
            if(tempResult>tempComPareNum){
                mIntResultTag=1;
            }else{
                mIntResultTag=0;
            }
        }
        if("=".equals(symbol)){
            if(tempResult==tempComPareNum){
                mIntResultTag=1;
            }else{
                mIntResultTag=0;
            }
        }
        if("<".equals(symbol)){
            if(tempResult<tempComPareNum){
                mIntResultTag=1;
            }else{
                mIntResultTag=0;
            }
        }


        mBooleanGameCanClick=true;

    }

    /**
     * 清理关卡
     */
    private void clearLevel() {
        // Resets the tag, the lock and the neutral colours, since success and failure recolour the
        // same views.
        mIntResultTag=-1;
        mBooleanGameCanClick=false;
        mTextNum1.setText("");
        mTextNum2.setText("");
        mTextNum1.setTextColor(Color.parseColor("#03aa93"));
        mTextNum2.setTextColor(Color.parseColor("#03aa93"));
        mTextSymbol.setVisibility(INVISIBLE); // 隐藏比较符号
        mImageQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#4bd2a7"));
        mLinearDengShi.setBackgroundColor(Color.parseColor("#66ffffff"));
        mLinearDengShi.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#664bd2a7"));

    }


    /**
     * 获取 numA 到 numB 之间的随机数
     */
    private int getRandomNum(int numA, int numB) {
        return RandomUtils.getRandom(numA, numB);
    }

    /**
     * Both buttons follow the same rule: ignore the tap if locked, lock, then compare the button
     * with mIntResultTag.
     */
    private void onPageViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_gamepage_right) { // 对
            if (!mBooleanGameCanClick) {
                return; // 已经点击 等待下一题
            }
            mBooleanGameCanClick=false;// 防止重复点击
            // The right button is correct only when the shown statement is true.
            if (mIntResultTag ==1){ // 判断正确
                onGameSuccess();
            }else {
                onGameFaile();
            }
        } else if (id == R.id.iv_gamepage_wrong) { // 错
            if (!mBooleanGameCanClick) {
                return; // 已经点击 等待下一题
            }
            mBooleanGameCanClick=false;// 防止重复点击
            if (mIntResultTag ==0){ // 判断正确
                onGameSuccess();
            }else {
                onGameFaile();
            }
        }

    }

    private void onGameFaile() {
        mLinearDengShi.setBackgroundColor(Color.parseColor("#66ffcfd0"));
        mLinearDengShi.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#66ff989a"));
        mTextNum1.setTextColor(Color.parseColor("#fe6466"));
        mTextNum2.setTextColor(Color.parseColor("#fe6466"));
        // 音效播放
        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.fillerror);
        mImageQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#ff989a"));
        // On failure the question background flashes for 300 ms.
        YoYo.with(Techniques.Flash)
                .duration(300)
                .playOn(mImageQuestionContentBg);
        // The listener is optional; without one, an answer only shows feedback and the view stays
        // locked, because only loadLevel unlocks it.
        if(onXlListener!=null){
            XlResultBean bean=new XlResultBean();
            bean.setMtype(Config.GameMtype.ssdr);
            onXlListener.onXlFailed(bean);
        }
    }

    private void onGameSuccess() {
        mLinearDengShi.setBackgroundColor(Color.parseColor("#66bee9dc"));
        mLinearDengShi.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#664bd2a7"));
        mTextNum1.setTextColor(Color.parseColor("#03aa93"));
        mTextNum2.setTextColor(Color.parseColor("#03aa93"));
        // 音效播放
        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.fillok);

        mImageQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#4bd2a7"));
        if(onXlListener!=null){
            XlResultBean bean=new XlResultBean();
            bean.setMtype(Config.GameMtype.ssdr);
            onXlListener.onXlSuccess(bean);
        }


    }

    public void release() {
    }




}
