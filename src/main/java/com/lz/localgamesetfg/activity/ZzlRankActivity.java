/*
 * Shows a ranking screen: on creation it builds the views, then posts a form request whose JSON
 * reply is parsed with mGson into a ZzlRankBean. On status 0 the first three items fill the fixed
 * podium slots, items from index 3 onward go into mListData behind the RecyclerView, and the
 * current user's entry fills a bottom panel that is hidden when there is no usable rank. Other
 * statuses go to RequestFailStausUtil, and a network failure shows a short toast. The back icon
 * closes the screen through the shared click listener.
 */
package com.lz.localgamesetfg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.adapter.ZzlRankAdapter;
import com.lz.localgamesetfg.bean.ZzlRankBean;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.utils.UnicodeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

public class ZzlRankActivity extends BaseActivity {

    /**
     * Podium slots for ranks 1 to 3: each frame wraps an avatar, a name and a zzl value, and is
     * shown or hidden as a whole in setListAndTopData.
     */
    private FrameLayout mFrameRank1;
    private FrameLayout mFrameRank2;
    private FrameLayout mFrameRank3;
    private ImageView mImageRank1;
    private ImageView mImageRank2;
    private ImageView mImageRank3;
    private TextView mTextNameRank1;
    private TextView mTextNameRank2;
    private TextView mTextNameRank3;
    private TextView mTextTimeRank1;
    private TextView mTextTimeRank2;
    private TextView mTextTimeRank3;
    /**
     * Bottom panel for the current user's own rank, shown together with mViewBottomListKongBai
     * only when the reply carries a non-zero rank.
     */
    private FrameLayout mFrameMyResultContent;
    private ImageView mImageMyHead;
    private TextView mTextMyRank;
    private TextView mTextMyTime;
    private ZzlRankAdapter mAdapter;
    /**
     * Rows after the top three; this same instance is handed to mAdapter, so it is refilled in
     * place and never reassigned.
     */
    private List<ZzlRankBean.ItemsBean> mListData;
    private View mViewBottomListKongBai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_zzl_rank);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mCustClickListener);

        mFrameRank1 = findViewById(R.id.fl_rank1);
        mFrameRank2 = findViewById(R.id.fl_rank2);
        mFrameRank3 = findViewById(R.id.fl_rank3);
        mImageRank1 = findViewById(R.id.iv_rank1);
        mImageRank2 = findViewById(R.id.iv_rank2);
        mImageRank3 = findViewById(R.id.iv_rank3);
        mTextNameRank1 = findViewById(R.id.tv_rank1_name);
        mTextNameRank2 = findViewById(R.id.tv_rank2_name);
        mTextNameRank3 = findViewById(R.id.tv_rank3_name);
        mTextTimeRank1 = findViewById(R.id.tv_rank1_time);
        mTextTimeRank2 = findViewById(R.id.tv_rank2_time);
        mTextTimeRank3 = findViewById(R.id.tv_rank3_time);


        mFrameMyResultContent = findViewById(R.id.fl_my_content);
        mImageMyHead = findViewById(R.id.iv_my_head);
        mTextMyRank = findViewById(R.id.tv_my_rank);
        mTextMyTime = findViewById(R.id.tv_my_time);
        mViewBottomListKongBai = findViewById(R.id.view_bottom_list_kongbai);

        RecyclerView rv = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        mListData = new ArrayList<>();
        mAdapter = new ZzlRankAdapter(this, R.layout.item_rank, mListData);
        rv.setAdapter(mAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The request starts only after the adapter is attached, so the callback can fill
        // mListData and notify mAdapter.
        getListData();

    }

    private void getListData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "queryZzlRanking");
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty body is ignored: nothing is shown or cleared and no error is reported.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                ZzlRankBean zzlRankBean = mGson.fromJson(result, ZzlRankBean.class);
                // Status 0 is the success case; any other value is passed with the raw body to
                // RequestFailStausUtil.
                if (zzlRankBean.getStatus() == 0) {
                    List<ZzlRankBean.ItemsBean> items = zzlRankBean.getItems();
                    setListAndTopData(items);
                    ZzlRankBean.MyinfoBean myinfo = zzlRankBean.getMyinfo();
                    // A null myinfo, an empty rank or the string "0" all count as not ranked: the
                    // panel and its spacer are both hidden and the other fields are not read.
                    if (myinfo == null || TextUtils.isEmpty(myinfo.getUser_rank()) || "0".equals(myinfo.getUser_rank())) {
                        mViewBottomListKongBai.setVisibility(View.GONE);
                        mFrameMyResultContent.setVisibility(View.GONE);
                        return;
                    }
                    mViewBottomListKongBai.setVisibility(View.VISIBLE);
                    mFrameMyResultContent.setVisibility(View.VISIBLE);
                    String user_rank = myinfo.getUser_rank();
                    String headurl = myinfo.getHeadurl();
                    myinfo.getNickname();
                    String zzl = myinfo.getUser_zzl();
                    if (!TextUtils.isEmpty(user_rank)) {
                        // Rank and head URL are URL-decoded before use, while the zzl value is
                        // shown as received.
                        mTextMyRank.setText(URLDecoder.decode(user_rank));
                    } else {
                        mTextMyRank.setText("--");
                    }
                    if (!TextUtils.isEmpty(headurl)) {
                        GlideUtil.loadCircleBitmap(ZzlRankActivity.this,mImageMyHead, URLDecoder.decode(headurl));
                    } else {
                        // Clearing the drawable stops an earlier avatar from staying on screen
                        // when the new reply has none.
                        mImageMyHead.setImageDrawable(null);
                    }
                    if (!TextUtils.isEmpty(zzl)) {
                        mTextMyTime.setText(zzl);
                    } else {
                        mTextMyTime.setText("");
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(ZzlRankActivity.this, result);
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast("请检查当前网络");

            }
        });

    }

    /**
     * Fills the podium from items 0, 1 and 2 and puts the rest into the list. A null list returns
     * before any view is touched, so the screen keeps its previous state.
     */
    private void setListAndTopData(List<ZzlRankBean.ItemsBean> data) {
        if (data == null) {
            return;
        }
        //先隐藏所有排名前三头像
        mFrameRank1.setVisibility(View.INVISIBLE);
        mFrameRank2.setVisibility(View.INVISIBLE);
        mFrameRank3.setVisibility(View.INVISIBLE);
        // Each slot is shown only if the list reaches its index: with two items, slots 1 and 2
        // become visible and slot 3 stays INVISIBLE, which still keeps its space in the layout.
        if (data.size() > 0) {
            mFrameRank1.setVisibility(View.VISIBLE);
            ZzlRankBean.ItemsBean itemsBean = data.get(0);
            String headurl = itemsBean.getHeadurl();
            String nickname = itemsBean.getNickname();
            String zzl = itemsBean.getZzl();
            // Empty fields are skipped rather than cleared, so a slot can keep the avatar, name or
            // zzl text from an earlier fill.
            if (!TextUtils.isEmpty(headurl)) {
                GlideUtil.loadCircleBitmap(this,mImageRank1, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(nickname)) {
                // Nicknames are URL-decoded first and then passed through
                // UnicodeUtil.unicodeToString before display.
                mTextNameRank1.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
            }
            if (!TextUtils.isEmpty(zzl)) {
                mTextTimeRank1.setText(zzl);
            }
        }
        if (data.size() > 1) {
            mFrameRank2.setVisibility(View.VISIBLE);
            ZzlRankBean.ItemsBean itemsBean = data.get(1);
            String headurl = itemsBean.getHeadurl();
            String nickname = itemsBean.getNickname();
            String zzl = itemsBean.getZzl();
            if (!TextUtils.isEmpty(headurl)) {
                GlideUtil.loadCircleBitmap(this,mImageRank2, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(nickname)) {
                mTextNameRank2.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
            }
            if (!TextUtils.isEmpty(zzl)) {
                mTextTimeRank2.setText(zzl);
            }
        }
        if (data.size() > 2) {
            mFrameRank3.setVisibility(View.VISIBLE);
            ZzlRankBean.ItemsBean itemsBean = data.get(2);
            String headurl = itemsBean.getHeadurl();
            String nickname = itemsBean.getNickname();
            String zzl = itemsBean.getZzl();
            if (!TextUtils.isEmpty(headurl)) {
                GlideUtil.loadCircleBitmap(this,mImageRank3, URLDecoder.decode(headurl));
            }
            if (!TextUtils.isEmpty(nickname)) {
                mTextNameRank3.setText(UnicodeUtil.unicodeToString(URLDecoder.decode(nickname)));
            }
            if (!TextUtils.isEmpty(zzl)) {
                mTextTimeRank3.setText(zzl);
            }
        }
        // The list is replaced only when at least three items arrived: with five items, indices 3
        // and 4 become two rows; with exactly three it is cleared and left empty; with fewer than
        // three it keeps what it held.
        if (data.size() >= 3) {
            mListData.clear();
            for (int i = 3; i < data.size(); i++) {
                mListData.add(data.get(i));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    /**
     * When mAntiShake.check(v) returns true the click is dropped; the back icon is the only
     * handled id and closes the activity.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Every view registered with this listener is routed through onPageViewClick and its
     * anti-shake check.
     */
    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
}
