/*
 * Turns each object of a list into a map from field name to value by reflection.
 */
package com.telsaria.dream.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanMapConverter {
    /**
     * One map per bean, from each instance field's name to its value.
     */
    public static List<Map<String, Object>> objectsToMaps(List<?> objects) throws IllegalAccessException {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object object : objects) {
            Map<String, Object> map = new HashMap<>();
            // getDeclaredFields gives only the class's own fields, not inherited ones, so
            // superclass values are left out.
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Opens private fields for reading, since getDeclaredFields includes them.
                field.setAccessible(true);
                map.put(field.getName(), field.get(object));
            }
            maps.add(map);
        }
        return maps;
    }
}
