package com.elvalia.app.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtil {

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Cuts the list into consecutive pages of size items; the last page holds the rest. For
     * example [a, b, c, d, e, f, g] with size 5 gives [[a, b, c, d, e], [f, g]]. A null or empty
     * list, or a size below 1, gives an empty list.
     */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> pages = new ArrayList<>();
        if (isNullOrEmpty(list) || size < 1) {
            return pages;
        }
        for (int start = 0; start < list.size(); start += size) {
            int end = Math.min(start + size, list.size());
            pages.add(new ArrayList<>(list.subList(start, end)));
        }
        return pages;
    }
}
