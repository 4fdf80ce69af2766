/*
 * Shows one arithmetic question at a time: two operands, an operator, a "?" answer slot and
 * shuffled answer buttons. Question sets are read once from JSON asset files on a pool thread into
 * mListAllLevels. Each loadLevel call then picks a random set and a random question from it on the
 * UI thread. AnswerBtnsShowAdapter lays out the buttons. AnswerQuestionAdapter gets those buttons,
 * the correct answer and this view as its IOplayGameStatus callback. onGameFailed and
 * onGameSuccess recolour the answer slot and pass the outcome, tagged with the kslx type, to the
 * IOnXlListener.
 */
package com.lz.lib.kslx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.lz.lib.kslx.R;
import com.lz.lib.kslx.adapter.AnswerBtnsShowAdapter;
import com.lz.lib.kslx.adapter.AnswerQuestionAdapter;
import com.lz.lib.kslx.bean.Config;
import com.lz.lib.kslx.bean.KouSuanLianXiBean;
import com.lz.lib.kslx.interfac.IOplayGameStatus;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AssetsUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KslxView extends FitSizeFrameLayout implements IOplayGameStatus{
    /**
     * Operator codes whose asset files are loaded; initView fills it with "1" and "2", which
     * loadLevel maps to the jia and jian files.
     */
    private List<String> mListSymbol;//符号
    private TextView mTextNum1;
    private TextView mTextNum2;
    private TextView mTextNum3;
    private TextView mTextSymbol;
    private TextView mTextDenghao;
    private int mIntScreenWidth;
    private FrameLayout mFrameAnswerBtnsContainer;
    private int mIntGridJianJu;
    private int mIntGridSize;
    private AnswerBtnsShowAdapter mAnswerBtnsShowAdapter;
    private FitSizeImageView mImageQuestionContentBg;
    /**
     * Parsed question sets, one per asset file that had data; filled only while empty, so later
     * loadLevel calls reuse it without reading the assets again.
     */
    private List<KouSuanLianXiBean> mListAllLevels;//20以内 50以内 100以内读取构造好的算式
    private List<String> mListBtnsNums;
    private int mIntSelectNumAreaType;//1 十以内，2 二十以内，3 五十以内，4 一百以内
    private Gson mGson = new Gson();
    private AnswerQuestionAdapter mAnswerQuestionAdapter;
    /**
     * Receives success and failure results; while null, results are not forwarded.
     */
    private IOnXlListener onXlListener;

    /**
     * Every constructor chains to this one, so initView runs once per instance.
     */
    public KslxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public void setOnXlListener(IOnXlListener onXlListener){
        this.onXlListener = onXlListener;
    }

    public KslxView(Context context) {
        this(context, null);
    }

    public KslxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void initView(Context context){
        mIntScreenWidth = ScreenUtils.getScreenWidth(context);;

        // Lets child views draw beyond this layout's bounds.
        setClipChildren(false);
        View view = View.inflate(context,R.layout.view_kslx,null);

        mListAllLevels = new ArrayList<>();
        mListBtnsNums = new ArrayList<>();

        // 2 maps to the "20_" prefix in loadLevel, so with the two symbols the files read are
        // symbol_level/20_jia.txt and symbol_level/20_jian.txt.
        mIntSelectNumAreaType = 2;

        mListSymbol = new ArrayList<>();
        mListSymbol.add("1");
        mListSymbol.add("2");
        mTextNum1 = view.findViewById(R.id.tv_num1);
        mTextNum2 = view.findViewById(R.id.tv_num2);
        mTextNum3 = view.findViewById(R.id.tv_num3);
        mTextSymbol = view.findViewById(R.id.tv_symbol);
        mTextDenghao = view.findViewById(R.id.tv_denghao);
        mFrameAnswerBtnsContainer = view.findViewById(R.id.fl_answer_btns_container);
        // Gap and cell size for the answer buttons: 8dp and 89dp, scaled to the screen.
        mIntGridJianJu = ScreenUtils.getFitScreenSizeDp2Px(context,8);
        mIntGridSize = ScreenUtils.getFitScreenSizeDp2Px(context,89);
        mImageQuestionContentBg = view.findViewById(R.id.iv_question_content_bg);
        mAnswerBtnsShowAdapter = new AnswerBtnsShowAdapter();
        mAnswerQuestionAdapter = new AnswerQuestionAdapter();
        // -1 is MATCH_PARENT, for both width and height.
        addView(view,-1,-1);
    }
    /**
     * Shows a new random question and calls onSuccess once it is on screen; call it on the UI
     * thread. On the first call the assets are parsed on a pool thread and the question is drawn
     * later through runOnUiThread, so the method returns before the question appears. Later calls
     * draw synchronously.
     */
    public void loadLevel(ISuccess onSuccess){
        Runnable runnableSetLevelData = new Runnable() {
            @Override
            public void run() {
                // Resets texts, colours, stroke and both adapters before the new question is
                // drawn, so an early return below leaves a blank board.
                levelClear();
                // Math.random() is in [0,1), so the index runs from 0 to size-1; with two sets it
                // is 0 or 1.
                KouSuanLianXiBean kslxBean = mListAllLevels.get((int)(Math.random()*mListAllLevels.size()));
                if(kslxBean == null){
                    return;
                }
                List<KouSuanLianXiBean.LevelsBean> levelsBeanList = kslxBean.getLevels();
                if(levelsBeanList==null||levelsBeanList.size()<=0){
                    return;
                }
                KouSuanLianXiBean.LevelsBean levelsBean = levelsBeanList.get((int)(Math.random()*levelsBeanList.size()));
                if(levelsBean==null){
                    return;
                }
                String mStrSymbol = levelsBean.getSymbol();
                List<Integer> mListGrx = levelsBean.getGrx();
                List<Integer> nums = levelsBean.getNums();
                int result = levelsBean.getResult();

                // Both operands are needed; with fewer than two, the operand texts stay empty from
                // levelClear.
                if(nums!=null&&nums.size()>1){
                    mTextNum1.setText(nums.get(0)+"");
                    mTextNum2.setText(nums.get(1)+"");
                }
                mTextNum3.setText("?");
                if(!TextUtils.isEmpty(mStrSymbol)){
                    // Turns the ASCII operators into the × and ÷ signs; any other symbol, such as
                    // + or -, is shown as given.
                    if("*".equals(mStrSymbol)){
                        mTextSymbol.setText("×");
                    }else if("/".equals(mStrSymbol)){
                        mTextSymbol.setText("÷");
                    }else {
                        mTextSymbol.setText(mStrSymbol);
                    }
                }
                mTextDenghao.setVisibility(VISIBLE);
                // The correct answer and each distractor in grx become button labels. For example,
                // result 7 with grx [5, 9, 8] gives four labels, and the shuffle changes where the
                // answer sits.
                mListBtnsNums.clear();
                mListBtnsNums.add(result+"");
                if(mListGrx!=null){
                    for (int r: mListGrx) {
                        mListBtnsNums.add(r+"");
                    }
                }
                Collections.shuffle(mListBtnsNums);//打乱按钮数字顺序
                // The button area is the screen width less 32dp. The returned list goes to the
                // answer adapter, together with the correct answer as a string and this view as
                // the status callback.
                List ansInts = mAnswerBtnsShowAdapter.showAnsers(getContext(), mFrameAnswerBtnsContainer,
                        mListBtnsNums, mIntScreenWidth -
                                ScreenUtils.getFitScreenSizeDp2Px(getContext(),32),
                        2, mIntGridSize, mIntGridJianJu);

                mAnswerQuestionAdapter.setAnswerQuestionLevel(getContext(),ansInts,result+"",KslxView.this);
                // Answering is enabled only after the buttons and the answer are set up.
                mAnswerQuestionAdapter.setCanGameClick(true);
                // Each early return above skips this, so a missing set or question means onSuccess
                // never fires.
                if(onSuccess!=null){
                    onSuccess.onSuccess();
                }
            }
        };
        // An empty cache means the assets have not been read yet. The pool thread parses them, and
        // the Activity cast further down requires this view's context to be an Activity so the
        // question is drawn on its UI thread.
        if (mListAllLevels.size()<=0){
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Area types outside 1 to 4 fall back to "10_".
                    String mStrKey = "10_";
                    switch (mIntSelectNumAreaType){
                        case 1:
                            mStrKey = "10_";
                            break;
                        case 2:
                            mStrKey = "20_";
                            break;
                        case 3:
                            mStrKey = "50_";
                            break;
                        case 4:
                            mStrKey = "100_";
                            break;
                    }
                    // Rebuilt from scratch on the pool thread; the question is read from it only
                    // after the post to the UI thread below.
                    mListAllLevels.clear();
                    for (String symbolStr: mListSymbol) {
                        String mStrYunSuanTX = "";
                        // Codes "3" and "4" would select the cheng and chu files; any other code
                        // leaves the name empty and is skipped.
                        if("1".equals(symbolStr)){
                            mStrYunSuanTX = mStrKey +"jia";
                        }else if("2".equals(symbolStr)){
                            mStrYunSuanTX = mStrKey +"jian";
                        }else if("3".equals(symbolStr)){
                            mStrYunSuanTX = mStrKey +"cheng";
                        }else if("4".equals(symbolStr)){
                            mStrYunSuanTX = mStrKey +"chu";
                        }

                        if(TextUtils.isEmpty(mStrYunSuanTX)){
                            continue;
                        }

                        String mStrPath = "symbol_level/" +mStrYunSuanTX+".txt";
                        String mStrData = AssetsUtil.readDataStringFromAssets(getContext(),mStrPath);
                        // A missing or empty file adds no set, so the list can end up with fewer
                        // sets than symbols.
                        if (!TextUtils.isEmpty(mStrData)){
                            KouSuanLianXiBean bean = mGson.fromJson(mStrData,KouSuanLianXiBean.class);
                            mListAllLevels.add(bean);
                        }
                    }

                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runnableSetLevelData.run();
                        }
                    });

                }
            });
        }else{
            // The cache is already filled, so the question is drawn at once on the caller's
            // thread.
            runnableSetLevelData.run();
        }
    }

    /**
     * Returns the board to its neutral look: texts blanked, answer colour reset, equals sign
     * hidden but still taking space, both adapters cleared and the green stroke restored.
     */
    private void levelClear(){
        mTextNum1.setText("");
        mTextNum2.setText("");
        mTextNum3.setText("");
        mTextNum3.setTextColor(Color.parseColor("#ff7f81"));
        mTextSymbol.setText("");
        mTextDenghao.setVisibility(INVISIBLE);
        if (mAnswerBtnsShowAdapter!=null){
            mAnswerBtnsShowAdapter.clearLevel();
        }
        if (mAnswerQuestionAdapter!=null){
            mAnswerQuestionAdapter.clearLevel();
        }

        mImageQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#4bd2a7"));
    }

    @Override
    public void onGridClick() {
    }

    @Override
    public void onGameFailed(String num) {
        // With an empty num the slot keeps showing "?", and only the red stroke and the flash mark
        // the miss.
        if(!TextUtils.isEmpty(num)){
            mTextNum3.setText(num);
            mTextNum3.setTextColor(Color.parseColor("#fe6466"));
        }
        mImageQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#ff989a"));

        // Flashes the question background for 300 ms.
        YoYo.with(Techniques.Flash).duration(300).playOn(mImageQuestionContentBg);
        if(onXlListener!=null){
            // Only mtype is filled in before the bean is passed on.
            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setMtype(Config.GameMtype.kslx);
            onXlListener.onXlFailed(xlResultBean);
        }
    }

    @Override
    public void onGameSuccess(String num) {
        // Shows the chosen number in green and restores the green stroke that a previous miss may
        // have turned red.
        if(!TextUtils.isEmpty(num)){
            mTextNum3.setText(num);
            mTextNum3.setTextColor(Color.parseColor("#03aa93"));
        }
        mImageQuestionContentBg.setStroke(ScreenUtils.dp2px(getContext(),4), Color.parseColor("#4bd2a7"));
        if(onXlListener!=null){
            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setMtype(Config.GameMtype.kslx);
            onXlListener.onXlSuccess(xlResultBean);
        }
    }
    /**
     * Releases only the answer adapter; the button adapter is cleared by levelClear instead.
     */
    public void release(){
        if (mAnswerQuestionAdapter!=null){
            mAnswerQuestionAdapter.release();
        }
    };
}
