/*
 * Shows a leaderboard: one form POST fetches the ranking, the first three entries fill fixed
 * header slots, every later entry goes into a RecyclerView, and the current user's own rank
 * appears in a bottom panel when the server reports one. initView looks up all views and builds
 * the adapter before getListData starts the request, so the success callback can write into them.
 * mListData is the same list handed to RankAdapter, and setListAndTopData refills it in place
 * before notifying the adapter. Nicknames and avatar URLs arrive URL-encoded and are decoded
 * before display.
 */
package com.lz.lib.setfg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.adapter.RankAdapter;
import com.lz.lib.setfg.bean.RankBean;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.utils.UnicodeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

public class SetRankActivity extends BaseActivity {
    /**
     * Header slots for ranks 1 to 3; a frame is shown only when the list has that many entries.
     */
    private FrameLayout mFrameRank1, mFrameRank2, mFrameRank3;
    private ImageView mImageRank1, mImageRank2, mImageRank3;
    private TextView mTextNameRank1, mTextNameRank2, mTextNameRank3;
    private TextView mTextTimeRank1, mTextTimeRank2, mTextTimeRank3;

    private TextView mTextMyRank, mTextMyTime;
    /**
     * Toggled together with mFrameMyResultContent, so both appear or vanish as one.
     */
    private View mViewBottomListKongBai;
    private FrameLayout mFrameMyResultContent;
    private ImageView mImageMyHead;

    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    private RankAdapter mAdapter;
    /**
     * Holds only the entries from index 3 onward; this is the list the adapter renders.
     */
    private List<RankBean.ItemsBean> mListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        //返回
        ImageView mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mCustClickListener);

        //顶部排行榜前3
        mFrameRank1 = (FrameLayout) findViewById(R.id.fl_rank1);
        mFrameRank2 = (FrameLayout) findViewById(R.id.fl_rank2);
        mFrameRank3 = (FrameLayout) findViewById(R.id.fl_rank3);
        mImageRank1 = (ImageView) findViewById(R.id.iv_rank1);
        mImageRank2 = (ImageView) findViewById(R.id.iv_rank2);
        mImageRank3 = (ImageView) findViewById(R.id.iv_rank3);
        mTextNameRank1 = (TextView) findViewById(R.id.tv_rank1_name);
        mTextNameRank2 = (TextView) findViewById(R.id.tv_rank2_name);
        mTextNameRank3 = (TextView) findViewById(R.id.tv_rank3_name);
        mTextTimeRank1 = (TextView) findViewById(R.id.tv_rank1_time);
        mTextTimeRank2 = (TextView) findViewById(R.id.tv_rank2_time);
        mTextTimeRank3 = (TextView) findViewById(R.id.tv_rank3_time);

        //我的排名
        mFrameMyResultContent = (FrameLayout) findViewById(R.id.fl_my_content);
        mImageMyHead = (ImageView) findViewById(R.id.iv_my_head);
        mTextMyRank = (TextView) findViewById(R.id.tv_my_rank);
        mTextMyTime = (TextView) findViewById(R.id.tv_my_time);
        mViewBottomListKongBai = findViewById(R.id.view_bottom_list_kongbai);

        //列表
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListData = new ArrayList<>();
        mAdapter = new RankAdapter(SetRankActivity.this, R.layout.item_rank, mListData);
        recyclerView.setAdapter(mAdapter);

        // Adds a vertical over-scroll bounce to the list through the over-scroll library.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        //开始获取数据
        getListData();
    }

    /**
     * 获取排行榜数据
     */
    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        // Only the action field is sent; the reply carries a status, the ranking items and a
        // myinfo block.
        params.put("action", "queryMrtzRanking");
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty body leaves the screen unchanged; otherwise mGson, which comes from
                // BaseActivity since this class does not declare it, maps the JSON onto RankBean.
                if (TextUtils.isEmpty(result)) return;
                RankBean bean = mGson.fromJson(result, RankBean.class);
                // Only status 0 updates the screen; any other status goes to RequestFailStausUtil
                // together with the raw reply.
                if (bean.getStatus() == 0) {
                    List<RankBean.ItemsBean> items = bean.getItems();
                    setListAndTopData(items);

                    //获取我的排行数据
                    RankBean.MyinfoBean myinfo = bean.getMyinfo();
                    // The bottom panel is hidden when myinfo is missing, its rank is empty, or the
                    // rank is the string "0"; a rank of "12", for example, shows the panel with
                    // 12.
                    if (myinfo == null || TextUtils.isEmpty(myinfo.getUser_rank()) || "0".equals(myinfo.getUser_rank())) {
                        mViewBottomListKongBai.setVisibility(View.GONE);
                        mFrameMyResultContent.setVisibility(View.GONE);
                    } else {
                        mViewBottomListKongBai.setVisibility(View.VISIBLE);
                        mFrameMyResultContent.setVisibility(View.VISIBLE);
                        String userRank = myinfo.getUser_rank();
                        String headurl = myinfo.getHeadurl();

                        String nickname = myinfo.getNickname();
                        String userTimesec = myinfo.getUser_timesec();
                        if (!TextUtils.isEmpty(userRank)) {
                            mTextMyRank.setText(userRank);
                        } else {
                            mTextMyRank.setText("--");
                        }
                        if (!TextUtils.isEmpty(headurl)) {
                            // The avatar URL is URL-decoded before Glide loads it as a circle; an
                            // empty URL clears the image so an earlier avatar is not left showing.
                            String decode = URLDecoder.decode(headurl);
                            GlideUtil.loadCircleBitmap(SetRankActivity.this, mImageMyHead, decode);
                        } else {
                            mImageMyHead.setImageDrawable(null);
                        }
                        if (!TextUtils.isEmpty(userTimesec)) {
                            // userTimesec is parsed as a long and formatted by mil2Second with a
                            // precision argument of 2 plus an "s" suffix; an empty value shows the
                            // fixed text "0:00s".
                            mTextMyTime.setText(TimeFormatUtil.mil2Second(Long.parseLong(userTimesec), 2) + "s");
                        } else {
                            mTextMyTime.setText("0:00s");
                        }
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(SetRankActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A network failure only shows a toast, and the views keep what they showed
                // before.
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    /**
     * 设置数据和顶部排行榜前3
     */
    private void setListAndTopData(List<RankBean.ItemsBean> list) {
        // A null list returns before any view changes, so the header and the list keep their
        // earlier content.
        if (list == null) return;
        //设置默认
        mFrameRank1.setVisibility(View.INVISIBLE);
        mFrameRank2.setVisibility(View.INVISIBLE);
        mFrameRank3.setVisibility(View.INVISIBLE);
        String headurl;
        String nickname;
        String timesec;
        //设置前三
        if (list.size() > 0) {
            mFrameRank1.setVisibility(View.VISIBLE);
            RankBean.ItemsBean itemsBean = list.get(0);
            headurl = itemsBean.getHeadurl();
            nickname = itemsBean.getNickname();
            timesec = itemsBean.getTimesec();
            // An empty field skips its setter, which leaves that slot's earlier avatar, name or
            // time in place.
            if (!TextUtils.isEmpty(headurl)) {
                String decode = URLDecoder.decode(headurl);
                GlideUtil.loadCircleBitmap(this, mImageRank1, decode);
            }
            if (!TextUtils.isEmpty(nickname)) {
                // Nicknames are URL-decoded and then passed through UnicodeUtil.unicodeToString
                // before display.
                mTextNameRank1.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
            }
            if (!TextUtils.isEmpty(timesec)) {
                // A timesec that is not a valid long is caught and printed, and the time text
                // stays unchanged.
                try {
                    long elapsedMillis = Long.parseLong(timesec);
                    mTextTimeRank1.setText(TimeFormatUtil.mil2Second(elapsedMillis, 2) + "s");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same steps as slot 1, using index 1 for the second slot.
        if (list.size() > 1) {
            mFrameRank2.setVisibility(View.VISIBLE);
            RankBean.ItemsBean itemsBean = list.get(1);
            headurl = itemsBean.getHeadurl();
            nickname = itemsBean.getNickname();
            timesec = itemsBean.getTimesec();
            if (!TextUtils.isEmpty(headurl)) {
                String decode = URLDecoder.decode(headurl);
                GlideUtil.loadCircleBitmap(this, mImageRank2, decode);
            }
            if (!TextUtils.isEmpty(nickname)) {
                mTextNameRank2.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
            }
            if (!TextUtils.isEmpty(timesec)) {
                try {
                    long elapsedMillis = Long.parseLong(timesec);
                    mTextTimeRank2.setText(TimeFormatUtil.mil2Second(elapsedMillis, 2) + "s");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same steps again, using index 2 for the third slot.
        if (list.size() > 2) {
            mFrameRank3.setVisibility(View.VISIBLE);
            RankBean.ItemsBean itemsBean = list.get(2);
            headurl = itemsBean.getHeadurl();
            nickname = itemsBean.getNickname();
            timesec = itemsBean.getTimesec();
            if (!TextUtils.isEmpty(headurl)) {
                String decode = URLDecoder.decode(headurl);
                GlideUtil.loadCircleBitmap(this, mImageRank3, decode);
            }
            if (!TextUtils.isEmpty(nickname)) {
                mTextNameRank3.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
            }
            if (!TextUtils.isEmpty(timesec)) {
                try {
                    long elapsedMillis = Long.parseLong(timesec);
                    mTextTimeRank3.setText(TimeFormatUtil.mil2Second(elapsedMillis, 2) + "s");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With fewer than three entries the method ends here, so mListData is neither cleared nor
        // refilled and the adapter is not notified.
        if (list.size() < 3) return;

        //设置列表 只放前三名之后的数据
        mListData.clear();
        // Entries from index 3 onward are copied in order; a list of 5, for example, puts items 3
        // and 4 into the first two rows of the RecyclerView.
        for (int i = 3; i < list.size(); i++) {
            mListData.add(list.get(i));
        }
        // notifyDataSetChanged redraws every row because the whole list was rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    private void onPageViewClick(View view) {
        // Anti-shake filtering runs before the back button's finish call.
        if (mAntiShake.check(view)) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
