/*
 * Shows a two-page ViewPager of training fragments under a header with an avatar, a VIP badge and
 * two tab titles. Each time the page becomes visible it may run the activity's version check. It
 * builds the pager on the first showing, and on later showings it re-marks the current inner page
 * visible. It then applies any page index queued through setmIntWillSelctPage and refreshes the
 * avatar and VIP badge from two form POSTs. Swipes and title clicks both go through selectTitle,
 * so the title styles follow the shown page.
 */
package com.lz.localgamesetfg.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.bean.UserInfoBean;
import com.lz.localgamesetfg.bean.VipInfoBean;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 首页的两个训练碎片
 */

public class FragmentIndex extends BaseLazyFragment {

    private ImageView mImageHead;
    private ViewPager mViewpager;
    private TextView mTextTitleSetxl;
    private TextView mTextTitleDnlxl;
    private FrameLayout mFrameHead;
    private ImageView mImageHeadVipIcon,mImageCzVip;
    /**
     * True while the user-info request is outstanding; getUserData returns early while it is set,
     * and both callbacks clear it.
     */
    private boolean mBooleanIsLoadUserInfo;
    /**
     * Same in-flight guard for the VIP request in getUserVipData.
     */
    private boolean mBooleanIsLoadVipInfo;
    /**
     * Set in initView so the first onPageVisible builds the pager instead of refreshing a page
     * that does not exist yet.
     */
    private boolean mBooleanIsFirstVisible;
    /**
     * Shared by the header views and both tab titles; every click is forwarded to onPageViewClick.
     */
    private CustClickListener mClickListener= new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private BaseFragmentIndexInner fragmentSetxl;
    private BaseFragmentIndexInner fragmentDnlxl;

    /**
     * Page index to show on the next visible pass, where -1 means none. It is reset to -1 once
     * applied and ignored when out of range, e.g. 2 with two pages.
     */
    private int mIntWillSelctPage=-1;

    /**
     * Filled once by startInitPages; the adapter holds this same list, so index i here is pager
     * position i.
     */
    private ArrayList<BaseFragmentIndexInner> fragments =new ArrayList<>();

    /**
     * May be called before the pager exists; the value waits until onPageVisible or startInitPages
     * applies it.
     */
    public void setmIntWillSelctPage(int mIntWillSelctPage) {
        this.mIntWillSelctPage = mIntWillSelctPage;
    }

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View v) {
        mBooleanIsFirstVisible=true;
        mViewpager =v.findViewById(R.id.viewpager);

        mTextTitleSetxl =v.findViewById(R.id.tv_title_setxl);
        mTextTitleDnlxl =v.findViewById(R.id.tv_title_dnlxl);

        //头像
        mFrameHead =v.findViewById(R.id.fl_head);
        mFrameHead.setOnClickListener(mClickListener);
        mImageHead =v.findViewById(R.id.iv_head);

        mImageHeadVipIcon=v.findViewById(R.id.iv_vip_icon);
        mImageCzVip =v.findViewById(R.id.iv_czvip);
        mImageCzVip.setOnClickListener(mClickListener);
    }

    @Override
    protected void onPageVisible() {

        if(mActivity.isCanVercheck()){
            mActivity.versionCheck();
        }
        if(mBooleanIsFirstVisible){
            mBooleanIsFirstVisible=false;
            startInitPages();
        }else {
            //刷新当前页
            int currentItem = mViewpager.getCurrentItem();
            // Skips indexing before any page exists and skips while the activity reports its page
            // as stopped; re-sending the visible hint lets the shown inner fragment refresh
            // itself.
            if(currentItem<fragments.size()&&mActivity!=null&&!mActivity.ismBooleanPageStop()){
                fragments.get(currentItem).setUserVisibleHint(true);
            }
        }

        // On the first pass startInitPages has already consumed the value, so this only acts when
        // a page was queued after the pager was built.
        if(mIntWillSelctPage>=0&&mIntWillSelctPage<fragments.size()){
            mViewpager.setCurrentItem(mIntWillSelctPage);
            selectTitle(mIntWillSelctPage);
            mIntWillSelctPage=-1;
        }
        // Runs on every visible pass so the header reflects login or VIP changes made since the
        // last showing.
        loadPageData();
    }

    private void loadPageData() {
        // Without the stored login flag no request is sent and the header falls back to the
        // default avatar and gray badge.
        if(SharedPreferencesUtil.getInstance(mActivity).getIsWxLogin()){
            //获取用户数据  头像/vip信息
            getUserData();
            getUserVipData();
        }else{
            //设置默认头像和vip图标
            mImageHead.setImageResource(R.mipmap.mine_mrtx);
            mImageHeadVipIcon.setImageResource(R.mipmap.index_vip_gray);
        }
    }


    //接口获取用户信息
    public void getUserData() {
        if(mBooleanIsLoadUserInfo){
            return;
        }
        mBooleanIsLoadUserInfo=true;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "getUserInfo");
        HttpUtil.getInstance().postFormRequest(mActivity,"https://service.example//webservice/account/UserInfo.ashx"
                      , paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mBooleanIsLoadUserInfo=false;
                if(TextUtils.isEmpty(result)){
                    return;
                }
                // Only non-empty bodies are parsed; a status other than 0 hands the raw body to
                // the shared error handler.
                UserInfoBean userInfoBean = mGson.fromJson(result, UserInfoBean.class);
                if (userInfoBean.getStatus() == 0) {
                    String headurl = userInfoBean.getHeadurl();
                    if(!TextUtils.isEmpty(headurl)){
                        // The head URL arrives encoded and is decoded before being loaded as a
                        // circular image; an empty URL keeps the current image.
                        GlideUtil.loadCircleBitmap(mActivity,mImageHead,URLDecoder.decode(headurl));
                    }
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsLoadUserInfo=false;
            }
        });
    }

    //接口获取vip信息
    public void getUserVipData() {
        if(mBooleanIsLoadVipInfo){
            return;
        }
        mBooleanIsLoadVipInfo=true;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "getUserVipInfo");
        HttpUtil.getInstance().postFormRequest(mActivity,"https://service.example//miniapp/com/vip/vip.ashx"
                      , paramsMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mBooleanIsLoadVipInfo=false;
                if(TextUtils.isEmpty(result)){
                    return;
                }
                VipInfoBean vipInfoBean = mGson.fromJson(result, VipInfoBean.class);
                if (vipInfoBean.getStatus() == 0) {
                    String isvip = vipInfoBean.getIsvip();
                    // Only the exact string "1" counts as VIP; null or any other value stores
                    // false and shows the gray badge.
                    SharedPreferencesUtil.getInstance(mActivity).setIsVip("1".equals(isvip));

                    mImageHeadVipIcon.setVisibility(View.VISIBLE);
                    if("1".equals(isvip)){
                        mImageHeadVipIcon.setImageResource(R.mipmap.index_vip_on);
                    }else {
                        mImageHeadVipIcon.setImageResource(R.mipmap.index_vip_gray);
                    }
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mBooleanIsLoadVipInfo=false;
            }
        });
    }


    /**
     * Must run only once, which mBooleanIsFirstVisible ensures; a second run would append two more
     * fragments to the shared list.
     */
    private void startInitPages() {
        //设置碎片内容
          fragmentSetxl = new FragmentIndex_Setxl();
          fragmentDnlxl = new FragmentIndex_Dnlxl();

        fragments.add(fragmentSetxl);
        fragments.add(fragmentDnlxl);

        FragmentManager childFragmentManager = getChildFragmentManager();

        // Title order must match the fragments list: position 0 is the Setxl page and position 1
        // the Dnlxl page.
        MyPagerAdapter myPagerAdapter =new MyPagerAdapter(childFragmentManager,new String[]{"舒尔特训练","多能力训练"},fragments);
        mViewpager.setAdapter(myPagerAdapter);
        //默认一个不回收
        mViewpager.setOffscreenPageLimit(fragments.size()-1);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewpager.addOnPageChangeListener(pageListener);


        // A queued index wins over the default page 0; selectTitle is called directly so the title
        // styles are set without relying on the page-change listener.
        if(mIntWillSelctPage>=0&&mIntWillSelctPage<fragments.size()){
            mViewpager.setCurrentItem(mIntWillSelctPage);
            selectTitle(mIntWillSelctPage);
            mIntWillSelctPage=-1;
        }else {
            mViewpager.setCurrentItem(0);
            selectTitle(0);
        }

        // Title clicks are wired only after the pager and its pages exist.
        mTextTitleSetxl.setOnClickListener(mClickListener);
        mTextTitleDnlxl.setOnClickListener(mClickListener);
    }


    /**
     * 设置选中表头的标题
     * @param position 被选中项的下标
     */
    private void selectTitle(int position) {

            // Both titles are first reset to 16dp, gray and normal weight so only the chosen one
            // ends up 20dp, dark and bold; any position other than 0 or 1 leaves both unselected.
            mTextTitleSetxl.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            mTextTitleDnlxl.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

            mTextTitleSetxl.setTextColor(Color.parseColor("#515677"));
            mTextTitleDnlxl.setTextColor(Color.parseColor("#515677"));

            mTextTitleSetxl.getPaint().setFakeBoldText(false);
            mTextTitleDnlxl.getPaint().setFakeBoldText(false);

        switch (position) {
            case 0:
                mTextTitleSetxl.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                mTextTitleSetxl.setTextColor(Color.parseColor("#1a1a1a"));
                mTextTitleSetxl.getPaint().setFakeBoldText(true);
                break;
            case 1:
                mTextTitleDnlxl.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                mTextTitleDnlxl.setTextColor(Color.parseColor("#1a1a1a"));
                mTextTitleDnlxl.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the pre-built fragment instances from the passed list instead of creating new ones in
     * getItem.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        ArrayList<BaseFragmentIndexInner> fragments;

        public MyPagerAdapter(FragmentManager fm,String[] pageTitles,ArrayList<BaseFragmentIndexInner> mfragments) {
            super(fm);
            titles =pageTitles;
            fragments=mfragments;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * The empty body skips the base class detach, so a page leaving the offscreen range keeps
         * its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //页面不销毁
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions index straight into titles, so titles needs at least as many entries as
            // fragments; both hold two here.
            return titles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * 页面点击事件
     */
    private void onPageViewClick(View v) {
        // A click that the anti-shake check reports as true is dropped before any action.
        if(mAntiShake.check(v)){
            return ;
        }
        switch (v.getId()){
            case R.id.tv_title_setxl:
                if(mViewpager==null) {
                    return;
                }
                // Clicking the title of the page already shown does nothing; otherwise the
                // page-change listener updates the title styles.
                if(mViewpager.getCurrentItem()==0){
                    return ;
                }
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_title_dnlxl:
                if(mViewpager==null) {
                    return;
                }
                if(mViewpager.getCurrentItem()==1){
                    return ;
                }
                mViewpager.setCurrentItem(1);
                break;
            case R.id.iv_czvip:
                // Sends a "czVip" message with no payload; whatever receives that message does the
                // work.
                MessageUtil.sendMsg("czVip",null);
                break;
            case R.id.fl_head:
                // Switches the host activity to its MENU_MINE section.
                PageUtils.selectPage(mActivity,IndexActivity.MENU_MINE,"");
                break;
            default:
                break;
        }
    }
}
