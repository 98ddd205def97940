package com.torritor.mixture.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.recyclerview.viewholder.ProductViewHolder;
import com.torritor.mixture.util.DecimalUtils;
import com.torritor.mixture.util.FontUtils;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ViewUtils;

import java.util.List;

/**
 * Shows Product entries as grid cells from item_grid_product_view2. bindProduct fills in the name,
 * number, price, badges, image, stock text and collect icon. The caller-set type string ("new",
 * "promotion", "collect" or anything else) forces some badges or states on, on top of each
 * product's own flags. Cell taps go to an optional ProductItemClickListener, or otherwise open
 * ProductInfoActivity. Taps on the collect icon call the network and then update the list in
 * place. type is read only while binding and setType does not refresh, so it should be set before
 * setProducts, or the list should be refreshed after changing it.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Product> products;

    /**
     * Starts as the empty string so the type.equals(...) calls below have a non-null receiver
     * until setType is called.
     */
    String type = "";

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ProductViewHolder is ever created, so this check always passes for holders made by
        // this adapter.
        if (holder instanceof ProductViewHolder) {
            bindProduct((ProductViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_product_view2, parent, false);
        return new ProductViewHolder(view);
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setType(String type) {
        this.type = type;
    }

    private void bindProduct(ProductViewHolder holder, int position) {
        // The divider line is shown only for even positions (0, 2, 4 and so on) and removed from
        // layout for odd ones.
        ViewUtils.setVisibleOrGone(holder.iv_top_line, (position % 2 == 0));
        LangUtils.setLangTextUpper("new_products", holder.new_tv);
        LangUtils.setLangTextUpper("promotion", holder.promotion_tv);
        Product product = products.get(position);
        holder.product_name_tv.setText(StringUtils.unescapeHtml(product.getProduct_name()));
        holder.product_no_tv.setText(StringUtils.unescapeHtml(product.getProduct_no()));
        // Both price texts start as currency symbol plus sale price, formatted to the configured
        // price length. The promotion branches below then overwrite product_price_tv and strike
        // through the original price.
        holder.product_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(product.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));
        holder.product_origin_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(product.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));
        holder.product_price_tv.setTypeface(FontUtils.getMediumFont(context));
        holder.product_storage.setTypeface(FontUtils.getMediumFont(context));
        String url = "";
        if (product.getPics() != null && product.getPics().size() != 0) {
            // The image URL is built from the picture base URL, the product's pics path, the
            // "big_" prefix and the first picture's file name. With no pictures the URL stays
            // empty and the loader gets the default image as both placeholder and error image.
            url = AppUrl.getPicUrl() + product.getPics_path() + "big_" + product.getPics().get(0).getFile_url();
        }
        ImageUtils.loadImageWithPlaceholder(context, url, R.mipmap.image_default, R.mipmap.image_default, holder.product_pic_sdv);

        // INVISIBLE rather than GONE keeps the badge row's space, so cells with and without badges
        // keep the same layout.
        if ("new".equals(type) || "promotion".equals(type) || product.getIs_new() == 1 || product.getIs_promotion() == 1) {
            holder.promotion_ll.setVisibility(View.VISIBLE);

        } else {
            holder.promotion_ll.setVisibility(View.INVISIBLE);
        }

        if (product.getIs_new() == 1) {
            holder.new_tv.setVisibility(View.VISIBLE);
        } else {
            holder.new_tv.setVisibility(View.GONE);
        }
        if (type.equals("promotion")) {
            holder.promotion_tv.setVisibility(View.VISIBLE);
        } else if (product.getIs_promotion() == 1) {
            holder.promotion_tv.setVisibility(View.VISIBLE);
        } else {
            holder.promotion_tv.setVisibility(View.GONE);
        }

        // The promotion rule chooses how the price is shown: rule "2" shows a straight-down price,
        // rule "3" shows a percentage discount, and any other rule hides the original price.
        if (type.equals("promotion") || product.getIs_promotion() == 1) {
            String flag = product.getPromotion_product_rule();
            if ("2".equals(flag)) {
                holder.promotion_tv.setText(LangUtils.getLangByKey("price_cutting"));
                holder.product_origin_price_tv.setVisibility(View.VISIBLE);
                // Strike-through is set as paint flags on a recycled holder. The non-promotion
                // branch below resets the flags to 0 so a reused cell does not keep the line.
                holder.product_origin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.product_price_tv.setText(AppPreferences.getCurrencySymbol() + product.getEdml_straight_down());
            } else if ("3".equals(flag)) {
                // If the discount text is missing or does not parse, the value is 0, giving a
                // badge of "-100%" and a rate of 0.
                float discount_v = NumberUtils.parseFloatOrZero(product.getEdml_promotion_discount());
                // Turns the discount value into the percentage taken off. For example, 8.5 gives
                // 100 - 85 = 15, so the badge reads "-15%", and rate 0.85 multiplies
                // dml_sale_price, rounded to 2 decimals.
                float discount_r = Float.parseFloat(StringUtils.formatDecimal(100 - discount_v * 10, 2));
                holder.promotion_tv.setText("-" + StringUtils.floatToString(discount_r) + "%");
                holder.product_origin_price_tv.setVisibility(View.VISIBLE);
                holder.product_origin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                float rate = discount_v / 10;
                String price = DecimalUtils.multiplyDecimalsScaled(product.getDml_sale_price(), "" + rate, 2);
                holder.product_price_tv.setText(AppPreferences.getCurrencySymbol() + price);
            } else {
                holder.product_origin_price_tv.setVisibility(View.GONE);
            }
        } else {
            holder.product_origin_price_tv.getPaint().setFlags(0);
            holder.product_origin_price_tv.setVisibility(View.GONE);
        }

        // In "collect" mode every item is shown as collected, whatever its is_collect flag says.
        if ("collect".equals(type)) {
            ViewUtils.setImageDrawableRes(holder.collect_iv, R.mipmap.collection_hl);
        } else if (product.getIs_collect() == 0) {
            ViewUtils.setImageDrawableRes(holder.collect_iv, R.mipmap.collection_nor);
        } else {
            ViewUtils.setImageDrawableRes(holder.collect_iv, R.mipmap.collection_hl);
        }

        String show_max_app_storage = ConfigManager.getConfig().getShow_max_app_storage();
        String stock = LangUtils.getLangByKey("stock");
        String adequate = LangUtils.getLangByKey("adequate");
        // When a maximum to display is configured, a sale storage above it shows only the
        // "adequate" text. Otherwise the label and count are shown on two lines. For example, with
        // max "100", storage 150 shows the adequate text and storage 80 shows stock, a newline,
        // then 80. The configured value must parse as an integer.
        if (!TextUtils.isEmpty(show_max_app_storage)) {
            Integer max = Integer.parseInt(show_max_app_storage);
            if (product.getSale_storage() > max) {
                if (stock.matches("[\\u4e00-\\u9fa5]+")) {
                    holder.product_storage.setText(adequate);
                } else {
                    holder.product_storage.setText(adequate);
                }
            } else {
                holder.product_storage.setText(stock + "\n" + product.getSale_storage());
            }
        } else {
            holder.product_storage.setText(stock + "\n" + product.getSale_storage());
        }

        holder.product_view_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A registered listener takes precedence, and no activity is opened. Without one,
                // the product id is passed as a string under "id".
                if (listener != null) {
                    listener.onItemClick(position);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + product.getId());
                    LoginNavigator.launchActivityWithBundle(context, ProductInfoActivity.class, bundle);
                }
            }
        });

        holder.collect_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog and its dismissal need a BaseActivity context. With any other
                // context the tap does nothing.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showLoading();
                } else {
                    return;
                }
                // Passes the current state (true when already collected, or always in "collect"
                // mode) so the helper can toggle it.
                boolean collect = "collect".equals(type) || product.getIs_collect() == 1;

                LoginNavigator.updateProductCollection(context, "" + product.getId(), collect, new NetCallBack() {
                    @Override
                    public void onFail(Throwable e) {
                        ((BaseActivity) context).dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        ((BaseActivity) context).dismissLoading();
                        // In "collect" mode a successful call removes the item at the bind-time
                        // position. A full refresh follows, because every later item's captured
                        // position shifts. In other modes only the flag flips and that one cell is
                        // rebound.
                        if ("collect".equals(type)) {
                            products.remove(position);
                            notifyDataSetChanged();
                        } else {
                            if (products.get(position).getIs_collect() == 1) {
                                products.get(position).setIs_collect(0);
                            } else {
                                products.get(position).setIs_collect(1);
                            }
                            notifyItemChanged(position);
                        }
                    }
                });
            }
        });
    }

    private ProductItemClickListener listener;

    public interface ProductItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ProductItemClickListener listener) {
        this.listener = listener;
    }
}
