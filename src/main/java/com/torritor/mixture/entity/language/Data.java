/*
 * Read-only LitePal row holding one translation. The caller looks rows up by lang_key and reads
 * the text for the chosen language; any of the three texts may be null.
 */
package com.torritor.mixture.entity.language;

import org.litepal.LitePalSupport;

/**
 * One translated text, stored with LitePal: the key and its Chinese, Italian and French texts.
 */
public class Data extends LitePalSupport {

    /**
     * Lookup key shared by the three language texts.
     */
    private String lang_key;
    private String lang_value_cn;
    private String lang_value_it;
    private String lang_value_fr;

    public String getLang_key() {
        return lang_key;
    }

    public String getLang_value_cn() {
        return lang_value_cn;
    }

    public String getLang_value_it() {
        return lang_value_it;
    }

    public String getLang_value_fr() {
        return lang_value_fr;
    }
}
