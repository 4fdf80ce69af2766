/*
 * Builder sets only the muted-autoplay flag on one VideoOption, and build() returns that same
 * instance.
 */
package com.qq.e.ads.cfg;

/**
 * 替身 (stand-in): 广点通 SDK 的视频播放选项, 只写 lzadutis 调用的成员。
 */
public class VideoOption {

    private boolean mAutoPlayMuted = true;

    private VideoOption() {
    }

    public static class Builder {
        private final VideoOption mOption = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            mOption.mAutoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return mOption;
        }
    }
}
