/*
 * Routes an ActionBean from the message channel by its action string. turn_login opens the login
 * page, show_update_float shows the version dialog from a VersionCheckBean payload, and czVip
 * fires the czVip click on the top activity. Any other action, or a null bean or context, is
 * ignored.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.content.Context;

import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.VersionCheckBean;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.MessageChannelIntance;

public class MessageChannelHandler {
    public static void handleMsg(Context context,ActionBean actionBean){
        if(actionBean == null || context == null) return;
        String action = actionBean.getAction();
        if("turn_login".equals(action)){
            PageUtils.turnLogin(context);
        }else if("show_update_float".equals(action)){
            Object obj = actionBean.getObject();
            if (obj == null || !(obj instanceof VersionCheckBean)) return;
            VersionCheckBean versionCheckBean = (VersionCheckBean) obj;
            String versionname = versionCheckBean.getVersionname();
            String forceupdate = versionCheckBean.getForceupdate();
            String note = versionCheckBean.getNote();
            String url = versionCheckBean.getUrl();
            String dloadtype = versionCheckBean.getDloadtype();
            // The context is cast to BaseActivity, so this action must arrive with an activity of
            // that type.
            FloatShowUtil.showUpdataVersionDialog((BaseActivity) context, forceupdate, versionname, note, url, dloadtype);
        }else if("czVip".equals(action)){
            Object obj = actionBean.getObject();
            if(obj instanceof Runnable){
                Runnable runnable = (Runnable) obj;
                // The runnable is parked on the MessageChannelIntance singleton, which is state
                // shared with whatever later handles the czVip flow.
                MessageChannelIntance.getInstance().setMsgRunnable(runnable);
            }else{
                //没带 Runnable 的消息也清掉上一条消息留下的
                MessageChannelIntance.getInstance().setMsgRunnable(null);
            }

            // With no activity on top, the runnable is still stored but no click is made.
            final Activity ac = AppManager.getInstance().getTopActivity();
            if(ac == null){
                return;
            }
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            ClickUtil.click(ac,clickBean);
        }
    }
}
