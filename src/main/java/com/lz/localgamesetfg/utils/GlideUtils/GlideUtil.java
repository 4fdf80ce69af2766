/*
 * Static helpers that start Glide loads into an ImageView for rounded-corner, circular and plain
 * display. Each method returns without loading when a required argument is null, when a path it
 * checks is empty, or when a size it checks is not positive. Each also catches any exception
 * thrown while building the request and prints its stack trace instead of rethrowing it. The
 * rounded-corner variants pass their radii and target size to
 * GlideRoundTransformScaleImageFourRadius. The callback variant loads into a custom target, which
 * shows the drawable itself and then notifies IOnLoadSuccess. Loads finish asynchronously, so the
 * methods return before the image appears.
 */
package com.lz.localgamesetfg.utils.GlideUtils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideUtil
{
    /**
     * 圆角图片
     * @param context
     * @param imageView
     * @param path
     * @param lefttop  左上角半径
     * @param leftbottom 左下角半径
     * @param rightttop  右上角半径
     * @param rightbottom 右下角半径
     * @param viewWidth 要显示图片部分的宽度
     * @param viewHeight 要显示图片部分的高度
     */
    public static void loadFourRoundBitmap(Context context,ImageView imageView,String path,int lefttop,int leftbottom,int rightttop,int rightbottom,int viewWidth,int viewHeight)
    {
        try
        {
            if(context==null || imageView==null || TextUtils.isEmpty(path) || viewWidth<=0 || viewHeight<=0)
                return;
            // The int radii and sizes widen to float in the transformation's constructor;
            // dontAnimate turns off the display animation, so the rounded result is shown
            // directly.
            Glide.with(context).load(path).dontAnimate().transform(new GlideRoundTransformScaleImageFourRadius(context,lefttop,leftbottom,rightttop,rightbottom,viewWidth,viewHeight)).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 圆角图片
     * @param context
     * @param imageView
     * @param path
     * @param radius 半径
     * @param viewWidth 要显示图片部分的宽度
     */
    public static void loadRoundBitmap(Context context,ImageView imageView,String path,int radius,int viewWidth)
    {
        // viewWidth is passed as both width and height, so the image is scaled to a square; radius
        // 8 with width 120 gives a 120x120 image with 8-pixel corners.
        loadFourRoundBitmap(context,imageView,path,radius,radius,radius,radius,viewWidth,viewWidth);
    }

    /**
     * 圆角图片
     * @param context
     * @param imageView
     * @param path
     * @param radius 半径
     * @param viewWidth 要显示图片部分的宽度
     */
    public static void loadRoundBitmap(Context context,ImageView imageView,String path,int radius,int viewWidth,int placeholdImg)
    {
        try
        {
            // Only viewWidth is checked because it serves as both dimensions; placeholdImg is a
            // drawable resource shown while the load runs.
            if(context==null || imageView==null || TextUtils.isEmpty(path) || viewWidth<=0)
                return;

            Glide.with(context).load(path).dontAnimate().placeholder(placeholdImg).transform(new GlideRoundTransformScaleImageFourRadius(context,radius,radius,radius,radius,viewWidth,viewWidth)).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadCircleBitmap(Context context,ImageView imageView,String path)
    {
        try
        {
            if(context==null || imageView==null || TextUtils.isEmpty(path))
                return;
            // No target size or radius is passed here, unlike the rounded variants.
            Glide.with(context).load(path).transform(new GlideCircleTransform(context)).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadCircleBitmap(Context context,ImageView imageView,int resId)
    {
        try
        {
            // There is no path to check; resId is handed to Glide as a resource id.
            if(context==null || imageView==null)
                return;
            Glide.with(context).load(resId).transform(new GlideCircleTransform(context)).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Context context,ImageView imageView,String path)
    {
        try
        {
            if(context==null || imageView==null || TextUtils.isEmpty(path))
                return;
            Glide.with(context).load(path).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Context context, ImageView imageView, String path,IOnLoadSuccess onLoadSuccess)
    {
        try
        {
            if(context==null || imageView==null || TextUtils.isEmpty(path))
                return;


            // SIZE_ORIGINAL loads at the source's full size rather than the view's size. Because
            // the target is not the ImageView, Glide does not set the drawable on it, so
            // onResourceReady does that itself.
            Glide.with(context)
                    .load(path)//url
                    .into(new SimpleTarget<GlideDrawable>(SimpleTarget.SIZE_ORIGINAL,SimpleTarget.SIZE_ORIGINAL)
                            {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                        glideAnimation)
                                {
                                    // An animated drawable does not play until started;
                                    // LOOP_FOREVER makes it repeat without end.
                                    if (resource.isAnimated())
                                    {
                                        resource.setLoopCount(GlideDrawable.LOOP_FOREVER);
                                        resource.start();
                                    }

                                    imageView.setImageDrawable(resource);//显示图片
                                    // The listener runs only after the drawable is on the view,
                                    // and a null listener is allowed.
                                    if(onLoadSuccess!=null)
                                        onLoadSuccess.onsuccess(resource,glideAnimation);
                                }
                            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Receives the same resource and animation that Glide passed to onResourceReady.
     */
    public interface IOnLoadSuccess
    {
        void onsuccess(GlideDrawable resource,GlideAnimation<? super GlideDrawable> glideAnimation);
    }
}
