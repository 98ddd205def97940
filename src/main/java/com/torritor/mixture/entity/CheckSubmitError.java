/*
 * Names a rejected line by the string ids of its product, colour and size. The fields have only
 * getters.
 */
package com.torritor.mixture.entity;

/**
 * One cart line the stock check rejected. color_id or size_id is "0" or missing when the whole
 * colour, size or product is meant.
 */
public class CheckSubmitError {

    private String product_id;
    private String color_id;
    private String size_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getColor_id() {
        return color_id;
    }

    public String getSize_id() {
        return size_id;
    }
}
