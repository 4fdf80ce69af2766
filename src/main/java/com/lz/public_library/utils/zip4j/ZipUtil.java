/*
 * Checks for a named entry in an asset folder and extracts zip archives into an output directory
 * while reporting progress; the archives come either from assets or from a file path. Each unzip
 * method builds a Handler on the main looper that turns START, HANDLING, COMPLETED and ERROR
 * messages into IOnZipFileStatus callbacks. It then validates its arguments and runs the
 * extraction through ThreadPoolUtils.execute, posting messages as it goes. Every entry path is
 * resolved by entryFile, which rejects names that would land outside the output directory. The
 * file-path variant sizes its progress with getZipTrueSize, the asset variant with an estimate.
 */
package com.lz.public_library.utils.zip4j;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lz.public_library.interfac.IOnZipFileStatus;
import com.lz.public_library.utils.ThreadPoolUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Function: 压缩帮助类
 *
 */
public class ZipUtil {
    /**
     * Bundle keys: ERROR_COM carries the exception text of an ERROR message, and PERCENT carries
     * the progress value of a HANDLING message.
     */
    public static final String ERROR_COM = "ERROR";
    public static final String PERCENT = "PERCENT";

    /**
     * Message.what codes shared by the worker and the handler in both unzip methods.
     */
    public static final int START = 10000;//开始
    public static final int HANDLING = START + 1;//解压中
    public static final int COMPLETED = START + 2;//解压完成
    public static final int ERROR = START + 3;//解压出错

    /**
     * 判断文件是否存在:
     *
     * @param context
     * @param zipFilePath
     * @param gameName
     * @return true=存在 false=否
     */
    public static boolean gameExitInAsset(Context context, String zipFilePath, String gameName) {
        if (context == null || TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(gameName)) {
            return false;
        }

        AssetManager assets = context.getAssets();
        if (assets == null) {
            return false;
        }

        try {
            // list returns only the names directly inside the asset folder zipFilePath, so
            // gameName must equal one of those names exactly, not a nested path.
            String[] names = assets.list(zipFilePath);
            if (names == null) {
                return false;
            }
            for (String name : names) {
                if (gameName.equals(name)) {
                    return true;
                }
            }

        } catch (Exception e) {
            // An IOException while listing is reported as not found.
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * 缓存目录中的检查, 目前始终返回false
     *
     * @param cacheFilePath
     * @param gameName
     * @return false
     */
    public static boolean gameExitInCache(Context context, String cacheFilePath, String gameName) {
        if (context == null || TextUtils.isEmpty(cacheFilePath) || TextUtils.isEmpty(gameName)) {
            return false;
        }

        return false;
    }

    /**
     * 解压assets文件夹里面的文件
     *
     * @param context
     * @param zipFileString 压缩包名字  不是目录
     * @param outPathString 解压From文件夹 遵循此规则 <br/>
     *                      如:data/data/com.lz/base_game
     */
    public static void unZipAssetsFolderToGame(final Context context, final String zipFileString, final String outPathString, final IOnZipFileStatus listener) {
        // The handler is bound to the main looper, so every listener callback runs on the main
        // thread whichever thread posts the message; a null listener just drops the events.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case START:
                        if (listener != null) {
                            listener.onStart();
                        }
                        break;
                    case HANDLING:
                        Bundle bundle = msg.getData();

                        int percent = bundle.getInt(PERCENT);
                        if (listener != null) {
                            listener.onProgress(percent);
                        }
                        break;
                    case COMPLETED:
                        if (listener != null) {
                            listener.onComplete();
                        }
                        break;
                    case ERROR:
                        // Messages sent with sendEmptyMessage carry no ERROR_COM entry, so
                        // getString finds nothing and the listener receives a null error text.
                        Bundle data = msg.getData();
                        String error = "";
                        if (data != null) {
                            error = data.getString(ERROR_COM);
                        }
                        if (listener != null) {
                            listener.onError(error);
                        }
                        break;
                }

            }
        };

        // Invalid arguments are reported through the handler rather than thrown, so onError
        // arrives later on the main thread, with null text.
        if (context == null || TextUtils.isEmpty(zipFileString) || TextUtils.isEmpty(outPathString)) {
            handler.sendEmptyMessage(ERROR);
            return;
        }

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    if (handler != null) {
                        handler.sendEmptyMessage(START);
                    }
                    InputStream assetInputStream = context.getAssets().open(zipFileString);
                    // 解压后大小按压缩包大小的1.3倍估算
                    long totalSize = (long) (assetInputStream.available() * 1.3);
                    ZipInputStream inZip = new ZipInputStream(assetInputStream);
                    // readCount spans all entries, so progress keeps rising across files instead
                    // of restarting for each entry.
                    long readCount = 0; // 累计读取数量
                    ZipEntry zipEntry;
                    String szName = "";
                    while ((zipEntry = inZip.getNextEntry()) != null) {
                        szName = zipEntry.getName();
                        // Directory entries end in a separator; dropping the last character turns
                        // "img/" into "img" before it is resolved.
                        if (zipEntry.isDirectory()) {
                            // 去掉末尾的分隔符得到目录名
                            szName = szName.substring(0, szName.length() - 1);
                            // entryFile throws an IOException for a path outside outPathString,
                            // which ends the whole extraction through the catch below with an
                            // ERROR message.
                            File folder = entryFile(outPathString, szName);
                            folder.mkdirs();
                        } else {
                            File file = entryFile(outPathString, szName);
                            if (!file.exists()) {
                                // Parent folders are created here because an archive may list a
                                // file before its directory entry, or without one.
                                File parent = file.getParentFile();
                                parent.mkdirs();
                                file.createNewFile();
                            }

                            // FileOutputStream truncates an existing file, so files already in the
                            // output directory are overwritten by entries of the same name.
                            FileOutputStream out = new FileOutputStream(file);

                            int len;
                            byte[] buffer = new byte[1024];
                            // read returns -1 at the end of the current entry, not at the end of
                            // the archive, so this loop copies exactly one file.
                            while ((len = inZip.read(buffer)) != -1) {
                                readCount += len;
                                // Progress is bytes extracted over totalSize, which is 1.3 times
                                // available() of the asset stream. With 1,000,000 available bytes
                                // the estimate is 1,300,000, so after 650,000 bytes the percent is
                                // 650,000 * 100 / 1,300,000 = 50. No progress is sent when the
                                // estimate is 0.
                                if (totalSize > 0) {
                                    // 计算当前解压的百分比
                                    int percent = (int) (readCount * 100 / totalSize);
                                    Bundle data = new Bundle();
                                    data.putInt(PERCENT, percent);

                                    // One HANDLING message is posted for every buffer read of up
                                    // to 1024 bytes.
                                    Message message = Message.obtain();
                                    if (message != null && handler != null) {
                                        message.what = HANDLING;
                                        message.setData(data);
                                        handler.sendMessage(message);
                                    }
                                }

                                out.write(buffer, 0, len);
                                out.flush();
                            }
                            out.close();
                        }
                    }
                    inZip.close();

                    if (handler != null) {
                        // COMPLETED is posted only after every entry has been written and the
                        // stream closed.
                        handler.sendEmptyMessage(COMPLETED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception, including the path check in entryFile, is forwarded as ERROR
                    // with its message under ERROR_COM; files already written stay in place.
                    Bundle data = new Bundle();
                    data.putString(ERROR_COM, e.getMessage());
                    Message message = Message.obtain();
                    if (message != null && handler != null) {
                        message.what = ERROR;
                        message.setData(data);
                        handler.sendMessage(message);
                    }

                }
            }
        });
    }

    /**
     * 解压系统文件夹里面的文件
     *
     * @param zipFileString
     * @param outPathString
     * @param listener
     */
    public static void unZipCacheFolderToGame(final String zipFileString, final String outPathString, final IOnZipFileStatus listener) {
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case START:
                        if (listener != null) {
                            listener.onStart();
                        }
                        break;
                    case HANDLING:
                        Bundle bundle = msg.getData();

                        int percent = bundle.getInt(PERCENT);
                        if (listener != null) {
                            listener.onProgress(percent);
                        }
                        break;
                    case COMPLETED:
                        if (listener != null) {
                            listener.onComplete();
                        }
                        break;
                    case ERROR:
                        Bundle data = msg.getData();
                        String error = "";
                        if (data != null) {
                            error = data.getString(ERROR_COM);
                        }
                        if (listener != null) {
                            listener.onError(error);
                        }
                        break;
                }

            }
        };

        // No context is needed here; empty paths are reported as ERROR with null text.
        if (TextUtils.isEmpty(zipFileString) || TextUtils.isEmpty(outPathString)) {
            handler.sendEmptyMessage(ERROR);
            return;
        }

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    if (handler != null) {
                        handler.sendEmptyMessage(START);
                    }

                    // zipFileString is a file system path here, not an asset name.
                    FileInputStream fileInputStream = new FileInputStream(zipFileString);
                    ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(fileInputStream));

                    // getZipTrueSize opens the archive separately and sums uncompressed entry
                    // sizes. It returns 0 for a file ZipFile cannot open, so such a file also
                    // fails the 20480-byte check below with the fixed error text.
                    long zipTrueSize = getZipTrueSize(zipFileString);//压缩包真实大小
                    // The early return skips extraction, and no COMPLETED message is sent.
                    if (zipTrueSize < 20480) {// 20kb
                        Bundle data = new Bundle();
                        data.putString(ERROR_COM, "无效游戏");
                        Message message = Message.obtain();
                        if (message != null && handler != null) {
                            message.what = ERROR;
                            message.setData(data);
                            handler.sendMessage(message);
                        }
                        return;
                    }

                    long readCount = 0; // 累计读取数量
                    ZipEntry zipEntry;
                    String szName = "";
                    while ((zipEntry = inZip.getNextEntry()) != null) {
                        szName = zipEntry.getName();
                        if (zipEntry.isDirectory()) {
                            // 去掉末尾的分隔符得到目录名
                            szName = szName.substring(0, szName.length() - 1);
                            File folder = entryFile(outPathString, szName);
                            folder.mkdirs();
                        } else {
                            File file = entryFile(outPathString, szName);
                            if (!file.exists()) {
                                File parent = file.getParentFile();
                                parent.mkdirs();
                                file.createNewFile();
                            }

                            FileOutputStream out = new FileOutputStream(file);

                            int len;
                            byte[] buffer = new byte[1024];
                            while ((len = inZip.read(buffer)) != -1) {
                                readCount += len;
                                // Here the total is exact: with 40,960 bytes across all entries,
                                // 10,240 extracted bytes give 25 percent.
                                if (zipTrueSize > 0) {
                                    // 计算当前解压的百分比
                                    int percent = (int) (readCount * 100 / zipTrueSize);
                                    Bundle data = new Bundle();
                                    data.putInt(PERCENT, percent);

                                    Message message = Message.obtain();
                                    if (message != null && handler != null) {
                                        message.what = HANDLING;
                                        message.setData(data);
                                        handler.sendMessage(message);
                                    }
                                }

                                out.write(buffer, 0, len);
                                out.flush();
                            }
                            out.close();
                        }
                    }
                    inZip.close();

                    if (handler != null) {
                        handler.sendEmptyMessage(COMPLETED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Bundle data = new Bundle();
                    data.putString(ERROR_COM, e.getMessage());
                    Message message = Message.obtain();
                    if (message != null && handler != null) {
                        message.what = ERROR;
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * 根据条目名得到解压目标文件, 目标必须位于解压目录之内
     */
    private static File entryFile(String outPathString, String szName) throws IOException {
        // Both paths are made canonical so that ".." segments and symbolic links are resolved
        // before they are compared.
        String basePath = new File(outPathString).getCanonicalPath();
        File file = new File(outPathString + File.separator + szName);
        String filePath = file.getCanonicalPath();
        // The prefix ends with a separator so that a sibling such as /data/out2 does not count as
        // inside /data/out. An entry "../x" under /data/out resolves to /data/x and is rejected.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + szName);
        }
        return file;
    }

    /**
     * 获取压缩包的真实大小
     *
     * @param zipPath
     * @return 所有条目解压后大小之和
     */
    public static long getZipTrueSize(String zipPath) {
        // An entry of unknown size adds -1 from getSize. If opening or reading fails, the sum
        // reached so far is returned, which is 0 when the file cannot be opened.
        long size = 0;
        try {
            ZipFile f = new ZipFile(zipPath);
            Enumeration<?> en = f.entries();
            while (en.hasMoreElements()) {
                size += ((ZipEntry) en.nextElement()).getSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }
}
