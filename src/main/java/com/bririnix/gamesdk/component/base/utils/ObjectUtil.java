/*
 * Turns an object's own fields into a string map by reflection.
 */
package com.bririnix.gamesdk.component.base.utils;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * <pre>
 *     desc   : 组件 - 工具 - 对象转换
 * </pre>
 */
public class ObjectUtil {

    /**
     * Each field the object's class declares, by its name, as String.valueOf of its value.
     */
    public static HashMap<String, String> objectToMap(Object object) {
        HashMap<String, String> hashMap = new HashMap<>();
        // getDeclaredFields covers only this class, not its superclasses, and includes static
        // fields.
        for (Field field : object.getClass().getDeclaredFields()) {
            // Lets private fields, such as those of the param beans, be read.
            field.setAccessible(true);
            try {
                // A null value becomes the text "null", so a bean should fill its nulls before
                // being converted.
                hashMap.put(field.getName(), String.valueOf(field.get(object)));
            } catch (IllegalAccessException e) {
                LogUtil.e("ObjectUtil", field.getName() + " objectToMap exception: " + e);
            }
        }
        return hashMap;
    }
}
