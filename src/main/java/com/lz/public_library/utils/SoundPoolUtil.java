/*
 * Plays short raw-resource sounds through one lazily created SoundPool (5 streams, game usage),
 * but only while the saved sound setting is on. The first request for a resource starts loading
 * it, and the load-complete listener plays it; later requests play the stored sample id directly.
 * The delayed variant posts to the main thread. release drops pending posts, the pool and the id
 * cache, so the next call starts over.
 */
package com.lz.public_library.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

/**
 * 短音效: 声音开关打开时播放 raw 资源
 */
public class SoundPoolUtil {

    private static SoundPoolUtil mInstance;

    private SoundPool mSoundPool;
    //raw 资源 -> 已加载的音效
    private final SparseIntArray mLoadedSounds = new SparseIntArray();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private SoundPoolUtil() {
    }

    public static synchronized SoundPoolUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SoundPoolUtil();
        }
        return mInstance;
    }

    public void playVoice(Context context, int rawRes) {
        // The setting is checked on every call, including when a delayed play finally runs.
        if (context == null || !SharedPreferencesUtil.getInstance(context).getSoundStatus()) {
            return;
        }
        if (mSoundPool == null) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(5)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Status 0 means the load succeeded; the sample that just finished is played,
                    // so each new load plays once.
                    if (status == 0) {
                        soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    }
                }
            });
        }
        // SparseIntArray returns 0 for a missing key, which is treated here as "not loaded yet".
        int soundId = mLoadedSounds.get(rawRes);
        if (soundId == 0) {
            //加载完成后播放
            mLoadedSounds.put(rawRes, mSoundPool.load(context.getApplicationContext(), rawRes, 1));
        } else {
            mSoundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    public void playVoice(final Context context, final int rawRes, long delayMil) {
        // The context and resource are captured now, but the sound setting is judged when the post
        // runs; release cancels pending posts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVoice(context, rawRes);
            }
        }, delayMil);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mSoundPool != null) {
            mSoundPool.release();
            // Setting the pool to null, and clearing the cache below, makes the next playVoice
            // build a new pool and reload its sounds.
            mSoundPool = null;
        }
        mLoadedSounds.clear();
    }
}
