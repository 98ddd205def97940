/*
 * Read-only holder for one country entry; both values are text and stay null when the answer omits
 * them.
 */
package com.torritor.mixture.entity;

/**
 * One entry of the country list: its id and display name.
 */
public class Country {

    private String id;
    private String a_name;

    public String getId() {
        return id;
    }

    public String getA_name() {
        return a_name;
    }
}
