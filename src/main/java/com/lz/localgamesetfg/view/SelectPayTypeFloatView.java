/*
 * Shows a floating purchase panel for one VIP item. setConfig fills in the name and prices, and
 * the three pay-type rows keep a single selection. The pay button then routes to a payment flow.
 * WeChat pay runs here: the item id is posted to a create-order endpoint and the returned fields
 * go to the WeChat SDK. Alipay and QR payment instead open a child float view inside mFrameFloat.
 * Each success path closes the panel by hiding and emptying its parent container, then calls
 * delegate.pay_success(). setConfig must run before the pay button is used, because gotoBuy does
 * nothing without an item.
 */
package com.lz.localgamesetfg.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayApi;
import com.google.gson.Gson;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.bean.VipWaresBean;
import com.lz.localgamesetfg.bean.WxPayCreateOrderBean;
import com.lz.localgamesetfg.interfac.IOnPaySuccess;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ShakeUtils.AntiShake;
import com.lz.public_library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Request;

public class SelectPayTypeFloatView extends FrameLayout {
    public Gson mGson = new Gson();
    /**
     * Item being bought. setConfig sets it, and gotoBuy and the payment flows read it; the flows
     * send its waresid.
     */
    private VipWaresBean.ItemsBean waresBean;
    /**
     * Handler from the host. It clears the order-in-progress flag after a WeChat order response
     * and is passed on to the child pay views.
     */
    private Handler mHandler;
    private ISelectPayTypeFloatDelegate delegate;
    private FrameLayout mFrameFloat;
    /**
     * Index of the chosen pay type: 1 is the Alipay row, 2 the QR row, and anything else the
     * WeChat row. selectPayType writes it and gotoBuy reads it.
     */
    private int selectedPayType;
    private TextView tv_waresname, tv_nprice, tv_oprice;
    public AntiShake mAntiShake;

    /**
     * Callbacks to the host: close() after the user dismisses the panel, and pay_success() after
     * any payment flow reports success.
     */
    public interface ISelectPayTypeFloatDelegate {
        void close();

        void pay_success();
    }

    public SelectPayTypeFloatView(Context context) {
        this(context, null, 0);
    }

    public SelectPayTypeFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the panel layout and adds it so it fills this FrameLayout. The later
        // findViewById calls search this subtree, so they find the inflated views.
        View view = View.inflate(this.getContext(), R.layout.view_float_select_paytype, null);
        addView(view, new LinearLayout.LayoutParams(-1, -1));

        mAntiShake = new AntiShake();
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(mClickListener);

        tv_nprice = findViewById(R.id.tv_nprice);
        tv_oprice = findViewById(R.id.tv_oprice);
        tv_waresname = findViewById(R.id.tv_waresname);

        // Draws the original price struck through.
        tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        View ll_pay_type_wx = findViewById(R.id.ll_pay_type_wx);
        ll_pay_type_wx.setOnClickListener(mClickListener);
        View ll_pay_type_zfb = findViewById(R.id.ll_pay_type_zfb);
        ll_pay_type_zfb.setOnClickListener(mClickListener);
        View ll_pay_type_qr = findViewById(R.id.ll_pay_type_qr);
        ll_pay_type_qr.setOnClickListener(mClickListener);
        v_pay_type_wx_off = findViewById(R.id.v_pay_type_wx_off);
        v_pay_type_zfb_off = findViewById(R.id.v_pay_type_zfb_off);
        v_pay_type_qr_off = findViewById(R.id.v_pay_type_qr_off);
        iv_pay_type_wx_ok = findViewById(R.id.iv_pay_type_wx_ok);
        iv_pay_type_zfb_ok = findViewById(R.id.iv_pay_type_zfb_ok);
        iv_pay_type_qr_ok = findViewById(R.id.iv_pay_type_qr_ok);

        // Starts with the WeChat row selected, so selectedPayType and the check marks agree before
        // any click.
        selectPayType(0);

        View btn_go_pay = findViewById(R.id.btn_go_pay);
        btn_go_pay.setOnClickListener(mClickListener);

        mFrameFloat = findViewById(R.id.fl_float);

        // Registers with the Alipay SDK as soon as the panel is built, before the Alipay flow can
        // open.
        AlipayApi.registerApp(context, "YOUR_ALIPAY_APP_ID");
    }

    /**
     * Stores the item, handler and delegate, then fills the three text views. A null item closes
     * the panel at once without calling the delegate. Each text is URL-decoded, and a null or
     * empty one becomes "". Only the original price gets a ¥ prefix, so an oprice of "30" shows as
     * "¥30".
     */
    public void setConfig(VipWaresBean.ItemsBean waresBean,
                          Handler mHandler, ISelectPayTypeFloatDelegate delegate) {
        this.waresBean = waresBean;
        this.mHandler = mHandler;
        this.delegate = delegate;

        if (waresBean == null) {
            Close();
            return;
        }

        waresBean.getWaresid();
        String waresname = waresBean.getWaresname();
        waresname = TextUtils.isEmpty(waresname) ? "" : URLDecoder.decode(waresname);
        String nprice = waresBean.getNprice();
        nprice = TextUtils.isEmpty(nprice) ? "" : URLDecoder.decode(nprice);
        String oprice = waresBean.getOprice();
        oprice = TextUtils.isEmpty(oprice) ? "" : URLDecoder.decode(oprice);

        tv_nprice.setText(nprice);
        tv_oprice.setText("¥" + oprice);
        tv_waresname.setText(waresname);
    }

    /**
     * Clicks that mAntiShake.check rejects are dropped. fl_root or iv_close closes the panel and
     * then tells the delegate. The three rows change the selection, and the pay button starts
     * gotoBuy.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) return;

        int viewId = v.getId();
        if (viewId == R.id.fl_root || viewId == R.id.iv_close) {
            Close();
            if (this.delegate != null)
                delegate.close();
        } else if (viewId == R.id.ll_pay_type_wx) {
            selectPayType(0);
        } else if (viewId == R.id.ll_pay_type_zfb) {
            selectPayType(1);
        } else if (viewId == R.id.ll_pay_type_qr) {
            selectPayType(2);
        } else if (viewId == R.id.btn_go_pay) {
            gotoBuy();
        }
    }

    /**
     * One listener shared by the close button, the three pay-type rows and the pay button.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Per-row pair: the _ok image marks the selected row and the _off view marks an unselected
     * one. After selectPayType, exactly one _ok is visible.
     */
    private View v_pay_type_wx_off, v_pay_type_zfb_off, v_pay_type_qr_off;
    private ImageView iv_pay_type_wx_ok, iv_pay_type_zfb_ok, iv_pay_type_qr_ok;

    /**
     * Shows the mark on the chosen row only; for example, 1 shows the zfb mark plus the wx and qr
     * off views. Any value other than 1 or 2 selects the wx row.
     */
    private void selectPayType(int paytype) {
        selectedPayType = paytype;

        if (paytype == 1) {
            iv_pay_type_wx_ok.setVisibility(View.GONE);
            v_pay_type_wx_off.setVisibility(View.VISIBLE);
            iv_pay_type_zfb_ok.setVisibility(View.VISIBLE);
            v_pay_type_zfb_off.setVisibility(View.GONE);
            iv_pay_type_qr_ok.setVisibility(View.GONE);
            v_pay_type_qr_off.setVisibility(View.VISIBLE);
        } else if (paytype == 2) {
            iv_pay_type_wx_ok.setVisibility(View.GONE);
            v_pay_type_wx_off.setVisibility(View.VISIBLE);
            iv_pay_type_zfb_ok.setVisibility(View.GONE);
            v_pay_type_zfb_off.setVisibility(View.VISIBLE);
            iv_pay_type_qr_ok.setVisibility(View.VISIBLE);
            v_pay_type_qr_off.setVisibility(View.GONE);
        } else {
            iv_pay_type_wx_ok.setVisibility(View.VISIBLE);
            v_pay_type_wx_off.setVisibility(View.GONE);
            iv_pay_type_zfb_ok.setVisibility(View.GONE);
            v_pay_type_zfb_off.setVisibility(View.VISIBLE);
            iv_pay_type_qr_ok.setVisibility(View.GONE);
            v_pay_type_qr_off.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the parent and removes all of its children, this view included. Nothing happens if
     * this view is not attached.
     */
    private void Close() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setVisibility(View.GONE);
            parent.removeAllViews();
        }
    }

    /**
     * A canbuy of exactly "0" shows the decoded buymsg as a toast, if there is one, and stops. Any
     * other canbuy, null included, goes on to the flow chosen by selectedPayType.
     */
    private void gotoBuy() {
        if (waresBean == null)
            return;
        String canbuy = waresBean.getCanbuy();
        if ("0".equals(canbuy)) {
            String buymsg = waresBean.getBuymsg();
            if (!TextUtils.isEmpty(buymsg)) {
                buymsg = URLDecoder.decode(buymsg);
                ToastUtils.showShortToast(buymsg);
            }
            return;
        }

        if (selectedPayType == 1) {
            gotoAliPay();
        } else if (selectedPayType == 2) {
            gotoQrPay();
        } else {
            gotoWxPay();
        }
    }

    /**
     * Set while a WeChat order request is in flight, so repeated taps do not create extra orders.
     */
    private boolean isCreateOrder;

    /**
     * Requires the WeChat client, checked by package name, and returns at once while isCreateOrder
     * is set. Otherwise it posts the waresid form and parses the reply as WxPayCreateOrderBean.
     */
    private void gotoWxPay() {
        if (!ApkFile.isAPKinstall(getContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("您的设备未安装微信客户端");
            return;
        }

        if (isCreateOrder)
            return;

        isCreateOrder = true;
        HashMap<String, String> cardPayData = new HashMap<>();
        cardPayData.put("waresid", waresBean.getWaresid());

        HttpUtil.getInstance().postFormRequest(getContext(), "https://app.example//miniapp/com/vip/pay/wx/createOrder.ashx", cardPayData, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // After a response, the flag is cleared three seconds later, but only when
                        // a Handler was supplied.
                        if (mHandler != null)
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isCreateOrder = false;
                                }
                            }, 3000);
                        if (TextUtils.isEmpty(result))
                            return;
                        WxPayCreateOrderBean mWxPayCreateOrderBean = mGson.fromJson(result, WxPayCreateOrderBean.class);
                        if (mWxPayCreateOrderBean == null)
                            return;
                        int status = mWxPayCreateOrderBean.getStatus();
                        // Status 0 means the order was created. Any other status is passed with
                        // the raw result to RequestFailStausUtil.
                        if (status == 0) {
                            WxPayCreateOrderBean.OrderDataBean orderDataBean = mWxPayCreateOrderBean.getOrderData();
                            if (orderDataBean == null)
                                return;
                            String appid = orderDataBean.getAppid();
                            String partnerid = orderDataBean.getPartnerid();
                            String prepayid = orderDataBean.getPrepayid();
                            String packageval = orderDataBean.getPackagevalue();
                            String noncestr = orderDataBean.getNoncestr();
                            String timestamp = orderDataBean.getTimestamp();
                            String sign = orderDataBean.getSign();
                            String orderid = orderDataBean.getOrderid();

                            // All eight order fields must be non-empty. If any is missing, the
                            // response is dropped without a message.
                            if (TextUtils.isEmpty(appid) ||
                                    TextUtils.isEmpty(partnerid) ||
                                    TextUtils.isEmpty(prepayid) ||
                                    TextUtils.isEmpty(packageval) ||
                                    TextUtils.isEmpty(noncestr) ||
                                    TextUtils.isEmpty(timestamp) ||
                                    TextUtils.isEmpty(sign) ||
                                    TextUtils.isEmpty(orderid))
                                return;

                            // The app id comes from the response, so the API object is created and
                            // registered with it for each order.
                            IWXAPI weChatApi = WXAPIFactory.createWXAPI(getContext(), appid, false);
                            weChatApi.registerApp(appid);
                            PayReq req = new PayReq();
                            req.appId = appid;
                            req.partnerId = partnerid;
                            // prepayId, packageValue and sign are URL-decoded; the other fields
                            // are sent as received. extData carries the order id.
                            req.prepayId = URLDecoder.decode(prepayid);
                            req.packageValue = URLDecoder.decode(packageval);
                            req.nonceStr = noncestr;
                            req.timeStamp = timestamp;
                            req.sign = URLDecoder.decode(sign);
                            req.extData = orderid;

                            weChatApi.sendReq(req);

                            // The success callback is attached to IndexActivity. If that activity
                            // is not found, no success callback is set.
                            Activity activity = AppManager.getInstance().getActivity(IndexActivity.class);
                            if (activity != null) {
                                ((IndexActivity) activity).setiOnPaySuccess(new IOnPaySuccess() {
                                    @Override
                                    public void onSuccess() {
                                        Close();
                                        if (delegate != null)
                                            delegate.pay_success();
                                    }
                                });
                            }
                        } else {
                            RequestFailStausUtil.handlerRequestErrorStatus(getContext(), result, true);
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // A network failure clears the flag immediately, so the user can retry.
                        isCreateOrder = false;
                    }
                });
    }

    /**
     * Opens the QR view inside mFrameFloat, over the picker. Its close callback does nothing, so
     * the picker stays open underneath. Its success callback closes the picker and notifies the
     * delegate.
     */
    private void gotoQrPay() {
        QrPayFloatView mQrPayFloatView = new QrPayFloatView(getContext());
        mQrPayFloatView.setConfig(waresBean, mHandler, new QrPayFloatView.IQrPayFloatDelegate() {
            @Override
            public void pay_success() {
                Close();
                if (delegate != null)
                    delegate.pay_success();
            }

            @Override
            public void close() {
            }
        });
        FloatShowUtil.ShowFC(mFrameFloat, mQrPayFloatView);
    }

    /**
     * Opens the Alipay view in the same way as gotoQrPay, with the same success and close
     * handling.
     */
    private void gotoAliPay() {
        AliPayFloatView mAliPayFloatView = new AliPayFloatView(this.getContext());
        mAliPayFloatView.setConfig(waresBean, mHandler, new AliPayFloatView.IAliPayFloatDelegate() {
            @Override
            public void pay_success() {
                Close();
                if (delegate != null)
                    delegate.pay_success();
            }

            @Override
            public void close() {
            }
        });
        FloatShowUtil.ShowFC(mFrameFloat, mAliPayFloatView);
    }
}
