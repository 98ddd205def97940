/*
 * Holds one shop of the user's list and defines shop identity by sys_id alone. Because equals and
 * hashCode agree on that single field, entries with different names or logos but the same id match
 * in contains, indexOf and hash sets.
 */
package com.torritor.mixture.entity;

/**
 * One shop of the user's shop list. The logo URL is logo_path followed by sys_logo.
 */
public class ShopInfo {

    private String sys_id;
    private String sys_name;
    private String sys_logo;
    private String logo_path;

    public String getSys_id() {
        return sys_id;
    }

    public String getSys_name() {
        return sys_name;
    }

    public String getSys_logo() {
        return sys_logo;
    }

    public String getLogo_path() {
        return logo_path;
    }

    /**
     * Two entries are the same shop when their sys_id values are equal (both null counts as equal).
     */
    @Override
    public boolean equals(Object obj) {
        // Same reference short-cut; it also makes an entry equal to itself when sys_id is null.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so comparing with null returns false without a null check.
        if (!(obj instanceof ShopInfo)) {
            return false;
        }
        String otherId = ((ShopInfo) obj).sys_id;
        // Null-safe comparison: two null ids are equal, and a null id never equals a set one. For
        // example, ids "7" and "7" match even when the names differ.
        return sys_id == null ? otherId == null : sys_id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, in line with equals treating two null ids as equal.
        return sys_id == null ? 0 : sys_id.hashCode();
    }
}
