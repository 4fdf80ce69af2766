/*
 * Receives a WeChat pay result and confirms it with the server before reporting success. onCreate
 * passes the launching intent to the WeChat API, which calls onResp. A successful payment shows a
 * blocking loading dialog and polls the order-query endpoint about once a second through a
 * main-thread Handler and a reused Runnable. When the server reports paystatus "1", the page
 * closes and the IOnPaySuccess listener held by IndexActivity is fired and cleared. Failures, the
 * timeout and non-pay responses all end in exitPayPage, which dismisses the dialog, cancels
 * pending polls and finishes.
 */
package com.lz.setfg.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.interfac.IOnPaySuccess;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.setfg.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI iwxapi;
	private long startCheckTime;
	private Handler mHandler;
	private Runnable mRunnable;
	/**
	 * True while a query is in flight, so a poll firing meanwhile only reschedules instead of
	 * sending a second request.
	 */
	private boolean isCheckPayinfo;
	private Dialog mDialogLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
				false);
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// A response that is not a pay result has nothing to confirm, so the page just closes.
		if(resp.getType()!=ConstantsAPI.COMMAND_PAY_BY_WX){
			exitPayPage();
		}else{
			if(resp.errCode==0){
				createProgressDialog();
				// The order id arrives in the pay response's extData; without it there is nothing
				// to query.
				final String orderid=((PayResp)resp).extData;
				if(TextUtils.isEmpty(orderid)){
					exitPayPage();
					return;
				}

				startCheckTime=System.currentTimeMillis();
				if(mHandler==null){
					mHandler=new Handler(Looper.getMainLooper());
				}
				// Created once and posted repeatedly; it always queries the orderid captured when
				// it was built.
				if(mRunnable==null){
					mRunnable=new Runnable() {
						@Override
						public void run() {
							startCheckPayResult(orderid);
						}
					};
				}
				startCheckPayResult(orderid);

			}else{
				// errCode -1 gets the contact-support message; any other nonzero code gets the
				// plain failure toast.
				if(resp.errCode==-1){
					ToastUtils.showShortToast(WXPayEntryActivity.this,"支付异常，请联系客服");
				}else{
					ToastUtils.showShortToast(WXPayEntryActivity.this,"支付失败");
				}
				exitPayPage();
			}
		}
	}



	/**
	 * Gives up once more than 10000 ms have passed since startCheckTime (for example, a run at
	 * 10.02 s exits), waits if a request is pending, otherwise sends a query; each non-exit path
	 * reschedules itself one second later.
	 */
	private void startCheckPayResult(final String orderid) {
		//每秒查询一次订单状态，超过10秒仍未查到则退出
		if(System.currentTimeMillis()-startCheckTime>1000*10){
			ToastUtils.showShortToast(WXPayEntryActivity.this,"未查询到支付信息，请联系客服");
			exitPayPage();
			return;
		}

		if(isCheckPayinfo){
			mHandler.postDelayed(mRunnable,1000);
			return;
		}

		isCheckPayinfo=true;
		Map<String,String> params=new HashMap<>();
		params.put("orderid",orderid);
		HttpUtil.getInstance().postFormRequest(this, "https://pay-api.example//miniapp/com/vip/pay/wx/queryOrder.ashx", params, "", new HttpUtil.DataCallBack() {
			@Override
			public void requestSuccess(String data) throws Exception {
				isCheckPayinfo=false;
				if(TextUtils.isEmpty(data)){
					return;
				}
				JSONObject json=new JSONObject(data);

				// A missing paystatus counts as "0", so polling continues until the time limit.
				String payStatus=json.has("paystatus")?json.getString("paystatus"):"0";

				if("1".equals(payStatus)){
					//支付成功
					exitPayPage();

					//回调支付成功接口，并释放接口
					Activity indexActivity = AppManager.getInstance().getActivity(IndexActivity.class);
					if (indexActivity != null) {
						IOnPaySuccess iOnPaySuccess = ((IndexActivity) indexActivity).getiOnPaySuccess();
						if (iOnPaySuccess != null) {
							// The listener is cleared right after firing so a later payment cannot
							// trigger it again.
							iOnPaySuccess.onSuccess();
							((IndexActivity) indexActivity).setiOnPaySuccess(null);
						}
					}
				}
			}

			@Override
			public void requestFailure(Request request, IOException e) {
				isCheckPayinfo=false;

			}
		});

		// Scheduled right after sending, not in the callback, so polling continues even if a
		// request never answers.
		mHandler.postDelayed(mRunnable,1000);
	}

	private void exitPayPage() {
		if(null!=mDialogLoading){
			mDialogLoading.dismiss();
		}
		if(mHandler!=null&&mRunnable!=null){
			mHandler.removeCallbacks(mRunnable);
		}
		finish();
	}

	private void createProgressDialog(){
		mDialogLoading = new AlertDialog.Builder(this,R.style.AlertDialog).create();
		mDialogLoading.show();
		Window window = mDialogLoading.getWindow();
		// Sized to the full screen height so the loading layout covers the page; with
		// setCancelable(false) the back key cannot close it.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,ScreenUtils.getScreenHeight(this));
		window.setContentView(R.layout.view_pay_loading);
		mDialogLoading.setCancelable(false);
	}
}
