/*
 * Binds click handlers to answer cells, judges each tap, and reports through IOplayGameStatus with
 * background, text-color and sound feedback. canGameClick is one gate shared by all cells: a tap
 * is ignored unless it is true, every accepted tap turns it off, and only an unfinished selection
 * in the sum mode turns it back on. The caller must therefore call setCanGameClick(true) before
 * the player can answer a question. setAnswerQuestionLevel compares one tapped label with a text
 * answer; setAnswerCsdrQuestionLevel toggles cells and compares the sum of all selected numbers
 * with a target.
 */
package com.lz.lib.kslx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lz.lib.kslx.R;
import com.lz.lib.kslx.adapter.AnswerBtnsShowAdapter.AnswerGrids;
import com.lz.lib.kslx.interfac.IOplayGameStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.SoundPoolUtil;

import java.util.List;

public class AnswerQuestionAdapter {
    public static final int grid_answer_status_unused = 7;//未使用
    public static final int grid_answer_status_used = 8;//正在使用中
    private Handler mHandler;
    /**
     * Starts false, so no tap is judged until setCanGameClick(true) is called.
     */
    private boolean canGameClick = false;

    public boolean isCanGameClick() {
        return canGameClick;
    }

    public void setCanGameClick(boolean canGameClick) {
        this.canGameClick = canGameClick;
    }

    public AnswerQuestionAdapter() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 游戏过程需要监听点击事件、用于处理不同的视图显示效果展示
     *
     * @param itemAnswers
     * @param trueAnswer  当前题目需要被验证的正确答案
     */
    public void setAnswerQuestionLevel(Context context, List<AnswerGrids> itemAnswers, String trueAnswer, IOplayGameStatus iOplayGameStatus) {
        // With no cells or an empty answer, no listeners are bound.
        if (null == itemAnswers || TextUtils.isEmpty(trueAnswer)) {
            return;
        }

        //格子需要设置点击监听
        for (AnswerGrids answerGrids : itemAnswers) {
            if (null == answerGrids) {
                continue;
            }
            TextView textAnswer = answerGrids.getViewGrid().findViewById(R.id.tv_grid);
            textAnswer.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    if (!canGameClick) {
                        //当前不可在触点击了
                        return;
                    }
                    // Closed before any callback or sound so taps during feedback are ignored;
                    // nothing in this method reopens it.
                    canGameClick = false;
                    if (iOplayGameStatus != null) {
                        iOplayGameStatus.onGridClick();
                    }
                    String answerStr = textAnswer.getText().toString();
                    // Exact text match, so the label "12" matches the answer "12" but "012" does
                    // not.
                    if (trueAnswer.equals(answerStr)) {
                        textAnswer.setBackgroundResource(R.mipmap.play_bg_on);
                        //播放游戏正常音效
                        SoundPoolUtil.getInstance().playVoice(context, R.raw.fillok);
                        textAnswer.setTextColor(Color.parseColor("#ffffff"));
                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameSuccess(answerStr);
                        }
                    } else {
                        textAnswer.setBackgroundResource(R.mipmap.play_bg_red);
                        textAnswer.setTextColor(Color.parseColor("#ffffff"));
                        //播放游戏失败音效
                        SoundPoolUtil.getInstance().playVoice(context, R.raw.fillerror);
                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameFailed(answerStr);
                        }
                    }
                }
            });
        }
    }

    /**
     * 游戏过程需要监听点击事件、用于处理不同的视图显示效果展示
     *
     * @param itemAnswers
     * @param trueAnswer  当前题目需要被验证的正确答案
     */
    public void setAnswerCsdrQuestionLevel(Context context, List<AnswerGrids> itemAnswers, int trueAnswer, IOplayGameStatus iOplayGameStatus) {
        // A non-positive target binds no listeners.
        if (null == itemAnswers || trueAnswer <= 0) {
            return;
        }

        //格子需要设置点击监听
        for (final AnswerGrids answerGrids : itemAnswers) {
            if (null == answerGrids) {
                continue;
            }
            final TextView textAnswer = answerGrids.getViewGrid().findViewById(R.id.tv_grid);
            textAnswer.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    if (!canGameClick) {
                        //当前不可在触点击了
                        return;
                    }
                    canGameClick = false;
                    if (iOplayGameStatus != null) {
                        iOplayGameStatus.onGridClick();
                    }
                    // Each accepted tap flips the cell between unused and used, so tapping a
                    // selected cell deselects it.
                    int originStatus = answerGrids.getStatus();
                    if (originStatus == grid_answer_status_unused) {
                        answerGrids.setStatus(grid_answer_status_used);
                    } else {
                        answerGrids.setStatus(grid_answer_status_unused);
                    }
                    String answerStr = "";
                    //已经点击了的计算总和
                    int numberCount = 0;
                    //加个顺序提交：123+21+21=165
                    for (AnswerGrids itemOne : itemAnswers) {
                        if (itemOne.getStatus() == grid_answer_status_used) {
                            TextView textAnswer1 = itemOne.getViewGrid().findViewById(R.id.tv_grid);
                            // Parsing relies on labels being plain integers, as showCsdrAnsers
                            // writes them.
                            numberCount += Integer.parseInt(textAnswer1.getText().toString());
                            answerStr = answerStr + textAnswer1.getText().toString() + "+";
                        }
                    }
                    // Drops the trailing plus sign; with nothing selected answerStr stays empty
                    // and gets no target prefix.
                    if (!TextUtils.isEmpty(answerStr)) {
                        answerStr = answerStr.substring(0, answerStr.length() - 1);
                        //格式：答案,加数+加数
                        answerStr = trueAnswer + "," + answerStr;
                    }
                    // Overshooting marks every selected cell red, reports failure and leaves the
                    // gate closed, e.g. target 10 with 7 and 5 selected gives 12.
                    if (numberCount > trueAnswer) {
                        //如果当前累加超过了真实值，就显示是错误的
                        for (AnswerGrids itemOne : itemAnswers) {
                            if (itemOne.getStatus() == grid_answer_status_used) {
                                TextView textAnswer1 = itemOne.getViewGrid().findViewById(R.id.tv_grid);
                                textAnswer1.setBackgroundResource(R.mipmap.play_bg_red);
                                textAnswer1.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                        //播放游戏失败音效
                        SoundPoolUtil.getInstance().playVoice(context, R.raw.fillerror);
                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameFailed(answerStr);
                        }
                        return;
                    }
                    //当前点击是否被点击按钮了的布尔值，
                    //true-选中按钮---播放选中音效
                    //false--取消点击----播放取消音效
                    boolean pointStatus = true;
                    // Only the tapped cell is recoloured, grey when just deselected and
                    // highlighted when just selected.
                    if (answerGrids.getStatus() == grid_answer_status_unused) {
                        textAnswer.setBackgroundResource(R.mipmap.play_bg_grey);
                        textAnswer.setTextColor(Color.parseColor("#353a45"));
                        pointStatus = false;
                    } else {
                        textAnswer.setBackgroundResource(R.mipmap.play_bg_on);
                        textAnswer.setTextColor(Color.parseColor("#ffffff"));
                    }
                    // An exact sum reports success with the gate left closed; any smaller sum
                    // plays the select or deselect sound and reopens the gate for further taps.
                    if (numberCount == trueAnswer) {
                        //如果累加结果和真实的值相等的话
                        //播放游戏正确音效
                        SoundPoolUtil.getInstance().playVoice(context, R.raw.fillok);
                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameSuccess(answerStr);
                        }
                    } else {
                        if (pointStatus) {
                            SoundPoolUtil.getInstance().playVoice(context, R.raw.fillchar);//选中
                        } else {
                            SoundPoolUtil.getInstance().playVoice(context, R.raw.selgrid);//取消
                        }
                        canGameClick = true;
                    }
                }
            });

        }
    }

    /**
     * 进行清理操作
     */
    public void clearLevel() {
        // Only closes the gate; cell statuses and listeners are left as they are.
        canGameClick = false;
    }

    public void release() {
        if (mHandler != null) {
            // Drops any pending callbacks, and nulling the handler makes release safe to call
            // twice.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
