package com.torritor.mixture.entity;

/**
 * The fixed_config block of login answers: the shop configuration, the keys the device sends back
 * to say which configuration and version it holds, and the latest app version. Any part may be
 * null when the server leaves it out.
 */
public class FixedConfig {

    private Config config;
    private String config_key;
    private String version_key;
    private Version version;

    public Config getConfig() {
        return config;
    }

    public String getConfig_key() {
        return config_key;
    }

    public String getVersion_key() {
        return version_key;
    }

    public Version getVersion() {
        return version;
    }

    /**
     * Latest app version offered by the server.
     */
    public static class Version {

        /**
         * Dotted version name, compared part by part with the installed one.
         */
        private String version_number;
        /**
         * Size of the download in bytes.
         */
        private long file_size;
        /**
         * 1 means the update is forced.
         */
        private int forced_update;
        private String download_link;
        /**
         * Title and tips are kept so the stored copy of fixed_config stays complete; nothing in
         * the app shows them.
         */
        private String version_update_title;
        private String version_update_tips;

        public String getVersion_number() {
            return version_number;
        }

        public long getFile_size() {
            return file_size;
        }

        public int getForced_update() {
            return forced_update;
        }

        public String getDownload_link() {
            return download_link;
        }
    }
}
