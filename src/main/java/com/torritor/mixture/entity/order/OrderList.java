/*
 * Holds one list reply: status, info, request id, a PageInfo and sort settings. The order rows are
 * reached through the inner OrderObject, whose List holds Order entries.
 */
package com.torritor.mixture.entity.order;

import com.torritor.mixture.entity.PageInfo;

import java.util.List;

public class OrderList {

    private String info;
    private OrderObject list;
    private int status;
    private PageInfo pageInfo;
    private int sort;
    /**
     * order is a String, not an Order, and it is stored beside sort and sortType with no check
     * between them.
     */
    private String order;
    private String sortType;
    private int request_id;

    /**
     * OrderObject is a non-static inner class, so an instance can only be created through an
     * enclosing OrderList, as outer.new OrderObject(). Its list field is public, so it can be used
     * directly or through the accessors. getList().getList() throws NullPointerException if no
     * OrderObject has been set.
     */
    public class OrderObject {
        public List<Order> list;

        public List<Order> getList() {
            return list;
        }

        public void setList(List<Order> list) {
            this.list = list;
        }
    }

    public String getInfo() {
        return info;
    }

    public OrderObject getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getSort() {
        return sort;
    }

    public String getOrder() {
        return order;
    }

    public String getSortType() {
        return sortType;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setList(OrderObject list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }
}
