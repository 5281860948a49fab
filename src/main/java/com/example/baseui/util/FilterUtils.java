package com.example.baseui.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a list into a new one.
 */
public class FilterUtils {

    public interface Filter<T> {
        boolean accept(T item);
    }

    /** The items of {@code list} that {@code filter} accepts, in order, in a new mutable list. */
    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (filter.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
