/*
 * Attaches click handlers to the grids built by AnswerBtnsShowAdapter and judges answers in one of
 * two modes. In the first, a single tap on the button whose text equals the expected string wins.
 * In the second, taps toggle numbers until their sum matches a target or goes past it. Both modes
 * share the canGameClick gate: a click is ignored unless it is true, and each handled click clears
 * it first. Only an unfinished selection in sum mode reopens it, so the caller must call
 * setCanGameClick(true) before play starts. Results go out through IOplayGameStatus, which also
 * hears every accepted click first.
 */
package com.lz.lib.csdr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lz.lib.csdr.R;
import com.lz.lib.csdr.interfac.IOplayGameStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.SoundPoolUtil;

import java.util.List;

public class AnswerQuestionAdapter {

    //当前按钮的状态
    public static final int grid_answer_status_unused = 7;//未选中
    /**
     * The two values are only compared for equality, with each other and with the status stored in
     * AnswerGrids.
     */
    public static final int grid_answer_status_used = 8;//选中

    /**
     * False until the caller enables it and false again after every decisive click; clearLevel
     * also resets it.
     */
    private boolean canGameClick = false;

    public boolean isCanGameClick() {
        return canGameClick;
    }

    public void setCanGameClick(boolean canGame) {
        this.canGameClick = canGame;
    }


    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Single-choice mode: any accepted tap is final. Right or wrong, canGameClick stays false
     * afterwards.
     */
    public void setAnswerQuestionLevel(Context context, List<AnswerBtnsShowAdapter.AnswerGrids> allGrid,
                                       String mAllStrings, IOplayGameStatus iOplayGameStatus) {
        // A null grid list or an empty expected string leaves the buttons without handlers.
        if (allGrid == null || TextUtils.isEmpty(mAllStrings)) return;
        //绑定选项点击事件
        for (AnswerBtnsShowAdapter.AnswerGrids mGrid : allGrid) {
            //跳过空元素
            if (mGrid == null) continue;
            TextView textAnswer = mGrid.getViewGrid().findViewById(R.id.tv_grid);
            textAnswer.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    //防止重复点击
                    if (!canGameClick) return;
                    // The gate is closed before any callback runs, so a second tap during the
                    // result feedback is ignored.
                    canGameClick = false;
                    if (iOplayGameStatus != null) {
                        iOplayGameStatus.onGridClick();
                    }
                    String gameText = textAnswer.getText().toString();
                    //判断当前按钮是否和答案相同
                    if (mAllStrings.equals(gameText)) {
                        textAnswer.setBackgroundResource(R.mipmap.csdr_play_bg_on);

                        SoundPoolUtil.getInstance().playVoice(context, R.raw.csdr_fillok);

                        textAnswer.setTextColor(Color.parseColor("#ffffff"));

                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameSuccess(gameText);
                        }
                    } else {
                        textAnswer.setBackgroundResource(R.mipmap.csdr_play_bg_red);

                        //设置字体颜色白色
                        textAnswer.setTextColor(Color.parseColor("#ffffff"));

                        SoundPoolUtil.getInstance().playVoice(context, R.raw.csdr_fillerror);
                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameFailed(gameText);
                        }
                    }
                }
            });
        }
    }

    /**
     * 选择若干数字,使其和等于theSum
     */
    public void setAnswerCsdrQuestionLevel(Context context, List<AnswerBtnsShowAdapter.AnswerGrids> allGrid,
                                           int theSum, IOplayGameStatus iOplayGameStatus) {
        // Sum mode: each tap toggles one grid, and the selected numbers are then summed and
        // compared with theSum. A target of zero or less binds nothing.
        if (allGrid == null || theSum <= 0) return;
        for (AnswerBtnsShowAdapter.AnswerGrids mGrid : allGrid) {
            //跳过空元素
            if (mGrid == null) continue;
            TextView textAnswer = mGrid.getViewGrid().findViewById(R.id.tv_grid);
            textAnswer.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!canGameClick) return;
                    // The gate is closed here and reopened below only while the selection is still
                    // short of the target.
                    canGameClick = false;
                    if (iOplayGameStatus != null) {
                        iOplayGameStatus.onGridClick();
                    }

                    //切换当前点击按钮的选中状态
                    if (mGrid.getStatus() == grid_answer_status_unused) {
                        // Tapping a selected grid deselects it, so the player can back out of a
                        // choice.
                        mGrid.setStatus(grid_answer_status_used);
                    } else {
                        mGrid.setStatus(grid_answer_status_unused);
                    }
                    //计算当前选中的按钮之和
                    int sum = 0;
                    // The loops below reuse the name mGrid for each list element; after them,
                    // mGrid again means the grid that was tapped.
                    String allGame = "";
                    for (AnswerBtnsShowAdapter.AnswerGrids mGrid : allGrid) {
                        if (mGrid.getStatus() == grid_answer_status_used) {
                            TextView textGrid = mGrid.getViewGrid().findViewById(R.id.tv_grid);
                            // Every grid's text must be an integer, as showCsdrAnsers writes it,
                            // or parseInt throws NumberFormatException.
                            int text = Integer.parseInt(textGrid.getText().toString());
                            sum += text;

                            allGame = allGame + textGrid.getText().toString() + "+";
                        }
                    }
                    //算式
                    if (!TextUtils.isEmpty(allGame)) {
                        // Drops the trailing "+" and puts the target in front. Selecting 4 and 6
                        // toward 10 gives "10,4+6", listed in grid order rather than tap order.
                        allGame = allGame.substring(0, allGame.length() - 1);
                        allGame = theSum + "," + allGame;
                    }
                    //所选按钮之和超过目标
                    if (sum > theSum) {
                        // Overshoot ends the level: every selected grid turns red and the gate
                        // stays closed. Example: 3, 4 and 6 toward 10 sum to 13 and report
                        // "10,3+4+6" as failed.
                        for (AnswerBtnsShowAdapter.AnswerGrids mGrid : allGrid) {
                            if (mGrid.getStatus() == grid_answer_status_used) {
                                TextView textGrid = mGrid.getViewGrid().findViewById(R.id.tv_grid);
                                textGrid.setBackgroundResource(R.mipmap.csdr_play_bg_red);
                                //设置字体颜色白色
                                textGrid.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }

                        //点击选错
                        SoundPoolUtil.getInstance().playVoice(context, R.raw.csdr_fillerror);

                        if (iOplayGameStatus != null) {
                            iOplayGameStatus.onGameFailed(allGame);
                        }
                    } else {
                        boolean clickIsSelected;
                        // Only the tapped grid is restyled, grey if just deselected and
                        // highlighted if just selected; other selected grids keep their look.
                        if (mGrid.getStatus() == grid_answer_status_unused) {
                            textAnswer.setBackgroundResource(R.mipmap.csdr_play_bg_grey);
                            textAnswer.setTextColor(Color.parseColor("#353a45"));
                            clickIsSelected = false;
                        } else {
                            textAnswer.setBackgroundResource(R.mipmap.csdr_play_bg_on);
                            textAnswer.setTextColor(Color.parseColor("#ffffff"));
                            clickIsSelected = true;
                        }
                        // An exact hit reports success and leaves the gate closed. If every grid
                        // is deselected, the sum is 0 and allGame stays empty, so neither callback
                        // fires.
                        if (sum == theSum) {

                            //点击选对了
                            SoundPoolUtil.getInstance().playVoice(context, R.raw.csdr_fillok);

                            if (iOplayGameStatus != null) {
                                iOplayGameStatus.onGameSuccess(allGame);
                            }
                        } else {
                            // Below the target, a sound matching the tap's direction plays and
                            // clicks are allowed again.
                            if (clickIsSelected) {
                                //点击选中按钮
                                SoundPoolUtil.getInstance().playVoice(context, R.raw.csdr_fillchar);
                            } else {

                                SoundPoolUtil.getInstance().playVoice(context, R.raw.csdr_selgrid);
                            }

                            //尚未完成,允许继续点击
                            canGameClick = true;
                        }
                    }
                }
            });
        }
    }


    public void clearLevel() {
        // Blocks clicks between levels; handlers already set on reused views stay attached.
        canGameClick = false;
    }


    public void release() {
        if (mHandler != null) {
            // Drops any queued runnables and nulls the handler, so later release calls do nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
