/*
 * Looks up a field or method declared directly on the given class and makes it accessible. When
 * the member is absent it prints the stack trace and returns null.
 */
package com.solnorix.commons.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {


    public static Field getField(Class classObject, String fieldName) {
        Field field = null;
        try {
            // getDeclaredField sees only members of this exact class, so an inherited field gives
            // null.
            field = classObject.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return field;
    }

    public static Method getMethod(Class classObject, String methodName, Class<?>... argsType) {
        Method method = null;
        try {
            // argsType must match the declared parameter types exactly.
            method = classObject.getDeclaredMethod(methodName, argsType);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

}
