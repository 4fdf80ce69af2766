/*
 * Static helpers for this game; upLoadCj sends a round's right and wrong counts as an updateUserCj
 * form post tagged mtype fhtk and leveltype 0.
 */
package com.lz.lib.fhtk.utils;

import android.content.Context;

import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;

public class FhtkUtil {

    //提交成绩
    public static void upLoadCj(Context context,int rightCnt,int wrongCnt){
        // Counts are added as decimal strings; null is passed as the last argument, so nothing
        // here handles the response.
        HashMap<String,String> hashMap = new HashMap();
        hashMap.put("action", "updateUserCj");
        hashMap.put("mtype", "fhtk");
        hashMap.put("leveltype", "0");
        hashMap.put("rightcnt",rightCnt + "");
        hashMap.put("wrongcnt",wrongCnt + "");
        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", hashMap, "", null);
    }

    //查询最高成绩
    public static void queryUserCj(Context context,String noncestr, IOnGetBestCj onGetBestCj){

    }

    //获取难度
    public static String getNanDu(){
        return "中等";
    }

}
