/*
 * Builds one centre-cropped image page per URL for a ViewPager, loaded through Glide. A tap on a
 * page's image reports its position to the listener.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torritor.gioya.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 图片浏览适配
 */
public class SlideshowPagerAdapter extends PagerAdapter {


    /**
     * 待显示的图片URL列表
     */
    private List<String> images;

    private Context context;
    /**
     * Must be set through setListener before any image is tapped, because onClick calls it without
     * a null check.
     */
    private OnImageClickListener listener;

    /**
     * 构造函数
     *
     * @param images 图片数据
     */
    public SlideshowPagerAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // images must be non-null; a null list throws here.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null root, so the item's root layout attributes are not applied; the
        // ViewPager sizes the page itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_image_top, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.viewpager_iv);
        // Shows image_default until the picture arrives and keeps the downloaded source data in
        // Glide's disk cache.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(images.get(position))
                .apply(options)
                .into(imageView);

        // The click is on the inner ImageView, not the page root, so taps outside the image are
        // not reported.
        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is the final parameter captured when the page was built, so
                        // it stays with that page.
                        listener.onItemClick(position);
                    }
                }
        );


        container.addView(view);
        // The inflated root is both the added view and the key object, which isViewFromObject
        // relies on.
        return view;
    }

    /**
     * Replacing the listener affects every page at once, because each page reads this field on
     * click.
     */
    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Without a getItemPosition override, notifyDataSetChanged leaves already created pages as
     * they are.
     */
    public interface OnImageClickListener {
        void onItemClick(int position);
    }
}
