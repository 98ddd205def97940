/*
 * Binds shops into item_shop rows through BaseListAdapter's bindItem. A null entry draws a no-shop
 * image and has no name, delete button or tap action. A real entry loads its logo with Glide and
 * sends taps and deletes to the ShopClickListener. A real entry's tap or delete reads that
 * listener, so setListener must have run first.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.BaseListAdapter;
import com.torritor.mixture.entity.ShopInfo;
import com.torritor.mixture.recyclerview.viewholder.ShopListHolder;
import com.torritor.mixture.util.ViewUtils;

public class ShopAdapter extends BaseListAdapter<ShopInfo, ShopListHolder> {

    private com.bumptech.glide.request.RequestOptions requestOptions;
    private ShopClickListener listener;

    public ShopAdapter(Context context) {
        super(context);
        // Built once and reused for every logo: it crops to fill, shows shop_default_bg while
        // loading and on failure, and caches the fetched original data on disk.
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.shop_default_bg)
                .error(R.mipmap.shop_default_bg)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
    }

    @NonNull
    @Override
    public ShopListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new ShopListHolder(view);
    }

    public void setListener(ShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(ShopListHolder holder, final ShopInfo shopInfo, int position) {
        if (shopInfo == null) {
            com.bumptech.glide.Glide.with(context).load(R.mipmap.no_shop_bg).into(holder.shop_iv);
            holder.shop_name_tv.setText("");
            holder.delete_iv.setVisibility(View.GONE);
            // Clearing the tap listener matters because a recycled row may still hold one from a
            // real shop.
            holder.shop_iv.setOnClickListener(null);
        } else {
            holder.shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, not at bind time.
                    listener.onShopClick(shopInfo);
                }
            });
            holder.delete_iv.setVisibility(View.VISIBLE);
            holder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShopDelete(shopInfo);
                }
            });
            // The default image goes in first so the row does not show the previous shop's logo;
            // the logo URL is getLogo_path joined directly to getSys_logo, for example "p/" and
            // "a.png" give "p/a.png".
            ViewUtils.setImageDrawableRes(holder.shop_iv, R.mipmap.shop_default_bg);
            // 使用Glide加载图片
            com.bumptech.glide.Glide.with(context).load(shopInfo.getLogo_path() + shopInfo.getSys_logo())
                    .apply(requestOptions)
                    .into(holder.shop_iv);

            // Joining with "" turns a null name into the text "null".
            holder.shop_name_tv.setText(shopInfo.getSys_name() + "");
        }
    }

    public interface ShopClickListener {
        void onShopClick(ShopInfo shopInfo);

        void onShopDelete(ShopInfo shopInfo);
    }
}
