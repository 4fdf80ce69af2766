/*
 * Binds one day cell of a check-in report grid from a DkReportBean. The day status (1 today, 0
 * earlier, any other value later) and the finished flag choose the date text, its text and fill
 * colours, and which of the three check images show. Every branch sets all three images, the label
 * and both colours, so a recycled holder never keeps a previous day's look.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.DkReportBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 打卡报告适配器
 */
public class DkReportAdapter extends CommonAdapter<DkReportBean> {
    public DkReportAdapter(Context context, int layoutId, List<DkReportBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Finds the four views once per bind, then chooses one of five looks. For example, status 0
     * with finishDk true shows iv_ok_bg and iv_ok1 over the day number in dark text.
     */
    @Override
    protected void convert(ViewHolder holder, DkReportBean dkReportBean, int position) {
        TextView tv_date = holder.getView(R.id.tv_date);
        ImageView iv_ok_bg = holder.getView(R.id.iv_ok_bg);
        ImageView iv_ok1 = holder.getView(R.id.iv_ok1);
        ImageView iv_ok2 = holder.getView(R.id.iv_ok2);

        int day_status = dkReportBean.getDay_status();
        boolean finishDk = dkReportBean.isFinishDk();
        // Today shows a fixed label instead of the day number, in white text. When finished it
        // gets a green fill and only iv_ok2; when not finished it gets a blue fill and no check
        // image.
        if(day_status==1){//今天
            tv_date.setTextColor(Color.parseColor("#ffffff"));
            tv_date.setText("今");
            if(finishDk){//已打卡
                iv_ok_bg.setVisibility(View.GONE);
                iv_ok1.setVisibility(View.GONE);
                iv_ok2.setVisibility(View.VISIBLE);
                tv_date.setBackgroundColor(Color.parseColor("#24c68a"));
            }else {
                iv_ok_bg.setVisibility(View.GONE);
                iv_ok1.setVisibility(View.GONE);
                iv_ok2.setVisibility(View.GONE);
                tv_date.setBackgroundColor(Color.parseColor("#6d7efc"));
            }
        }else {
            tv_date.setText(dkReportBean.getNum());
            if(day_status==0){//之前
                if(finishDk){//已完成
                    iv_ok_bg.setVisibility(View.VISIBLE);
                    iv_ok1.setVisibility(View.VISIBLE);
                    iv_ok2.setVisibility(View.GONE);
                    // #00000000 is fully transparent. It clears any green or blue fill that a
                    // recycled "today" cell may have left.
                    tv_date.setBackgroundColor(Color.parseColor("#00000000"));
                    tv_date.setTextColor(Color.parseColor("#515677"));
                }else {//未完成
                    iv_ok_bg.setVisibility(View.GONE);
                    iv_ok1.setVisibility(View.GONE);
                    iv_ok2.setVisibility(View.GONE);
                    tv_date.setBackgroundColor(Color.parseColor("#00000000"));
                    // A light grey number marks a past day that has no check-in.
                    tv_date.setTextColor(Color.parseColor("#adaeb4"));
                }
            }else {//之后
                // Any status other than 0 or 1 ends up here. It uses the same dark text as a
                // finished past day but shows no check images.
                iv_ok_bg.setVisibility(View.GONE);
                iv_ok1.setVisibility(View.GONE);
                iv_ok2.setVisibility(View.GONE);
                tv_date.setBackgroundColor(Color.parseColor("#00000000"));
                tv_date.setTextColor(Color.parseColor("#515677"));
            }
        }
    }
}
