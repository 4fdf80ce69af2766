/*
 * Builds two overlay popups from layouts: a HuYan VIP prompt laid over the whole activity window,
 * and a birth-year picker inflated into a container the caller supplies. Both popups give a close
 * icon the job of removing the overlay. A tap on the root background is routed to that close icon,
 * and the positive action closes first and then calls back. The year picker takes its colours from
 * HuYanManager.isHuYanMode, preselects a year from the stored age, saves the chosen year through
 * SetUtil and reports the resulting age to the caller.
 */
package com.lz.lib.setfg.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lz.lib.setfg.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//浮窗展示工具类
public class FloatShowUtil {

    //护眼浮窗
    public static void showHuYanFloat(Activity activity, IOnBtnClick onBtnClick) {
        // With no activity there is no window to attach to, so nothing is inflated and the
        // callback is never called.
        if (activity == null) {
            return;
        }
        // The view is inflated without a root, so addContentView supplies its size: MATCH_PARENT
        // both ways covers the existing content.
        View view = View.inflate(activity, R.layout.view_float_open_huyan, null);
        Window window = activity.getWindow();
        if (window != null) {
            window.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // The overlay is removed from whatever parent addContentView gave it; once removed
                // the parent is null, so a repeated click does nothing.
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        });
        FrameLayout frameLayout = view.findViewById(R.id.fl_root);
        frameLayout.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // A tap on the dimmed backdrop closes the popup exactly as the close icon does.
                ivClose.performClick();
            }
        });
        LinearLayout llOpen = view.findViewById(R.id.ll_open);
        llOpen.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // The popup closes before the callback runs, and 0 is passed as the action code;
                // HuYanManager's listener acts only on 0.
                ivClose.performClick();
                if (onBtnClick != null) {
                    onBtnClick.onClick(0);
                }
            }
        });
    }

    //设置年龄浮窗
    public static void showSetAgeFloat(Context context, ViewGroup parent, boolean isHuYanPage, IOnBtnClick onBtnClick) {
        if (context == null || parent == null) {
            return;
        }
        // A non-empty container means a picker is already showing, so no second copy is stacked;
        // close empties the container so this check passes next time.
        if (parent.getChildCount() > 0) {
            return;
        }
        // The container is made visible here and hidden again by close, so the caller can keep it
        // GONE while idle.
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_set_age, null);
        parent.addView(view);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout frameLayout = view.findViewById(R.id.fl_root);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClose.performClick();
            }
        });
        WheelView wheelView = view.findViewById(R.id.wheelview);
        FrameLayout flFloat = view.findViewById(R.id.fl_float);
        TextView tvDes1 = view.findViewById(R.id.tv_des1);
        TextView tvDes2 = view.findViewById(R.id.tv_des2);
        TextView tvDes3 = view.findViewById(R.id.tv_des3);
        TextView tvNian = view.findViewById(R.id.tv_nian);
        View viewLin1 = view.findViewById(R.id.view_lin1);
        View viewLin2 = view.findViewById(R.id.view_lin2);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The HuYan colours apply only when the stored mode is on and the caller marks this as a
        // HuYan page; either one false gives the normal colours.
        if (HuYanManager.isHuYanMode(context) && isHuYanPage) {
            //护眼模式
            flFloat.setBackgroundColor(Color.parseColor("#f0ebd8"));
            tvDes1.setTextColor(Color.parseColor("#5e71d8"));
            tvDes2.setTextColor(Color.parseColor("#4c4f65"));
            tvDes3.setTextColor(Color.parseColor("#9b9eae"));
            tvNian.setTextColor(Color.parseColor("#4c4f65"));
            tvConfirm.setTextColor(Color.parseColor("#f0ebd8"));
            tvConfirm.setBackgroundColor(Color.parseColor("#5e71d8"));
            viewLin1.setBackgroundResource(R.mipmap.playhy_li_age);
            viewLin2.setBackgroundResource(R.mipmap.playhy_li_age);
            wheelView.setTextColorCenter(Color.parseColor("#4c4f65"));
            wheelView.setTextColorOut(Color.parseColor("#c8c4ba"));
        } else {
            //正常模式
            flFloat.setBackgroundColor(Color.parseColor("#ffffff"));
            tvDes1.setTextColor(Color.parseColor("#647bff"));
            tvDes2.setTextColor(Color.parseColor("#515677"));
            tvDes3.setTextColor(Color.parseColor("#a5abce"));
            tvNian.setTextColor(Color.parseColor("#515677"));
            tvConfirm.setTextColor(Color.parseColor("#ffffff"));
            tvConfirm.setBackgroundColor(Color.parseColor("#647bff"));
            viewLin1.setBackgroundResource(R.mipmap.play_li_age);
            viewLin2.setBackgroundResource(R.mipmap.play_li_age);
            wheelView.setTextColorCenter(Color.parseColor("#515677"));
            wheelView.setTextColorOut(Color.parseColor("#d4d5dc"));
        }
        wheelView.setCyclic(false);
        wheelView.setTextSize(24);
        // A fully transparent divider colour hides the wheel's selection divider lines.
        wheelView.setDividerColor(Color.parseColor("#00000000"));
        wheelView.setLineSpacingMultiplier(1.2f);
        wheelView.setItemsVisibleCount(5);
        // The current year is raised to at least 2024, so the list always ends at 2024 or later
        // even if the device clock is set earlier.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (currentYear <= 2023) {
            currentYear = 2024;
        }
        final List<String> options = new ArrayList<>();
        // Options are year strings from 1949 to the current year inclusive; in 2025 that is 77
        // entries, index 0 "1949" and index 76 "2025".
        for (int i = 1949; i <= currentYear; i++) {
            options.add(i + "");
        }
        // By default the last entry, the current year, is preselected.
        int defaultIndex = options.indexOf(currentYear + "");
        int age = ResultRuleUtil.getAge(context);
        // A stored age of 0 or more selects currentYear - age: in 2025 an age of 30 gives "1995",
        // index 46. A year before 1949 gives indexOf -1, and then no item is preselected.
        if (age >= 0) {
            int diffsYear = currentYear - age;
            defaultIndex = options.indexOf(diffsYear + "");
        }
        if (defaultIndex >= 0) {
            wheelView.setCurrentItem(defaultIndex);
        }
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return options.size();
            }

            @Override
            public Object getItem(int index) {
                // An index outside the list gives an empty string instead of throwing.
                if (index >= 0 && index < options.size()) {
                    return options.get(index);
                }
                return "";
            }

            @Override
            public int indexOf(Object o) {
                return options.indexOf(o);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker closes first; the wheel reference still holds its current item after
                // it is removed, so the selection can be read afterwards.
                ivClose.performClick();
                if (onBtnClick != null) {
                    int item = wheelView.getCurrentItem();
                    // The age is the last option minus the chosen year, e.g. 2025 - 1995 = 30. The
                    // birth year is saved only when a callback exists.
                    int today = Integer.parseInt(options.get(options.size() - 1));
                    int select = Integer.parseInt(options.get(item));
                    int diffYear = today - select;
                    SetUtil.saveUserBirth(context, options.get(item));
                    // The computed age goes to the caller as the only argument.
                    onBtnClick.onClick(diffYear);
                }
            }
        });
    }

}
