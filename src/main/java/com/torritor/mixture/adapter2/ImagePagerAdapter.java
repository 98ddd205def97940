/*
 * Pages a ViewPager through the given image URLs, loading each into a zoomable PhotoView with
 * Glide, and adds one extra trailing page built from a separate layout. Positions below
 * urls.size() are image pages and the last position is the trailing page. That page's ImageView
 * and TextView are kept in fields, so callers can reach them through getLeftImageView and
 * getMessageView once the page has been instantiated. Taps on image pages go to an optional
 * OnImageClickListener with the page position.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.gioya.R;
import uk.co.senab.photoview.PhotoView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;
    private OnImageClickListener itemClickListener;
    private ImageView leftImageView;
    /**
     * Both trailing-page views are null until that page is instantiated, and each new
     * instantiation of it replaces them.
     */
    private TextView messageView;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the view of whichever image page was instantiated most recently.
     */
    private PhotoView photoView;

    public TextView getMessageView() {
        return messageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // There is one more page than there are URLs: 3 URLs give 4 pages, with index 3 as the
        // trailing page. A null list gives 0 pages, so instantiateItem, which reads urls.size(),
        // is not reached before setUrls.
        return urls == null ? 0 : urls.size() + 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View page;
        if (position < urls.size()) {
            page = LayoutInflater.from(context).inflate(R.layout.item_info_product_pic, null);
            photoView = page.findViewById(R.id.pv_item_info_product_pic);
            // Glide centre-crops the image, shows the default image while loading, and caches the
            // fetched source data on disk.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.image_default).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
            com.bumptech.glide.Glide.with(context).load(urls.get(position)).apply(options).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is the final parameter captured for this page, so each page
                        // reports its own index.
                        itemClickListener.onImageClick(position);
                    }
                }
            });
            // The page view itself is added and returned as the page object, which
            // isViewFromObject relies on by identity.
            container.addView(page);
        } else {
            page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_info_product_pic_btm, container, false);
            leftImageView = page.findViewById(R.id.iv_item_info_product_pic_left);
            messageView = page.findViewById(R.id.tv_item_info_product_pic_msg);
            container.addView(page);
        }
        return page;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public void setItemClickListener(OnImageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page matches its object only when they are the same instance, because instantiateItem
        // returns the view it added.
        return view == o;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
