/*
 * Static helpers over one shared Random, for inclusive integer ranges and coin flips.
 */
package com.lz.public_library.utils;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtils {

    private static final Random mRandom = new Random();

    /**
     * [min, max] 之间的随机整数, 两端都包含
     */
    public static int getRandom(int min, int max) {
        // A range where max is below min returns min instead of passing a non-positive bound to
        // nextInt; getRandom(5, 3) gives 5.
        if (max <= min) {
            return min;
        }
        return min + mRandom.nextInt(max - min + 1);
    }

    /**
     * 一半的概率返回 true
     */
    public static boolean isRandom() {
        return mRandom.nextBoolean();
    }
}
