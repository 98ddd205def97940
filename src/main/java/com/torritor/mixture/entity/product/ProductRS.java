/*
 * Holds one product's detail and maps it as a LitePal row, because it extends LitePalSupport. Most
 * values arrive only by reflection-based parsing. The only setters are for system_id and user_id,
 * so the caller adds the owner of a cached row after parsing and before saving it. Prices,
 * reductions and flags are stored as they come, with no arithmetic and no checks. Nested Detail
 * entries and recommended Product items go along with the product and are read through getters.
 */
package com.torritor.mixture.entity.product;

import com.torritor.mixture.entity.Pics;
import com.torritor.mixture.entity.SaleStorage;

import org.litepal.LitePalSupport;

import java.util.List;
import java.util.TreeMap;

/**
 * Product detail (ProductInfo.rs). It is also cached with LitePal for the cart and the order
 * screens, one row per system_id, user_id and product_id.
 */
public class ProductRS extends LitePalSupport {

    private String product_id;
    private String product_no;
    private String product_name;
    /**
     * Category label of the product.
     */
    private String product_id_name;
    private String create_time;
    private String fmd_create_time;
    private String pics_path;
    private List<Pics> pics;
    /**
     * Prices, reductions and discounts are text in plain, dml_ and edml_ forms. Nothing here
     * converts or checks them, so a caller that parses them must allow null or non-numeric values.
     */
    private String sale_price;
    private String dml_sale_price;
    private String edml_sale_price;
    /**
     * 1 when the product is on promotion.
     */
    private int is_promotion;
    /**
     * "2" lowers the price by edml_straight_down, "3" applies edml_promotion_discount (in tenths,
     * "8" pays 80 %).
     */
    private String promotion_product_rule;
    private String dd_promotion_product_rule;
    private String straight_down;
    private String dml_straight_down;
    private String edml_straight_down;
    private String promotion_discount;
    private String dml_promotion_discount;
    private String edml_promotion_discount;
    private String dml_default_discount;
    private String edml_default_discount;
    /**
     * Country ids where the promotion applies; "-1" means every country.
     */
    private List<String> promotion_country;
    /**
     * The is_ flags are ints that Gson leaves at 0 when the answer omits them. shelf and to_hide
     * are strings and are compared as text.
     */
    private int is_new;
    /**
     * 1 when the product is in the favourites.
     */
    private int is_collect;
    /**
     * 1 for a pre-sale product, which can be ordered without stock.
     */
    private int is_pre_sell;
    /**
     * "0" when the product is off the shelf.
     */
    private String shelf;
    /**
     * "2" when the product is hidden.
     */
    private String to_hide;
    /**
     * Colour names joined with the full-width comma "，".
     */
    private String color;
    /**
     * Size names joined with the full-width comma "，".
     */
    private String size;
    /**
     * Stock per colour and size; empty when the product was removed.
     */
    private List<SaleStorage> sale_storage;
    private int total_sale_storage;
    private String properties_name;
    private String properties_value;
    /**
     * Properties keyed by property id; may be null.
     */
    private TreeMap<String, Detail> detail;
    /**
     * Products shown as matching this one.
     */
    private List<Product> recommend;
    /**
     * This is not filled from the product fields read here. It is set through its setter, and
     * together with user_id and product_id it identifies one cached row.
     */
    private String system_id;
    private String user_id;

    /**
     * LitePal builds the rows it reads back through a no-argument constructor, so this one has to
     * stay.
     */
    public ProductRS() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_id_name() {
        return product_id_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFmd_create_time() {
        return fmd_create_time;
    }

    public String getPics_path() {
        return pics_path;
    }

    public List<Pics> getPics() {
        return pics;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getDml_sale_price() {
        return dml_sale_price;
    }

    public String getEdml_sale_price() {
        return edml_sale_price;
    }

    public int getIs_promotion() {
        return is_promotion;
    }

    public String getPromotion_product_rule() {
        return promotion_product_rule;
    }

    public String getDd_promotion_product_rule() {
        return dd_promotion_product_rule;
    }

    public String getStraight_down() {
        return straight_down;
    }

    public String getDml_straight_down() {
        return dml_straight_down;
    }

    public String getEdml_straight_down() {
        return edml_straight_down;
    }

    public String getPromotion_discount() {
        return promotion_discount;
    }

    public String getDml_promotion_discount() {
        return dml_promotion_discount;
    }

    public String getEdml_promotion_discount() {
        return edml_promotion_discount;
    }

    public String getDml_default_discount() {
        return dml_default_discount;
    }

    public String getEdml_default_discount() {
        return edml_default_discount;
    }

    /**
     * A promotion applies to country 5 when this list holds "5" or "-1". The value is null when
     * the answer carried no list.
     */
    public List<String> getPromotion_country() {
        return promotion_country;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_pre_sell() {
        return is_pre_sell;
    }

    /**
     * This is text, so compare it with "0" using equals. An int comparison such as shelf == 0
     * would not compile.
     */
    public String getShelf() {
        return shelf;
    }

    public String getTo_hide() {
        return to_hide;
    }

    /**
     * Split it on the full-width "，" and not on ",". "Red，Blue" gives two names, while "Red,Blue"
     * stays one name.
     */
    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    /**
     * An empty list marks a removed product. null only means the field was missing from the
     * answer.
     */
    public List<SaleStorage> getSale_storage() {
        return sale_storage;
    }

    public int getTotal_sale_storage() {
        return total_sale_storage;
    }

    public String getProperties_name() {
        return properties_name;
    }

    public String getProperties_value() {
        return properties_value;
    }

    /**
     * TreeMap sorts its String keys as text, so the key "10" comes before "2" when the entries are
     * walked.
     */
    public TreeMap<String, Detail> getDetail() {
        return detail;
    }

    /**
     * These are the same Product type that the list answers carry in rs.list.
     */
    public List<Product> getRecommend() {
        return recommend;
    }

    /**
     * Call this before save() so the cached row can be found again by system, user and product.
     */
    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * One product property with its name in Chinese, French and Italian and its value.
     */
    public static class Detail {

        private String properties_name;
        private String properties_name_fr;
        private String properties_name_it;
        private String properties_value;

        public String getProperties_name() {
            return properties_name;
        }

        public String getProperties_name_fr() {
            return properties_name_fr;
        }

        public String getProperties_name_it() {
            return properties_name_it;
        }

        public String getProperties_value() {
            return properties_value;
        }
    }
}
