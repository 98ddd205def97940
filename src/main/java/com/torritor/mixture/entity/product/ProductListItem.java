/*
 * Read-only holder that reflection-based parsing fills from a paged product answer. A reader goes
 * from getStatus to getRs, then to its list and content, and reads the paging from getPageInfo.
 * Every step can be null, so each one needs its own check.
 */
package com.torritor.mixture.entity.product;

import com.torritor.mixture.entity.PageInfo;

import java.util.List;

/**
 * Paged answer of the product lists (home showcase, favourites, category list, search, products of
 * a message): the products in rs.list, an optional HTML text in rs.content and the paging in
 * pageInfo. rs, rs.list and pageInfo can each be null.
 */
public class ProductListItem {

    private int status;
    private Rs rs;
    private PageInfo pageInfo;

    public int getStatus() {
        return status;
    }

    public Rs getRs() {
        return rs;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * A static nested class, so it is created on its own with no outer ProductListItem instance,
     * and it has only getters.
     */
    public static class Rs {

        private List<Product> list;
        /**
         * HTML shown above the products of a message; null or "" when there is none.
         */
        private String content;

        public List<Product> getList() {
            return list;
        }

        public String getContent() {
            return content;
        }
    }
}
