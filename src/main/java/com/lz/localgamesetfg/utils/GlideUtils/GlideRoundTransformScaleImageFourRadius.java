/*
 * Scales the incoming bitmap to exactly viewWidth by viewHeight pixels, then paints it through a
 * bitmap shader clipped to a rounded rectangle whose four corners each have their own radius.
 * transform ignores Glide's outWidth and outHeight and hands straight to roundCrop, which calls
 * changeBitmapSize first, so the radii are measured in pixels of the scaled image. getId folds
 * every constructor value into the cache key, so results with different shapes or sizes are cached
 * separately.
 */
package com.lz.localgamesetfg.utils.GlideUtils;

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

public class GlideRoundTransformScaleImageFourRadius extends BitmapTransformation
{
	private float lefttop;
	private float leftbottom;
	private float rightttop;
	private float rightbottom;
	private float viewWidth;
	private float viewHeight;

	public GlideRoundTransformScaleImageFourRadius(Context context,float lefttop,float leftbottom,float rightttop,float rightbottom,float viewWidth,float viewHeight)
	{
		super(context);
		this.lefttop=lefttop;
		this.leftbottom=leftbottom;
		this.rightttop=rightttop;
		this.rightbottom=rightbottom;
		this.viewWidth=viewWidth;
		this.viewHeight=viewHeight;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return roundCrop(pool, toTransform);
	}

	private Bitmap roundCrop(BitmapPool pool, Bitmap source)
	{
		if (source == null) return null;

		source= changeBitmapSize(source);

		// The canvas is the size of the scaled source, not of outWidth/outHeight; ARGB_8888 keeps
		// an alpha channel, so pixels outside the rounded path stay transparent.
		Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP));

		paint.setAntiAlias(true);

		RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
		// addRoundRect reads four x/y radius pairs clockwise from top-left: top-left, top-right,
		// bottom-right, bottom-left. Each corner repeats one value for x and y, so lefttop 10 puts
		// 10,10 in the first two slots and gives a circular arc.
		float[] roundCorners = {lefttop, lefttop, rightttop, rightttop,rightbottom,rightbottom,leftbottom,leftbottom};
		Path path = new Path() ;
		path.addRoundRect(rectF,roundCorners, Path.Direction.CW) ;
		canvas.drawPath(path,paint) ;
		return result;
	}

	@Override
	public String getId() {
		return getClass().getName() + lefttop + "," + leftbottom + "," + rightttop + "," + rightbottom + "," + viewWidth + "," + viewHeight;
	}

	private Bitmap changeBitmapSize(Bitmap bitmap)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		//设置想要的大小
		float newWidth = viewWidth;
		float newHeight = viewHeight;

		//计算缩放比例
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;

		//取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// The x and y factors are independent, so the image is stretched to the exact view size: a
		// 400x200 source with a 100x100 view gives factors 0.25 and 0.5, and the aspect ratio is
		// not kept.
		matrix.postScale(scaleWidth, scaleHeight);

		//得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		int newWidth_1= newbm.getWidth();
		int newHeight_1= newbm.getHeight();

		return newbm;
	}
}
