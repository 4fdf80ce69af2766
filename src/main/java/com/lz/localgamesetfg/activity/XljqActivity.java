/*
 * Shows a static guide page for a timed grid number-finding drill. On creation it makes the status
 * bar transparent with dark text, sizes and rounds two decorative corner images, and fills the
 * intro and tips text views. After the first layout pass it sizes a white background view to the
 * description block, with only its bottom corners rounded. The back image is the only click
 * target, and tapping it closes the page.
 */
package com.lz.localgamesetfg.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.LayoutParamsUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class XljqActivity extends BaseActivity {

    /**
     * Sends each click on a view registered with it to onPageViewClick; only the back image is
     * registered on this page.
     */
    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xljq);
        initView();
    }
    private void initView(){
        ScreenUtils.hideSystemUI(this);//全面屏下隐藏虚拟按键

        //设置状态栏为全透明
        StatusBarUtils.setTranslucentStatusBar(this);
        //字体显示为深色
        StatusBarUtils.setStatusBarFontColor(this, true);

        ImageView backImg=findViewById(R.id.iv_back);
        backImg.setOnClickListener(mClickListener);


        RoundedImageView ivLeft=findViewById(R.id.iv_bg_left);
        // Sizes the left image to 70 by 89 screen-fitted dp and rounds only its top-left corner
        // (RoundedImageView corner order: top-left, top-right, bottom-left, bottom-right).
        LayoutParamsUtil.setFrameLayoutParams(ivLeft,ScreenUtils.getFitScreenSizeDp2Px(this,70), ScreenUtils.getFitScreenSizeDp2Px(this,89),null);
        ivLeft.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(this,10),0,0,0);
        ivLeft.setImageResource(R.mipmap.xlff_left);

        RoundedImageView ivRight=findViewById(R.id.iv_bg_right);
        LayoutParamsUtil.setFrameLayoutParams(ivRight,ScreenUtils.getFitScreenSizeDp2Px(this,132), ScreenUtils.getFitScreenSizeDp2Px(this,95),null);
        // Mirrors the left image: only the bottom-right corner is rounded, by the same 10 fitted
        // dp.
        ivRight.setCornerRadius(0,0,0,ScreenUtils.getFitScreenSizeDp2Px(this,10));
        ivRight.setImageResource(R.mipmap.xlff_right);

        TextView tvInto1=findViewById(R.id.tv_intro1);
        // Html.fromHtml is needed so the b tags render as bold and the eight &nbsp; entities give
        // a first-line indent; plain setText would show the markup as literal text.
        tvInto1.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;原始的舒尔特方格是在一张方形卡片上画上 <b>1</b>cm <b>* 1</b>cm 的 <b>25</b> 个方格，格子内任意填写上阿拉伯数字 <b>1-25</b>的共 <b>25</b> 个数字。训练时，要求被测者用手指按 <b>1-25</b> 的顺序依次指出其位置，同时诵读出声，施测者一旁记录所用时间。数完<b>25</b>个数字所用时间越短，注意力水平越高。<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;现在我们更多是在电子设备上训练，更加方便有效。我们可以从易到难，从经典到进阶再到花式练习。"));

        TextView tvInto2=findViewById(R.id.tv_intro2);
        tvInto2.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;初学者建议从<b>3*3</b>的舒尔特方格练起，每天<b>1-3</b>组，每组至少<b>5</b>分钟。可以每天把时间记录下来，每天看看是否能打破纪录，熟练后可以逐步挑战<b>4*4</b>，<b>5*5</b>甚至更高难度。"));

        TextView tvInto3=findViewById(R.id.tv_intro3);
        tvInto3.setText("计时的同时，不断用说话等方式干扰孩子，进行抗干扰练习。有些孩子在有干扰的情况下，反而更能集中注意力；");

        TextView tvInto4=findViewById(R.id.tv_intro4);
        tvInto4.setText("给孩子一定的压力，反复要求他这次“必须破纪录”，有些孩子能在强压力下更集中注意力；");

        TextView tvInto5=findViewById(R.id.tv_intro5);
        // This text goes through plain setText, so its indent comes from literal leading spaces
        // rather than &nbsp; entities.
        tvInto5.setText("        结合我们提供的对战、找茬、打乱、盲玩、字母、速算、成语、古诗的花式练习方法，比如对战，是两个人pk看谁用时更短，找茬是在一堆汉字中找出不同的字，打乱是每一步点击后数字会重新排序......通过这些花式练习，可以在数字舒尔特训练的基础上增加更多的乐趣，既丰富了亲子时光，又帮助孩子提升注意力和视觉水平。");

        TextView tvZhuyi2=findViewById(R.id.tv_zhuyi2);
        tvZhuyi2.setText(Html.fromHtml("训练中要注意不同年龄段的能力，切忌急于求成，参考成绩对照表上的时间，平均<b>1</b>个字符用<b>1</b>秒钟成绩为优良;"));

        TextView tvZhuyi3=findViewById(R.id.tv_zhuyi3);
        tvZhuyi3.setText(Html.fromHtml("每天训练<b>15</b>次以上，每次记录训练的成绩，短期内训练成绩可能不太满意，是正常现象，切勿急躁，成绩稳定并轻松熟练后，再逐渐增加难度，循序渐进;"));

        View viewTopBg=findViewById(R.id.view_top_bg);
        FrameLayout flTopDes=findViewById(R.id.fl_top_des);
        // The block's height is only known after layout, so the background is sized in a global
        // layout callback instead of directly in initView.
        flTopDes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the height check, so it runs once per creation
                // even when the measured height is zero.
                flTopDes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height=flTopDes.getHeight();
                if (height<=0){
                    return;
                }
                // A width of -1 is MATCH_PARENT. The height is the block height minus 25 fitted
                // dp, so with a 400 px block and 25 dp fitting to 50 px the view is 350 px tall.
                LayoutParamsUtil.setFrameLayoutParams(viewTopBg,-1,height-ScreenUtils.getFitScreenSizeDp2Px(XljqActivity.this,25),null);
                GradientDrawable gd=new GradientDrawable();
                gd.setColor(Color.parseColor("#ffffff"));
                float radius=ScreenUtils.getFitScreenSizeDp2Px(XljqActivity.this,30);
                // The radii array holds x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so the top stays square and the bottom two corners get the 30 dp
                // radius.
                gd.setCornerRadii(new float[]{0,0,0,0,radius,radius,radius,radius});
                viewTopBg.setBackground(gd);
            }
        });
    }

    private void onPageViewClick(View view){
        // A click that mAntiShake.check reports as a repeat is dropped before any id is tested.
        if(mAntiShake.check(view))
            return;
        int id=view.getId();
        if(id==R.id.iv_back){
            finish();
        }
    }


}
