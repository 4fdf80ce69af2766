/*
 * Runs one picture-rotation puzzle inside a FrameLayout. loadLevel picks a random picture set and
 * angle. It shows two example pictures beside copies turned by that angle, and a third picture
 * with a placeholder. Below it puts three copies of the third picture turned 90, 180 and 270
 * degrees in shuffled order. A tap on an answer compares that copy's rotation with the level's
 * angle. A right answer reveals the turned third picture and reports the elapsed time to the
 * IOnXlListener. A wrong answer shakes the tapped frame and allows another try. mBooleanCanClick
 * gates answers, mBooleanIsNewRound limits the spoken prompt to once per round, and mHadler's
 * delayed callback resets the speaker animation, which release cancels.
 */
package com.lz.lib.txbh.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.txbh.R;
import com.lz.lib.txbh.bean.TxbhTmBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.SoundPoolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图形变换
 */
public class TxbhView extends FrameLayout {
    /**
     * Current level's data; null between clearLevel and the end of loadLevel's setup, and
     * clickAnswer ignores taps while it is null.
     */
    private TxbhTmBean mTxbhTmBean;

    /**
     * True only while an unanswered level is on screen. It is cleared during a reset, on the first
     * tap and after a right answer, and set again after a wrong answer or a new loadLevel.
     */
    private boolean mBooleanCanClick;

    private ImageView mImageRightIcon;
    private LinearLayout mLinearIntro;


    private ImageView mImagePic1;
    private ImageView mImagePic1Rotation;
    private ImageView mImagePic2;
    private ImageView mImagePic2Rotation;
    private ImageView mImagePic3;
    private ImageView mImagePic3Rotation;
    private ImageView mImagePic3Arrow;


    private ImageView mImagePicAnswer1;
    private ImageView mImagePicAnswer2;
    private ImageView mImagePicAnswer3;
    private FrameLayout mFramePicAnswer1;
    private FrameLayout mFramePicAnswer2;
    private FrameLayout mFramePicAnswer3;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }
    /**
     * Makes the next loadLevel play the prompt voice again; loadLevel clears the flag once it has
     * played.
     */
    public void setNewRound() {
        mBooleanIsNewRound = true;
    }
    private IOnXlListener onXlListener;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Main-thread handler used only for the delayed reset after the prompt voice; release removes
     * its pending callbacks.
     */
    private Handler mHadler = new Handler(Looper.getMainLooper());
    private AnimationDrawable mAnimationDrawable;
    private boolean mBooleanIsPlayingSound;
    private long mLongStartTime;
    private boolean mBooleanIsNewRound=true;//是不是新的回合，只有新回合会读题目

    public TxbhView(Context context) {
        this(context, null);
    }

    public TxbhView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxbhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        View view = View.inflate(getContext(), R.layout.view_txbh, null);

        mImageRightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
        mLinearIntro = (LinearLayout) view.findViewById(R.id.ll_intro);
        ImageView mImagePlaySound = (ImageView) view.findViewById(R.id.iv_play_sound);

        // The speaker icon's background must be an AnimationDrawable for this cast; if it is null,
        // playDuTiVoice plays nothing.
        mAnimationDrawable = (AnimationDrawable) mImagePlaySound.getBackground();
        mImagePlaySound.setOnClickListener(mClickListener);



        //第一组图片
        mImagePic1 = (ImageView) view.findViewById(R.id.iv_pic1);
        mImagePic1Rotation = (ImageView) view.findViewById(R.id.iv_pic1_rotation);
        mImagePic2 = (ImageView) view.findViewById(R.id.iv_pic2);
        mImagePic2Rotation = (ImageView) view.findViewById(R.id.iv_pic2_rotation);
        mImagePic3 = (ImageView) view.findViewById(R.id.iv_pic3);
        mImagePic3Rotation = (ImageView) view.findViewById(R.id.iv_pic3_rotation);
        mImagePic3Arrow = (ImageView) view.findViewById(R.id.iv_pic3_arrow);





        mImagePicAnswer1 = (ImageView) view.findViewById(R.id.iv_pic_answer1);
        mImagePicAnswer2 = (ImageView) view.findViewById(R.id.iv_pic_answer2);
        mImagePicAnswer3 = (ImageView) view.findViewById(R.id.iv_pic_answer3);
        mFramePicAnswer1 = (FrameLayout) view.findViewById(R.id.fl_pic_answer1);
        mFramePicAnswer2 = (FrameLayout) view.findViewById(R.id.fl_pic_answer2);
        mFramePicAnswer3 = (FrameLayout) view.findViewById(R.id.fl_pic_answer3);

        mFramePicAnswer1.setOnClickListener(mClickListener);
        mFramePicAnswer2.setOnClickListener(mClickListener);
        mFramePicAnswer3.setOnClickListener(mClickListener);

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void loadLevel() {
        TxbhTmBean temp = new TxbhTmBean();
        // tmType indexes ALLPIC_ARR, so the upper bound is length - 1.
        int tmType = RandomUtils.getRandom(0, TxbhTmBean.ALLPIC_ARR.length - 1);
        temp.setTmType(tmType);

        List<Integer> listPicIndex = new ArrayList<>();
        // The shuffled indexes pick three distinct pictures from the set, so the chosen set needs
        // at least three entries or get(2) below fails.
        for (int i = 0; i < TxbhTmBean.ALLPIC_ARR[tmType].length; i++) { //以该类图形的数量确定
            listPicIndex.add(i);
        }
        Collections.shuffle(listPicIndex);
        temp.setListPicIndex(listPicIndex);

        int rotationType = RandomUtils.getRandom(0, 2);//旋转的角度，0代表旋转90，1代表旋转180，2代表旋转270
        temp.setRotationType(rotationType);


        // Clearing comes after the new level is built but before any view is set, so old rotations
        // and images never mix with the new ones.
        clearLevel();
        mTxbhTmBean = temp;



        //初始化第一组图片
        int[] picResArr = TxbhTmBean.ALLPIC_ARR[temp.getTmType()];
        List<Integer> listPicIndex1 = temp.getListPicIndex();
        // Indexes 0, 1 and 2 of the shuffled list give the three pictures; index 2 is also the
        // picture the answers are made from.
        mImagePic1.setImageResource(picResArr[listPicIndex1.get(0)]);
        mImagePic2.setImageResource(picResArr[listPicIndex1.get(1)]);
        mImagePic3.setImageResource(picResArr[listPicIndex1.get(2)]);

        //看出规律，并生成一图与以上的规律
        mImagePic1Rotation.setImageResource(picResArr[listPicIndex1.get(0)]);
        mImagePic2Rotation.setImageResource(picResArr[listPicIndex1.get(1)]);
        mImagePic3Rotation.setImageResource(R.mipmap.txbh_wh);
        mImagePic3Arrow.setImageResource(R.mipmap.txbh_arrow_blue);
        // Maps rotationType to degrees: 0 → 90, 1 → 180, 2 → 270. The same formula decides
        // correctness in clickAnswer.
        int rotations = (temp.getRotationType() + 1) * 90;
        mImagePic1Rotation.setRotation(rotations);
        mImagePic2Rotation.setRotation(rotations);


        //3种答案
        mImagePicAnswer1.setImageResource(picResArr[listPicIndex1.get(2)]);
        mImagePicAnswer2.setImageResource(picResArr[listPicIndex1.get(2)]);
        mImagePicAnswer3.setImageResource(picResArr[listPicIndex1.get(2)]);

        // Exactly one of the three answer angles equals the level's rotations, so each level has a
        // single right answer. For example, rotationType 1 and a shuffle of [270, 90, 180] make
        // answer 3 the right one.
        List<Integer> listAnswerType = new ArrayList<>();
        listAnswerType.add(90);
        listAnswerType.add(180);
        listAnswerType.add(270);
        Collections.shuffle(listAnswerType);

        mImagePicAnswer1.setRotation(listAnswerType.get(0));
        mImagePicAnswer2.setRotation(listAnswerType.get(1));
        mImagePicAnswer3.setRotation(listAnswerType.get(2));


        // Later levels of the same round skip the prompt, and the speaker button can still replay
        // it.
        if(mBooleanIsNewRound){ //如果是新的回合，则读题目
            mBooleanIsNewRound=false;
            playDuTiVoice();
        }

        // The timer starts after the prompt call, which only starts playback and returns, so the
        // time covers the player's thinking and not view setup.
        mLongStartTime = System.currentTimeMillis(); //开始计时
        mBooleanCanClick = true; //放后才能允许答题
    }


    /**
     * 清除所有关卡相关
     */
    private void clearLevel() {
        // Blocks answer taps while the views are being rebuilt.
        mBooleanCanClick = false;
        mTxbhTmBean = null;

        mImageRightIcon.setVisibility(INVISIBLE);
        mLinearIntro.setVisibility(VISIBLE);


        mImagePic1.setImageDrawable(null);

        mImagePic1Rotation.setImageDrawable(null);
        // Rotation must be reset to 0 because views are reused and setRotation is absolute. A
        // stale angle would otherwise carry into the next level.
        mImagePic1Rotation.setRotation(0);

        mImagePic2.setImageDrawable(null);
        mImagePic2Rotation.setImageDrawable(null);
        mImagePic2Rotation.setRotation(0);

        mImagePic3.setImageDrawable(null);
        mImagePic3Rotation.setImageDrawable(null);
        mImagePic3Rotation.setRotation(0);
        mImagePic3Arrow.setImageDrawable(null);


        mImagePicAnswer1.setImageDrawable(null);
        mImagePicAnswer1.setRotation(0);
        mImagePicAnswer2.setImageDrawable(null);
        mImagePicAnswer2.setRotation(0);
        mImagePicAnswer3.setImageDrawable(null);
        mImagePicAnswer3.setRotation(0);
    }


    private void onPageViewClick(View v) {

        int sourceId = v.getId();
        if (sourceId == R.id.fl_pic_answer1) {
            clickAnswer(mFramePicAnswer1, mImagePicAnswer1);
        } else if (sourceId == R.id.fl_pic_answer2) {
            clickAnswer(mFramePicAnswer2, mImagePicAnswer2);
        } else if (sourceId == R.id.fl_pic_answer3) {
            clickAnswer(mFramePicAnswer3, mImagePicAnswer3);
        } else if (sourceId == R.id.iv_play_sound) {
            playDuTiVoice();
        }
    }

    /**
     * Handles a tap on one answer frame. imageView is the picture inside that frame, and its
     * rotation is compared with the level's angle.
     */
    private void clickAnswer(FrameLayout frameLayout, ImageView imageView) {
        if (!mBooleanCanClick) return;

        // Both guards drop taps that arrive during setup, after a right answer, or before any
        // level is loaded.
        if (mTxbhTmBean == null) return;

        // Set before grading so a quick second tap cannot be graded too.
        mBooleanCanClick = false; //防止重复点击

        //对错
        float rotation = imageView.getRotation();
        // getRotation returns the float set from the Integer list, so exact equality holds. For
        // rotationType 2 only the answer turned to 270 matches.
        if (rotation == (mTxbhTmBean.getRotationType() + 1) * 90) { //答对
            mImageRightIcon.setVisibility(VISIBLE);
            mLinearIntro.setVisibility(INVISIBLE);
            //在答案图片3旋转指定角度，放左侧
            mImagePic3Rotation.setImageDrawable(mImagePic3.getDrawable());
            mImagePic3Rotation.setRotation(rotation); //右侧旋转到和左侧一起
            // The blue arrow set in loadLevel becomes gray to mark the solved row.
            mImagePic3Arrow.setImageResource(R.mipmap.txbh_arrow_gray);

            //放声音
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.txbh_answer_right);
            // Stops any prompt animation early and clears the playing flag, so the speaker can be
            // tapped again before the 3 s callback fires. That callback still runs later and
            // repeats the same reset.
            if (mAnimationDrawable != null) {
                mBooleanIsPlayingSound = false;
                mAnimationDrawable.stop();
                mAnimationDrawable.selectDrawable(0);

            }


            if(onXlListener!=null){
                // Clamped at 0 so a wall-clock change during the level cannot report a negative
                // time.
                long spendTime = Math.max(0, System.currentTimeMillis() - mLongStartTime); //相减
                XlResultBean xlResultBean = new XlResultBean();
                xlResultBean.setMtype("txbh");
                xlResultBean.setSpendTime(spendTime);
                onXlListener.onXlSuccess(xlResultBean);
            }

        } else { //答错
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
            // Shakes the tapped frame for 100 ms as feedback that the answer is wrong.
            YoYo.with(Techniques.Shake).duration(100).playOn(frameLayout);

            if (mAnimationDrawable != null) {
                mBooleanIsPlayingSound = false;
                mAnimationDrawable.stop();
                mAnimationDrawable.selectDrawable(0);

            }
            // A wrong answer lets the player try again within the same level, and the timer keeps
            // running.
            mBooleanCanClick = true;
        }
    }



    /**
     * Only cancels the pending prompt-reset callback; it must be called when the host goes away so
     * the callback does not run later.
     */
    public void release() {
        mHadler.removeCallbacksAndMessages(null);

    }


    /**
     * 播放语音
     */
    private void playDuTiVoice() {
        // Taps on the speaker during the 3 s play window are ignored.
        if(mBooleanIsPlayingSound){ //防止重复点击
            return;
        }

        if (mAnimationDrawable != null) {
            mBooleanIsPlayingSound =true;
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.txbh_duti);
            // The animation and flag are reset 3000 ms after playback starts, on the main looper.
            mHadler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBooleanIsPlayingSound = false;
                    mAnimationDrawable.stop();
                    mAnimationDrawable.selectDrawable(0);
                }
            },3000);
            // The speaker animation loops until the delayed reset or an answer tap stops it.
            mAnimationDrawable.start();

        }
    }


}
