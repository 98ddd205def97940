/*
 * Returns the app Config from the first source that has one: the cached value, then
 * UserApplication.config, then JSON stored in AppPreferences, which is parsed and cached. If all
 * of these are empty, a new empty Config is returned. The singleton instance holds no state; all
 * data lives in static fields.
 */
package com.torritor.mixture.manager;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.entity.Config;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.util.StringUtils;

/**
 * 配置管理
 */

public class ConfigManager {
    private static ConfigManager instance;

    /**
     * Filled only by the preferences path; clearConfig nulls it so the next getConfig reads
     * preferences again.
     */
    private static Config cachedConfig;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除缓存配置
     */
    public static void clearConfig() {
        if (cachedConfig != null) {
            cachedConfig = null;
        }
    }

    /**
     * 获取配置
     */
    public static Config getConfig() {
        getInstance();
        if (cachedConfig != null) {
            return cachedConfig;
        }
        if (UserApplication.config != null) {
            // This value is returned but not cached, so each call checks it again.
            return UserApplication.config;
        }
        String configStr = AppPreferences.getConfig();
        if (!StringUtils.isEmpty(configStr)) {
            cachedConfig = JsonParser.parserJson(configStr, Config.class);
        }
        // When parsing fails, a fresh empty Config is returned and nothing is cached, so the next
        // call parses again.
        return cachedConfig == null ? new Config() : cachedConfig;
    }
}
