/*
 * Doubles as a list-answer item and a LitePal history row, so the same object flows from the
 * answer into storage and back. Before saving, the caller fills system_id, user_id, insert_time
 * and pics_str, because a stored row keeps its pictures only as text. Prices and promotion values
 * come in three parallel number formats, plain, dml_ and edml_, all as text, while the flags and
 * total stock are ints.
 */
package com.torritor.mixture.entity.product;

import com.torritor.mixture.entity.Pics;

import org.litepal.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * One product of a list answer. It is also the LitePal row of the browsing history, matched on
 * system_id, user_id and product_id; insert_time, pics_str, system_id and user_id are only used
 * for that row.
 */
public class Product extends LitePalSupport {

    /**
     * Product id as a number; for a stored history row it is set from product_id when read back.
     */
    private int id;
    /**
     * Text form of the product id; both the history match and the numeric id are derived from it.
     */
    private String product_id;
    private String product_no;
    private String product_name;
    /**
     * Creation time in raw and formatted form; both have only setters, so this class writes them
     * but never reads them back.
     */
    private String create_time;
    private String fmd_create_time;
    /**
     * Sale price in three number formats; only the dml_ and edml_ forms have getters.
     */
    private String sale_price;
    private String dml_sale_price;
    private String edml_sale_price;
    /**
     * 1 for a new product.
     */
    private int is_new;
    /**
     * 1 when the product is in the favourites.
     */
    private int is_collect;
    /**
     * 1 when the product is on promotion.
     */
    private int is_promotion;
    /**
     * "2" lowers the price by edml_straight_down, "3" applies edml_promotion_discount (in tenths).
     */
    private String promotion_product_rule;
    /**
     * Display text of the promotion rule, next to the coded promotion_product_rule; setter only.
     */
    private String dd_promotion_product_rule;
    /**
     * Straight-down amount in three formats; only edml_straight_down can be read back, as text to
     * parse.
     */
    private String straight_down;
    private String dml_straight_down;
    private String edml_straight_down;
    /**
     * Promotion discount in the same three formats; only the edml_ form has a getter.
     */
    private String promotion_discount;
    private String dml_promotion_discount;
    private String edml_promotion_discount;
    /**
     * Default discount in two formats, write-only in this class.
     */
    private String dml_default_discount;
    private String edml_default_discount;
    /**
     * Total stock of the product.
     */
    private int sale_storage;
    /**
     * Path joined between the picture base and each Pics file name.
     */
    private String pics_path;
    /**
     * Not stored by LitePal; a stored row keeps the pictures as JSON text in pics_str.
     */
    private List<Pics> pics;
    /**
     * Text copy of the pictures for the stored row; it is separate from pics, so a caller who
     * changes one refreshes the other.
     */
    private String pics_str;
    /**
     * When the row was stored (milliseconds); the history is listed newest first.
     */
    private long insert_time;
    /**
     * Shop of the history row; with user_id and product_id it identifies the row, so it is set
     * before saving.
     */
    private String system_id;
    private String user_id;

    /**
     * Public no-argument constructor that LitePal uses to build the rows it reads back.
     */
    public Product() {
    }

    public int getId() {
        return id;
    }

    /**
     * LitePal maps a field named id to the row id, so this value and the stored row id share one
     * field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFmd_create_time(String fmd_create_time) {
        this.fmd_create_time = fmd_create_time;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getDml_sale_price() {
        return dml_sale_price;
    }

    public void setDml_sale_price(String dml_sale_price) {
        this.dml_sale_price = dml_sale_price;
    }

    public String getEdml_sale_price() {
        return edml_sale_price;
    }

    public void setEdml_sale_price(String edml_sale_price) {
        this.edml_sale_price = edml_sale_price;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * Stores the favourite flag as given; nothing checks that it is 0 or 1.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_promotion() {
        return is_promotion;
    }

    /**
     * An int here, though HomeInfoListDetail sends is_promotion as text, so compare with 1, not
     * "1".
     */
    public void setIs_promotion(int is_promotion) {
        this.is_promotion = is_promotion;
    }

    public String getPromotion_product_rule() {
        return promotion_product_rule;
    }

    /**
     * The rule is text, so callers match it exactly against "2" or "3".
     */
    public void setPromotion_product_rule(String promotion_product_rule) {
        this.promotion_product_rule = promotion_product_rule;
    }

    public void setDd_promotion_product_rule(String dd_promotion_product_rule) {
        this.dd_promotion_product_rule = dd_promotion_product_rule;
    }

    public void setStraight_down(String straight_down) {
        this.straight_down = straight_down;
    }

    public void setDml_straight_down(String dml_straight_down) {
        this.dml_straight_down = dml_straight_down;
    }

    public String getEdml_straight_down() {
        return edml_straight_down;
    }

    public void setEdml_straight_down(String edml_straight_down) {
        this.edml_straight_down = edml_straight_down;
    }

    public void setPromotion_discount(String promotion_discount) {
        this.promotion_discount = promotion_discount;
    }

    public void setDml_promotion_discount(String dml_promotion_discount) {
        this.dml_promotion_discount = dml_promotion_discount;
    }

    public String getEdml_promotion_discount() {
        return edml_promotion_discount;
    }

    public void setEdml_promotion_discount(String edml_promotion_discount) {
        this.edml_promotion_discount = edml_promotion_discount;
    }

    public void setDml_default_discount(String dml_default_discount) {
        this.dml_default_discount = dml_default_discount;
    }

    public void setEdml_default_discount(String edml_default_discount) {
        this.edml_default_discount = edml_default_discount;
    }

    public int getSale_storage() {
        return sale_storage;
    }

    /**
     * Total stock as an int, unlike the text stock values per colour and size in SaleStorage.
     */
    public void setSale_storage(int sale_storage) {
        this.sale_storage = sale_storage;
    }

    public String getPics_path() {
        return pics_path;
    }

    public void setPics_path(String pics_path) {
        this.pics_path = pics_path;
    }

    /**
     * Returns an empty list in place of null, so a row without pictures can be shown as is.
     */

    public List<Pics> getPics() {
        // Creates the list lazily and keeps it in the field: the first call on a product with no
        // pictures returns a new empty list, and later calls return that same instance. Items
        // added to it therefore stay on the product.
        if (pics == null) {
            pics = new ArrayList<Pics>();
        }
        return pics;
    }

    /**
     * Accepts null; the next getPics call then replaces it with a new empty list.
     */
    public void setPics(List<Pics> pics) {
        this.pics = pics;
    }

    public String getPics_str() {
        return pics_str;
    }

    public void setPics_str(String pics_str) {
        // Stores only the text form and does not touch the pics list.
        this.pics_str = pics_str;
    }

    /**
     * The caller sets this just before saving; a larger value moves the row up in the history.
     */
    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    /**
     * Setter only; set together with system_id before saving so the history lookup matches.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
