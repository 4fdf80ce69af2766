/*
 * Builds and marks one addition or subtraction question drawn as fruit pictures. loadLevel picks
 * two operands, lays out up to ten icons in two rows, and fills three answer buttons with the
 * answer and two other numbers from 1 to 10. It then enables clicking. A click goes through
 * onPageViewClick to clickAnswer, which accepts only the first click per question, colours the
 * result, plays a sound and reports to the IOnXlListener set by the host. mBooleanCanClick is the
 * shared gate: loadLevel opens it and clickAnswer closes it, so the host must call loadLevel again
 * to get the next question.
 */
package com.lz.lib.ktjjf.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.ktjjf.R;
import com.lz.lib.ktjjf.bean.Config;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KtjjfView extends FitSizeFrameLayout {
    /**
     * Correct answer as text; clickAnswer compares it with the tapped button's text.
     */
    private String mStringAnswer;
    private TextView mTextShiZi;
    /**
     * Ten picture slots filled from index 0 upward, one per unit of the sum.
     */
    private List<ImageView> mListIcon = new ArrayList<>();
    /**
     * The five first-row frames; when the sum is 5 or less, only the first sum-many stay visible.
     */
    private List<FrameLayout> mListLine1Icons = new ArrayList<>();
    private LinearLayout mLinearLine2Icon;
    private FitSizeTextView mTextClickAnswer1;
    private FitSizeTextView mTextClickAnswer2;
    private FitSizeTextView mTextClickAnswer3;
    /**
     * True only between loadLevel and the first accepted answer click.
     */
    private boolean mBooleanCanClick;
    /**
     * Eight fruit images, shuffled per question so entries 0 and 1 give that question's two
     * pictures.
     */
    private List<Integer> mListAllIconType = new ArrayList<>();
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    private ImageView mImageRightIcon;
    private TextView mTextAnswer;
    /**
     * Overlays matching mListIcon by index, shown over the icons taken away in a subtraction.
     */
    private List<ImageView> mListBgIcon = new ArrayList<>();
    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public KtjjfView(Context context) {
        this(context,null);
    }

    public KtjjfView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KtjjfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Lets child views draw outside this layout's bounds.
        setClipChildren(false);
        View view = View.inflate(context, R.layout.view_ktjjf, null);
        mTextShiZi = view.findViewById(R.id.tv_shizi);
        mTextAnswer = view.findViewById(R.id.tv_answer);
        mImageRightIcon = view.findViewById(R.id.iv_right_icon);
        // Insertion order matters: index i must be slot i+1, because loadLevel fills slots by
        // index.
        mListIcon.add(view.findViewById(R.id.iv_icon1));
        mListIcon.add(view.findViewById(R.id.iv_icon2));
        mListIcon.add(view.findViewById(R.id.iv_icon3));
        mListIcon.add(view.findViewById(R.id.iv_icon4));
        mListIcon.add(view.findViewById(R.id.iv_icon5));
        mListIcon.add(view.findViewById(R.id.iv_icon6));
        mListIcon.add(view.findViewById(R.id.iv_icon7));
        mListIcon.add(view.findViewById(R.id.iv_icon8));
        mListIcon.add(view.findViewById(R.id.iv_icon9));
        mListIcon.add(view.findViewById(R.id.iv_icon10));
        // Same order as mListIcon so an overlay at index i covers icon i.
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon1));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon2));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon3));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon4));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon5));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon6));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon7));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon8));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon9));
        mListBgIcon.add(view.findViewById(R.id.iv__bg_icon10));
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_1);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_2);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_3);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_4);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_5);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_6);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_7);
        mListAllIconType.add(R.mipmap.ktjjf_play_fruit_8);
        mListLine1Icons.add(view.findViewById(R.id.fl_icon1));
        mListLine1Icons.add(view.findViewById(R.id.fl_icon2));
        mListLine1Icons.add(view.findViewById(R.id.fl_icon3));
        mListLine1Icons.add(view.findViewById(R.id.fl_icon4));
        mListLine1Icons.add(view.findViewById(R.id.fl_icon5));
        mLinearLine2Icon = view.findViewById(R.id.ll_line2_icon);
        mTextClickAnswer1 = view.findViewById(R.id.tv_click_answer1);
        mTextClickAnswer2 = view.findViewById(R.id.tv_click_answer2);
        mTextClickAnswer3 = view.findViewById(R.id.tv_click_answer3);
        mTextClickAnswer1.setOnClickListener(mClickListener);
        mTextClickAnswer2.setOnClickListener(mClickListener);
        mTextClickAnswer3.setOnClickListener(mClickListener);
        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        addView(view, -1, -1);
    }

    public void loadLevel() {
        // rightNum's upper bound of 10 - leftNum keeps the sum within the ten icon slots. For
        // example, leftNum 4 caps rightNum at 6 and the sum at 10 if the bound is inclusive.
        int leftNum = RandomUtils.getRandom(1, 9);
        int rightNum = RandomUtils.getRandom(1, 10 - leftNum);
        int result = leftNum + rightNum;
        // Clear everything the previous question and click left behind: the answer text, the tick,
        // hidden frames, icons and overlays, and the button colours.
        mTextAnswer.setTextColor(Color.parseColor("#69cd77"));
        mTextAnswer.setText("?");
        mImageRightIcon.setVisibility(View.GONE);
        for (FrameLayout frameLayout : mListLine1Icons) {
            frameLayout.setVisibility(View.VISIBLE);
        }
        for (ImageView view : mListIcon) {
            view.setVisibility(View.INVISIBLE);
        }
        for(ImageView view:mListBgIcon){
            view.setVisibility(View.INVISIBLE);
        }
        // Reshuffling picks fresh fruit for this question.
        Collections.shuffle(mListAllIconType);
        mTextClickAnswer1.setBackgroundColor(Color.parseColor("#e7ebff"));
        mTextClickAnswer1.setTextColor(Color.parseColor("#647bff"));
        mTextClickAnswer2.setBackgroundColor(Color.parseColor("#e7ebff"));
        mTextClickAnswer2.setTextColor(Color.parseColor("#647bff"));
        mTextClickAnswer3.setBackgroundColor(Color.parseColor("#e7ebff"));
        mTextClickAnswer3.setTextColor(Color.parseColor("#647bff"));
        // A sum above 5 needs the second row. Otherwise only sum-many first-row frames stay, e.g.
        // a sum of 3 keeps frames 1 to 3 and hides 4 and 5.
        if (result > 5) {
            mLinearLine2Icon.setVisibility(VISIBLE);
        } else {
            mLinearLine2Icon.setVisibility(GONE);
            for (int i = 0; i < mListLine1Icons.size(); i++) {
                FrameLayout frameLayout = mListLine1Icons.get(i);
                if (i < result) {
                    frameLayout.setVisibility(VISIBLE);
                } else {
                    frameLayout.setVisibility(GONE);
                }
            }
        }
        // Addition case, e.g. 3+4=: icons 0 to 2 show the first fruit, icons 3 to 6 show the
        // second, and the answer is "7".
        if (RandomUtils.isRandom()) {
            mTextShiZi.setText(leftNum + "+" + rightNum + "=");
            mStringAnswer = "" + result;

            for (int i = 0; i < result; i++) {
                ImageView img = mListIcon.get(i);
                img.setVisibility(VISIBLE);
                if (i < leftNum) {
                    img.setImageResource(mListAllIconType.get(0));
                } else {
                    img.setImageResource(mListAllIconType.get(1));
                }
            }
        } else {
            // Subtraction case, e.g. 7-3=: all seven icons show one fruit and the answer is "4".
            // Overlays go on icons 4 to 6 (index at or past rightNum), marking the three taken
            // away.
            mTextShiZi.setText(result + "-" + leftNum + "=");
            mStringAnswer = "" + rightNum;
            for (int i = 0; i < result; i++) {
                ImageView img = mListIcon.get(i);
                img.setVisibility(VISIBLE);
                img.setImageResource(mListAllIconType.get(0));
                if (i >= rightNum) {
                    ImageView imgbg = mListBgIcon.get(i);
                    imgbg.setVisibility(VISIBLE);
                }
            }
        }
        // The two wrong choices come from the nine numbers 1 to 10 other than the answer, so all
        // three buttons differ. The final shuffle moves the correct button's position each time.
        List<String> stringList = new ArrayList<>();
        stringList.add(mStringAnswer);
        List<String> answerList = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            if (!("" + i).equals(mStringAnswer)) {
                answerList.add("" + i);
            }
        }
        Collections.shuffle(answerList);
        stringList.add(answerList.get(0));
        stringList.add(answerList.get(1));
        Collections.shuffle(stringList);
        mTextClickAnswer1.setText(stringList.get(0));
        mTextClickAnswer2.setText(stringList.get(1));
        mTextClickAnswer3.setText(stringList.get(2));
        // Only now can a button click be accepted.
        mBooleanCanClick = true;
    }

    /**
     * Maps the tapped view's id to its button; other ids are ignored.
     */
    private void onPageViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_click_answer1) {
            clickAnswer(mTextClickAnswer1);
        } else if (id == R.id.tv_click_answer2) {
            clickAnswer(mTextClickAnswer2);
        } else if (id == R.id.tv_click_answer3) {
            clickAnswer(mTextClickAnswer3);
        }
    }

    private void clickAnswer(FitSizeTextView textView) {
        String txt = textView.getText().toString();
        // Blank text is ignored, such as the correct button cleared after a right answer. This
        // check runs before the click gate.
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(mStringAnswer)) {
            return;
        }
        if (!mBooleanCanClick) {
            return;
        }
        // The gate closes before any feedback or reporting, so further taps do nothing until the
        // next loadLevel.
        mBooleanCanClick = false;
        mTextAnswer.setText(txt);
        // The answer is matched by text, e.g. the button "7" against mStringAnswer "7".
        if (txt.equals(mStringAnswer)) {
            mTextAnswer.setTextColor(Color.parseColor("#647bff"));
            textView.setText("");
            textView.setBackgroundColor(Color.parseColor("#f3f4fb"));
            mImageRightIcon.setVisibility(View.VISIBLE);
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.ktjjf_answer_right);
            // The listener is optional; the result carries only this game's type.
            if(onXlListener!=null){
                XlResultBean bean=new XlResultBean();
                bean.setMtype(Config.GameMtype.ktjjf);
                onXlListener.onXlSuccess(bean);
            }
        } else {
            // A wrong pick ends the question too; the gate stays closed and the host decides when
            // to load the next one.
            mTextAnswer.setTextColor(Color.parseColor("#ff827c"));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundColor(Color.parseColor("#ff8b86"));
            mImageRightIcon.setVisibility(View.GONE);
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.ktjjf_answer_error);
            YoYo.with(Techniques.Shake)
                    .duration(100)
                    .playOn(textView);
            if(onXlListener!=null){
                XlResultBean bean=new XlResultBean();
                bean.setMtype(Config.GameMtype.ktjjf);
                onXlListener.onXlFailed(bean);
            }
        }
    }

    public void release() {
    }
}
