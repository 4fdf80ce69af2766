/*
 * Builds a vertical layout with a ViewPager of the given fragments above a row of icon-and-title
 * tabs. The setters only store values, so build() must run after them, because it creates the
 * pager, the tabs and the adapter from those values. Tab clicks and selectTab move the pager, and
 * its page-change listener then stores the position and updates the icon, size and color of every
 * tab. A position chosen before build() is opened when build() runs.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身 (stand-in): 底部导航库 EasyNavigationBar (com.next.easynavigation) 没有在仓库中提供,
 * 这里按项目 (IndexActivity) 的调用写的小替代, 只有项目调用到的成员:
 * build() 时用 fragmentManager 给 fragmentList 建一个 ViewPager (FragmentPagerAdapter),
 * 下面是一排简单的标签 (图标 + 文字), 点哪个就翻到哪一页。
 * 尺寸: tabTextSize 为 sp, iconSize / setSelectIconSize / setTabContentBottomMargin 为 dp,
 * navigationHeight 为 px (项目传入的已是换算好的像素)。
 */
public class EasyNavigationBar extends LinearLayout {

    private String[] mTitleItems = new String[0];
    private int[] mNormalIconItems;
    private int[] mSelectIconItems;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    //标签内容的排布规则 (项目传 -1, 即默认): 本替身的标签内容总是底部居中
    private int mTabContentRule = -1;
    private int mTabTextSize = 12;
    private int mIconSize = 22;
    private int mSelectIconSize = 22;
    private int mTabContentBottomMargin = 4;
    private int mNavigationHeight;
    private int mNormalTextColor = 0xff666666;
    private int mSelectTextColor = 0xff333333;
    private boolean mCanScroll = true;
    private boolean mSmoothScroll = true;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;

    private TabViewPager mViewPager;
    private final List<ImageView> mListIcons = new ArrayList<>();
    private final List<TextView> mListTitles = new ArrayList<>();
    //当前选中的页
    private int mCurrentPosition;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mNavigationHeight = dp2px(50);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        mTitleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        mNormalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        mSelectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public EasyNavigationBar setTabContentRule(int tabContentRule) {
        mTabContentRule = tabContentRule;
        return this;
    }

    public EasyNavigationBar tabTextSize(int tabTextSize) {
        mTabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar iconSize(int iconSize) {
        mIconSize = iconSize;
        return this;
    }

    public EasyNavigationBar setSelectIconSize(int selectIconSize) {
        mSelectIconSize = selectIconSize;
        return this;
    }

    public EasyNavigationBar setTabContentBottomMargin(int tabContentBottomMargin) {
        mTabContentBottomMargin = tabContentBottomMargin;
        return this;
    }

    public EasyNavigationBar navigationHeight(int navigationHeight) {
        mNavigationHeight = navigationHeight;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        mNormalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        mSelectTextColor = selectTextColor;
        return this;
    }

    /**
     * 页面是否可以左右滑动切换
     */
    public EasyNavigationBar canScroll(boolean canScroll) {
        mCanScroll = canScroll;
        return this;
    }

    /**
     * 点击标签切换页面时是否平滑滚动
     */
    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * 按设置好的参数建出页面和标签栏
     */
    public void build() {
        removeAllViews();
        mListIcons.clear();
        mListTitles.clear();

        mViewPager = new TabViewPager(getContext());
        //FragmentPagerAdapter 按容器的 id 放入 Fragment, 所以 ViewPager 需要一个 id
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout linearTabs = new LinearLayout(getContext());
        linearTabs.setOrientation(HORIZONTAL);
        for (int i = 0; i < mTitleItems.length; i++) {
            addTab(linearTabs, i);
        }
        addView(linearTabs, new LayoutParams(LayoutParams.MATCH_PARENT, mNavigationHeight));

        //底部导航的各页常驻, 切换时不销毁
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragmentList.size() - 1));
        mViewPager.setAdapter(new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTabs();
            }
        });
        mViewPager.setCurrentItem(mCurrentPosition, false);
        updateTabs();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * 切换到指定页
     *
     * @param position 页的索引
     * @param smooth   是否平滑滚动
     */
    public void selectTab(int position, boolean smooth) {
        if (mViewPager == null) {
            //还未 build, 记下来, build 时打开这一页
            mCurrentPosition = position;
            return;
        }
        mViewPager.setCurrentItem(position, smooth);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 加入一个标签 (图标在上, 文字在下, 底部居中)
     */
    private void addTab(LinearLayout linearTabs, final int position) {
        LinearLayout linearTab = new LinearLayout(getContext());
        linearTab.setOrientation(VERTICAL);
        linearTab.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        linearTab.setPadding(0, 0, 0, dp2px(mTabContentBottomMargin));
        ImageView imageIcon = new ImageView(getContext());
        imageIcon.setScaleType(mScaleType);
        linearTab.addView(imageIcon, new LayoutParams(dp2px(mIconSize), dp2px(mIconSize)));
        TextView textTitle = new TextView(getContext());
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
        textTitle.setGravity(Gravity.CENTER);
        textTitle.setText(mTitleItems[position]);
        linearTab.addView(textTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linearTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position, mSmoothScroll);
            }
        });
        linearTabs.addView(linearTab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mListIcons.add(imageIcon);
        mListTitles.add(textTitle);
    }

    /**
     * 按当前页刷新标签的图标、大小和文字颜色
     */
    private void updateTabs() {
        for (int i = 0; i < mListTitles.size(); i++) {
            boolean isSelect = i == mCurrentPosition;
            int[] icons = isSelect ? mSelectIconItems : mNormalIconItems;
            ImageView imageIcon = mListIcons.get(i);
            if (icons != null && i < icons.length) {
                imageIcon.setImageResource(icons[i]);
                imageIcon.setVisibility(VISIBLE);
            } else {
                imageIcon.setVisibility(GONE);
            }
            int size = dp2px(isSelect ? mSelectIconSize : mIconSize);
            imageIcon.getLayoutParams().width = size;
            imageIcon.getLayoutParams().height = size;
            imageIcon.requestLayout();
            mListTitles.get(i).setTextColor(isSelect ? mSelectTextColor : mNormalTextColor);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 可以关掉手势滑动的 ViewPager (canScroll)
     */
    private class TabViewPager extends ViewPager {

        TabViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onTouchEvent(ev);
        }
    }
}
