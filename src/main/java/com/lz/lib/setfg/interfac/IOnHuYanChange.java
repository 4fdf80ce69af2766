/*
 * Callbacks through which a HuYan toggle delivers recolor resources or requests VIP opening.
 */
package com.lz.lib.setfg.interfac;

import com.lz.lib.setfg.bean.UiChangeResBean;

public interface IOnHuYanChange {

    //护眼状态改变 想转颜色
    void onHuYanChange(UiChangeResBean bean);

    //护眼点击开通VIP
    void onHuYanOpenVip(Runnable finishRunnable);
}
