package com.lz.public_library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lz.public_library.activity.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

public class ApkFile {

    public static final String DIR_NAME = "lz_game_dir";


    public static boolean isAPKinstall(Context context, String packagesName) {
        boolean what = false;
        if ("com.tencent.mm".equals(packagesName)) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false);
            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
            what = iwxapi.isWXAppInstalled();
        } else {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            if (pinfo == null) {
                return false;
            }

            for (int i = 0; i < pinfo.size(); i++) {
                String apkfile = pinfo.get(i).packageName;
                if (packagesName.equalsIgnoreCase(apkfile)) {
                    what = true; //应用已安装
                    break;
                } else {
                    what = false;//应用未安装
                }
            }

            if (!what) {
                PackageInfo systemPackageInfo = null;
                try {
                    systemPackageInfo = context.getPackageManager().getPackageInfo(packagesName, 0);
                    if (systemPackageInfo != null) {
                        what = true; //应用已安装为系统应用
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
        return what;

    }





    public static void toSelfSetting(Context context) {
        Intent mInt = new Intent();
        mInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            mInt.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mInt.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            mInt.setAction(Intent.ACTION_VIEW);
            mInt.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            mInt.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(mInt);
    }


    public static String getDownLoadPath( Activity activity ,String sourceFileName) {
        String dirPath = "";
      if(activity==null){
          return  "";
      }
        try {
            int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= 29) {

                File cacheFileDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (cacheFileDir == null) {
                    return "";
                }
                dirPath = cacheFileDir.getPath();
            } else {
                dirPath = activity.getFilesDir().getPath();
                if (TextUtils.isEmpty(dirPath)) {
                    return "";
                }
                dirPath += "/" + DIR_NAME;
            }
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }
            dirPath += "/" + sourceFileName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirPath;
    }


    public static void deleteAllApks(Activity activity) {

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        return;
                    }
                    String dirPath = "";
                    int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                    if (targetSdkVersion >= 29) {

                        File cacheFileDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (cacheFileDir == null) {
                            return;
                        }
                        dirPath = cacheFileDir.getPath();
                    } else {
                        if (ActivityCompat.checkSelfPermission(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        boolean sdCardExist = Environment.getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在

                        if (!sdCardExist) {
                            return;
                        }

                        File root = Environment.getExternalStorageDirectory();
                        dirPath = root.toString() + "/" + DIR_NAME;
                    }


                    if (TextUtils.isEmpty(dirPath)) {
                        return;
                    }

                    File file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    SDCardUtil.deleteDir(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }



    public static void deleteApkWhithPackage(Context context, String deletePackageName ) {

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (context == null || TextUtils.isEmpty(deletePackageName) ) {
                        return;
                    }
                    String dirPath = "";
                    int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                    if (targetSdkVersion >= 29) {

                        File cacheFileDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (cacheFileDir == null) {
                            return;
                        }
                        dirPath = cacheFileDir.getPath();
                    } else {
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        boolean sdCardExist = Environment.getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在

                        if (!sdCardExist) {
                            return;
                        }

                        File root = Environment.getExternalStorageDirectory();
                        dirPath = root.toString() + "/" + DIR_NAME;
                    }


                    if (TextUtils.isEmpty(dirPath)) {
                        return;
                    }

                    File file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdir();
                    }

                   File[] subFiles = file.listFiles();

                    for(File apkFile:subFiles){
                        if(apkFile == null || !apkFile.isFile()){
                            continue;
                        }

                        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(),
                                PackageManager.GET_ACTIVITIES);

                        if(info ==null){
                            continue;
                        }
                        String versionName = info.applicationInfo.packageName;

                        if(TextUtils.isEmpty(versionName)){
                            continue;
                        }

                        if(versionName.equals(deletePackageName)){
                            apkFile.delete();
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }



    public static void install(BaseActivity mContext, File apkFile) {

        if (mContext == null) {
            return;
        }
        try {
            Activity topActivity = AppManager.getInstance().getTopActivity();//获取当前Activity
            BaseActivity baseActivity = mContext;
            if (topActivity != null && topActivity instanceof BaseActivity) {
                baseActivity = (BaseActivity) topActivity;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = baseActivity.getPackageManager().canRequestPackageInstalls();

                if (!hasInstallPermission) {

                    baseActivity.setmStringInstallPath(apkFile.getPath());

                    baseActivity.requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 101);
                    return;//请求权限后返回不进行安装等待
                }
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(baseActivity, getProviderAuthor(baseActivity), apkFile);

                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            baseActivity.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getProviderAuthor(Context context){
        if(context== null){
            return "";
        }
       return  context.getPackageName() + ".fileprovider";
    }


    public static void uninstallApk(Context context, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(intent);
    }


    public static void startAnotherApp(Context context, String pkgName) {
        try {
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packinfo.packageName);
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(packageName, className));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
