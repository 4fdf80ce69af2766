package com.lz.public_library.utils;

import android.app.Activity;

import com.lz.public_library.interfac.AdPlayStatus;

public class AdShowUtil {

    public static void playJlAd(Activity context, AdPlayStatus adPlayStatus){
        if(adPlayStatus !=null){
            adPlayStatus.onSucess();
        }
    }
}
