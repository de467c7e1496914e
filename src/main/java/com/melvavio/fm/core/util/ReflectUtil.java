/*
 * Reads and writes object fields by reflection, going through getters and setters for fields that
 * are not plainly public. Lookups walk the class and then its superclasses, nearest first,
 * stopping before Object, so collectFields keeps the most derived declaration of each name.
 * getObjectToMap builds a name-to-value map from this. The setObjectValue overloads locate a
 * field, optionally convert the value from its string form, then assign it directly or call the
 * matching setter. getFieldListType reports the element type of a List field.
 */
package com.melvavio.fm.core.util;

import com.melvavio.fm.core.log.FmLog;
import com.melvavio.fm.core.log.FmLogFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReflectUtil {
    /**
     * Only the Field-based setObjectValue uses this logger, to report conversion or setter
     * failures instead of throwing them.
     */
    private static FmLog log = FmLogFactory.getFmLog(ReflectUtil.class);

    /**
     * Only fields declared on the object's own class are read unless isReflectSuperClass is true;
     * a subclass field hides a superclass field of the same name, since the class itself is
     * collected first and a name already taken is kept.
     */
    public static Map<String, Object> getObjectToMap(Object obj, boolean isReflectSuperClass) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        Class<?> clazz = obj.getClass();
        List<Class<?>> clazzList = new ArrayList<Class<?>>();
        clazzList.add(clazz);
        // The object's own class sits at index 0, so its fields and methods are seen before any
        // superclass's in the lookups below.
        if (isReflectSuperClass)
            collectSuperclasses(clazz, clazzList);
        Map<String, Field> fields = collectFields(clazzList);
        List<Method> methods = collectMethods(clazzList);
        Method method;
        Field field;
        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            String name = entry.getKey();
            field = entry.getValue();
            // The equality test means only a field whose sole modifier is public is read directly;
            // public static or public final fields, like private ones, go through the getter
            // lookup.
            if (field.getModifiers() == Modifier.PUBLIC) {
                map.put(name, field.get(obj));
            } else {
                // With no matching getter the name is still put into the map, mapped to null, so
                // the key set always equals the collected field names.
                method = findGetter(methods, field);
                if (method != null) {
                    // An exception thrown by the getter propagates to the caller, wrapped by
                    // Method.invoke.
                    map.put(name, method.invoke(obj));
                } else {
                    map.put(name, null);
                }
            }
        }
        return map;
    }

    /**
     * Shifts the first byte by the distance from 'a' to 'A', so a name starting with a lowercase
     * ASCII letter gets it uppercased, e.g. "userName" becomes "UserName".
     */
    private static String capitalize(String name) {
        byte[] items = name.getBytes();
        items[0] = (byte) ((char) items[0] - 'a' + 'A');
        return new String(items);
    }

    /**
     * Looks for get<Name>, or is-style names for primitive boolean fields: "open" gives "isOpen",
     * "isOpen" (third char uppercase) keeps "isOpen", "island" gives "isIsland", "is" gives
     * "isIs". The return type must equal the field type exactly, and boxed Boolean fields use
     * get<Name>.
     */
    private static Method findGetter(List<Method> methods, Field field) {
        String fieldName = field.getName();
        String getterMethodSuffixName = capitalize(fieldName);
        String getterMethodName = "get" + getterMethodSuffixName;
        if (field.getType() == boolean.class) {
            if (fieldName.startsWith("is")) {
                if (fieldName.length() > 2) {
                    char thrid = fieldName.charAt(2);
                    getterMethodName = Character.isLowerCase(thrid) ? "is" + getterMethodSuffixName : fieldName;
                } else {
                    getterMethodName = "is" + getterMethodSuffixName;
                }
            } else {
                getterMethodName = "is" + getterMethodSuffixName;
            }
        }
        Method method = null;
        // The first match in list order wins, and collectMethods lists the object's own class
        // first, so an override is found before the superclass version.
        for (Method m : methods) {
            if (m.getName().equals(getterMethodName) && m.getReturnType() == field.getType()) {
                method = m;
                break;
            }
        }
        return method;
    }

    /**
     * Builds set<Name>, except that a primitive boolean field like "isOpen" maps to "setOpen"
     * rather than "setIsOpen". The parameter type must equal the field type, so a setter taking
     * Boolean is not matched for a boolean field.
     */
    private static Method findSetter(Class<?> clazz, Field field) {
        Method method = null;
        String fieldName = field.getName();
        String setMethodName = "set" + capitalize(fieldName);
        if (field.getType() == boolean.class) {
            if (fieldName.startsWith("is")) {
                if (fieldName.length() > 2) {
                    char thrid = fieldName.charAt(2);
                    if (Character.isUpperCase(thrid)) {
                        setMethodName = "set" + fieldName.substring(2);
                    }
                }
            }
        }
        try {
            // Only the class's own declared methods are searched first; a setter found here is
            // used even if it is non-public.
            // 查询当前类，可能包括非pubic的方法。
            method = clazz.getDeclaredMethod(setMethodName, field.getType());
        } catch (Exception e) {
            // 当前类中没找到，查找父类
            List<Class<?>> superClassList = new ArrayList<Class<?>>();
            // Reached when the class itself declares no such setter; only superclasses are
            // searched then, taking the first method of that name whose first parameter type
            // matches.
            collectSuperclasses(clazz, superClassList);
            List<Method> methods = collectMethods(superClassList);
            for (Method m : methods) {
                if (m.getName().equals(setMethodName)) {
                    if (m.getParameterTypes().length > 0 && m.getParameterTypes()[0] == field.getType()) {
                        method = m;
                        break;
                    }
                }
            }
        }
        return method;
    }

    /**
     * 得到列表中各类声明的Fields，包括非pubic Fields。
     *
     * @param clazzList 类列表
     */
    private static Map<String, Field> collectFields(List<Class<?>> clazzList) {
        Map<String, Field> rv = new HashMap<String, Field>();
        for (Class<?> clz : clazzList) {
            for (Field field : clz.getDeclaredFields()) {
                // 子类字段优先，父类同名字段不覆盖
                if (!rv.containsKey(field.getName())) {
                    rv.put(field.getName(), field);
                }
            }
        }
        return rv;
    }

    /**
     * Gathers every declared method of each class in list order, including private and static
     * ones, so an overridden name can appear more than once.
     */
    private static List<Method> collectMethods(List<Class<?>> clazzList) {
        List<Method> methodList = new ArrayList<Method>();
        for (Class<?> clz : clazzList) {
            for (Method method : clz.getDeclaredMethods()) {
                methodList.add(method);
            }
        }
        return methodList;
    }

    /**
     * 得到objClass的所有父类（不含Object），加入superClassList。
     */
    private static void collectSuperclasses(Class<?> objClass, List<Class<?>> superClassList) {
        // The assignment in the condition moves to the superclass before each check, so objClass
        // itself is never added; the loop ends at Object, or at null for interfaces and
        // primitives.
        for (Class<?> superClass = objClass; (superClass = superClass.getSuperclass()) != null;) {
            if (superClass.getName().equalsIgnoreCase(Object.class.getName())) {
                // 基类是Object类对象时退出
                break;
            }
            superClassList.add(superClass);
        }
    }

    /**
     * Looks up the field on the class, then on superclasses; an unknown name is silently ignored.
     * Unlike the Field overload, the value is not converted, and reflection or setter exceptions
     * propagate.
     */
    public static void setObjectValue(Object object, String fieldName, Object value) throws Exception {
        Class<?> clazz = object.getClass();
        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (Exception e) {
            // 当前类中没找到，查找父类
            List<Class<?>> superClassList = new ArrayList<Class<?>>();
            collectSuperclasses(clazz, superClassList);
            Map<String, Field> fieldMap = collectFields(superClassList);
            if (fieldMap.containsKey(fieldName))
                field = fieldMap.get(fieldName);
        }
        if (field != null) {
            Method method;
            // Same exact-public test as getObjectToMap; otherwise the setter from findSetter is
            // called, and with none found the call does nothing.
            if (field.getModifiers() == Modifier.PUBLIC) {
                field.set(object, value);
            } else {
                method = findSetter(clazz, field);
                if (method != null) {
                    method.invoke(object, value);
                }
            }
        }
    }

    /**
     * Converts the value through its string form before assigning, e.g. "42" for an int field
     * becomes Integer 42 and "true" for a boolean field becomes true. Any exception, including a
     * failed parse such as "abc" for an int, is logged and swallowed, leaving the field unchanged.
     */
    @SuppressWarnings("unchecked")
    public static void setObjectValue(Object object, Field field, Object value) {
        Class<?> clazz = object.getClass();
        if (field != null) {
            try {
                Class type = field.getType();
                // A null value skips conversion and is assigned as is.
                if (value != null && type != null) {
                    if (type == int.class || type == Integer.class) {
                        value = Integer.valueOf(value.toString());
                    } else if (type == long.class || type == Long.class) {
                        value = Long.valueOf(value.toString());
                    } else if (type == boolean.class || type == Boolean.class) {
                        value = Boolean.valueOf(value.toString()).booleanValue();
                    } else if (type == float.class || type == Float.class) {
                        value = Float.valueOf(value.toString()).floatValue();
                    } else if (type == double.class || type == Double.class) {
                        value = Double.valueOf(value.toString()).doubleValue();
                    } else if (type == short.class || type == Short.class) {
                        value = Short.valueOf(value.toString());
                    } else if (type == byte.class || type == Byte.class) {
                        value = Byte.valueOf(value.toString());
                    } else if (type == char.class || type == Character.class) {
                        // A char field accepts only a Character value; anything else fails the
                        // cast and ends in the catch block.
                        value = (Character) value;
                    } else if (type == Date.class && value.getClass() != Date.class) {
                        // 如果为日期类型的话
                        value = new Date(value.toString());
                    } else if (type == String.class && value.getClass() != String.class) {
                        // 如果为字符串类型的话
                        value = String.valueOf(value);
                    } else if (type == List.class && value.equals("")) {
                        // 如果为 List 类型的话
                        value = Collections.emptyList();
                    } else if (type == Set.class && value.equals("")) {
                        // 如果为 Set 类型的话
                        value = Collections.emptySet();
                    } else if (type == Map.class && value.equals("")) {
                        // 如果为 Map 类型的话
                        value = Collections.emptyMap();
                    } else if (type.isArray() && value.equals("")) {
                        // 如果为 Array 类型的话
                        value = new Object[0];
                    } else if (type == Collection.class && value.equals("")) {
                        // 如果为 Collection 类型的话
                        value = null;
                    }
                }
                // Assignment follows the same rule as the String overload: a direct set for an
                // exact-public field, otherwise the setter found by findSetter.
                if (field.getModifiers() == Modifier.PUBLIC) {
                    field.set(object, value);
                } else {
                    Method method = findSetter(clazz, field);
                    if (method != null) {
                        method.invoke(object, value);
                    }
                }
            } catch (Exception e) {
                log.warn("reflect setObjectValue [" + field.getName() + "] exception!", e);
            }
        }
    }

    /**
     * Returns the field declared on clazz, or on the nearest superclass declaring that name, or
     * null when none does.
     */
    public static Field getObjectField(Class<?> clazz, String fieldName) {
        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (Exception e) {
            // 当前类中没找到，查找父类
            List<Class<?>> superClassList = new ArrayList<Class<?>>();
            collectSuperclasses(clazz, superClassList);
            Map<String, Field> fieldMap = collectFields(superClassList);
            if (fieldMap.containsKey(fieldName))
                field = fieldMap.get(fieldName);
        }
        return field;
    }

    /**
     * isAssignableFrom is true when the field type is List or a supertype of it such as
     * Collection. For a field declared List<String> the result is String.class; raw types, other
     * field types or no type argument give null.
     */
    public static Type getFieldListType(Field field) {
        Class<?> type = field.getType();
        if (type.isAssignableFrom(List.class)) {
            Type genericType = field.getGenericType();
            if (genericType != null && genericType instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) genericType;
                Type[] typeArgs = pt.getActualTypeArguments();
                if (typeArgs != null && typeArgs.length > 0)
                    return typeArgs[0];
            }
        }
        return null;
    }
}
