/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to the SDK, which calls
 * onResp, and an authorization response's code is posted to the login URL. A status-0 reply goes
 * to onLoginResult, which saves the user id, token and WeChat-login flag, then notifies the
 * IOnWxLoginOrBind held by an open IndexActivity. The activity finishes after a non-auth response,
 * a failed authorization, or either login reply.
 */
package com.lz.setfg.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.bean.UrlFianl;
import com.lz.localgamesetfg.bean.UserAccountBean;
import com.lz.localgamesetfg.interfac.IOnWxLoginOrBind;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 微信登录的回调: 拿到授权 code 后用它登录, 结果交给 IndexActivity 中等待的 IOnWxLoginOrBind
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI iwxapi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		// A false result means the SDK did not take the intent, so the activity closes instead of
		// waiting for a callback.
		if (!iwxapi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only send-auth responses carry a login code; any other response type just closes the
		// activity.
		if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
			finish();
			return;
		}
		// The cast relies on the type check above. Any error code, such as a user cancel or
		// denial, and an empty code both show the same cancelled message.
		if (resp.errCode != BaseResp.ErrCode.ERR_OK || TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
			ToastUtils.showShortToast(this, "微信登录已取消");
			finish();
			return;
		}
		loginWeChat(((SendAuth.Resp) resp).code);
	}

	/**
	 * 用微信授权 code 登录
	 */
	private void loginWeChat(String code) {
		HashMap<String, String> dataMap = new HashMap<>();
		dataMap.put("code", code);
		HttpUtil.getInstance().postFormRequest(this, UrlFianl.WX_LOGIN, dataMap, "", new HttpUtil.DataCallBack() {
			@Override
			public void requestSuccess(String result) throws Exception {
				UserAccountBean bean = new Gson().fromJson(result, UserAccountBean.class);
				// Only status 0 counts as success; any other status, or a null parse result, goes
				// to the shared error handler.
				if (bean != null && bean.getStatus() == 0) {
					onLoginResult(WXEntryActivity.this, bean);
				} else {
					RequestFailStausUtil.handlerRequestErrorStatus(WXEntryActivity.this, result, true);
				}
				// finish runs after the result is handed on, so IndexActivity's listener is
				// notified before this screen closes.
				finish();
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				ToastUtils.showShortToast(WXEntryActivity.this, "请检查当前网络!");
				finish();
			}
		});
	}

	/**
	 * 微信登录成功 (授权或扫码): 保存账号, 结果交给 IndexActivity 中等待的 IOnWxLoginOrBind
	 */
	public static void onLoginResult(Context context, UserAccountBean bean) {
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
		sp.setUserid(bean.getUserid());
		sp.setToken(bean.getToken());
		sp.setIsWxLogin(true);
		// Looks up a live IndexActivity through AppManager. If none is open, or it holds no
		// listener, the account is still saved but nobody is notified.
		Activity activity = AppManager.getInstance().getActivity(IndexActivity.class);
		if (activity != null) {
			IOnWxLoginOrBind onWxLoginOrBind = ((IndexActivity) activity).getiOnWxLoginOrBind();
			if (onWxLoginOrBind != null) {
				onWxLoginOrBind.onBindOrLoginResult(bean);
			}
		}
	}
}
