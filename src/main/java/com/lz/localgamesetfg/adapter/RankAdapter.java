/*
 * Fills each ranking row from a RankBean.ItemsBean. The CommonAdapter base class hands convert the
 * row's ViewHolder, item and position, and convert then sets the rank, avatar, nickname and time
 * views in turn. Each view is either filled or cleared, because row views are reused for other
 * items as the list scrolls.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.RankBean;
import com.lz.localgamesetfg.utils.GlideUtils.GlideUtil;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.UnicodeUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class RankAdapter extends CommonAdapter<RankBean.ItemsBean> {
    public RankAdapter(Context context, int layoutId, List<RankBean.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RankBean.ItemsBean bean, int position) {
        TextView tvPos = holder.getView(R.id.tv_rank);
        String rank = bean.getRank();
        // With no rank in the item, the 0-based position is shown 1-based, so position 0 displays
        // 1.
        if (!TextUtils.isEmpty(rank)){
            tvPos.setText(rank);
        }else {
            tvPos.setText(position+1+"");
        }

        ImageView ivHead = holder.getView(R.id.iv_head);
        String headurl = bean.getHeadurl();
        if (!TextUtils.isEmpty(headurl)){
            // The stored URL is percent-decoded before loading, and a malformed % escape makes
            // URLDecoder throw IllegalArgumentException.
            GlideUtil.loadCircleBitmap(mContext,ivHead,URLDecoder.decode(headurl));
        }else {
            // Clearing the image stops a reused row from still showing the previous item's avatar.
            ivHead.setImageDrawable(null);
        }

        TextView tvName = holder.getView(R.id.tv_nickname);
        String nickname = bean.getNickname();
        if (!TextUtils.isEmpty(nickname)){
            tvName.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
        }else {
            tvName.setText("");
        }
        TextView tvTime = holder.getView(R.id.tv_time);
        String timesec = bean.getTimesec();
        if (!TextUtils.isEmpty(timesec)){
            // timesec must be numeric text, since Long.parseLong throws NumberFormatException
            // otherwise. The number goes through TimeFormatUtil.mil2Second with 2 and then gets an
            // s suffix.
            tvTime.setText(TimeFormatUtil.mil2Second(Long.parseLong(timesec), 2)+"s");
        }else {
            tvTime.setText("");
        }
    }
}
