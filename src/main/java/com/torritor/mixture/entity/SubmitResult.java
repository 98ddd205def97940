/*
 * Read-only result of a write request: the integer status, the server's info text, and the new
 * record's id.
 */
package com.torritor.mixture.entity;

/**
 * Answer of a write request (address, order, code application, favourites): status, info and the
 * id of the record written, when there is one.
 */
public class SubmitResult {

    private int status;
    private String info;
    /**
     * Null when the server returns no record id.
     */
    private String id;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getId() {
        return id;
    }
}
