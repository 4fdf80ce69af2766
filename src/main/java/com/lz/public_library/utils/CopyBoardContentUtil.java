package com.lz.public_library.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public  class CopyBoardContentUtil {

    public static String[] getSplitRegisterCopyContent(String registerCopyContent) {
        if (TextUtils.isEmpty(registerCopyContent)) {
            return null;
        }
        registerCopyContent = registerCopyContent.replaceAll("#", "");

        return registerCopyContent.split("-");

    }

    public static String getTUID(Context context) {
        if (context == null) {
            return "";
        }

        String tuid = "";

        String registerCopyContent = getRegisterCopyContent(context);
        if (!TextUtils.isEmpty(registerCopyContent)) {
            String[] split123 = getSplitRegisterCopyContent(registerCopyContent);
            if (split123.length >= 1) {
                tuid = split123[0];
            }
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String inviteUserId = "" + info.metaData.getInt("INVITE_USERID") ;
            if(!"0".equals(inviteUserId)){
                tuid = inviteUserId;
            }else if(!TextUtils.isEmpty(tuid)){

            }
            else{
                tuid = inviteUserId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return tuid;
    }


    public  static void setCopyContent(Context context, String content) {
        //复制内容到粘贴板
        if (content == null || context == null) {
            return;
        }

        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getRegisterCopyContent(Context context) {

        return  "";
    }
}
