/*
 * Runs an Alipay purchase for one VIP ware and confirms it with the server. setConfig stores the
 * item, a Handler and a delegate, then CreateOrder posts the ware id to the createOrder endpoint.
 * A status of 0 with both orderid and orderStr starts PayTask.payV2 on a new thread, and its
 * result is handled back on the UI thread. A "9000" result shows a blocking loading dialog and
 * polls the queryOrder endpoint about once a second for up to ten seconds; paystatus "1" calls
 * pay_success. The failure paths shown and the end of polling call Close, which dismisses the
 * dialog, cancels the pending poll and hides and empties the parent.
 */
package com.lz.localgamesetfg.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.alipay.sdk.app.PayTask;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.VipWaresBean;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ToastUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AliPayFloatView extends FrameLayout  {
    private VipWaresBean.ItemsBean waresBean;
    private Handler mHandler;
    private IAliPayFloatDelegate delegate;
    private Dialog mDialogLoading;
    private Runnable  mRunnableCheckPayinfo;
    /**
     * True while a queryOrder request is in flight, so a poll tick never sends a second,
     * overlapping request.
     */
    private boolean isCheckPayinfo;
    /**
     * Time of the "9000" payV2 result; the ten-second polling limit is measured from here.
     */
    private  long startCheckTime;
    public AliPayFloatView(Context context) {
        this(context,null,0);
    }

    public AliPayFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The handler must be non-null before a payment can succeed, since polling posts to it; a null
     * item closes at once without any request.
     */
    public void setConfig(VipWaresBean.ItemsBean itemsBean, Handler handler, IAliPayFloatDelegate delegate){
        this.waresBean=itemsBean;
        this.mHandler=handler;
        this.delegate=delegate;
        if (itemsBean==null){
            Close();
            return;
        }
        CreateOrder(itemsBean.getWaresid());
    }

    private void CreateOrder(final String pid){
        HashMap<String ,String > params=new HashMap<>();
        params.put("waresid",pid);
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.example//miniapp/com/vip/pay/alipay/createOrder.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)){
                    Close();
                    return;
                }
                JSONObject object=new JSONObject(result);
                // A missing status reads as -1 and takes the error path, like any non-zero status.
                int status= JsonUtil.getIntInJson(object,"status",-1);
                if (status==0){
                    String orderid=object.has("orderid")?object.getString("orderid"):"";
                    String orderStr=object.has("orderStr")?object.getString("orderStr"):"";
                    if (TextUtils.isEmpty(orderid)||TextUtils.isEmpty(orderStr)){
                        ToastUtils.showShortToast("支付订单创建失败，请稍后再试");
                        Close();
                        return;
                    }
                    final String fOrderStr=URLDecoder.decode(orderStr);
                    final String fOrderId=orderid;
                    Runnable payRunnable=new Runnable() {
                        @Override
                        public void run() {
                            // The view's context must be an Activity, both for PayTask and for
                            // runOnUiThread; payV2 runs on this worker thread and its result is
                            // handed back to the UI thread.
                            final Activity mActivity= (Activity) getContext();
                            PayTask alipay=new PayTask(mActivity);
                            final Map<String ,String > paymap=alipay.payV2(fOrderStr,true);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PayResult result=new PayResult(paymap);
                                    String info=result.getResult();
                                    String resultStatus = result.getResultStatus();
                                    // Only "9000" goes on to server confirmation; any other code,
                                    // including a missing one, shows a failure toast and closes.
                                    if (TextUtils.equals(resultStatus, "9000")){
                                        createProgressDialog();
                                        startCheckTime=System.currentTimeMillis();
                                        // One runnable is created and reused, so Close can cancel
                                        // it with removeCallbacks.
                                        if (mRunnableCheckPayinfo==null){
                                            mRunnableCheckPayinfo=new Runnable() {
                                                @Override
                                                public void run() {
                                                    startCheckPayResult(fOrderId);
                                                }
                                            };
                                        }
                                        startCheckPayResult(fOrderId);
                                    } else {
                                        // 判断resultStatus 为非“9000”则代表可能支付失败
                                        ToastUtils.showShortToast("支付失败");
                                        Close();
                                    }

                                }
                            });

                        }
                    };
                    Thread thread=new Thread(payRunnable);
                    thread.start();
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(getContext(),result,true);
                    Close();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Close();
            }
        });

    }

    private void startCheckPayResult(final String orderId){
        // Example: with startCheckTime at 0, ticks near 1000, 2000 … ms keep polling, and the
        // first tick after 10000 ms shows a toast and closes.
        if (System.currentTimeMillis()-startCheckTime>1000*10){
            ToastUtils.showShortToast(getContext(),"未查询到支付信息，请联系客服");
            Close();
            return;
        }
        // A previous query has not answered yet, so nothing is sent and only the next tick is
        // scheduled.
        if (isCheckPayinfo){
            mHandler.postDelayed(mRunnableCheckPayinfo,1000);
            return;
        }
        isCheckPayinfo=true;
        HashMap<String ,String > params=new HashMap<>();
        params.put("orderid",orderId);
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.example//miniapp/com/vip/pay/alipay/queryOrder.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Clearing the flag lets the next tick send a fresh query. An empty body or a
                // paystatus other than "1" just waits for that tick; a missing paystatus reads as
                // "0".
                isCheckPayinfo=false;
                if (TextUtils.isEmpty(result)){
                    return;
                }
                JSONObject object=new JSONObject(result);
                String paystatus=object.has("paystatus")?object.getString("paystatus"):"0";
                if ("1".equals(paystatus)){
                    if (delegate!=null){
                        delegate.pay_success();
                    }
                    Close();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                isCheckPayinfo=false;
            }
        });
        // The next tick is scheduled whatever the response, so polling ends only through the
        // timeout, a confirmed payment or Close.
        mHandler.postDelayed(mRunnableCheckPayinfo,1000);
    }



    /**
     * Removes all children of the parent, this view included, and hides the parent; the dialog is
     * dismissed only if it was created.
     */
    private void Close() {
        if (mDialogLoading!=null){
            mDialogLoading.dismiss();
        }
        if (mRunnableCheckPayinfo!=null){
            mHandler.removeCallbacks(mRunnableCheckPayinfo);
        }
        ViewGroup group= (ViewGroup) getParent();
        if (group!=null){
            group.setVisibility(GONE);
            group.removeAllViews();
        }

    }

    /**
     * The dialog is full-width, screen-height and not cancelable, so the user cannot dismiss it
     * while polling runs; only Close dismisses it.
     */
    private void createProgressDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext(),R.style.AlertDialog);
         mDialogLoading=builder.create();
        mDialogLoading.show();
        Window window= mDialogLoading.getWindow();
        int width= ViewGroup.LayoutParams.MATCH_PARENT;
        int height=ScreenUtils.getScreenHeight(getContext());
        window.setLayout(width,height);
        window.setContentView(R.layout.view_pay_loading);
        mDialogLoading.setCancelable(false);
    }

    /**
     * Copies the resultStatus, result and memo entries from the payV2 map; a null map or a missing
     * key leaves that field null.
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            if(rawResult == null) {
                return;
            }

            for(String key : rawResult.keySet()) {
                if(TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if(TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if(TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo	+ "};result={" + result + "}";
        }
        public String getResultStatus() {
            return resultStatus;
        }
        public String getMemo() {
            return memo;
        }
        public String getResult() {
            return result;
        }
    }

    /**
     * pay_success is called once the server reports paystatus "1", just before Close.
     */
    public interface  IAliPayFloatDelegate{
        void  pay_success();
        void  close();
    }
}
