/*
 * A membership test that tolerates a null list, answering false instead of throwing.
 */
package utils;

import java.util.List;

/**
 * 列表工具
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * 列表中是否有与text相等的字符串
     */
    public static boolean contains(String text, List<String> list) {
        return list != null && list.contains(text);
    }
}
