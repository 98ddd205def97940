/*
 * Loads images into ImageViews through the app's Glide request helper, shows a product picture in
 * a dialog, and saves bitmaps to the device gallery. Saving goes through trySaveBitmap. On Android
 * Q and above it writes a pending MediaStore row. On older versions it writes a JPEG file under
 * the public Pictures folder. Both paths return a file path, or an empty string on failure, and
 * trySaveBitmap turns that into a boolean. saveImageFromUrl fetches a bitmap with Glide, saves it
 * this way and reports the outcome with a toast. getPathFromUri maps content, document and file
 * Uris to a filesystem path by querying the "_data" column.
 */
package com.torritor.mixture.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.torritor.gioya.R;
import com.torritor.mixture.application.GlideHelper;
import com.torritor.mixture.application.ImageRequestBuilder;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.view.PicDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * 通过图片 ID 加载图片
     *
     * @param imageId   图片 ID
     * @param imageView 显示图片的ImageView
     */
    public static void loadImageById(Context context, Integer imageId, ImageView imageView) {
        // Glide treats an Integer model as an Android resource id, so imageId must be a drawable
        // or mipmap resource.
        GlideHelper.getGlideRequests(context).load(imageId).into(imageView);
    }

    public static void showProductPicDialog(Context context, String picUrl) {
        // Sets the dialog_product_pic layout, loads picUrl into its pv_product_pic view, and makes
        // a tap on that view dismiss the dialog.
        PicDialog dialog = new PicDialog(context);
        dialog.setContentLayout(R.layout.dialog_product_pic);
        dialog.setImage(R.id.pv_product_pic, picUrl);
        dialog.setDismissOnClick(R.id.pv_product_pic);
        dialog.show();
    }

    /**
     * 保存图片到媒体库
     *
     * @param context   上下文
     * @param image     图片 Bitmap 对象
     * @param imageName 图片名称
     * @return 图片文件路径，失败时为空字符串
     */
    public static String saveImageToMediaStore(Context context, Bitmap image, String imageName) {
        // The one timestamp feeds the added, modified and expiry columns, which store seconds:
        // 5,000 ms is stored as 5. The default name below calls currentTimeMillis again.
        long timestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(imageName)) {
            // A null or empty name becomes "<millis>.jpg".
            imageName = System.currentTimeMillis() + ".jpg";
        }
        ContentValues values = new ContentValues();
        // RELATIVE_PATH, IS_PENDING and DATE_EXPIRES are MediaStore columns from API 29, and
        // trySaveBitmap calls this method only on Q and above. The image lands in
        // Pictures/<app_name>.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/"
                + context.getResources().getString(R.string.app_name));
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
        // The row is inserted as pending with an expiry one day ahead, so other apps don't see a
        // half-written image.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // insert creates the row and returns the content Uri that the bitmap is streamed into.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            // try-with-resources closes the stream before the row is published. A false result
            // from compress becomes an IOException, so the caller gets "".
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (!image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Failed to compress");
                }
            }

            // Only IS_PENDING=0 and a null expiry are sent, which publishes the image and clears
            // the one-day expiry set above.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);

            resolver.update(uri, values, null, null);
            // The path comes from getDataColumn and can be null. trySaveBitmap treats null as
            // failure because TextUtils.isEmpty(null) is true.
            return getPathFromUri(context, uri);
        } catch (IOException e) {
            LogUtils.logText(e.getMessage());
            return "";
        }
    }

    /**
     * Both listener callbacks return false, so Glide keeps its default handling: it sets the
     * loaded drawable on the target, or shows errorResId on failure.
     */
    public static void loadImageWithPlaceholder(Context context, String uri, int placeholderResId, int errorResId, final ImageView imageView) {
        ImageRequestBuilder<Drawable> imageRequestBuilder = GlideHelper.getGlideRequests(context).load(uri);
        imageRequestBuilder.placeholder(placeholderResId);
        imageRequestBuilder.error(errorResId);
        imageRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public static String saveImageToFile(Context context, Bitmap image, String imageName) {
        // A null or empty name becomes "<millis>.jpg". A name that contains ".jpg" anywhere is
        // kept as is, so "photo" becomes "photo.jpg" but "a.jpg.bak" stays unchanged.
        if (TextUtils.isEmpty(imageName)) {
            imageName = System.currentTimeMillis() + ".jpg";
        } else if (!imageName.contains(".jpg")) {
            imageName = imageName + ".jpg";
        }
        //存储路径
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES
                + File.separator + UserApplication.getAppContext().getResources().getString(R.string.app_name)
                + File.separator;
        FileOutputStream outputStream = null;
        try {
            // The path is the external storage root plus Pictures/<app_name>/, with app_name read
            // from the application context. If the directories can't be created, opening the
            // stream below throws FileNotFoundException and the method returns "".
            File storageDir = new File(path);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            LogUtils.logText("saveAndGetImage:" + storageDir);
            final File imageFile = new File(storageDir + "/" + imageName);
            LogUtils.logText("filePath:" + imageFile);
            outputStream = new FileOutputStream(imageFile);
            // The compress result is held until the stream is flushed and closed, and only then
            // does a false result raise IOException.
            boolean compressed = image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            if (!compressed) {
                throw new IOException("Failed to compress");
            }
            LogUtils.logText("saveAndGetImage:END");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and above, the media-scan broadcast waits for the storage permission, and
                // context is cast to FragmentActivity, so callers must pass an activity on these
                // versions. The file is already written at this point. A denial only shows a
                // toast, and the path is still returned.
                PermissionUtils.requestStoragePermission((FragmentActivity) context, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        //刷新相册
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showToast(LangUtils.getLangByKey("failed_pls_open_photos_permission"));
                    }
                });
            } else {
                //刷新相册
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            }
            // The absolute path is returned right away, before any permission result arrives.
            return imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            LogUtils.logText("FileNotFoundException e.toString: " + e.toString());
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            LogUtils.logText("IOException e.toString: " + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    public static void loadImageWithCorners(Context context, String url, int placeholderResId, int fallbackResId, int radius, ImageView imageView) {
        // centerCrop plus RoundedCornersTransformation gives a cropped image with corners of the
        // given radius. DiskCacheStrategy.DATA keeps the fetched source data in the disk cache.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop()
                .placeholder(R.mipmap.image_default)
                .transform(new RoundedCornersTransformation(radius))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);

        ImageRequestBuilder<Drawable> imageRequestBuilder = GlideHelper.getGlideRequests(context).load(url);
        imageRequestBuilder.placeholder(placeholderResId);
        imageRequestBuilder.error(fallbackResId);
        imageRequestBuilder.apply(requestOptions).into(imageView);
    }

    public static void loadImageWithDefault(Context context, String url, int radius, ImageView imageView) {
        // Uses image_default both while loading and on error.
        loadImageWithCorners(context, url, R.mipmap.image_default, R.mipmap.image_default, radius, imageView);
    }

    public static void saveImageFromUrl(final Context context, String url) {
        // Calls plain Glide.with rather than GlideHelper and asks for a Bitmap, because the saving
        // code needs a Bitmap.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) {
                    return;
                }
                // The empty file name makes either save path generate a "<millis>.jpg" name.
                if (trySaveBitmap(context, resource, "")) {
                    ToastUtils.showToast(LangUtils.getLangByKey("saved_to_photos_sfy"));
                } else {
                    ToastUtils.showToast(LangUtils.getLangByKey("save_failed"));
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed download shows the same save_failed message as a failed save.
                ToastUtils.showToast(LangUtils.getLangByKey("save_failed"));
            }
        });
    }

    public static boolean trySaveBitmap(Context context, Bitmap resource, String fileName) {
        // Q and above go through MediaStore, where the pending-row columns exist. Older versions
        // write the file directly. Success means a non-empty path came back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String mediaPath = saveImageToMediaStore(context, resource, fileName);
            return !TextUtils.isEmpty(mediaPath);
        } else {
            String filePath = saveImageToFile(context, resource, fileName);
            return !TextUtils.isEmpty(filePath);
        }
    }

    /**
     * 从 Uri 获取文件路径
     *
     * @param context 上下文
     * @param uri     Uri
     * @return 文件路径
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if (isMediaDocument(uri)) {
                // A media document id has the form "<type>:<id>", for example "image:42". split[1]
                // is "42", which is matched against _id in the external images table whatever the
                // type prefix is.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                // The document id is parsed as a long and appended to the public downloads Uri. A
                // non-numeric id makes Long.valueOf throw NumberFormatException.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Covers plain content Uris, such as the one saveImageToMediaStore inserts.
            return getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        // Document Uris from other providers and any scheme other than content or file give null.
        return null;
    }

    /**
     * 判断是否为 MediaDocument
     *
     * @param uri Uri
     * @return 是否为 MediaDocument
     */
    private static boolean isMediaDocument(Uri uri) {
        // Matches on the Uri authority only.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 获取文件数据列
     *
     * @param context       上下文
     * @param uri           Uri
     * @param selection     选择条件
     * @param selectionArgs 选择参数
     * @return 文件数据列
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        // Asks only for the "_data" column and reads it from the first row. The result is null
        // when there is no cursor or no row. The finally block closes the cursor even when
        // getColumnIndexOrThrow throws because the provider lacks the column.
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 判断是否为 DownloadsDocument
     *
     * @param uri Uri
     * @return 是否为 DownloadsDocument
     */
    private static boolean isDownloadsDocument(Uri uri) {
        // Matches on the Uri authority only.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

}
