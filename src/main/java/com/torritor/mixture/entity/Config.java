/*
 * Read from the stored fixed_config. Numbers stay text, so callers parse them and must allow for
 * "". Sale is made the first time it is asked for and then kept.
 */
package com.torritor.mixture.entity;

/**
 * Shop configuration from fixed_config.config. All values are text flags or numbers as text.
 * Every String getter returns "" in place of null and getSale() never returns null, so a Config
 * made with new Config() (no stored configuration yet) reads as all flags off.
 */
public class Config {

    /**
     * Decimals for totals.
     */
    private String money_length;
    /**
     * Decimals for unit prices.
     */
    private String price_length;
    /**
     * Stock above this number shows as "adequate"; "" shows the number itself.
     */
    private String show_max_app_storage;
    /**
     * "1" hides the product number row.
     */
    private String setauto_product_no;
    /**
     * Above 0 shows the category row.
     */
    private String product_class_level;
    /**
     * "1" shows the colour row.
     */
    private String product_color;
    /**
     * "1" shows the size row.
     */
    private String product_size;
    /**
     * Key into ProductRS.detail of the ingredients property.
     */
    private String cfg_ingredients_properties_id;
    /**
     * Read back as text; "" when missing.
     */
    private String storage_format;
    /**
     * Path key that precedes the locale code in request URLs.
     */
    private String var_language;
    /**
     * Read back as text; "" when missing.
     */
    private String quantity_format;
    /**
     * Currency code (RMB, EUR, USD, GBP, HKD or 1 to 5).
     */
    private String currency;
    /**
     * Null until the first getSale when the configuration has no sale block.
     */
    private Sale sale;

    public String getMoney_length() {
        return textOrEmpty(money_length);
    }

    public String getPrice_length() {
        return textOrEmpty(price_length);
    }

    public String getShow_max_app_storage() {
        return textOrEmpty(show_max_app_storage);
    }

    public String getSetauto_product_no() {
        return textOrEmpty(setauto_product_no);
    }

    public String getProduct_class_level() {
        return textOrEmpty(product_class_level);
    }

    public String getProduct_color() {
        return textOrEmpty(product_color);
    }

    public String getProduct_size() {
        return textOrEmpty(product_size);
    }

    public String getCfg_ingredients_properties_id() {
        return textOrEmpty(cfg_ingredients_properties_id);
    }

    public String getStorage_format() {
        return textOrEmpty(storage_format);
    }

    public String getVar_language() {
        return textOrEmpty(var_language);
    }

    public String getQuantity_format() {
        return textOrEmpty(quantity_format);
    }

    public String getCurrency() {
        return textOrEmpty(currency);
    }

    /**
     * Returns an empty Sale (all flags "") when the configuration has none.
     */
    public Sale getSale() {
        // The new Sale is stored, so later calls return the same object.
        if (sale == null) {
            sale = new Sale();
        }
        return sale;
    }

    /**
     * Shared with Sale, which as a static nested class can call this private method.
     */
    private static String textOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * How products are sold. Every getter returns "" in place of null.
     */
    public static class Sale {

        /**
         * "1" sells by piece, "2" by box of capability pieces.
         */
        private String storage_format;
        /**
         * "1" picks quantities per colour.
         */
        private String color;
        /**
         * "1" picks quantities per size.
         */
        private String size;

        /**
         * Example: "2" sells by box; "" (no sale block) matches neither "1" nor "2".
         */
        public String getStorage_format() {
            return textOrEmpty(storage_format);
        }

        public String getColor() {
            return textOrEmpty(color);
        }

        public String getSize() {
            return textOrEmpty(size);
        }
    }
}
