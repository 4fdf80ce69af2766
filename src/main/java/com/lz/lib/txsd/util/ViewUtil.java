/*
 * Helpers for views: detaching a view group from its parent, listing its direct children (all of
 * them or one exact class), reading a child's center and bounds in its parent's coordinates, and
 * giving a view group a stroked background. The position helpers read getLeft, getTop, getWidth
 * and getHeight, so before layout they return zeros.
 */
package com.lz.lib.txsd.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lz.public_library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    /**
     * 从父容器中移除
     * @param child
     */
    public static void removeFromParent(ViewGroup child) {
        // A view group that has no parent is left as it is.
        if (child.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            parent.removeView(child);
        }
    }

    /**
     * 获取所有的子view返回
     * @param parent
     * @return
     */
    public static List getAllChildren(ViewGroup parent) {
        // Only direct children are collected, in index order; nested descendants are not included.
        List<View> childAllViews = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            childAllViews.add(parent.getChildAt(i));
        }
        return childAllViews;
    }

    /**
     * 根据类获取所有的子view
     * @param parent
     * @param cls
     * @return
     */
    public static List<View> getAllChildren(ViewGroup parent,Class cls) {
        List<View> childAllViews = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // Exact class match: instances of subclasses of cls are not included.
            if(view.getClass().equals(cls))
            {
                childAllViews.add(view);
            }
        }
        return childAllViews;
    }
    //获取FrameLayout里的元素中心位置（相对父容器）
    public static Point getFrameCenter(ViewGroup anchorView)
    {
        Point pt=new Point(0,0);

        // Half sizes are added as doubles and then truncated, e.g. left 100 and width 51 give 100
        // + 25.5 = 125.5, so x is 125.
        pt.x=(int)(anchorView.getLeft()+anchorView.getWidth()/2.0);
        pt.y=(int)(anchorView.getTop()+anchorView.getHeight()/2.0);
        return pt;
    }

    //获取FrameLayout里的元素所占矩形（相对父容器）
    public static Rect getFrameRect(ViewGroup anchorView)
    {
        Rect rect=null;

        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) anchorView.getLayoutParams();

        // Right and bottom are left plus width and top plus height, e.g. left 10 and width 40 give
        // right 50.
        rect=new Rect(anchorView.getLeft(),anchorView.getTop(),anchorView.getLeft()+anchorView.getWidth(),anchorView.getTop()+anchorView.getHeight());
        return rect;
    }
    // 设置边框
    public static void setStroke(ViewGroup view, int width, int lineColor){
        GradientDrawable myGrad = new GradientDrawable();
        // The width is given in dp and converted to pixels for this screen; the new drawable
        // replaces the view's current background.
        myGrad.setStroke(ScreenUtils.getFitScreenSizeDp2Px(view.getContext(),width), lineColor);
        view.setBackground(myGrad);
    }
}
