/*
 * Shows an equation with its operator hidden: the first number, a question mark, the second number
 * and the result, with four operator buttons to choose from. start() resets the previous state,
 * builds a random question with getFHTKQuestion, stores its symbol as the answer, then enables
 * clicks. The first accepted click disables further clicks and shows the chosen symbol's image in
 * place of the question mark. It then animates a right or wrong icon and reports onXlSuccess or
 * onXlFailed to the listener with mtype fhtk. The next question appears only when the owner calls
 * start() again.
 */
package com.lz.lib.fhtk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.fhtk.R;
import com.lz.lib.fhtk.bean.Config;
import com.lz.lib.fhtk.bean.FhtkQuestionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.view.FitSizeFrameLayout;

public class FhtkView extends FitSizeFrameLayout {

    private TextView mTextNum1;
    private TextView mTextWenHao;
    private ImageView mImageQuestionSymbol;
    private TextView mTextNum2;
    private TextView mTextNum3;

    private ImageView mImageSymbolAdd;
    private ImageView mImageSymbolCut;
    private ImageView mImageSymbolMul;
    private ImageView mImageSymbolDivid;

    private ImageView mImageRightIcon;
    private ImageView mImageErrorIcon;

    /**
     * True only between start() and the first accepted symbol click; blocks repeat answers while
     * the owner waits to call start() again.
     */
    private boolean mBooleanCanLevelClick;
    /**
     * Symbol of the current question, one of "+", "-", "×" or "÷"; empty means no question is
     * loaded.
     */
    private String mStringLevelAnswer;

    /**
     * Handle to the last icon animation so clearLevel can stop it if it is still running.
     */
    private YoYo.YoYoString mYoYoString;
    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public FhtkView(Context context) {
        this(context,null);
    }

    public FhtkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FhtkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void initView(Context context){

        // Lets children such as the animated icons draw outside this view's bounds.
        setClipChildren(false);
        View view = View.inflate(context, R.layout.view_fhtk,null);

        mTextNum1 = (TextView)view.findViewById(R.id.tv_question_num1);
        mTextNum2 = (TextView)view.findViewById(R.id.tv_question_num2);
        mTextNum3 = (TextView)view.findViewById(R.id.tv_question_num3);
        mTextWenHao = (TextView)view.findViewById(R.id.tv_wenhao);

        mImageQuestionSymbol = (ImageView)view.findViewById(R.id.iv_question_symbol);

        mImageRightIcon = (ImageView)view.findViewById(R.id.iv_right_icon);
        mImageErrorIcon = (ImageView)view.findViewById(R.id.iv_error_icon);

        mImageSymbolAdd = (ImageView)view.findViewById(R.id.iv_add);
        mImageSymbolCut = (ImageView)view.findViewById(R.id.iv_cut);
        mImageSymbolMul = (ImageView)view.findViewById(R.id.iv_mul);
        mImageSymbolDivid = (ImageView)view.findViewById(R.id.iv_divid);

        mImageSymbolAdd.setOnClickListener(mClickListener);
        mImageSymbolCut.setOnClickListener(mClickListener);
        mImageSymbolMul.setOnClickListener(mClickListener);
        mImageSymbolDivid.setOnClickListener(mClickListener);

        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        addView(view,-1,-1);
    }

    public void start(){
        // Order matters: clearLevel disables clicks and empties the answer, and clicks are
        // re-enabled only after a new question has set the answer.
        clearLevel();
        showQuestionContent();

        mBooleanCanLevelClick = true;
    }

    private void showQuestionContent(){

        FhtkQuestionBean fhtkQuestionBean = getFHTKQuestion();
        // When no question comes back the answer stays empty, so clickSymbol ignores every button
        // even though clicks are enabled.
        if(fhtkQuestionBean == null){
            return;
        }

        int num1 = fhtkQuestionBean.getNum1();
        int num2 = fhtkQuestionBean.getNum2();
        int num3 = fhtkQuestionBean.getResult();
        String symbol = fhtkQuestionBean.getSymbol1();

        // Only the symbol is kept for checking; the numbers are only displayed.
        mStringLevelAnswer = symbol;

        // The trailing and leading spaces pad the two numbers on either side of the operator
        // between them.
        mTextNum1.setText(num1 + " ");
        mTextNum2.setText( " " + num2);

        mTextNum3.setText(num3 + "");
    }

    //初始化界面
    private void clearLevel(){
        mBooleanCanLevelClick = false;

        mTextNum1.setText("");
        mTextNum2.setText("");

        mTextNum3.setText("");

        mTextWenHao.setVisibility(View.VISIBLE);
        // Hides and clears the previously chosen symbol image so the question mark shows again.
        mImageQuestionSymbol.setVisibility(View.INVISIBLE);
        mImageQuestionSymbol.setImageDrawable(null);

        mStringLevelAnswer = "";

        // A running animation is stopped before its icon is hidden below.
        if(mYoYoString != null && mYoYoString.isRunning()){
            mYoYoString.stop();
        }

        mImageRightIcon.clearAnimation();
        mImageRightIcon.setVisibility(View.INVISIBLE);

        mImageErrorIcon.clearAnimation();
        mImageErrorIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Each button maps to the same symbol strings getFHTKQuestion stores, so the equals check in
     * clickSymbol can match.
     */
    private void onPageViewClick(View v){
        int id = v.getId();
        if(id == R.id.iv_add) {
            clickSymbol("+");
        }else if(id == R.id.iv_cut){
            clickSymbol("-");
        }else if(id == R.id.iv_mul){
            clickSymbol("×");
        }else if(id == R.id.iv_divid){
            clickSymbol("÷");
        }
    }

    private void clickSymbol(String symbol){

        if(!mBooleanCanLevelClick){
            return;
        }

        if(TextUtils.isEmpty(mStringLevelAnswer)){
            return;
        }

        // Locked before the listener is notified; the listener runs inside this call, and only the
        // owner's later start() unlocks.
        mBooleanCanLevelClick = false;
        mTextWenHao.setVisibility(View.INVISIBLE);
        mImageQuestionSymbol.setVisibility(View.VISIBLE);

        if("+".equals(symbol)){
            mImageQuestionSymbol.setImageResource(R.mipmap.fhtk_img_jia);
        }else if("-".equals(symbol)){
            mImageQuestionSymbol.setImageResource(R.mipmap.fhtk_img_jian);
        }else if("×".equals(symbol)){
            mImageQuestionSymbol.setImageResource(R.mipmap.fhtk_img_chen);
        }else if("÷".equals(symbol)){
            mImageQuestionSymbol.setImageResource(R.mipmap.fhtk_img_chu);
        }

        // Example: the question 12 ? 3 = 4 stores "÷"; tapping the divide button matches and
        // reports success, while tapping multiply shows the × image and reports failure.
        if(mStringLevelAnswer.equals(symbol)){
            mImageRightIcon.setVisibility(View.VISIBLE);
            mYoYoString = YoYo.with(Techniques.ZoomIn).duration(250).playOn(mImageRightIcon);

            if(onXlListener != null){
                XlResultBean xlResultBean = new XlResultBean();
                xlResultBean.setMtype(Config.GameMtype.fhtk);
                onXlListener.onXlSuccess(xlResultBean);
            }
        }else {
            mImageErrorIcon.setVisibility(View.VISIBLE);
            mYoYoString = YoYo.with(Techniques.Tada).duration(250).playOn(mImageErrorIcon);

            if(onXlListener != null){
                XlResultBean xlResultBean = new XlResultBean();
                xlResultBean.setMtype(Config.GameMtype.fhtk);
                onXlListener.onXlFailed(xlResultBean);
            }
        }
    }

    //随机获取问题
    public static FhtkQuestionBean getFHTKQuestion(){
        // Picks one of four operators, then picks numbers so each operand and each result is a
        // positive whole number no larger than 1000.
        FhtkQuestionBean fhtkQuestionBean = new FhtkQuestionBean();

        int addMul = RandomUtils.getRandom(1,4); //1-> +; 2->-; 3->×; 4->÷

        if(addMul == 1){
            //+法，求和不超过1000
            int num3 = RandomUtils.getRandom(2,1000);
            // num1 in 1 to sum−1 keeps both addends at least 1; e.g. sum 500 and num1 180 give 180
            // + 320 = 500.
            int num1 = RandomUtils.getRandom(1, num3 - 1);
            int num2 = num3 - num1;

            fhtkQuestionBean.setNum1(num1);
            fhtkQuestionBean.setNum2(num2);
            fhtkQuestionBean.setResult(num3);
            fhtkQuestionBean.setSymbol1("+");
        }else if(addMul == 2){
            //-法，被减数不超过1000
            int num1 = RandomUtils.getRandom(2,1000);
            // Starting the minuend at 2 leaves room for num2 in 1 to num1−1, which keeps the
            // difference at least 1; e.g. 700 − 250 = 450.
            int num2 = RandomUtils.getRandom(1,num1 - 1);
            int num3 = num1 - num2;

            fhtkQuestionBean.setNum1(num1);
            fhtkQuestionBean.setNum2(num2);
            fhtkQuestionBean.setResult(num3);
            fhtkQuestionBean.setSymbol1("-");
        }else if(addMul == 3){
            //×法，积不超过1000
            int num1 = RandomUtils.getRandom(2,500);
            // Integer division caps the second factor so the product stays at most 1000; e.g. num1
            // = 7 gives max2 = 142 and at most 7 × 142 = 994. With num1 at most 500, max2 is at
            // least 2, so the range 2 to max2 is never empty.
            int max2 = 1000 / num1;
            int num2 = RandomUtils.getRandom(2,max2);
            int num3 = num1 * num2;

            fhtkQuestionBean.setNum1(num1);
            fhtkQuestionBean.setNum2(num2);
            fhtkQuestionBean.setResult(num3);
            fhtkQuestionBean.setSymbol1("×");
        }else {
            //÷法,被除数不超过1000
            int quotient = RandomUtils.getRandom(2,500); //商
            int max2 = 1000 / quotient;
            int divisor = RandomUtils.getRandom(2, max2);  //除数
            // Building the dividend from quotient times divisor makes every division exact; e.g.
            // quotient 25 gives max2 = 40, and divisor 40 shows 1000 ÷ 40 = 25.
            int dividend = quotient * divisor;  //被除数

            // The answer is still only the symbol; num1 holds the dividend and result holds the
            // quotient.
            fhtkQuestionBean.setNum1(dividend);
            fhtkQuestionBean.setNum2(divisor);
            fhtkQuestionBean.setResult(quotient);
            fhtkQuestionBean.setSymbol1("÷");
        }
        return fhtkQuestionBean;
    }

    public void release(){

    }
}
