package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 替身 (stand-in): SVGA 动画库 com.opensource.svgaplayer 没有在仓库中提供。
 * 项目 (QrPayFloatView) 只从布局里取到它当加载中的图, 再用 setVisibility 隐藏,
 * 所以这里就是一个能从布局生成的 ImageView, 不播放 .svga 动画。
 */
public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
