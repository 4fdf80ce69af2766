package com.lz.public_library.interfac;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lz.public_library.bean.TjPointBean;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;

public abstract   class CustClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        boolean interceptViewClick = interceptViewClick(v);
        if(!interceptViewClick){
            uploadTj(v);
            onViewClick(v);
        }
    }

    private void uploadTj(View listenerView) {
        Context viewContext = listenerView.getContext();
        if(viewContext == null){
            return;
        }

        String viewPath = getViewPath(listenerView);
        TjPointBean tjPointBean = AccountManager.getInstance(listenerView.getContext()).getTjPointBean(viewPath);
        if (tjPointBean == null) {
            return;
        }
        String tjid = tjPointBean.getTjid();
        if(TextUtils.isEmpty(tjid)){
            return;
        }


        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("action", "addTapTj");
        mapParam.put("tapid", tjid);
        HttpUtil.getInstance().postFormRequest(viewContext, "https://app.example//webservice/game/tongji.ashx", mapParam, "", null);

    }

    private String getViewPath(View view) {
        Activity viewActivity = getActivity(view);
        if(viewActivity == null){
            return "";
        }

        return viewActivity.getClass().getSimpleName() + ":" + getViewId(view);
    }

    private Activity getActivity(View view) {
        Activity ret = null;
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ret = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return ret;
    }

    private String getViewId(View view) {
        StringBuilder viewIdBuilder = new StringBuilder();
        ViewParent parent = view.getParent();
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewParent = (ViewGroup) parent;
            if (((View) view.getParent()).getId() == android.R.id.content) {
                viewIdBuilder.insert(0, view.getClass().getSimpleName());
                break;
            }

            int index = getChildIndex(viewParent, view);
            viewIdBuilder.insert(0, "/" + view.getClass().getSimpleName() + "[" + (index == -1 ? "-" : index) + "]");
            parent = viewParent.getParent();
            view = viewParent;
        }

        return viewIdBuilder.toString();
    }

    private int getChildIndex(ViewGroup parent, View child) {
        if(parent == null || child == null){
            return -1;
        }
        int count = 0;

        String childClassName = child.getClass().getName();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (!view.getClass().getName().equals(childClassName)) {
                continue;
            }
            if (view == child) {
                return count;
            }
            count++;
        }

        return -1;
    }

    protected boolean interceptViewClick(View view) {
        return false;
    }

    protected abstract void onViewClick(View view);

}
