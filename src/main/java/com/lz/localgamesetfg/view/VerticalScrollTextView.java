/*
 * Cycles through a list of HTML-formatted strings in a TextSwitcher, sliding each new line up into
 * place as the old one leaves, and reports taps as the index of the shown item. Callers set the
 * style with setTextStyle and setMaxLines, then call setAnimTime, which installs the factory and
 * animations. Next comes setTextStillTime, which creates the Handler that drives the loop.
 * setTextList supplies the items and startAutoScroll begins. The Handler, textList and currentId
 * are shared by the scroll loop and the click listener; stopAutoScroll pauses the loop and
 * onrelease drops the Handler.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/***
 * 自定义 垂直 滚动文本
 */

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Text size in dp, padding in pixels, and color are read only by makeView, so changes after
     * the factory is set do not reach existing children.
     */
    private float mTextSize = 13;
    private int mPadding = 0;
    private int textColor = Color.parseColor("#fb8f00");
    private int maxLines = 1;
    /**
     * Unwrapped count of shown items minus one; -1 means nothing from the current list has been
     * shown yet.
     */
    private int currentId = -1;
    /**
     * Delay in milliseconds between one item and the next.
     */
    private long mTime;
    private ArrayList<String> textList;

    private Context mContext;

    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private static final int FLAG_START_FIRST_SCROLL = 2;

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context,AttributeSet attrs){
        super(context, attrs);
        this.mContext = context;
        textList = new ArrayList<>();
    }

    /**
     * Must be called before setAnimTime, since setFactory there builds the switcher's child
     * TextViews from these values.
     */
    public void setTextStyle(float size, int padding, int color) {
        this.mTextSize = size;
        this.mPadding = padding;
        this.textColor = color;
    }

    public void setMaxLines(int lines) {
        this.maxLines = lines;
    }

    /**
     * time is the duration in ms of both animations; h is the view height in pixels and serves as
     * the slide distance.
     */
    public void setAnimTime(long time) {
        setFactory(this);
        int h = getHeight();
        if (h <= 0) {
            // measure(0, 0) passes UNSPECIFIED for both axes, so h becomes the content's natural
            // height.
            this.measure(0, 0); // not laid out yet, measure to get a height
            h = this.getMeasuredHeight();
        }
        AnimationSet set = new AnimationSet(true);
        AnimationSet setout = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Incoming text starts h pixels below and moves to 0 while fading in; with h = 40 it
        // travels from y 40 to y 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, h, Animation.ABSOLUTE, 0);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        set.setDuration(time);

        AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
        // Outgoing text moves from 0 to -h while fading out, so both lines scroll upward together.
        TranslateAnimation translateOut = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -h);
        setout.addAnimation(alphaOut);
        setout.addAnimation(translateOut);
        setout.setDuration(time);

        setInAnimation(set);
        setOutAnimation(setout);
    }

    /**
     * Creates the Handler only once; later calls just update mTime, which the next reschedule
     * reads. Without this call startAutoScroll does nothing.
     */
    public void setTextStillTime(long time) {
        this.mTime = time;
        if (handler == null) {
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case FLAG_START_AUTO_SCROLL:
                            // With 3 items currentId runs 0, 1, 2, 3 and shows indices 0, 1, 2, 0;
                            // an empty list shows nothing, but the loop still reschedules.
                            if (textList.size() > 0) {
                                currentId++;
                                setText(Html.fromHtml(
                                        textList.get(currentId % textList.size())));
                            }
                            // The null check lets onrelease end the loop once the field is
                            // cleared.
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, mTime);
                            }
                            break;
                        case FLAG_STOP_AUTO_SCROLL:
                            if (handler != null) {
                                handler.removeMessages(FLAG_START_AUTO_SCROLL);
                            }
                            break;
                        // The first tick has no delay, so the first item appears at once and each
                        // later one follows after mTime ms.
                        case FLAG_START_FIRST_SCROLL:
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, 0);
                            }
                            break;
                    }
                }
            };
        }
    }

    /**
     * Copies the items, so later changes to the caller's list are not seen; resetting currentId
     * makes the next tick show item 0 while a running loop continues.
     */
    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        currentId = -1;
    }

    public void startAutoScroll() {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(FLAG_START_FIRST_SCROLL);
        }
    }

    /**
     * Removes only pending ticks and keeps currentId, so startAutoScroll resumes with the next
     * item.
     */
    public void stopAutoScroll() {
        if (this.handler != null) {
            this.handler.removeMessages(FLAG_START_AUTO_SCROLL);
        }
    }

    /**
     * After this the Handler is gone, and setTextStillTime must be called again before scrolling
     * can restart.
     */
    public void onrelease() {
        stopAutoScroll();
        if (this.handler != null) {
            this.handler = null;
        }
    }

    private Handler handler;

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.LEFT);
        t.setMaxLines(maxLines);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        // Applied in dip units, so 13 means 13 dp.
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        t.setClickable(true);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first tick or on an empty list are ignored; otherwise the
                // position wraps like the display, so currentId 4 with 3 items reports 1.
                if (itemClickListener != null && (textList.size() > 0)
                        && (currentId != -1)) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }

            }
        });
        return t;

    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(
            OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
