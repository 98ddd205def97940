package com.torritor.mixture.entity;

/**
 * Answer of the favourites update: only the status is used (1 done, 999 session expired).
 */
public class SubmitResult2 {

    private int status;

    public int getStatus() {
        return status;
    }
}
