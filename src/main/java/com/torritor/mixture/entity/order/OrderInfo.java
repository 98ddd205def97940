/*
 * Wraps one order reply: a status code, info text, an int request id and the OrderRS carrying the
 * order body, each stored and returned as given.
 */
package com.torritor.mixture.entity.order;

public class OrderInfo {

    private String info;
    /**
     * 请求id
     */
    private int request_id;
    /**
     * 请求返回对象
     */
    private OrderRS rs;
    private int status;

    public String getInfo() {
        return info;
    }

    public int getRequest_id() {
        return request_id;
    }

    public OrderRS getRs() {
        return rs;
    }

    public int getStatus() {
        return status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setRs(OrderRS rs) {
        this.rs = rs;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
