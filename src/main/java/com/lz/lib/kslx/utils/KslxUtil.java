/*
 * Static helpers for the kslx game: upLoadCj posts the right and wrong answer counts as form
 * fields to the score endpoint, queryUserCj has an empty body, and getNanDu returns a fixed label.
 */
package com.lz.lib.kslx.utils;

import android.content.Context;

import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class KslxUtil {
    public static void upLoadCj(Context context, int rightCnt,int wrongCnt){
        Map<String,String> params = new HashMap<>();
        //  公共的参数
        params.put("action","updateUserCj");
        params.put("mtype","kslx");
        // leveltype is always sent as "0", whatever was played.
        params.put("leveltype","0");
        params.put("rightcnt",rightCnt+"");
        params.put("wrongcnt",wrongCnt+"");
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "", null);
    }
    public static void queryUserCj(Context context, String leveltype, IOnGetBestCj onGetBestCj){
    }

    public static String getNanDu() {
                return "中等";
        }
}
