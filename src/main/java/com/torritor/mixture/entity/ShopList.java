/*
 * Read-only shop-list answer: the integer status, the server's info text, and the shop entries.
 */
package com.torritor.mixture.entity;

import java.util.List;

/**
 * Answer of the shop-list call: the account's shops under "list".
 */
public class ShopList {

    private int status;
    private String info;
    /**
     * May be null when the server sends no list, so callers check it before iterating.
     */
    private List<ShopInfo> list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<ShopInfo> getList() {
        return list;
    }
}
