/*
 * Shows a 3x3 number puzzle in which the digits 1-9 go into nine cells so that three row equations
 * and three column equations, each with two + or - signs and a shown result, all hold. loadLevel
 * either parses a puzzle from JSON with Gson or generates a random one, prefills some cells,
 * starts a once-per-second tick reported to the IOnXlListener, and then enables input. A grid tap
 * clears and selects a cell; a tap on the bottom digit pad writes that digit into the selected
 * cell. Once every cell is filled, fillNum checks the rows and then the columns, and reports
 * either an error or success with the elapsed time. mBooleanCanClick guards every input handler,
 * and release stops the tick chain and the sound pool.
 */
package com.lz.lib.zhss.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.lib.zhss.R;
import com.lz.lib.zhss.bean.ZhssTmBean;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhssView extends FitSizeFrameLayout {

    /**
     * Shown only when all nine cells are filled and some equation fails; hidden again on clear, on
     * a new selection, or while cells are still empty.
     */
    private ImageView mImageErrorIcon;
    //九宫格中的数字格
    private List<FitSizeTextView> mListAllFillNums = new ArrayList<>();
    /**
     * Index i holds the result of row i, and it lines up with index i in mListRowText and
     * mListRowSymbol; fillNum parses the shown text back to an int, so it must hold a plain
     * number.
     */
    private List<TextView> mListRowResult = new ArrayList<>();
    private List<TextView> mListColResult = new ArrayList<>();
    /**
     * Each inner list holds the two operators of one line: operator j-1 sits between cells j-1 and
     * j, and that is the pairing fillNum relies on.
     */
    private List<List<TextView>> mListRowSymbol = new ArrayList<>();
    private List<List<TextView>> mListColSymbol = new ArrayList<>();
    /**
     * These hold the same nine cell views as mListAllFillNums, regrouped: row r holds cells
     * 3r..3r+2, and column c holds cells c, c+3 and c+6, so each cell is read by one row check and
     * one column check.
     */
    private List<List<FitSizeTextView>> mListRowText = new ArrayList<>();
    private List<List<FitSizeTextView>> mListColText = new ArrayList<>();

    private Gson mGson = new Gson();
    /**
     * The puzzle now on screen; it is null between clearLevel and the end of loadLevel, and reset
     * and clickGrid read it to reload the puzzle and to find the prefilled cells.
     */
    private ZhssTmBean mZhssTmBean;
    /**
     * Digit pad where index d-1 holds digit d; while d is placed in any cell, its key is greyed
     * out and made unclickable, and it is freed again when that cell is cleared or overwritten.
     */
    private List<FitSizeTextView> mListBottomFillText = new ArrayList<>();
    /**
     * Set false at the start of each handler and back to true at its end; after a solved puzzle it
     * stays false, so the board takes no input until the next loadLevel.
     */
    private boolean mBooleanCanClick;//是否可点击
    /**
     * The cell that receives the next pad digit, drawn with the green highlight.
     */
    private FitSizeTextView mTextSelect;
    /**
     * Counter for generated puzzles; it is incremented before generating and then overwritten with
     * bean.getLevel(), so a level loaded from JSON sets the base for the next generated one.
     */
    private int mIntLevel;
    private IOnXlListener onXlListener;
    /**
     * Whole seconds counted by handler ticks; it is reset to 0 on every loadLevel.
     */
    private long mLongTime;
    private static final int ADD_TIME_GAME = 102;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;

    }

    /**
     * Removing any pending tick before posting keeps at most one tick queued, so calling this
     * again does not speed up the count.
     */
    private void startAddTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Stops the tick chain; it is called once the puzzle is solved.
     */
    private void cancleAddTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }


    /**
     * Bound to the main looper, so ticks run on the UI thread. Each tick adds one second, reports
     * the new total as "action_add_time" and schedules the next tick, so the chain runs until
     * cancleAddTime or release. For example, after three ticks the listener receives 3.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mLongTime++;
                if (onXlListener != null) {
                    ActionBean actionBean = new ActionBean();
                    actionBean.setAction("action_add_time");
                    actionBean.setObject(mLongTime);
                    onXlListener.onXlDoAction(actionBean);
                }
                startAddTime();
            }
        }
    };

    public ZhssView(Context context) {
        this(context, null);
    }

    public ZhssView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the view tree and its index lists exist before any public
     * method is called.
     */
    public ZhssView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout and collects its views into index-ordered lists; the positions used by
     * clickGrid, the bean's listNums and the prefilled indices all depend on the ordering set up
     * here.
     */
    private void initView() {
        final View inflate = View.inflate(getContext(), R.layout.view_zhss, null);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        tvDes.setText(Html.fromHtml("请将数字<b><font color=#4ba594>1-9</font></b>填入下列空格中，需要满足横向三个等式<br/>以及纵向三个等式成立，每个数字只能使用一次。"));

        mImageErrorIcon = inflate.findViewById(R.id.iv_error_icon);


        FitSizeTextView tvNum1 = inflate.findViewById(R.id.tv_num1);
        FitSizeTextView tvNum2 = inflate.findViewById(R.id.tv_num2);
        FitSizeTextView tvNum3 = inflate.findViewById(R.id.tv_num3);
        FitSizeTextView tvNum4 = inflate.findViewById(R.id.tv_num4);
        FitSizeTextView tvNum5 = inflate.findViewById(R.id.tv_num5);
        FitSizeTextView tvNum6 = inflate.findViewById(R.id.tv_num6);
        FitSizeTextView tvNum7 = inflate.findViewById(R.id.tv_num7);
        FitSizeTextView tvNum8 = inflate.findViewById(R.id.tv_num8);
        FitSizeTextView tvNum9 = inflate.findViewById(R.id.tv_num9);
        // Cells are stored row by row, tv_num1..tv_num9 at indexes 0..8, so listNums.get(i) is the
        // digit that belongs in cell i.
        mListAllFillNums.add(tvNum1);
        mListAllFillNums.add(tvNum2);
        mListAllFillNums.add(tvNum3);
        mListAllFillNums.add(tvNum4);
        mListAllFillNums.add(tvNum5);
        mListAllFillNums.add(tvNum6);
        mListAllFillNums.add(tvNum7);
        mListAllFillNums.add(tvNum8);
        mListAllFillNums.add(tvNum9);
        for (FitSizeTextView textNum : mListAllFillNums) {
            textNum.setOnClickListener(mClickListener);
        }

        // Row groupings for the row checks.
        List<FitSizeTextView> list1 = new ArrayList<>();
        list1.add(tvNum1);
        list1.add(tvNum2);
        list1.add(tvNum3);
        mListRowText.add(list1);


        List<FitSizeTextView> list2 = new ArrayList<>();
        list2.add(tvNum4);
        list2.add(tvNum5);
        list2.add(tvNum6);
        mListRowText.add(list2);


        List<FitSizeTextView> list3 = new ArrayList<>();
        list3.add(tvNum7);
        list3.add(tvNum8);
        list3.add(tvNum9);
        mListRowText.add(list3);

        // Column groupings, built from the same views as the rows.
        List<FitSizeTextView> list4 = new ArrayList<>();
        list4.add(tvNum1);
        list4.add(tvNum4);
        list4.add(tvNum7);
        mListColText.add(list4);

        List<FitSizeTextView> list5 = new ArrayList<>();
        list5.add(tvNum2);
        list5.add(tvNum5);
        list5.add(tvNum8);
        mListColText.add(list5);

        List<FitSizeTextView> list6 = new ArrayList<>();
        list6.add(tvNum3);
        list6.add(tvNum6);
        list6.add(tvNum9);
        mListColText.add(list6);


        //横向结果
        TextView textRowResult1 = inflate.findViewById(R.id.tv_row_result1);
        TextView textRowResult2 = inflate.findViewById(R.id.tv_row_result2);
        TextView textRowResult3 = inflate.findViewById(R.id.tv_row_result3);
        mListRowResult.add(textRowResult1);
        mListRowResult.add(textRowResult2);
        mListRowResult.add(textRowResult3);
        //纵向结果
        TextView textColResult1 = inflate.findViewById(R.id.tv_col_result1);
        TextView textColResult2 = inflate.findViewById(R.id.tv_col_result2);
        TextView textColResult3 = inflate.findViewById(R.id.tv_col_result3);
        mListColResult.add(textColResult1);
        mListColResult.add(textColResult2);
        mListColResult.add(textColResult3);

        // Operator views for each row, left operator first.
        TextView tvRow1Symbol1 = inflate.findViewById(R.id.tv_row1_symbol1);
        TextView tvRow1Symbol2 = inflate.findViewById(R.id.tv_row1_symbol2);
        List<TextView> listRow1 = new ArrayList<>();
        listRow1.add(tvRow1Symbol1);
        listRow1.add(tvRow1Symbol2);
        mListRowSymbol.add(listRow1);


        TextView tvRow2Symbol1 = inflate.findViewById(R.id.tv_row2_symbol1);
        TextView tvRow2Symbol2 = inflate.findViewById(R.id.tv_row2_symbol2);
        List<TextView> listRow2 = new ArrayList<>();
        listRow2.add(tvRow2Symbol1);
        listRow2.add(tvRow2Symbol2);
        mListRowSymbol.add(listRow2);


        TextView tvRow3Symbol1 = inflate.findViewById(R.id.tv_row3_symbol1);
        TextView tvRow3Symbol2 = inflate.findViewById(R.id.tv_row3_symbol2);
        List<TextView> listRow3 = new ArrayList<>();
        listRow3.add(tvRow3Symbol1);
        listRow3.add(tvRow3Symbol2);
        mListRowSymbol.add(listRow3);

        // Operator views for each column, top operator first.
        TextView tvCol1Symbol1 = inflate.findViewById(R.id.tv_col1_symbol1);
        TextView tvCol1Symbol2 = inflate.findViewById(R.id.tv_col1_symbol2);
        List<TextView> listCol1 = new ArrayList<>();
        listCol1.add(tvCol1Symbol1);
        listCol1.add(tvCol1Symbol2);
        mListColSymbol.add(listCol1);

        TextView tvCol2Symbol1 = inflate.findViewById(R.id.tv_col2_symbol1);
        TextView tvCol2Symbol2 = inflate.findViewById(R.id.tv_col2_symbol2);
        List<TextView> listCol2 = new ArrayList<>();
        listCol2.add(tvCol2Symbol1);
        listCol2.add(tvCol2Symbol2);
        mListColSymbol.add(listCol2);

        TextView tvCol3Symbol1 = inflate.findViewById(R.id.tv_col3_symbol1);
        TextView tvCol3Symbol2 = inflate.findViewById(R.id.tv_col3_symbol2);
        List<TextView> listCol3 = new ArrayList<>();
        listCol3.add(tvCol3Symbol1);
        listCol3.add(tvCol3Symbol2);
        mListColSymbol.add(listCol3);

        // Pad keys in digit order; fillNum and the cell-clearing code find digit d at index d-1.
        FitSizeTextView tvFillNum1 = inflate.findViewById(R.id.tv_fillnum1);
        FitSizeTextView tvFillNum2 = inflate.findViewById(R.id.tv_fillnum2);
        FitSizeTextView tvFillNum3 = inflate.findViewById(R.id.tv_fillnum3);
        FitSizeTextView tvFillNum4 = inflate.findViewById(R.id.tv_fillnum4);
        FitSizeTextView tvFillNum5 = inflate.findViewById(R.id.tv_fillnum5);
        FitSizeTextView tvFillNum6 = inflate.findViewById(R.id.tv_fillnum6);
        FitSizeTextView tvFillNum7 = inflate.findViewById(R.id.tv_fillnum7);
        FitSizeTextView tvFillNum8 = inflate.findViewById(R.id.tv_fillnum8);
        FitSizeTextView tvFillNum9 = inflate.findViewById(R.id.tv_fillnum9);
        mListBottomFillText.add(tvFillNum1);
        mListBottomFillText.add(tvFillNum2);
        mListBottomFillText.add(tvFillNum3);
        mListBottomFillText.add(tvFillNum4);
        mListBottomFillText.add(tvFillNum5);
        mListBottomFillText.add(tvFillNum6);
        mListBottomFillText.add(tvFillNum7);
        mListBottomFillText.add(tvFillNum8);
        mListBottomFillText.add(tvFillNum9);

        // Pad keys share the cell listener; onPageViewClick tells them apart by view id.
        tvFillNum1.setOnClickListener(mClickListener);
        tvFillNum2.setOnClickListener(mClickListener);
        tvFillNum3.setOnClickListener(mClickListener);
        tvFillNum4.setOnClickListener(mClickListener);
        tvFillNum5.setOnClickListener(mClickListener);
        tvFillNum6.setOnClickListener(mClickListener);
        tvFillNum7.setOnClickListener(mClickListener);
        tvFillNum8.setOnClickListener(mClickListener);
        tvFillNum9.setOnClickListener(mClickListener);


        FrameLayout flChongZhi = inflate.findViewById(R.id.fl_chongzhi);
        flChongZhi.setOnClickListener(mClickListener);
        // -1 is MATCH_PARENT, so the inflated page fills this view in both directions.
        addView(inflate, -1, -1);

        final LinearLayout llPage = inflate.findViewById(R.id.ll_page);
        final View viewBottom = inflate.findViewById(R.id.view_botttom);
        // A one-shot listener: it removes itself first, so the layout change it makes below does
        // not call it again.
        llPage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llPage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = llPage.getHeight();
                int bottom = viewBottom.getBottom();
                // If the content reaches below the page's height, the page is grown to the full
                // content height and then scaled down so it still fits. With the pivot at top
                // centre, the top edge stays in place. For example, a height of 1000 and a bottom
                // of 1250 give a new height of 1250 and a scale of 0.8, which draws it 1000 tall.
                if (measuredHeight < bottom) {
                    ViewGroup.LayoutParams layoutParams = llPage.getLayoutParams();
                    layoutParams.height = bottom;
                    llPage.setLayoutParams(layoutParams);
                    float ratio = measuredHeight * 1.0f / bottom;
                    llPage.setPivotY(0);
                    llPage.setPivotX(llPage.getWidth() * 0.5f);
                    llPage.setScaleX(ratio);
                    llPage.setScaleY(ratio);
                }
            }
        });
    }

    /**
     * Wall-clock start of the current puzzle, used for the reported spend time.
     */
    private long mLongStartTime;

    /**
     * level is a ZhssTmBean in JSON form; a null or empty string generates a new random puzzle
     * instead.
     */
    public void loadLevel(String level) {
        mLongStartTime = System.currentTimeMillis();
        // Clearing first matters, because the rest of this method restyles only the prefilled
        // cells and their pad keys.
        clearLevel();
        ZhssTmBean bean = null;
        if (!TextUtils.isEmpty(level)) {
            bean = mGson.fromJson(level, ZhssTmBean.class);
        } else {
            bean = getRandomZhssTm();
            mIntLevel++;
            bean.setLevel(mIntLevel);
            List<Integer> defIndexs = new ArrayList<>();
            List<Integer> indexs = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                indexs.add(i);
            }
            // The shuffled cell indexes are taken in order, so the first len of them become the
            // prefilled cells.
            Collections.shuffle(indexs);
            int len;
            // Every fifth generated level (5, 10, ...) takes its hint count from getRandom(0, 2)
            // rather than getRandom(3, 4), so it gets fewer prefilled cells.
            if (mIntLevel % 5 == 0) {
                len = RandomUtils.getRandom(0, 2);
            } else {
                len = RandomUtils.getRandom(3, 4);
            }
            for (int i = 0; i < len; i++) {
                defIndexs.add(indexs.get(i));
            }
            bean.setListDefaultFillIndex(defIndexs);
        }
        // The listener receives the full bean, including its prefilled indexes, before the timer
        // starts.
        if (onXlListener != null) {
            ActionBean xlAboutBean = new ActionBean();
            xlAboutBean.setAction("start");
            xlAboutBean.setObject(bean);
            onXlListener.onXlDoAction(xlAboutBean);
        }
        mLongTime = 0;
        startAddTime();
        mIntLevel = bean.getLevel();
        mZhssTmBean = bean;

        List<Integer> listNums = bean.getListNums();
        List<Integer> listDefaultFillIndex = bean.getListDefaultFillIndex();
        // Each prefilled index shows its solution digit in dark text, and that digit's pad key is
        // disabled. For example, if listNums.get(4) is 7, the centre cell shows 7 and pad index 6
        // is greyed. These cells stay clickable; clickGrid ignores them by checking the index
        // list.
        for (Integer integer : listDefaultFillIndex) {
            FitSizeTextView textView = mListAllFillNums.get(integer);
            textView.setTextColor(Color.parseColor("#1f1f1f"));
            textView.setBackgroundColor(Color.parseColor("#efefef"));
            textView.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), Color.parseColor("#494d4f"));
            textView.setText("" + listNums.get(integer));
            FitSizeTextView bottomText = mListBottomFillText.get(listNums.get(integer) - 1);
            bottomText.setTextColor(Color.parseColor("#d9d9da"));
            bottomText.setBackgroundColor(Color.parseColor("#c8c9ca"));
            bottomText.setClickable(false);
        }
        // The bean's result lists need at least three entries each, since they are read by the
        // view count.
        List<Integer> listRowResults = bean.getListRowResults();
        for (int i = 0; i < mListRowResult.size(); i++) {
            mListRowResult.get(i).setText("" + listRowResults.get(i));
        }
        List<Integer> listColResults = bean.getListColResults();
        for (int i = 0; i < mListColResult.size(); i++) {
            mListColResult.get(i).setText("" + listColResults.get(i));
        }


        // Loops over the bean's lists but reads two operators per line by view count, so each
        // inner list needs at least two strings.
        List<List<String>> listRowSymbols = bean.getListRowSymbols();
        for (int i = 0; i < listRowSymbols.size(); i++) {
            List<String> listRow = listRowSymbols.get(i);
            List<TextView> listRow1 = mListRowSymbol.get(i);
            for (int j = 0; j < listRow1.size(); j++) {
                TextView textView = listRow1.get(j);
                textView.setText(listRow.get(j));
            }
        }

        List<List<String>> listColSymbols = bean.getListColSymbols();
        for (int i = 0; i < listColSymbols.size(); i++) {
            List<String> listCol = listColSymbols.get(i);
            List<TextView> listCol2 = mListColSymbol.get(i);
            for (int j = 0; j < listCol2.size(); j++) {
                TextView textView = listCol2.get(j);
                textView.setText(listCol.get(j));
            }
        }
        // Selects the first empty cell before input is enabled, so a pad tap right away has a
        // target.
        autoSelect();
        mBooleanCanClick = true;
    }

    /**
     * Builds a puzzle from a random permutation of 1-9, laid out row by row. Each result is
     * computed from that permutation and the chosen signs, so the permutation always solves the
     * puzzle it produces.
     */
    private ZhssTmBean getRandomZhssTm() {
        ZhssTmBean bean = new ZhssTmBean();
        List<Integer> listNums = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            listNums.add(i + 1);
        }
        Collections.shuffle(listNums);
        bean.setListNums(listNums);

        List<Integer> listRowResults = new ArrayList<>();
        List<Integer> listColResults = new ArrayList<>();
        List<List<String>> listRowSymbols = new ArrayList<>();
        List<List<String>> listColSymbols = new ArrayList<>();

        //将数字按行和列分组
        int lastRowIndex = -1;
        int lastColIndex = -1;
        List<List<Integer>> listRows = null;
        List<List<Integer>> listcols = null;
        List<Integer> listRow = null;
        List<Integer> listCol = null;
        for (int i = 0; i < listNums.size(); i++) {
            int num = listNums.get(i);
            int rowIndex = i / 3;
            // The row index changes every third item, which opens a new row list.
            if (lastRowIndex != rowIndex) {
                listRow = new ArrayList<>();
                if (listRows == null) {
                    listRows = new ArrayList<>();
                }
                listRows.add(listRow);
                lastRowIndex = rowIndex;
            }
            listRow.add(num);
            int colIndex = i % 3;
            // The column index differs from the one before on every step, so this branch always
            // runs; later passes reuse the column list that was already created at that index.
            if (lastColIndex != colIndex) {
                if (listcols == null) {
                    listcols = new ArrayList<>();
                }
                if (listcols.size() > colIndex) {
                    listCol = listcols.get(colIndex);
                } else {
                    listCol = new ArrayList<>();
                    listcols.add(listCol);
                }

                lastColIndex = colIndex;
            }
            listCol.add(num);
        }

        // Each row is evaluated strictly left to right, which is the same order fillNum uses to
        // check it.
        for (List<Integer> list : listRows) {
            List<String> listRowSymbol = new ArrayList<>();
            int tempNum = 0;
            for (int i = 0; i < list.size(); i++) {
                int numRow = list.get(i);
                if (i == 0) {
                    tempNum = numRow;
                } else {
                    //如果上一个值 大于当前值,并且当前结果大于当前值,那么就进行随机减法
                    if (list.get(i - 1) < numRow || tempNum < numRow) {
                        listRowSymbol.add("+");
                        tempNum += numRow;
                    } else {
                        boolean random = RandomUtils.isRandom();
                        if (random) {
                            //减法
                            listRowSymbol.add("-");
                            tempNum -= numRow;
                        } else {
                            listRowSymbol.add("+");
                            tempNum += numRow;
                        }
                    }
                }
            }
            listRowResults.add(tempNum);
            listRowSymbols.add(listRowSymbol);
        }
        bean.setListRowResults(listRowResults);
        bean.setListRowSymbols(listRowSymbols);

        // Columns follow the same rule, top to bottom.
        for (List<Integer> list : listcols) {
            List<String> listColSymbol = new ArrayList<>();
            int tempNum = 0;
            for (int i = 0; i < list.size(); i++) {
                int numRow = list.get(i);
                if (i == 0) {
                    tempNum = numRow;
                } else {
                    //如果上一个值 大于当前值,并且当前结果大于当前值,那么就进行随机减法
                    if (list.get(i - 1) < numRow || tempNum < numRow) {
                        listColSymbol.add("+");
                        tempNum += numRow;
                    } else {
                        boolean random = RandomUtils.isRandom();
                        if (random) {
                            //减法
                            listColSymbol.add("-");
                            tempNum -= numRow;
                        } else {
                            listColSymbol.add("+");
                            tempNum += numRow;
                        }
                    }
                }
            }
            listColSymbols.add(listColSymbol);
            listColResults.add(tempNum);
        }

        bean.setListColSymbols(listColSymbols);
        bean.setListColResults(listColResults);
        return bean;
    }

    /**
     * Redraws the previous selection as a normal cell, then highlights the first empty cell in row
     * order. If no cell is empty, mTextSelect keeps its old reference, now drawn without the
     * highlight.
     */
    private void autoSelect() {
        if (mTextSelect != null) {
            mTextSelect.setTextColor(Color.parseColor("#4ba594"));
            mTextSelect.setBackgroundColor(Color.parseColor("#ffffff"));
            mTextSelect.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), Color.parseColor("#494d4f"));
        }
        for (FitSizeTextView editText : mListAllFillNums) {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                editText.setBackgroundColor(Color.parseColor("#f0fffc"));
                editText.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), Color.parseColor("#4ba594"));
                mTextSelect = editText;
                break;
            }
        }
    }

    /**
     * Returns every cell to an empty editable style, frees all pad keys, blanks the results and
     * operators, and disables input until loadLevel turns it back on.
     */
    private void clearLevel() {
        mImageErrorIcon.setVisibility(View.GONE);
        mBooleanCanClick = false;
        mZhssTmBean = null;
        mTextSelect = null;
        for (FitSizeTextView mListAllFillNum : mListAllFillNums) {
            mListAllFillNum.setTextColor(Color.parseColor("#4ba594"));
            mListAllFillNum.setText("");
            mListAllFillNum.setBackgroundColor(Color.parseColor("#ffffff"));
            mListAllFillNum.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), Color.parseColor("#494d4f"));
        }

        for (TextView textView : mListRowResult) {
            textView.setText("");
        }
        for (TextView textView : mListColResult) {
            textView.setText("");
        }
        for (List<TextView> textViews : mListRowSymbol) {
            for (TextView textView : textViews) {
                textView.setText("");
            }
        }
        for (List<TextView> textViews : mListColSymbol) {
            for (TextView textView : textViews) {
                textView.setText("");
            }
        }
        for (FitSizeTextView textView : mListBottomFillText) {
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundColor(Color.parseColor("#494d4f"));
            textView.setClickable(true);
        }
    }

    /**
     * All clickable views share this listener, which forwards each click to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            ZhssView.this.onPageViewClick(v);
        }
    };

    /**
     * Maps view ids to grid positions 0-8 and pad digits 1-9; clicks from any other view are
     * ignored.
     */
    private void onPageViewClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_chongzhi) {
            chongZhi();
        } else if (id == R.id.tv_num1) {
            clickGrid(0);
        } else if (id == R.id.tv_num2) {
            clickGrid(1);
        } else if (id == R.id.tv_num3) {
            clickGrid(2);
        } else if (id == R.id.tv_num4) {
            clickGrid(3);
        } else if (id == R.id.tv_num5) {
            clickGrid(4);
        } else if (id == R.id.tv_num6) {
            clickGrid(5);
        } else if (id == R.id.tv_num7) {
            clickGrid(6);
        } else if (id == R.id.tv_num8) {
            clickGrid(7);
        } else if (id == R.id.tv_num9) {
            clickGrid(8);
        } else if (id == R.id.tv_fillnum1) {
            fillNum(1);
        } else if (id == R.id.tv_fillnum2) {
            fillNum(2);
        } else if (id == R.id.tv_fillnum3) {
            fillNum(3);
        } else if (id == R.id.tv_fillnum4) {
            fillNum(4);
        } else if (id == R.id.tv_fillnum5) {
            fillNum(5);
        } else if (id == R.id.tv_fillnum6) {
            fillNum(6);
        } else if (id == R.id.tv_fillnum7) {
            fillNum(7);
        } else if (id == R.id.tv_fillnum8) {
            fillNum(8);
        } else if (id == R.id.tv_fillnum9) {
            fillNum(9);
        }


    }

    /**
     * Reset: serialises the current puzzle and loads it again, so the digits, signs, prefilled
     * cells and level stay the same while user entries are wiped and the timer and start time
     * restart.
     */
    private void chongZhi() {
        if (!mBooleanCanClick)
            return;
        if (mZhssTmBean == null) {
            return;
        }
        // Blocks further taps during the reload; loadLevel enables input again when it finishes.
        mBooleanCanClick = false;
        loadLevel(mGson.toJson(mZhssTmBean));
    }

    /**
     * pos is the digit 1..9 from the pad.
     */
    private void fillNum(int pos) {
        if (!mBooleanCanClick)
            return;
        //填写数字
        if (mTextSelect == null)
            return;
        mBooleanCanClick = false;
        String oldText = mTextSelect.getText().toString();
        // Overwriting a cell frees its old digit on the pad, so that digit can be used again.
        if (!TextUtils.isEmpty(oldText)) {
            int i = Integer.parseInt(oldText);
            FitSizeTextView oldTextView = mListBottomFillText.get(i - 1);
            oldTextView.setTextColor(Color.parseColor("#ffffff"));
            oldTextView.setBackgroundColor(Color.parseColor("#494d4f"));
            oldTextView.setClickable(true);
        }

        mTextSelect.setText("" + pos);
        FitSizeTextView textView = mListBottomFillText.get(pos - 1);
        textView.setTextColor(Color.parseColor("#d9d9da"));
        textView.setBackgroundColor(Color.parseColor("#c8c9ca"));
        textView.setClickable(false);

        // The equations are checked only once no cell is empty.
        boolean booleanRightEffect = true;
        for (FitSizeTextView mListAllFillNum : mListAllFillNums) {
            String text = mListAllFillNum.getText().toString();
            if (TextUtils.isEmpty(text)) {
                booleanRightEffect = false;
                break;
            }
        }
        // While cells are still empty, the selection moves on to the next empty cell in row order.
        if (!booleanRightEffect) {
            //文字没有填好
            mImageErrorIcon.setVisibility(View.GONE);
            autoSelect();
            mBooleanCanClick = true;
            return;
        }
        // Operators are applied left to right with no precedence, which matches how the generator
        // built the results, and any sign other than "+" subtracts. For example, 8 - 3 + 6 gives
        // 11.
        for (int i = 0; i < mListRowText.size(); i++) {
            List<FitSizeTextView> rowText = mListRowText.get(i);
            List<TextView> rowSymbol = mListRowSymbol.get(i);
            TextView textResult = mListRowResult.get(i);
            int resultNum = Integer.parseInt(textResult.getText().toString());
            int tempNum = 0;
            for (int j = 0; j < rowText.size(); j++) {
                String text = rowText.get(j).getText().toString();
                int num = Integer.parseInt(text);
                if (j == 0) {
                    tempNum = num;
                } else {
                    TextView textSymbol = rowSymbol.get(j - 1);
                    String symbol = textSymbol.getText().toString();
                    if ("+".equals(symbol)) {
                        tempNum += num;
                    } else {
                        tempNum -= num;
                    }
                }
            }
            if (tempNum != resultNum) {
                booleanRightEffect = false;
                break;
            }
        }
        // On a failed row, the selection stays on the cell just filled, so the next pad tap
        // replaces that digit.
        if (!booleanRightEffect) {
            mImageErrorIcon.setVisibility(View.VISIBLE);
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.zhss_answer_error);
            mBooleanCanClick = true;
            return;
        }
        // Columns are checked only after every row has passed.
        for (int i = 0; i < mListColText.size(); i++) {
            List<FitSizeTextView> colText = mListColText.get(i);
            List<TextView> colSymbol = mListColSymbol.get(i);
            TextView textResult = mListColResult.get(i);
            int resultNum = Integer.parseInt(textResult.getText().toString());
            int tempNum = 0;
            for (int j = 0; j < colText.size(); j++) {
                String text = colText.get(j).getText().toString();
                int num = Integer.parseInt(text);
                if (j == 0) {
                    tempNum = num;
                } else {
                    TextView textSymbol = colSymbol.get(j - 1);
                    String symbol = textSymbol.getText().toString();
                    if ("+".equals(symbol)) {
                        tempNum += num;
                    } else {
                        tempNum -= num;
                    }
                }
            }
            if (tempNum != resultNum) {
                booleanRightEffect = false;
                break;
            }
        }
        if (!booleanRightEffect) {
            mImageErrorIcon.setVisibility(View.VISIBLE);
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.zhss_answer_error);
            mBooleanCanClick = true;
            return;
        }
        //成功
        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.zhss_taibangle);
        mImageErrorIcon.setVisibility(View.GONE);
        cancleAddTime();
        if (onXlListener != null) {
            XlResultBean resultBean = new XlResultBean();
            // Reports milliseconds since loadLevel; Math.max keeps the value at 0 if the clock has
            // moved backwards.
            long time = Math.max(0, System.currentTimeMillis() - mLongStartTime);
            resultBean.setSpendTime(time);
            resultBean.setMtype("zhss");
            onXlListener.onXlSuccess(resultBean);
        }
    }

    /**
     * Prefilled cells ignore taps. Any other cell is cleared and selected even if it already holds
     * a digit, and that digit goes back to the pad.
     */
    private void clickGrid(int pos) {
        if (!mBooleanCanClick)
            return;
        if (mZhssTmBean == null) {
            return;
        }
        List<Integer> listDefaultFillIndex = mZhssTmBean.getListDefaultFillIndex();
        if (listDefaultFillIndex.contains(pos)) {
            return;
        }
        mBooleanCanClick = false;
        if (mTextSelect != null) {
            mTextSelect.setTextColor(Color.parseColor("#4ba594"));
            mTextSelect.setBackgroundColor(Color.parseColor("#ffffff"));
            mTextSelect.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), Color.parseColor("#494d4f"));
        }
        FitSizeTextView grid = mListAllFillNums.get(pos);
        String text = grid.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            int i = Integer.parseInt(text);
            FitSizeTextView oldTextView = mListBottomFillText.get(i - 1);
            oldTextView.setTextColor(Color.parseColor("#ffffff"));
            oldTextView.setBackgroundColor(Color.parseColor("#494d4f"));
            oldTextView.setClickable(true);
        }
        grid.setText("");
        grid.setBackgroundColor(Color.parseColor("#f0fffc"));
        grid.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 2), Color.parseColor("#4ba594"));
        mTextSelect = grid;
        mImageErrorIcon.setVisibility(View.GONE);
        mBooleanCanClick = true;
    }

    /**
     * Releases the sound pool obtained through SoundPoolUtil and drops every pending handler
     * message, which ends the tick chain.
     */
    public void release() {
        SoundPoolUtil.getInstance().release();
        mHandler.removeCallbacksAndMessages(null);
    }
}
