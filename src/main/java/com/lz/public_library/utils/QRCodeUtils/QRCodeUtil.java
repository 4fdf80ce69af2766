/*
 * Encodes a string into a QR code bitmap with ZXing and can overlay a centred logo.
 * createQRCodeBitmap asks QRCodeWriter for a BitMatrix at the requested pixel size. Each set cell
 * becomes the dark colour, or the matching pixel of a pattern bitmap, and each clear cell becomes
 * the light colour. The result goes through addLogo when a logo is given. Invalid input or any
 * exception during encoding yields null.
 */
package com.lz.public_library.utils.QRCodeUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 创建二维码位图
     *
     * @param contents           需要生成的内容
     * @param desiredWidth       二维码宽度
     * @param desiredHeight      二维码高度
     * @param errorCorrectionLevel 高中低三种可选
     * @param colorBlack           二维码深色值
     * @param colorWhite           二维码浅色值
     * @param mlogoBitmap          中间logo图片, 可为空
     * @param qrCodeScale          logo相对二维码的比例
     * @param qrToneBitmap         二维码深色部分使用的图案, 可为空
     * @return 生成的位图, 失败返回null
     */
    public static Bitmap createQRCodeBitmap(String contents, int desiredWidth, int desiredHeight, ErrorCorrectionLevel errorCorrectionLevel, int colorBlack, int colorWhite, Bitmap mlogoBitmap, float qrCodeScale, Bitmap qrToneBitmap) {
        // 字符串内容判空
        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        // 宽和高>0
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            return null;
        }

        try {
            // 生成二维矩阵, 编码时指定大小, 不要生成了图片以后再进行缩放, 这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);//设置错误等级
            // A margin of 0 removes the quiet zone, so dark modules can reach the edges of the
            // bitmap.
            hints.put(EncodeHintType.MARGIN, 0);//设置边距
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE,
                    desiredWidth, desiredHeight, hints);
            Bitmap qrBitmap = null;
            // 二维矩阵转为一维像素数组, 也就是一直横着排了
            int width = desiredWidth;
            int height = desiredHeight;

            //二维码颜色样式
            if (qrToneBitmap != null) {
                // Scaling the pattern to exactly width x height keeps getPixel(x, y) below in
                // bounds for every pixel of the code; filter false keeps hard pixel edges.
                qrToneBitmap = Bitmap.createScaledBitmap(qrToneBitmap, width, height, false);
            }

            // One int per pixel in row-major order: with width 300, pixel (5, 2) is stored at 2 *
            // 300 + 5 = 605.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        //设置二维码颜色样式
                        if (qrToneBitmap != null) {
                            pixels[y * width + x] = qrToneBitmap.getPixel(x, y);
                        } else {
                            pixels[y * width + x] = colorBlack;
                        }
                    } else {
                        pixels[y * width + x] = colorWhite;// 无信息设置像素点为浅色
                    }
                }

            }

            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds exactly width pixels per row.
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            //添加二维码logo样式
            if (mlogoBitmap != null) {
                return addLogo(qrBitmap, mlogoBitmap, qrCodeScale);
            }
            return qrBitmap;
        } catch (Exception e) { // 生成二维码过程异常
            // Any exception from encoding, scaling or bitmap creation ends here, and the method
            // falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float qrCodeScale) {
        // Draws src onto a new bitmap of the same size, then draws the logo centred and scaled so
        // its width and height become qrCodeScale of the code's. A scale outside 0..1 falls back
        // to 0.2, and a scale of exactly 0 shrinks the logo to nothing.
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        //比例超出范围时使用默认值, 并获取图片的宽高
        if (qrCodeScale < 0f || qrCodeScale > 1f) {
            qrCodeScale = 0.2f;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        //创建一个bitmap
        Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        //将该图片作为画布
        Canvas canvas = new Canvas(newBitmap);
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, null);
        //在画布上绘制logo
        canvas.scale(srcWidth * qrCodeScale / logoWidth, srcHeight * qrCodeScale / logoHeight, srcWidth / 2, srcHeight / 2);
        // The canvas scale set just before pivots on the centre, so the logo is placed centred at
        // its own size and then shrinks or grows about that centre. Example: a 400x400 code, a
        // 100x100 logo and scale 0.2 give a factor of 0.8. The logo is drawn at 150..250, which
        // ends up at 160..240, that is 80 px = 400 * 0.2.
        canvas.drawBitmap(logo, srcWidth / 2 - logoWidth / 2, srcHeight / 2 - logoHeight / 2, null);

        return newBitmap;
    }
}
