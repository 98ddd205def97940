/*
 * Normalises names for grouping, one character at a time. Latin characters are decomposed,
 * stripped of combining marks and upper-cased, and all others are copied unchanged. One shared
 * instance is handed out by the synchronized getInstance.
 */
package com.torritor.mixture.view;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Gives the spelling of a name used for A-Z grouping and prefix search. Latin letters are returned
 * upper-cased with their accents removed ("Österreich" gives "OSTERREICH"). No pinyin table is
 * bundled, so Chinese and other non-Latin characters are returned unchanged; callers then group
 * such names under "#".
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private PinyinHelper() {
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * @return the text with its Latin letters upper-cased and stripped of accents, or "" for null
     */
    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isLatin(c)) {
                // Decomposing splits an accented letter into its base letter and combining marks;
                // the marks are dropped.
                String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
                for (int j = 0; j < decomposed.length(); j++) {
                    char part = decomposed.charAt(j);
                    if (Character.getType(part) != Character.NON_SPACING_MARK) {
                        // Upper-casing can lengthen the text: "ß" has no decomposition and becomes
                        // "SS". Locale.ROOT keeps the result the same under every device locale,
                        // Turkish included.
                        builder.append(String.valueOf(part).toUpperCase(Locale.ROOT));
                    }
                }
            } else {
                // Chars are handled one at a time, so each half of a surrogate pair falls outside
                // the Latin blocks and is copied unchanged.
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static boolean isLatin(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.BASIC_LATIN
                || block == Character.UnicodeBlock.LATIN_1_SUPPLEMENT
                || block == Character.UnicodeBlock.LATIN_EXTENDED_A
                || block == Character.UnicodeBlock.LATIN_EXTENDED_B
                || block == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL;
    }
}
