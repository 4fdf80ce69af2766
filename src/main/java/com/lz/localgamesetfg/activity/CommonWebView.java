/*
 * Opens the configured page like its parent, but adds the stored userid and token as query
 * parameters. Because the parent reads the allowed bridge host from this returned URL, adding
 * parameters leaves that host unchanged.
 */
package com.lz.localgamesetfg.activity;

import android.net.Uri;

import com.lz.public_library.utils.SharedPreferencesUtil;

/**
 * 网页: 打开 config 中的 url, 并带上当前用户的 userid 和 token (如会员服务协议)
 */
public class CommonWebView extends CommonWebViewWithoutParams {

    @Override
    protected String getLoadUrl(String url) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("userid", sp.getUserid())
                .appendQueryParameter("token", sp.getToken())
                .build().toString();
    }
}
