package com.torritor.mixture.entity.language;

import com.torritor.mixture.entity.Config;

/**
 * Holds a Version and the shop Config, each with a separate string key. No value is checked or
 * filled in here, so all read null until set.
 */
public class FixedConfig {
    private Version version;
    private String version_key;
    private Config config;
    private String config_key;

    public Version getVersion() {
        return version;
    }

    public String getVersion_key() {
        return version_key;
    }

    public Config getConfig() {
        return config;
    }

    public String getConfig_key() {
        return config_key;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public void setVersion_key(String version_key) {
        this.version_key = version_key;
    }
}
