/*
 * Parses a JSON share request and routes it by plat, then by stype and dotype, after checking that
 * the target app is installed. Image shares for "wxq" or "wx" run WxShareUtil on a ThreadPoolUtils
 * worker with des and img URL-decoded. Article shares (dotype "2" under stype "0") go to
 * shareByQQBrowser, which builds a query URL from the fields and opens it in the launcher activity
 * of package com.tencent.mtt on the UI thread. Exceptions from parsing or launching are caught and
 * printed, so callers never see an error.
 */
package com.lz.localgamesetfg.utils.ShareSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.utils.ToastUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 分享工具
 */
public class MyShareSdkUtil {

    public static final String VIDEO = "VIDEO";//视频
    public static final String ARTICLE = "ARTICLE";//文章
    public static final String PIC_LOCAL = "PIC_LOCAL";//图片-本地
    public static final String PIC_ONLINE = "PIC_ONLINE";//图片-网络
    public static final String TEXT_ONLY = "TEXT_ONLY";//纯文本分享

    /**
     * 分享接口（stype=0根据dotype判定分享类型；其他情况根据plat、dotype判定分享目标）
     *
     * @param params {"dotype":"2","plat":"wx","img":"http://localhost/test.jpg;http://localhost/test1.jpg","title":"sample
     *               title","des":"sample des","shareurl":"sample
     *               shareurl","browserurl":"http://localhost","stype":"0"}
     *               dotype:分享类型:0、文字，1、图片，2、文章，3、视频,5、小程序
     *               plat:平台：wxq - 微信朋友圈，wx - 微信好友，qq -
     *               qq好友，qzone - QQ空间，sina - 微博
     *               img:图片地址:dotype=1时，传图片全路径，并以分号分隔,SD卡图片请以：file://开头
     *               title:标题: dotype=2时，文章的标题
     *               des:描述:dotype=1或=2时，作为简短的描述
     *               shareurl:分享网络地址:dotype=2时，作为分享后的网络地址
     *               browserurl:通过qq浏览器打开地址:dotype=2时，作为调用qq浏览器的地址
     *               stype:优先的判定条件
     */
    public static void share(Context context, String params) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // Non-Activity contexts are ignored, because the share paths need an Activity for
        // runOnUiThread, toasts and startActivity.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        try {
            JSONObject object = new JSONObject(params);

            // Every field starts as an empty string, so a missing key acts like an empty value in
            // the equals and isEmpty tests below; e.g. a request with no stype takes the non-"0"
            // branches.
            String paltype = "";//平台
            String dotype = "";//分享类型
            String stype = "";//以哪个作为优先判定
            String img = "";//图片全路径
            String title = "";//标题
            String des = "";//描述
            String shareurl = "";//分享内容
            String browserurl = "";//通过qq浏览器打开地址

            if (object.has("plat")) {
                paltype = object.getString("plat");
            }
            if (object.has("dotype")) {
                dotype = object.getString("dotype");
            }
            if (object.has("stype")) {
                stype = object.getString("stype");
            }
            if (object.has("img")) {
                img = object.getString("img");
            }
            if (object.has("title")) {
                title = object.getString("title");
            }
            if (object.has("des")) {
                des = object.getString("des");
            }
            if (object.has("shareurl")) {
                shareurl = object.getString("shareurl");
            }
            if (object.has("browserurl")) {
                browserurl = object.getString("browserurl");
            }
            // A plat outside wxq, wx, qq, qzone and sina matches no branch, so the call ends
            // without feedback. For wxq and wx the install check runs before dotype is read, so a
            // missing com.tencent.mm shows a toast for every dotype.
            if ("wxq".equals(paltype)) {
                //微信朋友圈
                if (!ApkFile.isAPKinstall(activity, "com.tencent.mm")) {
                    ToastUtils.showShortToast(activity, "请先安装微信客户端");
                    return;
                }
                // Only the exact string "0" selects the dotype-first branch; any other stype,
                // including an absent one, takes the else branch.
                if ("0".equals(stype)) {
                    //以分享类型为优先
                    if ("0".equals(dotype)) {
                        //分享文字
                    } else if ("1".equals(dotype)) {
                        //分享图片
                    } else if ("2".equals(dotype)) {
                        //分享文章
                        shareByQQBrowser(activity, browserurl, title, des, img, shareurl, "wxq");
                    } else if ("3".equals(dotype)) {
                        //分享视频
                    }
                } else {
                    //以paltype为优先
                    if ("0".equals(dotype)) {
                        //分享文字
                        if (TextUtils.isEmpty(img)) {
                        }
                    } else if ("1".equals(dotype)) {
                        //分享图片
                        if (!TextUtils.isEmpty(img)) {
                            final String finalDes = des;
                            final String finalImg = img;
                            // Runs on a pool thread, so share returns at once; WxShareUtil posts
                            // its own toasts through runOnUiThread.
                            ThreadPoolUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // des and img are URL-decoded before WxShareUtil splits img on
                                    // ';', so an encoded separator also splits: "a.jpg%3Bb.jpg"
                                    // becomes "a.jpg;b.jpg", two images.
                                    WxShareUtil.shareToTimeLine(activity, Uri.decode(finalDes), Uri.decode(finalImg));
                                }
                            });
                        }
                    } else if ("2".equals(dotype)) {
                        //分享文章
                    } else if ("5".equals(dotype)) {
                        //分享小程序
                    }
                }
            } else if ("wx".equals(paltype)) {
                //微信好友
                if (!ApkFile.isAPKinstall(activity, "com.tencent.mm")) {
                    ToastUtils.showShortToast(activity, "请先安装微信客户端");
                    return;
                }
                // For wx, dotype "1" sends images under either stype value; the article path
                // through shareByQQBrowser is reached only when stype is "0".
                if ("0".equals(stype)) {
                    //以分享类型为优先
                    if ("0".equals(dotype)) {
                        //分享文字
                    } else if ("1".equals(dotype)) {
                        //分享图片
                        final String finalDes1 = des;
                        // Unlike the wxq branch, img is not checked for emptiness here; with an
                        // empty img and a non-empty des, shareToFriend sends text only, and with
                        // both empty it returns.
                        final String finalImg1 = img;
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                WxShareUtil.shareToFriend(activity, Uri.decode(finalDes1), Uri.decode(finalImg1));
                            }
                        });
                    } else if ("2".equals(dotype)) {
                        //分享文章
                        shareByQQBrowser(activity, browserurl, title, des, img, shareurl, "wx");
                    } else if ("3".equals(dotype)) {
                        //分享视频
                    }
                } else {
                    //以paltype为优先
                    if ("0".equals(dotype)) {
                        //分享文字
                        if (TextUtils.isEmpty(img)) {
                        }
                    } else if ("1".equals(dotype)) {
                        //分享图片
                        final String finalDes2 = des;
                        final String finalImg2 = img;
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                WxShareUtil.shareToFriend(activity, Uri.decode(finalDes2), Uri.decode(finalImg2));
                            }
                        });
                    } else if ("2".equals(dotype)) {
                        //分享文章
                    } else if ("5".equals(dotype)) {
                        //分享小程序
                        if (TextUtils.isEmpty(img)) {
                        }
                    }
                }
            } else if ("qq".equals(paltype)) {
                //qq 好友
                if (!"0".equals(stype)) {
                    //以paltype为优先
                    try {
                        if (!TextUtils.isEmpty(img)) {
                            if ("5".equals(dotype)) {
                                //分享小程序
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("qzone".equals(paltype)) {
                //QQ空间
                if (!ApkFile.isAPKinstall(activity, "com.qzone") && !ApkFile.isAPKinstall(activity, "com.tencent.mobileqq")) {
                    // Reached only when neither com.qzone nor com.tencent.mobileqq is installed;
                    // either one alone passes the check.
                    ToastUtils.showShortToast(activity, "请先安装完整版qq后再分享");
                    return;
                }
                if (!"0".equals(stype)) {
                    try {
                        if (TextUtils.isEmpty(img)) {
                            if ("5".equals(dotype)) {
                            }
                        } else {
                            if ("5".equals(dotype)) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("sina".equals(paltype)) {
                //微博
                if (!"0".equals(stype)) {
                    if (TextUtils.isEmpty(img)) {
                    }
                }
            }


        } catch (Exception e) {
            // A malformed params string fails in the JSONObject constructor and ends here with
            // only a stack trace.
            e.printStackTrace();
        }

    }


    /**
     * Used for article shares. It checks that com.tencent.mtt is installed and that browserurl is
     * non-empty, showing a toast on each failure, then builds the URL and launches it. plat is
     * passed through as the toapp value.
     */
    public static void shareByQQBrowser(final Activity activity, String browserurl, String title, String des, String img, String shareurl, String plat) {
        if (activity == null) {
            return;
        }
        try {
            if (!ApkFile.isAPKinstall(activity, "com.tencent.mtt")) {
                ToastUtils.showShortToast(activity, "请先安装QQ浏览器");
                return;
            }
            if (TextUtils.isEmpty(browserurl)) {
                ToastUtils.showShortToast(activity, "分享内容为空,无法进行分享");
                return;
            }
            // Each field is decoded and then encoded, so raw and already-encoded input both end
            // with one level of encoding: title "a b" and "a%20b" both become title=a%20b.
            // browserurl is only decoded because it forms the base, plat is appended as is, and
            // fromappname is the encoded app name from SharedPreferencesUtil.
            String qqshare = Uri.decode(browserurl) + "?" +
                    "title=" + Uri.encode(Uri.decode(title)) +
                    "&des=" + Uri.encode(Uri.decode(des)) +
                    "&img=" + Uri.encode(Uri.decode(img)) +
                    "&url=" + Uri.encode(Uri.decode(shareurl)) +
                    "&toapp=" + plat +
                    "&fromapp="
                    + "flt&fromappname=" + Uri.encode(SharedPreferencesUtil.getInstance(activity).getAppName());

            final String uri = qqshare;
            // The intent work is posted with runOnUiThread, so it runs on the main thread
            // whichever thread called this method. It has its own catch because exceptions thrown
            // there do not reach the outer one.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getPackageInfo throws if com.tencent.mtt is absent at this point; the
                        // catch below then ends the launch silently.
                        PackageInfo pi = activity.getPackageManager().getPackageInfo("com.tencent.mtt", 0);
                        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        resolveIntent.setPackage(pi.packageName);

                        // Looks up the package's launcher activity to get an explicit class name;
                        // an empty result makes next() throw, which is caught, and nothing opens.
                        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);
                        ResolveInfo ri = apps.iterator().next();
                        if (ri != null) {
                            String packageName = ri.activityInfo.packageName;
                            String className = ri.activityInfo.name;

                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(uri);
                            intent.setData(content_url);
                            // Pinning the class sends the VIEW intent to that activity instead of
                            // letting the system pick a handler for the URL.
                            intent.setClassName(packageName, className);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
