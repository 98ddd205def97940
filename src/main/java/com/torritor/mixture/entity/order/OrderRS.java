/*
 * Holds one order's full body: header strings, an AddressInfo addition, a map of OrderDetail lines
 * keyed by String, and a DetailTotal with summed values. Most getters return the stored value,
 * which is null when unset, but the payment and transport getters turn null into an empty string.
 * No method builds detail_total from the detail map, so the totals and the lines are set
 * separately and are never checked against each other.
 */
package com.torritor.mixture.entity.order;

import com.torritor.mixture.entity.address.AddressInfo;

import java.util.Map;

public class OrderRS {
    private AddressInfo addition;
    private String app_sale_order_no;
    private String currency_name;
    private String currency_no;
    private String dd_app_sale_order_state;
    /**
     * The iteration order of detail follows whichever Map the caller passes to setDetail, which is
     * stored as is rather than copied.
     */
    private Map<String, OrderDetail> detail;
    private DetailTotal detail_total;
    private String edit_comments;
    private String fmd_create_time;
    private String fmd_order_date;
    private String id;
    /**
     * out_of_stock is a String, not a boolean, so callers compare its text rather than testing a
     * flag.
     */
    private String out_of_stock;
    private String payment_method;
    private String transport_method;
    private String transport_method_type;

    public AddressInfo getAddition() {
        return addition;
    }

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

    /**
     * Returns the stored map itself, so puts and removes through it change this order, and it is
     * null until setDetail is called.
     */
    public Map<String, OrderDetail> getDetail() {
        return detail;
    }

    public DetailTotal getDetail_total() {
        return detail_total;
    }

    public String getEdit_comments() {
        return edit_comments;
    }

    public String getFmd_create_time() {
        return fmd_create_time;
    }

    public String getFmd_order_date() {
        return fmd_order_date;
    }

    public String getId() {
        return id;
    }

    public String getOut_of_stock() {
        return out_of_stock;
    }

    /**
     * Null becomes "", so callers can append or compare without a null check. For example, after
     * setPayment_method(null) this returns "" while the field itself stays null, so unset and
     * empty look the same from here.
     */
    public String getPayment_method() {
        return payment_method == null ? "" : payment_method;
    }

    /**
     * Follows the same null-to-empty rule as getPayment_method, while other getters in this class,
     * such as getEdit_comments, still return null.
     */
    public String getTransport_method() {
        return transport_method == null ? "" : transport_method;
    }

    public String getTransport_method_type() {
        return transport_method_type == null ? "" : transport_method_type;
    }

    public void setAddition(AddressInfo addition) {
        this.addition = addition;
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

    public void setDetail(Map<String, OrderDetail> detail) {
        this.detail = detail;
    }

    public void setDetail_total(DetailTotal detail_total) {
        this.detail_total = detail_total;
    }

    public void setEdit_comments(String edit_comments) {
        this.edit_comments = edit_comments;
    }

    public void setFmd_create_time(String fmd_create_time) {
        this.fmd_create_time = fmd_create_time;
    }

    public void setFmd_order_date(String fmd_order_date) {
        this.fmd_order_date = fmd_order_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOut_of_stock(String out_of_stock) {
        this.out_of_stock = out_of_stock;
    }

    /**
     * The setter stores null unchanged, and only the getter substitutes the empty string.
     */
    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setTransport_method(String transport_method) {
        this.transport_method = transport_method;
    }

    public void setTransport_method_type(String transport_method_type) {
        this.transport_method_type = transport_method_type;
    }

    /**
     * DetailTotal is a non-static inner class, so creating one needs an enclosing OrderRS, as
     * rs.new DetailTotal(). It has plain and dml_ forms of box, capability, dozen, item, money,
     * parts, quantity, sum_qua and sum_quantity. Unlike OrderDetail, it has no edml_ fields, no
     * price or discount, and no mantissa or sum_cap.
     */
    public class DetailTotal {
        private String box;
        private String capability;
        private String dml_box;
        private String dml_capability;
        /**
         * dml_currency_id_rmb has no plain or OrderDetail counterpart and is stored and returned
         * as given.
         */
        private String dml_currency_id_rmb;
        private String dml_dozen;
        private String dml_item;
        private String dml_money;
        private String dml_parts;
        private String dml_quantity;
        private String dml_sum_qua;
        private String dml_sum_quantity;
        private String dozen;
        private String item;
        private String money;
        private String parts;
        private String quantity;
        private String sum_qua;
        private String sum_quantity;
        /**
         * total_product is the only int in DetailTotal, so it reads 0 when unset while every
         * String field reads null.
         */
        private int total_product;

        /**
         * DetailTotal getters return the stored strings without parsing, so numeric use needs the
         * caller to convert them and handle null.
         */
        public String getBox() {
            return box;
        }

        public String getCapability() {
            return capability;
        }

        public String getDml_box() {
            return dml_box;
        }

        public String getDml_capability() {
            return dml_capability;
        }

        public String getDml_currency_id_rmb() {
            return dml_currency_id_rmb;
        }

        public String getDml_dozen() {
            return dml_dozen;
        }

        public String getDml_item() {
            return dml_item;
        }

        public String getDml_money() {
            return dml_money;
        }

        public String getDml_parts() {
            return dml_parts;
        }

        public String getDml_quantity() {
            return dml_quantity;
        }

        public String getDml_sum_qua() {
            return dml_sum_qua;
        }

        public String getDml_sum_quantity() {
            return dml_sum_quantity;
        }

        public String getDozen() {
            return dozen;
        }

        public String getItem() {
            return item;
        }

        public String getMoney() {
            return money;
        }

        public String getParts() {
            return parts;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSum_qua() {
            return sum_qua;
        }

        public String getSum_quantity() {
            return sum_quantity;
        }

        /**
         * Returns the stored count, which is not the size of the outer detail map unless the
         * caller set it that way.
         */
        public int getTotal_product() {
            return total_product;
        }

        /**
         * Setters store their argument unchanged, so a total set here is not updated when an
         * OrderDetail in the outer map changes.
         */
        public void setBox(String box) {
            this.box = box;
        }

        public void setCapability(String capability) {
            this.capability = capability;
        }

        public void setDml_box(String dml_box) {
            this.dml_box = dml_box;
        }

        public void setDml_capability(String dml_capability) {
            this.dml_capability = dml_capability;
        }

        public void setDml_currency_id_rmb(String dml_currency_id_rmb) {
            this.dml_currency_id_rmb = dml_currency_id_rmb;
        }

        public void setDml_dozen(String dml_dozen) {
            this.dml_dozen = dml_dozen;
        }

        public void setDml_item(String dml_item) {
            this.dml_item = dml_item;
        }

        public void setDml_money(String dml_money) {
            this.dml_money = dml_money;
        }

        public void setDml_parts(String dml_parts) {
            this.dml_parts = dml_parts;
        }

        public void setDml_quantity(String dml_quantity) {
            this.dml_quantity = dml_quantity;
        }

        public void setDml_sum_qua(String dml_sum_qua) {
            this.dml_sum_qua = dml_sum_qua;
        }

        public void setDml_sum_quantity(String dml_sum_quantity) {
            this.dml_sum_quantity = dml_sum_quantity;
        }

        public void setDozen(String dozen) {
            this.dozen = dozen;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setParts(String parts) {
            this.parts = parts;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSum_qua(String sum_qua) {
            this.sum_qua = sum_qua;
        }

        public void setSum_quantity(String sum_quantity) {
            this.sum_quantity = sum_quantity;
        }

        public void setTotal_product(int total_product) {
            this.total_product = total_product;
        }
    }
}
