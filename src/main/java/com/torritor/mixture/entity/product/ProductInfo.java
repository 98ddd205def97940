/*
 * Plain data holder for a product-info result, with private fields and matching getters and
 * setters and no other logic. Its fields include status, info text and request id, a ProductRS
 * payload in rs, a ShowField, time and day strings, and three boolean flags. It also nests a small
 * CUR holder with in and out strings.
 */
package com.torritor.mixture.entity.product;

import com.torritor.mixture.entity.ShowField;

public class ProductInfo {

    /**
     * Reference fields stay null, int fields 0 and boolean fields false until their setters are
     * called.
     */
    private CUR cur;
    private String default_timezone;
    private String info;
    private int request_id;
    private ProductRS rs;
    private ShowField show_field;
    private int show_price_title;
    private int status;
    private String this_day;
    private String this_time;
    private boolean super_admin;
    private boolean admin;
    /**
     * Getters return the stored references themselves, so changes made through a returned object
     * such as rs or show_field are seen by every holder of this ProductInfo.
     */
    private boolean toolbar_p_id_search;

    public CUR getCur() {
        return cur;
    }

    public void setCur(CUR cur) {
        this.cur = cur;
    }

    public String getDefault_timezone() {
        return default_timezone;
    }

    public void setDefault_timezone(String default_timezone) {
        this.default_timezone = default_timezone;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public ProductRS getRs() {
        return rs;
    }

    public void setRs(ProductRS rs) {
        this.rs = rs;
    }

    public ShowField getShow_field() {
        return show_field;
    }

    public void setShow_field(ShowField show_field) {
        this.show_field = show_field;
    }

    public int getShow_price_title() {
        return show_price_title;
    }

    public void setShow_price_title(int show_price_title) {
        this.show_price_title = show_price_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThis_day() {
        return this_day;
    }

    public void setThis_day(String this_day) {
        this.this_day = this_day;
    }

    public String getThis_time() {
        return this_time;
    }

    public void setThis_time(String this_time) {
        this.this_time = this_time;
    }

    public boolean isSuper_admin() {
        return super_admin;
    }

    public void setSuper_admin(boolean super_admin) {
        this.super_admin = super_admin;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isToolbar_p_id_search() {
        return toolbar_p_id_search;
    }

    public void setToolbar_p_id_search(boolean toolbar_p_id_search) {
        this.toolbar_p_id_search = toolbar_p_id_search;
    }

    /**
     * CUR is a non-static inner class, so any CUR instance needs an enclosing ProductInfo; outside
     * this class it is created as productInfo.new CUR().
     */
    public class CUR {

        /**
         * in and out are raw strings; nothing here parses or checks them.
         */
        private String in;
        private String out;

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }
    }

}
