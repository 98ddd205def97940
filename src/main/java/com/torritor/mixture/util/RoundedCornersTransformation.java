/*
 * A Glide bitmap transformation that center-crops the source to the requested size, then repaints
 * it through a BitmapShader into an ARGB_8888 bitmap of the same size, clipped to a shape chosen
 * by cornerType. The target bitmap is taken from Glide's pool, and a new one is created when the
 * pool returns null. radius and cornerType feed the disk cache key, so outputs with different
 * settings are cached apart.
 */
package com.torritor.mixture.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * 功能：Glide图片圆角处理
 */
public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Values other than 0 and 1 leave the result bitmap undrawn.
     */
    private int cornerType = 0;
    private float radius = 0f;

    public RoundedCornersTransformation(int radius) {
        this(radius, 0);
    }


    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return createRoundedBitmap(pool, com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight));
    }

    public RoundedCornersTransformation(int radius, int cornerType) {
        this.cornerType = cornerType;
        // Scales by Resources.getSystem density rather than any Context. Example: a radius of 8 at
        // density 2.0 gives 16 pixels.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransformation" + radius + cornerType).getBytes(CHARSET));
    }

    /**
     * 按cornerType绘制bitmap：0为圆角，1为自顶部100px起的矩形区域
     * 优先从bitmap池中取用目标bitmap
     */
    private Bitmap createRoundedBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels one to one because the source and result bitmaps share
        // their width and height.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        if (cornerType == 0) {
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        if (cornerType == 1) {
            RectF rectF = new RectF(0f, 100f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRect(rectF, paint);
        }
        return result;
    }
}
