/*
 * Holds the status and the two lists of the category answer. There are no setters, so the fields
 * are filled only by reflection, as JsonParser's Gson does, and are read through the getters.
 */
package com.torritor.mixture.entity.product;

import com.torritor.mixture.entity.Season;
import com.torritor.mixture.entity.Sub;

import java.util.List;

/**
 * Answer of the category list: the categories in list (a plain array here) and the seasons in
 * season. Either list can be null.
 */
public class ProductClass {

    private int status;
    private List<Sub> list;
    private List<Season> season;

    public int getStatus() {
        return status;
    }

    public List<Sub> getList() {
        return list;
    }

    public List<Season> getSeason() {
        return season;
    }
}
