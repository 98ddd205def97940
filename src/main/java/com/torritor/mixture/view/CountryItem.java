/*
 * Holds a country's display name and its grouping letter, both exactly as the caller set them.
 * Nothing here computes or checks the letter.
 */
package com.torritor.mixture.view;

/**
 * One entry of the country list: its display name and the letter it is grouped under ("A".."Z",
 * or "#" for names that do not start with a Latin letter).
 */
public class CountryItem {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetter(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
