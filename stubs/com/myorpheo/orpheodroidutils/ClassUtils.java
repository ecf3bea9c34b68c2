// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidutils;

public final class ClassUtils {
	private ClassUtils() {
	}

	/** The class of that name, or null when there is none. */
	public static Class<?> getClassFromClassName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** A new instance of the named class, made with its no-argument constructor. */
	@SuppressWarnings("unchecked")
	public static <T> T newInstance(String className) {
		try {
			return (T) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + className, e);
		}
	}
}
