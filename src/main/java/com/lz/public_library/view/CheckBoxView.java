/*
 * Turns an image view into a toggle: each click flips the checked flag, swaps the background
 * between a colored rounded GradientDrawable and the inherited drawable field, and reports the new
 * state to an optional IOnCheckBoxChanged listener. The constructor reads the corner radius and
 * the checked color from XML and keeps the image drawable so both states show the same picture.
 * After the first layout it widens the tap area through a TouchDelegate on the parent.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lz.public_library.R;
import com.lz.public_library.interfac.CustClickListener;

public class CheckBoxView extends FitSizeImageView {

    /**
     * Image captured once in the constructor and re-applied by setChecked in both states.
     */
    private BitmapDrawable bitmap;

    // checkbox是否checked
    private boolean checked;
    // checkbox check时的背景色
    private int background_color_checked;
    // checkbox check时的背景
    private GradientDrawable drawableChecked;

    /**
     * Only one listener is kept; a later call replaces it, and null turns reporting off.
     */
    public void setmOnCheckBoxChanged(IOnCheckBoxChanged mOnCheckBoxChanged) {
        this.mOnCheckBoxChanged = mOnCheckBoxChanged;
    }

    // checkbox选中状态改变时的事件
    private IOnCheckBoxChanged mOnCheckBoxChanged;

    public CheckBoxView(Context context) {
        this(context, null);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float corner_radius;
        //圆角
        TypedArray mTypedArray2 = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
        corner_radius = mTypedArray2.getDimension(R.styleable.public_bg_params_corner_radius, 0);
        mTypedArray2.recycle();
        //点击后的背景色
        TypedArray mTypedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.CheckBoxView);
        // Falls back to transparent, so without this attribute the checked state shows no visible
        // background.
        background_color_checked = mTypedArray.getColor(R.styleable.CheckBoxView_background_color_checked,
                getResources().getColor(android.R.color.transparent));
        mTypedArray.recycle();
        drawableChecked = new GradientDrawable();
        drawableChecked.setColor(background_color_checked);
        if (corner_radius > 0){
            // The eight values are x and y radii for top-left, top-right, bottom-right and
            // bottom-left, all set to the same radius; with radius 0 the drawable keeps square
            // corners.
            drawableChecked.setCornerRadii(new float[]{corner_radius, corner_radius, corner_radius, corner_radius, corner_radius, corner_radius, corner_radius, corner_radius});
        }
        // The cast throws ClassCastException if the XML image is another Drawable type; null
        // passes through.
        bitmap = (BitmapDrawable) getDrawable();
        // 将自己的选中状态设置为false
        setChecked(false);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the touch area is set up only once, when the view
                // first has bounds.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //设置点击范围
                final View parent = (View) getParent();
                if (parent != null) {
                    // Posting defers the work until the parent's current pass ends, so getHitRect
                    // reads the laid-out position in parent coordinates.
                    parent.post(new Runnable() {
                        public void run() {
                            Rect bounds = new Rect();
                            getHitRect(bounds);
                            // Expands the hit rectangle by 100 px on each side, e.g. a 40x40 view
                            // at (10,10) becomes a 240x240 touch area starting at (-90,-90); the
                            // parent holds a single TouchDelegate, so this replaces any it already
                            // had.
                            int facter = 100;//点击范围扩大的范围
                            bounds.top -= facter;
                            bounds.bottom += facter;
                            bounds.left -= facter;
                            bounds.right += facter;
                            TouchDelegate touchDelegate = new TouchDelegate(bounds, CheckBoxView.this);
                            parent.setTouchDelegate(touchDelegate);
                        }
                    });
                }
            }
        });

        setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                // State flips before the listener runs, so it receives the new value.
                setChecked(!checked);
                if (mOnCheckBoxChanged != null) {
                    mOnCheckBoxChanged.onChanged(checked);
                }
            }
        });
    }


    /**
     * checkbox状态改变时执行的回调函数
     */
    public interface IOnCheckBoxChanged {
        public void onChanged(boolean isChecked);
    }

    public boolean isChecked() {
        return checked;
    }

    // chexkbox 选中状态设置
    public void setChecked(boolean checked) {
        // Both branches set the same image and only the background differs; this does not call the
        // listener, so changes made from code are silent.
        this.checked = checked;

        if (this.checked) {
            setBackground(drawableChecked);
            setImageDrawable(bitmap);
        } else {
            setBackground(drawable);
            setImageDrawable(bitmap);
        }
    }

}
