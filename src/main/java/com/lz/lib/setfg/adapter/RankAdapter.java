/*
 * Binds one leaderboard row for each RankBean.ItemsBean in a CommonAdapter list. It fills in rank,
 * circular avatar, nickname and time, and each field has a fallback when it is empty.
 */
package com.lz.lib.setfg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.RankBean;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.UnicodeUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class RankAdapter extends CommonAdapter<RankBean.ItemsBean> {

    public RankAdapter(Context context, int layoutId, List<RankBean.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RankBean.ItemsBean itemsBean, int position) {
        TextView mTextRank = holder.getView(R.id.tv_rank);
        String rank = itemsBean.getRank();
        // When the item has no rank, the list position plus one is shown instead, so position 0
        // shows "1".
        if(!TextUtils.isEmpty(rank)){
            mTextRank.setText(rank);
        }else{
            mTextRank.setText((""+(position+1)));
        }
        ImageView mImageHead = holder.getView(R.id.iv_head);
        String headerurl = itemsBean.getHeadurl();
        if(!TextUtils.isEmpty(headerurl)){
            // The URL is URL-decoded before loading. The empty branch clears the image so a
            // recycled row does not keep another player's avatar.
            GlideUtil.loadCircleBitmap(mContext,mImageHead, URLDecoder.decode(headerurl));
        }else{
            mImageHead.setImageDrawable(null);
        }
        TextView mTextName = holder.getView(R.id.tv_nickname);
        String nickname = itemsBean.getNickname();
        if(!TextUtils.isEmpty(nickname)){
            // The nickname is URL-decoded first and then passed through
            // UnicodeUtil.unicodeToString. An empty name sets "" so a recycled row is blanked.
            mTextName.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
        }else{
            mTextName.setText("");
        }
        TextView mTextTime = holder.getView(R.id.tv_time);
        String timesec = itemsBean.getTimesec();
        if(!TextUtils.isEmpty(timesec)){
            // timesec must be numeric text, because Long.parseLong throws NumberFormatException
            // otherwise. The value goes through TimeFormatUtil.mil2Second with 2 and gets an "s"
            // suffix.
            mTextTime.setText(TimeFormatUtil.mil2Second(Long.parseLong(timesec),2)+"s");
        }else{
            mTextTime.setText("");
        }
    }
}
