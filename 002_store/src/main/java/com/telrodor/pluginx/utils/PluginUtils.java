/*
 * Calls a method found through a given class loader by reflection, forcing access and catching
 * every exception so that callers see only a result or null.
 */
package com.telrodor.pluginx.utils;

import java.lang.reflect.Method;

/**
 * Calls a method of a class that the given loader finds; null types mean no arguments. A failure
 * is logged and gives null.
 */
public class PluginUtils {
	public static Object invokeStaticMethod(ClassLoader loader, String className, String methodName, Class<?>[] types, Object[] args) {
		return invokeMethod(loader, className, methodName, null, types, args);
	}

	public static Object invokeMethod(ClassLoader loader, String className, String methodName, Object receiver, Class<?>[] types, Object[] args) {
		try {
			// getDeclaredMethod finds only methods declared on that class, not inherited ones;
			// forName with true runs the class's static init.
			Method method = Class.forName(className, true, loader).getDeclaredMethod(methodName, types);
			method.setAccessible(true);
			// A null receiver works only for static methods; an exception thrown inside the method
			// also ends as null, the same as a method that returns null.
			return method.invoke(receiver, args);
		} catch (Exception e) {
			TelrodorUtils.printExceptionLog(e);
			return null;
		}
	}
}
