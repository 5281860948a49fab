/*
 * Orders string keys alphabetically ignoring case, so "Abc" and "abc" compare equal.
 */
package com.example.baseui.retrofit.interceptor;

import java.io.Serializable;
import java.util.Comparator;

public class MapKeyComparator implements Comparator<String>, Serializable {
    @Override
    public int compare(String key1, String key2) {
        return key1.compareToIgnoreCase(key2);
    }
}
