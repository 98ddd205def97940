/*
 * Builds one zoomable PhotoView page per URL, loaded through Glide. A tap reports the position to
 * the click listener. When long-press saving was enabled before a page was built, a long press
 * asks for confirmation and then reports the position to the save listener. Set the listeners and
 * the flag before the pager creates pages.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.torritor.gioya.R;
import com.torritor.mixture.view.HintDialog;
import uk.co.senab.photoview.PhotoView;

import java.util.List;

/**
 * Image pager over a list of URLs. urls must be non-null, since getCount reads its size directly.
 */
public class ImageViewerPagerAdapter extends PagerAdapter {

    private List<String> urls;
    private Context context;
    /**
     * Off by default, so pages ignore long presses unless setLongPressSaveEnabled(true) comes
     * first.
     */
    private boolean longPressSaveEnabled = false;

    public ImageViewerPagerAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its view, so removing it undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent and added to the container at the end. The view is returned as
        // the page object so isViewFromObject can compare identity.
        View v = LayoutInflater.from(context).inflate(R.layout.item_viewpager_image, null);
        PhotoView imageView = v.findViewById(R.id.viewpager_iv);
        ImageButton save = v.findViewById(R.id.ibtn_save_logo_pic);
        // Centre-crops, shows image_default until the picture arrives, and keeps the downloaded
        // source data in Glide's disk cache.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.image_default).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        // Loading goes through Glide.with(context), so the request follows that context's
        // lifecycle.
        com.bumptech.glide.Glide.with(context).load(urls.get(position)).apply(options).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnImageClickListener must be called before any page is tapped, because the
                // listener is called without a null check.
                onImageClickListener.onImageClick(position);
            }
        });
        // The flag is read when a page is built, so changing it affects only pages created
        // afterwards. Saving happens only on confirm and only if a save listener is set.
        if (longPressSaveEnabled) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A new dialog is built on each long press, on the adapter's context.
                    HintDialog hintDialog = new HintDialog(context);
                    hintDialog.setMessage("Save picture");

                    hintDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onImageSaveListener != null) {
                                onImageSaveListener.onImageSave(position);
                            }
                        }
                    });
                    hintDialog.show();
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
        // The page is attached only after its listeners are set.
        container.addView(v);
        return v;
    }

    /**
     * No listener is set by default; the save listener may stay null, the click listener must not.
     */
    private OnImageClickListener onImageClickListener;
    private OnImageSaveListener onImageSaveListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnImageSaveListener(OnImageSaveListener onImageSaveListener) {
        this.onImageSaveListener = onImageSaveListener;
    }

    /**
     * Affects only pages created after the call.
     */
    public void setLongPressSaveEnabled(boolean longPressSaveEnabled) {
        this.longPressSaveEnabled = longPressSaveEnabled;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public interface OnImageSaveListener {
        void onImageSave(int position);
    }

    /**
     * Matches by identity against the view returned from instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
