/*
 * Shows a list of image URLs as zoomable full-screen pages in a ViewPager. instantiateItem builds
 * a PhotoView for a page, loads its URL with Glide and adds the view to the container, and
 * destroyItem removes that view again. A tap on a page reports its position through the listener
 * given to setListener. setScale stores one zoom level that every page uses, and because
 * getItemPosition always returns POSITION_NONE, the pager rebuilds every page so the new scale
 * takes effect.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import uk.co.senab.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览适配
 */
public class PhotoPagerAdapter extends PagerAdapter {


    /**
     * 待显示的图片URL列表
     */
    private List<String> images;

    private Context context;
    private OnPhotoClickListener listener;
    /**
     * Zoom level applied to each page when it is created; 1.0 means no zoom.
     */
    private float scale = 1.0f;

    /**
     * 构造函数
     *
     * @param images 图片数据
     */
    public PhotoPagerAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // images must not be null, since its size is the page count.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(context);
        // centerCrop fills the view, the placeholder shows while the image loads, and DATA keeps
        // the downloaded bytes in the disk cache.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(images.get(position))
                .apply(options)
                .into(photoView);
        photoView.setBackgroundColor(context.getResources().getColor(R.color.black));
        photoView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setListener must have been called before any page is tapped.
                        listener.onItemClick(position);
                    }
                }
        );

        photoView.setScale(scale, true);

        container.addView(photoView);
        return photoView;
    }

    public void setScale(float scale) {
        this.scale = scale;
        notifyDataSetChanged();
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // No existing page keeps its place, so after notifyDataSetChanged every page is destroyed
        // and rebuilt through instantiateItem with the current scale.
        return PagerAdapter.POSITION_NONE;
    }

    public interface OnPhotoClickListener {
        void onItemClick(int position);
    }
}
