/*
 * Holds the shop-logo answer: an integer status plus one Rs block. Rs carries a show type that
 * picks the display mode, a text or web-address content, and a picture path with its list for the
 * gallery mode. All Rs values are read-only text or lists, so a caller null-checks rs before
 * switching on the type.
 */
package com.torritor.mixture.entity;

import java.util.List;

/**
 * Content behind the shop logo. rs.app_home_show_type says how rs.app_home_content or the pictures
 * are shown: "1" a web address, "2" a gallery of pics (URL = picture base + pics_path + file_url),
 * "3" plain text.
 */
public class LogoInfo {

    private int status;
    /**
     * Null when the server sends no content.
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
         * Text, not a number, so callers compare it with the strings "1", "2" and "3".
         */
        private String app_home_show_type;
        private String app_home_content;
        /**
         * Sits between the picture base and each Pics file name when gallery URLs are built.
         */
        private String pics_path;
        /**
         * Gallery entries for show type "2"; may be null when another type is sent.
         */
        private List<Pics> pics;

        public String getApp_home_show_type() {
            return app_home_show_type;
        }

        public String getApp_home_content() {
            return app_home_content;
        }

        public String getPics_path() {
            return pics_path;
        }

        public List<Pics> getPics() {
            return pics;
        }
    }
}
