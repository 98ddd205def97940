/*
 * Holds one season of the product filter: its id and name from the answer, plus a client-side
 * selection flag.
 */
package com.torritor.mixture.entity;

/**
 * One season of the product filter. select is a client-side flag for the filter grid and is not
 * part of the answer.
 */
public class Season {

    private String id;
    private String pv_name;
    /**
     * False after every parse, so a reloaded season list starts with nothing ticked.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getPv_name() {
        return pv_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
