/*
 * Converts objects to Base64 text through Java serialization and back. ObjectToString serializes
 * into a byte buffer and Base64-encodes it. getObjectFromString decodes, then deserializes with a
 * stream that rejects the data when the first class it resolves is not assignable to the requested
 * type. Both methods print the stack trace on a caught failure and return null.
 */
package com.solnorix.commons.utils;

import it.sauronsoftware.base64.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.io.StreamCorruptedException;

/**
 * wrapping some serialization method that make the object serializable interface.
 */

public class SerializableUtils {

    /**
     * 将对象序列化为字符串
     * @param obj 需要序列化的对象
     * @return 序列化后得到的字符串
     */
    public static String ObjectToString(Object obj){
        String objString = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // An object that is not serializable throws inside writeObject, is caught below, and
            // leaves objString null.
            objString = new String(Base64.encode(baos.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objString;
    }

    /**
     * 将序列化文本获得对象
     * @param objBody 对象文本
     * @param clazz 对应类
     * @param <T> 泛型（基类）
     * @return 反序列化得到的对象，失败时为null
     */
    public static <T extends Serializable> T getObjectFromString(String objBody,Class<T> clazz){
        T obj = null;
        final Class<T> expected = clazz;
        // Decoding runs outside the try, so objBody must be non-null and any exception from
        // decoding reaches the caller.
        byte[] base64 = Base64.decode(objBody.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream bis = new ObjectInputStream(bais) {
                // Only the first resolved class is checked, which is the class of the top-level
                // object; descriptors resolved after it, such as superclasses and fields, pass
                // unchecked.
                private boolean rootResolved;

                private Class<?> checkRoot(Class<?> resolved, String name) throws InvalidClassException {
                    if (!rootResolved) {
                        rootResolved = true;
                        // A null expected disables the check. Example: requesting Foo when the
                        // stream's root is Bar throws InvalidClassException, which is caught as an
                        // IOException, so the method returns null.
                        if (expected != null && !expected.isAssignableFrom(resolved)) {
                            throw new InvalidClassException(name, "not assignable to " + expected.getName());
                        }
                    }
                    return resolved;
                }

                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    return checkRoot(super.resolveClass(desc), desc.getName());
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    Class<?> resolved = super.resolveProxyClass(interfaces);
                    // Proxy classes get the same root check, using the generated proxy class name.
                    return checkRoot(resolved, resolved.getName());
                }
            };
            try {
                // The cast is unchecked; a missing class in the stream prints its trace and leaves
                // obj null.
                obj = (T) bis.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
