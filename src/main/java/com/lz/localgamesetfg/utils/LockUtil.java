/*
 * Decides whether a game scene is locked and, for a locked one, shows the matching unlock float
 * and reports the outcome to IUnlockSuccess as a numeric code. checkUnLockStatus builds a
 * LockPointBean that starts out unlocked. Its one-argument form reads the scene's lock data from
 * the live IndexActivity, and its three-argument form checks only VIP access. unLockScene then
 * acts on that bean: an open scene must still have tili for its mapped tili scene, and a locked
 * one gets a VIP float or an ad float. Unlocks are saved under the AccountManager key
 * unlock_<scene>, which the type "1" check reads back.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.bean.LockPointBean;
import com.lz.localgamesetfg.interfac.IUnlockSuccess;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.TiLiUtil;

public class LockUtil {
    /**
     * The bean defaults to unlocked, so a missing IndexActivity, an empty scene or a scene with no
     * lock data all come back open.
     */
    public static LockPointBean checkUnLockStatus(String scene) {
        LockPointBean lockPointBean = new LockPointBean();
        lockPointBean.setScene(scene);
        lockPointBean.setUnlock(true);

        // Lock data is held by IndexActivity, which is found through the AppManager activity
        // registry rather than through a caller-supplied context.
        Activity currentAc = AppManager.getInstance().getActivity(IndexActivity.class);
        if (currentAc == null) return lockPointBean;
        IndexActivity ac = (IndexActivity) currentAc;
        if (ac != null) {
            if (!TextUtils.isEmpty(scene)) {
                LockPointBean tempBean = ac.getUnLockBean(scene);
                if(tempBean == null){
                    return lockPointBean;
                }else{
                    tempBean.setLocktype("2");
                }
                String locktype = tempBean.getLocktype();
                lockPointBean.setLocktype(locktype);
                // Type "2" scenes are open only when AccountManager reports that VIP can be used.
                if ("2".equals(locktype)) {
                    if (AccountManager.getInstance(ac).canUseVip()) {
                        lockPointBean.setUnlock(true);
                    } else {
                        lockPointBean.setUnlock(false);
                    }
                }
                // Type "1" scenes are open for VIP users. Otherwise they are open only if
                // unlock_<scene> was saved as true, which unLockScene does after the ad unlock or
                // when an open scene is entered.
                if ("1".equals(locktype)) {
                    if (AccountManager.getInstance(ac).canUseVip()) {
                        lockPointBean.setUnlock(true);
                    } else {
                        boolean unlock = AccountManager.getInstance(ac).getBoolean("unlock_" + scene, false);
                        lockPointBean.setUnlock(unlock);
                    }
                }
            }
        }
        return lockPointBean;
    }
    /**
     * Every non-empty scene is treated as type "2", without consulting IndexActivity: open when
     * VIP can be used, locked otherwise. A null context or an empty scene leaves the bean open.
     */
    public static LockPointBean checkUnLockStatus(Context context,String scene,String mode) {
        LockPointBean lockPointBean = new LockPointBean();
        lockPointBean.setScene(scene);
        lockPointBean.setUnlock(true);
        lockPointBean.setLocktype("2");



        if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty("2") && context != null) {
            if (AccountManager.getInstance(context).canUseVip()) {
                lockPointBean.setUnlock(true);
            } else {
                lockPointBean.setUnlock(false);
            }
        }
        return lockPointBean;
    }

    /**
     * Maps a lock scene to the key that TiLiUtil uses, through ResUtil.
     */
    private static String getTiliScene(String scene){
        return ResUtil.getTlSceneByMtype(scene);
    }

    /**
     * Codes passed to iOnSuccess: 0 for bad input, an unknown lock type, or an open scene with
     * tili left; 1 after the no-tili float's ad action; 2 when that float is closed or sends the
     * user to VIP; 3 for any click on the VIP float; 4 after the ad unlock; 5 for the ad float's
     * VIP button.
     */
    public static void unLockScene(final Activity context, final FrameLayout fl_float, final LockPointBean lockPointBean, final IUnlockSuccess iOnSuccess) {
        if (context == null || lockPointBean == null || fl_float == null) {
            if (iOnSuccess != null) iOnSuccess.onSuccess(0);
            return;
        }
        final String scene = lockPointBean.getScene();
        if (TextUtils.isEmpty(scene)) {
            if (iOnSuccess != null) iOnSuccess.onSuccess(0);
            return;
        }
        final String tiliScene = getTiliScene(scene);
        if (lockPointBean.isUnlock()) {
            // The unlock is recorded even when it came from VIP, so a later type "1" check passes
            // without VIP.
            AccountManager.getInstance(context).putBoolean("unlock_" + scene, true);
            if (TiLiUtil.hasTili(context, tiliScene)) {
                if (iOnSuccess != null) iOnSuccess.onSuccess(0);
            } else {
                // Without tili for the scene, a float offers an ad. The caller gets 1 only after
                // the type 0 action, which first hides and empties fl_float and clears the scene's
                // tili through TiLiUtil.
                FloatShowUtil.showNoTiLiFloat(context, fl_float, tiliScene, new IOnBtnClick() {
                    private boolean isShowAd;

                    @Override
                    public void onClick(Object... obj) {
                        if (obj != null && obj.length > 0) {
                            int type = (int) obj[0];
                            if (type == 0) {
                                // isShowAd blocks a repeated type 0 click while this handler is
                                // still running, and it is reset at the end.
                                if (isShowAd) return;
                                isShowAd = true;

                                TiLiUtil.addAdTimes(context, tiliScene);
                                fl_float.setVisibility(View.GONE);
                                fl_float.removeAllViews();
                                TiLiUtil.clearTili(context, tiliScene);
                                if (iOnSuccess != null) iOnSuccess.onSuccess(1);
                                isShowAd = false;
                            } else if (type == 1) {//关闭弹框
                                if (iOnSuccess != null) iOnSuccess.onSuccess(2);
                            } else if (type == 2) {//去vip
                                if (iOnSuccess != null) iOnSuccess.onSuccess(2);
                            }
                        }
                    }
                });
            }
            // An open scene never falls through to the lock-type floats.
            return;
        }
        String locktype = lockPointBean.getLocktype();
        if ("2".equals(locktype)) {//需要vip解锁
            FloatShowUtil.showVipUnLockFloat(context, fl_float, new IOnBtnClick() {
                @Override
                public void onClick(Object... obj) {
                    if (iOnSuccess != null) iOnSuccess.onSuccess(3);
                }
            });
        } else if ("1".equals(locktype)) {//需要看广告解锁
            FloatShowUtil.showAdUnLockFloat(context, fl_float, new IOnBtnClick() {
                private boolean isShowAd;

                @Override
                public void onClick(Object... obj) {
                    if (obj != null && obj.length > 0) {
                        int type = (int) obj[0];
                        if (type == 0) {

                            if (isShowAd) return;
                            isShowAd = true;
                            // The float is dismissed before the flag is saved and the caller
                            // notified, so onSuccess(4) runs with fl_float already hidden and
                            // empty.
                            fl_float.setVisibility(View.GONE);
                            fl_float.removeAllViews();
                            AccountManager.getInstance(context).putBoolean("unlock_" + scene, true);
                            TiLiUtil.clearTili(context, tiliScene);
                            if (iOnSuccess != null) iOnSuccess.onSuccess(4);
                            isShowAd = false;
                        } else if (type == 1) {//点击vip解锁
                            if (iOnSuccess != null) iOnSuccess.onSuccess(5);
                        }
                    }
                }
            });
        } else {//错误
            // A locked bean with a null or unrecognised type still reports 0, the same code as an
            // open scene that needs no float.
            if (iOnSuccess != null) iOnSuccess.onSuccess(0);
        }
    }
}
