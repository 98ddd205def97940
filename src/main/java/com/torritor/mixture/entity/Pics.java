/*
 * Read-only holder of a picture's file name, the last part of the URL built from the owner's
 * pics_path.
 */
package com.torritor.mixture.entity;

/**
 * One uploaded picture. Its URL is the picture base, then the owner's pics_path, an optional size
 * prefix ("big_" or "small_"), then file_url.
 */
public class Pics {

    private String file_url;

    public String getFile_url() {
        return file_url;
    }
}
