/*
 * Callback that receives a Bitmap and reports whether its work is finished.
 */
package bitmap;

import android.graphics.Bitmap;

    public interface BitmapCallback
    {
        void onBitmap(Bitmap bitmap);

        boolean isDone();
    }
