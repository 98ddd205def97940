/*
 * Two levels of status: check the outer one first, then rs.status, and read rs.error only when
 * rs.status is 2.
 */
package com.torritor.mixture.entity;

import java.util.List;

/**
 * Answer of the stock and shelf check made before an order is placed. The outer status is the
 * usual request status; rs.status is the check result (1 all lines can be ordered, 2 the lines in
 * rs.error cannot, 3 the parameters were wrong).
 */
public class CheckSubmitResult {

    /**
     * The request status, separate from rs.status.
     */
    private int status;
    /**
     * Null when the server sends no check result.
     */
    private Rs rs;

    public int getStatus() {
        return status;
    }

    public Rs getRs() {
        return rs;
    }

    public static class Rs {

        /**
         * 1, 2 or 3 as described above; error is read only for 2.
         */
        private int status;
        /**
         * Null or empty when no line was rejected.
         */
        private List<CheckSubmitError> error;

        public int getStatus() {
            return status;
        }

        public List<CheckSubmitError> getError() {
            return error;
        }
    }
}
