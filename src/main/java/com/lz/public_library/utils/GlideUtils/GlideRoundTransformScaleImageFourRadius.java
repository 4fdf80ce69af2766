/*
 * Stretches a loaded bitmap to a fixed width and height set at construction, then paints it
 * through a bitmap shader clipped to a rounded rectangle whose four corners each take their own
 * radius. Glide calls transform, which hands off to roundCrop; roundCrop first resizes with
 * changeBitmapSize and then draws the rounded shape onto a pooled or new ARGB_8888 bitmap. Glide's
 * requested output size is not used, and getId folds every parameter into the cache key.
 */
package com.lz.public_library.utils.GlideUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransformScaleImageFourRadius extends BitmapTransformation {

    private float lefttop, rightttop, leftbottom, rightbottom;
    private float viewWidth;
    private float viewHeight;

    /**
     * Parameters come in the order left-top, left-bottom, right-top, right-bottom, which differs
     * from the field order, so callers must match this signature exactly.
     */
    public GlideRoundTransformScaleImageFourRadius(Context context, float lefttop, float leftbottom, float rightttop, float rightbottom, float viewWidth, float viewHeight) {
        super(context);
        this.lefttop = lefttop;
        this.leftbottom = leftbottom;
        this.rightttop = rightttop;
        this.rightbottom = rightbottom;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap newSource = changeBitmapSize(source);
        // ARGB_8888 keeps an alpha channel, so the corners cut away by the path stay transparent;
        // a null from the pool falls back to a fresh bitmap.
        Bitmap result = pool.get(newSource.getWidth(), newSource.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(newSource.getWidth(), newSource.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(newSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, newSource.getWidth(), newSource.getHeight());
        // addRoundRect reads x,y radius pairs clockwise from top-left (top-left, top-right,
        // bottom-right, bottom-left); repeating each value gives circular corner arcs.
        float[] rids = new float[]{lefttop, lefttop, rightttop, rightttop, rightbottom, rightbottom, leftbottom, leftbottom};
        Path path = new Path();
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    private Bitmap changeBitmapSize(Bitmap bitmap) {
        //1.计算图片的缩放值
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float xScale = 0f;
        float yScale = 0f;
        //这里的viewWidth和viewHeight是imageview显示的宽高
        xScale = viewWidth / bw;
        yScale = viewHeight / bh;
        //2.创建matrix对象
        Matrix matrix = new Matrix();
        //3.根据缩放比例，设置图像的缩放信息
        matrix.postScale(xScale, yScale);
        //4.创建一个新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
        int nWidth = newBitmap.getWidth();
        int nHeight = newBitmap.getHeight();
        return newBitmap;
    }

    @Override
    public String getId() {
        // Every radius and the target size are in the key, so transforms with different settings
        // do not share cached bitmaps.
        return getClass().getName() + "-" + lefttop + "-" + rightttop + "-" + leftbottom + "-" + rightbottom + "-" + viewWidth + "-" + viewHeight;
    }
}
