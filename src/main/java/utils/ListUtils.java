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
        if (list == null)
            return false;
        for (String s : list)
            if (text == null ? s == null : text.equals(s))
                return true;
        return false;
    }
}
