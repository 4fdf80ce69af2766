/*
 * Static helpers that start Glide loads from a path string or drawable resource into an ImageView,
 * either plain, through GlideRoundTransformScaleImageFourRadius, or through GlideCircleTransform.
 * Each helper checks its inputs first and does nothing if a check fails, and exceptions thrown
 * while building the request are caught and printed rather than passed to the caller. The
 * rounded-corner overloads pass one size for both width and height. The callback variant loads
 * into its own target at the image's original size, sets the drawable itself, starts animated
 * images looping, and then notifies the listener.
 */
package com.lz.public_library.utils.GlideUtils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {
    /**
     * Corner radii are forwarded in the same order the transform constructor expects; both sizes
     * must be positive or no load starts, and dontAnimate skips Glide's fade-in.
     */
    public static void loadFourRoundBitmap(Context context, ImageView imageView, String path, int lefttop, int leftbottom, int rightttop, int rightbottom, int viewWidth,
                                           int viewHeight) {
        try {
            if (context != null && imageView != null && !TextUtils.isEmpty(path) && viewWidth > 0 && viewHeight > 0) {
                Glide.with(context)
                        .load(path)
                        .dontAnimate()
                        .transform(new GlideRoundTransformScaleImageFourRadius(context, lefttop, leftbottom, rightttop, rightbottom, viewWidth, viewHeight))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundBitmap(Context context, ImageView imageView, String path, int radius, int viewWidth) {
        // Square output with one radius everywhere: radius 8 and viewWidth 120 give a 120x120
        // bitmap with 8-pixel corners on all four sides.
        loadFourRoundBitmap(context, imageView, path, radius, radius, radius, radius, viewWidth, viewWidth);
    }

    /**
     * Only viewWidth is checked because it serves as both width and height; errorRes is given to
     * Glide as the placeholder shown while loading.
     */
    public static void loadRoundBitmap(Context context, ImageView imageView, String path, int radius, int viewWidth, int errorRes) {
        try {
            if (context != null && imageView != null && !TextUtils.isEmpty(path) && viewWidth > 0) {
                Glide.with(context)
                        .load(path)
                        .dontAnimate()
                        .placeholder(errorRes)
                        .transform(new GlideRoundTransformScaleImageFourRadius(context, radius, radius, radius, radius, viewWidth, viewWidth))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void loadCircleBitmap(Context context, ImageView imageView, String path) {
        try {
            if (context != null && imageView != null && !TextUtils.isEmpty(path)) {
                Glide.with(context)
                        .load(path)
                        .transform(new GlideCircleTransform(context))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The drawable argument is a resource id, so there is no empty-string check here, only null
     * checks on context and view.
     */
    public static void loadCircleBitmap(Context context, ImageView imageView, int drawable) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context)
                        .load(drawable)
                        .transform(new GlideCircleTransform(context))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Invoked only from the callback variant of loadBitmap, after the drawable is already shown in
     * the view.
     */
    public interface IOnLoadSuccess {
        void onsuccess(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation);
    }

    public static void loadBitmap(Context context, ImageView imageView, String path) {
        try {
            if (context != null && imageView != null && !TextUtils.isEmpty(path)) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Because a custom target takes the place of the ImageView, Glide does not size the image to
     * the view or start animations itself; this method does both steps.
     */
    public static void loadBitmap(Context context, ImageView imageView, String path, IOnLoadSuccess iOnLoadSuccess) {
        try {
            if (context != null && imageView != null && !TextUtils.isEmpty(path)) {
                Glide.with(context)
                        .load(path)
                        .into(new SimpleTarget<GlideDrawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(final GlideDrawable resource, final GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // Animated drawables, such as GIFs, would stay on their first
                                // frame here unless set to loop and started explicitly.
                                if (resource.isAnimated()) {
                                    resource.setLoopCount(GlideDrawable.LOOP_FOREVER);
                                    resource.start();
                                }
                                // The view is updated before the listener runs, so the listener
                                // sees the image already displayed.
                                imageView.setImageDrawable(resource);
                                if (iOnLoadSuccess != null)
                                    iOnLoadSuccess.onsuccess(resource, glideAnimation);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
