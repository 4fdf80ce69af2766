/*
 * Shows a list of drawable resource ids as banner slides, one per item, by setting each id on the
 * item's iv_banner image.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;

import com.lz.localgamesetfg.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 图片轮播适配器
 * **/

public class PicBannerAdapter extends CommonAdapter<Integer> {


    /**
     * layoutId must contain an ImageView with id iv_banner, since convert looks that view up for
     * every item.
     */
    public PicBannerAdapter(Context context, int layoutId, List<Integer> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Integer resId, int position) {
        holder.setImageResource(R.id.iv_banner, resId);

    }
}
