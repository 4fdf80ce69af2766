/*
 * Sends usage statistics as form posts through HttpUtil to one service endpoint, with the "action"
 * field choosing which record is written: ad behaviour events or game play time. Each sender
 * returns early when the context is null or any field is empty, so no partly filled form is
 * posted. IOnUpLoad declares failure and success callbacks.
 */
package com.lz.public_library.utils.HTTPUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class GameActionUpLoadUtil {
    public static void submitAdAction(Context activity, String mtype, String atype, String plat, int codetype) {

    }

    /**
     * All five string fields must be non-empty; the form then carries them together with action
     * "addAdTj".
     */
    private static void submitAdAction(Context activity, String mtype, String atype, String plat, String codeid, String codetype) {
        if (activity == null) return;
        if (TextUtils.isEmpty(mtype) || TextUtils.isEmpty(atype) || TextUtils.isEmpty(plat) || TextUtils.isEmpty(codeid) || TextUtils.isEmpty(codetype))
            return;
        HashMap<String, String> formmap = new HashMap<>();
        formmap.put("action", "addAdTj");//请求动作
        formmap.put("mtype", mtype);//用户标识
        formmap.put("atype", atype);//广告行为类型
        formmap.put("plat", plat);//广告渠道商标识
        formmap.put("codeid", codeid);//广告位标识
        formmap.put("codetype", codetype);//广告类型

        HttpUtil.getInstance().postFormRequest(activity, "https://api.example//webservice/game/tongji.ashx", formmap, "", null);
    }

    /**
     * 上传游戏播放时长
     *
     * @param act
     * @param mtype 用户标识
     * @param gtime 游戏时长
     */
    public static void upLoadGamePlayTime(Context act, String mtype, String gtime) {
        // gtime is posted as the caller's string without parsing, with action "addSCTj" marking it
        // as a play-time record.
        if (act == null) return;
        if (TextUtils.isEmpty(mtype) || TextUtils.isEmpty(gtime))
            return;
        HashMap<String, String> formmap = new HashMap<>();
        formmap.put("action", "addSCTj");//请求动作
        formmap.put("mtype", mtype);//用户标识
        formmap.put("gtime", gtime);//游戏时长
        HttpUtil.getInstance().postFormRequest(act, "https://api.example//webservice/game/tongji.ashx", formmap, "", null);
    }


    /**
     * Callback pair for the outcome of an upload, one method for failure and one for success.
     */
    public interface IOnUpLoad {
        void faile();

        void success();
    }
}
