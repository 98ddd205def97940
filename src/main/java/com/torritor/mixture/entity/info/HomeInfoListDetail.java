/*
 * Read-only product entry inside an info message. All values, prices and promotion values
 * included, are text, so the caller parses them and checks is_promotion and the rule string before
 * choosing which reduction to show.
 */
package com.torritor.mixture.entity.info;

import java.util.List;

/**
 * One product shown inside an info message. Every value is text, is_promotion included ("1" when
 * the product is on promotion).
 */
public class HomeInfoListDetail {

    private String product_id;
    private String product_no;
    private String product_name;
    /**
     * Path joined before each file name in pics.
     */
    private String pics_path;
    private List<HomeInfoPic> pics;
    /**
     * Sale price as text; the caller parses it before applying any promotion.
     */
    private String edml_sale_price;
    private String is_promotion;
    /**
     * "2" lowers the price by edml_straight_down, "3" applies edml_promotion_discount (in tenths).
     */
    private String promotion_product_rule;
    /**
     * Text amount used with rule "2"; it must be parsed before use.
     */
    private String edml_straight_down;
    /**
     * Text discount used with rule "3"; it must be parsed before use.
     */
    private String edml_promotion_discount;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPics_path() {
        return pics_path;
    }

    public List<HomeInfoPic> getPics() {
        return pics;
    }

    public String getEdml_sale_price() {
        return edml_sale_price;
    }

    public String getIs_promotion() {
        return is_promotion;
    }

    public String getPromotion_product_rule() {
        return promotion_product_rule;
    }

    public String getEdml_straight_down() {
        return edml_straight_down;
    }

    public String getEdml_promotion_discount() {
        return edml_promotion_discount;
    }
}
