/*
 * Holds only the integer status of the mark-as-read answer, with no info text or payload.
 */
package com.torritor.mixture.entity;

/**
 * Answer of marking order messages read: only the status is used (1 done, 999 session expired).
 */
public class OrderReadStatusInfo {

    private int status;

    public int getStatus() {
        return status;
    }
}
