/*
 * Base fragment for pages hosted inside IndexActivity that runs a subclass's onPageVisible only
 * when the page is both visible and ready. Readiness is the isPrepared flag: it is set in
 * onActivityCreated, after the view exists, and cleared in onDestroyView. Visibility arrives
 * through setUserVisibleHint. Once an activity is attached, loading also requires IndexActivity to
 * report FragmentIndex as the selected page. onStart replays a visible hint, so a page that was
 * visible before it was ready still loads once it starts. Subclasses supply the layout id, set up
 * views in initView, and load data in onPageVisible.
 */
package com.lz.localgamesetfg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.public_library.utils.ShakeUtils.AntiShake;

/**
 * IndexActivity 内部Fragment
 */
public abstract class BaseFragmentIndexInner extends Fragment {
    /**
     * 视图是否已准备好
     */
    private boolean isPrepared;

    /**
     * Gson and AntiShake are recreated on every onViewCreated, so they stay null until the first
     * view has been made.
     */
    public Gson mGson;
    /**
     * Assigned in onAttach by casting the host; a host that is not an IndexActivity makes that
     * cast throw ClassCastException.
     */
    public IndexActivity mActivity;
    public AntiShake mAntiShake;

    /**
     * 想要显示了，触发
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onAttach, mActivity is still null. isPrepared is also still false at that
            // point, so lazyLoad returns without loading anything.
            if (mActivity == null) {
                lazyLoad();
            } else {
                // Loading is skipped unless the activity reports FragmentIndex as selected. This
                // keeps this inner page idle while another top-level page is showing.
                if(mActivity.isSelectedPage(FragmentIndex.class)){
                    lazyLoad();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated each time; no view is reused across view destruction.
        return inflater.inflate(onLayoutRes(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (IndexActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These are created before initView so that subclasses can use them while setting up
        // views.
        mGson = new Gson();
        mAntiShake = new AntiShake();
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onPageVisible stays blocked until this point, so a visible hint that arrived earlier
        // loads nothing here; onStart replays it.
        isPrepared = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-runs the visibility path now that isPrepared is true. As a result, onPageVisible also
        // runs again each time the fragment restarts while it is visible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops onPageVisible from running against views that no longer exist,
        // until a new view reaches onActivityCreated.
        resetState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 页面可见，抽象声明
     */
    protected abstract void onPageVisible();

    protected abstract void initView(View view);

    /**
     * 获得LayoutRes
     */
    protected abstract int onLayoutRes();

    /**
     * 页面可见，已经准备好
     */
    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        // 加载数据
        onPageVisible();
    }

    /**
     * 重置数据
     */
    private void resetState() {
        isPrepared = false;
    }

}
