/*
 * Binds each row of a ranking list from ZzlRankBean.ItemsBean: rank, round avatar, nickname and
 * zzl value. Every field has an empty fallback so recycled rows don't keep another user's data.
 * The rank falls back to the 1-based list position. The avatar URL and the nickname are
 * URL-decoded first, and the nickname then goes through UnicodeUtil.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.localgamesetfg.bean.ZzlRankBean;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.UnicodeUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class ZzlRankAdapter extends CommonAdapter<ZzlRankBean.ItemsBean> {

    public ZzlRankAdapter(Context context, int layoutId, List<ZzlRankBean.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ZzlRankBean.ItemsBean rankBean, int position) {
        TextView tv_rank = holder.getView(R.id.tv_rank);

        String rank = rankBean.getRank();
        if(!TextUtils.isEmpty(rank)){
            tv_rank.setText(rank);
        }else {
            // position starts at 0, so the first row shows 1. The addition happens before the
            // string concatenation, so position 0 gives "1", not "01".
            tv_rank.setText(position+1+"");
        }

        ImageView iv_head = holder.getView(R.id.iv_head);
        String headurl = rankBean.getHeadurl();
        if(!TextUtils.isEmpty(headurl)){
            // The one-argument URLDecoder.decode uses the platform default charset, so "%2F"
            // becomes "/" before Glide loads the URL.
            GlideUtil.loadCircleBitmap(mContext,iv_head, URLDecoder.decode(headurl));
        }else {
            // Clearing the drawable stops a reused row from showing the previous user's avatar.
            iv_head.setImageDrawable(null);
        }

        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        String nickname = rankBean.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            String unicode = java.net.URLDecoder.decode(nickname);
            tv_nickname.setText(UnicodeUtil.unicodeToString(unicode));
        }else {
            tv_nickname.setText("");
        }

        TextView tv_time = holder.getView(R.id.tv_time);
        String zzl = rankBean.getZzl();
        if(!TextUtils.isEmpty(zzl)){
            // The zzl value is shown exactly as received, with no formatting, in the view named
            // tv_time.
            tv_time.setText(zzl);
        }else {
            tv_time.setText("");
        }
    }
}
