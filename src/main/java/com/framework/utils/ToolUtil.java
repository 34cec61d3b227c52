/*
 * Treats a null list and a list with no elements alike as empty.
 */
package com.framework.utils;

import java.util.List;

public class ToolUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
