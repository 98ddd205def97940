/*
 * Renders product cards with name, number, prices, image, new and promotion badges, stock text and
 * a collection icon. filterType, set by setFilterType, shifts several choices. "promotion" forces
 * the promotion badge and promotional pricing; "collect" shows every card as collected, and a
 * successful toggle removes that card. Card taps open ProductInfoActivity with the product id.
 * Icon taps go through CollectClickListener and CollectResultCallback, which read context,
 * products and filterType straight from this adapter's package-private fields.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.util.DecimalUtils;
import com.torritor.mixture.util.FontUtils;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so the collection listener and callback can reach them; collection taps only
     * act when context is a BaseActivity.
     */
    Context context;
    List<Product> products;

    /**
     * Starts as an empty string, meaning no filter, so the equals calls below need no null check.
     */
    String filterType = "";

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        } else {
            return products.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The unchecked cast holds because onCreateViewHolder only ever creates
        // ProductListHolder.
        final ProductListHolder viewHolder = (ProductListHolder) holder;

        Product product = products.get(position);

        // The list is read at tap time using the bound position, and the id is passed as the
        // string extra "id".
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", products.get(position).getId() + "");
                LoginNavigator.launchActivityWithBundle(context, ProductInfoActivity.class, bundle);
            }
        });

        viewHolder.nameView.setText(StringUtils.htmlToPlainText(product.getProduct_name()));
        viewHolder.noView.setText(StringUtils.htmlToPlainText(product.getProduct_no()));
        // The price has the currency symbol and is scaled to the configured price_length;
        // promotions may overwrite it below.
        viewHolder.priceView.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(product.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));

        // The original-price view gets the same sale price and is only shown, struck through, for
        // promotional pricing.
        viewHolder.originPriceView.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(product.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));

        viewHolder.originPriceView.setTypeface(FontUtils.getMediumFont(context));
        viewHolder.priceView.setTypeface(FontUtils.getMediumFont(context));
        viewHolder.storageView.setTypeface(FontUtils.getMediumFont(context));

        // The default image is set first so a recycled card does not show the previous product's
        // picture while the new one loads.
        viewHolder.picView.setImageResource(R.mipmap.image_default);
        LangUtils.setLangTextUpper("new_products", viewHolder.newView);
        LangUtils.setLangTextUpper("promotion", viewHolder.promotionView);

        String url = "";
        //加载图片
        if (product.getPics().size() == 0) {
            url = "";
        } else {
            // For example, pics path "p/" and first file "a.jpg" give the picture host followed by
            // "p/small_a.jpg".
            url = AppUrl.getPicUrl() + product.getPics_path() + "small_" + product.getPics().get(0).getFile_url();
        }

        // image_default is passed for both drawable arguments; with no pictures the url stays
        // empty.
        ImageUtils.loadImageWithPlaceholder(context, url, R.mipmap.image_default, R.mipmap.image_default, viewHolder.picView);

        if (product.getIs_new() == 1) {
            viewHolder.newView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newView.setVisibility(View.GONE);
        }

        // The badge is visible when the promotion filter is on or the product is flagged as a
        // promotion; the same condition decides pricing below.
        if (filterType.equals("promotion")) {
            viewHolder.promotionView.setVisibility(View.VISIBLE);
        } else {
            if (product.getIs_promotion() == 1) {
                viewHolder.promotionView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.promotionView.setVisibility(View.GONE);
            }
        }

        if (!filterType.equals("promotion")
                && !(product.getIs_promotion() == 1)) {
            // Setting the flags to 0 clears a strike-through left on a recycled card before the
            // view is hidden.
            viewHolder.originPriceView.getPaint().setFlags(0); // 取消设置的的划线
            viewHolder.originPriceView.setVisibility(View.GONE);
        } else {
            String promotion_product_rule = product.getPromotion_product_rule();
            // Rule "2" labels the badge as a price cut and replaces the price with the
            // straight-down price, without scale formatting.
            if ("2".equals(promotion_product_rule)) {// 直降
                viewHolder.promotionView.setText(LangUtils.getLangByKey("price_cutting"));
                viewHolder.originPriceView.setVisibility(View.VISIBLE);
                viewHolder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG  // 设置中划线
                        | Paint.ANTI_ALIAS_FLAG); // 设置抗锯齿
                viewHolder.priceView.setText(AppPreferences.getCurrencySymbol() + product.getEdml_straight_down());
            } else if ("3".equals(promotion_product_rule)) {// 折扣
                float discount = NumberUtils.parseFloatOrZero(product.getEdml_promotion_discount());
                // The discount is in tenths. For example, "8.5" gives 100 - 85 = 15 and the badge
                // "-15%", and the price becomes dml_sale_price × 0.85 at two decimals.
                float newdiscount = Float.parseFloat(StringUtils.formatDecimal(100 - discount * 10, 2));
                viewHolder.promotionView.setText("-" + StringUtils.floatToString(newdiscount) + "%");
                viewHolder.originPriceView.setVisibility(View.VISIBLE);
                viewHolder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG  // 设置中划线
                        | Paint.ANTI_ALIAS_FLAG); // 设置抗锯齿
                String saleprice_one = DecimalUtils.multiplyDecimalsScaled(product.getDml_sale_price(), discount / 10 + "", 2);
                viewHolder.priceView.setText(AppPreferences.getCurrencySymbol() + saleprice_one);
            }
        }

        // Cards under the collect filter always show the highlighted icon; elsewhere the product's
        // is_collect flag decides.
        if ("collect".equals(filterType)) {
            viewHolder.collectView.setImageResource(R.mipmap.collection_hl);
        } else {
            if (product.getIs_collect() == 0) {
                viewHolder.collectView.setImageResource(R.mipmap.collection_nor);
            } else {
                viewHolder.collectView.setImageResource(R.mipmap.collection_hl);
            }
        }

        String show_max_app_storage = ConfigManager.getConfig().getShow_max_app_storage();
        String stock = LangUtils.getLangByKey("stock");
        String adequate = LangUtils.getLangByKey("adequate");

        // With a configured maximum, stock above it shows the "adequate" text instead of the
        // number. For example, max "100" with storage 150 gives the adequate text, and storage 80
        // gives "stock\n80".
        if (!TextUtils.isEmpty(show_max_app_storage)) {
            // A non-numeric configured maximum makes parseInt throw NumberFormatException during
            // binding.
            Integer max = Integer.parseInt(show_max_app_storage);
            if (product.getSale_storage() > max) {
                // 如果是中文
                if (stock.matches("[\\u4e00-\\u9fa5]+")) {
                    viewHolder.storageView.setText(adequate);
                } else {
                    viewHolder.storageView.setText(adequate);
                }
            } else {
                viewHolder.storageView.setText(stock + "\n" + product.getSale_storage());
            }
        } else {
            viewHolder.storageView.setText(stock + "\n" + product.getSale_storage());
        }

        // A new listener on each bind captures this bind's product and position for the collection
        // request and its result.
        viewHolder.collectView.setOnClickListener(new CollectClickListener(this, product, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_product, parent, false);
        return new ProductListHolder(v);
    }

    /**
     * The list is kept by reference, and CollectResultCallback removes items from this same list.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, or a fresh empty list when none is set; changes to that empty list
     * never reach the adapter.
     */
    public List<Product> getProducts() {
        if (products == null) {
            return new ArrayList<>();
        } else {
            return products;
        }
    }

    /**
     * This does not redraw, so set it before setProducts or refresh afterwards for bound cards to
     * change.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Looks up each card view once by id in item_list_product so binding does no lookups.
     */
    class ProductListHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;

        ImageView picView;
        TextView nameView, noView, originPriceView, priceView, promotionView, newView;
        TextView storageView;
        ImageView collectView;

        public ProductListHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.product_layout);

            picView = view.findViewById(R.id.product_pic_iv);
            nameView = view.findViewById(R.id.product_name_tv);
            noView = view.findViewById(R.id.product_no_tv);
            originPriceView = view.findViewById(R.id.product_origin_price_tv);
            priceView = view.findViewById(R.id.product_price_tv);
            promotionView = view.findViewById(R.id.promotion_tv);
            newView = view.findViewById(R.id.new_tv);
            storageView = view.findViewById(R.id.product_storage);

            collectView = view.findViewById(R.id.collect_iv);
        }
    }
}
