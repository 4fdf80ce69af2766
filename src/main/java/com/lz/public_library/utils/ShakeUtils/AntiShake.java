/*
 * Throttles repeated calls per key. The key is the given object's toString(), or a method name
 * taken from the call stack when no object is given. Each key gets one OneClickUtil, created on
 * first use and kept in a list. check returns true while a call falls within the interval since
 * that key's last accepted call.
 */
package com.lz.public_library.utils.ShakeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 控制点击间隔
 */
public class AntiShake {
    private List<OneClickUtil> utils = new ArrayList<>();

    public boolean check(Object method, int interval) {
        String methodName;
        if (method == null) {//如果方法参数为空，抓当前栈
            /*
            getStackTrace=>生成此线程的一个堆栈跟踪元素的数组；
            [2]=>当前方法嵌套调用深度；
            getMethodName=>当前方法名；
             */
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = method.toString();
        }
        // Linear search by key; entries are never removed, so the list grows with each distinct
        // key.
        for (OneClickUtil util : utils) {
            if (util.getMethodName().equals(methodName)) {
                return util.check(interval);
            }
        }

        OneClickUtil newUtil = new OneClickUtil(methodName);
        utils.add(newUtil);
        return newUtil.check(interval);
    }

    public boolean check(Object method) {
        // The default interval is 500 ms.
        return check(method, 500);
    }

    public boolean check() {
        return check(null);
    }
}
