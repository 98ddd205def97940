/*
 * Carries one paged reply: a status code, info text, paging counters, a request id, server time, a
 * FixedConfig holding a Version and a Config, and a list of Data entries. Every field has a plain
 * getter and setter with no checks, so an unset int reads 0 and an unset reference reads null.
 */
package com.torritor.mixture.entity.language;

import java.util.List;

public class MultiLanguage {

    private int status;

    private int nowPage;
    private int firstRow;
    private int listRows;
    /**
     * totalRows is a String while the other counts are ints, so a caller comparing it with
     * realRows or listRows must parse it first and handle a null or non-numeric value.
     */
    private String totalRows;
    private int totalPages;
    /**
     * request_id is a long here, while OrderInfo and OrderList hold it as an int.
     */
    private long request_id;
    private int realRows;
    private String server_time;
    private FixedConfig fixed_config;
    /**
     * getData returns this same list rather than a copy, so adding to or removing from it changes
     * this object.
     */
    private List<Data> data;
    private String info;

    public List<Data> getData() {
        return data;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public FixedConfig getFixed_config() {
        return fixed_config;
    }

    public String getInfo() {
        return info;
    }

    public int getListRows() {
        return listRows;
    }

    public int getNowPage() {
        return nowPage;
    }

    public int getRealRows() {
        return realRows;
    }

    public long getRequest_id() {
        return request_id;
    }

    public String getServer_time() {
        return server_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getTotalRows() {
        return totalRows;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    public void setFixed_config(FixedConfig fixed_config) {
        this.fixed_config = fixed_config;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setListRows(int listRows) {
        this.listRows = listRows;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void setRealRows(int realRows) {
        this.realRows = realRows;
    }

    public void setRequest_id(long request_id) {
        this.request_id = request_id;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }
}
