/*
 * Shows one VIP ware as a selectable card. setWaresBean fills the name, the HTML tag text and the
 * current and old prices from URL-decoded bean fields, then resets the card to unchecked.
 * setChecked switches the border and name colours, and isChecked reports that state.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.VipWaresBean;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.net.URLDecoder;

public class CzVipWaresView extends FrameLayout {
    private VipWaresBean.ItemsBean waresBean;
    private TextView tv_des;
    private TextView tv_name;
    private FitSizeFrameLayout fl_container;
    private TextView tv_prive_fuhao,tv_price,tv_old_price;
    private boolean checked;
    public CzVipWaresView(Context context) {
        this(context,null);
    }

    public CzVipWaresView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CzVipWaresView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        View view=View.inflate(context, R.layout.view_czvip_wares,null);
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        setClipChildren(false);
        tv_des=view.findViewById(R.id.tv_des);
        tv_name=view.findViewById(R.id.tv_name);
        fl_container=view.findViewById(R.id.fl_container);
        tv_prive_fuhao=view.findViewById(R.id.tv_prive_fuhao);
        tv_price=view.findViewById(R.id.tv_price);
        tv_old_price=view.findViewById(R.id.tv_old_price);
        // Draws the old price struck through.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public VipWaresBean.ItemsBean getWaresBean() {
        return waresBean;
    }

    /**
     * A null bean hides the card and leaves the previous texts in place.
     */
    public void setWaresBean(VipWaresBean.ItemsBean waresBean) {
        this.waresBean = waresBean;
        if (waresBean==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String canbuy=waresBean.getCanbuy();
        if ("0".equals(canbuy)){
            setChecked(false);
        }
        String tag=waresBean.getTag();
        if (!TextUtils.isEmpty(tag)){
            tv_des.setVisibility(VISIBLE);
            // The tag is URL-decoded and then parsed as HTML; an empty tag makes the view
            // INVISIBLE rather than GONE, so it still takes up its space.
            tag = URLDecoder.decode(tag);
            tv_des.setText(Html.fromHtml(tag));
        }else {
            tv_des.setVisibility(INVISIBLE);
        }
        String name=waresBean.getWaresname();
        if (!TextUtils.isEmpty(name)){
            tv_name.setText(URLDecoder.decode(name));
        }else {
            tv_name.setText("");
        }
        String nprice=waresBean.getNprice();
        if (!TextUtils.isEmpty(nprice)){
            // Empty fields clear the text, so a reused card shows nothing stale.
            tv_price.setText(URLDecoder.decode(nprice));
        }else {
            tv_price.setText("");
        }
        String oprice=waresBean.getOprice();
        if (!TextUtils.isEmpty(oprice)){
            // Only the old price gets the "¥" prefix here.
            tv_old_price.setText("¥"+URLDecoder.decode(oprice));
        }else {
            tv_old_price.setText("");
        }
        // Every new bean starts unchecked, whatever canbuy says.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Both states use the same 3dp stroke, so only colours change and the card keeps its size.
     * Checked gives a green border and green name; unchecked gives a white border and a grey-blue
     * name.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked){
            fl_container.setStroke(ScreenUtils.dp2px(getContext(),3), Color.parseColor("#7bdd89"));
            tv_name.setTextColor(Color.parseColor("#24c68a"));
        }else {
            fl_container.setStroke(ScreenUtils.dp2px(getContext(),3), Color.parseColor("#ffffff"));
            tv_name.setTextColor(Color.parseColor("#616789"));
        }
    }
}
