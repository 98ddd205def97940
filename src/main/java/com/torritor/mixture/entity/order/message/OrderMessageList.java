/*
 * Read-only order message. Every value is text, including the read flag and the order state label.
 */
package com.torritor.mixture.entity.order.message;

/**
 * One order message. id is the order id; is_read is "0" while unread.
 */
public class OrderMessageList {

    private String id;
    private String app_sale_order_no;
    /**
     * Order state as display text, shown as sent.
     */
    private String dd_app_sale_order_state;
    private String push_time;
    /**
     * Compared with the string "0"; null does not count as unread under that test.
     */
    private String is_read;

    public String getId() {
        return id;
    }

    public String getApp_sale_order_no() {
        return app_sale_order_no;
    }

    public String getDd_app_sale_order_state() {
        return dd_app_sale_order_state;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getIs_read() {
        return is_read;
    }
}
