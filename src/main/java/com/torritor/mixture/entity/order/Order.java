/*
 * Holds one row of an order list, with every value a String that is neither parsed nor checked;
 * OrderList.OrderObject keeps these rows in a List. It shares its id, order number, currency,
 * state, comment and date fields with OrderRS. It adds dml_money, dml_sum_qua, dml_sum_quantity
 * and product_qn, and it has no detail map or totals.
 */
package com.torritor.mixture.entity.order;

public class Order {

    private String app_sale_order_no;
    private String currency_name;
    private String currency_no;
    private String dd_app_sale_order_state;
    /**
     * Money and quantity values stay strings, so any sum or comparison needs the caller to parse
     * them, and an unset value is null rather than "0".
     */
    private String dml_money;
    private String dml_sum_qua;
    private String dml_sum_quantity;
    private String edit_comments;
    private String fmd_order_date;
    /**
     * id is a String, so two orders' ids must be compared with equals rather than ==.
     */
    private String id;
    private String product_qn;

    public String getApp_sale_order_no() {
        return app_sale_order_no;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public String getCurrency_no() {
        return currency_no;
    }

    public String getDd_app_sale_order_state() {
        return dd_app_sale_order_state;
    }

    public String getDml_money() {
        return dml_money;
    }

    public String getDml_sum_qua() {
        return dml_sum_qua;
    }

    public String getDml_sum_quantity() {
        return dml_sum_quantity;
    }

    public String getEdit_comments() {
        return edit_comments;
    }

    public String getFmd_order_date() {
        return fmd_order_date;
    }

    public String getId() {
        return id;
    }

    public String getProduct_qn() {
        return product_qn;
    }

    public void setApp_sale_order_no(String app_sale_order_no) {
        this.app_sale_order_no = app_sale_order_no;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public void setCurrency_no(String currency_no) {
        this.currency_no = currency_no;
    }

    public void setDd_app_sale_order_state(String dd_app_sale_order_state) {
        this.dd_app_sale_order_state = dd_app_sale_order_state;
    }

    public void setDml_money(String dml_money) {
        this.dml_money = dml_money;
    }

    public void setDml_sum_qua(String dml_sum_qua) {
        this.dml_sum_qua = dml_sum_qua;
    }

    public void setDml_sum_quantity(String dml_sum_quantity) {
        this.dml_sum_quantity = dml_sum_quantity;
    }

    public void setEdit_comments(String edit_comments) {
        this.edit_comments = edit_comments;
    }

    public void setFmd_order_date(String fmd_order_date) {
        this.fmd_order_date = fmd_order_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_qn(String product_qn) {
        this.product_qn = product_qn;
    }
}
