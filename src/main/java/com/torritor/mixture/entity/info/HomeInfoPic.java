/*
 * Holds one picture of an info message as a single file name that can be read or replaced.
 */
package com.torritor.mixture.entity.info;

/**
 * One picture of an info message; only its file name is used.
 */
public class HomeInfoPic {

    private String file_url;

    public String getFile_url() {
        return file_url;
    }

    /**
     * Lets the client replace the file name, for example to build an entry by hand.
     */
    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
