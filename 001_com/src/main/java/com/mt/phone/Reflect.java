/*
 * Reflection helpers that find a class by name, optionally build an instance, and read a declared
 * field or call a declared method, even a private one, via setAccessible. Errors are swallowed:
 * invokeMethod returns null and the other two return the caller's proxyValue.
 */
package com.mt.phone;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.mt.util.StringUtil;

public class Reflect {
    /**
     * Only methods declared on clazz itself are found, and the Class object is passed as the
     * receiver, which Method.invoke ignores for a static method. Any failure is printed and gives
     * null.
     */
    public static Object invokeMethod(Class clazz, String methodName, Class[] paramTypes, Object... args) {
        Object result = null;
        if (clazz != null) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                result = method.invoke(clazz, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
	 * 通过反射读取字段值
	 * 
	 * @param clazzName
	 *            类名
	 * @param constructorTypes
	 *            空时无构造参数
	 * @param constructorArgs
	 *            空时无构造参数
	 * @param fieldName
	 *            字段名
	 * @param isStatic
	 *            为真时不创建实例,按静态字段读取
	 * @param proxyValue
	 *            参数无效、读取失败或值为空时的返回值
	 * 
	 * @return 字段值,为空时返回代理值
	 */
	public static Object getFieldValue(String clazzName, Class[] constructorTypes,
			Object[] constructorArgs, String fieldName, boolean isStatic, Object proxyValue) {
		Object result = null;
		try {
			// Constructor arguments matter only when constructorTypes is non-empty; then the
			// counts must match, so two types with one argument returns proxyValue at once.
			boolean isValidParam = (constructorTypes != null &&
					constructorTypes.length > 0) ? (constructorArgs != null &&
					constructorArgs.length == constructorTypes.length) : true;
			if (!isValidParam || StringUtil.isEmpty(clazzName) || StringUtil.isEmpty(fieldName)) {
				return proxyValue;
			}
			Class cls = Class.forName(clazzName);
			Object oInstance = null;
			if (constructorTypes != null && constructorTypes.length > 0) {
				// The public constructor is looked up even when isStatic is true, so a missing one
				// fails the call and gives proxyValue.
				Constructor constructor = cls.getConstructor(constructorTypes);
				if (!isStatic) {
					oInstance = constructor.newInstance(constructorArgs);
				}
			} else {
				if (!isStatic) {
					// Class.newInstance needs an accessible no-argument constructor; otherwise the
					// call falls through to proxyValue.
					oInstance = cls.newInstance();
				}
			}
			// getDeclaredField sees only fields declared on this class, not inherited ones. For a
			// static field, Field.get ignores the null instance.
			Field field = cls.getDeclaredField(fieldName);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			result = field.get(oInstance);
		} catch (Exception e) {
			// 失败时返回代理值
		}
		// A field that really holds null cannot be told apart from a failure: both return
		// proxyValue.
		if (result == null) {
			result = proxyValue;
		}
		return result;
	}

	/**
	 * 通过反射调用方法
	 * 
	 * @param clazzName
	 *            所属类名
	 * @param constructorTypes
	 *            构造函数参数类型,为空时无构造参数
	 * @param constructorArgs
	 *            构造函数参数,为空时无构造参数
	 * @param methodName
	 *            当前类方法
	 * @param isStatic
	 *            为真时不创建实例,按静态方法调用
	 * @param proxyValue
	 *            返回值异常时的代理返回值
	 * @param methodArgTypes
	 *            当前类方法的参数类型,如果为空或无参数则有参方法当无参方法使用
	 * @param methodArgValues
	 *            当前类方法的具体参数
	 * 
	 * @return 方法返回值,参数无效、调用失败或返回值为空时返回代理值
	 */
	public static Object callMethodValue(String clazzName, Class[] constructorTypes, Object[] constructorArgs,
                                         String methodName, boolean isStatic, Object proxyValue,
                                         Class[] methodArgTypes, Object... methodArgValues) {
		Object result = null;
		try {
			boolean isValidConstructorParam = (constructorTypes != null &&
					constructorTypes.length > 0) ? (constructorArgs != null &&
					constructorArgs.length == constructorTypes.length) : true;
			boolean isValidMethodParam = (methodArgTypes != null &&
					methodArgTypes.length > 0) ? (methodArgValues != null &&
					methodArgValues.length == methodArgTypes.length) : true;
			if (!isValidConstructorParam || !isValidMethodParam ||
					StringUtil.isEmpty(clazzName) || StringUtil.isEmpty(methodName)) {
				return proxyValue;
			}
			Class cls = Class.forName(clazzName);
			Object oInstance = null;
			if (constructorTypes != null && constructorTypes.length > 0) {
					Constructor constructor = cls.getConstructor(constructorTypes);
					if (!isStatic) {
						oInstance = constructor
								.newInstance(constructorArgs);
					}
			} else {
				if (!isStatic) {
					oInstance = cls.newInstance();
				}
			}
			Method method = null;
			// With no method types, the zero-argument overload is used and methodArgValues are
			// ignored, even if some were passed.
			if (methodArgTypes != null && methodArgTypes.length > 0) {
				method = cls.getDeclaredMethod(methodName, methodArgTypes);
			} else {
				method = cls.getDeclaredMethod(methodName);
			}
			if (!method.isAccessible()) {
				method.setAccessible(true);
			}
			if (methodArgTypes != null && methodArgTypes.length > 0) {
				result = method.invoke(oInstance, methodArgValues);
			} else {
				result = method.invoke(oInstance);
			}
		} catch (Exception e) {
			// 失败时返回代理值
		}
		// Method.invoke returns null for a void method, so that case also ends here with
		// proxyValue.
		if (result == null) {
			result = proxyValue;
		}
		return result;
	}
}
