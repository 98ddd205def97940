/*
 * Serves both as one colour-and-size stock entry of a product answer and as a LitePal cart row.
 * The answer fills the product, colour, size, capacity and quantity fields, most of which have
 * only getters. The client then fills system_id, user_id, key, image_path, selectNum, realPrice
 * and the display fields before saving. Counts arrive as text in parallel number formats, while
 * the chosen quantity is an int and the price a float.
 */
package com.torritor.mixture.entity;

import org.litepal.LitePalSupport;

/**
 * Stock of one colour and size of a product (an entry of ProductRS.sale_storage). It is also the
 * LitePal row of a cart line, keyed by system_id, user_id, product_id, color_id and size_id; the
 * fields from key on are client values and are not part of the answer.
 */
public class SaleStorage extends LitePalSupport {

    /**
     * Row id of the stored cart line (filled by LitePal), 0 for a line that was never saved.
     */
    private long id;
    /**
     * The product fields have setters, so the client can copy them in when it builds a cart line
     * from a product.
     */
    private String product_id;
    private String product_no;
    private String product_name;
    /**
     * Colour and size ids come only from the answer; together with shop, user and product they
     * identify one cart line.
     */
    private String color_id;
    private String color_name;
    private String size_id;
    private String size_name;
    /**
     * Pieces per box, in its three number formats.
     */
    private String capability;
    private String dml_capability;
    private String edml_capability;
    /**
     * Stock, in two number formats.
     */
    private String dml_quantity;
    private String edml_quantity;
    /**
     * Shop and user the cart line belongs to.
     */
    private String system_id;
    private String user_id;
    /**
     * Client key of the line, built from colour and size, used to match lines between screens.
     */
    private String key;
    /**
     * Full URL of the product picture shown in the cart.
     */
    private String image_path;
    /**
     * Quantity chosen for this line.
     */
    private int selectNum;
    /**
     * Unit price after promotion.
     */
    private float realPrice;
    /**
     * Whether the line is ticked in the cart.
     */
    private boolean select;
    /**
     * Display text of the quantity chosen over the sizes of a colour.
     */
    private String totalSelectNum;
    /**
     * Display text of the stock.
     */
    private String stockName;
    /**
     * Whether the line shows a ditto mark for a size repeated from the line above.
     */
    private boolean show_ditto;

    /**
     * Public no-argument constructor that LitePal needs to build the rows it reads back.
     */
    public SaleStorage() {
    }

    /**
     * No setter here, because the row id is filled in by LitePal when the line is saved.
     */
    public long getId() {
        return id;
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

    public String getColor_id() {
        return color_id;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getSize_id() {
        return size_id;
    }

    public String getSize_name() {
        return size_name;
    }

    public String getCapability() {
        return capability;
    }

    public String getDml_capability() {
        return dml_capability;
    }

    public String getEdml_capability() {
        return edml_capability;
    }

    public String getDml_quantity() {
        return dml_quantity;
    }

    public String getEdml_quantity() {
        return edml_quantity;
    }

    /**
     * Setter only; it must be set before the line is saved, or lookups keyed by shop will not find
     * the row.
     */
    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    /**
     * Setter only, like system_id; a line saved without it matches no user.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getKey() {
        return key;
    }

    /**
     * Nothing here checks that keys are unique, so two lines given the same key match each other.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public int getSelectNum() {
        return selectNum;
    }

    /**
     * Stores the count as given, with no check against the stock values.
     */
    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public float getRealPrice() {
        return realPrice;
    }

    /**
     * The price is a float, so sums over many lines carry float rounding.
     */
    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The tick state is a stored column, so it survives reading the cart back.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTotalSelectNum() {
        return totalSelectNum;
    }

    /**
     * Text, not a number: the caller formats it after summing selectNum over a colour's sizes.
     */
    public void setTotalSelectNum(String totalSelectNum) {
        this.totalSelectNum = totalSelectNum;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Setter only; nothing in this class reads the flag back.
     */
    public void setShow_ditto(boolean show_ditto) {
        this.show_ditto = show_ditto;
    }
}
