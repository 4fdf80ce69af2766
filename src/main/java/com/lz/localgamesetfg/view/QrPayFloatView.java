/*
 * Shows a floating payment panel for one VIP item. It fills the price and name labels, asks a
 * server to create an order, and draws the returned payment link as a QR bitmap off the UI thread.
 * It then polls the order status every second until payment is reported or the deadline passes.
 * After construction, callers must call setConfig with an item, a Handler and a delegate; the
 * Handler carries the polling ticks. When payment is reported, the VIP flag is stored, the panel
 * closes and the delegate gets pay_success; the close button closes the panel and calls
 * delegate.close.
 */
package com.lz.localgamesetfg.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.VipWaresBean;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.QRCodeUtils.QRCodeUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ShakeUtils.AntiShake;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class QrPayFloatView extends FrameLayout {

    /**
     * Used in onPageViewClick to drop repeated clicks.
     */
    public AntiShake mAntiShake;
    /**
     * Supplied through setConfig; startCheckPayResult posts each polling tick on it, and Close
     * removes the pending tick from it.
     */
    private Handler mHandler;

    private TextView tv_nprice;
    private TextView tv_oprice;
    private TextView tv_waresname;
    private ImageView iv_qrcode;
    private TextView tv_msg;
    private SVGAImageView svg_loading;

    private IQrPayFloatDelegate delegate;
    private VipWaresBean.ItemsBean waresBean;


    /**
     * Passes null attributes and style 0 to the three-argument constructor.
     */
    public QrPayFloatView(Context context) {
        this(context, null, 0);
    }

    public QrPayFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and then added to fill this frame, so the
        // findViewById calls below search that inflated tree.
        View inflate = View.inflate(getContext(), R.layout.view_float_qr_pay, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(inflate, params);
        mAntiShake = new AntiShake();
        inflate.findViewById(R.id.iv_close).setOnClickListener(mClickListener);
        tv_nprice = findViewById(R.id.tv_nprice);
        tv_oprice = findViewById(R.id.tv_oprice);
        tv_waresname = findViewById(R.id.tv_waresname);
        svg_loading = findViewById(R.id.svg_loading);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_msg = findViewById(R.id.tv_msg);

        // The QR image stays hidden until a bitmap is ready; the loading animation stays visible
        // until the order request ends.
        iv_qrcode.setVisibility(GONE);
        tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * A null item closes the panel at once, and no order is created.
     */
    public void setConfig(VipWaresBean.ItemsBean waresBean, Handler mHandler, IQrPayFloatDelegate delegate) {
        this.waresBean = waresBean;
        this.mHandler = mHandler;
        this.delegate = delegate;
        if (waresBean == null) {
            Close();
            return;
        }
        String waresid = waresBean.getWaresid();
        String waresname = waresBean.getWaresname();
        // Null or empty fields become ""; other values are URL-decoded, so "a+b" becomes "a b".
        // The same rule is applied to both prices below.
        if (TextUtils.isEmpty(waresname)) {
            waresname = "";
        } else {
            waresname = URLDecoder.decode(waresname);
        }
        String nprice = waresBean.getNprice();
        if (TextUtils.isEmpty(nprice)) {
            nprice = "";
        } else {
            nprice = URLDecoder.decode(nprice);
        }

        String oprice = waresBean.getOprice();
        if (TextUtils.isEmpty(oprice)) {
            oprice = "";
        } else {
            oprice = URLDecoder.decode(oprice);
        }

        tv_nprice.setText(nprice);
        // Only the struck-through original price gets the currency sign.
        tv_oprice.setText("¥" + oprice);
        tv_waresname.setText(waresname);


        CreateOrder(waresid);
    }

    /**
     * Deadline in epoch milliseconds, set once the QR code is shown; polling stops after it
     * passes.
     */
    private long expire_timestamp;
    /**
     * True while a status query is in flight, so overlapping ticks send no second query.
     */
    private boolean isCheckPayinfo;
    private void CreateOrder(final String waresid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("waresid", waresid);
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.vippay.example//miniapp/com/vip/pay/wx/createOrder_qr.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject responseObject = new JSONObject(result);
                // A missing status reads as -1 and takes the error branch.
                int status = JsonUtil.getIntInJson(responseObject, "status", -1);
                if (status == 0) {
                    final String orderid = JsonUtil.getStringInJson(responseObject, "orderid", "");
                    final String code_url = JsonUtil.getStringInJson(responseObject, "code_url", "");
                    // Minutes the code stays payable; 10 when the server omits the field.
                    final int expire_min = JsonUtil.getIntInJson(responseObject, "expire_min", 10);
                    String finalCode_url = URLDecoder.decode(code_url);
                    if (TextUtils.isEmpty(finalCode_url)) {
                        showMsg("支付二维码生成失败");
                        return;
                    }

                    // The bitmap is built on a pool thread, and the views are updated through
                    // runOnUiThread, which needs the context to be an Activity.
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            // A square code about 200dp wide, converted to pixels for the screen.
                            int size = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 200f);
                            final Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(finalCode_url, size, size, ErrorCorrectionLevel.H, Color.BLACK, Color.WHITE, null, 0f, null);
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (qrcodeBitmap != null) {
                                        iv_qrcode.setImageBitmap(qrcodeBitmap);
                                        iv_qrcode.setVisibility(VISIBLE);

                                        // Example: expire_min 10 gives 10 * 60 * 1000 = 600000 ms,
                                        // which is added to the current time.
                                        expire_timestamp = System.currentTimeMillis() + expire_min * 60 * 1000;
                                        Date expire_date = new Date(expire_timestamp);
                                        // Formats the deadline as hour:minute in the device time
                                        // zone and shows it in the message.
                                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                        String expire_wx_time = format.format(expire_date);
                                        tv_msg.setText(Html.fromHtml("请于 <font color=#ff7678>" + expire_wx_time + "</font> 前付款"));
                                        startCheckPayResult(orderid);
                                    }
                                    // The loading animation is hidden even when no bitmap was
                                    // produced.
                                    svg_loading.setVisibility(GONE);
                                }
                            });
                        }
                    });
                } else {
                    // For any non-zero status, RequestFailStausUtil handles the raw response.
                    svg_loading.setVisibility(GONE);
                    RequestFailStausUtil.handlerRequestErrorStatus(getContext(), result, true);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                svg_loading.setVisibility(GONE);
                showMsg("支付二维码生成异常");
            }
        });
    }

    private Runnable mRunnableCheckPayinfo;
    /**
     * Polls the order once per tick. The runnable is built once, and on each run it calls this
     * method again with the orderid it captured.
     */
    private void startCheckPayResult(final String orderid) {
        if (mRunnableCheckPayinfo == null) {
            mRunnableCheckPayinfo = new Runnable() {
                @Override
                public void run() {
                    startCheckPayResult(orderid);
                }
            };
        }
        // Once the deadline passes, no new tick is posted, so the loop ends with the message.
        if (System.currentTimeMillis() > expire_timestamp) {
            //支付超时
            showMsg("未查询到支付信息，请联系客服");
            return;
        }
        //每秒查询一次结果
        mHandler.postDelayed(mRunnableCheckPayinfo, 1000);
        // The next tick is posted before this check, so a slow query does not break the loop; a
        // tick that finds a query still pending only reschedules.
        if (isCheckPayinfo) {
            return;
        }
        isCheckPayinfo = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.vippay.example//miniapp/com/vip/pay/wx/queryOrder.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The flag is cleared on success and on failure so the next tick can query again.
                isCheckPayinfo = false;
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject responseObject = new JSONObject(result);
                // A missing paystatus counts as "0"; only "1" counts as paid.
                String paystatus = responseObject.has("paystatus") ? responseObject.getString("paystatus") : "0";
                if ("1".equals(paystatus)) {
                    SharedPreferencesUtil.getInstance(getContext()).setIsVip(true);
                    ToastUtils.showShortToast("VIP升级成功，已开启无限畅玩");
                    // Cancels the tick already posted above this request, so no query runs after
                    // payment.
                    mHandler.removeCallbacks(mRunnableCheckPayinfo);
                    Close();
                    if (delegate != null) {
                        delegate.pay_success();
                    }
                    return;
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request is not reported; the next tick simply tries again.
                isCheckPayinfo = false;
            }
        });
    }

    /**
     * Puts the message in the label and also shows it as a toast.
     */
    private void showMsg(String msg) {
        tv_msg.setText(msg);
        ToastUtils.showShortToast(msg);
    }

    /**
     * Cancels any pending poll tick, then hides the parent and removes all of its children, which
     * detaches this view. It does not notify the delegate; callers do that.
     */
    private void Close() {
        if (mRunnableCheckPayinfo != null) {
            mHandler.removeCallbacks(mRunnableCheckPayinfo);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setVisibility(GONE);
            parent.removeAllViews();
        }
    }

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // When the check returns true, the click is ignored.
        if (mAntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            // Both ids close the panel and then call delegate.close; the payment path calls
            // pay_success instead.
            case R.id.fl_root:
            case R.id.iv_close:
                Close();
                if (delegate != null) {
                    delegate.close();
                }
                break;
        }
    }

    /**
     * Callbacks from the panel: pay_success after a reported payment, close after the user
     * dismisses it.
     */
    public interface IQrPayFloatDelegate {
        void pay_success();

        void close();
    }

}
