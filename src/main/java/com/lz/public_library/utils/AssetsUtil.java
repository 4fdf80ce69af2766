package com.lz.public_library.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {
    /**
     * 从assets读取数据
     */
    public static String readDataStringFromAssets(Context context, String assetsFileName) {
        AssetManager mAssetMgr = context.getAssets();
        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;
        String content;
        try {
            is = mAssetMgr.open(assetsFileName);
            inputStreamReader = new InputStreamReader(is);
            br = new BufferedReader(inputStreamReader);
            content = br.readLine();
            while (content != null) {
                sb.append(content);
                content = br.readLine();
            }
            br.close();
            inputStreamReader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String temp = sb.toString().replace("\uFEFF", "");
        return temp;
    }
}
