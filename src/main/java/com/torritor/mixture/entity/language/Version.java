/*
 * Holds update details: a title, tips text, a version number, an int forced_update value, a file
 * size and a download link, with no logic beyond plain accessors.
 */
package com.torritor.mixture.entity.language;

public class Version {

    private String version_update_title;
    private String version_update_tips;
    private String version_number;
    private int forced_update;
    /**
     * file_size and download_link have getters but no setters, and nothing in this class assigns
     * them, so they read 0 and null unless written from outside these methods.
     */
    private long file_size;
    private String download_link;

    public String getDownload_link() {
        return download_link;
    }

    public long getFile_size() {
        return file_size;
    }

    public int getForced_update() {
        return forced_update;
    }

    public String getVersion_number() {
        return version_number;
    }

    public String getVersion_update_tips() {
        return version_update_tips;
    }

    public String getVersion_update_title() {
        return version_update_title;
    }

    public void setForced_update(int forced_update) {
        this.forced_update = forced_update;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public void setVersion_update_tips(String version_update_tips) {
        this.version_update_tips = version_update_tips;
    }

    public void setVersion_update_title(String version_update_title) {
        this.version_update_title = version_update_title;
    }
}
