/*
 * Static helpers for the game: a fixed difficulty label, a score upload posted as a form request,
 * and a score query whose body is empty.
 */
package com.lz.lib.csdr.utils;

import android.content.Context;

import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class CsdrUtil {

    /**
     * 获取当前难度
     *
     * @return
     */
    public static String getNanDu() {
        // Returns the same label on every call and ignores any level state.
        return "困难";
    }

    /**
     * 上传成绩
     *
     * @param context
     * @param useTime
     */
    public static void upLoadCj(Context context, int useTime, int err) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "updateUserCj");
        map.put("mtype", "csdr");
        map.put("leveltype", "0");
        // The use time goes under rightcnt and the error count under wrongcnt, both converted to
        // decimal strings.
        map.put("rightcnt", useTime+"");
        map.put("wrongcnt", err+"");
        // A null listener is passed, so this method gives its caller no result or error from the
        // upload.
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", map, "", null);
    }

    /**
     * 查询用户当前成绩
     *
     * @param context
     * @param levelType
     */
    public static void queryUserCj(Context context, String levelType, IOnGetBestCj iOnGetBestCj) {
    }
}
