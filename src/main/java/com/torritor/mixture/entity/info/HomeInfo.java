/*
 * Holds one page of the info message list: an integer status, the messages nested in rs, and the
 * paging in pageInfo. Callers null-check rs, rs.list and pageInfo before appending items or
 * comparing the page number with totalPages.
 */
package com.torritor.mixture.entity.info;

import com.torritor.mixture.entity.PageInfo;

import java.util.List;

/**
 * Paged answer of the info message list: the messages in rs.list and the paging in pageInfo.
 * rs, rs.list and pageInfo can each be null.
 */
public class HomeInfo {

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

        private List<HomeInfoList> list;

        public List<HomeInfoList> getList() {
            return list;
        }
    }
}
