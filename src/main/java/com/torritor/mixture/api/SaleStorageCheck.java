/*
 * Reports whether the sales configuration asks for several storage formats, meaning a parsed
 * format number above 1; a missing configuration gives false.
 */
package com.torritor.mixture.api;

import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.util.NumberUtils;

/**
 * 销售单仓库逻辑检查
 */

public class SaleStorageCheck {
    public static boolean hasMultiStorageFormat() {
        if((ConfigManager.getConfig() == null)){
            return false;
        }
        if (NumberUtils.parseIntOrZero(ConfigManager.getConfig().getSale().getStorage_format()) > 1) {
            return true;
        }
        return false;
    }
}
