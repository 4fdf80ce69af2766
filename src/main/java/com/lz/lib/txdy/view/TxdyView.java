/*
 * Runs a five-round reaction game. In each round the left image keeps one random shape and colour
 * while a countdown swaps the right image every second until the pair matches, and the player's
 * tap is timed. setupGame starts play after layout. startNewQuestion schedules each round on a
 * main-thread handler, generateQuestions builds the round's ten pairs, and a CountDownTimer steps
 * ChangeColorImg through them. onActionButtonClick records a reaction time or a 1000 ms penalty,
 * then plays a merge or shake animation that leads into the next round. After the fifth round the
 * list of times goes to the IOnXlListener, and release stops pending work.
 */
package com.lz.lib.txdy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txdy.R;
import com.lz.lib.txdy.bean.Config;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TxdyView extends FitSizeFrameLayout {

    /**
     * Number of rounds. startNewQuestion ends the game once currentTest passes this value, so the
     * result list holds one entry per round.
     */
    private static final int TOTAL_TESTS = 5;
    /**
     * Pairs per round: one guaranteed match plus nine random right-hand images. It also sets the
     * countdown length, 10 pairs giving 10000 ms.
     */
    private static final int MAX_Questions = 10;
    /**
     * Colour codes run 1 to 4 and shape codes 1 to 5, because generateQuestions adds 1 to nextInt;
     * getImageRes names colours 1 to 4 only.
     */
    private static final int TOTAL_Colors = 4;
    private static final int TOTAL_Imgs = 5;
    private LinearLayout ll_gk_txt_gameing;
    private LinearLayout ll_gk_txt_js;
    private FrameLayout fl_imgs;
    private TextView tv_progress;
    private TextView tv_total;
    private TextView tv_btn_start;
    private ImageView iv_btn_click;
    private ImageView leftImage;
    private ImageView rightImage;
    /**
     * Centre x of the images' parent and the laid-out x of each image, captured once per game in
     * initPositions. Both animations turn these into translationX targets.
     */
    private float parentCenterX;
    private float leftImageOriginalX;
    private float rightImageOriginalX;
    private LinearLayout ll_lost;
    private ImageView iv_ok;
    /**
     * True only while the displayed pair matches. ChangeColorImg sets it, each round start clears
     * it, and it decides whether a tap scores or is penalised.
     */
    private boolean isSame;
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Main-looper handler, so delayed round starts run on the UI thread; release removes
     * everything posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CountDownTimer countDownTimer;
    /**
     * 1-based round number shown in tv_progress. It is incremented after each round is set up, so
     * it reaches TOTAL_TESTS + 1 once the last round is running.
     */
    private int currentTest = 1;
    /**
     * Opened when a round is generated and closed by the first tap, so further taps during the
     * animations are ignored.
     */
    private boolean isCanClick;
    /**
     * Entries in round order: a measured reaction in ms, or 1000 for a tap while no match is
     * shown.
     */
    private List<Long> GridClickTimeList = new ArrayList<>();
    /**
     * Wall-clock ms at which the matching pair appeared; 0 until then.
     */
    private long reactionStartTime;
    private List<ColorImg> questions = new ArrayList<>();
    /**
     * Index of the next pair to show and the round's pair count. q_current is not advanced on the
     * matching pair.
     */
    private int q_current = 0;
    private int q_total = 0;
    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public TxdyView(Context context) {
        this(context, null);
    }

    public TxdyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxdyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        View view = View.inflate(context, R.layout.view_txdy, null);
        fl_imgs = view.findViewById(R.id.fl_imgs);
        leftImage = view.findViewById(R.id.iv_left_img);
        rightImage = view.findViewById(R.id.iv_right_img);
        ll_lost = view.findViewById(R.id.ll_lost);
        iv_ok = view.findViewById(R.id.iv_ok);
        tv_btn_start = view.findViewById(R.id.tv_btn_start);
        iv_btn_click = view.findViewById(R.id.iv_btn_click);
        tv_btn_start.setOnClickListener(mClickListener);
        iv_btn_click.setOnClickListener(mClickListener);
        tv_progress = view.findViewById(R.id.tv_progress);
        tv_total = view.findViewById(R.id.tv_total);
        ll_gk_txt_js = view.findViewById(R.id.ll_gk_txt_js);
        ll_gk_txt_gameing = view.findViewById(R.id.ll_gk_txt_gameing);

        // Initial state shows the intro text and start button with the images hidden; ReStartGame
        // returns to this layout.
        ll_gk_txt_js.setVisibility(VISIBLE);
        ll_gk_txt_gameing.setVisibility(GONE);

        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        addView(view, -1, -1);
        tv_btn_start.setVisibility(VISIBLE);
        fl_imgs.setVisibility(GONE);
    }

    private void onPageViewClick(View view) {
        if (view.getId() == R.id.iv_btn_click) {
            onActionButtonClick();
        }
        if (view.getId() == R.id.tv_btn_start) {
            setupGame();
        }
    }

    /**
     * Only switches visibility back to the start screen. The recorded times and the round counter
     * are reset later, when setupGame runs.
     */
    public void ReStartGame() {
        ll_gk_txt_js.setVisibility(VISIBLE);
        ll_gk_txt_gameing.setVisibility(GONE);
        tv_btn_start.setVisibility(VISIBLE);
        iv_btn_click.setVisibility(GONE);
        fl_imgs.setVisibility(GONE);
    }

    private void setupGame() {
        // Clear recorded times and reset progress to the first round.
        GridClickTimeList.clear();
        ll_gk_txt_js.setVisibility(GONE);
        ll_gk_txt_gameing.setVisibility(VISIBLE);
        currentTest = 1;
        updateProgress();
        tv_btn_start.setVisibility(GONE);
        iv_btn_click.setVisibility(VISIBLE);
        fl_imgs.setVisibility(VISIBLE);
        // Once laid out, record image positions and start the first round
        leftImage.post(() -> {
            initPositions();
            startNewQuestion(300);
        });
    }

    /**
     * Public so a host can trigger the tap. It is ignored unless a round is active and no earlier
     * tap in that round has been handled.
     */
    public void onActionButtonClick() {
        if (!isCanClick)
            return;
        isCanClick = false;
        // 判断是否符合条件
        if (isSame) {
            // 记录反应时间
            long currentTime = System.currentTimeMillis();
            // Reaction equals now minus the moment the match appeared: a match shown at 5000 and
            // tapped at 5420 records 420.
            long reactionTime = currentTime - reactionStartTime;
            GridClickTimeList.add(reactionTime);
            // 播放合并动画
            playMergeAnimation(() -> {
                iv_ok.setVisibility(VISIBLE);
                startNewQuestion(1000);
            });
        } else {
            // A tap while isSame is false, such as one before the match appears, records a flat
            // 1000 ms and shows the miss marker.
            GridClickTimeList.add(1000L);
            ll_lost.setVisibility(VISIBLE);
            // 取消动画
            rightImage.animate().cancel();
            rightImage.clearAnimation();
            // 取消倒计时
            if (countDownTimer != null)
                countDownTimer.cancel();

            // The next round is posted 1000 ms after the 1300 ms shake sequence ends.
            playShakeAnimation(() -> {
                startNewQuestion(1000);
            });
        }
    }

    /**
     * 播放震动动画
     */
    private void playShakeAnimation(Runnable onComplete) {
        // targetX is where an image's left edge sits when centred. With a parent 600 wide and an
        // image 100 wide, the centre is 300 and targetX is 250; left x 50 and right x 450 then
        // give translations of 200 and -200.
        float targetX = parentCenterX - (leftImage.getWidth() / 2f);

        // 合并与震动结合的动画
        // 第一阶段：图片从当前位置合并到中间
        ObjectAnimator mergeLeft = ObjectAnimator.ofFloat(leftImage, "translationX",
                leftImage.getTranslationX(), targetX - leftImageOriginalX);
        ObjectAnimator mergeRight = ObjectAnimator.ofFloat(rightImage, "translationX",
                rightImage.getTranslationX(), targetX - rightImageOriginalX);

        AnimatorSet mergeAnimatorSet = new AnimatorSet();
        mergeAnimatorSet.playTogether(mergeLeft, mergeRight);
        mergeAnimatorSet.setDuration(400); // 合并动画时长

        // 第二阶段：在中间位置进行震动
        ObjectAnimator shakeLeft = ObjectAnimator.ofFloat(leftImage, "translationX",
                targetX - leftImageOriginalX, targetX - leftImageOriginalX + 30, targetX - leftImageOriginalX - 30,
                targetX - leftImageOriginalX + 20, targetX - leftImageOriginalX - 20, targetX - leftImageOriginalX);
        // The right image mirrors the left offsets (-30, +30, -20, +20), so the two jolt in
        // opposite directions before settling at the centre.
        ObjectAnimator shakeRight = ObjectAnimator.ofFloat(rightImage, "translationX",
                targetX - rightImageOriginalX, targetX - rightImageOriginalX - 30, targetX - rightImageOriginalX + 30,
                targetX - rightImageOriginalX - 20, targetX - rightImageOriginalX + 20, targetX - rightImageOriginalX);

        AnimatorSet shakeAnimatorSet = new AnimatorSet();
        shakeAnimatorSet.playTogether(shakeLeft, shakeRight);
        shakeAnimatorSet.setDuration(500); // 震动动画总时长
        shakeAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速减速插值器，使震动更自然

        // 第三阶段：图片从中间返回到原位置
        ObjectAnimator returnLeft = ObjectAnimator.ofFloat(leftImage, "translationX",
                targetX - leftImageOriginalX, 0);
        ObjectAnimator returnRight = ObjectAnimator.ofFloat(rightImage, "translationX",
                targetX - rightImageOriginalX, 0);

        AnimatorSet returnAnimatorSet = new AnimatorSet();
        returnAnimatorSet.playTogether(returnLeft, returnRight);
        returnAnimatorSet.setDuration(400); // 返回动画时长

        // 组合所有动画阶段
        AnimatorSet fullAnimatorSet = new AnimatorSet();
        // The phases run one after another, 400 + 500 + 400 = 1300 ms, before onComplete. The
        // return phase ends at translationX 0, back at the resting positions.
        fullAnimatorSet.playSequentially(mergeAnimatorSet, shakeAnimatorSet, returnAnimatorSet);
        fullAnimatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        fullAnimatorSet.start();
    }

    /**
     * Each round's setup runs after delay ms. The match flag, the timing start and both result
     * markers are cleared first, so nothing carries over from the previous round.
     */
    private void startNewQuestion(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSame = false;
                reactionStartTime = 0;
                ll_lost.setVisibility(GONE);
                iv_ok.setVisibility(GONE);
                // After round 5 is set up, currentTest is 6. The runnable posted after that
                // round's tap therefore takes this branch and reports the five times instead of
                // starting a sixth round.
                if (currentTest > TOTAL_TESTS) {
                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.txdy_tzcg);
                    //游戏结束
                    if (onXlListener != null) {
                        XlResultBean xlBean = new XlResultBean();
                        xlBean.setMtype(Config.GameMtype.txdy);
                        xlBean.setListTimeMx(GridClickTimeList);
                        onXlListener.onXlSuccess(xlBean);
                    }

                    return;
                }
                // 重置视图位置
                resetViews();
                //更新进度
                updateProgress();
                // 生成10组图片
                generateQuestions();
                isCanClick = true;
                //倒计时
                int cutime = q_total * 1000;
                // The old timer is cancelled so two timers never step the same question list.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(cutime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ChangeColorImg();
                    }

                    @Override
                    public void onFinish() {
                        ChangeColorImg();
                    }
                }.start();
                // Incremented only after setup, so updateProgress above has shown the round now
                // being played.
                currentTest++;
            }
        }, delay);
    }

    /**
     * On a non-match it shows questions[q_current], fades the right image out over the tick and
     * moves on. On the match it stops: it cancels the timer, leaves q_current in place and starts
     * the reaction clock.
     */
    private void ChangeColorImg() {
        // Guards against a tick past the last pair. Every list contains a match, so the timer is
        // normally cancelled before this point.
        if (q_current >= q_total) {
            return;
        }
        // 每隔1秒更换一次
        ColorImg colorImg = questions.get(q_current);
        leftImage.setImageResource(getImageRes(colorImg.shape1, colorImg.color1));
        rightImage.setImageResource(getImageRes(colorImg.shape2, colorImg.color2));

        // 检查两个 ImageView 是否显示相同的图片
        if (colorImg.shape1 == colorImg.shape2 && colorImg.color1 == colorImg.color2) {
            isSame = true;
            // clearAnimation drops the fade's kept end state, so the matching right image is fully
            // visible.
            rightImage.clearAnimation(); // 停止动画
            // 取消倒计时
            if (countDownTimer != null)
                countDownTimer.cancel();
            // 记录开始时间
            reactionStartTime = System.currentTimeMillis();
        } else {
            // 创建透明度渐变动画
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1000); // 动画持续时间1秒
            // The right image stays transparent after the fade until the next tick restarts it
            // from opaque or clearAnimation is called.
            alphaAnimation.setFillAfter(true); // 动画结束后保持最终状态
            rightImage.startAnimation(alphaAnimation); // 开始动画
            q_current++;
        }
    }

    // 根据 shape 和 color 获取 mipmap 资源 ID
    private int getImageRes(int shape, int color) {
        String colorName = "";
        switch (color) {
            case 1:
                colorName = "darkgreen";
                break;
            case 2:
                colorName = "green";
                break;
            case 3:
                colorName = "red";
                break;
            case 4:
                colorName = "blue";
                break;
        }

        String shapeName = "txdy_shape_" + shape + "_" + colorName;
        return getResources().getIdentifier(shapeName, "mipmap", getContext().getPackageName());
    }

    private void generateQuestions() {
        questions.clear();
        q_current = 0;
        q_total = 0;

        // 生成基准图片
        Random random = new Random();
        int baseShape = random.nextInt(TOTAL_Imgs) + 1; // 随机选择一个图形
        int baseColor = random.nextInt(TOTAL_Colors) + 1; // 随机选择一个颜色

        // 将基准图片添加到题库
        questions.add(new ColorImg(baseShape, baseColor, baseShape, baseColor));

        // 生成剩余的图片组合
        for (int i = 0; i < MAX_Questions - 1; i++) {
            int imgShape = random.nextInt(TOTAL_Imgs) + 1; // 随机选择右侧图形
            int imgColor = random.nextInt(TOTAL_Colors) + 1; // 随机选择右侧颜色

            // 将生成的图片组合添加到题库
            questions.add(new ColorImg(baseShape, baseColor, imgShape, imgColor));
        }

        // 随机打乱题库顺序
        Collections.shuffle(questions);
        // After the shuffle the first matching pair can land anywhere from the first tick to the
        // tenth; q_total is always 10 here.
        q_total = questions.size();
    }

    /**
     * Shows the current round against TOTAL_TESTS, for example 3 and 5.
     */
    private void updateProgress() {
        tv_progress.setText("" + currentTest);
        tv_total.setText(TOTAL_TESTS + "");
    }

    // 初始化位置信息
    private void initPositions() {
        // 获取父布局的中心 X 坐标
        parentCenterX = ((View) leftImage.getParent()).getWidth() / 2f;

        // 获取左右图片的原始 X 坐标
        leftImageOriginalX = leftImage.getX();
        // getX is the laid-out left plus any current translationX.
        rightImageOriginalX = rightImage.getX();
    }

    // 重置视图位置
    private void resetViews() {
        // 重置图片的平移位置
        leftImage.setTranslationX(0);
        // Clearing translation and images returns both views to rest and blank until the round's
        // first tick sets new images.
        leftImage.setImageDrawable(null);
        rightImage.setTranslationX(0);
        rightImage.setImageDrawable(null);
    }

    /**
     * 播放合并动画
     */
    private void playMergeAnimation(Runnable onComplete) {
        // 计算合并后的目标位置（父布局中心）
        float targetX = parentCenterX - (leftImage.getWidth() / 2f);

        // 创建左图的平移动画
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(
                leftImage,
                "translationX",
                leftImage.getTranslationX(),
                targetX - leftImageOriginalX
        );

        // 创建右图的平移动画
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(
                rightImage,
                "translationX",
                rightImage.getTranslationX(),
                targetX - rightImageOriginalX
        );

        // 并行执行动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Both images slide over 500 ms to the same centred left edge the shake uses, so a correct
        // tap shows them overlapping. They stay there until resetViews runs in the next round.
        animatorSet.playTogether(leftAnimator, rightAnimator);
        animatorSet.setDuration(500); // 设置动画时长

        animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });

        animatorSet.start(); // 启动动画
    }

    /**
     * Cancels the view animations, removes pending round starts and stops the countdown, so no
     * posted round start or tick runs afterwards.
     */
    public void release() {
        if (leftImage != null && leftImage.animate() != null) {
            leftImage.animate().cancel();
            leftImage.clearAnimation();
        }
        if (rightImage != null && rightImage.animate() != null) {
            rightImage.animate().cancel();
            rightImage.clearAnimation();
        }
        // 清除 Handler 回调
        mHandler.removeCallbacksAndMessages(null);
        // 取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * One displayed pair: shape1 and color1 for the left image, shape2 and color2 for the right. A
     * pair matches when both the shapes and the colours are equal.
     */
    public static class ColorImg {
        final int shape1;
        final int color1;
        final int shape2;
        final int color2;

        public ColorImg(int shape1, int color1, int shape2, int color2) {
            this.shape1 = shape1;
            this.color1 = color1;
            this.shape2 = shape2;
            this.color2 = color2;
        }
    }

}
