/*
 * Sends ad and play-time statistics as form POSTs to one stats URL through HttpUtil, passing an
 * empty string and null as its last two arguments. The public submitAdAction maps an ad type
 * string to a platform code and a format code, then sends one or two reports. The private overload
 * builds the form and drops the report if any field is missing. upLoadGamePlayTime posts game time
 * the same way. Both kinds of report go to the same URL and differ by their action value.
 */
package com.lz.localgamesetfg.utils.HTTPUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class GameActionUpLoadUtil
{
    private static void submitAdAction(Context context,String mType,String aType,String plat,String codeid,String codeType)
    {
        // The public overload always passes non-empty literals for aType, plat and codeType, so in
        // practice only a null context or an empty mType or codeId skips the report, and it does
        // so silently.
        if (context == null || TextUtils.isEmpty(mType) || TextUtils.isEmpty(aType) || TextUtils.isEmpty(plat) ||TextUtils.isEmpty(codeid) ||TextUtils.isEmpty(codeType))
            return;

        HashMap<String,String> hasMap = new HashMap<>();
        hasMap.put("action","addAdTj");
        hasMap.put("mtype",mType);
        hasMap.put("atype",aType);
        hasMap.put("plat",plat);
        hasMap.put("codeid",codeid);
        hasMap.put("codetype",codeType);
        HttpUtil.getInstance().postFormRequest(context, "https://stats.example//webservice/game/tongji.ashx", hasMap, "", null);
    }

    /**
     * Types starting "type_csj" send plat "2" and "type_gdt" send plat "1"; codetype is 0 for
     * jlsp, 1 for qpsp, 2 for cp, 3 for kp and 4 for xxl. Each unbraced if guards only the first
     * call, so a positive acTion adds an atype "1" report before the atype "2" report that every
     * matched type sends. For example, type_gdt_cp with acTion 1 sends (1,1,codeId,2) and then
     * (2,1,codeId,2), while acTion 0 sends only the second. type_csj_xxl never sends atype "1",
     * and unrecognized types send nothing.
     */
    public static void submitAdAction(Context context, String mType, String adType, String codeId, int acTion)
    {
        if("type_csj_jlsp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","2",codeId,"0");
            submitAdAction(context,mType,"2","2",codeId,"0");
        }else if("type_csj_qpsp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","2",codeId,"1");
            submitAdAction(context,mType,"2","2",codeId,"1");
        }else if("type_csj_cp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","2",codeId,"2");
            submitAdAction(context,mType,"2","2",codeId,"2");
        }else if("type_csj_kp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","2",codeId,"3");
            submitAdAction(context,mType,"2","2",codeId,"3");
        }else if("type_csj_xxl".equals(adType))
        {
            submitAdAction(context,mType,"2","2",codeId,"4");
        }else if("type_gdt_jlsp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","1",codeId,"0");
            submitAdAction(context,mType,"2","1",codeId,"0");
        }else if("type_gdt_qpsp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","1",codeId,"1");
            submitAdAction(context,mType,"2","1",codeId,"1");
        }else if("type_gdt_cp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","1",codeId,"2");
            submitAdAction(context,mType,"2","1",codeId,"2");
        }else if("type_gdt_kp".equals(adType))
        {
            if(acTion>0)
            submitAdAction(context,mType,"1","1",codeId,"3");
            submitAdAction(context,mType,"2","1",codeId,"3");
        }
    }

    public static void upLoadGamePlayTime(Context context,String mType,String gTime)
    {
        // gTime is sent as the given string, so the caller decides its format and unit.
        if (context == null || TextUtils.isEmpty(mType) || TextUtils.isEmpty(gTime))
            return;

        HashMap<String,String> hasMap = new HashMap<>();
        hasMap.put("action","addSCTj");
        hasMap.put("mtype",mType);
        hasMap.put("gtime",gTime);

        HttpUtil.getInstance().postFormRequest(context, "https://stats.example//webservice/game/tongji.ashx", hasMap, "", null);
    }

    public interface IOnUpLoad
    {
        void success();
        void faile();
    }
}
