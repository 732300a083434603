package com.app.sansui.base;

/**
 * Gets a text (a page's HTML, a keyword) and tells whether it was taken.
 */
public interface KeywordListener {
    boolean matchesKeyword(String keyword);
}
