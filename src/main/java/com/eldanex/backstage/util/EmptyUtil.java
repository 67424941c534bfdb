/*
 * Decides emptiness for nulls, arrays, collections, maps, character sequences, files, integers and
 * booleans. The Object overload checks the runtime type and forwards to the matching typed
 * overload. It also counts an Integer of 0 and a Boolean false as empty. The typed overloads are
 * chosen by the compiler from the argument's static type.
 */
package com.eldanex.backstage.util;

import java.io.File;
import java.util.Collection;
import java.util.Map;

public final class EmptyUtil {

    /**
     * 根据对象的类型进行判定空的不同实现
     * 注意：0默认也被认为是空的
     * 
     * @param object
     * @return
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }

        // Primitive arrays are not Object[], so byte[] and int[] get their own checks; a long[] or
        // char[] falls through to false.
        if (object instanceof byte[]) {
            return isEmpty((byte[]) object);
        }

        if (object instanceof Collection<?>) {
            return isEmpty((Collection<?>) object);
        }

        if (object instanceof Map<?, ?>) {
            return isEmpty((Map<?, ?>) object);
        }

        if (object instanceof Object[]) {
            return isEmpty((Object[]) object);
        }

        if (object instanceof int[]) {
            return isEmpty((int[]) object);
        }

        // No String overload exists, so this cast selects isEmpty(CharSequence); " " has length 1
        // and is not empty.
        if (object instanceof String) {
            return isEmpty((String) object);
        }

        if (object instanceof CharSequence) {
            return isEmpty((CharSequence) object);
        }

        // Only Integer gets this rule: a Long or Double of 0 falls through and returns false.
        if (object instanceof Integer) {
            int number = Conversion.toInt(object);

            if (number == 0) {
                return true;
            }
            return false;

        }

        if (object instanceof Boolean) {
            return !Conversion.toBoolean(object);
        }

        if (null == object) {
            return true;
        }

        // A File passed as Object lands here as non-empty; the existence check runs only when the
        // static type is File.
        return false;
    }

    /**
     * 测试文件是否为空
     * 
     * @param file
     * @return
     */
    public static boolean isEmpty(File file) {
        // A file that exists with zero length still counts as non-empty.
        if (null == file || !file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 测试字节数组是否为空
     * 
     * @param b
     * @return
     */
    public static boolean isEmpty(byte[] b) {
        if (null == b || b.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 测试集合是否为空
     * 
     * @param collection
     * @return
     */
    public static boolean isEmpty(Collection<?> collection) {
        if (collection == null || collection.size() == 0) {
            return true;
        }

        return false;
    }

    /**
     * 测试map集合是否为空
     * 
     * @return
     */
    public static boolean isEmpty(Map<?, ?> map) {
        if ((null != map) && map.size() != 0) {
            return false;
        }
        return true;
    }

    /**
     * 测试对象数组是否为空
     * 
     * @param objects
     * @return
     */
    public static boolean isEmpty(Object[] objects) {
        if (null != objects && objects.length != 0) {
            return false;
        }
        return true;
    }

    /**
     * 测试int数组是否为空
     * 
     * @param objects
     * @return
     */
    public static boolean isEmpty(int[] objects) {
        if (null != objects && objects.length != 0) {
            return false;
        }
        return true;
    }

    /**
     * 测试CharSequence对象是否为空
     * 
     * @param cs
     * @return
     */
    public static boolean isEmpty(CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return true;
        }
        return false;
    }

    private EmptyUtil() {
    	//该类禁止被实例化
    }
    
    
}
