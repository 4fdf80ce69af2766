/*
 * Posts a finished round's right and wrong counts as a form request, tagged with this game's type
 * and a level type of "0".
 */
package com.lz.lib.ktjjf.utils;

import android.content.Context;

import com.lz.lib.ktjjf.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class KtjjfUtil {


    public static void queryUserCj(Context context, String mtype, IOnGetBestCj iOnGetBestCj) {

    }

    /**
     * Counts are sent as decimal strings, e.g. 7 right and 3 wrong become "7" and "3".
     */
    public static void upLoadCj(Context context, int intRightCnt, int intErrorCnt) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "updateUserCj");
        map.put("mtype", Config.GameMtype.ktjjf);
        String nanduCode = "0";
        map.put("leveltype", nanduCode);
        map.put("rightcnt", intRightCnt + "");
        map.put("wrongcnt", intErrorCnt + "");
        String strUrl = "https://app.example//miniapp/setfg/setfg.ashx";
        HttpUtil.getInstance().postFormRequest(context, strUrl, map, "", null);
    }

    public static String getNanDu() {
        return "简单";

    }
}
