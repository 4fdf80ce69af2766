/*
 * Shows the result page at the end of a challenge level, built from one inflated layout whose
 * child views are cached once in initView during construction. setHuYanUiStauts recolors those
 * views from a UiChangeResBean, and showTzResult fills them from an XlResultBean. showTzResult
 * records the outcome through SetUtil and may unlock the next level. On success it also posts the
 * spent time to the server and fills two result fields later, from asynchronous replies. Taps on
 * the two buttons go through one shared listener and reach an IOnBtnClick as code 0 or 1.
 */
package com.lz.lib.setfg.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.TzRuleBean;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class TzFinishPageView extends FitSizeFrameLayout {
    private LinearLayout mLinearTzResultPage;
    private ImageView mImageTzSuccessIcon, mImageTzFailedIcon;
    private FitSizeFrameLayout mFrameTzResultTotal, mFrameTzResultDetail;
    private TextView mTextTzResultDes1, mTextTzResultDes2, mTextTzResultDes3;
    private TextView mTextTzResultError_text, mTextTzResultTime_text, mTextTzResultLxcg_text;
    private TextView mTextTzResultTime, mTextTzResultErrorCnt, mTextTzResultErrorFenHao;
    private TextView mTextTzResultMaxErrorCnt, mTextTzResultLxcgCiText, mTextTzResultLxcgCnt;
    private FitSizeTextView mTextTzResultNextLevel, mTextTzResultStartAgain;
    private TextView mTextTzResultFanYiText, mTextTzResultFanYiResult, mTextTzResultFanYiS;
    private TextView mTextTzResultBoDongText, mTextTzResultBoDongResult, mTextTzResultBoDongS;
    private TextView mTextTzResultWdzjText, mTextTzResultWdzjResult, mTextTzResultWdzjS;
    private TextView mTextTzResultShouSuText, mTextTzResultShouSuResult, mTextTzResultShouSuS;
    private TextView mTextTzResultQwzjText, mTextTzResultQwzjResult, mTextTzResultQwzjS;
    /**
     * Receiver of button taps; it may stay null, and then taps are simply ignored.
     */
    private IOnBtnClick onBtnClick;
    /**
     * One listener instance serves both buttons; onPageViewClick tells them apart by view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Can be set or replaced at any time, because onPageViewClick reads the field only when a tap
     * happens.
     */
    public void setOnBtnClick(IOnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public TzFinishPageView(Context context) {
        // Chains to the two-argument constructor, so every construction path ends in initView.
        this(context, null);
    }

    public TzFinishPageView(Context context, AttributeSet attrs) {
        // Uses 0 as the default style attribute and continues to the constructor that inflates the
        // layout.
        this(context, attrs, 0);
    }

    public TzFinishPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every field used by the other methods is assigned here, so none of them may be called before
     * construction has finished.
     */
    private void initView(Context context) {
        // Lets children draw outside this frame's bounds rather than being clipped to it.
        setClipChildren(false);
        // The layout is inflated with no parent and attached at the end with explicit MATCH_PARENT
        // sizes, so it fills this frame whatever its root declares.
        View view = View.inflate(context, R.layout.view_tz_finish_page, null);
        mLinearTzResultPage = view.findViewById(R.id.ll_tz_result_page);
        mImageTzSuccessIcon = view.findViewById(R.id.iv_tz_success_icon);
        mImageTzFailedIcon = view.findViewById(R.id.iv_tz_failed_icon);
        mFrameTzResultTotal = view.findViewById(R.id.fl_tz_result_total);
        mTextTzResultDes1 = view.findViewById(R.id.tv_tz_result_des1);
        mTextTzResultDes2 = view.findViewById(R.id.tv_tz_result_des2);
        mTextTzResultDes3 = view.findViewById(R.id.tv_tz_result_des3);
        mTextTzResultTime_text = view.findViewById(R.id.tv_tz_result_time_text);
        mTextTzResultError_text = view.findViewById(R.id.tv_tz_result_error_text);
        mTextTzResultLxcg_text = view.findViewById(R.id.tv_tz_result_lxcg_text);
        mTextTzResultTime = view.findViewById(R.id.tv_tz_result_time);
        mTextTzResultErrorCnt = view.findViewById(R.id.tv_tz_result_error_cnt);
        mTextTzResultErrorFenHao = view.findViewById(R.id.tv_tz_result_error_fenhao);
        mTextTzResultMaxErrorCnt = view.findViewById(R.id.tv_tz_result_max_error_cnt);
        mTextTzResultLxcgCiText = view.findViewById(R.id.tv_tz_result_lxcg_ci_text);
        mTextTzResultLxcgCnt = view.findViewById(R.id.tv_tz_result_lxcg_cnt);
        mFrameTzResultDetail = view.findViewById(R.id.fl_tz_result_detail);
        mTextTzResultFanYiText = view.findViewById(R.id.tv_tz_result_fanyin_text);
        mTextTzResultFanYiResult = view.findViewById(R.id.tv_tz_result_fanyin_result);
        mTextTzResultFanYiS = view.findViewById(R.id.tv_tz_result_fanyin_s);
        mTextTzResultBoDongText = view.findViewById(R.id.tv_tz_result_bodong_text);
        mTextTzResultBoDongResult = view.findViewById(R.id.tv_tz_result_bodong_result);
        mTextTzResultBoDongS = view.findViewById(R.id.tv_tz_result_bodong_s);
        mTextTzResultWdzjText = view.findViewById(R.id.tv_tz_result_wdzj_text);
        mTextTzResultWdzjResult = view.findViewById(R.id.tv_tz_result_wdzj_result);
        mTextTzResultWdzjS = view.findViewById(R.id.tv_tz_result_wdzj_s);
        mTextTzResultShouSuText = view.findViewById(R.id.tv_tz_result_shousu_text);
        mTextTzResultShouSuResult = view.findViewById(R.id.tv_tz_result_shousu_result);
        mTextTzResultShouSuS = view.findViewById(R.id.tv_tz_result_shousu_s);
        mTextTzResultQwzjText = view.findViewById(R.id.tv_tz_result_qwzj_text);
        mTextTzResultQwzjResult = view.findViewById(R.id.tv_tz_result_qwzj_result);
        mTextTzResultQwzjS = view.findViewById(R.id.tv_tz_result_qwzj_s);
        mTextTzResultStartAgain = view.findViewById(R.id.tv_start_again_tz_page);
        // Both buttons share mClickListener; a new button needs its own id branch in
        // onPageViewClick.
        mTextTzResultStartAgain.setOnClickListener(mClickListener);
        mTextTzResultNextLevel = view.findViewById(R.id.tv_next_level_tz_page);
        mTextTzResultNextLevel.setOnClickListener(mClickListener);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置主题
     *
     * @param bean
     */
    public void setHuYanUiStauts(UiChangeResBean bean) {
        // Only colors, icons and strokes change here, while text and visibility belong to
        // showTzResult, so the two methods can be called in either order.
        mLinearTzResultPage.setBackgroundColor(bean.getGamePassPageBg());
        mImageTzSuccessIcon.setImageResource(bean.getGamePassIconRes());
        mImageTzFailedIcon.setImageResource(bean.getGameFailedIconRes());

        mFrameTzResultTotal.setBackgroundColor(bean.getEndResultTotalBgColor());
        // Border width comes from ScreenUtils for a value of 1, the same call used for the detail
        // frame below.
        mFrameTzResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 1), bean.getEndResultTotalBgStrokeColor());

        mTextTzResultDes1.setTextColor(bean.getTzDesColor());
        mTextTzResultDes3.setTextColor(bean.getTzDesColor());
        mTextTzResultDes2.setTextColor(bean.getEndSeeJieXiTextColor());

        mTextTzResultTime_text.setTextColor(bean.getGamePassMyTimeColor());
        mTextTzResultError_text.setTextColor(bean.getGamePassMyTimeColor());
        mTextTzResultLxcg_text.setTextColor(bean.getGamePassMyTimeColor());

        mTextTzResultTime.setTextColor(bean.getGamePassMyTimeColor());
        mTextTzResultErrorCnt.setTextColor(bean.getGamePassMyTimeColor());
        mTextTzResultErrorFenHao.setTextColor(bean.getGamePassMyTimeColor());
        mTextTzResultMaxErrorCnt.setTextColor(bean.getGamePassMyTimeColor());
        mTextTzResultLxcgCiText.setTextColor(bean.getGamePassMyTimeColor());
        // The count itself uses the same color as the second description line, not the label color
        // used by the texts around it.
        mTextTzResultLxcgCnt.setTextColor(bean.getEndSeeJieXiTextColor());

        mFrameTzResultDetail.setBackgroundColor(bean.getEndResultDetailBgColor());
        mFrameTzResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 1), bean.getEndResultDetailBgStrokeColor());

        mTextTzResultFanYiText.setTextColor(bean.getEndResultDetailTextColor());
        mTextTzResultFanYiResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultFanYiS.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultBoDongText.setTextColor(bean.getEndResultDetailTextColor());
        mTextTzResultBoDongResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultBoDongS.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultWdzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextTzResultWdzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultWdzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultShouSuText.setTextColor(bean.getEndResultDetailTextColor());
        mTextTzResultShouSuResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultShouSuS.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultQwzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextTzResultQwzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextTzResultQwzjS.setTextColor(bean.getEndResultDetailResultColor());

        mTextTzResultStartAgain.setBackgroundColor(bean.getEndBgContinueBtn());
        mTextTzResultStartAgain.setTextColor(bean.getStartBtnTextColor());
        // The next-level button takes its background from getGuShiAuthorTextColor and its text
        // from the page background color.
        mTextTzResultNextLevel.setBackgroundColor(bean.getGuShiAuthorTextColor());
        mTextTzResultNextLevel.setTextColor(bean.getGamePassPageBg());
    }

    /**
     * 展示挑战结果
     *
     * @param bean           本次结果
     * @param mtype          游戏类型
     * @param diff           关卡
     * @param isLevelSuccess 是否挑战成功
     */
    public void showTzResult(XlResultBean bean, String mtype, final int diff, boolean isLevelSuccess) {
        //返回挑战成功次数
        final int cnt = SetUtil.setLxcgSuccessCnt(getContext(), mtype, diff, isLevelSuccess);
        // SetUtil gets the type, level and success flag and returns the count; that same value is
        // shown here and checked against 3 below.
        mTextTzResultLxcgCnt.setText(cnt + "");

        if (isLevelSuccess) {//成功
            //显示成功图标
            mImageTzSuccessIcon.setVisibility(View.VISIBLE);
            mImageTzFailedIcon.setVisibility(View.GONE);

            int selectTzTotalLevelCnt = SetUtil.getTzTotalLevelCnt(mtype);
            // At or beyond the last level of this type there is nothing to unlock, so the button
            // stays hidden whatever cnt is. Example: with 10 levels, diff 10 hides it.
            if (diff >= selectTzTotalLevelCnt) {
                mTextTzResultNextLevel.setVisibility(View.GONE);
            } else {
                // The stored level only moves forward through Math.max. Example: with a stored 4
                // and diff 2, max(4, 3) keeps 4; with a stored 2 and diff 2 it becomes 3.
                if (cnt >= 3) {//达到成功次数，可以挑战下一关
                    mTextTzResultNextLevel.setVisibility(View.VISIBLE);
                    //已完成挑战关卡+1
                    SetUtil.setTzCurrentLevel(getContext(), mtype, Math.max(SetUtil.getTzCurrentLevel(getContext(), mtype), diff + 1));
                } else {
                    mTextTzResultNextLevel.setVisibility(View.GONE);
                }
            }
        } else {
            mImageTzSuccessIcon.setVisibility(View.GONE);
            mImageTzFailedIcon.setVisibility(View.VISIBLE);
            mTextTzResultNextLevel.setVisibility(View.GONE);
        }

        //结果
        final long spendTime = bean.getSpendTime() < 0 ? 0 : bean.getSpendTime();
        // This total uses mil2Second with 2 and true plus an s suffix, while the detail fields
        // below call it with 1.
        mTextTzResultTime.setText(TimeFormatUtil.mil2Second(spendTime, 2, true) + "s");
        mTextTzResultErrorCnt.setText(bean.getErrorCnt() + "");
        // The allowed error count comes from the rule stored for this type and level, not from the
        // result bean.
        TzRuleBean tzRuleBean = SetUtil.getTzRuleBean(getContext(), mtype, diff);
        mTextTzResultMaxErrorCnt.setText(tzRuleBean.getMaxErrorCnt() + "");

        //置空各种结果,防止历史缓存数据
        mTextTzResultFanYiResult.setText("--");
        mTextTzResultShouSuResult.setText("--");
        mTextTzResultBoDongResult.setText("--");
        mTextTzResultWdzjResult.setText("--");
        mTextTzResultQwzjResult.setText("--");

        //不管成功失败，先不显示各种s
        mTextTzResultFanYiS.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps each view's space in the layout, so showing them again does not shift
        // their neighbours.
        mTextTzResultShouSuS.setVisibility(View.INVISIBLE);
        mTextTzResultBoDongS.setVisibility(View.INVISIBLE);
        mTextTzResultWdzjS.setVisibility(View.INVISIBLE);
        mTextTzResultQwzjS.setVisibility(View.INVISIBLE);

        if (isLevelSuccess) {
            //显示各种s
            mTextTzResultFanYiS.setVisibility(View.VISIBLE);
            mTextTzResultShouSuS.setVisibility(View.VISIBLE);
            mTextTzResultBoDongS.setVisibility(View.VISIBLE);
            mTextTzResultWdzjS.setVisibility(View.VISIBLE);
            mTextTzResultQwzjS.setVisibility(View.VISIBLE);

            // These three are filled straight from the bean. The Wdzj and Qwzj results are filled
            // later by network callbacks.
            mTextTzResultFanYiResult.setText(TimeFormatUtil.mil2Second(bean.getTime_fanying(), 1));
            mTextTzResultShouSuResult.setText(TimeFormatUtil.mil2Second(bean.getShousu(), 1));
            mTextTzResultBoDongResult.setText(TimeFormatUtil.mil2Second(bean.getBodong(), 1));
            //参数
            HashMap<String, String> hashMap = new HashMap<>();
            // jdan is sent as pt and the listed types as themselves. Any other type adds no mtype
            // key to the form.
            if (mtype.equals("jdan")) {
                hashMap.put("mtype", "pt");
            } else if (mtype.equals("jd") || mtype.equals("dl") || mtype.equals("mw")
                    || mtype.equals("dx") || mtype.equals("js") || mtype.equals("zm")
                    || mtype.equals("cy") || mtype.equals("gs")) {
                hashMap.put("mtype", mtype);
            }
            //关卡类型，由游戏格式换算
            String leveltype = "";
            // For grid types the mode "N x N" maps to N, for example "5 x 5" gives "5". A mode
            // outside 3 to 8 leaves leveltype empty, and the empty value is still sent.
            if (mtype.equals("jdan") || mtype.equals("jd") || mtype.equals("dl") || mtype.equals("mw")
                    || mtype.equals("dx") || mtype.equals("js") || mtype.equals("zm")) {
                String gameMode = bean.getGameMode();
                if ("3 x 3".equals(gameMode)) {
                    leveltype = "3";
                } else if ("4 x 4".equals(gameMode)) {
                    leveltype = "4";
                } else if ("5 x 5".equals(gameMode)) {
                    leveltype = "5";
                } else if ("6 x 6".equals(gameMode)) {
                    leveltype = "6";
                } else if ("7 x 7".equals(gameMode)) {
                    leveltype = "7";
                } else if ("8 x 8".equals(gameMode)) {
                    leveltype = "8";
                }
            } else if (mtype.equals("cy")) {
                // cy shifts by one: "3" gives "4", "4" gives "5", "5" gives "6", and any other
                // mode, null included, gives "7".
                String gameMode = bean.getGameMode();
                if ("3".equals(gameMode)) {
                    leveltype = "4";
                } else if ("4".equals(gameMode)) {
                    leveltype = "5";
                } else if ("5".equals(gameMode)) {
                    leveltype = "6";
                } else {
                    leveltype = "7";
                }
            } else if (mtype.equals("gs")) {
                // gs gives "5" only for mode "3" and "7" for anything else. Types outside all
                // three branches keep the empty string.
                if ("3".equals(bean.getGameMode())) {
                    leveltype = "5";
                } else {
                    leveltype = "7";
                }
            }
            hashMap.put("leveltype", leveltype);
            hashMap.put("action", "updateUserLevel");
            hashMap.put("millsec", spendTime + "");
            // The anonymous callbacks below need a final copy, because leveltype is reassigned
            // above.
            final String finalLeveltype = leveltype;
            HttpUtil.getInstance().postFormRequest(getContext(), "https://app.backend.example//miniapp/setfg/setfg.ashx", hashMap, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    // An empty reply changes nothing, so the Qwzj result keeps its "--".
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing status reads as -1, so only an explicit 0 updates the view.
                    int status = JsonUtil.getIntInJson(jsonObject, "status", -1);//状态 0 成功
                    if (status == 0) {//成功
                        String avg_time = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                        // An empty or "0" average is replaced by this run's own time. Any other
                        // value is parsed as milliseconds.
                        if (TextUtils.isEmpty(avg_time) || "0".equals(avg_time)) {
                            //返回为空时显示本次通关毫秒数
                            mTextTzResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                        } else {
                            long millSecond = Long.parseLong(avg_time);
                            mTextTzResultQwzjResult.setText(TimeFormatUtil.mil2Second(millSecond, 1));
                        }
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {
                }
            });

            // The key is built from the same mode cases as leveltype. Example: cy with mode "4"
            // gives "bestTime_mil_cy_4 x 5", and gs with mode "3" gives "bestTime_mil_gs_5y".
            final String keyBestTime;
            if (mtype.equals("cy")) {
                String gameMode = bean.getGameMode();
                if ("3".equals(gameMode)) {
                    keyBestTime = "bestTime_mil_" + mtype + "_4 x 4";
                } else if ("4".equals(gameMode)) {
                    keyBestTime = "bestTime_mil_" + mtype + "_4 x 5";
                } else if ("5".equals(gameMode)) {
                    keyBestTime = "bestTime_mil_" + mtype + "_4 x 6";
                } else {
                    keyBestTime = "bestTime_mil_" + mtype + "_4 x 7";
                }
            } else if (mtype.equals("gs")) {
                if ("3".equals(bean.getGameMode())) {
                    keyBestTime = "bestTime_mil_" + mtype + "_5y";
                } else {
                    keyBestTime = "bestTime_mil_" + mtype + "_7y";
                }
            } else {
                keyBestTime = "bestTime_mil_" + mtype + "_" + bean.getGameMode();//存储的时间key，如：bestTime_mil_dl_8 x 8
            }

            // The query starts only inside onSuccess, so the best result is read after this run's
            // upload. If onSuccess is never called, the Wdzj result stays "--".
            SetUtil.upLoadCj(getContext(), mtype, leveltype, spendTime, new ISuccess() {
                @Override
                public void onSuccess() {
                    SetUtil.queryUserCj(getContext(), mtype, finalLeveltype, new IOnGetBestCj() {
                        @Override
                        public void onBestCj(String best) {
                            //服务器无成绩或本次更快时，记录并显示本次成绩
                            if (TextUtils.isEmpty(best) || spendTime <= Float.parseFloat(best) * 1000) {
                                AccountManager.getInstance(getContext()).putLong(keyBestTime, spendTime);
                                mTextTzResultWdzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                            } else {
                                // The cast drops any fraction of a millisecond left after scaling
                                // best.
                                mTextTzResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(best) * 1000), 1));
                            }
                        }
                    });//查询最高成绩
                }
            });
        }
    }

    /**
     * 0 means the start-again button and 1 means the next-level button. A tap with no listener set
     * does nothing.
     */
    private void onPageViewClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_start_again_tz_page) {
            if (onBtnClick != null) onBtnClick.onClick(0);
        } else if (i == R.id.tv_next_level_tz_page) {
            if (onBtnClick != null) onBtnClick.onClick(1);
        }
    }
}
