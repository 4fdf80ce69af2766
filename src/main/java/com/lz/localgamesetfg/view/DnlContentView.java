/*
 * Shows one training plan with its name, its description and two example items. setDnlContentData
 * fills each example with an icon, a class name, a lock badge and a difficulty. For plan types
 * other than "jsl" it also asks ResUtil for the best score through an IOnGetBestCj callback.
 * Tapping an example opens that mtype's intro page through PageUtils. Tapping the plan area starts
 * OtherXlPlanIntroActivity with the plan type, which needs setDnlContentData to have run first.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.OtherXlPlanIntroActivity;
import com.lz.localgamesetfg.bean.AllXlItemBean;
import com.lz.localgamesetfg.bean.DnlContentBean;
import com.lz.localgamesetfg.utils.LockUtil;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.List;

public class DnlContentView extends FitSizeFrameLayout {
    /*计划*/
    private TextView mTextPlanName,mTextPlanDes;
    private FrameLayout mFrameExample1,mFrameExample2,mFrameFloat;

    private ImageView mImageIcon1,mImageLock1;
    private TextView mTextName1,mTextNanDu1,mTextCj1,mTextS1;
    private LinearLayout mLinearNanDu1,mLinearCj1;

    private ImageView mImageIcon2,mImageLock2;
    private TextView mTextName2,mTextNanDu2,mTextCj2,mTextS2;
    private LinearLayout mLinearNanDu2,mLinearCj2;

    private DnlContentBean mDnlContentBean;
    public DnlContentView(Context context) {
        this(context,null);
    }

    public void setmFrameFloat(FrameLayout mFrameFloat) {
        this.mFrameFloat = mFrameFloat;
    }

    public DnlContentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DnlContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called once from the constructor; mClickListener is a field initializer, so it already
     * exists when the plan frame's listener is set here.
     */
    private void initView(Context context){
        setClipChildren(false);
        View view=View.inflate(context, R.layout.view_dnl_content,null);
        FrameLayout mFrameDnlPlanContent=view.findViewById(R.id.fl_dnl_plan_content);
        mFrameDnlPlanContent.setOnClickListener(mClickListener);
        mTextPlanName=view.findViewById(R.id.tv_plan_name);
        mTextPlanDes=view.findViewById(R.id.tv_plan_des);

        mFrameExample1=view.findViewById(R.id.fl_plan_example1);
        mImageIcon1=view.findViewById(R.id.iv_icon_example1);
        mTextName1=view.findViewById(R.id.tv_name_example1);
        mLinearNanDu1=view.findViewById(R.id.ll_nandu_example1);
        mTextNanDu1=view.findViewById(R.id.tv_nandu_example1);
        mLinearCj1=view.findViewById(R.id.ll_cj_example1);
        mTextCj1=view.findViewById(R.id.tv_cj_example1);
        mTextS1=view.findViewById(R.id.tv_s1);
        mImageLock1=view.findViewById(R.id.iv_lock_example1);

        mFrameExample2=view.findViewById(R.id.fl_plan_example2);
        mImageIcon2=view.findViewById(R.id.iv_icon_example2);
        mTextName2=view.findViewById(R.id.tv_name_example2);
        mLinearNanDu2=view.findViewById(R.id.ll_nandu_example2);
        mTextNanDu2=view.findViewById(R.id.tv_nandu_example2);
        mLinearCj2=view.findViewById(R.id.ll_cj_example2);
        mTextCj2=view.findViewById(R.id.tv_cj_example2);
        mTextS2=view.findViewById(R.id.tv_s2);
        mImageLock2=view.findViewById(R.id.iv_lock_example2);

        addView(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    /**
     * A null bean returns and leaves the old content. Items must hold at least two entries, since
     * get(0) and get(1) throw otherwise, and only those two are shown.
     */
    public void  setDnlContentData(DnlContentBean bean){
        if (bean==null){
            return;
        }
        mDnlContentBean=bean;
        mTextPlanName.setText(bean.getPlanName());
        mTextPlanDes.setText(bean.getPlanDes());
        final String planType=bean.getPlanType();
        List<AllXlItemBean> mData=bean.getItems();
        final AllXlItemBean itemBean1=mData.get(0);
        mImageIcon1.setImageResource(itemBean1.getIconRes());
        mTextName1.setText(itemBean1.getClassName());
        // The lock badge shows whenever LockUtil reports the mtype as not unlocked.
        boolean isUnlock=LockUtil.checkUnLockStatus(itemBean1.getMtype()).isUnlock();
        if (isUnlock){
            mImageLock1.setVisibility(GONE);
        }else {
            mImageLock1.setVisibility(VISIBLE);
        }
        // Each call replaces the click listener and captures the current item, so a tap opens that
        // item's intro page.
        mFrameExample1.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                PageUtils.openMtypeIntroPage(getContext(),itemBean1.getMtype());
            }
        });
        // Difficulty is always shown, whatever the plan type.
        String nanDu= ResUtil.getNanDuByMtype(getContext(),itemBean1.getMtype());
        mLinearNanDu1.setVisibility(VISIBLE);
        mTextNanDu1.setText(nanDu);
        // "jsl" plans hide and clear the score row instead of requesting a score.
        if ("jsl".equals(planType)){
            mLinearCj1.setVisibility(GONE);
            mTextCj1.setText("");
        }else {
            ResUtil.getBestCjByMtype(getContext(), itemBean1.getMtype(), new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    // The row is shown on every callback, and an empty score shows "--" and hides
                    // mTextS1.
                    mLinearCj1.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(cj)){
                        mTextCj1.setText(cj);
                        // For the mtypes szkj, sljy, kspp and txsj, mTextS1 is hidden even when a
                        // score exists.
                        if ("szkj".equals(itemBean1.getMtype())||"sljy".equals(itemBean1.getMtype())||"kspp".equals(itemBean1.getMtype())||"txsj".equals(itemBean1.getMtype())){
                            mTextS1.setVisibility(GONE);
                        }else {
                            mTextS1.setVisibility(VISIBLE);
                        }
                    }else {
                        mTextCj1.setText("--");
                        mTextS1.setVisibility(GONE);
                    }
                }
            });
        }

        // Same steps as the first example, using the second item and the views ending in 2.
        final AllXlItemBean itemBean2=mData.get(1);
        mImageIcon2.setImageResource(itemBean2.getIconRes());
        mTextName2.setText(itemBean2.getClassName());
        boolean isUnlock2=LockUtil.checkUnLockStatus(itemBean2.getMtype()).isUnlock();
        if (isUnlock2){
            mImageLock2.setVisibility(GONE);
        }else {
            mImageLock2.setVisibility(VISIBLE);
        }
        mFrameExample2.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                PageUtils.openMtypeIntroPage(getContext(),itemBean2.getMtype());
            }
        });
        String nanDu2= ResUtil.getNanDuByMtype(getContext(),itemBean2.getMtype());
        mLinearNanDu2.setVisibility(VISIBLE);
        mTextNanDu2.setText(nanDu2);
        if ("jsl".equals(planType)){
            mLinearCj2.setVisibility(GONE);
            mTextCj2.setText("");
        }else {
            ResUtil.getBestCjByMtype(getContext(), itemBean2.getMtype(), new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    mLinearCj2.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(cj)){
                        mTextCj2.setText(cj);
                        if ("szkj".equals(itemBean2.getMtype())||"sljy".equals(itemBean2.getMtype())||"kspp".equals(itemBean2.getMtype())||"txsj".equals(itemBean2.getMtype())){
                            mTextS2.setVisibility(GONE);
                        }else {
                            mTextS2.setVisibility(VISIBLE);
                        }
                    }else {
                        mTextCj2.setText("--");
                        mTextS2.setVisibility(GONE);
                    }
                }
            });
        }
    }


    /**
     * Set on the plan frame; routing through onPageViewClick lets one listener dispatch by view
     * id.
     */
    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private void onPageViewClick(View view){
        int id=view.getId();
        if (id==R.id.fl_dnl_plan_content){
            // Taps before any data was set do nothing.
            if (mDnlContentBean==null){
                return;
            }
            Intent intent=new Intent(getContext(), OtherXlPlanIntroActivity.class);
            // The activity receives the plan type under the "plantype" extra.
            intent.putExtra("plantype",mDnlContentBean.getPlanType());
            getContext().startActivity(intent);
        }
    }
}
