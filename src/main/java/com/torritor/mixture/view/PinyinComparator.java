/*
 * Sorts country items for an A–Z list. Null sort letters count as "#", and the "#" group goes
 * last. Other letters compare as strings, and ties fall back to the name without case, with null
 * names treated as empty.
 */
package com.torritor.mixture.view;

import java.util.Comparator;

/**
 * Orders country items by their sort letter, with the "#" group after every letter. Items under
 * the same letter are ordered by name, ignoring case.
 */
public class PinyinComparator implements Comparator<CountryItem> {

    private static final String OTHERS = "#";

    @Override
    public int compare(CountryItem left, CountryItem right) {
        String leftLetter = left.getSortLetters() == null ? OTHERS : left.getSortLetters();
        String rightLetter = right.getSortLetters() == null ? OTHERS : right.getSortLetters();
        boolean leftOthers = OTHERS.equals(leftLetter);
        boolean rightOthers = OTHERS.equals(rightLetter);
        // For example "#" against "A" gives 1, so the "#" item comes after it.
        if (leftOthers != rightOthers) {
            // "#" sorts last, although its char code is below 'A'.
            return leftOthers ? 1 : -1;
        }
        int byLetter = leftLetter.compareTo(rightLetter);
        if (byLetter != 0) {
            return byLetter;
        }
        String leftName = left.getName() == null ? "" : left.getName();
        String rightName = right.getName() == null ? "" : right.getName();
        return leftName.compareToIgnoreCase(rightName);
    }
}
