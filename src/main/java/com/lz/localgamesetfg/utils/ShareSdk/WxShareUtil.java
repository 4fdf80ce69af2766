package com.lz.localgamesetfg.utils.ShareSdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lz.public_library.interfac.ISaveFileSuccess;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.SDCardUtil;
import com.lz.public_library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 微信分享工具
 */
public class WxShareUtil {
    /**
     * 分享到朋友圈
     * @param imageUrls 以;分隔的图片地址
     */
    public static void shareToTimeLine(final Activity activity, String textContent, String imageUrls) {
        // Checks run in order: null activity, nothing to share, app not installed, then the
        // text-only or image path.
        if (activity == null) {
            return;
        }
        //空文本和空图片
        if (TextUtils.isEmpty(imageUrls) && TextUtils.isEmpty(textContent)) {
            return;
        }
        //未安装微信
        if (!ApkFile.isAPKinstall(activity, "com.tencent.mm")) {
            // Toasts are posted with runOnUiThread because callers such as MyShareSdkUtil invoke
            // this from a pool thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(activity, "未安装客户端");
                }
            });
            return;
        }
        // An empty imageUrls with non-empty text sends the text alone and returns.
        if (TextUtils.isEmpty(imageUrls)) {
            //分享文本
            throughIntentShareWXPYXdesc(activity, textContent);
            return;
        } else {
            //无sd卡，无法保存图片
            if (TextUtils.isEmpty(SDCardUtil.getPath(activity))) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(activity, "内存卡不存在,无法分享");
                    }
                });
                return;
            }
            final List<String> imageUrlList = new ArrayList<String>();//存放要分享的图片url集合
            // Empty pieces are filtered out, so "a.jpg;;b.jpg;" yields two entries, a.jpg and
            // b.jpg.
            String[] urls = imageUrls.split(";");
            if (urls != null && urls.length > 0) {
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        imageUrlList.add(url);
                    }
                }
            }
            // The folder is created before any download so that saved files have a place to go.
            File file = new File(SDCardUtil.getPath(activity) + "/ddz_share2wx/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Only the first entry decides whether the folder is cleared: when it is remote, old
            // files are deleted; when it is local, the folder is kept even if later entries are
            // remote.
            if (imageUrlList.size() > 0 && !TextUtils.isEmpty(imageUrlList.get(0))) {
                if (!imageUrlList.get(0).startsWith("file://")) {
                    //非本地图片时清空缓存目录
                    SDCardUtil.deleteDir(file);
                }
            }
            /**
             * 分享图片后保存的图片集合
             */
            final List<String> sharePicUrlList = new ArrayList<String>();
            for (int i = 0; i < imageUrlList.size(); i++) {
                String url = imageUrlList.get(i);
                if (url.startsWith("file://")) {
                    //本地图片分享
                    sharePicUrlList.add(url.substring(7));
                    // When every entry is local, the last one brings the list up to the URL count,
                    // and the share starts synchronously, then returns.
                    if (sharePicUrlList.size() == imageUrlList.size()) {
                        share9PicsToTimeLine(activity, textContent, sharePicUrlList);
                        return;
                    }
                    continue;
                } else {
                    //网络图片分享
                    final String imageName = url.substring(url.lastIndexOf("/") + 1);
                    // The share starts only from the callback whose addition makes the list size
                    // equal the URL count, and local paths added in the loop count toward it. A
                    // download whose onSuccess never runs leaves the share unsent.
                    SDCardUtil.getBitmapAndSave(url, new ISaveFileSuccess() {
                        @Override
                        public void onSuccess() {
                            sharePicUrlList.add(SDCardUtil.getPath(activity) + "/"
                                    + "ddz_share2wx/" + imageName);
                            if (sharePicUrlList != null
                                    && sharePicUrlList.size() > 0) {
                                if (sharePicUrlList.size() == imageUrlList
                                        .size()) {
                                    //全部图片保存完成后分享
                                    share9PicsToTimeLine(activity, textContent, sharePicUrlList);
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortToast(activity, "分享失败");
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Targets ShareToTimeLineUI; paths whose file does not exist are skipped, and any text is
     * attached under the "Kdescription" extra.
     */
    public static void share9PicsToTimeLine(Activity activity, String textContent, List<String> sharePicUrlList) {
        if (TextUtils.isEmpty(textContent)
                && (sharePicUrlList == null || sharePicUrlList
                .size() < 0)) {
            return;
        }
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (String filepath : sharePicUrlList) {
            File file = new File(filepath);
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = null;
                    try {
                        String path = file.getAbsolutePath();
                        String name = path.substring(path.lastIndexOf("/") + 1);
                        // The file name becomes the MediaStore title. If the insert fails, the
                        // exception is caught and uri stays null, so that image is skipped.
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, name, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (uri != null) {
                        imageUris.add(uri);
                    }
                } else {
                    imageUris.add(Uri.fromFile(file));
                }
            }
        }
        // With no usable image this returns silently, even when text was given.
        if (imageUris.size() == 0) {
            return;
        }
        // One image is sent with ACTION_SEND and a single Uri; two or more use
        // ACTION_SEND_MULTIPLE with the whole list, e.g. 3 paths give one multiple-send intent.
        if (imageUris.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_STREAM, imageUris);
        }
        intent.setType("image/*");
        if (!TextUtils.isEmpty(textContent)) {
            intent.putExtra("Kdescription", textContent);
        }
        activity.startActivity(intent);
    }

    /**
     * 通过系统接口分享文本给朋友圈
     */
    public static void throughIntentShareWXPYXdesc(Context context, String shareContent) {
        // Sends the text as EXTRA_TEXT to ShareToTimeLineUI, and any launch failure is caught and
        // printed.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and a
            // non-Activity context can only start an activity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same flow as shareToTimeLine, but text goes to throughIntentShareWXdesc and images go to
     * share9PicsToFriend.
     */
    public static void shareToFriend(final Activity activity, String textContent, final String imageUrls){
        if (activity == null) {
            return;
        }
        //空文本和空图片
        if (TextUtils.isEmpty(imageUrls) && TextUtils.isEmpty(textContent)) {
            return;
        }
        //未安装微信
        if (!ApkFile.isAPKinstall(activity, "com.tencent.mm")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(activity, "未安装客户端");
                }
            });
            return;
        }
        if (TextUtils.isEmpty(imageUrls)) {
            //分享文本
            throughIntentShareWXdesc(activity, textContent);
            return;
        } else {
            //无sd卡，无法保存图片
            if (TextUtils.isEmpty(SDCardUtil.getPath(activity))) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(activity, "内存卡不存在,无法分享");
                    }
                });
                return;
            }
            final List<String> imageUrlList = new ArrayList<String>();//存放要分享的图片url集合
            String[] urls = imageUrls.split(";");
            if (urls != null && urls.length > 0) {
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        imageUrlList.add(url);
                    }
                }
            }
            File file = new File(SDCardUtil.getPath(activity) + "/ddz_share2wx/");
            if (!file.exists()) {
                file.mkdirs();
            }
            if (imageUrlList.size() > 0 && !TextUtils.isEmpty(imageUrlList.get(0))) {
                if (!imageUrlList.get(0).startsWith("file://")) {
                    //非本地图片时清空缓存目录
                    SDCardUtil.deleteDir(new File(SDCardUtil.getPath(activity) + "/ddz_share2wx/"));
                }
            }
            /**
             * 分享图片后保存的图片集合
             */
            final List<String> sharePicUrlList = new ArrayList<String>();
            for (int i = 0; i < imageUrlList.size(); i++) {
                String url = imageUrlList.get(i);
                if (url.startsWith("file://")) {
                    //本地图片分享
                    sharePicUrlList.add(url.substring(7));
                    if (sharePicUrlList.size() == imageUrlList.size()) {
                        share9PicsToFriend(activity, textContent, sharePicUrlList);
                        return;
                    }
                    continue;
                } else {
                    //网络图片分享
                    final String imageName = url.substring(url.lastIndexOf("/") + 1);
                    SDCardUtil.getBitmapAndSave(url, new ISaveFileSuccess() {
                        @Override
                        public void onSuccess() {
                            sharePicUrlList.add(SDCardUtil.getPath(activity) + "/"
                                    + "ddz_share2wx/" + imageName);
                            if (sharePicUrlList != null
                                    && sharePicUrlList.size() > 0) {
                                if (sharePicUrlList.size() == imageUrlList
                                        .size()) {
                                    //全部图片保存完成后分享
                                    share9PicsToFriend(activity, textContent, sharePicUrlList);
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortToast(activity, "分享失败");
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Targets ShareImgUI. textContent only decides the early return and is never attached, so
     * images are sent without text.
     */
    public static void share9PicsToFriend(final Activity activity, String textContent, List<String> sharePicUrlList) {
        if (TextUtils.isEmpty(textContent)
                && (sharePicUrlList == null || sharePicUrlList
                .size() < 0)) {
            return;
        }
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (String filepath : sharePicUrlList) {
            File file = new File(filepath);
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = null;
                    try {
                        String path = file.getAbsolutePath();
                        String name = path.substring(path.lastIndexOf("/") + 1);
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, name, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (uri != null) {
                        imageUris.add(uri);
                    }
                } else {
                    imageUris.add(Uri.fromFile(file));
                }
            }
        }
        // Unlike the timeline version, an empty result shows a failure toast, posted to the UI
        // thread because this may run inside a download callback.
        if (imageUris.size() == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(activity, "分享失败");
                }
            });
            return;
        }
        if (imageUris.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_STREAM, imageUris);
        }
        intent.setType("image/*");
        activity.startActivity(intent);
    }


    /**
     * 通过系统接口分享文本给微信好友
     */
    public static void throughIntentShareWXdesc(Context context, String shareContent) {
        // Same as the timeline text share, but aimed at ShareImgUI.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
