/*
 * Holds the page count of a list answer as text; it may be null when paging is absent.
 */
package com.torritor.mixture.entity;

/**
 * Paging block of list answers. totalPages is text: callers compare it with "" + page or parse it.
 */
public class PageInfo {

    private String totalPages;

    public String getTotalPages() {
        return totalPages;
    }
}
