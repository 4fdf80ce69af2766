/*
 * Picks which ad platform serves each jl, qp, cp or kp request by walking an ordered list of
 * AdPlayDetailBean entries, counting plays per entry against a target and saving the counts to
 * shared preferences after each pick. The chosen entry is handed to TTAdUtil, GDTAdUtil or
 * LzAdUtils. An error or timeout marks that entry as used up and retries with another, for up to
 * as many attempts as there are entries of that type. A DogUtil watchdog guards each attempt, jl
 * and qp attempts show a shared loading dialog, and results reach the caller through AdPlayStatus.
 * A separate path loads one TTAdSdk native express ad into a container.
 */
package com.lz.lzadutis.utils.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.R;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdPlayDetailBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.bean.Adids;
import com.lz.lzadutis.interfac.IonShowAdStatus;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.lzadutis.utils.DogUtil;
import com.lz.lzadutis.utils.LzAdUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.lzadutis.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide instance holds the play list, the code ids, the per-type pending positions and
 * the loading dialog, so counts advance across calls from any screen. Every field below is read
 * and written both by the public methods and by the ad listeners they register.
 */
public class AdPlayUtil {


    /**
     * Entries of every type in one list. Order matters: each play method takes the first entry of
     * its type that is still under its target, so earlier entries of a type are preferred. The
     * whole list is serialized back to shared preferences after each pick.
     */
    private List<AdPlayDetailBean> mListPlayAdBean;

    /**
     * Index in mListPlayAdBean of the jl entry picked by the current attempt, or -1 when no jl
     * request is pending. It is reset on show, close, watchdog timeout and final failure, but not
     * between fallback attempts. A new request that lands on this same index while it is still set
     * fails at once.
     */
    private int mIntStartJlConfigPostion=-1;
    /**
     * Same role as the jl position, for qp requests; each type keeps its own position, so requests
     * of different types do not block each other.
     */
    private int mIntStartQpConfigPostion=-1;
    /**
     * Pending position for cp requests, with the same rules as the jl one.
     */
    private int mIntStartCpConfigPostion=-1;
    /**
     * Pending position for kp requests, with the same rules as the jl one.
     */
    private int mIntStartKpConfigPostion=-1;

    /**
     * One Gson instance is used to read the stored config and ids and to write the list back after
     * every pick.
     */
    private Gson mGson;

    /**
     * Created lazily by getInstance without any locking.
     */
    private static AdPlayUtil instance;

    /**
     * Code ids per platform and ad type, read once at construction and passed unchecked to the
     * platform utilities.
     */
    private Adids mAdids;


    /**
     * Only the first call builds the instance, and later calls ignore their context. The stored
     * config and ids are read only in the constructor, so ids saved later are not reloaded. The
     * list in memory is the source of truth and overwrites the stored config on every pick.
     */
    public static AdPlayUtil getInstance(Context context){
        if(instance==null){
            instance=new AdPlayUtil(context);
        }
        return instance;
    }

    private AdPlayUtil(Context context){
        // A stored config, when present, replaces the defaults entirely, so a platform or type
        // missing from it is never played.
        String adShowConfig = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getAdShowConfig();
        mListPlayAdBean=new ArrayList<>();
        mGson=new Gson();
        if(TextUtils.isEmpty(adShowConfig)){
            // With no stored config, one entry is created per platform and type, each with count 0
            // and target 1. Because of this order, jl tries csj, then lz, then gdt. Example: three
            // jl calls pick csj, lz and gdt in turn; the fourth finds all three at target and
            // starts a new round at csj.
            mListPlayAdBean.add(createJlCsjDefaultBean());
            mListPlayAdBean.add(createJlLZDefaultBean());
            mListPlayAdBean.add(createJlGdtDefaultBean());
            mListPlayAdBean.add(createKpCsjDefaultBean());
            mListPlayAdBean.add(createKpGdtDefaultBean());
            mListPlayAdBean.add(createQpCsjDefaultBean());
            mListPlayAdBean.add(createQpGdtDefaultBean());
            mListPlayAdBean.add(createQpLZDefaultBean());
            mListPlayAdBean.add(createCpCsjDefaultBean());
            mListPlayAdBean.add(createCpGdtDefaultBean());
        } else {
            // The stored JSON is the list the play methods write, current play counts included, so
            // the rotation resumes where the previous process left off.
            mListPlayAdBean=mGson.fromJson(adShowConfig, new TypeToken<List<AdPlayDetailBean>>() {
            }.getType());
        }

        // Ids are stored apart from the play config and are read the same way: JSON if present,
        // defaults otherwise.
        String adShowIds = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getAdShowIds();
        if(TextUtils.isEmpty(adShowIds)){
            // Every code id defaults to an empty string. The play methods pass it on to the
            // platform utility without checking it.
            mAdids=new Adids();
            mAdids.setCsj_aw_codeid("");
            mAdids.setGdt_aw_codeid("");
            mAdids.setCsj_kp_codeid("");
            mAdids.setGdt_kp_codeid("");
            mAdids.setCsj_qp_codeid("");
            mAdids.setCsj_cp_codeid("");
            mAdids.setGdt_qp_codeid("");
            mAdids.setGdt_cp_codeid("");
        } else {
            // Parsed as a single Adids object; fields absent from the JSON keep whatever Adids
            // initializes them to.
            mAdids=mGson.fromJson(adShowIds,Adids.class);
        }
    }

    /**
     * Watchdog limit handed to DogUtil for jl, qp and cp attempts; kp uses its own literal limit
     * of 5000 instead.
     */
    private final static int mIntTimeout=15000;

    /**
     * 激励广告
     */
    public void playJlAd(Activity activity, AdPlayUtil.AdPlayStatus adPlayStatus) {
        // Every public request starts at attempt 0; the private overload counts the fallback
        // attempts.
        playJlAd(activity,0,adPlayStatus);
    }

    /**
     * Loading dialog shared by jl and qp requests. Each new attempt dismisses and replaces
     * whatever is showing. The cp path only dismisses it when a request collides with a pending
     * one, and kp never touches it.
     */
    private LoadingView mLoadView;


    /**
     * Runs one jl attempt. excuedCount is the number of attempts already made for this request.
     * Each failed attempt marks its entry as used up and calls this method again with
     * excuedCount+1. The recursion therefore stops at the number of jl entries and then reports
     * playFailed.
     */
    private void playJlAd(final Activity activity, final int excuedCount, final AdPlayUtil.AdPlayStatus adPlayStatus){
        // Activity, list and ids are all required; without them the request fails with the
        // empty-parameters message and no state changes.
        if(activity!=null&&mListPlayAdBean!=null&&mAdids!=null) {
            // Counts jl entries to bound the attempts; null entries and other types are not
            // counted.
            int size = mListPlayAdBean.size();
            int mIntJlCnt=0;
            for(int i=0;i<size;i++){
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if(adPlayDetailBean!=null&& "jl".equals(adPlayDetailBean.getType())){
                    mIntJlCnt++;
                }
            }
            // Attempts are exhausted here. With 3 jl entries, attempts 0, 1 and 2 may run; the
            // call with excuedCount 3 ends here, clears the pending position, closes the dialog
            // and reports a load failure.
            if(excuedCount>=mIntJlCnt){
                mIntStartJlConfigPostion=-1;
                if(mLoadView!=null){
                    mLoadView.dismiss();
                }
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            int mIntTargetPostion=-1;
            AdPlayDetailBean targetAdPlayBean=null;
            // Takes the first jl entry below its target. Example: csj has target 2, gdt has target
            // 1, and both counts are 0. Successive calls pick csj (1/2), csj (2/2), then gdt
            // (1/1).
            for (int i = 0; i < size; i++) {
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if (adPlayDetailBean != null && "jl".equals(adPlayDetailBean.getType())) {
                    int hasPlayCount = adPlayDetailBean.getHasPlayCount();
                    if (hasPlayCount < adPlayDetailBean.getTargetPlayCount()) {
                        // The entry found is the one a still-pending jl attempt already picked, so
                        // this request fails instead of loading it a second time. The pending
                        // attempt's position and counts are left untouched.
                        if (mIntStartJlConfigPostion == i) {
                            if(mLoadView!=null){
                                mLoadView.dismiss();
                            }
                            if(adPlayStatus!=null){
                                AdErrorBean bean=new AdErrorBean();
                                bean.setMsg("广告加载失败");
                                adPlayStatus.playFailed(bean);
                            }
                            return;
                        } else {
                            // Records the pick and counts the play before anything is shown.
                            mIntStartJlConfigPostion = i;
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(hasPlayCount + 1);
                            // The whole list is saved right away, so the new count survives even
                            // if the process ends before any ad callback arrives.
                            LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
                            targetAdPlayBean=adPlayDetailBean;
                            break;
                        }
                    }
                }
            }

            // every config reached its target count: start a new round with the first one
            if(mIntTargetPostion==-1){
                // The reset gives the first jl entry count 1, because it plays now, and sets every
                // other jl entry back to 0. This path skips the pending-position check. Example: A
                // is 0/1 and B is 1/1, so A is picked. If A errors it is set to 1/1; the next
                // attempt finds none below target and this reset plays A again.
                for (int i = 0; i < size; i++) {
                    AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                    if (adPlayDetailBean != null && "jl".equals(adPlayDetailBean.getType())) {
                        if(mIntTargetPostion==-1) {
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(1);
                            targetAdPlayBean=adPlayDetailBean;
                        } else {
                            adPlayDetailBean.setHasPlayCount(0);
                        }
                    }
                }
                // Saved once after the loop so the stored counts match the new round.
                LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
            }
            final AdPlayDetailBean finalTargetAdPlayBean=targetAdPlayBean;
            if(finalTargetAdPlayBean==null){
                mIntStartJlConfigPostion=-1;
                if(mLoadView!=null){
                    mLoadView.dismiss();
                }
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            // Watchdog for this attempt. When it fires it clears the pending position, closes the
            // dialog and reports failure without trying another entry. The same DogUtil is handed
            // to the platform utility, and every listener below consults it, so the watchdog and a
            // late platform callback do not both decide the outcome.
            final DogUtil dogUtil=new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mIntStartJlConfigPostion=-1;
                    if(mLoadView!=null){
                        mLoadView.dismiss();
                    }
                    if(adPlayStatus!=null){
                        AdErrorBean bean=new AdErrorBean();
                        bean.setMsg("广告加载失败，看门狗超时");
                        adPlayStatus.playFailed(bean);
                    }
                }
            });
            // Dismisses a dialog left by an earlier attempt or request before the field is pointed
            // at this attempt's dialog, so the earlier one does not stay on screen unreferenced.
            if(mLoadView!=null){
                mLoadView.dismiss();
                mLoadView=null;
            }
            // The dialog is built on the given activity with the library's adLoadingDialog style.
            mLoadView=new LoadingView(activity,R.style.adLoadingDialog);
            mLoadView.show();
            // Platform strings are matched exactly. An unknown value ends the request with no
            // fallback.
            String plat = finalTargetAdPlayBean.getPlat();
            if("plat_csj".equals(plat)){
                String csj_aw_codeid = mAdids.getCsj_aw_codeid();
                // Only the csj utility receives the entry's orientation; the gdt and lz calls get
                // none.
                TTAdUtil.getInstance(activity).showJlAd(activity, csj_aw_codeid, finalTargetAdPlayBean.getOritation(), new IonShowAdStatus() {

                    // Click count for this attempt only. Each attempt has its own listener object,
                    // so the count starts at 0 every time.
                    private int clickCnt;

                    // If the watchdog already fired, it has already reported failure and this late
                    // callback does nothing. Otherwise the watchdog is cancelled, the entry is
                    // raised to its target so later picks skip it until a round reset, and another
                    // jl entry is tried.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        // This in-memory change reaches shared preferences when the next attempt
                        // saves the list after its own pick.
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playJlAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // An error gets the same fallback as a timeout.
                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playJlAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Clearing the pending position on show lets a new jl request start while this
                    // ad is still open.
                    @Override
                    public void onAdShow(String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartJlConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Only a close after full playback counts as success. An early close is
                    // reported as a failure with error code -1 and does not fall back to another
                    // entry.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartJlConfigPostion=-1;
                        if(adPlayStatus!=null){
                            // The success bean carries the code id, a type string naming platform
                            // and ad type, and the clicks counted during this attempt.
                            if(isPlayComplete) {
                                AdSuccessBean bean = new AdSuccessBean();
                                bean.setCodeid(codeid);
                                bean.setType("type_csj_jlsp");
                                bean.setClickCnt(clickCnt);
                                adPlayStatus.playSuccess(bean);
                            } else {
                                AdErrorBean bean = new AdErrorBean();
                                bean.setCodeid(codeid);
                                bean.setErrorCode(-1);
                                bean.setMsg("提前关闭广告");
                                adPlayStatus.playFailed(bean);
                            }
                        }
                    }

                    // The csj utility reports a click number, which replaces the stored count
                    // rather than adding to it.
                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }

                },dogUtil);

            } else if("plat_gdt".equals(plat)){
                // Follows the csj flow, using the gdt jl code id and no orientation.
                String gdt_aw_codeid = mAdids.getGdt_aw_codeid();
                GDTAdUtil.getInstance(activity).showJlAd(activity, gdt_aw_codeid, new IonShowAdStatus() {

                    // Per-attempt click count, as in the csj branch.
                    private int clickCnt;

                    // Same watchdog check and fallback as the csj branch: skip if the watchdog
                    // fired, otherwise mark this entry used up and retry.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playJlAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Errors fall back the same way as timeouts.
                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playJlAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Showing ends the pending state for jl, as in the csj branch.
                    @Override
                    public void onAdShow(String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartJlConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // As with csj, an early close is a failure with error code -1, and only full
                    // playback yields success tagged type_gdt_jlsp.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartJlConfigPostion=-1;
                        if(adPlayStatus!=null){
                            if(isPlayComplete) {
                                AdSuccessBean bean = new AdSuccessBean();
                                bean.setCodeid(codeid);
                                bean.setType("type_gdt_jlsp");
                                bean.setClickCnt(clickCnt);
                                adPlayStatus.playSuccess(bean);
                            } else {
                                AdErrorBean bean = new AdErrorBean();
                                bean.setCodeid(codeid);
                                bean.setErrorCode(-1);
                                bean.setMsg("提前关闭广告");
                                adPlayStatus.playFailed(bean);
                            }
                        }
                    }

                    // The reported number replaces the count here too.
                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }
                },dogUtil);
            } else if("plat_lz".equals(plat)){
                // The lz utility is given the type string jl instead of a code id from mAdids,
                // along with the same watchdog.
                LzAdUtils.getIntance().showRewardAd(activity, "jl", new IonShowAdStatus() {

                    private int clickCnt;

                    // Same late-callback check and fallback as the other platforms.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playJlAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Errors fall back like timeouts.
                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playJlAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Showing closes the dialog and clears the pending jl position.
                    @Override
                    public void onAdShow(String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartJlConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Success requires full playback here as well; an early close yields error
                    // code -1.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartJlConfigPostion=-1;
                        if(adPlayStatus!=null){
                            if(isPlayComplete) {
                                AdSuccessBean bean = new AdSuccessBean();
                                bean.setCodeid(codeid);
                                bean.setType("type_lz_jlsp");
                                bean.setClickCnt(clickCnt);
                                adPlayStatus.playSuccess(bean);
                            } else {
                                AdErrorBean bean = new AdErrorBean();
                                bean.setCodeid(codeid);
                                bean.setErrorCode(-1);
                                bean.setMsg("提前关闭广告");
                                adPlayStatus.playFailed(bean);
                            }
                        }
                    }

                    // Each click callback adds one and ignores num, unlike the csj and gdt
                    // branches, which take num as the count.
                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt++;
                    }
                },dogUtil);
            } else {
                // Unknown platform. The watchdog is cancelled unless it already fired, and the
                // request fails without trying other entries, although the entry's count was
                // already raised and saved.
                if(dogUtil.checkTimeout()){
                    return;
                }
                dogUtil.cancelDog();
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("找不到广告平台");
                    adPlayStatus.playFailed(bean);
                }
                mIntStartJlConfigPostion=-1;
                if(mLoadView!=null){
                    mLoadView.dismiss();
                }
            }
        } else {
            // Null activity, list or ids: only a failure callback is made.
            if(adPlayStatus!=null){
                AdErrorBean bean=new AdErrorBean();
                bean.setMsg("参数为空");
                adPlayStatus.playFailed(bean);
            }
        }
    }




    /**
     * 全屏视频广告
     */
    public void playQpAd(Activity activity, AdPlayUtil.AdPlayStatus adPlayStatus) {
        // Public qp entry; the attempt count starts at 0.
        playQpAd(activity,0,adPlayStatus);
    }

    /**
     * Same pick, reset, fallback and watchdog flow as the jl overload, using qp entries, the qp
     * pending position and the qp code ids.
     */
    private void playQpAd(final Activity activity,final int excuedCount,final AdPlayUtil.AdPlayStatus adPlayStatus){
        if(activity!=null&&mListPlayAdBean!=null&&mAdids!=null) {
            int size = mListPlayAdBean.size();
            int mIntQpCnt=0;
            for(int i=0;i<size;i++){
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if(adPlayDetailBean!=null&& "qp".equals(adPlayDetailBean.getType())){
                    mIntQpCnt++;
                }
            }
            // All qp entries have been tried for this request, so it fails and the pending
            // position is cleared.
            if(excuedCount>=mIntQpCnt){
                mIntStartQpConfigPostion=-1;
                if(mLoadView!=null){
                    mLoadView.dismiss();
                }
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            int mIntTargetPostion=-1;
            AdPlayDetailBean targetAdPlayBean=null;
            // First qp entry below its target wins; a later one is reached only after earlier ones
            // hit their targets or fail.
            for (int i = 0; i < size; i++) {
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if (adPlayDetailBean != null && "qp".equals(adPlayDetailBean.getType())) {
                    int hasPlayCount = adPlayDetailBean.getHasPlayCount();
                    if (hasPlayCount < adPlayDetailBean.getTargetPlayCount()) {
                        // Another qp attempt is still pending on this entry, so this request
                        // fails.
                        if (mIntStartQpConfigPostion == i) {
                            if(mLoadView!=null){
                                mLoadView.dismiss();
                            }
                            if(adPlayStatus!=null){
                                AdErrorBean bean=new AdErrorBean();
                                bean.setMsg("广告加载失败");
                                adPlayStatus.playFailed(bean);
                            }
                            return;
                        } else {
                            // Counted and saved before the ad is loaded, as in the jl path.
                            mIntStartQpConfigPostion = i;
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(hasPlayCount + 1);
                            LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
                            targetAdPlayBean=adPlayDetailBean;
                            break;
                        }
                    }
                }
            }

            // every config reached its target count: start a new round with the first one
            if(mIntTargetPostion==-1){
                // A new round plays the first qp entry and zeroes the rest.
                for (int i = 0; i < size; i++) {
                    AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                    if (adPlayDetailBean != null && "qp".equals(adPlayDetailBean.getType())) {
                        if(mIntTargetPostion==-1) {
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(1);
                            targetAdPlayBean=adPlayDetailBean;
                        } else {
                            adPlayDetailBean.setHasPlayCount(0);
                        }
                    }
                }
                LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
            }
            final AdPlayDetailBean finalTargetAdPlayBean=targetAdPlayBean;
            if(finalTargetAdPlayBean==null){
                mIntStartQpConfigPostion=-1;
                if(mLoadView!=null){
                    mLoadView.dismiss();
                }
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            // The qp watchdog closes the dialog, clears the qp position and reports a timeout
            // failure.
            final DogUtil dogUtil=new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mIntStartQpConfigPostion=-1;
                    if(mLoadView!=null){
                        mLoadView.dismiss();
                    }
                    if(adPlayStatus!=null){
                        AdErrorBean bean=new AdErrorBean();
                        bean.setMsg("广告加载失败，看门狗超时");
                        adPlayStatus.playFailed(bean);
                    }
                }
            });
            if(mLoadView!=null){
                mLoadView.dismiss();
                mLoadView=null;
            }
            // A fresh dialog is shown for each qp attempt, fallbacks included.
            mLoadView=new LoadingView(activity,R.style.adLoadingDialog);
            mLoadView.show();
            String plat = finalTargetAdPlayBean.getPlat();
            if("plat_csj".equals(plat)){
                String csj_qp_codeid = mAdids.getCsj_qp_codeid();
                // The csj utility receives the entry's orientation with the qp code id.
                TTAdUtil.getInstance(activity).showQpAd(activity, csj_qp_codeid, finalTargetAdPlayBean.getOritation(), new IonShowAdStatus() {

                    private int clickCnt;

                    // Late callbacks after the watchdog fired are ignored; otherwise the entry is
                    // marked used up and another qp entry is tried.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playQpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Errors fall back like timeouts.
                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playQpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Showing clears the qp position and closes the dialog.
                    @Override
                    public void onAdShow(String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartQpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // For csj qp, any close is reported as success, whether or not playback
                    // completed.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartQpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setClickCnt(clickCnt);
                            bean.setType("type_csj_qpsp");
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    // The csj count is the reported number, not a running total.
                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }

                },dogUtil);
            } else if("plat_gdt".equals(plat)){
                String gdt_qp_codeid = mAdids.getGdt_qp_codeid();
                // The gdt utility receives only the gdt qp code id, with no orientation.
                GDTAdUtil.getInstance(activity).showQpAd(activity, gdt_qp_codeid, new IonShowAdStatus() {

                    private int clickCnt;

                    // Same late-callback check and fallback as the csj qp branch.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playQpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playQpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Showing ends the pending qp state.
                    @Override
                    public void onAdShow(String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartQpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // For gdt qp, every close is a success too, with isPlayComplete unused.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartQpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setClickCnt(clickCnt);
                            bean.setType("type_gdt_qpsp");
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    @Override
                    public void onAdClick(String codeid,int num) {
                        // Replaced by the reported click number.
                        clickCnt = num;
                    }
                },dogUtil);
            } else if("plat_lz".equals(plat)){
                // The lz utility is given the type string qp, not a code id.
                LzAdUtils.getIntance().showRewardAd(activity, "qp", new IonShowAdStatus() {

                    private int clickCnt;

                    // Same fallback rule as the other qp branches.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playQpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playQpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdShow(String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartQpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Unlike csj and gdt qp, the lz branch checks isPlayComplete: an early close
                    // is a failure with error code -1.
                    @Override
                    public void onAdClose(boolean isPlayComplete ,String codeid) {
                        if(mLoadView!=null){
                            mLoadView.dismiss();
                        }
                        mIntStartQpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            if(isPlayComplete) {
                                AdSuccessBean bean = new AdSuccessBean();
                                bean.setCodeid(codeid);
                                bean.setClickCnt(clickCnt);
                                bean.setType("type_lz_qpsp");
                                adPlayStatus.playSuccess(bean);
                            } else {
                                AdErrorBean bean = new AdErrorBean();
                                bean.setCodeid(codeid);
                                bean.setErrorCode(-1);
                                bean.setMsg("提前关闭广告");
                                adPlayStatus.playFailed(bean);
                            }
                        }

                    }

                    // One click is added per callback.
                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt++;
                    }
                },dogUtil);
            } else {
                // Unknown qp platform: fails without fallback after cancelling a watchdog that has
                // not fired.
                if(dogUtil.checkTimeout()){
                    return;
                }
                dogUtil.cancelDog();
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("找不到广告平台");
                    adPlayStatus.playFailed(bean);
                }
                mIntStartQpConfigPostion=-1;
                if(mLoadView!=null){
                    mLoadView.dismiss();
                }
            }
        }  else {
            // Missing activity, list or ids: only a failure callback is made.
            if(adPlayStatus!=null){
                AdErrorBean bean=new AdErrorBean();
                bean.setMsg("参数为空");
                adPlayStatus.playFailed(bean);
            }
        }
    }



    /**
     * 插屏广告
     */
    public void playCpAd(Activity activity, AdPlayUtil.AdPlayStatus adPlayStatus) {
        // Public cp entry; the attempt count starts at 0.
        playCpAd(activity,0,adPlayStatus);
    }

    /**
     * Same pick and fallback flow for cp entries, but no loading dialog is shown. There is no lz
     * branch, so a cp entry with plat_lz ends in the unknown-platform failure.
     */
    private void playCpAd( final Activity activity, final int excuedCount, final AdPlayUtil.AdPlayStatus adPlayStatus){
        if(activity!=null&&mListPlayAdBean!=null&&mAdids!=null) {
            int size = mListPlayAdBean.size();
            int mIntCpCnt=0;
            for(int i=0;i<size;i++){
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if(adPlayDetailBean!=null&& "cp".equals(adPlayDetailBean.getType())){
                    mIntCpCnt++;
                }
            }
            // Exhausted cp attempts report failure; unlike jl and qp, the dialog is not touched
            // here.
            if(excuedCount>=mIntCpCnt){
                mIntStartCpConfigPostion=-1;
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            // Target position and entry for this attempt, filled by the pick loop or by the round
            // reset.
            int mIntTargetPostion=-1;
            AdPlayDetailBean targetAdPlayBean=null;
            for (int i = 0; i < size; i++) {
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if (adPlayDetailBean != null && "cp".equals(adPlayDetailBean.getType())) {
                    int hasPlayCount = adPlayDetailBean.getHasPlayCount();
                    if (hasPlayCount < adPlayDetailBean.getTargetPlayCount()) {
                        // A collision with a pending cp attempt fails this request. It also
                        // dismisses the shared dialog, which may belong to a jl or qp request.
                        if (mIntStartCpConfigPostion == i) {
                            if(mLoadView!=null){
                                mLoadView.dismiss();
                            }
                            if(adPlayStatus!=null){
                                AdErrorBean bean=new AdErrorBean();
                                bean.setMsg("广告加载失败");
                                adPlayStatus.playFailed(bean);
                            }
                            return;
                        } else {
                            // Records and saves the cp pick before loading.
                            mIntStartCpConfigPostion = i;
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(hasPlayCount+1);
                            LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
                            targetAdPlayBean=adPlayDetailBean;
                            break;
                        }
                    }
                }
            }

            // every config reached its target count: start a new round with the first one
            if(mIntTargetPostion==-1){
                // A new cp round starts at the first cp entry, whose count becomes 1.
                for (int i = 0; i < size; i++) {
                    AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                    if (adPlayDetailBean != null && "cp".equals(adPlayDetailBean.getType())) {
                        if(mIntTargetPostion==-1) {
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(1);
                            targetAdPlayBean=adPlayDetailBean;
                        } else {
                            adPlayDetailBean.setHasPlayCount(0);
                        }
                    }
                }
                LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
            }

            final AdPlayDetailBean finalTargetAdPlayBean=targetAdPlayBean;
            if(finalTargetAdPlayBean==null){
                mIntStartCpConfigPostion=-1;
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            // The cp watchdog only clears the position and reports failure, since no dialog
            // belongs to cp.
            final DogUtil dogUtil=new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mIntStartCpConfigPostion=-1;
                    if(adPlayStatus!=null){
                        AdErrorBean bean=new AdErrorBean();
                        bean.setMsg("广告加载失败，看门狗超时");
                        adPlayStatus.playFailed(bean);
                    }
                }
            });
            // Only csj and gdt are matched for cp.
            String plat = finalTargetAdPlayBean.getPlat();
            if("plat_csj".equals(plat)){
                String csj_cp_codeid = mAdids.getCsj_cp_codeid();
                // The csj cp size is 80% of the screen width and 70% of the height, truncated by
                // the int cast. Example: on 1080 by 1920 this gives 864 by 1344.
                int w = (int) (ScreenUtils.getScreenWidth(activity)*0.8);
                int h = (int) (ScreenUtils.getScreenHeight(activity)*0.7);
                // The csj utility gets code id, orientation and the computed size.
                TTAdUtil.getInstance(activity).showCpAd(activity, csj_cp_codeid,finalTargetAdPlayBean.getOritation(), w, h, new IonShowAdStatus() {

                    private int clickCnt;

                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playCpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playCpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    // Showing clears the cp position.
                    @Override
                    public void onAdShow(String codeid) {
                        mIntStartCpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Every csj cp close is reported as success; isPlayComplete is not read.
                    @Override
                    public void onAdClose(boolean isPlayComplete ,String codeid) {
                        mIntStartCpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setType("type_csj_cp");
                            bean.setClickCnt(clickCnt);
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    // Replaced by the reported click number.
                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }
                },dogUtil);

            } else if("plat_gdt".equals(plat)){
                String gdt_cp_codeid = mAdids.getGdt_cp_codeid();
                // The gdt cp call gets neither size nor orientation.
                GDTAdUtil.getInstance(activity).showCpAd(activity, gdt_cp_codeid, new IonShowAdStatus() {

                    private int clickCnt;

                    // Same late-callback check and fallback as csj.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playCpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playCpAd(activity,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdShow(String codeid) {
                        // Showing clears the cp position.
                        mIntStartCpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Every gdt cp close is a success as well.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        mIntStartCpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setType("type_gdt_cp");
                            bean.setClickCnt(clickCnt);
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }
                },dogUtil);
            } else {
                // Unknown cp platform, plat_lz included: the request fails without fallback.
                if(dogUtil.checkTimeout()){
                    return;
                }
                dogUtil.cancelDog();
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("找不到广告平台");
                    adPlayStatus.playFailed(bean);
                }
                mIntStartCpConfigPostion=-1;
            }
        } else {
            if(adPlayStatus!=null){
                AdErrorBean bean=new AdErrorBean();
                bean.setMsg("参数为空");
                adPlayStatus.playFailed(bean);
            }
        }
    }



    /**
     * 开屏广告
     */
    public void playKpAd(Activity activity, ViewGroup adContainer, int w,int h,  AdPlayUtil.AdPlayStatus adPlayStatus){
        // Public kp entry. The caller supplies the container the ad is placed in and the size
        // requested.
        playKpAd(activity,adContainer,w,h,0,adPlayStatus);
    }

    /**
     * Same pick and fallback flow for kp entries. It also needs a non-null container and positive
     * width and height, and uses a shorter watchdog. No loading dialog is shown.
     */
    private void playKpAd(final Activity activity, final ViewGroup adContainer, final int w, final int h, final int excuedCount,final AdPlayUtil.AdPlayStatus adPlayStatus){
        // Any missing argument or a zero or negative size fails the request without changing any
        // state.
        if(activity!=null&&mListPlayAdBean!=null&&adContainer!=null&&w>0&&h>0&&mAdids!=null) {
            int size = mListPlayAdBean.size();
            int mIntKpCnt=0;
            for(int i=0;i<size;i++){
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if(adPlayDetailBean!=null&& "kp".equals(adPlayDetailBean.getType())){
                    mIntKpCnt++;
                }
            }
            // All kp entries tried: failure with the position cleared.
            if(excuedCount>=mIntKpCnt){
                mIntStartKpConfigPostion=-1;
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            int mIntTargetPostion=-1;
            AdPlayDetailBean targetAdPlayBean=null;
            // First kp entry below its target is picked and counted.
            for (int i = 0; i < size; i++) {
                AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                if (adPlayDetailBean != null && "kp".equals(adPlayDetailBean.getType())) {
                    int hasPlayCount = adPlayDetailBean.getHasPlayCount();
                    if (hasPlayCount < adPlayDetailBean.getTargetPlayCount()) {
                        // A pending kp attempt on the same entry fails this request without
                        // touching the dialog.
                        if (mIntStartKpConfigPostion == i) {
                            if(adPlayStatus!=null){
                                AdErrorBean bean=new AdErrorBean();
                                bean.setMsg("广告加载失败");
                                adPlayStatus.playFailed(bean);
                            }
                            return;
                        } else {
                            // Recorded and saved before the ad is requested.
                            mIntStartKpConfigPostion = i;
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(hasPlayCount + 1);
                            LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
                            targetAdPlayBean=adPlayDetailBean;
                            break;
                        }
                    }
                }
            }

            // every config reached its target count: start a new round with the first one
            if(mIntTargetPostion==-1){
                // New kp round: first kp entry gets 1, the others 0.
                for (int i = 0; i < size; i++) {
                    AdPlayDetailBean adPlayDetailBean = mListPlayAdBean.get(i);
                    if (adPlayDetailBean != null && "kp".equals(adPlayDetailBean.getType())) {
                        if(mIntTargetPostion==-1) {
                            mIntTargetPostion = i;
                            adPlayDetailBean.setHasPlayCount(1);
                            targetAdPlayBean=adPlayDetailBean;
                        } else {
                            adPlayDetailBean.setHasPlayCount(0);
                        }
                    }
                }
                LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setAdShowConfig(mGson.toJson(mListPlayAdBean));
            }

            final AdPlayDetailBean finalTargetAdPlayBean=targetAdPlayBean;
            if(finalTargetAdPlayBean==null){
                mIntStartKpConfigPostion=-1;
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("广告加载失败");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }

            // kp attempts are limited to 5000 instead of mIntTimeout, and only failure is reported
            // when it fires.
            final DogUtil dogUtil=new DogUtil(5000, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mIntStartKpConfigPostion=-1;
                    if(adPlayStatus!=null){
                        AdErrorBean bean=new AdErrorBean();
                        bean.setMsg("广告加载失败，看门狗超时");
                        adPlayStatus.playFailed(bean);
                    }
                }
            });
            // csj, gdt and lz are matched for kp.
            String plat = finalTargetAdPlayBean.getPlat();
            if("plat_csj".equals(plat)){
                String csj_kp_codeid = mAdids.getCsj_kp_codeid();
                // The csj utility gets the container, code id and requested size.
                TTAdUtil.getInstance(activity).loadSplashAd(activity,adContainer, csj_kp_codeid, w,h, new IonShowAdStatus() {

                    private int clickCnt;

                    // Late callbacks after the watchdog are ignored; otherwise this entry is used
                    // up and another kp entry is tried in the same container.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playKpAd(activity,adContainer,w,h,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playKpAd(activity,adContainer,w,h,excuedCount+1,adPlayStatus);
                    }

                    // Showing clears the kp position.
                    @Override
                    public void onAdShow(String codeid) {
                        mIntStartKpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Every csj kp close is reported as success.
                    @Override
                    public void onAdClose(boolean isPlayComplete,String codeid) {
                        mIntStartKpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setType("type_csj_kp");
                            bean.setClickCnt(clickCnt);
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }
                },dogUtil);

            } else if("plat_gdt".equals(plat)){
                String gdt_kp_codeid = mAdids.getGdt_kp_codeid();
                // The gdt utility gets the container and code id but not the size.
                GDTAdUtil.getInstance(activity).loadSplashAd(activity,adContainer, gdt_kp_codeid, new IonShowAdStatus() {

                    private int clickCnt;

                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playKpAd(activity,adContainer,w,h,excuedCount+1,adPlayStatus);
                    }

                    // Errors fall back like timeouts.
                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playKpAd(activity,adContainer,w,h,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdShow(String codeid) {
                        mIntStartKpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // Every gdt kp close is reported as success.
                    @Override
                    public void onAdClose(boolean isPlayComplete ,String codeid) {
                        mIntStartKpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setType("type_gdt_kp");
                            bean.setClickCnt(clickCnt);
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    @Override
                    public void onAdClick(String codeid,int num) {
                        clickCnt = num;
                    }
                },dogUtil);
            } else if("plat_lz".equals(plat)){
                // The lz utility gets only the container; neither the code ids nor the size are
                // used.
                LzAdUtils.getIntance().playKpAd(activity, adContainer, new IonShowAdStatus() {

                    // Same late-callback check and fallback as the other kp branches.
                    @Override
                    public void onTimeOut(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playKpAd(activity,adContainer,w,h,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdError(String codeid) {
                        if(dogUtil.checkTimeout()){
                            return;
                        }
                        dogUtil.cancelDog();
                        finalTargetAdPlayBean.setHasPlayCount(finalTargetAdPlayBean.getTargetPlayCount());
                        playKpAd(activity,adContainer,w,h,excuedCount+1,adPlayStatus);
                    }

                    @Override
                    public void onAdShow(String codeid) {
                        mIntStartKpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdShowBean bean=new AdShowBean();
                            bean.setCodeid(codeid);
                            adPlayStatus.playShow(bean);
                        }
                    }

                    // The lz kp success bean carries no click count, because this listener keeps
                    // none.
                    @Override
                    public void onAdClose(boolean isPlayComplete ,String codeid) {
                        mIntStartKpConfigPostion=-1;
                        if(adPlayStatus!=null){
                            AdSuccessBean bean = new AdSuccessBean();
                            bean.setCodeid(codeid);
                            bean.setType("type_lz_kp");
                            adPlayStatus.playSuccess(bean);
                        }
                    }

                    // Clicks are not counted for lz kp.
                    @Override
                    public void onAdClick(String codeid,int num) {

                    }
                },dogUtil);
            } else {
                // Unknown kp platform: the request fails without fallback.
                if(dogUtil.checkTimeout()){
                    return;
                }
                dogUtil.cancelDog();
                mIntStartKpConfigPostion=-1;
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("找不到广告平台");
                    adPlayStatus.playFailed(bean);
                }
            }
        } else {
            // Missing arguments or a non-positive size: only a failure callback is made.
            if(adPlayStatus!=null){
                AdErrorBean bean=new AdErrorBean();
                bean.setMsg("参数为空");
                adPlayStatus.playFailed(bean);
            }
        }
    }

    /**
     * 信息流
     */
    private ViewGroup mViewGroupXXl;
    /**
     * The loaded express ad, kept so hideXXLAd can destroy it; null when none is loaded.
     */
    private TTNativeExpressAd mTTXxlAd;
    /**
     * True from the start of a load until hideXXLAd runs. While it is set, further showXxlAd calls
     * are ignored and render results may be attached.
     */
    private boolean mBooleanShowXxl;
    /**
     * Loads one csj express ad and adds its view to the container once rendering succeeds. This
     * path does not use the play list, rotation or watchdog.
     */
    public void showXxlAd(final Activity activity, final ViewGroup adContainer, int w, int h,AdPlayUtil.AdPlayStatus adPlayStatus){
        if(activity!=null&&adContainer!=null&&w>0&&h>0){
            // The xxl code id is read from shared preferences on every call, unlike the ids cached
            // in mAdids.
            final String csjXxlId = LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).getCsjXxlId();
            if(TextUtils.isEmpty(csjXxlId)){
                if(adPlayStatus!=null){
                    AdErrorBean bean=new AdErrorBean();
                    bean.setMsg("参数为空");
                    adPlayStatus.playFailed(bean);
                }
                return;
            }
            // An xxl ad is already loading or showing, so this call returns without any callback.
            if(mBooleanShowXxl){
                return;
            }
            // Records the latest container; a render result is attached only if it still matches.
            mViewGroupXXl=adContainer;
            // A new TTAdNative is created from the activity for each load.
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttan = ttAdManager.createAdNative(activity);
            // Set before the load starts, so repeat calls during loading are ignored.
            mBooleanShowXxl=true;
            // Requests a single ad at the caller's express size, with a fixed image size of 640 by
            // 320.
            ttan.loadNativeExpressAd(new AdSlot.Builder()
                            .setCodeId(csjXxlId)
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(w, h)
                            .setImageAcceptedSize(640, 320)
                            .build(),
                    new TTAdNative.NativeExpressAdListener() {

                        // On a load error, clears the flag and any view, then reports failure.
                        @Override
                        public void onError(int code, String message) {
                            hideXXLAd();
                            if(adPlayStatus!=null){
                                AdErrorBean bean=new AdErrorBean();
                                bean.setMsg("广告加载失败");
                                adPlayStatus.playFailed(bean);
                            }
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            // An empty or null result is handled like a load error.
                            if (ads == null || ads.size() == 0 || ads.isEmpty()) {
                                hideXXLAd();
                                if(adPlayStatus!=null){
                                    AdErrorBean bean=new AdErrorBean();
                                    bean.setMsg("广告加载失败");
                                    adPlayStatus.playFailed(bean);
                                }
                                return;
                            }
                            // Only the first ad is used, since just one was requested.
                            mTTXxlAd = ads.get(0);

                            // The interaction listener must be set before render is called so the
                            // render callbacks reach it.
                            mTTXxlAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                // Clicks on the xxl ad are not reported.
                                @Override
                                public void onAdClicked(View view, int type) {

                                }

                                // Show is reported with the xxl code id read from preferences.
                                @Override
                                public void onAdShow(View view, int type) {
                                    if(adPlayStatus!=null){
                                        AdShowBean bean=new AdShowBean();
                                        bean.setCodeid(csjXxlId);
                                        adPlayStatus.playShow(bean);
                                    }
                                }

                                // A render failure clears the ad but does not call playFailed.
                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    hideXXLAd();
                                }

                                // Ignored once hideXXLAd has cleared the flag, so a render that
                                // finishes after hiding adds nothing.
                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    if(mBooleanShowXxl){
                                        // An Android View can have only one parent, and addView on
                                        // a child that already has one throws, so the view is
                                        // detached first.
                                        ViewParent parent = view.getParent();
                                        if (parent != null && parent instanceof  ViewGroup ){
                                            ((ViewGroup)parent).removeView(view);
                                        }
                                        // only attach if no other container took over meanwhile
                                        if(mViewGroupXXl==adContainer){
                                            // The container is the one captured by this call, not
                                            // the field.
                                            adContainer.addView(view);
                                        }
                                    }
                                }

                            });
                            // The dislike callback is bound to the activity that loaded the ad.
                            mTTXxlAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int position, String value, boolean enforce) {
                                    // Choosing any dislike option removes the ad.
                                    hideXXLAd();
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onShow() {

                                }
                            });
                            // Render starts the rendering; the result arrives through
                            // onRenderSuccess or onRenderFail above.
                            mTTXxlAd.render();
                        }
                    });
        } else {
            // Null activity or container, or a non-positive size: only a failure callback is made.
            if(adPlayStatus!=null){
                AdErrorBean bean=new AdErrorBean();
                bean.setMsg("参数为空");
                adPlayStatus.playFailed(bean);
            }
        }
    }

    /**
     * Ends the xxl display and destroys the loaded ad. Exceptions are caught and printed, so
     * callers never see them.
     */
    public void hideXXLAd(){
        try {
            // Cleared first, so a later showXxlAd can load again even if the cleanup below throws.
            mBooleanShowXxl=false;
            if(mViewGroupXXl!=null){
                // Removes every child of the container, including any views the caller put there
                // besides the ad. The container reference itself is kept.
                mViewGroupXXl.removeAllViews();
            }
            // The ad is destroyed and dropped so it is not destroyed twice.
            if(mTTXxlAd!=null){
                mTTXxlAd.destroy();
                mTTXxlAd=null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static, so it works without an instance. It delegates to both platform utilities and does
     * not touch this instance's xxl ad.
     */
    public static void releaseNativeExpress(){
        TTAdUtil.releaseNativeExpress();
        GDTAdUtil.releaseNativeExpress();
    }

    /**
     * Outcome callbacks for the caller. Play requests call playShow when an ad appears, then
     * playSuccess or playFailed; a request that fails before showing gets only playFailed. The xxl
     * path uses only playShow and playFailed.
     */
    public interface AdPlayStatus {

        /**
         * Carries the code id reported by the platform, or the xxl id for xxl ads.
         */
        void playShow(AdShowBean bean);

        /**
         * Carries code id, a type string naming platform and ad type, and, except for lz kp, a
         * click count.
         */
        void playSuccess(AdSuccessBean bean);

        /**
         * Carries a message, and for early closes also a code id and error code -1.
         */
        void playFailed(AdErrorBean bean);
    }


    /**
     * Default lz jl entry: count 0, target 1, orientation 1. Like every default factory, it is
     * used only when no config is stored.
     */
    private AdPlayDetailBean createJlLZDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_lz");
        b1.setType("jl");
        b1.setTargetPlayCount(1);
        return b1;
    }

    /**
     * Default lz qp entry with the same values as the other defaults.
     */
    private AdPlayDetailBean createQpLZDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_lz");
        b1.setType("qp");
        b1.setTargetPlayCount(1);
        return b1;
    }

    /**
     * Default csj jl entry; as the first jl default, it is the one played first and the one a
     * round reset restarts from.
     */
    private AdPlayDetailBean createJlCsjDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_csj");
        b1.setType("jl");
        b1.setTargetPlayCount(1);
        return b1;
    }

    private AdPlayDetailBean createKpCsjDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_csj");
        b1.setType("kp");
        b1.setTargetPlayCount(1);
        return b1;
    }

    private AdPlayDetailBean createQpCsjDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_csj");
        b1.setType("qp");
        b1.setTargetPlayCount(1);
        return b1;
    }

    private AdPlayDetailBean createCpCsjDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_csj");
        b1.setType("cp");
        b1.setTargetPlayCount(1);
        return b1;
    }

    /**
     * Default gdt jl entry, third in the jl order.
     */
    private AdPlayDetailBean createJlGdtDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_gdt");
        b1.setType("jl");
        b1.setTargetPlayCount(1);
        return b1;
    }

    private AdPlayDetailBean createKpGdtDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_gdt");
        b1.setType("kp");
        b1.setTargetPlayCount(1);
        return b1;
    }

    private AdPlayDetailBean createQpGdtDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_gdt");
        b1.setType("qp");
        b1.setTargetPlayCount(1);
        return b1;
    }

    private AdPlayDetailBean createCpGdtDefaultBean(){
        AdPlayDetailBean b1=new AdPlayDetailBean();
        b1.setHasPlayCount(0);
        b1.setOritation(1);
        b1.setPlat("plat_gdt");
        b1.setType("cp");
        b1.setTargetPlayCount(1);
        return b1;
    }
}
