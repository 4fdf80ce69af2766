/*
 * Helpers for this game's scores: upLoadCj sends the right and wrong counts of a finished
 * count-mode session as a form POST, and getNanDu returns a fixed difficulty label.
 */
package com.lz.lib.ssdr.utils;

import android.content.Context;

import com.lz.lib.ssdr.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;

/**
 * 工具类
 */
public class SsdrUtil {
    /**
     * 上传成绩 数量模式处理
     */
    public static void upLoadCj(Context context,int rightCnt,int errorCnt){
        // Form fields carry the server action, this game's type, level type "0" and both counts as
        // decimal strings.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "updateUserCj");
        param.put("mtype", Config.GameMtype.ssdr);
        param.put("leveltype", "0");
        param.put("rightcnt", ""+rightCnt);
        param.put("wrongcnt", ""+errorCnt);
        String url = "https://api.example//miniapp/setfg/setfg.ashx";
        // upLoadCj returns without waiting for or handling any response.
        HttpUtil.getInstance().postFormRequest(context, url, param, "", null);
    }

    public static String getNanDu(){
        return "困难";
    }


    public static void queryUserCj(Context context, String mtype, IOnGetBestCj iOnGetBestCj) {
    }
}
