package com.quasavio.kanaha.util.exception;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A message code: a name such as COPDEX038EpersistentStateError. There is no message catalogue;
 * a message is the code's name followed by its parameters.
 */
public class MessageCode {

	private final String name;

	public MessageCode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getMessage(String[] params) {
		StringBuffer buf = new StringBuffer(name);
		// With null params the message is the name alone. Otherwise {"a", "b"} gives "NAME: a, b",
		// and a null element prints as "null".
		for (int i = 0; params != null && i < params.length; i++) {
			buf.append(i == 0 ? ": " : ", ").append(params[i]);
		}
		return buf.toString();
	}

	public String toString() {
		return name;
	}

	/**
	 * Fills every null public static field of the class whose type is a message code with an
	 * instance of the field's type named after the field.
	 */
	public static void init(Class codeClass) {
		Field[] fields = codeClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			int mod = field.getModifiers();
			// Skips fields that are not public, not static, or not of a message code type.
			if (!Modifier.isPublic(mod) || !Modifier.isStatic(mod)
					|| !MessageCode.class.isAssignableFrom(field.getType())) {
				continue;
			}
			try {
				// Only null fields are filled, so a field given its own value keeps it and a
				// second init changes nothing.
				if (field.get(null) == null) {
					Constructor ctor = field.getType().getConstructor(new Class[] {String.class});
					field.set(null, ctor.newInstance(new Object[] {field.getName()}));
				}
			} catch (Exception e) {
				// When init is called from a static initializer, this surfaces as
				// ExceptionInInitializerError, and the class cannot be used.
				throw new IllegalStateException("Cannot initialize " + field + ": " + e);
			}
		}
	}
}
