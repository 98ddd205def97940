/*
 * Shows the products about to be submitted for sale, with one row per SKU group. Each row takes
 * the image, name, number and price from the group's first SaleStorage. updateData sets the
 * products and SKU groups together and refreshes the list. products is read at the same position
 * as skuGroups, so when a country is set and products is not empty, products must be at least as
 * long as skuGroups. setCountry changes which price is shown and refreshes. The global sale
 * settings from ConfigManager decide whether a row shows a plain quantity or a nested
 * SaleStorageAdapter list of the group's SKUs.
 */
package com.torritor.mixture.adapter2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.StringUtils;

import java.util.List;

/**
 * 提交售卖之前商品列表适配器
 */
public class ProductSubmitAdapter extends RecyclerView.Adapter<ProductSubmitAdapter.ProductSubmitHolder>{
    private Context context;
    /**
     * Each inner list holds one product's SKUs and must have at least one entry, because binding
     * reads get(0).
     */
    private List<List<SaleStorage>> skuGroups;
    private List<ProductRS> products;
    /**
     * Starts empty, which selects the real-price branch; setCountry must not be given null,
     * because binding calls equals on it.
     */
    private String country = "";

    public ProductSubmitAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<ProductRS> products, List<List<SaleStorage>> skuGroups) {
        this.products = products;
        this.skuGroups = skuGroups;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // The row count comes only from skuGroups; the size of products is not checked.
        if (skuGroups == null) {
            return 0;
        }else{
            return skuGroups.size();
        }

    }


    @Override
    public ProductSubmitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_list_product_submit, parent, false);
        return new ProductSubmitHolder(view);
    }

    public void setCountry(String country){
        this.country = country;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProductSubmitHolder holder, int position) {
        ImageUtils.loadImageWithDefault(context, skuGroups.get(position).get(0).getImage_path(), 5, holder.productImage);
        // The name and product number may hold HTML and are shown as plain text.
        holder.productName.setText(StringUtils.htmlToPlainText(skuGroups.get(position).get(0).getProduct_name()));
        holder.productNo.setText(StringUtils.htmlToPlainText(skuGroups.get(position).get(0).getProduct_no()));
        // With no country, or no products to read, the row shows the first SKU's real price. With
        // a country and a non-empty products list, it shows the sale price unless a promotion
        // applies.
        if(country.equals("") || products == null || products.isEmpty()){
            holder.productPrice.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(skuGroups.get(position).get(0).getRealPrice(), ConfigManager.getConfig().getPrice_length()));
        }else{
            if(products != null && !products.isEmpty()){
                // The default price for a country is the product's sale price string, formatted to
                // the configured number of decimal places.
                holder.productPrice.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(products.get(position).getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));

                if (products.get(position).getPromotion_country() != null) {
                    //遍历是否有该国家的促销价
                    for (int j = 0; j < products.get(position).getPromotion_country().size(); j++) {

                        // The first promotion entry that equals the country or "-1" swaps in the
                        // first SKU's real price and ends the search; if nothing matches, the sale
                        // price stays.
                        if (products.get(position).getPromotion_country().get(j).equals(country)||products.get(position).getPromotion_country().get(j).equals("-1")) {
                            holder.productPrice.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(skuGroups.get(position).get(0).getRealPrice(), ConfigManager.getConfig().getPrice_length()));
                            break;

                        }
                    }
                }
            }

        }
        // When neither the color nor the size setting equals "1" and storage_format equals "1",
        // the row collapses to one line: the parameter list is hidden and the first SKU's selected
        // count is shown, for example "x3".
        if(!ConfigManager.getConfig().getSale().getColor().equals("1") && !ConfigManager.getConfig().getSale().getSize().equals("1") && ConfigManager.getConfig().getSale().getStorage_format().equals("1")){
            holder.paramLayout.setVisibility(View.GONE);
            holder.numText.setText("x" +skuGroups.get(position).get(0).getSelectNum());
        }else{
            holder.paramLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.paramsRecyclerView.setLayoutManager(layoutManager);
            // Otherwise every SKU in the group is listed by a new SaleStorageAdapter, which is
            // built on each bind.
            SaleStorageAdapter storageAdapter = new SaleStorageAdapter(context, skuGroups.get(position));
            holder.paramsRecyclerView.setAdapter(storageAdapter);
        }
    }


    /**
     * Holds the row's views, which are looked up once in the constructor so binding does no
     * searching.
     */
    class ProductSubmitHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName;
        TextView productNo;
        TextView productPrice;
        LinearLayout paramLayout;
        TextView numText;
        RecyclerView paramsRecyclerView;

        public ProductSubmitHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_pic_iv);
            productName = itemView.findViewById(R.id.product_name_tv);
            productNo = itemView.findViewById(R.id.product_no_tv);
            productPrice = itemView.findViewById(R.id.product_price_tv);
            numText = itemView.findViewById(R.id.num_tv);
            paramLayout = itemView.findViewById(R.id.param_layout);
            paramsRecyclerView = itemView.findViewById(R.id.params_recyclerview);
        }
    }
}
