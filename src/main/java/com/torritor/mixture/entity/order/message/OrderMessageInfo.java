/*
 * Holds one page of the order message list: an integer status, the messages nested in rs, and the
 * paging in pageInfo. Callers null-check rs, rs.list and pageInfo before appending items or
 * checking the last page.
 */
package com.torritor.mixture.entity.order.message;

import com.torritor.mixture.entity.PageInfo;

import java.util.List;

/**
 * Paged answer of the order message list: the messages in rs.list and the paging in pageInfo.
 * rs, rs.list and pageInfo can each be null.
 */
public class OrderMessageInfo {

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
     * Inner level whose only content is the message list.
     */
    public static class Rs {

        private List<OrderMessageList> list;

        public List<OrderMessageList> getList() {
            return list;
        }
    }
}
