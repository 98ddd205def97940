/*
 * Wraps the country list answer in two nested levels: the outer object carries the integer status
 * and a CountryObject, and that inner object holds the Country entries. A caller checks status,
 * then null-checks getList() and getList().getList() before iterating.
 */
package com.torritor.mixture.entity;

import java.util.List;

/**
 * Country list answer. The countries sit one level down: getList().getList(), and either level
 * can be null.
 */
public class CountryList {

    private int status;
    private CountryObject list;

    public int getStatus() {
        return status;
    }

    public CountryObject getList() {
        return list;
    }

    /**
     * Middle level of the answer; its only content is the list of countries.
     */
    public static class CountryObject {

        private List<Country> list;

        public List<Country> getList() {
            return list;
        }
    }
}
